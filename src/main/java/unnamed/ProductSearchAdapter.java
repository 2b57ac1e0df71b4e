/*
 * Lists product names as one text row each and narrows them to names that hold the typed text,
 * ignoring case. The full list never changes. The filter builds a new shown list on a worker
 * thread and publishes it on the UI thread, which triggers a redraw.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import print.io.beans.Product;

/**
 * Search results: the names of the products whose name holds the typed text.
 */
public class ProductSearchAdapter extends BaseAdapter implements Filterable {

	private final Activity activity;
	private final ArrayList<Product> allProducts;
	private ArrayList<Product> shownProducts;
	private final int textSize;
	private final int textColor;

	public ProductSearchAdapter(Activity activity, ArrayList<Product> products, int textSize, int textColor) {
		this.activity = activity;
		// A null list becomes empty; any other list is kept as given, not copied.
		this.allProducts = products == null ? new ArrayList<Product>() : products;
		this.shownProducts = allProducts;
		this.textSize = textSize;
		this.textColor = textColor;
	}

	public int getCount() {
		return shownProducts.size();
	}

	public Object getItem(int position) {
		return shownProducts.get(position);
	}

	public long getItemId(int position) {
		// Unlike a position, the product id stays with its product as filtering moves it, so a
		// click can be traced back to the product.
		return shownProducts.get(position).getId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		// The size is taken as raw pixels, not scaled units, so the caller must pass a pixel
		// value.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setTextColor(textColor);
		textView.setPadding(20, 10, 20, 10);
		textView.setText(shownProducts.get(position).getName());
		return textView;
	}

	public Filter getFilter() {
		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.US);
				ArrayList<Product> found = new ArrayList<Product>();
				for (Product product : allProducts) {
					// An empty constraint keeps every product; e.g. mu matches Mug.
					if (product.getName().toLowerCase(Locale.US).contains(text)) {
						found.add(product);
					}
				}
				FilterResults results = new FilterResults();
				results.values = found;
				results.count = found.size();
				return results;
			}

			@Override
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence constraint, FilterResults results) {
				shownProducts = (ArrayList<Product>) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
