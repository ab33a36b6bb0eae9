/*
 * Exercises level mechanics on the real level files without a screen. Each test loads a level,
 * joins a fresh ItemBar to its player, moves the player by setting its transform, and advances
 * time by calling Player.update and then LevelLoader.step in fixed 1/60 s steps. Results come from
 * scanning the level's live bodies by class, or from the level's spatial grid for entities kept
 * there.
 */
package pl.prinenia.cayo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.prinenia.cayo.GdxTestSupport;
import pl.prinenia.cayo.entity.obstacle.Pickup;
import pl.prinenia.cayo.entity.obstacle.Smoke;
import pl.prinenia.cayo.entity.obstacle.Wreck;
import pl.prinenia.cayo.body.ArrowTrap;
import pl.prinenia.cayo.body.BoardSpawner;
import pl.prinenia.cayo.body.Boulder;
import pl.prinenia.cayo.body.Geyser;
import pl.prinenia.cayo.body.Plank;
import pl.prinenia.cayo.body.Ramp;
import pl.prinenia.cayo.body.StoneLarge;
import pl.prinenia.cayo.body.StoneSmall;
import pl.prinenia.cayo.body.Whirlpool;
import pl.prinenia.cayo.entity.Actor2;
import pl.prinenia.cayo.entity.Arrow;
import pl.prinenia.cayo.entity.Arrow2;
import pl.prinenia.cayo.entity.Blast;
import pl.prinenia.cayo.entity.Bomb;
import pl.prinenia.cayo.entity.Boomerang;
import pl.prinenia.cayo.entity.Player;
import pl.prinenia.cayo.level.LevelLoader;
import pl.prinenia.cayo.world.item.BombPack;
import pl.prinenia.cayo.world.item.Elixir;
import pl.prinenia.cayo.world.item.Rock;
import pl.prinenia.cayo.world.item.Trinket;

/** The jobs of a level, on the level files from assets, joined as GameScreen joins them. */
public class PlayTest
{
	/**
	 * One frame, matching the 60 frames a second that GdxTestSupport reports.
	 */
	private static final float STEP = 1 / 60f;

	private LevelLoader level;
	private Player player;
	private ItemBar bar;

	@BeforeClass
	public static void startGdx() throws Exception
	{
		GdxTestSupport.start();
	}

	private void load(int id)
	{
		level = new LevelLoader(id);
		player = level.getPlayer();
		bar = new ItemBar();
		player.setItemBar(bar);
	}

	/** Steps as GameScreen.render does, with the player standing still. */
	private void play(float seconds)
	{
		for (float t = 0; t < seconds; t += STEP) {
			player.update(level, 0f, 0f, STEP);
			level.step(STEP);
		}
	}

	private void moveTo(Vector2 position)
	{
		player.getBody().setTransform(position, 0f);
	}

