package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows a placeholder at once, then the image downloaded off the UI thread. The progress view
 * kept in the image view's tag is hidden when the image is in.
 */
public class ImageLoader {

	private final Activity activity;
	/** The last URL asked for each view, so a recycled row does not show an older download. */
	private final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();

	public ImageLoader(Activity activity) {
		this.activity = activity;
	}

	public void load(final String url, final ImageView imageView, int placeholderResId, final int width) {
		// The placeholder is shown first, so an empty URL still leaves the view with an image.
		imageView.setImageResource(placeholderResId);
		synchronized (requests) {
			// The URL is recorded even when empty, so a download still under way for this view is
			// dropped when it returns.
			requests.put(imageView, url);
		}
		if (url == null || url.equals("")) {
			return;
		}
		// Each call starts its own thread and downloads anew; nothing is cached.
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
					// Only wider images are shrunk, keeping the aspect ratio: 2000x1500 at width
					// 540 becomes 540x405. Multiplying before dividing keeps the integer height
					// exact.
					if (bitmap != null && width > 0 && bitmap.getWidth() > width) {
						bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
					}
				} catch (Exception e) {
					Logger.log("Image not loaded: " + url);
				}
				final Bitmap loaded = bitmap;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						synchronized (requests) {
							// A result for a URL this view no longer waits for is dropped, and its
							// progress view is left alone.
							if (!url.equals(requests.get(imageView))) {
								return;
							}
						}
						if (loaded != null) {
							imageView.setImageBitmap(loaded);
						}
						if (imageView.getTag() instanceof View) {
							((View) imageView.getTag()).setVisibility(View.GONE);
						}
					}
				});
			}
		}.start();
	}
}
