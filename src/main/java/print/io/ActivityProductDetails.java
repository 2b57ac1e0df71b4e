/*
 * Builds the product from the extra "product" and shows its text, price and image at once. On a
 * background thread it then runs the parent's loading, which fetches the product's variants into
 * the intent when they are missing. On success the UI thread turns those variant JSON strings into
 * ProductVariants and adds one labeled spinner per option; on failure a try-again dialog appears.
 * Create matches the spinners' choices to a variant and hands it to startImageUpload, or, for
 * thick prints and magnetgrams, forwards all extras to the size grid.
 */
package print.io;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import print.io.beans.Product;
import print.io.beans.ProductVariants;
import print.io.beans.ProductVariants.DropDownData;
import print.io.beans.productvariants.Option;
import print.io.beans.productvariants.ProductVariant;

import unnamed.ImageLoader;

/**
 * One product (extra "product"): its name, description, price and image, and one drop-down per
 * option. Create opens the size grid for thick prints and magnetgrams, and the image upload for
 * the chosen variant of any other product.
 */
public class ActivityProductDetails extends ActivitySideMenu {

	private Product product;
	private ProductVariants productVariants;
	/**
	 * Index i holds the spinner for productVariants.getData().get(i), and findChosenVariant pairs
	 * the two by that index.
	 */
	private final ArrayList<Spinner> optionSpinners = new ArrayList<Spinner>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_details);
		setBehindContentView(R.layout.side_menu);

		try {
			product = new Product(new JSONObject(getIntent().getStringExtra("product")));
		} catch (JSONException e) {
			e.printStackTrace();
			// Without a readable product nothing here can be shown, so the screen closes before
			// the loading thread starts.
			finish();
			return;
		}
		((TextView) findViewById(R.id.textview_product_name)).setText(product.getName());
		((TextView) findViewById(R.id.textview_description)).setText(product.getShortDescripton());
		// This must be assigned before formatAndSetPriceText, which does nothing while the field
		// is null.
		textViewPrice = (TextView) findViewById(R.id.textview_price);
		formatAndSetPriceText(product.getPriceInfo().getFormatedPrice());
		new ImageLoader(this).load(product.getImage(), (ImageView) findViewById(R.id.imageview_product), R.drawable.placeholder_all_products,
				getResources().getDisplayMetrics().widthPixels);

		new Thread() {

			@Override
			public void run() {
				// The loading writes product_variants_string_array into this same intent, and both
				// showOptions and the extras forwarded to the grid read it later.
				startLoadingInformations(getIntent(), new OnLoadingFinishedListener() {

					@Override
					public void onLoadingFinished(final boolean success) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (success) {
									showOptions();
								} else {
									findViewById(R.id.dialog_please_try_again).setVisibility(View.VISIBLE);
								}
							}
						});
					}
				});
			}
		}.start();
	}

	/** One drop-down per option name, with the values that the variants have. */
	private void showOptions() {
		// Thick prints and magnetgrams choose their size on the grid, so they get no spinners and
		// productVariants stays null.
		if (isThickPrint()) {
			return;
		}
		try {
			JSONArray variants = new JSONArray();
			for (String variant : getIntent().getStringArrayListExtra("product_variants_string_array")) {
				variants.put(new JSONObject(variant));
			}
			productVariants = new ProductVariants(new JSONObject().put("ProductVariants", variants));
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		LinearLayout options = (LinearLayout) findViewById(R.id.layout_options);
		for (DropDownData dropDown : productVariants.getData()) {
			TextView label = new TextView(this);
			label.setText(dropDown.getName());
			options.addView(label);
			Spinner spinner = new Spinner(this);
			spinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_textview, dropDown.getValues()));
			options.addView(spinner);
			optionSpinners.add(spinner);
		}
	}

	private boolean isThickPrint() {
		return product.getId() == Constants.ProductIds.thickPrintsProductId || product.getId() == Constants.ProductIds.magnetgramsProductId;
	}

	/** The variant that has every chosen value, or null. */
	private ProductVariant findChosenVariant() {
		// A variant matches only if, for each spinner, some option has that spinner's option name
		// (case ignored) and its selected value (case kept). Example: choices Size=4x6 and
		// Finish=Matte match options size:4x6 and Finish:Matte, but not Finish:matte. The first
		// matching variant in list order is returned.
		for (ProductVariant variant : productVariants.getProductVariants()) {
			boolean matches = true;
			for (int i = 0; i < optionSpinners.size(); i++) {
				String name = productVariants.getData().get(i).getName();
				boolean found = false;
				for (Option option : variant.getOptions()) {
					found |= option.getName().equalsIgnoreCase(name) && option.getValue().equals(optionSpinners.get(i).getSelectedItem());
				}
				matches &= found;
			}
			if (matches) {
				return variant;
			}
		}
		return null;
	}

	public void onClickCreate(View view) {
		// A coming-soon product only shows the overlay, and Back hides it again.
		if (product.isComingSoon()) {
			findViewById(R.id.item_coming_soon).setVisibility(View.VISIBLE);
		} else if (isThickPrint()) {
			Intent intent = new Intent(this, ActivityThickPrintGrid.class);
			intent.putExtras(getIntent().getExtras());
			startActivityForResult(intent, REQUEST_IMAGE_UPLOAD);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} else if (productVariants != null) {
			ProductVariant variant = findChosenVariant();
			if (variant != null) {
				startImageUpload(variant);
			}
		}
	}

	@Override
	public void onClickOk(View view) {
		// Hides the try-again dialog, then lets the parent close the side menu if it is open.
		findViewById(R.id.dialog_please_try_again).setVisibility(View.GONE);
		super.onClickOk(view);
	}

	@Override
	public void onBackPressed() {
		// Back closes the coming-soon overlay first and leaves the screen only on a second press.
		if (findViewById(R.id.item_coming_soon).getVisibility() == View.VISIBLE) {
			findViewById(R.id.item_coming_soon).setVisibility(View.GONE);
		} else {
			super.onBackPressed();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}
}
