/*
 * Tests the cart beans: CartItem and ShipPrice survive a Parcel round trip, and ShoppingCart
 * survives a JSON round trip, totals its items and changes quantities. Each round trip is judged
 * by comparing toString output, so every field that toString includes must come back.
 */
package print.io.beans.cart;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import print.io.beans.productvariants.ShipPrice;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

	private CartItem item(String name, int quantity, double price) {
		CartItem item = new CartItem(3, name, "front.png", "back.png", quantity, price, new ArrayList<>(Arrays.asList("{\"a\":1}", "{\"b\":2}")),
				"{\"Id\":3}", "{\"Sku\":\"MUG\"}", 5, 2, 1);
		// Photo names and photo JSON are set after construction, so the round trip covers the
		// setters too.
		item.setSelectedPhotosNames(new ArrayList<>(Arrays.asList("one.jpg", "two.jpg")));
		item.setSelectedPhotosJson(new ArrayList<>(Arrays.asList("{\"p\":1}")));
		return item;
	}

	private Parcel parcelled(android.os.Parcelable parcelable) {
		Parcel parcel = Parcel.obtain();
		parcelable.writeToParcel(parcel, 0);
		// The parcel is rewound to the start so that the creator reads from the first written
		// value.
		parcel.setDataPosition(0);
		return parcel;
	}

	@Test
	public void parcelRoundTripsKeepEveryField() throws Exception {
		CartItem item = item("Mug", 2, 14.99);
		assertEquals(item.toString(), CartItem.CREATOR.createFromParcel(parcelled(item)).toString());

		ShipPrice price = new ShipPrice(new JSONObject("{\"CurrencyFormat\":\"$#\",\"CurrencyDigits\":2,\"FormattedPrice\":\"$4.50\",\"CurrencyCode\":\"USD\",\"Price\":4.5}"));
		ShipPrice copy = ShipPrice.CREATOR.createFromParcel(parcelled(price));
		assertEquals("$# 2 $4.50 USD 4.5", copy.getCurrencyFormat() + " " + copy.getCurrencyDigits() + " " + copy.getFormattedPrice() + " "
				+ copy.getCurrencyCode() + " " + copy.getPrice());
	}

	@Test
	public void cartRoundTripsThroughJsonAndTotals() {
		ShoppingCart cart = new ShoppingCart("USD", new ArrayList<CartItem>());
		cart.addItem(item("Mug", 2, 3.0));
		// The index 0 puts Canvas in front of Mug.
		cart.addItem(item("Canvas", 1, 4.5), 0);
		ShoppingCart read = ShoppingCart.fromJson(cart.toString());
		assertEquals(cart.toString(), read.toString());
		assertEquals("Canvas", read.getItems().get(0).getProductName());
		// 2 × 3.0 + 1 × 4.5 = 10.5.
		assertEquals(10.5, read.getTotalPrice(), 0);
		assertEquals("10.5 USD", read.getFriendlyPrice());
		// An empty string yields an empty cart whose friendly price shows 0.0 and the "$" symbol.
		assertEquals("0.0 $ ", ShoppingCart.fromJson("").getFriendlyPrice());
		// Malformed JSON gives an empty cart instead of an exception.
		assertEquals(0, ShoppingCart.fromJson("[not a cart").getItems().size());
	}

	@Test
	public void decrementStopsAtOneAndRemovePastTheEndIsIgnored() {
		ShoppingCart cart = new ShoppingCart();
		cart.addItem(item("Mug", 2, 3.0));
		cart.decrementItem(0);
		cart.decrementItem(0);
		// Decrementing from 2 twice stops at 1, not 0.
		assertEquals(1, cart.getItems().get(0).getQuantity());
		cart.incrementItem(0);
		assertEquals(2, cart.getItems().get(0).getQuantity());
		// Index 1 is past the end, so nothing is removed and no exception is thrown.
		cart.removeItem(1);
		assertEquals(1, cart.getItems().size());
		cart.removeItem(0);
		assertEquals(0, cart.getItems().size());
	}
}
