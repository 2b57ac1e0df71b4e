/*
 * Turns one product JSON object into a model. The constructor copies the scalar fields, applies
 * defaults for size and photo count, then builds arrays of the inner info, image and category
 * types plus two price objects. The inner types are non-static, and ProductImage relies on that to
 * write the featured and grid image URLs back into the Product being built. The raw JSON is kept
 * and reused by toString, so the model and its text can drift apart once setters are called.
 */
package print.io.beans;

import org.json.JSONArray;
import org.json.JSONObject;

public class Product {

	private int id;
	private String name;
	private int price;

	private String image;
	private String gridImage;

	private boolean hasAvailableProductVariants;
	private boolean isFeatured;

	private boolean isComingSoon;

	private String shortDescripton;

	private ProductImage[] productImage;

	private int minHeight;
	private int minWidth;
	private int minPhotos;
	private int maxPhotos;

	private ProductInfo[] info;

	private ProductPriceInfo retailPrice;
	private ProductPriceInfo priceInfo;

	/**
	 * Price data read from a PriceInfo or RetailPrice object. Lookups use opt methods, so a
	 * missing Price becomes NaN from optDouble, and missing text keys take org.json's default.
	 */
	public class ProductPriceInfo {

		private double price;
		private String currencyCode;
		private String formatedPrice;

		public ProductPriceInfo(JSONObject json) {

			setPrice(json.optDouble("Price"));
			setCurrencyCode(json.optString("CurrencyCode"));
			setFormatedPrice(json.optString("FormattedPrice"));

		}
		public ProductPriceInfo(double price, String currencyCode,
				String formatedPrice) {
			this.price = price;
			this.currencyCode = currencyCode;
			this.formatedPrice = formatedPrice;
		}
		public String getCurrencyCode() {
			return currencyCode;
		}
		public String getFormatedPrice() {
			return formatedPrice;
		}
		public double getPrice() {
			return price;
		}
		/**
		 * The setters are private, so a price object cannot change after construction.
		 */
		private void setCurrencyCode(String currencyCode) {
			this.currencyCode = currencyCode;
		}
		private void setFormatedPrice(String formatedPrice) {
			this.formatedPrice = formatedPrice;
		}
		private void setPrice(double price) {
			this.price = price;
		}

	}

	public class ProductInfo {

		private String contentType;
		private String[] content;
		private int index;
		private String key;

		public ProductInfo(String contentType, String[] content, int index,
				String key) {
			super();
			this.contentType = contentType;
			this.content = content;
			this.index = index;
			this.key = key;
		}
		/**
		 * When Content is present, it is copied element by element with optString. When it is
		 * absent, content stays null rather than becoming an empty array.
		 */
		public ProductInfo(JSONObject json) {

			contentType = json.optString("ContentType");
			index = json.optInt("Index");
			key = json.optString("Key");

			JSONArray ar = json.optJSONArray("Content");
			if (ar != null) {
				content = new String[ar.length()];
				for (int i = 0; i < ar.length(); i++) {
					content[i] = ar.optString(i);
				}
			}

		}
		public String[] getContent() {
			return content;
		}
		public String getContentType() {
			return contentType;
		}
		public int getIndex() {
			return index;
		}
		public String getKey() {
			return key;
		}

	}

	
	/**
	 * Holds the Id and Name pair from one Categories entry. The int constants are compile-time
	 * constants, which is why this non-static inner class may declare them static.
	 */
	public class Category {
		
		public static final int PHOTO_BOOKS=1;
		public static final int CARDS_AND_STATIONARY=2;
		public static final int CALENDARS=3;
		public static final int HOME_DECOR=4;
		public static final int PHOTO_GIFTS=5;
		public static final int APPAREL=6;
		public static final int CASES_AND_SKINS=7;
		public static final int PRINTS=8;
		public static final int ALL=9;

		
		private int id;
		private String name;
		public Category(int id, String name) {
			this.id = id;
			this.name = name;
		}
		public Category(JSONObject json) {
			id = json.optInt("Id");
			name = json.optString("Name");
		}
		public int getId() {
			return id;
		}
		public String getName() {
			return name;
		}
	}
	
	public class ProductImage {
		
		public ProductImage(String url, String desc, boolean isPrimary,
				int fixedHeight, int fixedWidth) {
			super();
			this.url = url;
			this.desc = desc;
			this.isPrimary = isPrimary;
			this.fixedHeight = fixedHeight;
			this.fixedWidth = fixedWidth;
		}

		private int id;
		private int index;
		private String url;
		private String desc;
		private String[] types;

