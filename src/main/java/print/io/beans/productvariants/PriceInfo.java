/*
 * Reads a price from JSON as a number, together with its currency code and a preformatted text,
 * and exposes them through getters.
 */
package print.io.beans.productvariants;

import org.json.JSONObject;

public class PriceInfo {

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////
    private String currencyCode,
            formattedPrice;

    private double price;

    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////
    public PriceInfo(JSONObject jsonObject) {
        // The explicit default makes a missing or non-numeric Price read as 0.0 rather than NaN.
        // FormattedPrice is taken as given and is not derived from price.
        this.price = jsonObject.optDouble("Price", 0.00d);
        this.currencyCode = jsonObject.optString("CurrencyCode");
        this.formattedPrice = jsonObject.optString("FormattedPrice");
    }

    ///////////////////////////////////////////////////////////////////////////
    // public getters
    ///////////////////////////////////////////////////////////////////////////
    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public double getPrice() {
        return price;
    }

}//end class
