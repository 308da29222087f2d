// Stand-in for the AndEngine engine (stubs/): an entity with a size, scaled about its centre unless
// set, that tests its box against another's in scene coordinates. Nothing is drawn.
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;

public abstract class Shape extends Entity {
	protected float mWidth;
	protected float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mScaleCenterX = pWidth / 2;
		this.mScaleCenterY = pHeight / 2;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getHeightScaled() {
		return this.mHeight * this.mScaleY;
	}

	/** Colour, blending and drawing are the renderer's; there is none here. */
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public void onDraw(final GL10 pGL, final Camera pCamera) {
	}

	public boolean collidesWith(final Shape pOtherShape) {
		final float[] box = this.getSceneBox();
		final float[] other = pOtherShape.getSceneBox();
		// Only two corners are compared, so a rotated shape tests another box; AndEngine's checks
		// all four corners.
		return box[0] < other[2] && other[0] < box[2] && box[1] < other[3] && other[1] < box[3];
	}

	private float[] getSceneBox() {
		final float[] topLeft = this.convertLocalToSceneCoordinates(0, 0);
		final float[] bottomRight = this.convertLocalToSceneCoordinates(this.mWidth, this.mHeight);
		return new float[] {topLeft[0], topLeft[1], bottomRight[0], bottomRight[1]};
	}
}
