/* Stand-in for the J2ME JSON library the program was written against (not served by any registry), over org.json. */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/** A JSON array. A parse reads one value and ignores what follows it. */
public class JsonArray {
	private final JSONArray json;

	public JsonArray(String text) throws JsonException {
		try {
			json = new JSONArray(new JSONTokener(text));
		} catch (JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}

	JsonArray(JSONArray json) {
		this.json = json;
	}

	public int length() {
		return json.length();
	}

	/** The value: a String, number or Boolean as it is, an object or array wrapped. */
	public Object get(int index) throws JsonException {
		if (index < 0 || index >= json.length()) {
			throw new JsonException("no index " + index);
		}
		return JsonObject.wrap(json.get(index));
	}

	/** The text of any value: an object's or array's JSON, "null" for null. */
	public String getString(int index) throws JsonException {
		return get(index).toString();
	}

	public JsonArray getJSONArray(int index) throws JsonException {
		Object value = get(index);
		if (!(value instanceof JsonArray)) {
			throw new JsonException(index + " is not an array");
		}
		return (JsonArray) value;
	}

	public String toString() {
		return json.toString();
	}
}
