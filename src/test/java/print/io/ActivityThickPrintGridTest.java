/*
 * Tests the size-set grid shown for thick-print style products. The grid loads its sizes in the
 * background into a squares row and a usuals row. Tapping an item starts image upload with a photo
 * count fixed by the set. Size labels switch between inches and centimetres by the saved country.
 * The helpers read each item back as text: its size, its set, and the name of the drawable it was
 * created from.
 */
package print.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import print.io.beans.Country;
import print.io.beans.Currency;
import print.io.beans.Product;
import print.io.beans.cart.CartItem;
import print.io.beans.cart.ShoppingCart;
import print.io.network.RestClient;

public class ActivityThickPrintGridTest extends ScreenTestBase {

	/** The grid's intent as details builds it, with the product's JSON from the API. */
	private Intent gridIntent(int productId) throws Exception {
		// When no catalogue product has the id, the intent carries no product extra.
		Intent intent = new Intent(app(), ActivityThickPrintGrid.class);
		for (Product product : RestClient.getAllProducts("US", "USD", "en", app())) {
			if (product.getId() == productId) {
				intent.putExtra("product", product.toString());
			}
		}
		return intent;
	}

	/** Opens the grid until its items are in. */
	private ActivityThickPrintGrid openGrid(int productId) throws Exception {
		ActivityThickPrintGrid grid = open(ActivityThickPrintGrid.class, gridIntent(productId)).get();
		// Items arrive from a background load, so the squares row is empty until it finishes.
		waitUntil(() -> grid(grid, R.id.linearlayout_choose_size_set_squares).getChildCount() > 0);
		return grid;
	}

