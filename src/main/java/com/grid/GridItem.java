/*
 * Per-item bounds, draw order and the id of the last query that reported it.
 */
package com.grid;

final class GridItem
{
	public int lastQuery;
	public float x;
	public float y;
	public float width;
	public float height;
	public int zIndex;
}
