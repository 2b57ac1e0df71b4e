/*
 * Describes one order line: a SKU, a quantity, a shipping carrier method id and the images
 * attached to it. A line can be built from values or parsed from JSON. toJson writes the same keys
 * back and calls toJson on each Image. The shipping method is the only field that can change after
 * construction, through its setter.
 */
package print.io.beans.productvariants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link Order}
 */
public class OrderItem {

    ///////////////////////////////////////////////////////////////////////////
    // variables
    ///////////////////////////////////////////////////////////////////////////
    private ArrayList<Image> images;

    private int quantity,
            shipCarrierMethodId;

    private String sku;


    ///////////////////////////////////////////////////////////////////////////
    // constructors
    ///////////////////////////////////////////////////////////////////////////
    public OrderItem(int quantity,
                     String sku,
                     int shipCarrierMethodId,
                     ArrayList<Image> images) {
        // init
        this.quantity = quantity;
        this.sku = sku;
        this.shipCarrierMethodId = shipCarrierMethodId;
        // The caller's list is kept, not copied. If it is null, toJson leaves out the Images key.
        this.images = images;
    }

    public OrderItem(JSONObject jsonItem) {
        // init
        this.quantity = jsonItem.optInt("Quantity");
        this.sku = jsonItem.optString("SKU");
        this.shipCarrierMethodId = jsonItem.optInt("ShipCarrierMethodId");

        // init: images
        this.images = new ArrayList<>();
        JSONArray jsonArray = jsonItem.optJSONArray("Images");
        if(jsonArray != null) {
            JSONObject jsonImage;
            int size = jsonArray.length();
            for(int i=0;i<size;i++) {
                // init
                jsonImage = jsonArray.optJSONObject(i);
                // Image entries that are not JSON objects are skipped.
                if(jsonImage != null) {
                    // add
                    images.add(new Image(jsonImage));
                }
            }
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // public getters
    ///////////////////////////////////////////////////////////////////////////
    public ArrayList<Image> getImages() {
        return images;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getShipCarrierMethodId() {
        return shipCarrierMethodId;
    }

    public String getSku() {
        return sku;
    }

    public void setShipCarrierMethodId(int shipCarrierMethodId) {
        this.shipCarrierMethodId = shipCarrierMethodId;
    }

    /**
     * If put throws a JSONException, the trace is printed and whatever was put so far is returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Quantity", quantity);
            jsonObject.put("SKU", sku);
            jsonObject.put("ShipCarrierMethodId", shipCarrierMethodId);
            if(images != null) {
                JSONArray jsonArray = new JSONArray();
                for(Image i : images) {
                    jsonArray.put(i.toJson());
                }
                jsonObject.put("Images", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}//end class
