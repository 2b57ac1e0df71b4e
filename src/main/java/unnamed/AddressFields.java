/*
 * Holds two private string fields, both null initially, with no accessors.
 */
package unnamed;

public final class AddressFields
{
	private String first = null;
	private String second = null;
}
