/*
 * Tests the JSON-backed beans: states read from a raw resource, products with their images,
 * minimum sizes and categories, and the merging of variant options into drop-downs. rawAs lets any
 * JSON text stand in for the raw resource, so bad or partial input can be fed to the state loader.
 */
package print.io.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {

	/** A context whose raw resources all read as the given text. */
	private Context rawAs(String text) {
		Context app = RuntimeEnvironment.getApplication();
		// openRawResource is overridden so that every raw id reads the given text.
		Resources resources = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(), app.getResources().getConfiguration()) {
			@Override
			public InputStream openRawResource(int id) {
				return new ByteArrayInputStream(text.getBytes());
			}
		};
		// The wrapper hands out those resources while everything else comes from the application.
		return new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return resources;
			}
		};
	}

	@Test
	public void statesLoadFromRawResourceSkippingNonObjects() {
		ArrayList<State> states = State.loadStates(RuntimeEnvironment.getApplication());
		assertEquals(64, states.size());
		assertEquals("Alabama AL 0", states.get(0).getName() + " " + states.get(0).getCode() + " " + states.get(0).getCount());
		assertEquals("Yukon", states.get(63).getName());
		// The real list runs from index 0 to 50 with US entries, then switches to non-US ones at
		// 51.
		assertTrue(states.get(50).isAmerica());
		assertFalse(states.get(51).isAmerica());

		// The numbers, strings and null in the array are skipped, and an object without a name is
		// still kept.
		states = State.loadStates(rawAs("{\"States\":[{\"name\":\"Ohio\",\"abbr\":\"OH\",\"count\":35},7,\"x\",null,{\"abbr\":\"ON\",\"count\":59}]}"));
		assertEquals(2, states.size());
		assertEquals("ON", states.get(1).getCode());
		// Both a missing States key and unparseable text give null rather than an empty list.
		assertNull(State.loadStates(rawAs("{\"Countries\":[]}")));
		assertNull(State.loadStates(rawAs("not json")));
	}

	@Test
	public void stateFromJsonStringFallsBackToAlabama() {
		State ontario = State.fromJsonString(new State("Ontario", "ON", 59).toString());
		assertEquals("Ontario ON 59", ontario.getName() + " " + ontario.getCode() + " " + ontario.getCount());
		assertFalse(ontario.isAmerica());
		// Null, empty, an array and truncated JSON all fall back to Alabama.
		for (String input : new String[] { null, "", "[1,2]", "{\"count\":" }) {
			State state = State.fromJsonString(input);
			assertEquals("AL", state.getCode());
			assertTrue(state.isAmerica());
		}
	}

	@Test
	public void productReadsImagesMinimumSizesAndCategories() throws Exception {
		Product product = new Product(new JSONObject("{\"Id\":7,\"Name\":\"Canvas\",\"MinWidth\":800,"
				+ "\"Images\":[{\"Url\":\"f1\",\"ImageTypes\":[\"AppFeatured\"]},{\"Url\":\"g\",\"ImageTypes\":[\"Other\",\"appgrid\"]},"
				+ "{\"Url\":\"f2\",\"ImageTypes\":[\"APPFEATURED\"]},{\"Url\":\"o\",\"ImageTypes\":[]}],"
				+ "\"Categories\":[{\"Id\":4,\"Name\":\"Home Decor\"},{\"Id\":8,\"Name\":\"Prints\"}],"
				+ "\"PriceInfo\":{\"Price\":29.99,\"CurrencyCode\":\"USD\",\"FormattedPrice\":\"$29.99\"},\"RetailPrice\":{}}"));
		// Both f1 and f2 are tagged AppFeatured in differing case, and the later one, f2, wins.
		assertEquals("f2", product.getImage());
		// appgrid matches whatever its case and wherever it sits among the image's types.
		assertEquals("g", product.getGridImage());
		assertEquals(800, product.getMinWidth());
		// MinHeight is absent, so it defaults to 1024.
		assertEquals(1024, product.getMinHeight());
		assertEquals(2, product.getCategoryArray().length);
		assertEquals(Product.Category.PRINTS, product.getCategoryArray()[1].getId());
		assertEquals("Prints", product.getCategoryArray()[1].getName());

		product = new Product(new JSONObject("{\"MinHeight\":0,\"PriceInfo\":{},\"RetailPrice\":{}}"));
		// A missing MinWidth and a MinHeight of 0 both give 1024.
		assertEquals(1024, product.getMinWidth());
		assertEquals(1024, product.getMinHeight());
		assertNull(product.getImage());
		assertNull(product.getCategoryArray());
	}

	@Test
	public void variantDropDownsMergeNamesIgnoringCase() throws Exception {
		ProductVariants variants = new ProductVariants(new JSONObject("{\"ProductVariants\":["
				+ "{\"Options\":[{\"Name\":\"Size\",\"Value\":\"8x10\",\"SortValue\":1},{\"Name\":\"Color\",\"Value\":\"Black\",\"SortValue\":2}]},"
				+ "{\"Options\":[{\"Name\":\"SIZE\",\"Value\":\"11x14\",\"SortValue\":1},{\"Name\":\"color\",\"Value\":\"Black\",\"SortValue\":2},"
				+ "{\"Name\":\"Frame\",\"Value\":\"Wood\",\"SortValue\":3}]},"
				+ "{\"Options\":[{\"Name\":\"size\",\"Value\":\"8x10\",\"SortValue\":1}]}]}"));
		StringBuilder dropDowns = new StringBuilder();
		for (ProductVariants.DropDownData data : variants.getData()) {
			dropDowns.append(data.getName()).append(data.getValues());
		}
		// Names are merged ignoring case with the first spelling kept, and duplicate values are
		// kept once, in the order first seen.
		assertEquals("Size[8x10, 11x14]Color[Black]Frame[Wood]", dropDowns.toString());
		// This is the option count of the longest variant, which has three.
		assertEquals(3, variants.getMaxVariants());
	}
}
