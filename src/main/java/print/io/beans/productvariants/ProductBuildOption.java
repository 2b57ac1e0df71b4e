/*
 * Reads one selectable build option from JSON: its name, image URL and default flag, plus a list
 * of ProductBuildInfoSpace objects, one per element of "Spaces", each holding that space's layers.
 */
package print.io.beans.productvariants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductBuildOption {
  private String name;
  private String imageUrl;
  private boolean isDefault;
  /**
   * Null when "Spaces" is missing or not an array; otherwise one entry per element, in array
   * order.
   */
  private ArrayList<ProductBuildInfoSpace> productBuildInfoSpaces;

  public ProductBuildOption(JSONObject json) {
    // A missing "Name" or "ImageUrl" becomes an empty string, and a missing "IsDefault" becomes
    // false.
    name = json.optString("Name");
    imageUrl = json.optString("ImageUrl");
    isDefault = json.optBoolean("IsDefault");
    JSONArray arr = json.optJSONArray("Spaces");
    if (arr != null) {
      productBuildInfoSpaces = new ArrayList<ProductBuildInfoSpace>(arr.length());
      for (int i = 0; i < arr.length(); i++) {
        ProductBuildInfoSpace pbi = new ProductBuildInfoSpace(arr.optJSONObject(i));
        productBuildInfoSpaces.add(pbi);
      }
    }
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getName() {
    return name;
  }

  public ArrayList<ProductBuildInfoSpace> getProductBuildInfoSpaces() {
    return productBuildInfoSpaces;
  }

  public boolean isDefault() {
    return isDefault;
  }
}
