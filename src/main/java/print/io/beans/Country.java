/*
 * Holds a country with its currency, built either from an API JSON object with capitalised keys or
 * through Gson from the lower-case field names that toString writes. A string from toString
 * therefore reads back through fromJsonString.
 */
package print.io.beans;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

public class Country {

	private String name;
	private String code;
	private Currency currency;

	public Country(String name, String code, Currency currency) {
		this.name = name;
		this.code = code;
		this.currency = currency;
	}

	public Country(JSONObject json) {
		this(json.optString("Name"), json.optString("Code"), new Currency(json.optJSONObject("Currency")));
	}

	/**
	 * Empty or unreadable input gives the United States.
	 */
	public static Country fromJsonString(String json) {
		Country country = null;
		if (json != null && !json.equals("")) {
			try {
				// Gson can return null without throwing, and the check below turns that into the
				// default too.
				country = new Gson().fromJson(json, Country.class);
			} catch (JsonSyntaxException e) {
				country = null;
			}
		}
		return country != null ? country : new Country("United States", "US", Currency.fromJsonString(""));
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public Currency getCurrency() {
		return currency;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
