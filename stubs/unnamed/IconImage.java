/* Stand-in for the lightweight widget toolkit the program was written against (not served by any registry): drawn through LCDUI in MicroEmulator. */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/** An image read from the program's resources. */
public class IconImage {
	final Image image;

	private IconImage(Image image) {
		this.image = image;
	}

	/** Throws IOException when there is no such resource. */
	public static IconImage load(String path) throws IOException {
		return new IconImage(Image.createImage(path));
	}

	/** The image resized to width x height, each pixel taken from the nearest one. */
	public IconImage scale(int width, int height) {
		int w = image.getWidth();
		int h = image.getHeight();
		int[] from = new int[w * h];
		image.getRGB(from, 0, w, 0, 0, w, h);
		int[] to = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				to[y * width + x] = from[(y * h / height) * w + x * w / width];
			}
		}
		return new IconImage(Image.createRGBImage(to, width, height, true));
	}
}
