// Stand-in for the AndEngine engine (stubs/): an item of a menu scene, with its id and its place.
package org.anddev.andengine.entity.scene.menu.item;

public interface IMenuItem {
	public int getID();

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction);

	public void setPosition(final float pX, final float pY);

	public float getX();

	public float getY();

	public float getWidth();

	public float getHeight();
}
