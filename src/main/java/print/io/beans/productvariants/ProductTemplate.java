/*
 * Reads a product template from JSON: its name, image URL, index and the list of Area objects it
 * contains.
 */
package print.io.beans.productvariants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductTemplate {
  private ArrayList<Area> areas;
  private String imageUrl;
  private int index;
  private String name;

  public ProductTemplate(JSONObject jo) {
    name = jo.optString("Name");
    imageUrl = jo.optString("ImageUrl");
    // A missing "Index" reads as 0, so it can't be told apart from an explicit 0.
    index = jo.optInt("Index");

    // Read areas of template
    areas = new ArrayList<Area>();
    JSONArray a_areas = jo.optJSONArray("Areas");
    if (a_areas != null) {
      int areaCount = a_areas.length();
      for (int i = 0; i < areaCount; i++) {
        JSONObject area = a_areas.optJSONObject(i);
        // Elements that are not JSON objects are skipped, so areas may be shorter than the array.
        // Because the list is created before parsing, areas is never null, even when "Areas" is
        // missing.
        if (area != null)
          areas.add(new Area(area));
      }
    }
  }

  public ArrayList<Area> getAreas() {
    return areas;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public int getIndex() {
    return index;
  }

  public String getName() {
    return name;
  }
}
