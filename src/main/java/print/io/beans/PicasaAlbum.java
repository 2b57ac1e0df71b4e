/*
 * Builds an album summary from one entry of a Picasa-style JSON feed, in which each scalar sits
 * under a "$t" key inside its own object. The constructor does all the parsing and null-checks
 * every lookup, so a null or partial entry leaves the matching fields at null or 0.
 */
package print.io.beans;

import org.json.JSONArray;
import org.json.JSONObject;

public class PicasaAlbum {

	public PicasaAlbum(JSONObject json) {
		if (json != null) {
			JSONObject obj = json.optJSONObject("title");
			if (obj != null)
				setTitle(obj.optString("$t"));

			obj = json.optJSONObject("gphoto$id");
			if (obj != null)
				setId(obj.optString("$t"));

			obj = json.optJSONObject("gphoto$numphotos");
			if (obj != null)
				setPhotosCount(obj.optInt("$t"));

			obj = json.optJSONObject("media$group");
			if (obj != null) {
				JSONArray ar = obj.optJSONArray("media$thumbnail");
				if (ar != null) {
					// Takes the first thumbnail. An empty array yields null here, and the URL then
					// stays unset.
					obj = ar.optJSONObject(0);
					if (obj != null)
						setThumbnailUrl(obj.optString("url"));

				}
			}
		}
	}

	private String title;
	private String id;
	private String thumbnailUrl;
	private int photosCount;

	public String getId() {
		return id;
	}

	public int getPhotosCount() {
		return photosCount;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPhotosCount(int photosCount) {
		this.photosCount = photosCount;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
