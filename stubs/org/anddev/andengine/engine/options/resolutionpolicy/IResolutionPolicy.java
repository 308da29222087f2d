// Stand-in for the AndEngine engine (stubs/): how the game view is sized; with no renderer the view fills the window.
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
