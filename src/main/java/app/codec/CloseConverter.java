/*
 * A Converter that discards a response body: it closes it unread and returns null.
 */
package app.codec;

import okhttp3.ResponseBody;

public class CloseConverter implements Converter
{
	@Override
	public Object convert(Object bodyReader)
	{
		return consume((ResponseBody) bodyReader);
	}


	public Void consume(ResponseBody bodyReader)
	{
		bodyReader.close(); //cerrar el body sin leerlo
		return null;
	}
}
