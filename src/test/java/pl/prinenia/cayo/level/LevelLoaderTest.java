/*
 * Checks LevelLoader on levels 1 and 2: box centres given in pixels become world units, a body's
 * matrix turns both its position and its angle, and a lock turns only the doors that share its
 * link.
 */
package pl.prinenia.cayo.level;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.prinenia.cayo.GdxTestSupport;
import pl.prinenia.cayo.body.Door;
import pl.prinenia.cayo.body.Rotor;
import pl.prinenia.cayo.entity.TimedActor;

public class LevelLoaderTest
{
	@BeforeClass
	public static void startGdx() throws Exception
	{
		GdxTestSupport.start();
	}

	@Test
	public void placesBoxCentresInUnitsAndAppliesTheMatrix()
	{
		LevelLoader level = new LevelLoader(1);
		assertEquals(0.5f, level.getPlayer().getPosition().x, 1e-4f);
		assertEquals(-0.5f, level.getPlayer().getPosition().y, 1e-4f);
		// The door's centre (128, 64) turned by the matrix is (-64, 128), and its angle is -90.
		Rotor turned = (Rotor) level.getBodies().get(1);
		// From these numbers one unit is 64 pixels and y is flipped: (-64, 128) becomes (-1, -2),
		// and the angle -90 reads back as 270.
		assertEquals(-1f, turned.getPosition().x, 1e-4f);
		assertEquals(-2f, turned.getPosition().y, 1e-4f);
		assertEquals(270f, turned.getAngle(), 1e-3f);
	}

	@Test
	public void aLockTurnsOnlyTheDoorsWithItsLink()
	{
		LevelLoader level = new LevelLoader(1);
		Door lockA = (Door) level.getBodies().get(0);
		// Lock A is touched by a bare TimedActor; the doors at indices 1 and 2 then spin at -1 and
		// the one at 4 stays still.
		lockA.onContact(new TimedActor(), level);
		assertEquals(-1f, spin(level, 1), 0f);
		assertEquals(-1f, spin(level, 2), 0f);
		assertEquals(0f, spin(level, 4), 0f);
	}

	@Test
	public void aLockWithoutALinkLoadsAndTurnsNoDoor()
	{
		LevelLoader level = new LevelLoader(2);
		((Door) level.getBodies().get(0)).onContact(new TimedActor(), level);
		assertEquals(0f, spin(level, 1), 0f);
	}

	/**
	 * Angular velocity of the physics body at the given index of the level's body list.
	 */
	private static float spin(LevelLoader level, int index)
	{
		return level.getBodies().get(index).getBody().getAngularVelocity();
	}
}
