// Stand-in for the AndEngine engine (stubs/): a background of layers drawn at the parallax value
// times their factor. Drawing is the renderer's; there is none here.
package org.anddev.andengine.entity.scene.background;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.shape.Shape;

public class ParallaxBackground {
	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
	}

	public static class ParallaxEntity {
		public ParallaxEntity(final float pParallaxFactor, final Shape pShape) {
		}

		public void onDraw(final GL10 pGL, final float pParallaxValue, final Camera pCamera) {
		}
	}
}
