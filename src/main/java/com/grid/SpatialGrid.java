/*
 * Uniform grid index that maps items to square cells of side cellSize, so an area query only scans
 * items in the cells it overlaps. insert records an item's bounds in a pooled GridItem and adds
 * the item to each covered cell's list. query walks those cells, keeps items whose rectangle
 * overlaps the query, and can sort the hits by zIndex through ZOrderComparator, which reads the
 * same items table.
 */
package com.grid;

import com.badlogic.gdx.utils.Array;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;

public class SpatialGrid
{
	private static final GridItemPool POOL = new GridItemPool();
	/**
	 * Packed cell key to the Array of items in that cell.
	 */
	private final Hashtable cells;
	/**
	 * Item to its GridItem record; package-visible so ZOrderComparator can read zIndex.
	 */
	final Hashtable items;
	/**
	 * Reused result list that each query clears, so callers must copy it to keep hits past the
	 * next query.
	 */
	private final Array results;
	private final CellKey cellKey;
	private final Comparator zOrder;
	private int queryId;
	private float cellSize;

	private boolean sortResults;

	public SpatialGrid()
	{
		this.cells = new Hashtable();
		this.items = new Hashtable();
		this.results = new Array();
		this.cellKey = new CellKey(0);

		this.zOrder = new ZOrderComparator(this);

		this.cellSize = 12.0F;
		this.sortResults = false;
	}

	/**
	 * Floor, not truncation, so negatives round down: with cellSize 12, -1 gives -1 and 25 gives
	 * 2.
	 */
	private int cellIndex(float coordinate)
	{
		return (int) Math.floor(coordinate / this.cellSize);
	}

	public final Array query(float x, float y, float width, float height)
	{
		this.results.clear();
		this.queryId += 1;
		int i = this.cellIndex(y);

		// Rows and columns are inclusive at both ends, so a query at x 10 with width 5 covers
		// columns 0 and 1.
		while (i <= this.cellIndex(y + height))
		{
			int j = this.cellIndex(x);

			while (j <= this.cellIndex(x + width))
			{
				// cellKey is a scratch key reused for every lookup and is never stored as a table
				// key itself.
				// Row goes into the high 16 bits, column into the low bits.
				this.cellKey.setKey((i << 16) + j);
				Array cell = (Array) this.cells.get(this.cellKey);

				if (cell != null)
				{
					Iterator iterator = cell.iterator();

					while (iterator.hasNext())
					{
						Object item = iterator.next();
						GridItem gridItem = (GridItem) this.items.get(item);

						// The query id keeps an item spanning several cells from being reported twice.
						if ((gridItem.lastQuery < this.queryId) && (gridItem.x <= x + width) && (gridItem.y <= y + height) && (gridItem.x + gridItem.width >= x) && (gridItem.y + gridItem.height >= y))
						{
							this.results.add(item);
							gridItem.lastQuery = this.queryId;
						}
					}
				}
				j += 1;
			}
			i += 1;
		}
		if (this.sortResults)
			this.results.sort(this.zOrder);
		return this.results;
	}

	public final void insert(Object item, float x, float y)
	{
		GridItem gridItem = POOL.obtainItem();
		gridItem.x = x;
		gridItem.y = y;
		gridItem.zIndex = 0;
		gridItem.width = 0F;
		gridItem.height = 0F;
		gridItem.lastQuery = 0;
		this.items.put(item, gridItem);
		int i = this.cellIndex(y);

		// With zero width and height both loops run once, so an item at (25, 13) lands only in row
		// 1, column 2, key 65538.
		while (i <= this.cellIndex(y + 0F))
		{
			int j = this.cellIndex(x);

			while (j <= this.cellIndex(x + 0F))
			{
				this.cellKey.setKey((i << 16) + j);
				Array cell = (Array) this.cells.get(this.cellKey);

				if (cell == null)
				{
					cell = new Array();
					// Store a fresh copy, because the scratch key is overwritten on the next
					// lookup.
					this.cells.put(new CellKey(this.cellKey.getKey()), cell);
				}
				cell.add(item);
				j += 1;
			}
			i += 1;
		}
	}
}
