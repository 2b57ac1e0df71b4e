/*
 * Models one purchasable variant from JSON: a sorted Option list, an optional PriceInfo, the SKU,
 * a template flag and an image limit. It keeps the source JSONObject, which toString returns and
 * changeMaxImagesCountInJson edits in place, so the JSON and the parsed fields can drift apart.
 */
package print.io.beans.productvariants;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductVariant {
  private boolean hasTemplates;
  private JSONObject json;
  private int maxImages;// read from "MaxImages" in the json object
  private ArrayList<Option> options;
  private PriceInfo priceInfo;
  private String sku;

  public ProductVariant(JSONObject json) {
    this.json = json;
    options = new ArrayList<Option>();
    JSONArray a_options = json.optJSONArray("Options");
    if (a_options != null) {
      int count = a_options.length();
      for (int i = 0; i < count; i++) {
        JSONObject option = a_options.optJSONObject(i);
        if (option != null)
          options.add(new Option(option));
      }
      // Sorted by Option's natural order, so list order need not match JSON order.
      Collections.sort(options);
    }
    JSONObject o_priceInfo = json.optJSONObject("PriceInfo");
    // priceInfo stays null when "PriceInfo" is missing or not an object.
    if (o_priceInfo != null)
      priceInfo = new PriceInfo(o_priceInfo);
    sku = json.optString("Sku");
    hasTemplates = json.optBoolean("HasTemplates");
    maxImages = json.optInt("MaxImages");
  }

  public void changeMaxImagesCountInJson(int newCount) {
    try {
      // Only the stored JSON changes; the maxImages field keeps its constructor value. After
      // changeMaxImagesCountInJson(3), getMaxImages still returns the old count while toString
      // shows 3.
      json.put("MaxImages", newCount);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public int getMaxImages() {
    return maxImages;
  }

  public ArrayList<Option> getOptions() {
    return options;
  }


  public PriceInfo getPriceInfo() {
    return priceInfo;
  }

  public String getSku() {
    return sku;
  }

  public boolean isHasTemplates() {
    return hasTemplates;
  }

  @Override
  public String toString() {
    return json.toString();
  }
}
