/*
 * Builds the layer list for one space from its "Layers" JSON array; ProductBuildOption creates one
 * of these per element of its "Spaces" array.
 */
package print.io.beans.productvariants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductBuildInfoSpace {
  /**
   * Stays null when "Layers" is missing or not an array, so callers of getProductBuildInfos must
   * handle null.
   */
  private ArrayList<ProductBuildInfo> productBuildInfos;

  public ProductBuildInfoSpace(JSONObject json) {
    // extract layers
    JSONArray arr = json.optJSONArray("Layers");
    if (arr != null) {
      productBuildInfos = new ArrayList<ProductBuildInfo>(arr.length());
      for (int i = 0; i < arr.length(); i++) {
        ProductBuildInfo pbi = new ProductBuildInfo(arr.optJSONObject(i));
        productBuildInfos.add(pbi);
      }
    }
  }

  public ArrayList<ProductBuildInfo> getProductBuildInfos() {
    return productBuildInfos;
  }
}
