// Stand-in for the AndEngine engine (stubs/): the root of what the engine updates, which hands the
// touches on it to its listener. Its background is the renderer's; there is none here.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene() {
		super(0, 0);
	}

	public void setBackground(final ParallaxBackground pBackground) {
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** Closes the scene's child scene; the game opens none. */
	public void back() {
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// Only the listener is asked here; AndEngine's Scene tries its child scene and touch areas
		// first.
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
	}
}
