/*
 * Parses a proof of payment that may carry an adaptive_payment part, a rest_api part, both or
 * neither.
 */
package print.io.beans.productvariants;

import org.json.JSONObject;

public class PayPalProofOfPayment {

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////
    private PayPalAdaptivePayment adaptivePayment;
    private PayPalRestApi restApi;

    /**
     * The argument itself must be non-null. Only the two nested parts are allowed to be absent.
     */
    public PayPalProofOfPayment(JSONObject jsonProofOfPayment) {
        JSONObject jsonObject;
        // init: adaptive_payment
        jsonObject = jsonProofOfPayment.optJSONObject("adaptive_payment");
        // An absent part leaves its field null, so getAdaptivePayment and getRestApi can each
        // return null and callers must check.
        if(jsonObject != null) {
            this.adaptivePayment = new PayPalAdaptivePayment(jsonObject);
        }
        // init: rest_api
        jsonObject = jsonProofOfPayment.optJSONObject("rest_api");
        if(jsonObject != null) {
            this.restApi = new PayPalRestApi(jsonObject);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // public getters
    ///////////////////////////////////////////////////////////////////////////
    public PayPalAdaptivePayment getAdaptivePayment() {
        return adaptivePayment;
    }

    public PayPalRestApi getRestApi() {
        return restApi;
    }

}//end class
