/*
 * Describes the client side of a PayPal payment result: platform, SDK version, product name and
 * environment, all read as strings. The constructor and toJson use the same snake_case keys, so a
 * round trip keeps the names. toString goes through Gson, which uses the Java field names such as
 * payPalSDKVersion.
 */
package print.io.beans.productvariants;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * {@link PayPalPaymentResult}
 */
public class PayPalClient {

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////
    private String platform,
            payPalSDKVersion,
            productName,
            environment;

    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////
    public PayPalClient(JSONObject jsonObject) {
        // The argument must not be null. PayPalPaymentResult passes in whatever optJSONObject
        // returned for "client".
        this.platform = jsonObject.optString("platform");
        this.payPalSDKVersion = jsonObject.optString("paypal_sdk_version");
        this.productName = jsonObject.optString("product_name");
        this.environment = jsonObject.optString("environment");
    }

    ///////////////////////////////////////////////////////////////////////////
    // public getters
    ///////////////////////////////////////////////////////////////////////////
    public String getEnvironment() {
        return environment;
    }

    public String getPayPalSDKVersion() {
        return payPalSDKVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * If put throws a JSONException, the trace is printed and the object built so far is returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", platform);
            jsonObject.put("paypal_sdk_version", payPalSDKVersion);
            jsonObject.put("product_name", productName);
            jsonObject.put("environment", environment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The text output comes from Gson, not from toJson.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}//end class
