/*
 * Checks the featured-products screen the app starts on. It covers pricing by country, the country
 * label and category bar settings, category filtering, search over all products, the help video,
 * the try-again view and emptying a stale cart. Loading is asynchronous, so most tests wait in
 * startLoaded; helpers build rows straight from the adapter.
 */
package print.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

import org.junit.Test;

import print.io.beans.Product;
import print.io.beans.cart.CartItem;
import print.io.beans.cart.ShoppingCart;
import unnamed.ProductAdapter;
import unnamed.ProductSearchAdapter;

public class ActivityFeaturedProductsTest extends ScreenTestBase {

	private ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listview_product);
	}

	private ActivityFeaturedProducts startLoaded() {
		ActivityFeaturedProducts activity = startApp();
		// Waits for rows and not just an adapter, so the assertions see loaded data.
		waitUntil(() -> list(activity).getAdapter() instanceof ProductAdapter && list(activity).getAdapter().getCount() > 0);
		return activity;
	}

	private String rowText(Activity activity, int position, int id) {
		// Builds a fresh row with no view to recycle, so its text reflects the adapter's current
		// data.
		View row = list(activity).getAdapter().getView(position, null, list(activity));
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsFeaturedProductsPricedInTheCountrysCurrency() {
		ActivityFeaturedProducts activity = startLoaded();
		// All five entries must be flagged featured, so the screen shows featured products only.
		assertEquals(5, list(activity).getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			assertTrue(((Product) list(activity).getAdapter().getItem(i)).isFeatured());
		}
		assertEquals("Canvas", rowText(activity, 0, R.id.textview_product_name));
		// The starting price is in whole dollars followed by a plus.
		assertEquals("$29+", rowText(activity, 0, R.id.textview_starting_at));
		View row = list(activity).getAdapter().getView(0, null, list(activity));
		assertTrue(((android.widget.ImageView) row.findViewById(R.id.imageview_image)).getDrawable() != null);

		// another country, on a clean first start: its own currency and converted prices
		app().getSharedPreferences("print_io", 0).edit().clear().commit();
		resetApp();
		// Set before starting, so the first load uses GB.
		PIO.setCountryCode("GB");
		ActivityFeaturedProducts british = startLoaded();
		Product canvas = (Product) list(british).getAdapter().getItem(0);
		// The price comes formatted with the pound sign, and the row again drops the pence: 22.49
		// shows as £22+.
		assertEquals("£22.49", canvas.getPriceInfo().getFormatedPrice());
		assertEquals("£22+", rowText(british, 0, R.id.textview_starting_at));
	}

	@Test
	public void countryLabelShowsAndCategoryBarHides() {
		PIO.setCountryOnFeaturedProducts(true);
		PIO.setHideCategorySearchBar(true);
		ActivityFeaturedProducts activity = startLoaded();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_country_drop_down).getVisibility());
		// The default country's name is shown upper-cased after the label.
		assertEquals("Shipping to: UNITED STATES", ((TextView) activity.findViewById(R.id.textview_country_drop_down)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.layout_categories).getVisibility());
	}

	@Test
	public void categoryFiltersAndAllRestores() {
		ActivityFeaturedProducts activity = startLoaded();
		ViewGroup dropDown = (ViewGroup) activity.findViewById(R.id.drop_down_menu);
		activity.findViewById(R.id.text_view_categories).performClick();
		assertEquals(View.VISIBLE, dropDown.getVisibility());
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < dropDown.getChildCount(); i++) {
			names.add(((TextView) dropDown.getChildAt(i)).getText().toString());
		}
		// Categories appear in this order, with All second rather than first.
		assertEquals("[Home Decor, All, Photo Books, Photo Gifts, Cards and Stationary, Prints]", names.toString());

		// Looks each child up by name, so the click does not depend on the order just checked.
		dropDown.getChildAt(names.indexOf("Photo Gifts")).performClick();
		// Photo Gifts holds two featured products with Mug first, and picking a category closes
		// the drop-down.
		assertEquals(2, list(activity).getAdapter().getCount());
		assertEquals("Mug", ((Product) list(activity).getAdapter().getItem(0)).getName());
		assertEquals(View.GONE, dropDown.getVisibility());

		activity.findViewById(R.id.text_view_categories).performClick();
		// The drop-down is opened again first, since choosing a category closed it.
		dropDown.getChildAt(names.indexOf("All")).performClick();
		assertEquals(5, list(activity).getAdapter().getCount());
	}

	@Test
	public void searchListsMatchesFromAllProductsAndOpensDetails() {
		ActivityFeaturedProducts activity = startLoaded();
		TextView search = (TextView) activity.findViewById(R.id.edittext_search);
		activity.findViewById(R.id.imageview_search).performClick();
		assertEquals(View.VISIBLE, search.getVisibility());
		// Appending one letter at a time fires a change for each letter, as typing does.
		search.append("m");
		search.append("u");
		// Search swaps in a ProductSearchAdapter over all products, and mu leaves one match.
		waitUntil(() -> list(activity).getAdapter() instanceof ProductSearchAdapter && list(activity).getAdapter().getCount() == 1);
		assertEquals("Mug", ((Product) list(activity).getAdapter().getItem(0)).getName());

		list(activity).performItemClick(null, 0, 0);
		Intent details = nextStarted(activity);
		assertEquals(ActivityProductDetails.class.getName(), details.getComponent().getClassName());
		assertTrue(details.getStringExtra("product").contains("\"Name\":\"Mug\""));

		activity.findViewById(R.id.imageview_close).performClick();
		assertEquals(View.GONE, search.getVisibility());
		// Closing search hides the field and puts the featured adapter back with all five rows.
		assertTrue(list(activity).getAdapter() instanceof ProductAdapter);
		assertEquals(5, list(activity).getAdapter().getCount());
	}

	@Test
	public void helpVideoPlaysOnceThenOnTheHelpButton() {
		ActivityFeaturedProducts activity = startLoaded();
		// On a first start the help video is launched without any button being pressed.
		Intent video = nextStarted(activity);
		assertEquals(ActivityAnimatedHelp.class.getName(), video.getComponent().getClassName());

		ActivityAnimatedHelp help = open(ActivityAnimatedHelp.class, video).get();
		// Ending the video by hand finishes the help screen with OK.
		shadowOf((VideoView) help.findViewById(R.id.videoview_help)).getOnCompletionListener().onCompletion(null);
		assertTrue(help.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());
		shadowOf(activity).receiveResult(video, Activity.RESULT_OK, null);
		// Once the OK result arrives, play_video is saved as false, so the video does not start on
		// its own again.
		assertFalse(activity.getSharedPreferences().getBoolean("play_video", true));

		activity.findViewById(R.id.textview_menu_help).performClick();
		assertEquals(ActivityAnimatedHelp.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void unreachableApiShowsTryAgainUntilOk() {
		// Nothing listens on port 1 of the loopback address, so every API request fails.
		PIO.setApiUrl("http://127.0.0.1:1/api/");
		ActivityFeaturedProducts activity = startApp();
		View dialog = activity.findViewById(R.id.dialog_please_try_again);
		waitUntil(() -> dialog.getVisibility() == View.VISIBLE);
		((ViewGroup) dialog).getChildAt(1).performClick();
		// Tapping the view's second child hides it.
		assertEquals(View.GONE, dialog.getVisibility());
	}

	@Test
	public void cartOlderThanThirtyDaysIsEmptiedOnResume() {
		ShoppingCart cart = new ShoppingCart();
		cart.addItem(new CartItem(1, "Canvas", "", "", 1, 29.99, new ArrayList<String>(), "{}", "{\"Sku\":\"CNV-8X10-BLK\"}", 0, 0, 0));
		// One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
		long day = 24L * 60 * 60 * 1000;
		app().getSharedPreferences("print_io", 0).edit().putString("shopping_cart", cart.toString())
				.putLong("cart_change_date", System.currentTimeMillis() - day).commit();
		// loaded first: the load re-prices and so re-saves the cart
		ActivityFeaturedProducts activity = startLoaded();
		// A cart changed one day ago is kept.
		assertEquals(1, ShoppingCart.fromJson(activity.getSharedPreferences().getString("shopping_cart", "")).getItems().size());

		// Backdating the change to 31 days, past the thirty-day limit, empties the cart on the
		// next resume, and the count then reads 0.
		activity.getSharedPreferences().edit().putLong("cart_change_date", System.currentTimeMillis() - 31 * day).commit();
		controller.pause().resume();
		assertEquals(0, ShoppingCart.fromJson(activity.getSharedPreferences().getString("shopping_cart", "")).getItems().size());
		assertEquals("0", ((TextView) activity.findViewById(R.id.textview_cart_count)).getText().toString());
	}
}
