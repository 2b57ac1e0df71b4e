package print.io;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import print.io.beans.cart.CartItem;
import print.io.view.SpinnerQuantity;

import unnamed.ImageLoader;

/**
 * The cart's items, each with its quantity, and the total. A quantity of 0 removes the item.
 */
public class ActivityShoppingCart extends ActivitySideMenu {

	private ListView cartList;

	private CartAdapter cartAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_cart);
		setBehindContentView(R.layout.side_menu);

		cartList = (ListView) findViewById(R.id.listview_cart);
		// The adapter reads shoppingCart on every call. Once the parent replaces the cart in
		// onResume, notifyDataSetChanged shows the new one.
		cartList.setAdapter(cartAdapter = new CartAdapter());
	}

	@Override
	protected void onResume() {
		// The parent reads the saved cart again, so the list and total follow it.
		super.onResume();
		refreshCart();
	}

	/** Shows the items, the total and, for an empty cart, the empty text. */
	private void refreshCart() {
		cartAdapter.notifyDataSetChanged();
		((TextView) findViewById(R.id.textview_total)).setText(getString(R.string.total, formatPrice(shoppingCart.getTotalPrice())));
		findViewById(R.id.textview_empty_cart).setVisibility(shoppingCart.getItems().isEmpty() ? View.VISIBLE : View.GONE);
		refreshShoppingCartGUI();
	}

	/** The amount with two decimals and the saved currency's symbol. */
	private String formatPrice(double amount) {
		// Locale.US keeps a dot as the decimal separator on every device; 12.5 becomes "12.50"
		// before currency.format.
		return currency.format(String.format(Locale.US, "%.2f", amount));
	}

	/** Sets the item's quantity, or removes it at 0, and saves the cart. */
	private void changeQuantity(int position, int quantity) {
		// The position is the row and also the item's index. Removing an item shifts the later
		// ones, and refreshCart rebinds every row so its position stays current.
		if (quantity == 0) {
			shoppingCart.removeItem(position);
		} else {
			shoppingCart.getItems().get(position).setQuantity(quantity);
		}
		// The change is saved at once, because other screens reread the cart from preferences.
		saveShopingCart();
		refreshCart();
	}

	/** Rows of list_item_cart, one per cart item. */
	private class CartAdapter extends BaseAdapter {

		private final ImageLoader imageLoader = new ImageLoader(ActivityShoppingCart.this);

		@Override
		public int getCount() {
			return shoppingCart.getItems().size();
		}

		@Override
		public Object getItem(int position) {
			return shoppingCart.getItems().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.list_item_cart, parent, false);
			}
			final CartItem item = shoppingCart.getItems().get(position);
			((TextView) convertView.findViewById(R.id.textview_cart_item_name)).setText(item.getProductName());
			((TextView) convertView.findViewById(R.id.textview_cart_item_price)).setText(formatPrice(item.getPrice()));
			// The thumbnail is loaded at a quarter of the screen width; on a 1080 px screen that
			// is 270 px.
			imageLoader.load(item.getProductImage(), (ImageView) convertView.findViewById(R.id.imageview_cart_item), R.drawable.placeholder_all_products, getResources().getDisplayMetrics().widthPixels / 4);

			// The spinner's position is the quantity; selecting the current one changes nothing.
			SpinnerQuantity spinner = (SpinnerQuantity) convertView.findViewById(R.id.spinner_quantity);
			// The listener is removed before setSelection, so presetting a recycled row does not
			// fire the previous row's listener.
			spinner.setOnItemSelectedListener(null);
			spinner.setSelection(item.getQuantity(), false);
			spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int quantity, long id) {
					// Spinners can report a selection after layout. This check keeps the preset
					// value from counting as a change.
					if (quantity != item.getQuantity()) {
						changeQuantity(position, quantity);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			return convertView;
		}
	}
}
