/*
 * Runs one level. Each render() frame advances the world and player while no overlay is up, draws
 * the world through the renderer, then draws exactly one scene2d stage on top. Four flags choose
 * that stage, and every change of flag comes with a new InputMultiplexer, so only the visible
 * stage, plus the drag handler during play, receives touches. render() detects death or escape
 * from the player, and the listener classes call back into pause(), showPlayScreen() and
 * restartLevel() to move between the other states. show() must run first, because it builds every
 * stage and the first world.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.MainGame;
import pl.prinenia.cayo.render.WorldRenderer;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.world.item.Rock;
import pl.prinenia.cayo.level.LevelLoader;

/**
 * Displays gameplay as well as instructions, pause, level complete and game over screens.
 */
public final class GameScreen implements Screen {

    /**
     * Package-private because HealthBarDrawable reads it; each restart through restartLevel() replaces it
     * with a new world.
     */
    GameWorld world;

    /**
     * Draws the world each frame before the active stage; restartLevel() points it at each new
     * world.
     */
    private WorldRenderer renderer;
    /**
     * Turns touches on the play screen into a pull ratio and direction for the player, plus tap
     * and action events; it is added to input only by showPlayScreen().
     */
    private DragInputHandler dragInput;

    /**
     * One stage per screen state, all built in show() and disposed in hide().
     */
    private Stage playStage;
    private Stage pauseStage;
    private Stage gameOverStage;
    private Stage levelCompleteStage;
    private Stage instructionsStage;

    /**
     * Holds the current player's item buttons; each restart empties it and hands it to the new
     * player.
     */
    private ItemBar itemBar;

    /**
     * render() draws the overlay of the first flag set, in the order instructions, game over,
     * level complete, pause, and the play stage when none is set.
     */
    private boolean instructionsVisible = false;
    private boolean pauseVisible = false;
    private boolean gameOver = false;
    private boolean levelComplete = false;

    final MainGame game;

    /**
     * Passed to LevelLoader and finishLevel(); level 101 also opens with the instructions stage.
     */
    private final int levelId;

    public GameScreen(final MainGame game, final int levelId) {
        this.game = game;
        this.levelId = levelId;
    }

    /**
     * All five stages share one viewport. restartLevel() runs last because it uses itemBar, renderer and
     * dragInput, which are built above it.
     */
    @Override
    public final void show() {
        final ExtendViewport viewport = new ExtendViewport(1000f, 600f);

        renderer = new WorldRenderer();

        // Screen density times 160 gives dots per inch, e.g. density 1.5 gives 240, which the drag
        // handler receives truncated to an int.
        final float dpi = Gdx.graphics.getDensity() * 160f;
        dragInput = new DragInputHandler((int)dpi);

        // build play stage
        playStage = new Stage(viewport);
        // The HUD fills the stage from the top: the health bar at the left and the pause button
        // pushed right by expandX in the first row, then the item bar along the bottom in the
        // second row.
        final Table hud = new Table();
        hud.setFillParent(true);
        hud.top();
        playStage.addActor(hud);
        // Reads the live player's health on every draw, so it follows restarts without being
        // rebuilt.
        final HealthBarDrawable healthDrawable
                = new HealthBarDrawable(this, Assets.getSprite("control/bar_empty"), Assets.getSprite("control/bar_health"));
        final Image healthBar = new Image(healthDrawable);
        hud.add(healthBar).size(300f, 30f).pad(20f).left().top();
        final PressableImage pauseButton = new PressableImage(Assets.getSprite("control/button_pause"));
        pauseButton.addListener(new PauseListener(this));
        hud.add(pauseButton).size(60f, 60f).padRight(20f).padTop(20f).right().expandX();
        hud.row();
        itemBar = new ItemBar();
        hud.add(itemBar).expandY().padLeft(20f).padBottom(20f).expand().fillX().bottom();

        // build pause stage
        final PressableImage pauseToMenuButton = new PressableImage(Assets.getSprite("control/button_menu"));
        pauseToMenuButton.addListener(new PauseMenuListener(this));
        final PressableImage pauseRestartButton = new PressableImage(Assets.getSprite("control/button_restart"));
        pauseRestartButton.addListener(new PauseRestartListener(this));
        final PressableImage playButton = new PressableImage(Assets.getSprite("control/button_play"));
        playButton.addListener(new ResumeListener(this));
        // Menu, restart and resume buttons sit in one centred row of 120-unit squares.
        pauseStage = new Stage(viewport);
        final Table pauseButtons = new Table();
        pauseButtons.setFillParent(true);
        pauseStage.addActor(pauseButtons);
        pauseButtons.add(pauseToMenuButton).size(120f, 120f).pad(30f);
        pauseButtons.add(pauseRestartButton).size(120f, 120f).pad(30f);
        pauseButtons.add(playButton).size(120f, 120f).pad(30f);

        // build level complete stage
        final PressableImage levelCompleteRestartButton = new PressableImage(Assets.getSprite("control/button_restart"));
        levelCompleteRestartButton.addListener(new LevelCompleteRestartListener(this));
        final PressableImage levelCompleteNextButton = new PressableImage(Assets.getSprite("control/button_next"));
        levelCompleteNextButton.addListener(new NextLevelListener(this));
        levelCompleteStage = new Stage(viewport);
        final Table levelCompleteButtons = new Table();
        levelCompleteButtons.setFillParent(true);
        levelCompleteStage.addActor(levelCompleteButtons);
        levelCompleteButtons.add(levelCompleteRestartButton).size(120f, 120f).pad(30f);
        levelCompleteButtons.add(levelCompleteNextButton).size(120f, 120f).pad(30f);

        // build game over stage
        final PressableImage gameOverToMenuButton = new PressableImage(Assets.getSprite("control/button_menu"));
        gameOverToMenuButton.addListener(new GameOverMenuListener(this));
        final PressableImage gameOverRestartButton = new PressableImage(Assets.getSprite("control/button_restart"));
        gameOverRestartButton.addListener(new GameOverRestartListener(this));
        gameOverStage = new Stage(viewport);
        final Table gameOverButtons = new Table();
        gameOverButtons.setFillParent(true);
        gameOverStage.addActor(gameOverButtons);
        gameOverButtons.add(gameOverToMenuButton).size(120f, 120f).pad(30f);
        gameOverButtons.add(gameOverRestartButton).size(120f, 120f).pad(30f);

        // build instructions stage
        final Image instructionImage = new Image(Assets.getSprite("control/instruction"));
        // Tapping anywhere on the instruction image dismisses it and starts play.
        instructionImage.addListener(new InstructionsDismissListener(this));
        instructionsStage = new Stage(viewport);
        final Table instructions = new Table();
        instructions.setFillParent(true);
        instructionsStage.addActor(instructions);
        instructions.add(instructionImage).size(600f, 360f).pad(30f);

        // create world
        restartLevel();

        // show instructions message
        if (levelId == 101) {
            // This must run after restartLevel(), because restartLevel() calls showPlayScreen(), which clears this flag and installs
            // play input. Here the instructions stage alone gets input.
            instructionsVisible = true;
            Gdx.input.setInputProcessor(new InputMultiplexer(instructionsStage));
        }
    }

