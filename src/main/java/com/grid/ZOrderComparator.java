package com.grid;

import java.util.Comparator;

/**
 * Orders items by ascending zIndex from the grid's table. Both items must be present in it.
 */
final class ZOrderComparator implements Comparator
{
	final SpatialGrid grid;

	ZOrderComparator(SpatialGrid grid)
	{
		this.grid = grid;
	}

	@Override
	public final int compare(Object first, Object second)
	{
		int i = ((GridItem) this.grid.items.get(first)).zIndex;
		int j = ((GridItem) this.grid.items.get(second)).zIndex;
		if (i > j)
			return 1;
		if (i < j)
			return -1;
		return 0;
	}
}
