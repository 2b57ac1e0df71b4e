/*
 * Shows a product's variants as two rows of tappable tiles, square sizes and other sizes, and
 * starts the image upload for the tapped one. On each resume a worker thread runs the inherited
 * loading step, and its callback posts message 5 to the handler. That message dismisses the
 * progress dialog and calls loadIntentData, which parses the product and variants from the intent,
 * sorts the variants into the two lists and posts message 0. Message 0 rebuilds both rows from
 * those lists. A successful upload result finishes this screen with RESULT_OK.
 */
package print.io;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import print.io.beans.Country;
import print.io.beans.Currency;
import print.io.beans.Product;
import print.io.beans.productvariants.Option;
import print.io.beans.productvariants.ProductVariant;

public class ActivityThickPrintGrid extends ActivitySideMenu {

	/**
	 * Parsed from the intent, then replaced by the entry with the same id in productsAll when one
	 * exists; its id picks the sorting rule and the help text.
	 */
	private Product product = null;
	/**
	 * Filled together with usualVariants by loadIntentData; each variant with a Size option lands
	 * in exactly one of the two lists, and one without it lands in neither.
	 */
	private ArrayList<ProductVariant> squareVariants = null;
	private ArrayList<ProductVariant> usualVariants = null;

	/**
	 * Tile tag of the last tap; startImageUpload() uploads for this variant.
	 */
	private ProductVariant selectedVariant;
	private View selectedItem;

	/**
	 * Shared by every tile in both rows, so a tap in either row clears the previous highlight.
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			selectedVariant = (ProductVariant) view.getTag();

			// Only the last tapped item keeps the highlight.
			if (selectedItem != null) {
				selectedItem.setBackgroundResource(R.drawable.bg_selector_white);
			}
			selectedItem = view;
			view.setBackgroundResource(R.drawable.bg_blue);

			if (selectedVariant != null) {
				startImageUpload();
			}
		}
	};

	/**
	 * Created with no looper while the activity is built, so messages from the loading thread are
	 * handled on the main thread, where touching views is allowed.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Any message other than 5 means the variant lists are ready to be shown
			if (msg.what != 5) {

				LayoutInflater inflater = LayoutInflater.from(ActivityThickPrintGrid.this);

				LinearLayout squareGrid = (LinearLayout) findViewById(R.id.linearlayout_choose_size_set_squares);
				LinearLayout usualGrid = (LinearLayout) findViewById(R.id.linearlayout_choose_size_set_usuals);

				// Message 0 arrives after every resume, so old tiles are cleared first to keep the
				// rows from doubling.
				squareGrid.removeAllViews();
				usualGrid.removeAllViews();

				for (ProductVariant variant : squareVariants) {

					View varianItem = inflater.inflate(R.layout.item_thick_prints, null);
					ImageView imageView = (ImageView) varianItem.findViewById(R.id.imageview_thick_print);
					TextView size = (TextView) varianItem.findViewById(R.id.textview_size_inch);
					TextView numberInSet = (TextView) varianItem.findViewById(R.id.textview_set);

					// For a tile, only Size and Set Count or Count options change anything; others
					// are skipped.
					for (Option option : variant.getOptions()) {
						if (option.getName().equalsIgnoreCase("Size")) {
							String sizeString = "";
							// US users, or options without a cm value, see the inch value; for
							// example country "de" with a non-empty cm value shows the cm text
							// instead.
							if (selectedCountry.getCode().equalsIgnoreCase("us") || option.getCmValue().equals(""))
								sizeString = option.getValue();
							else
								sizeString = option.getCmValue();
							// The picture is always chosen from the inch value, whatever text is
							// shown.
							setSizeImage(imageView, option.getValue());
							size.setText(sizeString);
						} else if (option.getName().equalsIgnoreCase("Set Count") || option.getName().equalsIgnoreCase("Count")) {
							numberInSet.setText(getString(R.string.set_of, option.getValue()));
							// A count of 12 both labels the tile with 12 and sets the variant's
							// image limit to 12; a non-numeric value throws here.
							variant.changeMaxImagesCountInJson(Integer.parseInt(option.getValue()));
						}
					}

					// The tag is how the click listener gets the variant back from the tapped
					// view.
					varianItem.setTag(variant);
					varianItem.setOnClickListener(itemClickListener);

					squareGrid.addView(varianItem);
				}

				// Same tile building as the square row, writing into the second row.
				for (ProductVariant variant : usualVariants) {

					View varianItem = inflater.inflate(R.layout.item_thick_prints, null);
					ImageView imageView = (ImageView) varianItem.findViewById(R.id.imageview_thick_print);
					TextView size = (TextView) varianItem.findViewById(R.id.textview_size_inch);
					TextView numberInSet = (TextView) varianItem.findViewById(R.id.textview_set);

					for (Option option : variant.getOptions()) {
						if (option.getName().equalsIgnoreCase("Size")) {
							String sizeString = "";
							if (selectedCountry.getCode().equalsIgnoreCase("us") || option.getCmValue().equals(""))
								sizeString = option.getValue();
							else
								sizeString = option.getCmValue();
							setSizeImage(imageView, option.getValue());
							size.setText(sizeString);
						} else if (option.getName().equalsIgnoreCase("Set Count") || option.getName().equalsIgnoreCase("Count")) {
							numberInSet.setText(getString(R.string.set_of, option.getValue()));
							variant.changeMaxImagesCountInJson(Integer.parseInt(option.getValue()));
						}
					}

					varianItem.setTag(variant);
					varianItem.setOnClickListener(itemClickListener);

					usualGrid.addView(varianItem);
				}
				return;
			}

			// Reached only for message 5, after loading has finished.
			dismissProgressDialog();
			loadIntentData();
		}
	};

	/**
	 * Matches the inch text case-insensitively; any other size leaves the tile's image as the
	 * layout set it.
	 */
	private void setSizeImage(ImageView view, String size) {
		if (size.equalsIgnoreCase("2x2 inch") || size.equalsIgnoreCase("2 inch Square")) {
			view.setImageDrawable(getResources().getDrawable(R.drawable.img_2x2));
		} else if (size.equalsIgnoreCase("2x3 inch")) {
			view.setImageDrawable(getResources().getDrawable(R.drawable.img_2x3));
		} else if (size.equalsIgnoreCase("3x3 inch") || size.equalsIgnoreCase("3 inch Square")) {
			view.setImageDrawable(getResources().getDrawable(R.drawable.img_3x3));
		} else if (size.equalsIgnoreCase("4x6 inch")) {
			view.setImageDrawable(getResources().getDrawable(R.drawable.img_4x6));
		}
	}

