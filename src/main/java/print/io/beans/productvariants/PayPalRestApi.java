/*
 * Holds the REST API proof of a PayPal payment: its state and its payment id. These are read from
 * and written back to the keys state and payment_id. toString uses Gson, so it names the second
 * field paymentId.
 */
package print.io.beans.productvariants;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class PayPalRestApi {

    private String state;
    private String paymentId;

    public PayPalRestApi(JSONObject jsonObject) {
        // Missing keys become empty strings, and toJson writes them back as such.
        this.state = jsonObject.optString("state");
        this.paymentId = jsonObject.optString("payment_id");
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getState() {
        return state;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("state", state);
            jsonObject.put("payment_id", paymentId);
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
