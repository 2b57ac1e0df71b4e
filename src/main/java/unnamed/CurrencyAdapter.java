/*
 * Lists currencies as one text row each and narrows them as the user types, matching on either
 * code or name. The full list never changes; the filter swaps in a new shown list and tells the
 * list view to redraw.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import print.io.beans.Currency;

/**
 * Currencies by code and name, filtered by the typed text in either.
 */
public class CurrencyAdapter extends BaseAdapter implements Filterable {

	private final Activity activity;
	private final ArrayList<Currency> allCurrencies;
	private ArrayList<Currency> shownCurrencies;

	public CurrencyAdapter(Activity activity, ArrayList<Currency> currencies) {
		this.activity = activity;
		// A null list becomes empty; any other list is kept as given, not copied, so unfiltered
		// rows show the caller's changes to it.
		this.allCurrencies = currencies == null ? new ArrayList<Currency>() : currencies;
		this.shownCurrencies = allCurrencies;
	}

	public int getCount() {
		return shownCurrencies.size();
	}

	public Object getItem(int position) {
		return shownCurrencies.get(position);
	}

	public long getItemId(int position) {
		// Ids are positions in the currently shown list, so they change as the filter narrows it.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only if it is a TextView; its 18 sp size, colour and padding
		// are set again on every call.
		TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		textView.setTextSize(18);
		textView.setTextColor(0xFF222222);
		textView.setPadding(20, 20, 20, 20);
		Currency currency = shownCurrencies.get(position);
		textView.setText(currency.getCode() + "  " + currency.getName() + " (" + currency.getSymbol() + ")");
		return textView;
	}

	public Filter getFilter() {
		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Matching ignores case, and a null or empty constraint keeps every currency, e.g.
				// eu matches code EUR or name Euro.
				String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.US);
				ArrayList<Currency> found = new ArrayList<Currency>();
				for (Currency currency : allCurrencies) {
					if (currency.getName().toLowerCase(Locale.US).contains(text) || currency.getCode().toLowerCase(Locale.US).contains(text)) {
						found.add(currency);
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
				shownCurrencies = (ArrayList<Currency>) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
