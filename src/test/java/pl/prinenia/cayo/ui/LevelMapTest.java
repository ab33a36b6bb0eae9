/*
 * Checks the level-select map from a first run: a locked node is dimmed to alpha 0.3 and ignores
 * taps, an open node at 0.85 starts its level, gems under a node match its best score, an arrow
 * hint shows while 102 is locked, and the music waits 50 frames before looping.
 */
package pl.prinenia.cayo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static pl.prinenia.cayo.ui.UiSupport.images;
import static pl.prinenia.cayo.ui.UiSupport.tap;
import static pl.prinenia.cayo.ui.UiSupport.withListener;

import org.junit.Test;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import pl.prinenia.cayo.GdxTestSupport;
import pl.prinenia.cayo.MainGame;
import pl.prinenia.cayo.SoundId;
import pl.prinenia.cayo.Sounds;

public class LevelMapTest
{
	@Test
	public void aLockedNodeIsDimmedAndIgnoresTaps() throws Exception
	{
		MainGame game = GdxTestSupport.startFresh();
		game.render();
		Image locked = images("map/level102").get(0);
		assertEquals(0.3f, locked.getColor().a, 0.001f);
		tap(locked);
		assertTrue(game.getScreen() instanceof LevelSelectScreen);
	}

	@Test
	public void anUnlockedNodeOpensItsLevel() throws Exception
	{
		MainGame game = GdxTestSupport.startFresh();
		game.render();
		Image open = images("map/level101").get(0);
		assertEquals(0.85f, open.getColor().a, 0.001f);
		tap(open);
		assertTrue(game.getScreen() instanceof GameScreen);
		assertNotNull(withListener(InstructionsDismissListener.class));
	}

	@Test
	public void gemsUnderANodeShowItsBestScore() throws Exception
	{
		MainGame game = GdxTestSupport.startFresh();
		game.finishLevel(101, 3);
		// showMenu is called again so the map is built with the score just saved.
		game.showMenu();
		Image node = images("map/level101").get(0);
		assertEquals(3, images("movable/gem").size());
		for (Image gem : images("movable/gem"))
			assertEquals(node.getX(Align.center), gem.getX(Align.center), node.getWidth() / 2);
	}

	@Test
	public void theArrowShowsOnlyWhileLevel102IsLocked() throws Exception
	{
		MainGame game = GdxTestSupport.startFresh();
		assertEquals(1, images("control/arrow").size());
		// Finishing 101 even with score 0 unlocks 102, and the rebuilt map drops the arrow.
		game.finishLevel(101, 0);
		game.showMenu();
		assertEquals(0, images("control/arrow").size());
	}

	@Test
	public void musicStartsAfter50Frames() throws Exception
	{
		MainGame game = GdxTestSupport.start();
		// Sound is turned on so the music mock can be checked whatever the saved setting is.
		Sounds.setSoundOn(true, false);
		Sound music = GdxTestSupport.sounds.get(SoundId.MUSIC.getPath());
		// No loop is requested during the first 50 frames; the 51st starts it.
		for (int i = 0; i < 50; i++)
			game.render();
		verify(music, never()).loop();
		game.render();
		verify(music).loop();
	}
}
