/*
 * Draws its shape repeated down the screen, shifted by the parallax value times its factor, so the
 * copies scroll and wrap over the camera height.
 */
package com.synefen;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.shape.Shape;

public class VerticalParallaxEntity extends ParallaxBackground.ParallaxEntity {
	protected float mParallaxFactor;
	protected Shape mShape;

	@Override
	public void onDraw(final GL10 pGL, final float pParallaxValue, final Camera pCamera) {
		// Saving the matrix lets the translations below be undone at the end, so they don't shift
		// later drawing.
		pGL.glPushMatrix();		
		
		final float cameraHeight = pCamera.getHeight();
		// Each copy advances by its scaled height minus one, so neighbouring copies overlap by one
		// unit.
		final float size = mShape.getHeightScaled() - 1;
		float initValue = pParallaxValue * mParallaxFactor;
		// Java % keeps the sign, so negative offsets stay negative; for example 130 % 99 gives 31,
		// then minus 99 gives -68.
		initValue %= size;
		// Start tiling at or above the top edge
		while (initValue > 0){
			initValue -= size;
		}
		pGL.glTranslatef(0, initValue, 0);
		float currentMaxY = initValue;

		// With size 99, start -68 and camera height 480, copies go at -68, 31, 130, 229, 328 and
		// 427: six draws.
		do {
			this.mShape.onDraw(pGL, pCamera);
			pGL.glTranslatef(0, size, 0);
			currentMaxY += size;
		} while (currentMaxY < cameraHeight);
		pGL.glPopMatrix();
	}

	public VerticalParallaxEntity(final float pParallaxFactor, final Shape pShape) {
		super(pParallaxFactor, pShape);
		this.mParallaxFactor = pParallaxFactor;
		this.mShape = pShape;
	}
}
