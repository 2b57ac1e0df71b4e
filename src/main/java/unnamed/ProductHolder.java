/*
 * Holds one CustomizeProduct in a static field shared process-wide.
 */
package unnamed;

import print.io.beans.CustomizeProduct;

public class ProductHolder
{
  public static CustomizeProduct product;
}
