/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** Holds the application-wide theme. */
public class ThemeManager {
	private static final ThemeManager instance = new ThemeManager();
	private String theme;

	public static ThemeManager getInstance() {
		return instance;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}
}
