package print.io;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import print.io.beans.Country;
import print.io.beans.CustomizeProduct;
import print.io.beans.Currency;
import print.io.beans.Product;
import print.io.beans.ProductVariants;
import print.io.beans.cart.CartItem;
import print.io.beans.cart.ShoppingCart;
import print.io.beans.productvariants.ProductBuildInfo;
import print.io.beans.productvariants.ProductBuildInfoSpace;
import print.io.beans.productvariants.ProductBuildOption;
import print.io.beans.productvariants.ProductVariant;
import print.io.network.RestClient;

import unnamed.LoadingDialog;

/**
 * Base of every screen: the data that the screens share, the saved settings and cart, and the side
 * menu that joins the screens.
 */
public class ActivitySideMenu extends SuperActivity {

	/**
	 * This listener is called on the background refresh thread of getAllProducts, only when the
	 * list changed.
	 */
	public interface ProductsListChangeListener {
		void onProductsListChanged(ArrayList<Product> productsAll);
	}

	/**
	 * This is called on the thread that ran startLoadingInformations. success is false when any
	 * step threw.
	 */
	public interface OnLoadingFinishedListener {
		void onLoadingFinished(boolean success);
	}

	private static final int REQUEST_CURRENCY = 1207;
	/** The image upload screen; the same code closes the thick print grid in its own onActivityResult. */
	protected static final int REQUEST_IMAGE_UPLOAD = 48059;

	/**
	 * These are static, so the lists outlive a single screen. Products are loaded only while
	 * productsAll is null.
	 */
	protected static ArrayList<Product> products;
	protected static ArrayList<Product> productsAll;
	protected static ArrayList<Product.Category> categories;
	protected static ArrayList<Country> countries;

	/**
	 * These are per screen, read from preferences in onCreate.
	 */
	protected Currency currency;
	protected Country selectedCountry;
	protected ShoppingCart shoppingCart;
	protected boolean isActivityActive;
	protected TextView textViewPrice;

