/*
 * Wraps a Context to query PackageManager about the app's own package: its PackageInfo and whether
 * a permission is granted. Both methods return a neutral value (null or false) instead of
 * throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import org.acra.ACRA;

public final class PackageHelper
{
  private final Context context;

  public PackageHelper(Context context)
  {
    this.context = context;
  }

  /**
   * Looks up the app's own package with no extra flags. It returns null if the manager is missing,
   * if the package is not found (logged at verbose level under ACRA's tag), or if the call throws
   * a RuntimeException (not logged).
   */
  public PackageInfo getPackageInfo()
  {
    PackageManager packageManager = this.context.getPackageManager();
    if (packageManager == null) {
      return null;
    }
    try
    {
      return packageManager.getPackageInfo(this.context.getPackageName(), 0);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      Log.v(ACRA.LOG_TAG, "Failed to find PackageInfo for current App : " + this.context.getPackageName());
      return null;
    }
    catch (RuntimeException e)
    {
    }
    return null;
  }

  public boolean hasPermission(String permission)
  {
    PackageManager packageManager = this.context.getPackageManager();
    if (packageManager == null) {
      return false;
    }
    try
    {
      int result = packageManager.checkPermission(permission, this.context.getPackageName());
      // Any other result, a missing manager or a RuntimeException yields false.
      if (result == PackageManager.PERMISSION_GRANTED) {
        return true;
      }
    }
    catch (RuntimeException e)
    {
      return false;
    }
    return false;
  }
}
