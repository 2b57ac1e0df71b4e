/*
 * Rebuilds the product, variant and canvas from the JSON extras that startImageUpload puts in,
 * sizes the design frame and loads its overlay. It then collects photos picked through the system
 * content chooser. Each picked URI is kept twice, as its last path segment and as a small JSON
 * object, in two lists capped at the variant's MaxImages. Adding to the cart copies both lists
 * into a new CartItem, saves the cart and answers RESULT_OK so the screen that opened this one
 * closes as well.
 */
package print.io;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import print.io.beans.CustomizeProduct;
import print.io.beans.Product;
import print.io.beans.cart.CartItem;
import print.io.beans.productvariants.ProductVariant;
import print.io.view.ImageViewBookProducts;

import unnamed.ImageLoader;
import unnamed.ToastUtil;

/**
 * Shows the product's design frame, lets the user choose photos from the device up to the
 * variant's MaxImages and puts the product with its photos into the cart.
 */
public class ActivityImageUpload extends ActivitySideMenu {

	/**
	 * onActivityResult uses this code to tell the chooser's answer from the answers the parent
	 * handles.
	 */
	private static final int REQUEST_CHOOSE_PHOTOS = 1208;

	private Product product;
	private ProductVariant productVariant;
	/**
	 * Parallel to selectedPhotosJson: index i in both lists is the same photo, because addPhoto
	 * adds to both or to neither.
	 */
	private ArrayList<String> selectedPhotosNames = new ArrayList<String>();
	private ArrayList<String> selectedPhotosJson = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_upload);
		setBehindContentView(R.layout.side_menu);

		try {
			product = new Product(new JSONObject(getIntent().getStringExtra("product")));
			productVariant = new ProductVariant(new JSONObject(getIntent().getStringExtra("product_variant")));
			CustomizeProduct customizeProduct = new CustomizeProduct(new JSONObject(getIntent().getStringExtra("customize_product")));

			// The frame takes the design layer's proportions, so it is set before the first measure.
			ImageViewBookProducts design = (ImageViewBookProducts) findViewById(R.id.imageview_design);
			design.setProductBuildInfo(customizeProduct.getDesign());
			new ImageLoader(this).load(customizeProduct.getOverlayImageUrl(), design, R.drawable.placeholder_all_products, getResources().getDisplayMetrics().widthPixels);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		showPhotoCount();
	}

	private void showPhotoCount() {
		((TextView) findViewById(R.id.textview_photo_count)).setText(getString(R.string.photos_chosen, selectedPhotosNames.size(), productVariant.getMaxImages()));
	}

	public void onClickChoosePhotos(View view) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// With EXTRA_ALLOW_MULTIPLE the chooser may return several photos, which arrive as clip
		// data in onActivityResult.
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		startActivityForResult(intent, REQUEST_CHOOSE_PHOTOS);
	}

	/** Keeps the photo's name and JSON while fewer than MaxImages are chosen. */
	private void addPhoto(Uri uri) throws JSONException {
		// Photos past the cap are dropped without notice. With MaxImages 3 and 2 already kept, a
		// pick of 4 adds only the first, and the count reads 3 of 3.
		if (selectedPhotosNames.size() < productVariant.getMaxImages()) {
			selectedPhotosNames.add(uri.getLastPathSegment());
			selectedPhotosJson.add(new JSONObject().put("Uri", uri.toString()).put("Name", uri.getLastPathSegment()).toString());
		}
	}

	public void onClickAddToCart(View view) {
		// An empty selection only shows a toast and leaves the cart untouched.
		if (selectedPhotosNames.isEmpty()) {
			ToastUtil.showToast(this, R.string.no_photos, Toast.LENGTH_SHORT);
			return;
		}
		ArrayList<String> customizeProductStrings = new ArrayList<String>();
		customizeProductStrings.add(getIntent().getStringExtra("customize_product"));

		// The price is the variant's price for quantity 1. The product and variant go in as their
		// JSON strings, and the canvas JSON from the intent goes in as a one-item list.
		CartItem item = new CartItem(product.getId(), product.getName(), product.getGridImage(), "", 1, productVariant.getPriceInfo().getPrice(), customizeProductStrings,
				product.toString(), productVariant.toString(), -2, -1, 0);
		item.setSelectedPhotosNames(selectedPhotosNames);
		item.setSelectedPhotosJson(selectedPhotosJson);
		shoppingCart.addItem(item);
		// Saving right away lets other screens see the new item, since they reread the saved cart
		// on resume.
		saveShopingCart();
		refreshShoppingCartGUI();

		// The screen that opened this one with REQUEST_IMAGE_UPLOAD gets RESULT_OK in its
		// onActivityResult and closes too.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes go to the parent, which handles the currency and image upload
		// answers.
		if (requestCode != REQUEST_CHOOSE_PHOTOS) {
			super.onActivityResult(requestCode, resultCode, data);
		} else if (resultCode == RESULT_OK && data != null) {
			try {
				// Several photos come as clip data, a single one may come only as the data URI.
				ClipData clipData = data.getClipData();
				if (clipData != null) {
					for (int i = 0; i < clipData.getItemCount(); i++) {
						addPhoto(clipData.getItemAt(i).getUri());
					}
				} else if (data.getData() != null) {
					addPhoto(data.getData());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The count is refreshed after any successful pick, even when every photo was over the
			// cap.
			showPhotoCount();
		}
	}
}
