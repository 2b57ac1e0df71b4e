/*
 * Checks that the product-variant beans read hand-written JSON the way the app expects. Each test
 * builds a bean straight from a JSONObject, then asserts on its getters, its derived values, or
 * the JSON and text it writes back. Together the cases fix option ordering, type matching, width
 * and height from corner coordinates, dropping of malformed list entries, and defaults for missing
 * or null fields. Runs under Robolectric, which supplies the Android framework classes on the JVM.
 */
package print.io.beans.productvariants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductVariantBeansTest {

	@Test
	public void optionsSortByValueThenNameWithUnsortedLast() throws Exception {
		// The SortValues are B=2, Z none, X=1, Y=0 and A=2. The expected XABYZ puts X (1) first,
		// then A and B (both 2, tied and ordered by name), then Y and Z. So a SortValue of 0
		// counts the same as a missing one, and those options follow all the sorted ones, ordered
		// by name.
		ProductVariant variant = new ProductVariant(new JSONObject("{\"Options\":[{\"Name\":\"B\",\"SortValue\":2},{\"Name\":\"Z\"},"
				+ "{\"Name\":\"X\",\"SortValue\":1},{\"Name\":\"Y\",\"SortValue\":0},{\"Name\":\"A\",\"SortValue\":2}]}"));
		StringBuilder names = new StringBuilder();
		for (Option option : variant.getOptions()) {
			names.append(option.getName());
		}
		assertEquals("XABYZ", names.toString());
	}

	@Test
	public void buildInfoTypesAndSizes() throws Exception {
		// Width and height are differences of the corners: 160 - 10 = 150 and 110 - 10 = 100. The
		// lines below show that the type name matches regardless of case, and that an unknown name
		// such as photo gives null rather than an error.
		ProductBuildInfo info = new ProductBuildInfo(new JSONObject("{\"Type\":\"Image\",\"X1\":10,\"X2\":160,\"Y1\":10,\"Y2\":110}"));
		assertEquals(ProductBuildInfo.ProductBuildInfoType.IMAGE, info.getType());
		assertEquals(150, info.getWidth());
		assertEquals(100, info.getHeight());
		assertEquals(ProductBuildInfo.ProductBuildInfoType.DESIGN, new ProductBuildInfo(new JSONObject("{\"Type\":\"DESIGN\"}")).getType());
		assertEquals(ProductBuildInfo.ProductBuildInfoType.TEXT, new ProductBuildInfo(new JSONObject("{\"Type\":\"text\"}")).getType());
		assertNull(new ProductBuildInfo(new JSONObject("{\"Type\":\"photo\"}")).getType());
	}

	@Test
	public void orderResultReadsErrorsOnlyWhenItHadError() throws Exception {
		// The Errors array holds a non-object entry (3) between two objects; the expected size of
		// 2 shows such entries are dropped.
		String errors = "\"Errors\":[{\"ErrorMessage\":\"Bad zip\",\"PropertyName\":\"Zip\",\"AttemptedValue\":\"x\"},3,{\"ErrorMessage\":\"No city\"}]";
		OrderResult failed = new OrderResult(new JSONObject("{\"Id\":\"o1\",\"HadError\":true," + errors + "}"));
		assertEquals(2, failed.getErrors().size());
		assertEquals("Bad zip Zip x", failed.getErrors().get(0).getErrorMessage() + " " + failed.getErrors().get(0).getPropertyName() + " "
				+ failed.getErrors().get(0).getAttemptedValue());
		// The second error has no PropertyName, which reads as an empty string, not null.
		assertEquals("", failed.getErrors().get(1).getPropertyName());
		// Same Errors array but no HadError: the flag defaults to false and Errors is then not
		// read at all, so getErrors is null.
		OrderResult placed = new OrderResult(new JSONObject("{\"Id\":\"o2\"," + errors + "}"));
		assertFalse(placed.isHadError());
		assertNull(placed.getErrors());
	}

	@Test
	public void proposedAddressReadsWithOrWithoutStreetLines() throws Exception {
		// toJson writes StreetLines back with both lines in order. A missing key gives an empty
		// array from the getter, and an explicit JSON null is written back as [].
		ProposedAddress address = new ProposedAddress(new JSONObject("{\"City\":\"Austin\",\"StreetLines\":[\"1 Main St\",\"Apt 2\"]}"));
		assertEquals("[\"1 Main St\",\"Apt 2\"]", address.toJson().getJSONArray("StreetLines").toString());
		assertEquals(0, new ProposedAddress(new JSONObject("{\"City\":\"Austin\"}")).getStreetLines().length);
		assertEquals("[]", new ProposedAddress(new JSONObject("{\"City\":\"Austin\",\"StreetLines\":null}")).toJson().getJSONArray("StreetLines").toString());
	}

	@Test
	public void payPalBeansWriteTheKeysTheyRead() throws Exception {
		// Each PayPal bean is read from its snake_case keys and must write the same keys back
		// through toJson; comparing whole strings also fixes the key order.
		JSONObject adaptive = new JSONObject("{\"timestamp\":\"t\",\"payment_exec_status\":\"COMPLETED\",\"app_id\":\"a\",\"pay_key\":\"k\"}");
		JSONObject rest = new JSONObject("{\"state\":\"approved\",\"payment_id\":\"PAY-1\"}");
		JSONObject client = new JSONObject("{\"platform\":\"Android\",\"paypal_sdk_version\":\"2\",\"product_name\":\"SDK\",\"environment\":\"sandbox\"}");
		JSONObject payment = new JSONObject("{\"short_description\":\"Mug\",\"amount\":14.99,\"currency_code\":\"USD\"}");
		PayPalPaymentResult result = new PayPalPaymentResult(new JSONObject().put("payment", payment).put("client", client)
				.put("proof_of_payment", new JSONObject().put("adaptive_payment", adaptive).put("rest_api", rest)));
		assertEquals(adaptive.toString(), result.getProofOfPayment().getAdaptivePayment().toJson().toString());
		assertEquals(rest.toString(), result.getProofOfPayment().getRestApi().toJson().toString());
		assertEquals(client.toString(), result.getClient().toJson().toString());
		assertEquals(payment.toString(), result.getPayment().toJson().toString());
		// toString uses camelCase field names instead of the JSON keys, e.g. payment_id becomes
		// paymentId.
		assertEquals("{\"state\":\"approved\",\"paymentId\":\"PAY-1\"}", result.getProofOfPayment().getRestApi().toString());
		assertEquals("{\"platform\":\"Android\",\"payPalSDKVersion\":\"2\",\"productName\":\"SDK\",\"environment\":\"sandbox\"}", result.getClient().toString());
		assertEquals("{\"timestamp\":\"t\",\"paymentExecStatus\":\"COMPLETED\",\"appId\":\"a\",\"payKey\":\"k\"}",
				result.getProofOfPayment().getAdaptivePayment().toString());
		// In the text form of the payment, currencyCode comes before amount, unlike the input.
		assertEquals("{\"shortDescription\":\"Mug\",\"currencyCode\":\"USD\",\"amount\":14.99}", result.getPayment().toString());
		// A payment with only a description writes back only that key, so an absent amount and
		// currency are left out rather than written as defaults.
		assertEquals("{\"short_description\":\"Mug\"}", new PayPalPayment(new JSONObject("{\"short_description\":\"Mug\"}")).toJson().toString());
	}
}
