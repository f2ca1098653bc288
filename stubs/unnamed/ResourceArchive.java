/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/** A theme archive. Its plain form: one theme a line, "name: settings". */
public class ResourceArchive {
	private final Vector names = new Vector();
	private final Hashtable themes = new Hashtable();

	/** Throws IOException when the resource is missing. */
	public static ResourceArchive open(String path) throws IOException {
		InputStream in = ResourceArchive.class.getResourceAsStream(path);
		if (in == null) {
			throw new IOException("no resource " + path);
		}
		ResourceArchive archive = new ResourceArchive();
		StringBuffer line = new StringBuffer();
		for (int c = 0; c != -1;) {
			c = in.read();
			if (c != -1 && c != '\n') {
				line.append((char) c);
			} else {
				String text = line.toString();
				if (text.indexOf(':') > 0) {
					archive.names.addElement(text.substring(0, text.indexOf(':')).trim());
					archive.themes.put(archive.names.lastElement(), text.substring(text.indexOf(':') + 1).trim());
				}
				line.setLength(0);
			}
		}
		in.close();
		return archive;
	}

	public String[] getNames() {
		String[] result = new String[names.size()];
		names.copyInto(result);
		return result;
	}

	/** The settings of the named theme. */
	public String getTheme(String name) {
		return (String) themes.get(name);
	}
}
