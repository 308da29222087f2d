/*
 * Recycles animated sprites sharing one tiled texture region; GenericPool calls the allocation
 * method only when no freed sprite remains.
 */
package com.synefen;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

public class BulletPool extends GenericPool<AnimatedSprite>{
	
	private TiledTextureRegion mTextureRegion;
	public BulletPool(TiledTextureRegion pEnemyTextureRegion) {
		this.mTextureRegion = pEnemyTextureRegion;
	}
	
	@Override
	protected AnimatedSprite onAllocatePoolItem() {
		// New sprites start at (0, -50) until the caller positions them.
		return new AnimatedSprite(0,-50, mTextureRegion);
	}
}
