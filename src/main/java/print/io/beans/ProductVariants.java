/*
 * Parses a product's variant list and its option list. While parsing the variants, it collects
 * every option name with its distinct values into drop-down data. For each option of each variant,
 * the name is matched against the groups seen so far, ignoring case. A match adds the value if it
 * is not yet listed; otherwise a new group starts. For example, variants with Size=S, size=M and
 * Size=S give one group named Size that holds S and M.
 */
package print.io.beans;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import print.io.beans.productvariants.Option;
import print.io.beans.productvariants.ProductOption;
import print.io.beans.productvariants.ProductVariant;

public class ProductVariants {

	public class DropDownData {

		private String name;
		private ArrayList<String> values;

		public DropDownData(String name, String value) {
			super();
			this.name = name;
			values = new ArrayList<String>();
			values.add(value);
		}

		/**
		 * Keeps the caller's list itself, so later addValueIfNeeded calls change that same list.
		 */
		public DropDownData(String name, ArrayList<String> values) {
			super();
			this.name = name;
			this.values = values;
		}

		/**
		 * Values must match exactly, including case, unlike the name match in the constructor.
		 */
		public void addValueIfNeeded(String value) {
			if (!values.contains(value))
				values.add(value);
		}

		public String getName() {
			return name;
		}

		public ArrayList<String> getValues() {
			return values;
		}
	}

	public ProductVariants(JSONObject json) {

		JSONArray ar = json.optJSONArray("ProductVariants");
		data = new ArrayList<DropDownData>();

		if (ar != null) {

			productVariants = new ArrayList<ProductVariant>(ar.length());

			for (int i = 0; i < ar.length(); i++) {
				ProductVariant variant = new ProductVariant(ar.optJSONObject(i));
				productVariants.add(variant);

				for (Option option : variant.getOptions()) {
					boolean contain = false;
					for (DropDownData dd : data) {
						if (option.getName().equalsIgnoreCase(dd.getName())) {
							dd.addValueIfNeeded(option.getValue());
							contain = true;
						}
					}
					if (!contain) {
						data.add(new DropDownData(option.getName(), option
								.getValue()));
					}
				}
			}
		}
		ar = json.optJSONArray("Options");

		if (ar != null) {
			productOptions = new ArrayList<ProductOption>(ar.length());
			for (int i = 0; i < ar.length(); i++) {
				ProductOption option = new ProductOption(ar.optJSONObject(i));
				productOptions.add(option);
			}
		}

	}

	public ArrayList<DropDownData> getData() {
		return data;
	}

	/**
	 * Returns the largest option count among the variants. For variants with 2, 3 and 1 options it
	 * gives 3.
	 */
	public int getMaxVariants() {
		int maxSize = 0;
		for (ProductVariant var : productVariants) {
			maxSize = var.getOptions().size() > maxSize ? var.getOptions()
					.size() : maxSize;
		}
		return maxSize;
	}

	public ArrayList<ProductOption> getProductOptions() {
		return productOptions;
	}

	public ArrayList<ProductVariant> getProductVariants() {
		return productVariants;
	}

	private ArrayList<ProductVariant> productVariants;
	private ArrayList<ProductOption> productOptions;

	private ArrayList<DropDownData> data;

}
