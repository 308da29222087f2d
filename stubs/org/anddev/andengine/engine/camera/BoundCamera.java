// Stand-in for the AndEngine engine (stubs/): a camera; the game sets no bounds on it.
package org.anddev.andengine.engine.camera;

public class BoundCamera extends Camera {
	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
