package ru.pritazo.dyrdina.jcross.saveload;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes a stream or reader from a finally block: null is skipped and a failed close is ignored.
 */
public class Closer {
	public static void close(Closeable c) {
		// Only IOException is caught; an unchecked exception from close still propagates.
		try {
			if (c != null) {
				c.close();
			}
		} catch (IOException e) {}
	}
}