	/**
	 * Live bodies of the given type in the level's list; dead ones are left out so counts show
	 * only what is still in play.
	 */
	private <T> List<T> all(Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Actor2 body : level.getBodies())
			if (type.isInstance(body) && !body.isDead())
				found.add(type.cast(body));
		return found;
	}

	/** The first entity of the type that the level put in its spatial grid, or null. */
	private <T> T inGrid(Class<T> type)
	{
		for (Object entity : level.getSpawner().query(-1000f, -1000f, 2000f, 2000f))
			if (type.isInstance(entity))
				return type.cast(entity);
		return null;
	}

	/** Walks up to the boat from above, as its contact needs a fresh touch. */
	private void touchBoat()
	{
		Wreck boat = all(Wreck.class).get(0);
		// Starting 3 units above and stepping 0.2 s moves the player off the boat first, so the
		// jump to 1.5 units above makes a new touch.
		moveTo(boat.getPosition().cpy().add(0f, 3f));
		play(0.2f);
		moveTo(boat.getPosition().cpy().add(0f, 1.5f));
	}

	private void use(Class<?> item)
	{
		// Finds each bar button whose ability is of the given class and calls its UseItemListener
		// directly with no event, as a tap would.
		for (com.badlogic.gdx.scenes.scene2d.Actor actor : bar.getChildren())
			if (item.isInstance(((ItemButton) actor).getAbility()))
				for (EventListener listener : actor.getListeners())
					if (listener instanceof UseItemListener)
						((UseItemListener) listener).clicked(null, 0f, 0f);
	}

	@Test
	public void dragTurnsThePlayerAndThePullSetsTheSpeed()
	{
		load(101);
		// Full pull at 90 degrees faces the player up at 10 units a second; half pull at 180 gives
		// -5 on x, so speed is pull times 10.
		player.update(level, 1f, 90f, STEP);
		assertEquals(90f, player.getAngle(), 0.01f);
		assertEquals(10f, player.getBody().getLinearVelocity().y, 0.01f);
		player.update(level, 0.5f, 180f, STEP);
		assertEquals(-5f, player.getBody().getLinearVelocity().x, 0.01f);
		// Below the dead zone the player keeps its heading.
		player.update(level, 0.05f, 0f, STEP);
		assertEquals(180f, player.getAngle(), 0.01f);
	}

	@Test
	public void theBoomerangComesBackAndOnlyThenCanBeThrownAgain()
	{
		load(101);
		player.requestArrow();
		play(STEP * 2);
		Boomerang boomerang = all(Boomerang.class).get(0);
		// A second throw while the first is out spawns nothing, so one boomerang remains.
		player.requestArrow();
		play(STEP * 2);
		assertEquals(1, all(Boomerang.class).size());
		float farthest = 0;
		// Up to 600 steps, ten seconds, for the boomerang to fly out past 3 units and come back to
		// die.
		for (int i = 0; i < 600 && !boomerang.isDead(); i++) {
			play(STEP);
			farthest = Math.max(farthest, boomerang.getPosition().dst(player.getPosition()));
		}
		assertTrue(boomerang.isDead() && boomerang.isReturning());
		assertTrue(farthest > 3f);
		// Only once the first is dead does a new throw spawn; the dead one is filtered out, so the
		// count is again one.
		player.requestArrow();
		play(STEP * 2);
		assertEquals(1, all(Boomerang.class).size());
	}

	@Test
	public void pickedUpItemsFillTheBarAndTheirButtonsUseThem()
	{
		load(104);
		Rock gem = all(Rock.class).get(0);
		moveTo(gem.getPosition());
		play(0.5f);
		assertTrue(gem.isDead());
		assertEquals(1, player.countItems(Rock.class));

		moveTo(all(Elixir.class).get(0).getPosition());
		play(0.5f);
		player.applyDamage(0.5f);
		play(STEP);
		use(Elixir.class);
		assertEquals(0.75f, player.getHealth(), 1e-4f);
		assertEquals(0, player.countItems(Elixir.class));

		// Without a scroll the boat hands out five bombs.
		touchBoat();
		play(0.5f);
		assertEquals(5, player.countItems(BombPack.class));
		// Using one pack drops the count to 4 and places a bomb; after 2.1 s it has become a blast
		// and smoke, the smoke found only through the grid.
		use(BombPack.class);
		play(STEP * 2);
		assertEquals(4, player.countItems(BombPack.class));
		assertEquals(1, all(Bomb.class).size());
		play(2.1f);
		assertTrue(all(Bomb.class).isEmpty());
		assertFalse(all(Blast.class).isEmpty());
		assertNotNull(inGrid(Smoke.class));
	}

	@Test
	public void geyserEruptsOnlyWithThePlayerNearAndTheTrapFiresThreeArrowsOnce()
	{
		load(106);
		Geyser geyser = all(Geyser.class).get(0);
		// At 30 units the geyser stays quiet for 3.5 s; at 3 units it erupts within 2.8 s, its
		// shots being Arrow2 bodies.
		moveTo(geyser.getPosition().cpy().add(30f, 0f));
		play(3.5f);
		assertTrue(all(Arrow2.class).isEmpty());
		moveTo(geyser.getPosition().cpy().add(3f, 0f));
		play(2.8f);
		assertFalse(all(Arrow2.class).isEmpty());

		ArrowTrap trap = all(ArrowTrap.class).get(0);
		// The first contact fires three arrows; a second contact adds none, so at most three
		// remain.
		trap.onContact(player, level);
		play(STEP * 2);
		assertEquals(3, all(Arrow.class).size());
		trap.onContact(player, level);
		play(STEP * 2);
		assertTrue(all(Arrow.class).size() <= 3);
	}

	@Test
	public void blastsSplitBouldersAndCratesAndPlayerPushesClogs()
	{
		load(106);
		Boulder stone = all(Boulder.class).get(0);
		BoardSpawner crate = all(BoardSpawner.class).get(0);
		// The blast is made far off at (-50, -50) and handed to onContact directly, so only these
		// two targets are hit.
		Blast blast = new Blast(player.getBody().getWorld(), new Vector2(-50f, -50f), new Vector2());
		stone.onContact(blast, level);
		crate.onContact(blast, level);
		play(STEP * 2);
		assertTrue(stone.isDead() && crate.isDead());
		// A boulder splits into one large and two small stones, a crate into four planks.
		assertEquals(1, all(StoneLarge.class).size());
		assertEquals(2, all(StoneSmall.class).size());
		assertEquals(4, all(Plank.class).size());

		Ramp clog = all(Ramp.class).get(0);
		Vector2 start = clog.getPosition().cpy();
		moveTo(start.cpy().add(-2f, 0f));
		// One second of full pull toward 0 degrees from 2 units left of the clog must shift it
		// more than 0.2 units.
		for (int i = 0; i < 60; i++) {
			player.update(level, 1f, 0f, STEP);
			level.step(STEP);
		}
		assertTrue(clog.getPosition().dst(start) > 0.2f);
	}

	@Test
	public void spidersChaseAndDrainAndLavaHurts()
	{
		load(102);
		pl.prinenia.cayo.body.Rock spider = all(pl.prinenia.cayo.body.Rock.class).get(0);
		moveTo(spider.getPosition().cpy().add(4f, 0f));
		float before = spider.getPosition().dst(player.getPosition());
		play(3f);
		assertTrue(spider.getPosition().dst(player.getPosition()) < before - 2f);
		assertTrue(player.getHealth() < 1f);

		load(103);
		// The whirlpool in level 103 is found through the grid, not the body list.
		moveTo(inGrid(Whirlpool.class).getPosition());
		play(2f);
		assertTrue(player.getHealth() < 1f);
	}

	@Test
	public void thePortalChargesAndEscapes()
	{
		load(101);
		Pickup portal = inGrid(Pickup.class);
		moveTo(portal.getPosition());
		// After 0.3 s on the portal the player has not escaped and after 0.8 s it has, so the
		// charge ends between the two.
		play(0.3f);
		assertFalse(player.isEscaped());
		play(0.5f);
		assertTrue(player.isEscaped());
	}

	@Test
	public void theBoatTakesAPlayerHoldingAScroll()
	{
		load(104);
		Trinket scroll = all(Trinket.class).get(0);
		moveTo(scroll.getPosition());
		// Holding the scroll, a fresh touch of the boat makes the player escape instead of
		// receiving bombs.
		play(0.5f);
		assertEquals(1, player.countItems(Trinket.class));
		touchBoat();
		play(0.2f);
		assertTrue(player.isEscaped());
	}
}
