/*
 * Checks MainGame.finishLevel: a level's stored score only rises, a finished level gets status 2,
 * and the next level is raised to status 1.
 */
package pl.prinenia.cayo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FinishLevelTest
{
	@Test
	public void completesTheLevelAndKeepsItsBestScore() throws Exception
	{
		MainGame game = GdxTestSupport.startFresh();
		game.finishLevel(101, 2);
		game.finishLevel(101, 1);
		assertEquals(2, game.getLevelScore(101));
		game.finishLevel(101, 3);
		assertEquals(3, game.getLevelScore(101));
		assertEquals(2, game.getLevelStatus(101));
	}

	@Test
	public void unlocksTheNextLevelOnlyWhileItIsLocked() throws Exception
	{
		MainGame game = GdxTestSupport.startFresh();
		// Finishing 102 first unlocks 103; finishing 101 afterwards leaves 102 at 2 rather than
		// lowering it to 1, and 104 stays 0.
		game.finishLevel(102, 1);
		game.finishLevel(101, 1);
		assertEquals(2, game.getLevelStatus(102));
		assertEquals(1, game.getLevelStatus(103));
		assertEquals(0, game.getLevelStatus(104));
	}
}
