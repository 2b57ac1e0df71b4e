/*
 * Groups a set of SKUs with the shipping options available for them, both read from JSON arrays;
 * each ShipOption parses its own price.
 */
package print.io.beans.productvariants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShipItem {
  private ArrayList<ShipOption> shipOptions;
  private ArrayList<String> skus;

  public ShipItem(JSONObject json) {
    // extract SKUs
    skus = new ArrayList<String>();
    JSONArray a_skus = json.optJSONArray("SKUs");
    if (a_skus != null) {
      int count = a_skus.length();
      for (int i = 0; i < count; i++) {
        String sku = a_skus.optString(i);
        // optString gives an empty string for missing entries, and those empty SKUs are dropped.
        if (!sku.equals("")) skus.add(sku);
      }
    }

    // extract ShipOptions
    shipOptions = new ArrayList<ShipOption>();
    JSONArray a_shipOptions = json.optJSONArray("ShipOptions");
    if (a_shipOptions != null) {
      int count = a_shipOptions.length();
      for (int i = 0; i < count; i++) {
        JSONObject shipOption = a_shipOptions.optJSONObject(i);
        // Non-object elements are skipped. Both lists are always created, so the getters return
        // empty lists rather than null when a key is missing.
        if (shipOption != null) shipOptions.add(new ShipOption(shipOption));
      }
    }
  }

  public ArrayList<ShipOption> getShipOptions() {
    return shipOptions;
  }

  public ArrayList<String> getSkus() {
    return skus;
  }
}
