package print.io;

import android.app.Activity;
import android.os.Bundle;

import unnamed.pd;

public class SuperActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so it is in effect when the activity builds
		// its views.
		setTheme(pd.h.ThemePrintIO);
		super.onCreate(savedInstanceState);
	}
	
}
