/*
 * Holds an address read from JSON: city, country, state or province, postal code and street lines.
 * toJson writes it back under the same keys it reads.
 */
package print.io.beans.productvariants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProposedAddress {
  private String city;
  private String countryCode;
  private String postalCode;

  private String stateOrProvinceCode;
  private String[] streetLines;

  public ProposedAddress(JSONObject json) {
    city = json.optString("City");
    countryCode = json.optString("CountryCode");
    stateOrProvinceCode = json.optString("StateOrProvinceCode");
    postalCode = json.optString("PostalCode");
    // A missing or null "StreetLines" gives no street lines.
    JSONArray arr = json.optJSONArray("StreetLines");
    if (arr == null) {
      arr = new JSONArray();
    }
    // The array is sized from the JSON, so streetLines has one slot per element even if some reads
    // fail.
    streetLines = new String[arr.length()];
    for (int i = 0; i < arr.length(); i++) {
      try {
        streetLines[i] = arr.getString(i);
      } catch (JSONException e) {
        // A failed read only prints the trace; that slot stays null and parsing goes on with the
        // next line.
        e.printStackTrace();
      }
    }
  }

  public String getCity() {
    return city;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public String getStateOrProvinceCode() {
    return stateOrProvinceCode;
  }

  public String[] getStreetLines() {
    return streetLines;
  }

  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put("City", city);
      json.put("CountryCode", countryCode);
      json.put("PostalCode", postalCode);
      json.put("StateOrProvinceCode", stateOrProvinceCode);
      JSONArray arr = new JSONArray();
      for (int i = 0; i < streetLines.length; i++) {
        arr.put(streetLines[i]);
      }
      json.put("StreetLines", arr);
    } catch (JSONException e) {
      // On a JSONException the trace is printed, and the partly filled object is still returned.
      e.printStackTrace();
    }

    return json;
  }

  @Override
  public String toString() {
    // Street lines are left out of this text; use toJson or getStreetLines to see them.
    return "[City: " + city + ", " + "countryCode: " + countryCode + ", " + "postalCode: " + postalCode + ", "
        + "stateOrProvinceCode: " + stateOrProvinceCode + "]";
  }
}
