/*
 * Wraps the Facebook Android SDK session and Graph requests for three tasks: posting a fixed share
 * to the user's feed, listing a user's albums with their cover pictures, and collecting a user's
 * photos page by page. Each public method first goes through Session.openActiveSession or an
 * already open session, then issues asynchronous Graph requests whose callbacks report back
 * through a LoginCallback. Results land in the static albums and photos lists, shared by all
 * callers, so a new load replaces or clears what an earlier one left. When album loading lacks a
 * read permission, it requests it and returns, and the work resumes when the session callback
 * fires again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.RequestBatch;
import com.facebook.Response;
import com.facebook.Response.PagingDirection;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import print.io.beans.FacebookAlbum;
import print.io.beans.FacebookPhoto;

public class FacebookHelper {

	/**
	 * Filled by loadPhotos across all result pages and cleared when a new load opens its session,
	 * so a reader sees the list grow while pages arrive.
	 */
	public static ArrayList<FacebookPhoto> photos = new ArrayList<FacebookPhoto>();
	/**
	 * Null until the first album response parses; each later one assigns a new list, whose cover
	 * picture URLs are filled in afterwards by the batch.
	 */
	public static ArrayList<FacebookAlbum> albums;
	/**
	 * Permissions publishFeed needs before posting, compared with the session's granted list by
	 * containsAll.
	 */
	private static final List<String> publishPermissions = Arrays
            .asList("publish_actions");
    /**
     * Set to true when publishFeed returns early to request publish permission instead of posting.
     */
    public static boolean publishPending = false;

	/**
	 * With no session or a closed one, this only opens a new active session with login UI allowed
	 * and logs once it opens; nothing is posted in that call. With an open session it goes
	 * straight to publishFeed; a session that is neither closed nor open does nothing.
	 */
	public static void login(final Activity activity, UiLifecycleHelper helper, Session session,
                             final LoginCallback callback) {
		// start Facebook Login
		if (session == null || session.isClosed()) {
			Session.openActiveSession(activity, true, new Session.StatusCallback() {

				// callback when session changes state
				@Override
				public void call(Session session, SessionState state, Exception exception) {
					if (state.isOpened()) {
						Logger.log("FACE BOOK LOGED IN ++++++++++++++++++++++");
					}
				}
			});
		}else if(session != null){
			if (session.isOpened()) {
				publishFeed(session, activity, callback);
			}
		}
	}
	
	/**
	 * Opens the active session, makes sure user_photos is granted, then fetches up to 100 albums
	 * of the given user and, in one batch, each album's cover picture. callback gets true once the
	 * batch finishes, or false when the session is not open or the album list is empty; a response
	 * without a graph object or data array produces no callback.
	 */
	public static void loadAlbums(final Context context, final String username,
            final LoginCallback callback) {
		Session.openActiveSession((Activity) context, true, new Session.StatusCallback() {

        	@Override
        	public void call(final Session session, SessionState state, Exception exception) {
        		if (session.isOpened()) {
        			
        			List<String> permissions = session.getPermissions();
        		    // Asks for the extra read permissions and returns; the session callback runs
        		    // again after the request, and this check then passes if user_photos was
        		    // granted.
        		    if (!permissions.contains("user_photos")) 
        		    {
        		        List<String> permissionNeeds = Arrays.asList("user_photos", "read_friendlists", "friends_photos");
        		        Session.NewPermissionsRequest reauthRequest = new Session.NewPermissionsRequest((Activity) context, permissionNeeds);
        		        session.requestNewReadPermissions(reauthRequest);
        		        // the albums are fetched when this callback is called again with the permission
        		        return;
        		    }
        		    
        		    Bundle params = new Bundle();
        		    // Only the first page of up to 100 albums is read; no paging is followed here.
        		    params.putInt("limit", 100);
        		    params.putString("fields", "id,cover_photo,name,count");
        			new Request(session,
        				username + "/albums",
        				params,
        				HttpMethod.GET,
        				new Request.Callback() {
    			    		public void onCompleted(Response response) {
    			    			GraphObject go = response.getGraphObject();
    							if(go != null){
    								JSONObject innerJSONObject = go.getInnerJSONObject();
    								if(innerJSONObject != null){
    									JSONArray jsonArray = innerJSONObject.optJSONArray("data");
    									if(jsonArray != null){
    										int length = jsonArray.length();
    										
    										// A fresh list is assigned rather than cleared, so a
    										// reference held from an earlier load keeps its old
    										// contents.
    										albums = new ArrayList<FacebookAlbum>();
    										for(int i = 0; i < length;i++){
    											JSONObject album = jsonArray.optJSONObject(i);
    											if(album != null){
    												albums.add(new FacebookAlbum(album.optString("id"), album.optString("cover_photo"), album.optString("name"), album.optInt("count")));
    											}
    										}
    										
    										// Cover pictures are fetched as one batch so the
    										// caller is notified once, after every cover request
    										// has finished.
    										RequestBatch requestBatch = new RequestBatch();
    										if(callback != null){
    											requestBatch.addCallback(new RequestBatch.Callback() {
													
													@Override
    												public void onBatchCompleted(RequestBatch requestBatch) {
    													callback.onResult(true, null);
    												}
    											});
    										}
    										Bundle params = new Bundle();
    						        	    params.putString("fields", "picture");
    						        	    // album is final, so each request callback writes the
    						        	    // picture into its own album object.
    						        	    for(final FacebookAlbum album : albums){
    						        	    	requestBatch.add(new Request(Session.getActiveSession(),
    						        	    		album.getCoverPhotoId(),
    					        					params,
    					        					null,
    					        					new Request.Callback() {
    					        				    		public void onCompleted(Response response) {
    					        				    			GraphObject go = response.getGraphObject();
    					        							    if(go != null){
    					        							    	album.setPicture(go.getProperty("picture").toString());
    					        							    }
    					        				    		}
    					        				    	}));
    						        	    }
    						        	    
    						        	    // An empty batch means no albums were returned, so the
    						        	    // caller gets false directly instead of waiting on a
    						        	    // batch callback.
    						        	    if(!requestBatch.isEmpty()){
    						        	    	requestBatch.executeAsync();
    						        	    }else{
    						        	    	if(callback != null){
    						        	    		callback.onResult(false, null);
    						        	    	}
    						        	    }
    									}
    	    			    		}
    			    			}
    			    		}
    			    	}).executeAsync();
		    	} else {
		    		if(callback != null){
    					callback.onResult(false, null);
    				}
				}
        	}
        });
	}

	/**
	 * Clears photos and reads the user's photos 100 at a time, following the NEXT paging link
	 * until none is left. callback.onResult(true, "more") fires after each page whose data array
	 * parsed, and one final call reports whether the last response had no error. If the session is
	 * closed instead of opened, false is reported.
	 */
	public static void loadPhotos(final Context context, final String username,
                                  final LoginCallback callback) {
		Session.openActiveSession((Activity) context, true, new Session.StatusCallback() {

        	@Override
        	public void call(Session session, SessionState state, Exception exception) {
        		if (session.isOpened()) {
        			photos.clear();
        		    Bundle params = new Bundle();
        		    params.putInt("limit", 100);
        		    params.putString("fields", "picture,height,width,source");
        		    // One callback object serves every page: it appends the page, then chains the
        		    // next request with itself as callback, so pages load one after another and
        		    // never in parallel.
        		    Request.Callback memoizedCallback = new Request.Callback() {

        				@Override
						public void onCompleted(Response response) {
        					if(response != null){
								GraphObject go = response.getGraphObject();
								if(go != null){
									JSONObject innerJSONObject = go.getInnerJSONObject();
									if(innerJSONObject != null){
										JSONArray jsonArray = innerJSONObject.optJSONArray("data");
										if(jsonArray != null){
											int length = jsonArray.length();
											
											for(int i = 0; i < length;i++){
												JSONObject photo = jsonArray.optJSONObject(i);
												if(photo != null){
													photos.add(new FacebookPhoto(photo));
												}
											}
		    								if(callback != null){
    			    							callback.onResult(true, "more");
    			    						}
    										
		    							}
	    			    			}
	    			    		}
        						// Paging is followed even when a page had no parsable data; with
        						// three full pages the caller sees three "more" results and then
        						// one final result.
        						Request nextRequest = response.getRequestForPagedResults(PagingDirection.NEXT);
        						if(nextRequest == null){
        							if(callback != null){
        		    					// The final flag reflects only the last response's error,
        		    					// not those of earlier pages.
        		    					callback.onResult(response.getError() == null, null);
        		    				}
        						}else{
        							nextRequest.setCallback(this);
        					        nextRequest.executeAsync();
        						}
	        				}
	        				}
	        			};
		        	    new Request(session,
		        				username + "/photos",
		        				params,
		        				HttpMethod.GET,
		        				memoizedCallback).executeAsync();
        			} else if (state.isClosed() && callback != null) {
        				callback.onResult(false, null);
        			}
        	}
        });
	}

    /**
     * Posts a fixed link, a message from the app's string resources and a picture to the user's
     * feed. If publish_actions is not yet granted, it only starts the permission request and sets
     * publishPending, leaving the post to a later call.
     */
    private static void publishFeed(Session session, final Activity activity,
                                    final LoginCallback callback) {
        List<String> permissions = session.getPermissions();
        if (!containsAll(publishPermissions, permissions)) {
            publishPending = true;
            Session.NewPermissionsRequest newPermissionsRequest = new Session
                    .NewPermissionsRequest(activity, publishPermissions);
            session.requestNewPublishPermissions(newPermissionsRequest);
            return;
        }

        Bundle postParams = new Bundle();
        postParams.putString("link", "http://share-site.example");
        postParams.putString("message", activity.getString(R.string.fb_canvas_share_text));
        postParams.putString("picture", "http://product-assets.example/product-imgs/1642-3cd3-WebFeatured_WEB2.jpg");
        // On an SDK error, shows its message in a toast and reports false; on success, reports
        // true with the new post's id read from the response.
        Request.Callback responseCallback = new Request.Callback() {
            @Override
            public void onCompleted(Response response) {

				FacebookRequestError error = response.getError();
				if (error != null) {
					Toast.makeText(activity.getApplicationContext(), error.getErrorMessage(), Toast.LENGTH_SHORT).show();
					if (callback != null) callback.onResult(false, null);
				} else {
                    try {
                        JSONObject graphResponse = response.getGraphObject().getInnerJSONObject();
                        String postId = graphResponse.getString("id");
                        if(callback == null) return;
                        callback.onResult(true, postId);
                    } catch (JSONException e) {
                        Logger.log("JSON error "+ e.getMessage());
                        if (callback != null) callback.onResult(false, null);
                    }
                }
            }
        };

        Request request = new Request(session, "me/feed",
                postParams, HttpMethod.POST, responseCallback);
        // Runs the single request in the background through the SDK's AsyncTask wrapper.
        RequestAsyncTask task = new RequestAsyncTask(request);
        task.execute();
    }

    /**
     * True only when every permission in the first collection appears in the second; an empty
     * first collection yields true.
     */
    private static boolean containsAll(Collection<String> permissionsToPublish,
                                       Collection<String> grantedPermissions) {
        for (String permissionToPublish : permissionsToPublish) {
            if (!grantedPermissions.contains(permissionToPublish)) {
                return false;
            }
        }
        return true;
    }
}
