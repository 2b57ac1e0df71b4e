/*
 * A checked IOException subtype that carries only a message and no cause.
 */
package unnamed;

import java.io.IOException;

public final class JsonIoException extends IOException {
	private static final long serialVersionUID = 1L;

	public JsonIoException(String message) {
		super(message);
	}
}
