// Stand-in for the AndEngine engine (stubs/): a menu item that is a text.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class TextMenuItem extends ChangeableText implements IMenuItem {
	private final int mID;

	public TextMenuItem(final int pID, final Font pFont, final String pText) {
		super(0, 0, pFont, pText, pText.length());
		this.mID = pID;
	}

	@Override
	public int getID() {
		return this.mID;
	}
}
