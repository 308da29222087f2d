// Stand-in for the AndEngine engine (stubs/): hands out recycled items before allocating new ones.
package org.anddev.andengine.util.pool;

import java.util.ArrayDeque;

public abstract class GenericPool<T> {
	private final ArrayDeque<T> mAvailableItems = new ArrayDeque<T>();

	protected abstract T onAllocatePoolItem();

	public T obtainPoolItem() {
		return this.mAvailableItems.isEmpty() ? this.onAllocatePoolItem() : this.mAvailableItems.pop();
	}

	public void recyclePoolItem(final T pItem) {
		this.mAvailableItems.push(pItem);
	}
}
