/*
 * Represents a state entry with a name, a code and a count. It can be loaded from a bundled raw
 * JSON resource or round-tripped through Gson text. loadStates reads the whole resource as UTF-8
 * and builds one State for each object in its States array. fromJsonString reverses toString,
 * which serializes the three fields with Gson.
 */
package print.io.beans;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import print.io.R;

public class State {

	private String name;
	private String code;
	private int count;

	public State(String name, String code, int count) {
		super();
		this.name = name;
		this.code = code;
		this.count = count;
	}

	/**
	 * The fallback used whenever no usable input is given, including by fromJsonString.
	 */
	public State() {
		this.name = "Alabama";
		this.code = "AL";
		this.count = 0;
	}

	/**
	 * Maps the resource's keys onto the fields; the code field comes from abbr.
	 */
	public State(JSONObject json) {

		this.count = json.optInt("count");
		this.name = json.optString("name");
		this.code = json.optString("abbr");
	}

	/**
	 * Null or empty input gives the default state. A conversion JsonSyntaxException also falls back to
	 * the default rather than being thrown.
	 */
	public static State fromJsonString(String json) {
		if (json == null || json.equals(""))
			return new State();
		else {
			State state;
			try {
				state = new Gson().fromJson(json, State.class);
			} catch (JsonSyntaxException e) {
				state = new State();
			}

			return state;
		}
	}

	public static ArrayList<State> loadStates(Context context) {

		InputStream is = context.getResources().openRawResource(
				R.raw.states);
		Writer writer = new StringWriter();
		char[] buffer = new char[1024];
		try {
			Reader reader = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
			// A read failure is only printed, and whatever text was read up to that point is still
			// parsed below.
			is.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String s = writer.toString();

		try {
			JSONObject jsonObject = new JSONObject(s);

			if (jsonObject == null)
				return null;

			JSONArray ar = jsonObject.optJSONArray("States");
			// A missing States array and a JSON parse error both make the method return null, not
			// an empty list.
			if (ar == null)
				return null;

			ArrayList<State> states = new ArrayList<State>(ar.length());

			for (int i = 0; i < ar.length(); i++) {
				JSONObject obj = ar.optJSONObject(i);
				// Non-object entries are skipped, so the list can be shorter than the array.
				if (obj != null) {
					states.add(new State(obj));
				}
			}
			return states;

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getCode() {
		return code;
	}

	public int getCount() {
		return count;
	}

	public String getName() {
		return name;
	}

	public boolean isAmerica() {

		// True for any count below 51. For example, 50 gives true and 51 gives false.
		if (count < 51)
			return true;
		else
			return false;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

}
