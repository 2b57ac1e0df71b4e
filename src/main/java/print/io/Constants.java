package print.io;

/**
 * ActivityProductDetails compares Product.getId against these ids.
 */
public class Constants {

	/** Products that choose their size on the thick print grid. */
	public static class ProductIds {
		/** Thick prints. */
		public static final int thickPrintsProductId = 50;
		/** Magnetgrams. */
		public static final int magnetgramsProductId = 51;
	}
}
