/*
 * Collects a ship-to postal code, country and state, a currency and language code, and a list of
 * SKU and quantity pairs. toJson turns them into an org.json object with capitalised keys. Each
 * item is serialised by SkuQuantityPair.toJson into an "Items" array.
 */
package print.io.beans.cart;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingPricesRequest {

	private String shipToPostalCode;

	private String shipToCountry;

	private String shipToState;

	private String currencyCode; // The payment currency to be used for this transaction

	private String languageCode; // The language to be used for this transaction

	/**
	 * Stored by reference from the constructor or setItems, so the caller's later changes to the
	 * list appear in toJson output.
	 */
	private ArrayList<SkuQuantityPair> items;

	public ShippingPricesRequest(final String shipToPostalCode, final String shipToCountry, final String shipToState, final String currencyCode, final String languageCode,
	                             final ArrayList<SkuQuantityPair> items) {

		super();

		this.shipToPostalCode = shipToPostalCode;
		this.shipToCountry = shipToCountry;
		this.shipToState = shipToState;
		this.currencyCode = currencyCode;
		this.languageCode = languageCode;
		this.items = items;
	}

	public String getCurrencyCode() {

		return currencyCode;
	}

	public ArrayList<SkuQuantityPair> getItems() {

		return items;
	}

	public String getLanguageCode() {

		return languageCode;
	}

	public String getShipToCountry() {

		return shipToCountry;
	}

	public String getShipToPostalCode() {

		return shipToPostalCode;
	}

	public String getShipToState() {

		return shipToState;
	}

	public void setCurrencyCode(final String currencyCode) {

		this.currencyCode = currencyCode;
	}

	public void setItems(final ArrayList<SkuQuantityPair> items) {

		this.items = items;
	}

	public void setLanguageCode(final String languageCode) {

		this.languageCode = languageCode;
	}

	public void setShipToCountry(final String shipToCountry) {

		this.shipToCountry = shipToCountry;
	}

	public void setShipToPostalCode(final String shipToPostalCode) {

		this.shipToPostalCode = shipToPostalCode;
	}

	public void setShipToState(final String shipToState) {

		this.shipToState = shipToState;
	}

	/**
	 * Builds a new JSONObject on each call. With org.json, putting a null value removes the key,
	 * so any null field is simply absent from the result. A JSONException is printed and the
	 * partly filled object is still returned.
	 */
	public JSONObject toJson() {

		final JSONObject json = new JSONObject();
		try {
			json.put("ShipToPostalCode", shipToPostalCode);
			json.put("ShipToCountry", shipToCountry);
			json.put("ShipToState", shipToState);
			json.put("CurrencyCode", currencyCode);
			json.put("LanguageCode", languageCode);

			final JSONArray itemsJsonArray = new JSONArray();
			// Requires a non-null items list. An empty list produces an empty "Items" array.
			for (final SkuQuantityPair item : items) {
				itemsJsonArray.put(item.toJson());
			}
			json.put("Items", itemsJsonArray);
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
