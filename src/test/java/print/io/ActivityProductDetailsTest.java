/*
 * Opens product details for named catalogue products from the stub API and checks that create
 * routes each product to its next screen. Canvas goes to image upload with the chosen variant,
 * Thick Prints goes to the size grid, and Greeting Cards shows a coming-soon overlay. A failed
 * variant load shows a try-again dialog.
 */
package print.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import print.io.beans.Product;
import print.io.network.RestClient;

public class ActivityProductDetailsTest extends ScreenTestBase {

	/**
	 * Looks the product up by name in the API catalogue and fails with that name when it is
	 * absent.
	 */
	private ActivityProductDetails details(String name) throws Exception {
		for (Product product : RestClient.getAllProducts("US", "USD", "en", app())) {
			if (product.getName().equals(name)) {
				return open(ActivityProductDetails.class, new Intent(app(), ActivityProductDetails.class).putExtra("product", product.toString())).get();
			}
		}
		throw new AssertionError(name);
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Create starts the next screen only after background work, so the looper is run until an
	 * intent is queued.
	 */
	private Intent waitForStarted(Activity activity) {
		waitUntil(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
		return nextStarted(activity);
	}

	@Test
	public void createOpensImageUploadWithTheChosenVariant() throws Exception {
		ActivityProductDetails activity = details("Canvas");
		assertEquals("Canvas", text(activity, R.id.textview_product_name));
		assertEquals("$29.99", text(activity, R.id.textview_price));
		assertEquals("Gallery-wrapped canvas on a wooden frame.", text(activity, R.id.textview_description));
		ViewGroup options = (ViewGroup) activity.findViewById(R.id.layout_options);
		waitUntil(() -> options.getChildCount() == 4);
		assertEquals("Size", ((TextView) options.getChildAt(0)).getText().toString());
		assertEquals("Color", ((TextView) options.getChildAt(2)).getText().toString());
		((Spinner) options.getChildAt(1)).setSelection(1);
		((Spinner) options.getChildAt(3)).setSelection(1);

		// Index 1 in both spinners selects size 16x20 and colour white, which the stub maps to the
		// SKU checked below.
		activity.findViewById(R.id.button_create).performClick();
		Intent upload = waitForStarted(activity);
		assertEquals(ActivityImageUpload.class.getName(), upload.getComponent().getClassName());
		assertEquals("CNV-16X20-WHT", new JSONObject(upload.getStringExtra("product_variant")).getString("Sku"));
		assertEquals("Canvas", new JSONObject(upload.getStringExtra("product")).getString("Name"));
		assertTrue(new JSONObject(upload.getStringExtra("customize_product")).has("Design"));

		// Details finishes once the upload screen answers with OK.
		org.robolectric.Shadows.shadowOf(activity).receiveResult(upload, Activity.RESULT_OK, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void thickPrintsOpenTheSizeGrid() throws Exception {
		ActivityProductDetails activity = details("Thick Prints");
		activity.findViewById(R.id.button_create).performClick();
		Intent grid = waitForStarted(activity);
		assertEquals(ActivityThickPrintGrid.class.getName(), grid.getComponent().getClassName());
		// The grid receives the product itself, identified here by its Id.
		assertEquals(Constants.ProductIds.thickPrintsProductId, new JSONObject(grid.getStringExtra("product")).getInt("Id"));
	}

	@Test
	public void comingSoonShowsTheOverlayUntilBack() throws Exception {
		ActivityProductDetails activity = details("Greeting Cards");
		activity.findViewById(R.id.button_create).performClick();
		// Coming-soon products show the overlay and start no screen.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.item_coming_soon).getVisibility());
		activity.onBackPressed();
		assertEquals(View.GONE, activity.findViewById(R.id.item_coming_soon).getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void apiFailureShowsTryAgain() throws Exception {
		String product = RestClient.getAllProducts("US", "USD", "en", app()).get(0).toString();
		// The product JSON is fetched first, while the stub is still reachable; port 1 on loopback
		// then makes the screen's own load fail.
		PIO.setApiUrl("http://127.0.0.1:1/api/");
		ActivityProductDetails activity = open(ActivityProductDetails.class, new Intent(app(), ActivityProductDetails.class).putExtra("product", product)).get();
		View dialog = activity.findViewById(R.id.dialog_please_try_again);
		waitUntil(() -> dialog.getVisibility() == View.VISIBLE);
		((ViewGroup) dialog).getChildAt(1).performClick();
		// The dialog's second child dismisses it.
		assertEquals(View.GONE, dialog.getVisibility());
	}
}
