/*
 * Wraps one product option from JSON: its name and its "Values" as Option objects sorted by
 * Option's own ordering. It keeps the source object so toString gives back the raw JSON.
 */
package print.io.beans.productvariants;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductOption {
  private JSONObject json;
  private String name;
  /**
   * Null when "Values" is absent or not an array; an empty array gives an empty list.
   */
  private ArrayList<Option> values;

  public ProductOption(JSONObject json) {
    this.json = json;
    name = json.optString("Name");

    // handle values
    JSONArray jsonValues = json.optJSONArray("Values");
    if (jsonValues != null) {
      values = new ArrayList<Option>(jsonValues.length());
      for (int i = 0; i < jsonValues.length(); i++) {
        Option opt = new Option(jsonValues.optJSONObject(i));
        values.add(opt);
      }
      Collections.sort(values);
    }
  }

  public String getName() {
    return name;
  }


  public ArrayList<Option> getValues() {
    return values;
  }

  @Override
  public String toString() {
    return json.toString();
  }
}
