/*
 * Models an order. It holds ship-to and billing addresses, a list of OrderItem lines, a payment, a
 * source id, a discount code and a pre-submit flag. An order can be built from values or parsed
 * from a JSON order. toJson writes it back under the same keys it was read from, and hands each
 * nested part to that part's own toJson.
 */
package print.io.beans.productvariants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * bean for creating an order
 */
public class Order {

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////
    private boolean isPreSubmit;
    private Address billingAddress,
            shipToAddress;

    private ArrayList<OrderItem> items;

    private Payment payment;

    private String discountCode,
            sourceId;


    ///////////////////////////////////////////////////////////////////////////
    // constructors
    ///////////////////////////////////////////////////////////////////////////
    public Order(Address shipToAddress,
                 Address billingAddress,
                 ArrayList<OrderItem> items,
                 Payment payment,
                 String sourceId,
                 boolean isPreSubmit,
                 String discountCode) {
        // init
        this.shipToAddress = shipToAddress;
        // The given references are stored as they are. The items list is shared with the caller,
        // so later changes to it show up in toJson.
        this.billingAddress = billingAddress;
        this.items = items;
        this.payment = payment;
        this.sourceId = sourceId;
        this.isPreSubmit = isPreSubmit;
        this.discountCode = discountCode;
    }

    /**
     * A nested part whose key is missing stays null. The items list is always created, so a parsed
     * order never has a null item list.
     */
    public Order(JSONObject jsonOrder) {
        // init
        this.items = new ArrayList<>();

        // init: shipToAddress
        JSONObject jsonAddress = jsonOrder.optJSONObject("ShipToAddress");
        if(jsonAddress != null) {
            this.shipToAddress = new Address(jsonAddress);
        }

        // init: billingAddress
        jsonAddress = jsonOrder.optJSONObject("BillingAddress");
        if(jsonAddress != null) {
            this.billingAddress = new Address(jsonAddress);
        }

        // init: items
        JSONArray jsonArray = jsonOrder.optJSONArray("Items");
        if(jsonArray != null) {
            JSONObject jsonProduct;
            int size = jsonArray.length();
            for(int i=0;i<size;i++) {
                // init
                jsonProduct = jsonArray.optJSONObject(i);
                // Entries in Items that are not JSON objects are skipped.
                if(jsonProduct != null) {
                    // add
                    items.add(new OrderItem(jsonProduct));
                }
            }
        }

        // init: payment
        JSONObject jsonPayment = jsonOrder.optJSONObject("Payment");
        if(jsonPayment != null) {
            this.payment = new Payment(jsonPayment);
        }

        // init: misc
        sourceId = jsonOrder.optString("SourceId");
        isPreSubmit = jsonOrder.optBoolean("IsPreSubmit");
        discountCode = jsonOrder.optString("DiscountCode");
    }

    ///////////////////////////////////////////////////////////////////////////
    // public getters
    ///////////////////////////////////////////////////////////////////////////
    public Address getBillingAddress() {
        return billingAddress;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public Payment getPayment() {
        return payment;
    }

    public Address getShipToAddress() {
        return shipToAddress;
    }

    public String getSourceId() {
        return sourceId;
    }

    public boolean isPreSubmit() {
        return isPreSubmit;
    }

    /**
     * The addresses and the payment are used without null checks, so all three must be set before
     * this is called. If put throws a JSONException, the trace is printed and the partly filled
     * object is still returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ShipToAddress", shipToAddress.toJson());
            jsonObject.put("BillingAddress", billingAddress.toJson());
            jsonObject.put("Payment", payment.toJson());
            // Items is written only when the list exists. An empty list gives an empty array.
            if(items != null) {
                JSONArray jsonArray = new JSONArray();
                for(OrderItem item : items) {
                    jsonArray.put(item.toJson());
                }
                jsonObject.put("Items", jsonArray);
            }
            jsonObject.put("SourceId", sourceId);
            jsonObject.put("IsPreSubmit", isPreSubmit);
            jsonObject.put("DiscountCode", discountCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}//end class