	protected void loadIntentData() {
		// Currency and country come from shared preferences; selectedCountry is read later by the
		// tile-building code.
		currency = Currency.fromJsonString(getSharedPreferences().getString("currency", ""));
		selectedCountry = Country.fromJsonString(getSharedPreferences().getString("country", ""));

		String productJsonString = getIntent().getStringExtra("product");

		try {
			product = new Product(new JSONObject(productJsonString));

			// Prefers the already loaded product object over the copy parsed from the intent,
			// matched by id.
			if (productsAll != null) {
				for (int i = 0; i < productsAll.size(); i++) {
					if (productsAll.get(i).getId() == product.getId()) {
						product = productsAll.get(i);
						break;
					}
				}
			}

			// A JSONException skips the price, but variant sorting below still runs.
			formatAndSetPriceText(product.getPriceInfo().getFormatedPrice());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// When this extra is missing, the lists keep their old contents and message 0 is not sent,
		// so the rows are not rebuilt.
		ArrayList<String> variantArrayStrings = getIntent().getStringArrayListExtra("product_variants_string_array");

		if (variantArrayStrings != null) {

			squareVariants = new ArrayList<ProductVariant>();
			usualVariants = new ArrayList<ProductVariant>();

			for (String variantString : variantArrayStrings) {
				try {
					ProductVariant variant = new ProductVariant(new JSONObject(variantString));
					for (Option option : variant.getOptions()) {

						if (option.getName().equalsIgnoreCase("Size")) {

							// Thick prints are sorted by their "WxH" size text; other products by
							// whether the size text contains "Square".
							if (product.getId() == Constants.ProductIds.thickPrintsProductId) {

								// Example: "3x3 inch" gives "3x3", then "3" and "3", which are
								// equal, so it is square; "4x6 inch" gives 4 and 6, so it is
								// usual.
								String[] parts = option.getValue().split(" ");
								String[] xes = parts[0].split("x");

								if (Integer.parseInt(xes[0]) == Integer.parseInt(xes[1])) {
									squareVariants.add(variant);
								} else {
									usualVariants.add(variant);
								}
							} else if (option.getValue().contains("Square")) {
								squareVariants.add(variant);
							} else {
								usualVariants.add(variant);
							}
							// Only the first Size option of a variant decides its list.
							break;
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Sent only after both lists are complete, so the handler never sees them half filled.
			uiHandler.sendEmptyMessage(0);
		}
	}

	// //////////////////////////////////
	// Upload Image
	// /////////////////////////////////

	public void startImageUpload() {
		// Hands the stored variant to the inherited upload method; the click listener calls this
		// only when a variant is set.
		startImageUpload(selectedVariant);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_IMAGE_UPLOAD: {
			// Any other result code stays on this screen so another size can be picked.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
		default: {
			super.onActivityResult(requestCode, resultCode, data);
		}
		}
	}

	// //////////////////////////////////////
	// Activity LifeCycle
	// //////////////////////////////////////

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thick_prints);

		setBehindContentView(R.layout.side_menu);

		helpPanel = findViewById(R.id.item_help);

		textViewPrice = (TextView) findViewById(R.id.textview_price);

		// The help container starts hidden; onClickHelp shows the help item instead.
		findViewById(R.id.layout_help).setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The dialog is shown on every resume and dismissed by message 5 when loading ends.
		showProgressDialog();

		// Loading runs off the main thread, and its result comes back only through the handler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				startLoadingInformations(getIntent(), new OnLoadingFinishedListener() {

					@Override
					public void onLoadingFinished(boolean success) {
						// Message 5 only dismisses the progress dialog and reloads intent data,
						// which in turn posts message 0 to build the grids from the variants the
						// intent holds. It is sent on failure too, so the dialog never stays up
						// and the screen still has its product.
						uiHandler.sendEmptyMessage(5);
					}
				});
			}
		}).start();

	}

	private View helpPanel;

	@Override
	public void onBackPressed() {
		// Back first closes the coming-soon overlay if it is showing, and leaves the screen only
		// when it is hidden.
		if (findViewById(R.id.item_coming_soon).getVisibility() == View.VISIBLE) {
			findViewById(R.id.item_coming_soon).setVisibility(View.GONE);
		} else {
			super.onBackPressed();

			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	public void onClickBack(View view) {
		onBackPressed();
	}

	@Override
	public void onClickHelp(View view) {
		TextView helpTextView = (TextView) findViewById(R.id.item_help).findViewById(R.id.textview_help);
		TextView helpTitleView = (TextView) findViewById(R.id.item_help).findViewById(R.id.textview_help_bold);
		// The canvas text is the default; the two product ids below replace it.
		if (helpTextView != null) {
			helpTextView.setText(getString(R.string.help_text_canvas_choose_options_2));
			helpTitleView.setText(getString(R.string.canvas_title));

			int productId = product.getId();
			if (productId == Constants.ProductIds.thickPrintsProductId) {
				helpTextView.setText(getString(R.string.help_product_thick_print_1_2));
				helpTitleView.setText(getString(R.string.thick_prints_title));
			} else if (productId == Constants.ProductIds.magnetgramsProductId) {
				helpTextView.setText(getString(R.string.help_product_magnetgram_1_2));
				helpTitleView.setText(getString(R.string.magnetgram_title));
			}
		}

		findViewById(R.id.item_help).setVisibility(View.VISIBLE);
	}

	@Override
	public void onClickOk(View view) {
		// Hides this screen's help panel before the inherited OK handling runs.
		if (helpPanel.isShown()) {
			helpPanel.setVisibility(View.GONE);
		}
		super.onClickOk(view);
	}

}
