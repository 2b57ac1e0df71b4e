/*
 * Carries a canvas's id, whole-number size, overlay URL and two optional build-info layers, read
 * from a JSON object and written back by toJson under the same capitalised keys.
 */
package print.io.beans;

import org.json.JSONException;
import org.json.JSONObject;

import print.io.beans.productvariants.ProductBuildInfo;

/**
 * The canvas that the chosen photos go on: its size and overlay, with the design and image layers
 * of the product's build info.
 */
public class CustomizeProduct {

	private String id;
	private int width;
	private int height;
	private String overlayImageUrl;
	private ProductBuildInfo image;
	private ProductBuildInfo design;

	public CustomizeProduct(String id, int width, int height, String overlayImageUrl, ProductBuildInfo image, ProductBuildInfo design) {
		this.id = id;
		this.width = width;
		this.height = height;
		this.overlayImageUrl = overlayImageUrl;
		this.image = image;
		this.design = design;
	}

	public CustomizeProduct(JSONObject json) throws JSONException {
		// Id, Width and Height are required and throw JSONException when missing; the overlay URL
		// falls back to an empty string, and each absent layer stays null.
		this(json.getString("Id"), json.getInt("Width"), json.getInt("Height"), json.optString("OverlayImageUrl"),
				layer(json.optJSONObject("Image")), layer(json.optJSONObject("Design")));
	}

	/**
	 * Keeps an absent layer null rather than building one from nothing, and toJson relies on that
	 * to leave the key out.
	 */
	private static ProductBuildInfo layer(JSONObject json) {
		return json == null ? null : new ProductBuildInfo(json);
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("Id", id);
		json.put("Width", width);
		json.put("Height", height);
		json.put("OverlayImageUrl", overlayImageUrl);
		if (image != null) {
			// The layer's toString text is parsed as JSON, so it nests as an object rather than as
			// a quoted string; text that is not JSON throws JSONException.
			json.put("Image", new JSONObject(image.toString()));
		}
		if (design != null) {
			json.put("Design", new JSONObject(design.toString()));
		}
		return json;
	}

	public String getId() {
		return id;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getOverlayImageUrl() {
		return overlayImageUrl;
	}

	public ProductBuildInfo getImage() {
		return image;
	}

	public ProductBuildInfo getDesign() {
		return design;
	}
}
