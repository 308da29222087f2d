// Stand-in for the AndEngine engine (stubs/): keeps the camera's ratio; with no renderer the view fills the window.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
	}
}
