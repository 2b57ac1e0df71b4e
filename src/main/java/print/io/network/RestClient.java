/*
 * Fetches countries, currencies, products, product variants and build info from the print API,
 * with one blocking GET per call. Each public method builds a URI with uri, which adds recipeId
 * and languageCode. Where prices depend on them, it then adds country and currency through priced.
 * It hands the URI to get for the JSON body and turns the named array or object into beans.
 */
package print.io.network;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import print.io.PIO;
import print.io.beans.Country;
import print.io.beans.Currency;
import print.io.beans.Product;
import print.io.beans.ProductVariants;
import print.io.beans.productvariants.ProductBuildInfoResponse;

/**
 * Calls of the print API at {@link PIO#getApiUrl()}: GET requests answered with JSON.
 */
public class RestClient {

	public static ArrayList<Country> getAllCountires(Context context, String languageCode) throws IOException, JSONException {
		// The reply must hold a Countries array, or getJSONArray throws JSONException; an empty
		// array gives an empty list.
		JSONArray array = get(uri("countries", languageCode)).getJSONArray("Countries");
		ArrayList<Country> countries = new ArrayList<Country>();
		for (int i = 0; i < array.length(); i++) {
			countries.add(new Country(array.getJSONObject(i)));
		}
		return countries;
	}

	public static ArrayList<Currency> getAllCurrencies(Context context, String languageCode) throws IOException, JSONException {
		JSONArray array = get(uri("currencies", languageCode)).getJSONArray("Currencies");
		ArrayList<Currency> currencies = new ArrayList<Currency>();
		for (int i = 0; i < array.length(); i++) {
			currencies.add(new Currency(array.getJSONObject(i)));
		}
		return currencies;
	}

	public static ArrayList<Product> getAllProducts(String countryCode, String currencyCode, String languageCode, Context context) throws IOException, JSONException {
		return products("products", countryCode, currencyCode, languageCode);
	}

	public static ArrayList<Product> getFeaturedProducts(String countryCode, String currencyCode, String languageCode, Context context) throws IOException, JSONException {
		return products("featuredproducts", countryCode, currencyCode, languageCode);
	}

	public static ProductVariants getProductVariants(int productId, String countryCode, String currencyCode, String languageCode, Context context) throws IOException, JSONException {
		// The product id is appended before priced adds country and currency, giving a query like
		// recipeId=…&languageCode=en&productId=3&countryCode=US&currencyCode=USD.
		Uri.Builder uri = uri("productvariants", languageCode).appendQueryParameter("productId", String.valueOf(productId));
		return new ProductVariants(get(priced(uri, countryCode, currencyCode)));
	}

	public static ProductBuildInfoResponse getProductBuildInfo(String sku, Context context, String languageCode) throws IOException, JSONException {
		// Build info is looked up by SKU alone, with no country or currency.
		return new ProductBuildInfoResponse(get(uri("productbuildinfo", languageCode).appendQueryParameter("sku", sku)));
	}

	/**
	 * Shared by the all and featured lists, which differ only in path; each reply must carry a
	 * Products array.
	 */
	private static ArrayList<Product> products(String path, String countryCode, String currencyCode, String languageCode) throws IOException, JSONException {
		JSONArray array = get(priced(uri(path, languageCode), countryCode, currencyCode)).getJSONArray("Products");
		ArrayList<Product> products = new ArrayList<Product>();
		for (int i = 0; i < array.length(); i++) {
			products.add(new Product(array.getJSONObject(i)));
		}
		return products;
	}

	private static Uri.Builder uri(String path, String languageCode) {
		// The API URL and path are joined by plain concatenation, so the URL needs a trailing
		// slash for the path to become its own segment; appendQueryParameter encodes each value.
		return Uri.parse(PIO.getApiUrl() + path).buildUpon()
				.appendQueryParameter("recipeId", PIO.getRecipeID())
				.appendQueryParameter("languageCode", languageCode);
	}

	private static Uri.Builder priced(Uri.Builder uri, String countryCode, String currencyCode) {
		// Appends to the same builder it is given and returns it.
		return uri.appendQueryParameter("countryCode", countryCode).appendQueryParameter("currencyCode", currencyCode);
	}

	private static JSONObject get(Uri.Builder uri) throws IOException, JSONException {
		// Plain HTTP only: Android's own older org.apache.http classes lack what the default TLS
		// setup of HttpClient 4.5 needs.
		CloseableHttpClient client = HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
		// A new client and connection manager are made for every request and closed in finally, so
		// no connection outlives the call, even when execute or parsing throws.
		try {
			HttpResponse response = client.execute(new HttpGet(uri.build().toString()));
			// The body is read before the status is checked, so the text of an error reply becomes
			// the exception message.
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			int status = response.getStatusLine().getStatusCode();
			// Any status of 300 or more, redirects included, becomes an HttpResponseException
			// carrying that status; a successful reply whose body is not a JSON object throws
			// JSONException on the next line.
			if (status >= 300) {
				throw new HttpResponseException(status, body);
			}
			return new JSONObject(body);
		} finally {
			client.close();
		}
	}
}
