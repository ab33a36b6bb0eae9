/*
 * Orders grid items by ascending zIndex, looking up each item's GridItem in the grid's items
 * table; equal zIndex values compare as 0.
 */
package com.grid;

import java.util.Comparator;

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
		int firstZ = ((GridItem) this.grid.items.get(first)).zIndex;
		int secondZ = ((GridItem) this.grid.items.get(second)).zIndex;
		if (firstZ > secondZ)
			return 1;
		if (firstZ < secondZ)
			return -1;
		return 0;
	}
}
