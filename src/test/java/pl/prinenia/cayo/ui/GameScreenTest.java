/*
 * Drives GameScreen on level 101 through the headless game, from the instructions overlay through
 * play, pause, game over and level complete, checking which stage acts in a frame and what
 * progress is written to disk. Each test begins from a first run, so progress saved by another
 * test cannot change the outcome.
 */
package pl.prinenia.cayo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static pl.prinenia.cayo.ui.UiSupport.drawn;
import static pl.prinenia.cayo.ui.UiSupport.images;
import static pl.prinenia.cayo.ui.UiSupport.stageOf;
import static pl.prinenia.cayo.ui.UiSupport.tap;
import static pl.prinenia.cayo.ui.UiSupport.withListener;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Stage;

import pl.prinenia.cayo.GdxTestSupport;
import pl.prinenia.cayo.MainGame;
import pl.prinenia.cayo.entity.Actor2;
import pl.prinenia.cayo.entity.Player;
import pl.prinenia.cayo.world.item.Rock;

public class GameScreenTest
{
	/**
	 * Set by open101; the tests render frames and pause through it.
	 */
	private MainGame game;

	/** Opens level 101 from a first run, as its node on the map does. */
	private GameScreen open101() throws Exception
	{
		game = GdxTestSupport.startFresh();
		game.setScreen(new GameScreen(game, 101));
		return (GameScreen) game.getScreen();
	}

	/** Opens level 101 and taps its instructions away. */
	private GameScreen play101() throws Exception
	{
		GameScreen screen = open101();
		game.render();
		tap(withListener(InstructionsDismissListener.class));
		return screen;
	}

	@Test
	public void level101OpensWithInstructionsThatATapDismisses() throws Exception
	{
		Player player = open101().world.getPlayer();
		assertSame(stageOf(InstructionsDismissListener.class), drawn(game));
		tap(withListener(InstructionsDismissListener.class));
		assertSame(stageOf(PauseListener.class), drawn(game));
		float x = player.getPosition().x;
		// Dragging 100 px right from the screen centre (800, 450) pulls toward 0 degrees, so one
		// frame moves the player right.
		Gdx.input.getInputProcessor().touchDown(800, 450, 0, 0);
		Gdx.input.getInputProcessor().touchDragged(900, 450, 0);
		game.render();
		assertTrue(player.getPosition().x > x);
	}

	@Test
	public void thePauseButtonAndTheAppPausingOpenThePauseOverlay() throws Exception
	{
		Player player = play101().world.getPlayer();
		tap(withListener(PauseListener.class));
		Stage pause = stageOf(ResumeListener.class);
		// The velocity is set while paused, so an unchanged x after the drawn frame shows the
		// world did not step.
		player.getBody().setLinearVelocity(5, 0);
		float x = player.getPosition().x;
		assertSame(pause, drawn(game));
		assertEquals(x, player.getPosition().x, 0f);
		tap(withListener(ResumeListener.class));
		assertNotNull(withListener(PauseListener.class));
		// Pausing the app opens the same pause stage the button opened.
		game.pause();
		assertSame(pause, drawn(game));
	}

	@Test
	public void deathOpensTheGameOverOverlay() throws Exception
	{
		// A damage of 1 is enough to kill, and the overlay appears on the next frame.
		play101().world.getPlayer().applyDamage(1f);
		game.render();
		assertNotNull(withListener(GameOverMenuListener.class));
		assertSame(stageOf(GameOverRestartListener.class), drawn(game));
	}

	@Test
	public void escapingOpensLevelCompleteAndSavesProgress() throws Exception
	{
		GameScreen screen = play101();
		Player player = screen.world.getPlayer();
		// Placing the player on the first Rock collects it, which gives the saved score of 1
		// checked below.
		for (Actor2 body : screen.world.getBodies())
			if (body instanceof Rock) {
				player.getBody().setTransform(body.getPosition(), 0);
				break;
			}
		game.render();
		// After escaping, the next frame draws the level-complete stage and writes status 2 and
		// score 1 for 101 and status 1 for 102, read back here from disk.
		player.escape();
		game.render();
		assertSame(stageOf(NextLevelListener.class), drawn(game));
		Preferences saved = GdxTestSupport.savedSettings();
		assertEquals(2, saved.getInteger("levelStatus_101"));
		assertEquals(1, saved.getInteger("levelScore_101"));
		assertEquals(1, saved.getInteger("levelStatus_102"));
		tap(withListener(NextLevelListener.class));
		// The next-level button leads back to the map, where node 102 now has the unlocked alpha
		// of 0.85.
		assertEquals(0.85f, images("map/level102").get(0).getColor().a, 0.001f);
	}
}
