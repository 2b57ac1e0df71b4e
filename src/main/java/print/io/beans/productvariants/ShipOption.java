/*
 * Reads one shipping choice from JSON: id, method type, name, carrier details, a nested ShipPrice
 * and the estimated business days until delivery.
 */
package print.io.beans.productvariants;

import org.json.JSONObject;

public class ShipOption {
  private String carrierLogoUrl;
  private String carrierName;
  private int daysToDelivery;
  private int id;
  private String methodType;
  private String name;
  private ShipPrice price;

  public ShipOption(JSONObject json) {
    id = json.optInt("Id");
    methodType = json.optString("MethodType");
    name = json.optString("Name");
    carrierName = json.optString("CarrierName");
    carrierLogoUrl = json.optString("CarrierLogoUrl");
    JSONObject o_price = json.optJSONObject("Price");
    // price stays null when "Price" is missing or not an object, so check getPrice before use.
    if (o_price != null) price = new ShipPrice(o_price);
    // Read from "EstBusinessDaysTilDelivery"; a missing value gives 0, as does a missing "Id"
    // above.
    daysToDelivery = json.optInt("EstBusinessDaysTilDelivery");
  }

  public String getCarrierLogoUrl() {
    return carrierLogoUrl;
  }

  public String getCarrierName() {
    return carrierName;
  }

  public int getDaysToDelivery() {
    return daysToDelivery;
  }

  public int getId() {
    return id;
  }

  public String getMethodType() {
    return methodType;
  }

  public String getName() {
    return name;
  }

  public ShipPrice getPrice() {
    return price;
  }
}
