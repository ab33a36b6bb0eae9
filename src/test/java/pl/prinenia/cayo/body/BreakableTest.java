/*
 * Checks Jar damage on a beetle spawned into level 1: a hit waits as pending until the next world
 * step, lowers health there, and a large enough hit breaks the jar, which drops an elixir and
 * takes no further damage.
 */
package pl.prinenia.cayo.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.prinenia.cayo.GdxTestSupport;
import pl.prinenia.cayo.entity.Actor2;
import pl.prinenia.cayo.level.LevelLoader;
import pl.prinenia.cayo.world.item.Elixir;

public class BreakableTest
{
	@BeforeClass
	public static void startGdx() throws Exception
	{
		GdxTestSupport.start();
	}

	@Test
	public void damageIsAppliedOnTheNextUpdateAndBreaksAtZero()
	{
		LevelLoader level = new LevelLoader(1);
		World world = level.getBodies().get(0).getBody().getWorld();
		Jar beetle = new Jar(world, new Vector2(5f, 5f), 0f, "movable/beetle_1");
		level.spawn(beetle);
		level.step(1 / 60f);

		// Zero damage leaves no hit pending while 0.4 does; only the following step applies it,
		// leaving maxHealth minus 0.4.
		beetle.applyDamage(0f);
		assertFalse(beetle.isHitPending());
		beetle.applyDamage(0.4f);
		assertTrue(beetle.isHitPending());
		level.step(1 / 60f);
		assertFalse(beetle.isHitPending());
		assertFalse(beetle.isDead());
		assertEquals(beetle.maxHealth() - 0.4f, beetle.getHealth(), 1e-4f);

		// A hit of 5 is enough to break it on the next step.
		beetle.applyDamage(5f);
		level.step(1 / 60f);
		assertTrue(beetle.isDead());
		// A broken beetle leaves a red elixir behind, and takes no more damage.
		level.step(1 / 60f);
		assertTrue(hasElixir(level));
		float health = beetle.getHealth();
		beetle.applyDamage(1f);
		assertEquals(health, beetle.getHealth(), 0f);
	}

	/**
	 * True if any body in the level's list is an Elixir, dead or alive.
	 */
	private static boolean hasElixir(LevelLoader level)
	{
		for (Actor2 body : level.getBodies())
			if (body instanceof Elixir)
				return true;
		return false;
	}
}
