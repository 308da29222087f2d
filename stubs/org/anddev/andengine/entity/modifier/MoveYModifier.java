// Stand-in for the AndEngine engine (stubs/): moves its entity's y evenly from one value to another
// over its seconds, ending exactly on the end value.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveYModifier {
	private final float mDuration;
	private final float mFromY;
	private final float mToY;
	private float mSecondsElapsed;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		this.mDuration = pDuration;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	public MoveYModifier deepCopy() {
		return new MoveYModifier(this.mDuration, this.mFromY, this.mToY);
	}

	/** Moves the entity on; true once it has reached the end, after which the entity lets go of it. */
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		this.mSecondsElapsed = Math.min(this.mSecondsElapsed + pSecondsElapsed, this.mDuration);
		final boolean finished = this.mSecondsElapsed == this.mDuration;
		final float y = finished ? this.mToY : this.mFromY + (this.mToY - this.mFromY) * this.mSecondsElapsed / this.mDuration;
		pEntity.setPosition(pEntity.getX(), y);
		return finished;
	}
}
