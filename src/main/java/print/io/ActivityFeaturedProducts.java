package print.io;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.http.client.ClientProtocolException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;

import print.io.beans.Country;
import print.io.beans.Product;
import print.io.network.RestClient;

import unnamed.ProductAdapter;
import unnamed.ProductSearchAdapter;

/**
 * Activity that shows display only fetured products.
 */
public class ActivityFeaturedProducts extends ActivitySideMenu {

	/**
	 * Reference to product list.
	 */
	private ListView productList;

	/**
	 * Reference to EditText for search.
	 */
	private EditText searchBox;

	/**
	 * Dialog for try again.
	 */
	private View dialogView;

	/**
	 * Reference to default adapter.
	 */
	private ProductAdapter defaultAdapter;

	/**
	 * Handler for getting all products.
	 */
	@SuppressLint("HandlerLeak")
	private Handler dataHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// The result of loading is ignored if the activity is no longer active. The progress
			// dialog is dismissed for every message code.
			if (isActivityActive) {
				dismissProgressDialog();

				// 3 means the product list changed through the listener, 2 means loading failed,
				// and 1 means products are ready.
				switch (msg.arg1) {
					case 3:
						resetProductList();
						break;
					case 2:
						dialogView.setVisibility(View.VISIBLE);
						break;
					case 1:
						// do not allow activity to update its main list - if the user has changed it
						if (productList.getAdapter() == null || productList.getAdapter() == defaultAdapter) {
							resetProductList();
						}

						// The help video plays on each ready message until the video screen
						// returns RESULT_OK and clears the flag.
						boolean playVideo = getSharedPreferences().getBoolean("play_video", false);
						if (playVideo) {
							startHelpVideo();
						}

						updateCountryLabel();
						break;
					default:
						break;
				}
			}
		}

	};

	private void updateCountryLabel() {

		LinearLayout countryDropDown = (LinearLayout) findViewById(R.id.layout_country_drop_down);
		TextView countryDropDownText = (TextView) findViewById(R.id.textview_country_drop_down);
		if (PIO.isCountryOnFeaturedProducts()) {

			// Requires selectedCountry to be set, which happens in selectCountry during loading.
			countryDropDownText.setText(getResources().getString(R.string.shipping_to_drop_down) + " " + selectedCountry.getName().toUpperCase());
			countryDropDown.setVisibility(View.VISIBLE);

		} else {

			countryDropDown.setVisibility(View.GONE);
		}
	}

	/**
	 * Listener for shopping category change. When on category is pressed, the product list is filtered by that category.
	 */
	private OnClickListener categoryClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Each category view is tagged with its id as an Integer in onClickDropDownMenu.
			int id = (Integer) v.getTag();

			filterByCategory(id);
		}
	};

	private void filterByCategory(int id) {

		// The "All" category restores the full featured list instead of filtering.
		if (id != Product.Category.ALL) {

            ArrayList<Product> productByCategories = new ArrayList<Product>();
            for (int index = 0; index < productsAll.size(); index++) {
                Product current = productsAll.get(index);

                // Only a product's first category is compared. Products with no categories never
                // match.
                if (current.getCategoryArray().length > 0 && current.getCategoryArray()[0].getId() == id) {
                    productByCategories.add(current);
                }
            }

            // If no product matches, the current list and menu stay unchanged.
            if (productByCategories.size() > 0) {
                productList.setAdapter(new ProductAdapter(this, productByCategories, currency));
                onClickDropDownMenu(null);
            }

        } else {
			/** Show all products - reset adapter. */
			productList.setAdapter(defaultAdapter);
			onClickDropDownMenu(null);
		}
	}

	/**
	 * Makes menu appear and disappear with fading.
	 *
	 * @param view
	 */
	private void toggleWithAnimation(View view) {

		Animation inFade = AnimationUtils.loadAnimation(this, R.anim.fade_in_cerdit_card);
		Animation outFade = AnimationUtils.loadAnimation(this, R.anim.fade_out_credit_card);

		// The fade is chosen from the state before the toggle: fade in when hidden, fade out when
		// shown.
		Animation animation = view.getVisibility() == View.GONE ? inFade : outFade;
		view.setAnimation(animation);

		view.setVisibility(view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
	}

	private void clearStaleShoppingCart() {

		// If no date is stored, it defaults to now, so the cart is never cleared on first run.
		long timestamp = getSharedPreferences().getLong("cart_change_date", Calendar.getInstance().getTimeInMillis());
		// 30 days
		if (Calendar.getInstance().getTimeInMillis() > timestamp + 2592000000L) {
			shoppingCart.getItems().clear();
			saveShopingCart();
			refreshShoppingCartGUI();
		}
	}

	private void resetProductList() {
		// The featured adapter is also kept as the default for returning from search or the "all"
		// category.
		productList.setAdapter(defaultAdapter = new ProductAdapter(this, products, currency));
	}

	private void startHelpVideo() {
		Intent intent = new Intent(ActivityFeaturedProducts.this, ActivityAnimatedHelp.class);
		intent.putExtra("video_to_play", "android.resource://" + getPackageName() + "/" + R.raw.help_first);
		// Request code 56797 identifies the help video in onActivityResult.
		startActivityForResult(intent, 56797);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * This runs on the loader thread and does network work. Errors are only logged, leaving the
	 * previous country and currency.
	 */
	protected void selectCountry(String countryCode) {

		/** Loads all countries and selects the one with the given code. */
		try {
			countries = RestClient.getAllCountires(ActivityFeaturedProducts.this, getLanguage());
			for (Country country : countries) {
				// Every matching country is applied. Each match saves the country, takes the
				// country's currency only while no currency is saved (a choice made in
				// ActivityCurrency stays) and recalculates the cart prices.
				if (country.getCode().equalsIgnoreCase(countryCode)) {
					selectedCountry = country;
					if (getSharedPreferences().getString("currency", "").equals("")) {
						currency = selectedCountry.getCurrency();
					}
					saveCurrentCountry();
					saveCurrency();

					calculateNewPricesForItemsInShoppingCart();
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens product details for the selected product.
	 *
	 * @param selectedProduct Selected {@link Product} as string.
	 */
	public void openProductDetails(String selectedProduct) {

		Intent intent = new Intent(ActivityFeaturedProducts.this, ActivityProductDetails.class);
		intent.putExtra("product", selectedProduct);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 56797) {

			if (resultCode == RESULT_OK) {

				// The video is marked as seen only when it finished with RESULT_OK.
				getSharedPreferences().edit().putBoolean("play_video", false).commit();
			}

		} else {

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	/**
	 * Listener for close image button - when the user presses on that button, the search text box disappears.
	 *
	 * @param view {@link View} button
	 */
	public void onClickClose(View view) {

		searchBox.setVisibility(View.GONE);
		findViewById(R.id.imageview_close).setVisibility(View.GONE);

		findViewById(R.id.textview_all_products).setVisibility(View.VISIBLE);
		findViewById(R.id.text_view_categories).setVisibility(View.VISIBLE);

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);

		/** Clear the text box. If the user toggles the search text box, will start from scratch. */
		searchBox.setText("");

		/** Set the default adapter - the user has finished searching. */
		productList.setAdapter(defaultAdapter);
		// The default list uses a divider height of 5, and the search list uses 2.
		productList.setDividerHeight(5);
	}

	public void onClickDropDownMenu(View view) {

		if (categories != null) {

			LinearLayout dropDown = (LinearLayout) findViewById(R.id.drop_down_menu);
			// Category views are built once, on the first open. Later calls only toggle
			// visibility.
			if(dropDown.getChildCount() == 0) {

				for (int index = 0; index < categories.size(); index++) {

					TextView textView = new TextView(this);
					textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					textView.setClickable(true);
					if (index == 0) {
						textView.setPadding(10, 0, 10, 10);
					} else {
						textView.setPadding(10, 10, 10, 10);
					}
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
					// The packed ARGB int is the same text colour passed to the search adapter.
					textView.setTextColor(-14540254);
					textView.setBackgroundResource(R.drawable.bg_selector_white);
					textView.setOnClickListener(categoryClickListener);
					textView.setTag(Integer.valueOf(categories.get(index).getId()));
					textView.setText(categories.get(index).getName());
					dropDown.addView(textView);
				}
			}

			toggleWithAnimation(dropDown);
		}
	}

	/** Try again dialog has been pressed and it has to be closed. */
	@Override
	public void onClickOk(View v) {

		if (dialogView.isShown()) {
			dialogView.setVisibility(View.GONE);
		}

		super.onClickOk(v);
	}

	public void onClickFeatureProducts(View view) {

		/** Switch activities. */
		startActivity(new Intent(this, ActivityFeaturedProducts.class));
	}

	@Override
	public void onClickHelp(View view) {

		startHelpVideo();
	}

	/**
	 * Listener for search image button - when the user presses on that button, the search text box appears.
	 *
	 * @param view {@link View} button
	 */
	public void onClickSearch(View view) {

		// A second tap while searching does nothing, so the text and adapter are kept.
		if (searchBox.isShown()) {
			return;
		}

		findViewById(R.id.text_view_categories).setVisibility(View.GONE);
		findViewById(R.id.textview_all_products).setVisibility(View.GONE);

		searchBox.setVisibility(View.VISIBLE);
		findViewById(R.id.imageview_close).setVisibility(View.VISIBLE);

		LinearLayout dropDown = (LinearLayout) findViewById(R.id.drop_down_menu);
		// The category menu is closed so it does not overlap the search results.
		if (dropDown.isShown()) {
			toggleWithAnimation(dropDown);
		}

		searchBox.requestFocus();

		/** Show keyboard on screen. */
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchBox, 0);
	}

	@Override
	public void onClickShoppingCart(View view) {

		/** Switch activities. */
		startActivity(new Intent(this, ActivityShoppingCart.class));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public void onClickViewAllProducts(View view) {

		startActivity(new Intent(this, ActivityAllProducts.class));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_featured_products);
	    setBehindContentView(R.layout.side_menu);

	    /** Set view references. */
	    dialogView = findViewById(R.id.dialog_please_try_again);
	    searchBox = (EditText) findViewById(R.id.edittext_search);

		if(PIO.isHideCategorySearchBar()) {
			findViewById(R.id.layout_categories).setVisibility(View.GONE);
		}

		/** Make the database in the beginning of application. */
		if (!isDbInitiated()) {
			// The database is created once, at the start of the application.
			initDb();
		}

	    /** Initialize product list. */
	    productList = (ListView) findViewById(R.id.listview_product);
	    productList.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Product product = (Product) productList.getAdapter().getItem(position);

		    	// The product is passed to the details screen as its string form.
		    	openProductDetails(product.toString());

		    	// reset search adapter
				if (productList.getAdapter() instanceof ProductSearchAdapter) {
					searchBox.setText("");
				}
			}
	    });

		/** Text search Events. */
		searchBox.addTextChangedListener(new TextWatcher() {

			/** Filters the product list, according to user input. */
			@Override
			public void afterTextChanged(Editable s) {

				/** Fill in the list with products. */
				if (productList != null && productList.getAdapter() != null) {

					// The adapter is captured before it might be replaced; the filter runs on the
					// list's adapter after the swap, so the first keystroke filters too.
					BaseAdapter currentAdapter = (BaseAdapter) productList.getAdapter();

					/** If the current adapter is default - instantiate the adapter, else, not necessary. */
					if (currentAdapter instanceof ProductAdapter) {

						//Depending on the screen size, the text should be bigger/smaller so that it can be displayed correctly
						int textSize = 70;
						// Normal screens use 50 and small screens 30. Larger screens keep 70.
						if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
							textSize = 50;
						}
						if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
							textSize = 30;
						}
						// Search runs over all products, not only the featured ones.
						productList.setAdapter(new ProductSearchAdapter(ActivityFeaturedProducts.this, ActivityFeaturedProducts.productsAll, textSize, -14540254));
						productList.setDividerHeight(2);
					}

					if (productList.getAdapter() instanceof ProductSearchAdapter) {
						((ProductSearchAdapter) productList.getAdapter()).getFilter().filter(s);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		setOnProductsListChangeListener(new ProductsListChangeListener() {
			@Override
			public void onProductsListChanged(ArrayList<Product> _productsAll) {
				// Featured products are derived from the full list, then the list is reset through
				// message 3 on the UI thread.
				productsAll = _productsAll;
				products = new ArrayList<Product>();
				for (int i = 0; i < productsAll.size(); i++) {
					Product product = productsAll.get(i);
					if (product.isFeatured()) {
						products.add(product);
					}
				}

				Message message = new Message();
				message.arg1 = 3;
				dataHandler.sendMessage(message);
			}
		});
	}

	@Override
	protected void onResume() {

		super.onResume();

		// A null products list means no data yet or that the currency changed. An empty list is
		// set at once so a second resume does not start another load.
		if (products == null) {
			showProgressDialog();

			products = new ArrayList<Product>();
			new Thread() {

				@Override
				public void run() {

					Message message = new Message();
					// The message starts as failure (2) and becomes 1 only after loading completes
					// without an exception.
					message.arg1 = 2;
					try {

						/** Load all information from web server. */
						selectCountry(PIO.getCountryCode());
						// Both calls use the configured country code. selectCountry must run first
						// so the currency is set for pricing.
						getAllProducts(PIO.getCountryCode());
						if (productsAll != null) {

							products = new ArrayList<Product>();
							for (int i = 0; i < productsAll.size(); i++) {

								Product product = productsAll.get(i);
								if (product.isFeatured()) {
									products.add(product);
								}
							}
						}
						else {
							// This is the fallback used when the full product list was not loaded.
							products = RestClient.getFeaturedProducts(
									selectedCountry.getCode(),
									currency.getCode(),
									getLanguage(),
									ActivityFeaturedProducts.this);
						}

						message.arg1 = 1;

					} catch (ClientProtocolException e) {

						e.printStackTrace();
					} catch (IOException e) {

						e.printStackTrace();
					} catch (JSONException e) {

						e.printStackTrace();
					}

					dataHandler.sendMessage(message);
				}
			}.start();

		} else {
			Message message = new Message();
			// Data is already present, so the list is refreshed without a network call.
			message.arg1 = 1;
			dataHandler.sendMessage(message);
		}

		// This runs on every resume, independent of product loading.
		clearStaleShoppingCart();
	}
}