	private LoadingDialog loadingDialog;
	private View sideMenu;
	private ProductsListChangeListener productsListChangeListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currency = Currency.fromJsonString(getSharedPreferences().getString("currency", ""));
		selectedCountry = Country.fromJsonString(getSharedPreferences().getString("country", ""));
		shoppingCart = ShoppingCart.fromJson(getSharedPreferences().getString("shopping_cart", ""));
	}

	@Override
	protected void onResume() {
		super.onResume();
		isActivityActive = true;
		// Another screen may have changed the saved cart since this one was created.
		shoppingCart = ShoppingCart.fromJson(getSharedPreferences().getString("shopping_cart", ""));
		refreshShoppingCartGUI();
	}

	@Override
	protected void onPause() {
		isActivityActive = false;
		// Pausing always dismisses the dialog, so it has to be shown again after a resume.
		dismissProgressDialog();
		super.onPause();
	}

	public SharedPreferences getSharedPreferences() {
		// One private file holds all saved state: currency, country, shopping_cart,
		// cart_change_date, products_all and play_video.
		return getSharedPreferences("print_io", MODE_PRIVATE);
	}

	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	protected void saveCurrency() {
		// commit writes synchronously, so the next screen reads the new value.
		getSharedPreferences().edit().putString("currency", currency.toString()).commit();
	}

	protected void saveCurrentCountry() {
		getSharedPreferences().edit().putString("country", selectedCountry.toString()).commit();
	}

	protected void saveShopingCart() {
		// cart_change_date gets the time of every cart save, in milliseconds.
		getSharedPreferences().edit().putString("shopping_cart", shoppingCart.toString())
				.putLong("cart_change_date", Calendar.getInstance().getTimeInMillis()).commit();
	}

	/** Shows the number of items in the cart in the header. */
	protected void refreshShoppingCartGUI() {
		TextView count = (TextView) findViewById(R.id.textview_cart_count);
		// Layouts without the cart counter are allowed.
		if (count != null) {
			count.setText(String.valueOf(shoppingCart.getItems().size()));
		}
	}

	protected void showProgressDialog() {
		// Each screen reuses one dialog.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
	}

	protected void dismissProgressDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	protected void formatAndSetPriceText(String price) {
		if (textViewPrice != null) {
			textViewPrice.setText(price);
		}
	}

	protected boolean isDbInitiated() {
		// The database file's existence marks that the first start has already happened.
		return getDatabasePath("print_io.db").exists();
	}

	/** The first start of the app: creates its database and lets the help video play once. */
	protected void initDb() {
		// The database is opened only to create the file.
		openOrCreateDatabase("print_io.db", MODE_PRIVATE, null).close();
		getSharedPreferences().edit().putBoolean("play_video", true).commit();
	}

	public void setOnProductsListChangeListener(ProductsListChangeListener listener) {
		productsListChangeListener = listener;
	}

	/**
	 * Loads all products into {@link #productsAll}, from the saved list when there is one (then a
	 * background refresh reports a changed list to the listener), else from the API.
	 */
	protected void getAllProducts(final String countryCode) throws IOException, JSONException {
		// The saved list is the JSON array of every product's getJson.
		final String saved = getSharedPreferences().getString("products_all", "");
		// With no saved list, the blocking fetch fills productsAll and the cache before returning.
		if (saved.equals("")) {
			setProductsAll(RestClient.getAllProducts(countryCode, currency.getCode(), getLanguage(), this));
			return;
		}
		JSONArray array = new JSONArray(saved);
		ArrayList<Product> list = new ArrayList<Product>();
		for (int i = 0; i < array.length(); i++) {
			list.add(new Product(array.getJSONObject(i)));
		}
		// The saved list is used at once. The refresh below replaces it only if the API answer
		// differs.
		productsAll = list;
		categories = collectCategories(list);
		new Thread() {
			@Override
			public void run() {
				try {
					ArrayList<Product> fresh = RestClient.getAllProducts(countryCode, currency.getCode(), getLanguage(), ActivitySideMenu.this);
					// Both sides are compared as text produced by JSONArray. Any difference in
					// order or fields counts as a change.
					if (!new JSONArray(saved).toString().equals(toJsonArray(fresh).toString())) {
						setProductsAll(fresh);
						if (productsListChangeListener != null) {
							// This runs on the refresh thread; a listener that touches views must
							// post to the UI thread.
							productsListChangeListener.onProductsListChanged(fresh);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void setProductsAll(ArrayList<Product> list) {
		productsAll = list;
		categories = collectCategories(list);
		getSharedPreferences().edit().putString("products_all", toJsonArray(list).toString()).commit();
	}

	private static JSONArray toJsonArray(ArrayList<Product> list) {
		JSONArray array = new JSONArray();
		for (Product product : list) {
			array.put(product.getJson());
		}
		return array;
	}

	/** The categories of all products, each id once, first seen first. */
	private static ArrayList<Product.Category> collectCategories(ArrayList<Product> list) {
		ArrayList<Product.Category> found = new ArrayList<Product.Category>();
		for (Product product : list) {
			// Products without categories are skipped.
			if (product.getCategoryArray() == null) {
				continue;
			}
			for (Product.Category category : product.getCategoryArray()) {
				boolean known = false;
				for (Product.Category other : found) {
					// Categories are compared by id. Ids 3, 5, 3 give 3, 5, keeping the first
					// Category object.
					known |= other.getId() == category.getId();
				}
				if (!known) {
					found.add(category);
				}
			}
		}
		return found;
	}

	/**
	 * Prices every cart item at its variant's price in the saved currency and saves the cart. Runs
	 * off the UI thread. True when every item got its price.
	 */
	protected boolean calculateNewPricesForItemsInShoppingCart() {
		// The saved currency is read here, since it may be newer than this screen's currency
		// field.
		Currency savedCurrency = Currency.fromJsonString(getSharedPreferences().getString("currency", ""));
		boolean allPriced = true;
		for (CartItem item : shoppingCart.getItems()) {
			try {
				// Each item's variant is found by the "Sku" of its stored variant JSON. optString
				// gives "" when the field is absent.
				String sku = new JSONObject(item.getProductVariantString()).optString("Sku");
				ProductVariants variants = RestClient.getProductVariants(item.getProductId(), selectedCountry.getCode(), savedCurrency.getCode(), getLanguage(), this);
				boolean found = false;
				for (ProductVariant variant : variants.getProductVariants()) {
					// When several variants share the SKU, the last one's price wins. Variants
					// without price info are not counted.
					if (variant.getSku().equals(sku) && variant.getPriceInfo() != null) {
						item.setPrice(variant.getPriceInfo().getPrice());
						found = true;
					}
				}
				// An item with no matching variant keeps its old price.
				allPriced &= found;
			} catch (Exception e) {
				e.printStackTrace();
				allPriced = false;
			}
		}
		// The cart is saved even when some items failed, so the prices that were found are kept.
		saveShopingCart();
		return allPriced;
	}

	/**
	 * Makes sure currency, country and products are loaded and, for an intent with a product but
	 * no variants yet, puts the product's variants into it. Runs off the UI thread.
	 */
	protected void startLoadingInformations(Intent intent, OnLoadingFinishedListener listener) {
		// The listener is always called once. Any failure, in products or in variants, makes
		// success false.
		boolean success = true;
		try {
			if (productsAll == null) {
				getAllProducts(selectedCountry.getCode());
			}
			String productString = intent.getStringExtra("product");
			// The variants are fetched once per intent. They are stored in the intent itself, so
			// later calls, and screens that copy these extras, reuse them.
			if (productString != null && intent.getStringArrayListExtra("product_variants_string_array") == null) {
				Product product = new Product(new JSONObject(productString));
				ArrayList<String> variantStrings = new ArrayList<String>();
				for (ProductVariant variant : RestClient.getProductVariants(product.getId(), selectedCountry.getCode(), currency.getCode(), getLanguage(), this).getProductVariants()) {
					variantStrings.add(variant.toString());
				}
				intent.putStringArrayListExtra("product_variants_string_array", variantStrings);
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		listener.onLoadingFinished(success);
	}

	/**
	 * Loads the variant's build info and opens the image upload screen with this screen's extras,
	 * the variant and the canvas to customize. A RESULT_OK from it closes this screen too.
	 */
	public void startImageUpload(final ProductVariant selectedVariant) {
		final Intent uploadIntent = new Intent(this, ActivityImageUpload.class);
		// Every extra is copied, because ActivityImageUpload reads "product" from them.
		uploadIntent.putExtras(getIntent().getExtras());

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Only the first build option and its first space are used. This runs on a
					// worker thread because the REST call blocks.
					ProductBuildOption productBuildOption = RestClient.getProductBuildInfo(selectedVariant.getSku(), ActivitySideMenu.this, getLanguage()).getOptions().get(0);

					ProductBuildInfoSpace space = productBuildOption.getProductBuildInfoSpaces().get(0);

					ArrayList<ProductBuildInfo> productBuildInfos = space.getProductBuildInfos();

					ProductBuildInfo design = null;
					ProductBuildInfo image = null;

					for (int i = 0; i < productBuildInfos.size(); i++) {
						if (productBuildInfos.get(i).getType() == ProductBuildInfo.ProductBuildInfoType.DESIGN) {
							design = productBuildInfos.get(i);
						} else if (productBuildInfos.get(i).getType() == ProductBuildInfo.ProductBuildInfoType.IMAGE) {
							image = productBuildInfos.get(i);
						}
					}

					// Assumes the build info holds a DESIGN entry, whose size and overlay define
					// the canvas; without one, design is null and this throws. The last matching
					// entry of each type wins.
					CustomizeProduct customizeProduct = new CustomizeProduct("ID", design.getWidth(), design.getHeight(), design.getOverlayImageUrl(), image, design);

					uploadIntent.putExtra("product_variant", selectedVariant.toString());
					uploadIntent.putExtra("customize_product", customizeProduct.toJson().toString());
					// The same request code is matched in onActivityResult to close this screen
					// when the upload flow succeeds.
					startActivityForResult(uploadIntent, REQUEST_IMAGE_UPLOAD);

					ActivitySideMenu.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}).start();
	}

	// //////////////////////////////////
	// Side menu
	// //////////////////////////////////

	/** Puts the side menu beside the screen's content, hidden until the header button opens it. */
	public void setBehindContentView(int layoutResId) {
		// The menu is inflated against the content only for its layout params. Its width comes
		// from the layout's own layout_width.
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		sideMenu = getLayoutInflater().inflate(layoutResId, content, false);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sideMenu.getLayoutParams().width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START);
		sideMenu.setVisibility(View.GONE);
		content.addView(sideMenu, params);
	}

	protected boolean isSideMenuOpen() {
		return sideMenu != null && sideMenu.getVisibility() == View.VISIBLE;
	}

	/** Shows or hides the side menu; the content moves aside so its header button stays in reach. */
	private void showSideMenu(boolean show) {
		// The menu is added after setContentView, so child 0 is the screen's content. It moves
		// right by the menu's width: with a 250 px menu it starts at 250.
		sideMenu.setVisibility(show ? View.VISIBLE : View.GONE);
		((ViewGroup) sideMenu.getParent()).getChildAt(0).setTranslationX(show ? sideMenu.getLayoutParams().width : 0);
	}

	public void onClickSideMenu(View view) {
		if (sideMenu != null) {
			showSideMenu(!isSideMenuOpen());
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open menu before anything else.
		if (isSideMenuOpen()) {
			showSideMenu(false);
		} else {
			super.onBackPressed();
		}
	}

	public void onClickOk(View view) {
		if (isSideMenuOpen()) {
			showSideMenu(false);
		}
	}

	public void onClickClearText(View view) {
		EditText search = (EditText) findViewById(R.id.edittext_search);
		if (search != null) {
			search.setText("");
		}
	}

	public void onClickFeatureProducts(View view) {
		startActivity(new Intent(this, ActivityFeaturedProducts.class));
	}

	public void onClickViewAllProducts(View view) {
		startActivity(new Intent(this, ActivityAllProducts.class));
	}

	public void onClickShoppingCart(View view) {
		startActivity(new Intent(this, ActivityShoppingCart.class));
	}

	public void onClickCurrency(View view) {
		// A RESULT_OK from the currency screen closes this screen.
		startActivityForResult(new Intent(this, ActivityCurrency.class), REQUEST_CURRENCY);
	}

	public void onClickHowItWorks(View view) {
		startActivity(new Intent(this, ActivityHowItWorks.class));
	}

	public void onClickHelp(View view) {
		Intent intent = new Intent(this, ActivityAnimatedHelp.class);
		// ActivityAnimatedHelp parses this string with Uri.parse.
		intent.putExtra("video_to_play", "android.resource://" + getPackageName() + "/" + R.raw.help_first);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A chosen currency opens a new featured screen, so this one is done.
		if (requestCode == REQUEST_CURRENCY && resultCode == RESULT_OK) {
			finish();
		} else if (requestCode == REQUEST_IMAGE_UPLOAD && resultCode == RESULT_OK) {
			// the product went into the cart: this screen is done too
			setResult(RESULT_OK);
			finish();
		} else {
			// Other codes and results go to SuperActivity.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
