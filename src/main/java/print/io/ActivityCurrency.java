package print.io;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import org.apache.http.client.ClientProtocolException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

import print.io.beans.Currency;
import print.io.network.RestClient;

import unnamed.CurrencyAdapter;
import unnamed.LoadingDialog;
import unnamed.Logger;

/**
 * Activity for presenting currency choose mechanism.
 */
public class ActivityCurrency extends ActivitySideMenu {

	/**
	 * List of currencies.
	 */
	protected ArrayList<Currency> currencies = null;

	private LoadingDialog loadingDialog;

	/**
	 * Currency that is chosen.
	 */
	protected Currency chosenCurrency;

	/** Try again dialog. */
	private View tryAgainDialog;

	private ListView currencyList;

	/** Search for currency. */
	private EditText searchEditText;

	/** Handler for data receiving. */
	private Handler dataHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// The loader thread sets arg1 to 2 only after the currency list was fetched. Any other
			// value means the fetch threw, and the list keeps no adapter.
			if (msg.arg1 == 2) {
				loadingDialog.dismiss();
				// The adapter is created only once the data is here, so the search watcher and
				// item clicks see a null adapter until then.
				currencyList.setAdapter(new CurrencyAdapter(ActivityCurrency.this, currencies));
			} else {
				/** Show error dialog. */
				loadingDialog.dismiss();
				tryAgainDialog.setVisibility(View.VISIBLE);
			}
		}

	};

	/** Handler for calculate new prices. */
	private Handler resultHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Messages arriving after the activity stopped being active are dropped, so finish()
			// and startActivity() are never called from the background result.
			if (isActivityActive) {
				// Only arg1 2 (every price recalculated) opens the featured products screen and
				// reports RESULT_OK. Every other value ends with RESULT_CANCELED.
				if (msg.arg1 == 2) {
					loadingDialog.dismiss();

					// The featured products screen is started before this one finishes, so the
					// user lands there instead of on the previous screen.
					Intent intent = new Intent(ActivityCurrency.this, ActivityFeaturedProducts.class);
					startActivity(intent);
					setResult(RESULT_OK);
					finish();
				} else {
					/** Hide progress dialog. */
					loadingDialog.dismiss();
					setResult(RESULT_CANCELED);
					finish();
				}
			}
		}

	};

	private TextWatcher searchWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// the list has no adapter until the currencies are loaded
			if (currencyList.getAdapter() != null) {
				((CurrencyAdapter) currencyList.getAdapter()).getFilter().filter(s);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public void onClickClearText(View v) {
		searchEditText.setText("");
	}

	@Override
	public void onClickOk(View v) {
		// The try again panel is hidden only if it is on screen, and the side menu behaviour from
		// the parent still runs.
		if (tryAgainDialog.isShown()) {
			tryAgainDialog.setVisibility(View.GONE);
		}
		super.onClickOk(v);
	}

	public void onClickSearch(View v) {

		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is explicitly hidden, as the editor action
		// listener below does.
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		// Focus is requested in a posted runnable so it happens after the keyboard toggle has been
		// processed.
		findViewById(R.id.edittext_search).post(new Runnable() {

			@Override
			public void run() {
				findViewById(R.id.edittext_search).requestFocus();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_currency);
		setBehindContentView(R.layout.side_menu);

		/** Initialize try again dialog. */
		tryAgainDialog = findViewById(R.id.dialog_please_try_again);

		/** Show progress dialog. */
		loadingDialog = new LoadingDialog(this);
		// The loading dialog stays up until the currency fetch reports back through dataHandler.
		loadingDialog.show();

		/** Initialize list view. */
		currencyList = (ListView) findViewById(R.id.listview_choose_currency);
		currencyList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The item is read from the adapter, not the full list, so the position matches
				// the filtered rows.
				Currency currency = (Currency) currencyList.getAdapter().getItem(position);

				if (currency != null) {
					loadingDialog.show();

					// clear product - items will have new prices
					getSharedPreferences().edit().putString("products_all", "").commit();

					ActivityCurrency.this.chosenCurrency = currency;

					Logger.log("Currency:" + ActivityCurrency.this.chosenCurrency.toString());

					/** Save currency. */
					saveCurrency();

					/** Set products to be loaded with new price. */
					products = null;
					productsAll = null;

					/** Calculate new prices for items in the shopping cart. */
					new Thread(new Runnable() {

						@Override
						public void run() {

							// 2 when every price was recalculated, else 1, so the handler always
							// hears back and dismisses the loading dialog.
							Message msg = new Message();
							msg.arg1 = calculateNewPricesForItemsInShoppingCart() ? 2 : 1;
							resultHandler.sendMessage(msg);
						}
					}).start();
				}
			}
		});

		/** Initialize search fields. */
		searchEditText = (EditText) findViewById(R.id.edittext_search);
		searchEditText.addTextChangedListener(searchWatcher);
		searchEditText.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Any editor action only hides the keyboard. Returning true consumes it so the
				// default action does not run.
				imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
				return true;
			}
		});

		new Thread(new Runnable() {

			@Override
			public void run() {

				Message msg = new Message();
				// The message starts as failure (1) and becomes success (2) only after
				// getAllCurrencies returns without throwing.
				msg.arg1 = 1;

				try {
					currencies = RestClient.getAllCurrencies(ActivityCurrency.this, getLanguage());
					msg.arg1 = 2;
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The message is posted even on failure so the UI thread always gets a result and
				// can show the try again panel.
				dataHandler.sendMessage(msg);
			}
		}).start();
    }

	@Override
	protected void onDestroy() {

		((EditText) findViewById(R.id.edittext_search)).removeTextChangedListener(searchWatcher);
		// The watcher is removed before teardown so it is not called on a destroyed activity.
		super.onDestroy();
	}

	@Override
	protected void saveCurrency() {
		// The currency is stored as its toString() form under the "currency" key.
		getSharedPreferences().edit().putString("currency", chosenCurrency.toString()).commit();
	}
}
