package app.codec;

import http.ResponseBody;

import json.JsonMapper;
import json.JsonMapperBuilder;
import json.JsonNode;

public class JsonConverter implements Converter
{
	/**
	 * One mapper instance is shared by every JsonConverter.
	 */
	private static final JsonMapper gson = new JsonMapperBuilder().create();

	@Override
	public Object convert(Object bodyReader)
	{
		return readJson((ResponseBody) bodyReader);
	}


	public JsonNode readJson(ResponseBody bodyReader)
	{
		try
		{
			String jsonString = bodyReader.string();
			return gson.fromJson(jsonString, JsonNode.class);
		}
		finally
		{
			bodyReader.close();
		}
	}
}
