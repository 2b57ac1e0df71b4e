/*
 * Holds a customer's card holder name, encrypted card number and CVC, displayed card number and
 * expiry, along with shipping and billing contact details. The shorter constructor copies the
 * shipping values into the billing fields. The longer one takes billing details separately. The
 * class has only getters, so an instance keeps its constructor values for its whole life.
 */
package print.io.beans.cart;

public class Customer {

	private String cardFirstName;
	private String cardLastName;
	/**
	 * Stored exactly as given; this class performs no encryption or masking of either card number
	 * form.
	 */
	private String cardNumberEncrypted;
	private String cardNumberDisplayed;
	private String cardCvcEncrypted;
	/**
	 * Kept as plain ints with no range checks on month or year.
	 */
	private int expMonth;
	private int expYear;
	private String shippingFirstName;
	private String shippingLastName;
	private String shippingCountry;
	private String shippingZip;
	private String shippingCity;
	private String shippingAddress;
	private String shippingPhoneCode;
	private String shippingPhoneNum;
	private String billingFirstName;
	private String billingLastName;
	private String billingCountry;
	private String billingZip;
	private String billingCity;
	private String billingAddress;
	private String billingPhoneCode;
	private String billingPhoneNum;

	/**
	 * Used when billing matches shipping. It takes 15 arguments, and the billing fields are filled
	 * from the shipping arguments below.
	 */
	public Customer(final String cardFirstName, final String cardLastName, final String cardNumberEncrypted, final String cardNumberDisplayed, final String cardCvcEncrypted, final int expMonth,
	                final int expYear, final String shippingFirstName, final String shippingLastName, final String shippingCountry, final String shippingZip, final String shippingCity,
	                final String shippingAddress, final String shippingPhoneCode, final String shippingPhoneNum) {

		super();
		this.cardFirstName = cardFirstName;
		this.cardLastName = cardLastName;
		this.cardNumberEncrypted = cardNumberEncrypted;
		this.cardNumberDisplayed = cardNumberDisplayed;
		this.cardCvcEncrypted = cardCvcEncrypted;
		this.expMonth = expMonth;
		this.expYear = expYear;
		this.shippingFirstName = shippingFirstName;
		this.shippingLastName = shippingLastName;
		this.shippingCountry = shippingCountry;
		this.shippingZip = shippingZip;
		this.shippingCity = shippingCity;
		this.shippingAddress = shippingAddress;
		this.shippingPhoneCode = shippingPhoneCode;
		this.shippingPhoneNum = shippingPhoneNum;

		// Billing fields receive the same String references as the shipping ones. For example, a
		// shippingCity of "X" makes getBillingCity() return "X" as well.
		billingFirstName = shippingFirstName;
		billingLastName = shippingLastName;
		billingCountry = shippingCountry;
		billingZip = shippingZip;
		billingCity = shippingCity;
		billingAddress = shippingAddress;
		billingPhoneCode = shippingPhoneCode;
		billingPhoneNum = shippingPhoneNum;
	}

	/**
	 * Takes 23 arguments in the order card, shipping, billing. Most are Strings, so swapping two
	 * of them still compiles and stores values under the wrong fields.
	 */
	public Customer(final String cardFirstName, final String cardLastName, final String cardNumberEncrypted, final String cardNumberDisplayed, final String cardCvcEncrypted, final int expMonth,
	                final int expYear, final String shippingFirstName, final String shippingLastName, final String shippingCountry, final String shippingZip, final String shippingCity,
	                final String shippingAddress, final String shippingPhoneCode, final String shippingPhoneNum, final String billingFirstName, final String billingLastName,
	                final String billingCountry, final String billingZip, final String billingCity, final String billingAddress, final String billingPhoneCode, final String billingPhoneNum) {

		super();
		this.cardFirstName = cardFirstName;
		this.cardLastName = cardLastName;
		this.cardNumberEncrypted = cardNumberEncrypted;
		this.cardNumberDisplayed = cardNumberDisplayed;
		this.cardCvcEncrypted = cardCvcEncrypted;
		this.expMonth = expMonth;
		this.expYear = expYear;
		this.shippingFirstName = shippingFirstName;
		this.shippingLastName = shippingLastName;
		this.shippingCountry = shippingCountry;
		this.shippingZip = shippingZip;
		this.shippingCity = shippingCity;
		this.shippingAddress = shippingAddress;
		this.shippingPhoneCode = shippingPhoneCode;
		this.shippingPhoneNum = shippingPhoneNum;
		this.billingFirstName = billingFirstName;
		this.billingLastName = billingLastName;
		this.billingCountry = billingCountry;
		this.billingZip = billingZip;
		this.billingCity = billingCity;
		this.billingAddress = billingAddress;
		this.billingPhoneCode = billingPhoneCode;
		this.billingPhoneNum = billingPhoneNum;
	}

	/**
	 * From here on, each getter returns its field unchanged; no formatting or null handling is
	 * applied.
	 */
	public String getBillingAddress() {

		return billingAddress;
	}

	public String getBillingCity() {

		return billingCity;
	}

	public String getBillingCountry() {

		return billingCountry;
	}

	public String getBillingFirstName() {

		return billingFirstName;
	}

	public String getBillingLastName() {

		return billingLastName;
	}

	public String getBillingPhoneCode() {

		return billingPhoneCode;
	}

	public String getBillingPhoneNum() {

		return billingPhoneNum;
	}

	public String getBillingZip() {

		return billingZip;
	}

	public String getCardCvcEncrypted() {

		return cardCvcEncrypted;
	}

	public String getCardFirstName() {

		return cardFirstName;
	}

	public String getCardLastName() {

		return cardLastName;
	}

	public String getCardNumberDisplayed() {

		return cardNumberDisplayed;
	}

	public String getCardNumberEncrypted() {

		return cardNumberEncrypted;
	}

	public int getExpMonth() {

		return expMonth;
	}

	public int getExpYear() {

		return expYear;
	}

	public String getShippingAddress() {

		return shippingAddress;
	}

	public String getShippingCity() {

		return shippingCity;
	}

	public String getShippingCountry() {

		return shippingCountry;
	}

	public String getShippingFirstName() {

		return shippingFirstName;
	}

	public String getShippingLastName() {

		return shippingLastName;
	}

	public String getShippingPhoneCode() {

		return shippingPhoneCode;
	}

	public String getShippingPhoneNum() {

		return shippingPhoneNum;
	}

	public String getShippingZip() {

		return shippingZip;
	}
}
