/*
 * Pool of GridItem records that counts how many are handed out: obtainItem raises liveCount and
 * free lowers it, and obtain goes through obtainItem so both paths count.
 */
package com.grid;

import com.badlogic.gdx.utils.Pool;

final class GridItemPool extends Pool
{
	// Number of items currently handed out by this pool.
	public int liveCount;

	@Override
	protected final Object newObject()
	{
		return new GridItem();
	}

	@Override
	public final void free(Object item)
	{
		super.free((GridItem) item);
		this.liveCount -= 1;
	}

	@Override
	public final Object obtain()
	{
		return obtainItem();
	}

	public final GridItem obtainItem()
	{
		this.liveCount += 1;
		return (GridItem) super.obtain();
	}
}
