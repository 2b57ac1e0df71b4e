package print.io;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the help video given in the extra "video_to_play". A video played to its end answers
 * RESULT_OK; leaving before that answers RESULT_CANCELED.
 */
public class ActivityAnimatedHelp extends SuperActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_animated_help);
		// This is set first so that leaving by back, or any exit before the end, reports
		// RESULT_CANCELED. Only the completion listener turns it into RESULT_OK.
		setResult(RESULT_CANCELED);

		VideoView videoView = (VideoView) findViewById(R.id.videoview_help);
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				setResult(RESULT_OK);
				finish();
			}
		});
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_to_play")));
		videoView.start();
	}
}
