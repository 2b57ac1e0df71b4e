/*
 * Holds the adaptive-payment part of a PayPal proof of payment: a timestamp, an execution status,
 * an app id and a pay key, all as strings. The constructor reads snake_case keys and toJson writes
 * the same keys back, so a round trip keeps the key names. toString uses Gson reflection instead,
 * which names the output after the Java fields.
 */
package print.io.beans.productvariants;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * {@link PayPalProofOfPayment}
 * {@link PayPalPaymentResult}
 */
public class PayPalAdaptivePayment {

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////
    private String timestamp,
            paymentExecStatus,
            appId,
            payKey;

    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////
    public PayPalAdaptivePayment(JSONObject jsonObject) {
        // init
        this.timestamp = jsonObject.optString("timestamp");
        // Missing keys become empty strings. toJson then writes those empty strings instead of
        // leaving the keys out.
        this.paymentExecStatus = jsonObject.optString("payment_exec_status");
        this.appId = jsonObject.optString("app_id");
        this.payKey = jsonObject.optString("pay_key");
    }

    ///////////////////////////////////////////////////////////////////////////
    // public getters
    ///////////////////////////////////////////////////////////////////////////
    public String getAppId() {
        return appId;
    }

    public String getPayKey() {
        return payKey;
    }

    public String getPaymentExecStatus() {
        return paymentExecStatus;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * If put throws a JSONException, the trace is printed and the object built so far is returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("payment_exec_status", paymentExecStatus);
            jsonObject.put("app_id", appId);
            jsonObject.put("pay_key", payKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Uses Gson for reflection-based text output, which differs from the keys written by toJson.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}//end class
