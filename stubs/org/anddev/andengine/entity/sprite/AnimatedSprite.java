// Stand-in for the AndEngine engine (stubs/): a sprite one tile in size that steps through its tiles.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mLastTileIndex;
	private int mCurrentTileIndex;
	private boolean mLoop;
	private float mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	/** Shows the tiles from first to last, each for its duration in milliseconds. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = this.mCurrentTileIndex = pFirstTileIndex;
		this.mLastTileIndex = pLastTileIndex;
		this.mLoop = pLoop;
		this.mAnimationProgress = 0;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		this.mAnimationProgress += pSecondsElapsed * 1000;
		while (this.mFrameDurations != null && this.mAnimationProgress >= this.mFrameDurations[this.mCurrentTileIndex - this.mFirstTileIndex]) {
			this.mAnimationProgress -= this.mFrameDurations[this.mCurrentTileIndex - this.mFirstTileIndex];
			if (this.mCurrentTileIndex < this.mLastTileIndex) {
				// This stub only counts the tile index, unlike AndEngine, which also switches the
				// tile that the texture region shows.
				this.mCurrentTileIndex++;
			} else if (this.mLoop) {
				this.mCurrentTileIndex = this.mFirstTileIndex;
			} else {
				this.mFrameDurations = null;
			}
		}
	}
}
