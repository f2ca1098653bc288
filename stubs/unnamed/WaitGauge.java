/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import javax.microedition.lcdui.Gauge;

/** An endless progress bar. */
public class WaitGauge extends LayoutItem {
	public void setAnimated(boolean animated) {
	}

	void draw(Form form) {
		form.screen.append(new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING));
	}
}
