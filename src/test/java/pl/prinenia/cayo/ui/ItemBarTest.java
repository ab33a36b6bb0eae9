/*
 * Checks that ItemBar keeps one button per item class with a stack capped at five, and that
 * Player.countItems counts by exact class.
 */
package pl.prinenia.cayo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.prinenia.cayo.GdxTestSupport;
import pl.prinenia.cayo.entity.Player;
import pl.prinenia.cayo.level.LevelLoader;
import pl.prinenia.cayo.world.item.BombPack;
import pl.prinenia.cayo.world.item.Elixir;
import pl.prinenia.cayo.world.item.Potion;

public class ItemBarTest
{
	@BeforeClass
	public static void startGdx() throws Exception
	{
		GdxTestSupport.start();
	}

	@Test
	public void keepsOneButtonPerKindCappedAtFive()
	{
		LevelLoader level = new LevelLoader(1);
		Player player = level.getPlayer();
		// A fresh bar joined to the level-1 player, so every count starts at zero.
		ItemBar bar = new ItemBar();
		player.setItemBar(bar);

		assertTrue(bar.addItem(player, new BombPack(), 4));
		// 4 plus 3 is clamped to 5 and still accepted; a full stack refuses.
		assertTrue(bar.addItem(player, new BombPack(), 3));
		assertFalse(bar.addItem(player, new BombPack(), 1));
		// The elixir goes in through Player.addItem, which reaches the same bar and adds a second
		// button because it is a new kind.
		Elixir elixir = new Elixir(level.getBodies().get(0).getBody().getWorld(), new Vector2(), 0f, "movable/potionred");
		assertTrue(player.addItem(elixir, 1));

		// Two buttons: one for all the bomb packs, one for the elixir.
		assertEquals(2, bar.getChildren().size);
		assertEquals(5, player.countItems(BombPack.class));
		assertEquals(1, player.countItems(Elixir.class));
		// Only the exact class counts, not a parent class.
		assertEquals(0, player.countItems(Potion.class));
	}
}
