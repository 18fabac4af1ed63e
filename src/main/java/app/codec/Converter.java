/*
 * Turns a response body object into a result; reading may throw IOException.
 */
package app.codec;

import java.io.IOException;

public interface Converter
{
	Object convert(Object bodyReader) throws IOException;
}
