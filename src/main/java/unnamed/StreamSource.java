/*
 * Adds to BaseSource and SourceInfo a method that opens an InputStream.
 */
package unnamed;

import java.io.InputStream;

public abstract interface StreamSource extends BaseSource, SourceInfo
{
  public abstract InputStream openStream();
}
