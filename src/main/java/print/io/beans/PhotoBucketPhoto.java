/*
 * Holds one photo's id, thumbnail and file URLs, its selection state and its list position, and
 * can be built from JSON through Gson.
 */
package print.io.beans;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class PhotoBucketPhoto {
	
	private String id, thumbnailUrl, fileUrl;
	/**
	 * -1 means no position has been assigned yet, and setIndexOfPhoto replaces it.
	 */
	private int indexOfPhoto = -1;
	
	/**
	 * Starts false for objects made by the constructor.
	 */
	private boolean selected;
	
	public PhotoBucketPhoto(String id, String thumbnailUrl, String fileUrl) {
		this.id = id;
		this.thumbnailUrl = thumbnailUrl;
		this.fileUrl = fileUrl;
	}
	
	/**
	 * Returns null instead of throwing when parsing fails with JsonSyntaxException, so callers must check for null.
	 */
	public static PhotoBucketPhoto fromJson(String jsonPhotoBucketPhotoBean) {
		try {
			// Gson fills fields by matching JSON keys to field names, so keys such as thumbnailUrl
			// must match exactly.
			return new Gson().fromJson(jsonPhotoBucketPhotoBean, PhotoBucketPhoto.class);
		} catch (JsonSyntaxException exception) {
			return null;
		}
	}
	
	public String getFileUrl() {
		return fileUrl;
	}
	
	public String getId() {
		return id;
	}
	
	public int getIndexOfPhoto() {
		return indexOfPhoto;
	}
	
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	
	public void setId(String id) {
		this.id = id;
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
	
}
