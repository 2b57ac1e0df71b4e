/*
 * Shows a toast from a string resource; if it fails with a RuntimeException, the error is logged
 * under ACRA's tag instead of thrown.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.acra.ACRA;

public final class ToastUtil
{
  public static void showToast(Context context, int messageResId, int duration)
  {
    try
    {
      Toast.makeText(context, messageResId, duration).show();
    }
    catch (RuntimeException e)
    {
      Log.e(ACRA.LOG_TAG, "Could not send crash Toast", e);
    }
  }
}
