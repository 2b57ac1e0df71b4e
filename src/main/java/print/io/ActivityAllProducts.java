/*
 * Sets up a grid screen with the side menu and makes a tap open the details screen. On a
 * background thread it then runs the parent's shared loading, and when that reports back it sets a
 * ProductAdapter over productsAll and currency on the UI thread.
 */
package print.io;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import print.io.beans.Product;

import unnamed.ProductAdapter;

/**
 * Every product of the catalog in a grid; a tap opens the product's details.
 */
public class ActivityAllProducts extends ActivitySideMenu {

	private GridView grid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_products);
		setBehindContentView(R.layout.side_menu);

		grid = (GridView) findViewById(R.id.gridview_all_products);
		grid.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ActivityAllProducts.this, ActivityProductDetails.class);
				// The details screen rebuilds the Product with new JSONObject on this string, so
				// toString must yield the product's JSON.
				intent.putExtra("product", ((Product) grid.getAdapter().getItem(position)).toString());
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		// The products are usually loaded by the screen that opened this one.
		new Thread() {

			@Override
			public void run() {
				startLoadingInformations(getIntent(), new OnLoadingFinishedListener() {

					@Override
					public void onLoadingFinished(boolean success) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// The success flag is not checked here; the grid shows whatever
								// productsAll holds. runOnUiThread is needed because views may
								// only change on the UI thread.
								grid.setAdapter(new ProductAdapter(ActivityAllProducts.this, productsAll, currency));
							}
						});
					}
				});
			}
		}.start();
	}
}
