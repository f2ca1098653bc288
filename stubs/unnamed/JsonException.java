/* Stand-in for the J2ME JSON library the program was written against (not served by any registry), over org.json. */
package unnamed;

/** A text that is not the JSON asked for, or a missing key. Checked, as in the J2ME library. */
public class JsonException extends Exception {
	public JsonException(String message) {
		super(message);
	}
}
