// Stand-in for the AndEngine engine (stubs/): the engine's options. Full screen and the orientation
// come from the manifest here; the engine reads the camera.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation {
		PORTRAIT
	}

	private final Camera mCamera;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public EngineOptions setNeedsMusic(final boolean pNeedsMusic) {
		// The flag is ignored: this engine always has a music manager, where AndEngine's has one
		// only when the flag is set.
		return this;
	}

	public Camera getCamera() {
		return this.mCamera;
	}
}
