/*
 * Holds the payment part of a PayPal result: a short description, an amount and a currency code.
 * toJson writes them back under the keys they were read from. toString uses Gson and the Java
 * field names instead.
 */
package print.io.beans.productvariants;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * {@link PayPalPaymentResult}
 */
public class PayPalPayment {

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////
    private String shortDescription,
            currencyCode;

    private double amount;

    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////
    public PayPalPayment(JSONObject jsonObject) {
        this.shortDescription = jsonObject.optString("short_description");
        // optDouble with no default gives NaN when amount is missing or not numeric. PriceInfo
        // differs here, because it defaults to 0.
        this.amount = jsonObject.optDouble("amount");
        this.currencyCode = jsonObject.optString("currency_code");
    }

    ///////////////////////////////////////////////////////////////////////////
    // public getters
    ///////////////////////////////////////////////////////////////////////////
    public double getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("short_description", shortDescription);
            // A NaN amount makes put throw a JSONException. The catch below handles it, and
            // currency_code is then left out of the result.
            jsonObject.put("amount", amount);
            jsonObject.put("currency_code", currencyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}//end class
