/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

/** A field the user types into; drawn as an LCDUI TextField, whose typed text getText reads back. */
public class TextField extends InfoLabel {
	private int constraints;
	private int maxSize = 100;
	private boolean editable = true;
	private javax.microedition.lcdui.TextField peer;

	public TextField() {
		super("");
	}

	/** LCDUI's constraints: 1 e-mail, 2 numeric, 3 phone number, 65536 password. */
	public void setConstraints(int constraints) {
		this.constraints = constraints;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public void setInputModes(String[] modes) {
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getText() {
		if (peer != null) {
			super.setText(peer.getString());
		}
		return super.getText();
	}

	public void setText(String text) {
		super.setText(text);
		if (peer != null) {
			peer.setString(text);
		}
	}

	void draw(Form form) {
		// MicroEmulator checks numeric text with Integer.parseInt, so a numeric field of more than
		// nine digits is drawn as a phone number field, which takes the same digits.
		int drawn = constraints == 2 && maxSize > 9 ? 3 : constraints;
		peer = new javax.microedition.lcdui.TextField(null, getText(), maxSize,
				drawn | (editable ? 0 : javax.microedition.lcdui.TextField.UNEDITABLE));
		form.screen.append(peer);
	}
}
