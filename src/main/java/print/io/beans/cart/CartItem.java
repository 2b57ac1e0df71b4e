/*
 * Holds one cart entry: the product, its price and quantity, customisation strings, a color choice
 * and the selected photos. It is passed between Android components as a Parcelable. writeToParcel
 * and the private Parcel constructor must handle the same fields in the same order, and each list
 * goes out as its size followed by its strings. CREATOR rebuilds items through that private
 * constructor. toString renders the whole object as JSON with Gson.
 */
package print.io.beans.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.Gson;

public class CartItem implements Parcelable {

	/**
	 * Returns the same CREATOR instance the Parcelable framework looks up, for code that wants it
	 * through a method.
	 */
	public static Parcelable.Creator<CartItem> getCreator() {

		return CREATOR;
	}

	/**
	 * Android finds this public static field by the name CREATOR when unparceling.
	 * createFromParcel delegates to the private Parcel constructor, and newArray allocates a typed
	 * array of the requested length.
	 */
	public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {

		public CartItem createFromParcel(Parcel in) {

			return new CartItem(in);
		}

		public CartItem[] newArray(int size) {

			return new CartItem[size];
		}
	};

	private int productId;
	private String productName;
	private String productImage;
	private String productImageBack;
	private int quantity;
	private double price;
	/**
	 * Sent through a Parcel as a count followed by that many strings, so it must be non-null when
	 * writeToParcel runs.
	 */
	private ArrayList<String> customizeProductStringArray;
	private String productString;
	private String productVariantString;

	/***************************** Configuration related information ****************** */
	private int selectedColor = -2;
	/**
	 * Both constructors overwrite this default and the one on selectedColor: the public one with
	 * its colorType and selectedColorInt arguments, the Parcel one with the parceled values.
	 */
	private int selectedColorType = -1;
	/**
	 * The public constructor does not set these two lists. They are filled by their setters or by
	 * the Parcel constructor, which always builds non-null lists.
	 */
	private ArrayList<String> selectedPhotosNames;
	private ArrayList<String> selectedPhotosJson;
	private int productType;

	/**
	 * Stores the given customisation list reference directly, so later changes by the caller show
	 * up in this item. The selected photo lists stay null until their setters are called.
	 */
	public CartItem(int productId, String productName, String productImage, String productImageBack, int quantity, double price, ArrayList<String> customizeProductStringArray, String productString,
	                String productVariantString, int selectedColorInt, int colorType, int productType) {

		super();
		this.productId = productId;
		this.productName = productName;
		this.productImage = productImage;
		this.productImageBack = productImageBack;
		this.quantity = quantity;
		this.price = price;
		this.customizeProductStringArray = customizeProductStringArray;
		this.productString = productString;
		this.productVariantString = productVariantString;
		selectedColor = selectedColorInt;
		selectedColorType = colorType;
		this.productType = productType;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; reordering either side makes
	 * every later field read the wrong bytes. Each list is rebuilt as a new ArrayList, and a size
	 * of 0 gives an empty list.
	 */
	private CartItem(Parcel in) {

		super();
		productId = in.readInt();
		productName = in.readString();
		productImage = in.readString();
		productImageBack = in.readString();
		quantity = in.readInt();
		price = in.readDouble();

		// The size prefix tells the loop how many strings follow. The same variable is reused for
		// the two photo lists below.
		int size = in.readInt();
		customizeProductStringArray = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			customizeProductStringArray.add(in.readString());
		}
		productString = in.readString();
		productVariantString = in.readString();
		selectedColor = in.readInt();
		selectedColorType = in.readInt();

		size = in.readInt();
		selectedPhotosNames = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			selectedPhotosNames.add(in.readString());
		}

		size = in.readInt();
		selectedPhotosJson = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			selectedPhotosJson.add(in.readString());
		}
		productType = in.readInt();
	}

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {

		return 0;
	}

	public ArrayList<String> getCustomizeProductStringArray() {

		return customizeProductStringArray;
	}

	public double getPrice() {

		return price;
	}

	public int getProductId() {

		return productId;
	}

	public String getProductImage() {

		return productImage;
	}

	public String getProductImageBack() {

		return productImageBack;
	}

	public String getProductName() {

		return productName;
	}

	public String getProductString() {

		return productString;
	}

	public int getProductType() {

		return productType;
	}

	public String getProductVariantString() {

		return productVariantString;
	}

	public int getQuantity() {

		return quantity;
	}

	public int getSelectedColor() {

		return selectedColor;
	}

	public int getSelectedColorType() {

		return selectedColorType;
	}

	public ArrayList<String> getSelectedPhotosJson() {

		return selectedPhotosJson;
	}

	public ArrayList<String> getSelectedPhotosNames() {

		return selectedPhotosNames;
	}

	/**
	 * Adds one with no upper limit.
	 */
	public void incrementQuantity() {

		quantity++;
	}

	public void setCustomizeProductStringArray(ArrayList<String> customizeProductStringArray) {

		this.customizeProductStringArray = customizeProductStringArray;
	}

	public void setPrice(double price) {

		this.price = price;
	}

	public void setProductId(int productId) {

		this.productId = productId;
	}

	public void setProductString(String productString) {

		this.productString = productString;
	}

	public void setProductType(int productType) {

		this.productType = productType;
	}

	public void setProductVariantString(String productVariantString) {

		this.productVariantString = productVariantString;
	}

	public void setQuantity(int quantity) {

		this.quantity = quantity;
	}

	public void setSelectedColor(int selectedColor) {

		this.selectedColor = selectedColor;
	}

	public void setSelectedColorType(int selectedColorType) {

		this.selectedColorType = selectedColorType;
	}

	public void setSelectedPhotosJson(ArrayList<String> selectedPhotosJson) {

		this.selectedPhotosJson = selectedPhotosJson;
	}

	public void setSelectedPhotosNames(ArrayList<String> selectedPhotosNames) {

		this.selectedPhotosNames = selectedPhotosNames;
	}

	@Override
	public String toString() {

		// A new Gson instance serialises every field, including the lists, on each call.
		return new Gson().toJson(this);
	}

	/**
	 * The write order must mirror the Parcel constructor. For example, an item with two
	 * customisation strings writes productId, productName, productImage, productImageBack,
	 * quantity, price, then 2 and both strings, then productString, and so on down to productType.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(productId);
		dest.writeString(productName);
		dest.writeString(productImage);
		dest.writeString(productImageBack);
		dest.writeInt(quantity);
		dest.writeDouble(price);

		// Writing the count first lets the reader know how many strings to read back. This calls
		// size(), so the list must not be null.
		dest.writeInt(customizeProductStringArray.size());
		for (int i = 0; i < customizeProductStringArray.size(); i++) {
			dest.writeString(customizeProductStringArray.get(i));
		}
		dest.writeString(productString);
		dest.writeString(productVariantString);
		dest.writeInt(selectedColor);
		dest.writeInt(selectedColorType);

		// The same count-then-strings layout, repeated for both photo lists. Both lists must be
		// non-null here, since size() is called on each.
		dest.writeInt(selectedPhotosNames.size());
		for (int i = 0; i < selectedPhotosNames.size(); i++) {
			dest.writeString(selectedPhotosNames.get(i));
		}
		dest.writeInt(selectedPhotosJson.size());
		for (int i = 0; i < selectedPhotosJson.size(); i++) {
			dest.writeString(selectedPhotosJson.get(i));
		}
		// Written last to match the final read in the Parcel constructor.
		dest.writeInt(productType);
	}
}
