/*
 * Base activity that sets the ThemePrintIO style before super.onCreate, so the views it creates
 * use that theme.
 */
package print.io;

import android.app.Activity;
import android.os.Bundle;

public class SuperActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.ThemePrintIO);
		super.onCreate(savedInstanceState);
	}
	
}
