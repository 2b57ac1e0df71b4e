/*
 * Checks the currency screen: its list and search, how a choice is saved and reprices the cart and
 * the cached products, and what happens when the API cannot be reached. Each test opens it, waits
 * for the list to load and then taps a currency. Pointing the API URL at a closed loopback port
 * makes later requests fail.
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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import print.io.beans.Currency;
import print.io.beans.Product;
import print.io.beans.cart.ShoppingCart;
import unnamed.ProductAdapter;

public class ActivityCurrencyTest extends ScreenTestBase {

	private ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	private ActivityCurrency openLoaded() {
		ActivityCurrency activity = open(ActivityCurrency.class, null).get();
		waitUntil(() -> list(activity, R.id.listview_choose_currency).getAdapter() != null);
		return activity;
	}

	/** Taps the currency with the given code and waits until the screen leaves. */
	private void choose(ActivityCurrency activity, String code) {
		ListView list = list(activity, R.id.listview_choose_currency);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Matches by code rather than position, so the test does not depend on the list's
			// order.
			if (((Currency) list.getAdapter().getItem(i)).getCode().equals(code)) {
				list.performItemClick(null, i, i);
			}
		}
		// A finishing activity shows that the choice was handled, whether it ended in OK or
		// cancelled.
		waitUntil(() -> activity.isFinishing());
	}

	private ShoppingCart savedCart() {
		// Reads the cart straight from the preferences file and key the app saves it under.
		return ShoppingCart.fromJson(app().getSharedPreferences("print_io", 0).getString("shopping_cart", ""));
	}

	@Test
	public void choosingACurrencyRepricesTheCartAndTheFeaturedList() {
		ActivityShoppingCartTest.saveTwoItems(this);
		ActivityFeaturedProducts featured = startApp();
		waitUntil(() -> list(featured, R.id.listview_product).getAdapter() instanceof ProductAdapter);
		featured.findViewById(R.id.textview_menu_currency).performClick();
		Intent intent = nextStarted(featured);
		ActivityCurrency activity = open(ActivityCurrency.class, intent).get();
		ListView currencies = list(activity, R.id.listview_choose_currency);
		waitUntil(() -> currencies.getAdapter() != null);
		assertEquals(4, currencies.getAdapter().getCount());

		TextView search = (TextView) activity.findViewById(R.id.edittext_search);
		search.setText("eu");
		// eu matches one of the four currencies; filtering runs asynchronously, hence the wait.
		waitUntil(() -> currencies.getAdapter().getCount() == 1);
		activity.findViewById(R.id.button_clear_text).performClick();
		assertEquals("", search.getText().toString());
		waitUntil(() -> currencies.getAdapter().getCount() == 4);

		choose(activity, "EUR");
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The choice is stored as currency JSON, and the cached all-products list is cleared so it
		// is fetched again in the new currency.
		assertEquals("EUR", Currency.fromJsonString(activity.getSharedPreferences().getString("currency", "")).getCode());
		assertEquals("", activity.getSharedPreferences().getString("products_all", ""));
		// Both cart prices move by the same factor, about 0.85: 29.99 becomes 25.49 and 14.99
		// becomes 12.74.
		assertEquals(25.49, savedCart().getItems().get(0).getPrice(), 0.001);
		assertEquals(12.74, savedCart().getItems().get(1).getPrice(), 0.001);

		shadowOf(featured).receiveResult(intent, Activity.RESULT_OK, null);
		// An OK result makes the featured screen finish, and the currency screen starts a fresh
		// one priced in euros.
		assertTrue(featured.isFinishing());
		ActivityFeaturedProducts repriced = open(ActivityFeaturedProducts.class, nextStarted(activity)).get();
		ListView products = list(repriced, R.id.listview_product);
		waitUntil(() -> products.getAdapter() instanceof ProductAdapter && products.getAdapter().getCount() > 0);
		assertEquals("€25.49", ((Product) products.getAdapter().getItem(0)).getPriceInfo().getFormatedPrice());
		View row = products.getAdapter().getView(0, null, products);
		// 25.49 shows as €25+, with the cents dropped.
		assertEquals("€25+", ((TextView) row.findViewById(R.id.textview_starting_at)).getText().toString());
	}

	@Test
	public void emptyCartRepricesAndAnApiFailureCancels() {
		choose(openLoaded(), "GBP");
		assertEquals(Activity.RESULT_OK, shadowOf((Activity) controller.get()).getResultCode());
		// With nothing in the cart, choosing a currency still succeeds and leaves the cart empty.
		assertEquals(0, savedCart().getItems().size());

		ActivityShoppingCartTest.saveTwoItems(this);
		ActivityCurrency activity = openLoaded();
		// Set after the list has loaded, so only the repricing request fails.
		PIO.setApiUrl("http://127.0.0.1:1/api/");
		choose(activity, "CAD");
		// A failed reprice cancels and keeps the old prices in the saved cart.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals(29.99, savedCart().getItems().get(0).getPrice(), 0.001);
		assertEquals(14.99, savedCart().getItems().get(1).getPrice(), 0.001);
	}

	@Test
	public void unreachableApiShowsTryAgainUntilOk() {
		PIO.setApiUrl("http://127.0.0.1:1/api/");
		ActivityCurrency activity = open(ActivityCurrency.class, null).get();
		View dialog = activity.findViewById(R.id.dialog_please_try_again);
		waitUntil(() -> dialog.getVisibility() == View.VISIBLE);
		// The loading dialog is gone by the time the try-again view shows.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		((ViewGroup) dialog).getChildAt(1).performClick();
		// Tapping the view's second child hides it again.
		assertEquals(View.GONE, dialog.getVisibility());
	}
}
