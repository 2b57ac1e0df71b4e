/*
 * Keeps an ordered list of CartItem objects plus a currency label. It totals prices, changes
 * quantities by list position, and round-trips through JSON with Gson using toString and fromJson.
 */
package print.io.beans.cart;

import java.util.ArrayList;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

public class ShoppingCart {

	private ArrayList<CartItem> items;
	/**
	 * Used as given by the no-argument constructor. The other constructor replaces it with
	 * whatever string the caller passes.
	 */
	private String currency = "$ ";

	public ShoppingCart() {

		super();

		items = new ArrayList<>();
	}

	/**
	 * Stores the list reference itself, so the cart and the caller share one list.
	 */
	public ShoppingCart(final String currency, final ArrayList<CartItem> items) {

		super();

		this.currency = currency;
		this.items = items;
	}

	/**
	 * A null or empty string, or a JsonSyntaxException while mapping, gives an empty cart instead of an
	 * error.
	 */
	public static ShoppingCart fromJson(final String json) {

		if (json == null || json.equals("")) {
			return new ShoppingCart();
		}

		ShoppingCart shoppingCart;
		try {
			// Gson maps the JSON keys items and currency onto these fields by name, so the text
			// produced by toString reads back here.
			shoppingCart = new Gson().fromJson(json, ShoppingCart.class);
		} catch (final JsonSyntaxException e) {
			shoppingCart = new ShoppingCart();
		}
		return shoppingCart;
	}

	public void addItem(final CartItem item) {

		items.add(item);
	}

	public void addItem(final CartItem item, final int position) {

		// Inserts at the index and shifts later items up. ArrayList throws
		// IndexOutOfBoundsException for a position below 0 or above the size.
		items.add(position, item);
	}

	public void decrementItem(final int position) {

		final int qty = items.get(position).getQuantity();
		// Quantity stops at 1 rather than reaching zero: 3 becomes 2, and 1 stays 1. Removal goes
		// through removeItem instead.
		items.get(position).setQuantity((qty == 1) ? 1 : qty - 1);
	}

	public String getFriendlyPrice() {

		// Concatenates the double total with the currency. For example, items at 2.5 × 2 and 7.5 ×
		// 1 give 12.5, so the default cart shows "12.5 $ ".
		return getTotalPrice() + " " + currency;
	}

	public ArrayList<CartItem> getItems() {

		return items;
	}

	public double getTotalPrice() {

		double price = 0;
		for (final CartItem cartItem : items) {
			// Each line contributes its unit price times its quantity; an empty cart totals 0.
			price += cartItem.getPrice() * cartItem.getQuantity();
		}
		return price;
	}

	public void incrementItem(final int position) {

		// No upper bound is applied.
		items.get(position).setQuantity(items.get(position).getQuantity() + 1);
	}

	public void removeAllItems() {

		items.clear();
	}

	/**
	 * Removes item from shopping cart
	 *
	 * @param position
	 *            is item position
	 */
	public void removeItem(final int position) {

		// Positions at or past the end are ignored silently, while a negative position still
		// reaches ArrayList.remove.
		if (items.size() > position)
			items.remove(position);
	}

	@Override
	public String toString() {

		return new Gson().toJson(this);
	}
}
