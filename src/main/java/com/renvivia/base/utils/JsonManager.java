package com.renvivia.base.utils;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonMethod;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON text, maps and beans. Beans are filled through their fields, and keys a bean does not
 * have are skipped.
 */
public class JsonManager {
	private static final ObjectMapper mapper = new ObjectMapper();

	static {
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.setVisibility(JsonMethod.FIELD, JsonAutoDetect.Visibility.ANY);
	}

	public static Map<String, Object> readJson2Map(String json)
			throws JsonParseException, JsonMappingException, IOException {
		return mapper.readValue(json, new TypeReference<Map<String, Object>>() {
		});
	}

	public static List<Map<String, Object>> readJson2List(String json)
			throws JsonParseException, JsonMappingException, IOException {
		return mapper.readValue(json, new TypeReference<List<Map<String, Object>>>() {
		});
	}

	public static String writeMap2Json(Object obj)
			throws JsonGenerationException, JsonMappingException, IOException {
		return mapper.writeValueAsString(obj);
	}

	/**
	 * A map made into a bean of the class; null stays null.
	 */
	public static <T> T getTData(Map<String, Object> map, Class<T> cls) {
		if (map == null) {
			return null;
		}
		return mapper.convertValue(map, cls);
	}

	/**
	 * Each map of the list made into a bean of the class, in order.
	 */
	public static <T> List<T> getTData(List<?> list, Class<T> cls)
			throws JsonGenerationException, JsonMappingException, IOException {
		if (list == null) {
			return null;
		}
		ArrayList<T> result = new ArrayList<T>();
		for (Object item : list) {
			result.add(mapper.convertValue(item, cls));
		}
		return result;
	}
}
