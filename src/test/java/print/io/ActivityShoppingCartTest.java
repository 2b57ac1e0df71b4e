/*
 * Checks the cart screen against a cart saved in shared preferences, as the upload screen would
 * save it. The quantity spinner of each row drives the total, the saved cart and the cart count,
 * and choosing zero removes the row until the empty-cart text shows.
 */
package print.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;

import print.io.beans.cart.CartItem;
import print.io.beans.cart.ShoppingCart;

public class ActivityShoppingCartTest extends ScreenTestBase {

	/** A Canvas and two Mugs, as the image upload screen saves them. */
	static void saveTwoItems(ScreenTestBase test) {
		// The items use the stub server's image URLs so the row images can load.
		ShoppingCart cart = new ShoppingCart();
		cart.addItem(new CartItem(1, "Canvas", server.getApiUrl() + "images/canvas.png", "", 1, 29.99, new ArrayList<String>(), "{}", "{\"Sku\":\"CNV-8X10-BLK\"}", 0, 0, 0));
		cart.addItem(new CartItem(3, "Mug", server.getApiUrl() + "images/mug.png", "", 2, 14.99, new ArrayList<String>(), "{}", "{\"Sku\":\"MUG-11-WHT\"}", 0, 0, 0));
		// commit writes synchronously, so the cart screen finds the cart when it opens.
		test.app().getSharedPreferences("print_io", 0).edit().putString("shopping_cart", cart.toString()).commit();
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private void choose(ActivityShoppingCart cart, int row, int quantity) {
		ListView list = (ListView) cart.findViewById(R.id.listview_cart);
		((Spinner) list.getChildAt(row).findViewById(R.id.spinner_quantity)).setSelection(quantity);
		// The condition holds at once, so this only idles the main looper, letting the spinner's
		// selection callback run.
		waitUntil(() -> true);
	}

	private ShoppingCart saved() {
		return ShoppingCart.fromJson(app().getSharedPreferences("print_io", 0).getString("shopping_cart", ""));
	}

	@Test
	public void quantityChangesUpdateTotalAndSavedCartAndZeroRemoves() {
		saveTwoItems(this);
		ActivityShoppingCart cart = open(ActivityShoppingCart.class, null).get();
		ListView list = (ListView) cart.findViewById(R.id.listview_cart);
		View mug = list.getChildAt(1);
		assertEquals("Mug", text(mug, R.id.textview_cart_item_name));
		assertEquals("$14.99", text(mug, R.id.textview_cart_item_price));
		// Spinner position equals quantity, so position 2 is two mugs and position 0 means remove.
		assertEquals(2, ((Spinner) mug.findViewById(R.id.spinner_quantity)).getSelectedItemPosition());
		assertNotNull(((ImageView) mug.findViewById(R.id.imageview_cart_item)).getDrawable());
		// 29.99 + 2 × 14.99 = 59.97.
		assertEquals("Total: $59.97", text(cart.getWindow().getDecorView(), R.id.textview_total));
		assertEquals(View.GONE, cart.findViewById(R.id.textview_empty_cart).getVisibility());

		choose(cart, 0, 3);
		// 3 × 29.99 + 2 × 14.99 = 89.97 + 29.98 = 119.95.
		assertEquals("Total: $119.95", text(cart.getWindow().getDecorView(), R.id.textview_total));
		assertEquals(3, saved().getItems().get(0).getQuantity());

		choose(cart, 1, 0);
		assertEquals(1, saved().getItems().size());
		assertEquals("Canvas", saved().getItems().get(0).getProductName());
		assertEquals("1", text(cart.getWindow().getDecorView(), R.id.textview_cart_count));
		// Only the three canvases remain, 3 × 29.99 = 89.97.
		assertEquals("Total: $89.97", text(cart.getWindow().getDecorView(), R.id.textview_total));

		choose(cart, 0, 0);
		assertEquals(0, saved().getItems().size());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.textview_empty_cart).getVisibility());
		assertEquals("Total: $0.00", text(cart.getWindow().getDecorView(), R.id.textview_total));
	}
}
