/*
 * Spinner preloaded with the quantities 0 to 99 as strings, shown through an inner adapter that
 * pads each drop-down row. It listens to its own touches and notifies an optional
 * OnSpinnerOpenListener when a finger lifts, without consuming the event. Focus is disabled in
 * both modes.
 */
package print.io.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import print.io.R;

public class SpinnerQuantity extends Spinner implements OnTouchListener {

	/** A callback when the spinner is touched (released) */
	public interface OnSpinnerOpenListener {
		void onOpen(View view);
	}

	private OnSpinnerOpenListener openListener;

	public SpinnerQuantity(Context context, AttributeSet attrs) {
		super(context, attrs);
		populateItems(context);
	}

	/** Converts dp to pixels. */
	private int dpToPx(int dp) {
		// applyDimension multiplies by the display density and the cast truncates: 5 dp at density
		// 2.0 gives 10 px, and at 1.5 gives 7 px.
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}

	private void populateItems(Context context) {
		List<String> items = new ArrayList<>();

		// Fills "0" to "99", 100 entries, so each position equals the quantity it shows.
		for (int i = 0; i < 100; i++) {
			items.add(String.valueOf(i));
		}

		QuantityAdapter quantityAdapter = new QuantityAdapter(context, R.layout.spinner_textview, items);
		setAdapter(quantityAdapter);
		// The spinner registers itself, so onTouch sees each touch before the spinner's own
		// handling.
		setOnTouchListener(this);
		setFocusable(false);
		setFocusableInTouchMode(false);
	}

	public OnSpinnerOpenListener getSpinnerOpenListener() {
		return openListener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (openListener != null) {
				openListener.onOpen(this);
			}
		}
		// Returning false leaves the event unconsumed, so the spinner still handles it and opens
		// its list after the listener has run.
		return false;
	}

	public void setSpinnerOpenListener(OnSpinnerOpenListener openListener) {
		this.openListener = openListener;
	}

	// an adapter with padding
	class QuantityAdapter extends ArrayAdapter {

		private Context context;
		private List<String> items;
		private LayoutInflater inflater;
		private int resourceId;

		public QuantityAdapter(Context context, int textViewResourceId, List<String> objects) {
			// The base ArrayAdapter gets no objects; getCount, getView and getDropDownView read
			// the kept items list instead.
			super(context, textViewResourceId);

			resourceId = textViewResourceId;
			this.context = context;
			this.items = objects;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			if (convertView == null) {
				// Rows are inflated only when none is recycled; padding is 5 raw pixels left and
				// right but 5 dp top and bottom, and the holder is kept in the tag for reuse.
				convertView = inflater.inflate(resourceId, null);
				convertView.setPadding(5, dpToPx(5), 5, dpToPx(5));
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.textView.setText(items.get(position));

			return convertView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new view is inflated on every call; the layout's root must be a TextView, as here
			// and in ViewHolder.
			TextView textView = (TextView) inflater.inflate(resourceId, null);
			textView.setText(items.get(position));
			return textView;
		}

		class ViewHolder {

			TextView textView;

			public ViewHolder(View v) {
				textView = (TextView) v;
			}
		}
	}
}