	private ViewGroup grid(Activity activity, int id) {
		return (ViewGroup) activity.findViewById(id);
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Each item as its size text, set text and image name. */
	private String items(Activity activity, int id) {
		ArrayList<String> items = new ArrayList<String>();
		for (int i = 0; i < grid(activity, id).getChildCount(); i++) {
			View item = grid(activity, id).getChildAt(i);
			// The shadow records the resource the drawable came from, which is turned back into
			// its entry name below.
			int image = shadowOf(((ImageView) item.findViewById(R.id.imageview_thick_print)).getDrawable()).getCreatedFromResId();
			items.add(text(item, R.id.textview_size_inch) + " " + text(item, R.id.textview_set) + " " + activity.getResources().getResourceEntryName(image));
		}
		return items.toString();
	}

	private void assertHelp(Activity grid, String title) {
		grid.findViewById(R.id.button_help).performClick();
		View help = grid.findViewById(R.id.item_help);
		assertEquals(View.VISIBLE, help.getVisibility());
		assertEquals(title, text(help, R.id.textview_help_bold));
		assertTrue(text(help, R.id.textview_help).startsWith("Tap a size"));
		((ViewGroup) help).getChildAt(2).performClick();
		// The help overlay's third child closes it.
		assertEquals(View.GONE, help.getVisibility());
	}

	@Test
	public void thickPrintSetGoesThroughGridAndUploadIntoTheCart() throws Exception {
		ActivityThickPrintGrid grid = openGrid(Constants.ProductIds.thickPrintsProductId);
		assertEquals("$19.99", text(grid.getWindow().getDecorView(), R.id.textview_price));
		View comingSoon = grid.findViewById(R.id.item_coming_soon);
		comingSoon.setVisibility(View.VISIBLE);
		// As on other screens, back hides the overlay first and keeps the grid open.
		grid.onBackPressed();
		assertEquals(View.GONE, comingSoon.getVisibility());
		assertFalse(grid.isFinishing());

		// The second square is the 3x3 set of 9.
		View item = grid(grid, R.id.linearlayout_choose_size_set_squares).getChildAt(1);
		item.performClick();
		// The tapped item is marked with the blue background before the upload screen starts.
		assertEquals(R.drawable.bg_blue, shadowOf(item.getBackground()).getCreatedFromResId());
		waitUntil(() -> shadowOf(grid).peekNextStartedActivity() != null);
		Intent uploadIntent = nextStarted(grid);
		ActivityImageUpload upload = open(ActivityImageUpload.class, uploadIntent).get();
		// A set of 9 allows nine photos.
		assertEquals("0 of 9 photos", text(upload.getWindow().getDecorView(), R.id.textview_photo_count));

		upload.findViewById(R.id.button_choose_photos).performClick();
		ClipData photos = ClipData.newRawUri("", Uri.parse("content://media/photo1"));
		photos.addItem(new ClipData.Item(Uri.parse("content://media/photo2")));
		Intent picked = new Intent();
		picked.setClipData(photos);
		shadowOf(upload).receiveResult(nextStarted(upload), Activity.RESULT_OK, picked);
		upload.findViewById(R.id.button_add_to_cart).performClick();

		CartItem added = ShoppingCart.fromJson(upload.getSharedPreferences().getString("shopping_cart", "")).getItems().get(0);
		// The cart keeps the chosen set's price, 24.99, not the $19.99 shown on the grid.
		assertEquals("Thick Prints 24.99 [photo1, photo2]", added.getProductName() + " " + added.getPrice() + " " + added.getSelectedPhotosNames());
		assertTrue(added.getProductVariantString().contains("TP-3X3"));
		assertTrue(upload.isFinishing());
		// The grid finishes when upload returns OK, so back from the cart skips it.
		shadowOf(grid).receiveResult(uploadIntent, Activity.RESULT_OK, null);
		assertTrue(grid.isFinishing());
	}

	@Test
	public void eachProductSplitsSquaresByItsRuleAndShowsItsHelp() throws Exception {
		ActivityThickPrintGrid thickPrints = openGrid(Constants.ProductIds.thickPrintsProductId);
		// Squares hold 2x2 and 3x3; usuals hold 2x3 and 4x6, each with its set size and image.
		assertEquals("[2x2 inch Set of 12 img_2x2, 3x3 inch Set of 9 img_3x3]", items(thickPrints, R.id.linearlayout_choose_size_set_squares));
		assertEquals("[2x3 inch Set of 12 img_2x3, 4x6 inch Set of 6 img_4x6]", items(thickPrints, R.id.linearlayout_choose_size_set_usuals));
		assertHelp(thickPrints, "Thick Prints");

		// outside the US the centimetre values show
		Country britain = new Country("United Kingdom", "GB", new Currency("GBP", "British Pound", "£"));
		// A non-US country saved under "country" makes the same sizes show in centimetres.
		app().getSharedPreferences("print_io", 0).edit().putString("country", britain.toString()).commit();
		ActivityThickPrintGrid magnetgrams = openGrid(Constants.ProductIds.magnetgramsProductId);
		assertEquals("[5 cm Square Set of 12 img_2x2, 7.5 cm Square Set of 9 img_3x3]", items(magnetgrams, R.id.linearlayout_choose_size_set_squares));
		assertEquals("[5x7.5 cm Set of 12 img_2x3, 10x15 cm Set of 6 img_4x6]", items(magnetgrams, R.id.linearlayout_choose_size_set_usuals));
		assertHelp(magnetgrams, "Magnetgrams");
	}

	@Test
	public void failedLoadDismissesTheLoadingDialog() throws Exception {
		Intent intent = gridIntent(Constants.ProductIds.thickPrintsProductId);
		// The intent is built while the stub is reachable, then the URL points at a port that
		// refuses connections.
		PIO.setApiUrl("http://127.0.0.1:1/api/");
		ActivityThickPrintGrid grid = open(ActivityThickPrintGrid.class, intent).get();
		// A failed load must still dismiss the loading dialog, leaving the grid empty but its help
		// working.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, grid(grid, R.id.linearlayout_choose_size_set_squares).getChildCount());
		assertHelp(grid, "Thick Prints");
	}
}
