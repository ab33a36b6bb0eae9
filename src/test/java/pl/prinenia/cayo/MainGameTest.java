/*
 * Checks that create, run headless through GdxTestSupport, loads the assets with eight players and
 * opens on the level map.
 */
package pl.prinenia.cayo;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.prinenia.cayo.ui.LevelSelectScreen;

public class MainGameTest
{
	@Test
	public void createLoadsAssetsAndShowsTheLevelMap() throws Exception
	{
		MainGame game = GdxTestSupport.start();
		assertTrue(game.getScreen() instanceof LevelSelectScreen);
		assertTrue(Assets.players.size == 8);
	}
}
