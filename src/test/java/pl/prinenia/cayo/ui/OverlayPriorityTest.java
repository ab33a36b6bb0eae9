/*
 * Checks which overlay GameScreen keeps when several apply at once on level 101, by pausing,
 * killing and escaping in different orders and seeing which stage acts in the next frame.
 */
package pl.prinenia.cayo.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static pl.prinenia.cayo.ui.UiSupport.drawn;
import static pl.prinenia.cayo.ui.UiSupport.stageOf;
import static pl.prinenia.cayo.ui.UiSupport.tap;
import static pl.prinenia.cayo.ui.UiSupport.withListener;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Stage;

import pl.prinenia.cayo.GdxTestSupport;
import pl.prinenia.cayo.MainGame;
import pl.prinenia.cayo.entity.Player;

/** GameScreen shows one overlay: instructions, then game over, level complete, pause, play. */
public class OverlayPriorityTest
{
	private MainGame game;

	private Player open101() throws Exception
	{
		game = GdxTestSupport.startFresh();
		game.setScreen(new GameScreen(game, 101));
		// Returns the player so tests can kill it or make it escape directly.
		return ((GameScreen) game.getScreen()).world.getPlayer();
	}

	private void dismissInstructions()
	{
		game.render();
		tap(withListener(InstructionsDismissListener.class));
	}

	@Test
	public void instructionsShowOverGameOverAndIgnorePause() throws Exception
	{
		Player player = open101();
		Stage instructions = stageOf(InstructionsDismissListener.class);
		game.pause();
		assertNotNull(withListener(InstructionsDismissListener.class));
		// The death registers, as the game-over listener is installed, yet the instructions stage
		// is still the one drawn.
		player.kill();
		game.render();
		assertNotNull(withListener(GameOverMenuListener.class));
		assertSame(instructions, drawn(game));
	}

	@Test
	public void gameOverShowsOverLevelCompleteAndIgnoresPause() throws Exception
	{
		Player player = open101();
		dismissInstructions();
		player.kill();
		game.render();
		game.pause();
		assertNotNull(withListener(GameOverMenuListener.class));
		Stage gameOver = stageOf(GameOverMenuListener.class);
		// The escape comes after death, so the next frame still draws the game-over stage and not
		// level complete.
		player.escape();
		game.render();
		assertSame(gameOver, drawn(game));
	}

	@Test
	public void levelCompleteShowsOverPauseAndIgnoresPause() throws Exception
	{
		Player player = open101();
		dismissInstructions();
		// A pause before the escape is replaced by level complete, and pausing again afterwards
		// leaves that stage drawn.
		game.pause();
		player.escape();
		game.render();
		Stage levelComplete = stageOf(NextLevelListener.class);
		game.pause();
		assertNotNull(withListener(NextLevelListener.class));
		assertSame(levelComplete, drawn(game));
	}
}
