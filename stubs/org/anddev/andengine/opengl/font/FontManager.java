// Stand-in for the AndEngine engine (stubs/): loads fonts' glyphs into the renderer; there is none here.
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
