/*
 * Checks that SpatialGrid.query returns each point item inside the rectangle exactly once, across
 * cells and at negative coordinates.
 */
package com.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class SpatialGridTest
{
	@Test
	public void queryReturnsEachItemInsideTheRectangleOnce()
	{
		SpatialGrid grid = new SpatialGrid();
		grid.insert("near", 1f, 1f);
		grid.insert("nextCell", 13f, 1f);
		grid.insert("negative", -1f, -1f);
		grid.insert("far", 40f, 40f);

		Array near = grid.query(0f, 0f, 2f, 2f);
		assertEquals(1, near.size);
		assertEquals("near", near.first());

		// Read as x, y, width, height, this spans x -2 to 14 and y -2 to 2, so it holds (1,1),
		// (13,1) and (-1,-1) but not (40,40).
		Array wide = grid.query(-2f, -2f, 16f, 4f);
		assertEquals(3, wide.size);
		assertTrue(wide.contains("negative", false) && wide.contains("nextCell", false));

		// An edge touching the point still counts.
		assertEquals(1, grid.query(13f, 1f, 0f, 0f).size);
	}
}
