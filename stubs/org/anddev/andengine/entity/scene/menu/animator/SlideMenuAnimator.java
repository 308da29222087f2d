// Stand-in for the AndEngine engine (stubs/): stacks the menu items centred in the camera, the spacing
// apart. With no renderer they are placed where the slide ends.
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class SlideMenuAnimator implements IMenuAnimator {
	private final float mMenuItemSpacing;

	public SlideMenuAnimator(final float pMenuItemSpacing) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	@Override
	public void buildAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		float menuHeight = this.mMenuItemSpacing * (pMenuItems.size() - 1);
		for (final IMenuItem menuItem : pMenuItems) {
			menuHeight += menuItem.getHeight();
		}
		float y = (pCameraHeight - menuHeight) / 2;
		for (final IMenuItem menuItem : pMenuItems) {
			menuItem.setPosition((pCameraWidth - menuItem.getWidth()) / 2, y);
			y += menuItem.getHeight() + this.mMenuItemSpacing;
		}
	}
}
