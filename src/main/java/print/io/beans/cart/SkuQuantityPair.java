/*
 * Pairs one SKU string with a quantity. toJson turns the pair into an object with "SKU" and
 * "Quantity" keys, which ShippingPricesRequest places in its "Items" array.
 */
package print.io.beans.cart;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuQuantityPair {

    private String SKU;
    private int quantity;

    public SkuQuantityPair(final String SKU, final int quantity) {

        super();

        this.SKU = SKU;
        this.quantity = quantity;
    }

    public int getQuantity() {

        return quantity;
    }

    public String getSKU() {

        return SKU;
    }

    public void setQuantity(final int quantity) {

        this.quantity = quantity;
    }

    public void setSKU(final String SKU) {

        this.SKU = SKU;
    }

    /**
     * A null SKU leaves the "SKU" key out, because org.json removes keys put with null. A
     * JSONException is printed and the object built so far is returned.
     */
    public JSONObject toJson() {

        final JSONObject json = new JSONObject();
        try {
            json.put("SKU", SKU);
            json.put("Quantity", quantity);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
