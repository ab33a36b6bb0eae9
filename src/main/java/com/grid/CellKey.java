/*
 * Integer wrapper used as a hash-table key for grid cells; equality and hash both use the packed
 * int alone, and setKey lets one instance be reused.
 */
package com.grid;

final class CellKey
{
	private int key;

	public CellKey(int key)
	{
		this.key = key;
	}

	public final int getKey()
	{
		return this.key;
	}

	public final CellKey setKey(int key)
	{
		this.key = key;
		return this;
	}

	@Override
	public final boolean equals(Object other)
	{
		return ((CellKey) other).key == this.key;
	}

	@Override
	public final int hashCode()
	{
		return this.key;
	}
}
