/*
 * Reads a whole OkHttp response body as a string and parses it with Gson into a JsonElement tree.
 */
package app.codec;

import java.io.IOException;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public class JsonConverter implements Converter
{
	/**
	 * One Gson instance with default settings is shared by all calls.
	 */
	private static final Gson gson = new GsonBuilder().create();

	@Override
	public Object convert(Object bodyReader) throws IOException
	{
		// The cast requires the argument to be a ResponseBody.
		return readJson((ResponseBody) bodyReader);
	}


	public JsonElement readJson(ResponseBody bodyReader) throws IOException
	{
		try
		{
			String jsonString = bodyReader.string();
			return gson.fromJson(jsonString, JsonElement.class);
		}
		finally
		{
			// The body is closed even when reading or parsing throws.
			bodyReader.close();
		}
	}
}
