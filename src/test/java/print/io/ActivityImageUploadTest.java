/*
 * Drives the image upload screen the way a user reaches it, from product details with the first
 * catalogue product, to check that a Canvas holds at most one photo and is saved into the cart.
 * The helpers share one flow. openUpload waits for details to load its options and start the
 * upload screen. pick presses the choose button and feeds the picker a result. savedItem reads the
 * first cart item back from shared preferences after add to cart has saved it.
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
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import print.io.beans.cart.CartItem;
import print.io.beans.cart.ShoppingCart;
import print.io.network.RestClient;

public class ActivityImageUploadTest extends ScreenTestBase {

	/** Opens the upload screen from details with the first Canvas variant (8x10 inch, black). */
	private ActivityImageUpload openUpload() throws Exception {
		Intent intent = new Intent(app(), ActivityProductDetails.class);
		intent.putExtra("product", RestClient.getAllProducts("US", "USD", "en", app()).get(0).toString());
		ActivityProductDetails details = open(ActivityProductDetails.class, intent).get();
		// Details fills its options in the background as a label and spinner pair per option, so
		// two options give four children and only then is create meaningful.
		waitUntil(() -> ((ViewGroup) details.findViewById(R.id.layout_options)).getChildCount() == 4);
		details.findViewById(R.id.button_create).performClick();
		waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
		// nextStarted takes the intent off the shadow's queue, so it can be read only once.
		return open(ActivityImageUpload.class, nextStarted(details)).get();
	}

	private String photoCount(Activity upload) {
		return ((TextView) upload.findViewById(R.id.textview_photo_count)).getText().toString();
	}

	private void pick(Activity upload, Intent photos) {
		upload.findViewById(R.id.button_choose_photos).performClick();
		shadowOf(upload).receiveResult(nextStarted(upload), Activity.RESULT_OK, photos);
	}

	private CartItem savedItem(ActivityImageUpload upload) {
		return ShoppingCart.fromJson(upload.getSharedPreferences().getString("shopping_cart", "")).getItems().get(0);
	}

	@Test
	public void canvasWithAPhotoGoesIntoTheCart() throws Exception {
		ActivityImageUpload upload = openUpload();
		View design = upload.findViewById(R.id.imageview_design);
		// 320x400 keeps the 4:5 proportion of the 8x10 variant.
		assertEquals("320x400", design.getWidth() + "x" + design.getHeight());
		assertEquals("0 of 1 photos", photoCount(upload));

		upload.findViewById(R.id.button_add_to_cart).performClick();
		// With no photo chosen, add to cart only shows a toast and the screen stays open.
		assertEquals("Choose at least one photo first", ShadowToast.getTextOfLatestToast());
		assertFalse(upload.isFinishing());

		upload.findViewById(R.id.button_choose_photos).performClick();
		Intent picker = shadowOf(upload).peekNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT + " image/* true", picker.getAction() + " " + picker.getType() + " " + picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
		// A single pick comes back as the intent's data URI, not as ClipData.
		shadowOf(upload).receiveResult(nextStarted(upload), Activity.RESULT_OK, new Intent(null, Uri.parse("content://media/images/7")));
		assertEquals("1 of 1 photos", photoCount(upload));
		upload.findViewById(R.id.button_add_to_cart).performClick();

		CartItem item = savedItem(upload);
		assertEquals("1 Canvas 29.99 1 [7]", item.getProductId() + " " + item.getProductName() + " " + item.getPrice() + " " + item.getQuantity() + " " + item.getSelectedPhotosNames());
		assertTrue(item.getProductImage().endsWith("images/canvas.png"));
		assertTrue(item.getProductVariantString().contains("CNV-8X10-BLK"));
		assertTrue(item.getCustomizeProductStringArray().get(0).contains("DESIGN"));
		// org.json writes each slash of the URI escaped as \/ in the stored JSON.
		assertEquals("{\"Uri\":\"content:\\/\\/media\\/images\\/7\",\"Name\":\"7\"}", item.getSelectedPhotosJson().get(0));
		assertEquals("1", ((TextView) upload.findViewById(R.id.textview_cart_count)).getText().toString());
		// The OK result is what lets the calling screen finish as well.
		assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
		assertTrue(upload.isFinishing());
	}

	@Test
	public void photosStopAtTheVariantsMaximum() throws Exception {
		ActivityImageUpload upload = openUpload();
		// Two photos arrive in one ClipData, but the Canvas variant takes only one, so only a is
		// kept.
		ClipData photos = ClipData.newRawUri("", Uri.parse("content://media/a"));
		photos.addItem(new ClipData.Item(Uri.parse("content://media/b")));
		Intent two = new Intent();
		two.setClipData(photos);
		pick(upload, two);
		assertEquals("1 of 1 photos", photoCount(upload));
		// Once the count is full, a further pick is ignored rather than replacing the photo.
		pick(upload, new Intent(null, Uri.parse("content://media/c")));
		assertEquals("1 of 1 photos", photoCount(upload));
		upload.findViewById(R.id.button_add_to_cart).performClick();
		assertEquals("[a]", savedItem(upload).getSelectedPhotosNames().toString());
	}
}
