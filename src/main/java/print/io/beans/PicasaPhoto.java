/*
 * Builds one photo from a Picasa-style feed entry, reading its size, full image URL and a
 * thumbnail URL, with each lookup guarded so that missing parts keep their defaults. The selection
 * flag and index do not come from the JSON; callers set them afterwards through the setters.
 */
package print.io.beans;

import org.json.JSONArray;
import org.json.JSONObject;

public class PicasaPhoto {

	private String thumbnailUrl;
	private String imageUrl;
	private boolean selected;
	private int width;
	private int height;
	/**
	 * Stays -1 until a caller assigns a position through setIndexOfPhoto.
	 */
	private int indexOfPhoto=-1;

	public PicasaPhoto(JSONObject json) {
		if (json != null) {
			JSONObject obj = json.optJSONObject("gphoto$width");
			if (obj != null)
				setWidth(obj.optInt("$t"));

			obj = json.optJSONObject("gphoto$height");
			if (obj != null)
				setHeight(obj.optInt("$t"));

			obj = json.optJSONObject("content");
			if (obj != null)
				setImageUrl(obj.optString("src"));

			obj = json.optJSONObject("media$group");
			if (obj != null) {
				JSONArray ar = obj.optJSONArray("media$thumbnail");
				if (ar != null) {
					// Takes the last thumbnail, whereas the album takes the first. With three
					// entries this reads index 2; with an empty array, index -1 gives null and no
					// URL is set.
					obj = ar.optJSONObject(ar.length() - 1);
					if (obj != null)
						setThumbnailUrl(obj.optString("url"));

				}
			}
		}
	}

	public int getHeight() {
		return height;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getIndexOfPhoto() {
		return indexOfPhoto;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public int getWidth() {
		return width;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIndexOfPhoto(int indexOfPhoto) {
		this.indexOfPhoto = indexOfPhoto;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setWidth(int width) {
		this.width = width;
	}

}
