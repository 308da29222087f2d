// Stand-in for the AndEngine engine (stubs/): the common base of what is attached to scenes: position,
// scale about a centre, visibility, children and entity modifiers. An update runs its modifiers, then
// its children's updates.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveYModifier;

public class Entity {
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<MoveYModifier> mEntityModifiers = new ArrayList<MoveYModifier>();
	private Entity mParent;
	private final float mInitialX;
	private final float mInitialY;
	private float mX;
	private float mY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;
	private boolean mVisible = true;

	public Entity(final float pX, final float pY) {
		this.mX = this.mInitialX = pX;
		this.mY = this.mInitialY = pY;
	}

	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public void detachChild(final Entity pEntity) {
		if (this.mChildren.remove(pEntity)) {
			pEntity.mParent = null;
		}
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleCenterY(final float pScaleCenterY) {
		this.mScaleCenterY = pScaleCenterY;
	}

	public void registerEntityModifier(final MoveYModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	/** Shows the entity again at its first position and scale 1, and drops its modifiers, and its children's. */
	public void reset() {
		this.mVisible = true;
		this.setPosition(this.mInitialX, this.mInitialY);
		this.setScale(1);
		// AndEngine's reset restarts the modifiers instead of dropping them.
		this.mEntityModifiers.clear();
		for (final Entity child : this.mChildren) {
			child.reset();
		}
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.mEntityModifiers.removeIf(modifier -> modifier.onUpdate(pSecondsElapsed, this));
		for (final Entity child : this.mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** A point of this entity's own coordinates in the scene's, through its scale and its parents'. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// Scale only, unlike AndEngine, which also applies rotation.
		final float x = this.mX + this.mScaleCenterX + (pX - this.mScaleCenterX) * this.mScaleX;
		final float y = this.mY + this.mScaleCenterY + (pY - this.mScaleCenterY) * this.mScaleY;
		return this.mParent == null ? new float[] {x, y} : this.mParent.convertLocalToSceneCoordinates(x, y);
	}
}
