/*
 * Handles sign-in to a Photobucket account through the app's own API, which returns an access
 * token, username and base API URL that are kept in shared preferences. fetchAlbums and
 * fetchPhotos read those three values back, call the Photobucket v2 REST endpoints with a bearer
 * token on a new background thread, and parse the JSON into album and photo beans. The latest
 * results are cached in static fields for getAlbums and getPhotos, and logout clears both the
 * cache and the stored values. login makes a blocking network call on the calling thread, which
 * Android refuses on the main thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.client.ClientProtocolException;
import ch.boye.httpclientandroidlib.client.methods.HttpGet;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonSyntaxException;

import print.io.PIO;
import print.io.beans.PhotobucketAccess;
import print.io.beans.PhotobucketAlbum;
import print.io.beans.PhotobucketPhoto;
import print.io.network.RestClient;

public class PhotobucketHelper {
	/**
	 * Last photo list from a successful fetchPhotos; null before one, after a failed fetch and
	 * after logout.
	 */
	private static ArrayList<PhotobucketPhoto> photos;
	/**
	 * Last album list from a successful fetchAlbums; null before one, after a failed fetch and
	 * after logout.
	 */
	private static ArrayList<PhotobucketAlbum> albums;
	
	/**
	 * commit writes synchronously, so the value is stored before login returns true.
	 */
	private static void saveToken(Context context, String token){
		SharedPreferences preferences = PreferencesStore.getPreferences(context);
		preferences.edit().putString("com.picture.app.prefs.photobucket_token", token).commit();
	}
	
	private static void saveBaseApiUrl(Context context, String baseApiUrl){
		SharedPreferences preferences = PreferencesStore.getPreferences(context);
		preferences.edit().putString("com.picture.app.prefs.photobucket_base_api_url", baseApiUrl).commit();
	}
	
	private static void saveUsername(Context context, String username){
		SharedPreferences preferences = PreferencesStore.getPreferences(context);
		preferences.edit().putString("com.picture.app.prefs.photobucket_username", username).commit();
	}
	
	/**
	 * Null when no login has stored a token or after logout; the fetch methods treat null as not
	 * signed in.
	 */
	public static String getToken(Context context){
		SharedPreferences preferences = PreferencesStore.getPreferences(context);
		return preferences.getString("com.picture.app.prefs.photobucket_token", null);
	}
	
	public static String getBaseApiUrl(Context context){
		SharedPreferences preferences = PreferencesStore.getPreferences(context);
		return preferences.getString("com.picture.app.prefs.photobucket_base_api_url", null);
	}

    public static String getUsername(Context context){
		SharedPreferences preferences = PreferencesStore.getPreferences(context);
		return preferences.getString("com.picture.app.prefs.photobucket_username", null);
	}
	
	/**
	 * Shows the app's login dialog fragment, tagged with the Dialog class name, and hands it the
	 * listener.
	 */
	public static void showLoginDialog(FragmentActivity activity, Dialog.LoginListener listener){
		FragmentManager fm = activity.getSupportFragmentManager();
		Dialog alertDialog = new Dialog();
		alertDialog.setListener(listener);
	    alertDialog.show(fm, Dialog.class.getName());
	}
	
	/**
	 * Sends the credentials in the query string of a POST to the app's API and blocks until the
	 * reply is parsed. Returns true only when the reply parses to an access object without its
	 * error flag, after storing token, username and base URL; network errors, bad JSON or an error
	 * reply return false and leave stored values unchanged.
	 */
	public static boolean login(Context context, String username, String password){
		
		try {
			HttpPost httpPost = new HttpPost(RestClient.getPrintIOApiUrl() + RestClient.getApiUrlRestString(context) + buildLoginPath(username, password));
			DefaultHttpClient threadSafeClient = RestClient.getThreadSafeClient();
			HttpResponse response = threadSafeClient.execute(httpPost);
			String result = EntityUtils.toString(response.getEntity());
			PhotobucketAccess access = PhotobucketAccess.fromJson(result);
			if(access != null && !access.isHadError()){
				saveToken(context, access.getAcceess_token());
				saveUsername(context, access.getUsername());
				saveBaseApiUrl(context, access.getBase_api_url());
				return true;
			}else{
				return false;
			}
		} catch (ClientProtocolException e) {
				e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonSyntaxException e){
			e.printStackTrace();
		}
		return false;
	}
	
	public interface PhotosCallback{
		public abstract void onPhotosResult(boolean success, int responseCode, ArrayList<PhotobucketPhoto> photos);
	}
	
	/**
	 * With any stored value or albumId missing, reports failure at once on the calling thread with
	 * code -1 and an empty list. Otherwise fetches the album's media on a new thread and calls
	 * back from that thread, so UI work in the callback has to be posted to the main thread.
	 */
	public static void fetchPhotos(Context context, final String albumId, final PhotosCallback callback){
		final ArrayList<PhotobucketPhoto> photos = new ArrayList<PhotobucketPhoto>();
		final String baseApiUrl = getBaseApiUrl(context);
		final String token = getToken(context);
		final String username = getUsername(context);
		if(baseApiUrl == null ||  token == null || username == null || albumId == null){
			callback.onPhotosResult(false, -1, photos);
		}else{
			Thread thread = new Thread(){
				@Override
				public void run() {
					// Stays 0 when the request fails before a status line is read, which tells
					// that case apart from an HTTP status and from the -1 used for missing login
					// data.
					int responseCode = 0;
					boolean success = true;
					final String url = baseApiUrl + "/v2/users/" + username + "/albums/" + albumId + "/media?filter=image";
					HttpGet httpGet = new HttpGet(url);
					Logger.log("Photobucket","getPhotobucketPhotosForAlbum" + url);
					httpGet.addHeader("Authorization","Bearer " + token);
					DefaultHttpClient threadSafeClient = RestClient.getThreadSafeClient();
					try {
						HttpResponse response = threadSafeClient.execute(httpGet);
						responseCode = response.getStatusLine().getStatusCode();
						String result = EntityUtils.toString(response.getEntity());
						
						Logger.log("Photobucket","getPhotobucketPhotosForAlbum: " + result);
						JSONObject jsonObject = new JSONObject(result);
						// A missing media array or a missing id, thumbnailUrl or fileUrl throws
						// JSONException, which marks the whole fetch failed even though earlier
						// items are already in the list passed back.
						JSONArray jsonArray = jsonObject.getJSONArray("media");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject object = jsonArray.getJSONObject(i);
							String id = object.getString("id");
							String thumbnailUrl = object.getString("thumbnailUrl");
							String url1 = object.getString("fileUrl");
							photos.add(new PhotobucketPhoto(id, thumbnailUrl, url1));
						}
					} catch (ClientProtocolException e) {
						e.printStackTrace();
						success = false;
					} catch (IOException e) {
						e.printStackTrace();
						success = false;
					} catch (JSONException e) {
						e.printStackTrace();
						success = false;
					}
					// Only a successful fetch replaces the cache with a list; a failure sets it to
					// null, so getPhotos then returns null rather than an older result.
					PhotobucketHelper.photos = success ? photos : null;
					if(callback != null){
						callback.onPhotosResult(success, responseCode, photos);
					}
				}
			};
			thread.start();
		}
	}
	
	public interface AlbumsCallback{
		public abstract void onAlbumsResult(boolean success, int responseCode, ArrayList<PhotobucketAlbum> albums);
	}

	/**
	 * Same flow as fetchPhotos, but for the signed-in user's albums; each album's stats object
	 * supplies its imageCount.
	 */
	public static void fetchAlbums(Context context, final AlbumsCallback callback){
		final ArrayList<PhotobucketAlbum> albums = new ArrayList<PhotobucketAlbum>();
		final String baseApiUrl = getBaseApiUrl(context);
		final String token = getToken(context);
		final String username = getUsername(context);
		if(baseApiUrl == null ||  token == null || username == null){
			callback.onAlbumsResult(false, -1, albums);
		}else{
			Thread thread = new Thread(){
				@Override
				public void run() {
					int responseCode = 0;
					boolean success = true;
					final String url = baseApiUrl + "/v2/users/" + username + "/albums?a=stats";
					HttpGet httpGet = new HttpGet(url);
					Logger.log("Photobucket","getPhotobucketAlbumsForUser: " + url);
					httpGet.addHeader("Authorization","Bearer " + token);
					DefaultHttpClient threadSafeClient = RestClient.getThreadSafeClient();
					try {
						HttpResponse response = threadSafeClient.execute(httpGet);
						responseCode = response.getStatusLine().getStatusCode();
						String result = EntityUtils.toString(response.getEntity());
						
						Logger.log("Photobucket","getPhotobucketAlbumsForUser: " + result);
						JSONObject jsonObject = new JSONObject(result);
						JSONArray jsonArray = jsonObject.getJSONArray("albums");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject object = jsonArray.getJSONObject(i);
							// An album without a stats object or imageCount fails the whole fetch.
							JSONObject jsonObject2 = object.getJSONObject("stats");
							albums.add(new PhotobucketAlbum(object.getString("id"), object.getString("title"), jsonObject2.getInt("imageCount")));
						}
					} catch (ClientProtocolException e) {
						success = false;
						e.printStackTrace();
					} catch (IOException e) {
						success = false;
						e.printStackTrace();
					} catch (JSONException e) {
						success = false;
						e.printStackTrace();
					}
					// Same caching rule as for photos: the list on success, null on failure.
					PhotobucketHelper.albums = success ? albums : null;
					if(callback != null){
						callback.onAlbumsResult(success, responseCode, albums);
					}
				}
			};
			thread.start();
			
		}
	}
	
	/**
	 * Builds the path appended to the app's API URL, with the recipe id from PIO and both
	 * credentials encoded, so a password a b+c is sent as a+b%2Bc.
	 */
	public static String buildLoginPath(String userName, String password) {
		return "photobucketv2?recipeid=" + PIO.getRecipeID() + "&username=" + encodeQueryValue(userName) + "&password=" + encodeQueryValue(password);
	}

	// URL-encodes a query value so characters such as '&' stay part of the value; null is kept as is
	private static String encodeQueryValue(String value) {
		if (value == null) return null;
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	
	/**
	 * Drops the cached lists and the three stored values; fetches after this report failure with
	 * code -1 until login succeeds again.
	 */
	public static void logout(Context context){
		albums = null;
		photos = null;
		SharedPreferences preferences = PreferencesStore.getPreferences(context);
		preferences.edit().remove("com.picture.app.prefs.photobucket_base_api_url").commit();
		preferences.edit().remove("com.picture.app.prefs.photobucket_token").commit();
		preferences.edit().remove("com.picture.app.prefs.photobucket_username").commit();
	}
	
	/**
	 * Returns the shared cached list itself, which is null before the first successful fetch and
	 * after a failure or logout.
	 */
	public static ArrayList<PhotobucketPhoto> getPhotos(){
		return photos;
	}
	
	public static ArrayList<PhotobucketAlbum> getAlbums(){
		return albums;
	}
}
