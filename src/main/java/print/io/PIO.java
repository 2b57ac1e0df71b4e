/*
 * Holds static settings that the host app sets through the setters and other code reads through
 * the getters, plus the application context that start keeps. start must run before getFont,
 * because getFont reads the assets through that context. Any setting left unset keeps its default:
 * an empty recipe id, the country code US and the given API URL. The font paths stay null and the
 * flags stay false until they are set.
 */
package print.io;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

/**
 * Settings that the host app gives before it opens the print shop with {@link #start(Context)}.
 */
public class PIO {

	private static Context context;

	private static String recipeID = "";
	private static String countryCode = "US";
	private static String apiUrl = "http://127.0.0.1:8080/api/";

	/**
	 * Asset paths to hand to getFont; each is null until its setter runs.
	 */
	private static String fontPathInAssetsNormal;
	private static String fontPathInAssetsBold;
	private static String fontPathInAssetsLight;

	private static boolean countryOnFeaturedProducts;
	private static boolean hideCategorySearchBar;

	/**
	 * Keeps the application context and opens the featured products screen.
	 */
	public static void start(Context hostContext) {
		// The application context is kept instead of the caller's, so the static field does not
		// hold on to a screen.
		context = hostContext.getApplicationContext();
		Intent intent = new Intent(context, ActivityFeaturedProducts.class);
		// Starting an activity from a non-activity context such as the application context
		// requires FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Loads a font from the app's assets. */
	public static Typeface getFont(String path) {
		// Creates a new Typeface on each call; path is relative to the assets folder.
		return Typeface.createFromAsset(context.getAssets(), path);
	}

	public static String getRecipeID() {
		return recipeID;
	}

	public static void setRecipeID(String recipeID) {
		PIO.recipeID = recipeID;
	}

	public static String getCountryCode() {
		return countryCode;
	}

	public static void setCountryCode(String countryCode) {
		PIO.countryCode = countryCode;
	}

	public static String getApiUrl() {
		return apiUrl;
	}

	public static void setApiUrl(String apiUrl) {
		PIO.apiUrl = apiUrl;
	}

	public static String getFontPathInAssetsNormal() {
		return fontPathInAssetsNormal;
	}

	public static void setFontPathInAssetsNormal(String path) {
		fontPathInAssetsNormal = path;
	}

	public static String getFontPathInAssetsBold() {
		return fontPathInAssetsBold;
	}

	public static void setFontPathInAssetsBold(String path) {
		fontPathInAssetsBold = path;
	}

	public static String getFontPathInAssetsLight() {
		return fontPathInAssetsLight;
	}

	public static void setFontPathInAssetsLight(String path) {
		fontPathInAssetsLight = path;
	}

	public static boolean isCountryOnFeaturedProducts() {
		return countryOnFeaturedProducts;
	}

	public static void setCountryOnFeaturedProducts(boolean countryOnFeaturedProducts) {
		PIO.countryOnFeaturedProducts = countryOnFeaturedProducts;
	}

	public static boolean isHideCategorySearchBar() {
		return hideCategorySearchBar;
	}

	public static void setHideCategorySearchBar(boolean hideCategorySearchBar) {
		PIO.hideCategorySearchBar = hideCategorySearchBar;
	}
}