		private boolean isPrimary;
		private int fixedHeight;
		private int fixedWidth;
		/**
		 * Each ImageTypes entry is compared without regard to case. AppFeatured makes this URL the
		 * enclosing Product's image, and AppGrid makes it the grid image. Because images are built
		 * in array order, a later image with the same tag overwrites an earlier one.
		 */
		public ProductImage(JSONObject json) {
			url = json.optString("Url");
			desc = json.optString("Description");
			JSONArray ar = json.optJSONArray("ImageTypes");
			types = new String[ar.length()];
			for (int i = 0; i < ar.length(); i++) {
				types[i] = ar.optString(i);
				if (types[i].equalsIgnoreCase("AppFeatured")) {
					setImage(getUrl());
				}
				if (types[i].equalsIgnoreCase("AppGrid")) {
					setGridImage(getUrl());
				}
			}

			fixedHeight = json.optInt("FixedHeight");
			fixedWidth = json.optInt("FixedWidth");

		}
		public String getDesc() {
			return desc;
		}
		public int getFixedHeight() {
			return fixedHeight;
		}
		public int getFixedWidth() {
			return fixedWidth;
		}
		public int getId() {
			return id;
		}
		public int getIndex() {
			return index;
		}
		public String[] getTypes() {
			return types;
		}
		public String getUrl() {
			return url;
		}

		public boolean isPrimary() {
			return isPrimary;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setIndex(int index) {
			this.index = index;
		}

	}

	/**
	 * Stores the raw object first so that toString can return it.
	 */
	public Product(JSONObject json) {
		setJson(json);
		setId(json.optInt("Id"));
		setName(json.optString("Name"));

		// A MinHeight or MinWidth of 0, whether sent as 0 or missing, falls back to 1024. For
		// example, MinHeight 800 stays 800.
		setMinHeight(json.optInt("MinHeight"));
		if (getMinHeight() == 0)
			setMinHeight(1024);

		setMinWidth(json.optInt("MinWidth"));
		if (getMinWidth() == 0)
			setMinWidth(1024);

		// No JSON key is read for the photo limits, so both are still 0 here and end up as 1 and
		// 1024.
		if (minPhotos == 0)
			minPhotos = 1;

		if (maxPhotos == 0)
			maxPhotos = 1024;

		setShortDescripton(json.optString("ShortDescripton"));
		setHasAvailableProductVariants(json
				.optBoolean("HasAvailableProductVariants"));
		setFeatured(json.optBoolean("IsFeatured"));
		setComingSoon(json.optBoolean("IsComingSoon"));

		// Each sub-array is optional. A missing Info, Images or Categories array leaves the
		// matching getter returning null.
		JSONArray ar = json.optJSONArray("Info");
		if (ar != null) {
			info = new ProductInfo[ar.length()];
			for (int i = 0; i < ar.length(); i++) {
				info[i] = new ProductInfo(ar.optJSONObject(i));
			}
		}

		// Each ProductImage built here may set image and gridImage on this Product, so those two
		// fields reflect the Images array.
		ar = json.optJSONArray("Images");
		if (ar != null) {
			productImage = new ProductImage[ar.length()];
			for (int i = 0; i < ar.length(); i++) {
				productImage[i] = new ProductImage(ar.optJSONObject(i));
			}
		}

		ar = json.optJSONArray("Categories");
		if (ar != null) {
			categoryArray = new Category[ar.length()];
			for (int i = 0; i < ar.length(); i++) {
				categoryArray[i] = new Category(ar.optJSONObject(i));
			}
		}

		priceInfo = new ProductPriceInfo(json.optJSONObject("PriceInfo"));
		retailPrice = new ProductPriceInfo(json.optJSONObject("RetailPrice"));

	}

	public Category[] getCategoryArray() {
		return categoryArray;
	}

	public void setGridImage(String gridImage) {
		this.gridImage = gridImage;
	}

	private JSONObject json;

	private Category[] categoryArray;

	public String getGridImage() {
		return gridImage;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public ProductInfo[] getInfo() {
		return info;
	}

	public JSONObject getJson() {
		return json;
	}

	public int getMaxPhotos() {
		return maxPhotos;
	}

	public int getMinHeight() {
		return minHeight;
	}

	public int getMinPhotos() {
		return minPhotos;
	}

	public int getMinWidth() {
		return minWidth;
	}

	public String getName() {
		return name;
	}

	/**
	 * This int price is separate from priceInfo and retailPrice. The constructor leaves it at 0,
	 * and only setPrice changes it.
	 */
	public int getPrice() {
		return price;
	}

	public ProductPriceInfo getPriceInfo() {
		return priceInfo;
	}

	public ProductImage[] getProductImage() {
		return productImage;
	}

	public ProductPriceInfo getRetailPrice() {
		return retailPrice;
	}

	public String getShortDescripton() {
		return shortDescripton;
	}

	public boolean isComingSoon() {
		return isComingSoon;
	}

	public boolean isFeatured() {
		return isFeatured;
	}

	public boolean isHasAvailableProductVariants() {
		return hasAvailableProductVariants;
	}

	public void setComingSoon(boolean isComingSoon) {
		this.isComingSoon = isComingSoon;
	}

	private void setHasAvailableProductVariants(
			boolean hasAvailableProductVariants) {
		this.hasAvailableProductVariants = hasAvailableProductVariants;
	}

	private void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setJson(JSONObject json) {
		this.json = json;
	}

	private void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
	}

	private void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	private void setShortDescripton(String shortDescripton) {
		this.shortDescripton = shortDescripton;
	}

	private void setFeatured(boolean isFeatured) {
		this.isFeatured = isFeatured;
	}

	@Override
	public String toString() {
		// Returns the text of the JSON passed to the constructor, so values changed later through
		// setters do not appear here.
		return json.toString();
	}

}
