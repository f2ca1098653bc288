/* Stand-in for the J2ME JSON library the program was written against (not served by any registry), over org.json. */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** A JSON object. A parse reads one value and ignores what follows it. */
public class JsonObject {
	private final JSONObject json;

	public JsonObject(String text) throws JsonException {
		try {
			json = new JSONObject(new JSONTokener(text));
		} catch (JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}

	JsonObject(JSONObject json) {
		this.json = json;
	}

	/** The value: a String, number or Boolean as it is, an object or array wrapped. */
	public Object get(String key) throws JsonException {
		if (!json.has(key)) {
			throw new JsonException("no key " + key);
		}
		return wrap(json.get(key));
	}

	/** The text of any value: an object's or array's JSON, "null" for null. */
	public String getString(String key) throws JsonException {
		return get(key).toString();
	}

	public JsonArray getJSONArray(String key) throws JsonException {
		Object value = get(key);
		if (!(value instanceof JsonArray)) {
			throw new JsonException(key + " is not an array");
		}
		return (JsonArray) value;
	}

	public JsonObject getJSONObject(String key) throws JsonException {
		Object value = get(key);
		if (!(value instanceof JsonObject)) {
			throw new JsonException(key + " is not an object");
		}
		return (JsonObject) value;
	}

	/** The keys. */
	public JsonArray names() {
		return new JsonArray(new JSONArray(json.keySet()));
	}

	public String toString() {
		return json.toString();
	}

	static Object wrap(Object value) {
		if (value instanceof JSONObject) {
			return new JsonObject((JSONObject) value);
		}
		return value instanceof JSONArray ? new JsonArray((JSONArray) value) : value;
	}
}
