/*
 * Holds a shipping price read from JSON and lets it travel through Android Parcels. The JSON
 * constructor and the private Parcel constructor fill the same five fields, and writeToParcel
 * writes them in the exact order the Parcel constructor reads them back.
 */
package print.io.beans.productvariants;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ShipPrice implements Parcelable {

  /**
   * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
   */
  public static final Parcelable.Creator<ShipPrice> CREATOR = new Parcelable.Creator<ShipPrice>() {
    @Override
    public ShipPrice createFromParcel(Parcel parcel) {
      return new ShipPrice(parcel);
    }

    @Override
    public ShipPrice[] newArray(int size) {
      return new ShipPrice[size];
    }
  };
  private String currencyCode;
  private int currencyDigits;
  private String currencyFormat;
  private String formattedPrice;
  private double price;

  /**
   * Reads must follow writeToParcel's order exactly: currencyFormat, currencyDigits,
   * formattedPrice, currencyCode, price. Reordering either side mixes the values up.
   */
  private ShipPrice(Parcel parcel) {
    currencyFormat = parcel.readString();
    currencyDigits = parcel.readInt();
    formattedPrice = parcel.readString();
    currencyCode = parcel.readString();
    price = parcel.readDouble();
  }

  public ShipPrice(JSONObject json) {
    currencyFormat = json.optString("CurrencyFormat");
    currencyDigits = json.optInt("CurrencyDigits");
    formattedPrice = json.optString("FormattedPrice");
    currencyCode = json.optString("CurrencyCode");
    // optDouble gives NaN when "Price" is missing or not numeric, so price may be NaN rather than
    // 0.
    price = json.optDouble("Price");
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no special objects such as file descriptors.
    return 0;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }

  public int getCurrencyDigits() {
    return currencyDigits;
  }

  public String getCurrencyFormat() {
    return currencyFormat;
  }

  public String getFormattedPrice() {
    return formattedPrice;
  }

  public double getPrice() {
    return price;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(currencyFormat);
    dest.writeInt(currencyDigits);
    dest.writeString(formattedPrice);
    dest.writeString(currencyCode);
    dest.writeDouble(price);
  }
}
