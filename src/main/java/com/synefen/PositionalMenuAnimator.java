package com.synefen;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Lays the menu items out in a column from a fixed point: the first item at (x, y), each next
 * one below the last, the spacing apart.
 */
public class PositionalMenuAnimator implements IMenuAnimator {
	private final float mX;
	private final float mY;
	private final float mSpacing;

	public PositionalMenuAnimator(final float pX, final float pY, final float pSpacing) {
		this.mX = pX;
		this.mY = pY;
		this.mSpacing = pSpacing;
	}

	/**
	 * Each item is placed below the last by its own height plus the spacing: from y 100 with
	 * spacing 10, items 40 high sit at 100, 150 and 200.
	 */
	@Override
	public void buildAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		float y = this.mY;
		for (final IMenuItem item : pMenuItems) {
			item.setPosition(this.mX, y);
			y += item.getHeight() + this.mSpacing;
		}
	}
}
