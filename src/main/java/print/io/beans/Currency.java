/*
 * Holds a currency's code, name and symbol, read from an API JSON object with capitalised keys or,
 * through Gson, from the lower-case field names that toString writes; format puts the symbol
 * before an amount that is already formatted.
 */
package print.io.beans;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONObject;

public class Currency {

	private String code;
	private String name;
	private String symbol;

	public Currency(String code, String name, String symbol) {
		this.code = code;
		this.name = name;
		this.symbol = symbol;
	}

	public Currency(JSONObject json) {
		// Missing keys give empty strings, because optString defaults to them, so format then
		// returns the amount alone.
		this(json.optString("Code"), json.optString("Name"), json.optString("Symbol"));
	}

	/**
	 * Empty or unreadable input gives the US dollar.
	 */
	public static Currency fromJsonString(String json) {
		Currency currency = null;
		if (json != null && !json.equals("")) {
			try {
				currency = new Gson().fromJson(json, Currency.class);
			} catch (JsonSyntaxException e) {
				currency = null;
			}
		}
		return currency != null ? currency : new Currency("USD", "US Dollar", "$");
	}

	/** The symbol followed by the amount, e.g. "$12". */
	public String format(String amount) {
		return symbol + amount;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getSymbol() {
		return symbol;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