    @Override
    public final void render(final float delta) {
        // only update and display active stage
        if (!instructionsVisible && !pauseVisible && !levelComplete) {
            // After death the world keeps stepping behind the game-over stage, but the player no
            // longer takes drag input.
            if (!gameOver) {
                world.getPlayer().update(world, dragInput.getPullRatio(), dragInput.getDirection(), delta);
            }
            // The world step is capped at 0.1 s, so a long frame with delta 0.25 advances it only
            // 0.1 s; the player update above still receives the full delta.
            world.step(Math.min(delta, 0.1f));
        }
        // Tap and action events are consumed every frame, whichever stage is showing, and either
        // one asks the player for an arrow.
        if (dragInput.consumeTap() || dragInput.consumeAction()) {
            world.getPlayer().requestArrow();
        }
        // The world is drawn beneath whichever stage is drawn below, so every overlay appears over
        // the scene.
        renderer.render();
        // The !gameOver guard makes this fire once; without it a new multiplexer would be
        // installed on every frame after death.
        if (world.getPlayer().isDead() && !gameOver) {
            // show game over screen
            gameOver = true;
            Gdx.input.setInputProcessor(new InputMultiplexer(gameOverStage));
        }
        if (world.getPlayer().isEscaped() && !levelComplete) {
            // show level complete screen
            game.finishLevel(levelId, world.getPlayer().countItems(Rock.class));
            levelComplete = true;
            Gdx.input.setInputProcessor(new InputMultiplexer(levelCompleteStage));
        }
        // Only one stage acts and draws per frame, so buttons on hidden stages neither animate nor
        // respond.
        if (instructionsVisible) {
            instructionsStage.act(delta);
            instructionsStage.draw();
        } else if (gameOver) {
            gameOverStage.act(delta);
            gameOverStage.draw();
        } else if (levelComplete) {
            levelCompleteStage.act(delta);
            levelCompleteStage.draw();
        } else if (pauseVisible) {
            pauseStage.act(delta);
            pauseStage.draw();
        } else {
            playStage.act(delta);
            playStage.draw();
        }
    }

    @Override
    public final void resize(final int width, final int height) {
        renderer.resize(width, height);
        // All stages share this viewport, so updating it through playStage resizes every overlay
        // too; true recentres the camera.
        playStage.getViewport().update(width, height, true);
    }

    @Override
    public final void pause() {
        // show pause screen
        if (!instructionsVisible && !gameOver && !levelComplete) {
            // Reached from the platform's pause call and from the HUD pause button; the guard
            // above keeps the instructions, game-over and level-complete screens from being
            // replaced by pause.
            pauseVisible = true;
            Gdx.input.setInputProcessor(new InputMultiplexer(pauseStage));
        }
    }

    @Override
    public final void resume() {

    }

    @Override
    public final void hide() {
        // Frees the renderer, the current world and all five stages; show() must run again before
        // this screen renders.
        renderer.dispose();
        world.dispose();
        playStage.dispose();
        pauseStage.dispose();
        gameOverStage.dispose();
        levelCompleteStage.dispose();
        instructionsStage.dispose();
    }

    @Override
    public final void dispose() {

    }

    /**
     * Returns to play from the instructions or pause overlay; reset() drops drag state left from
     * before, and playStage sits first in the multiplexer so a touch it handles doesn't also reach
     * the drag handler.
     */
    public final void showPlayScreen() {
        // show play screen components
        pauseVisible = false;
        instructionsVisible = false;
        dragInput.reset();
        Gdx.input.setInputProcessor(new InputMultiplexer(playStage, dragInput));
    }

    /**
     * The flags are cleared and the item bar is linked to the new player before showPlayScreen() returns input
     * to play.
     */
    public final void restartLevel() {
        // restart level
        if (world != null)
            world.dispose();
        // The old world has been disposed above; the renderer and HealthBarDrawable read this new
        // one from here on.
        world = new LevelLoader(levelId);
        // Removes the previous attempt's buttons, so items don't carry over into the new world.
        itemBar.clearChildren();
        world.getPlayer().setItemBar(itemBar);
        renderer.setWorld(world);
        gameOver = false;
        levelComplete = false;
        showPlayScreen();
    }
}
