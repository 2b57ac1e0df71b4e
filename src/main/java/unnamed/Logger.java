/*
 * Writes debug messages to the Android log, tagged PrintIO unless given a tag.
 */
package unnamed;

import android.util.Log;

public class Logger {

	private static final String TAG = "PrintIO";

	public static void log(String message) {
		log(TAG, message);
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
