// Stand-in for the AndEngine engine (stubs/): what the engine calls on every tick.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
