/*
 * Checks the all-products grid reached from the featured screen. It covers the six products, their
 * names and starting prices, the coming-soon badge, opening a product's details, and how a price
 * below one whole unit reads.
 */
package print.io;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;

import print.io.beans.Currency;
import print.io.beans.Product;
import unnamed.ProductAdapter;

public class ActivityAllProductsTest extends ScreenTestBase {

	private View row(GridView grid, int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	@Test
	public void gridShowsEveryProductAndOpensItsDetails() throws Exception {
		ActivityFeaturedProducts featured = startApp();
		// Waits until the static all-products list on ActivitySideMenu is filled, so the grid has
		// data once it opens.
		waitUntil(() -> ActivitySideMenu.productsAll != null);
		featured.findViewById(R.id.textview_all_products).performClick();
		ActivityAllProducts activity = open(ActivityAllProducts.class, nextStarted(featured)).get();
		GridView grid = (GridView) activity.findViewById(R.id.gridview_all_products);
		waitUntil(() -> grid.getAdapter() != null);
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("Mug", ((TextView) row(grid, 2).findViewById(R.id.textview_product_name)).getText().toString());
		// The starting price drops the cents and adds a plus.
		assertEquals("$14+", ((TextView) row(grid, 2).findViewById(R.id.textview_starting_at)).getText().toString());
		assertEquals(View.INVISIBLE, row(grid, 2).findViewById(R.id.imageview_coming_soon).getVisibility());
		assertEquals(View.VISIBLE, row(grid, 3).findViewById(R.id.imageview_coming_soon).getVisibility());

		// Clicking position 2 must hand the details screen that product as JSON in the product
		// extra; its id is 3.
		grid.performItemClick(null, 2, 0);
		Intent details = nextStarted(activity);
		assertEquals(ActivityProductDetails.class.getName(), details.getComponent().getClassName());
		assertEquals(3, new Product(new JSONObject(details.getStringExtra("product"))).getId());

		// below one unit of the currency the price reads "under 1"
		JSONObject cheap = new JSONObject(details.getStringExtra("product"));
		// 0.5 is below one whole unit, so the row reads Under €1 instead of a whole-unit price
		// with a plus.
		cheap.getJSONObject("PriceInfo").put("Price", 0.5);
		ArrayList<Product> list = new ArrayList<Product>();
		list.add(new Product(cheap));
		View cheapRow = new ProductAdapter(activity, list, new Currency("EUR", "Euro", "€")).getView(0, null, grid);
		assertEquals("Under €1", ((TextView) cheapRow.findViewById(R.id.textview_starting_at)).getText().toString());
	}
}
