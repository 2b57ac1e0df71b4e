/*
 * Splits a PayPal payment result JSON into its payment, client and proof_of_payment parts, and
 * parses each part with its own class.
 */
package print.io.beans.productvariants;

import org.json.JSONObject;

public class PayPalPaymentResult {

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////
    private PayPalClient client;
    private PayPalPayment payment;
    private PayPalProofOfPayment proofOfPayment;

    /**
     * Each key must hold a JSON object. optJSONObject returns null for a missing key, and the
     * nested constructors read from their argument directly.
     */
    public PayPalPaymentResult(JSONObject jsonPaypald) {
        this.payment = new PayPalPayment(jsonPaypald.optJSONObject("payment"));
        this.client = new PayPalClient(jsonPaypald.optJSONObject("client"));
        this.proofOfPayment = new PayPalProofOfPayment(jsonPaypald.optJSONObject("proof_of_payment"));
    }

    ///////////////////////////////////////////////////////////////////////////
    // public getters
    ///////////////////////////////////////////////////////////////////////////
    public PayPalClient getClient() {
        return client;
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    public PayPalProofOfPayment getProofOfPayment() {
        return proofOfPayment;
    }

}//end class
