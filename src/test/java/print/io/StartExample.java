/*
 * Runs on a 400x800 dp screen with native graphics, so the drawn window has real pixels to save.
 */
package print.io;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import print.io.beans.Product;

/**
 * The start: the host app configures PIO and starts it; shows the screen it opened with the
 * catalog's products, prints them and saves a screenshot to target/featured-products.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StartExample extends ScreenTestBase {

	@Test
	public void start() throws Exception {
		ActivityFeaturedProducts activity = startApp();
		ListView list = (ListView) activity.findViewById(R.id.listview_product);
		// The adapter is filled by a background load, so it is awaited before rows exist.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// The first row's progress bar goes away once its image has loaded, so the screenshot
		// shows images.
		waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.progressbar).getVisibility() == View.GONE);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Product product = (Product) list.getAdapter().getItem(i);
			System.out.println(product.getName() + "  " + product.getPriceInfo().getFormatedPrice());
		}
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which follows the configured 400x800 dp
		// screen.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream throws when the target directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/featured-products.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
