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
     * Package-private because HealthBarDrawable reads it; each restart through f() replaces it
     * with a new world.
     */
    GameWorld world;

    private WorldRenderer renderer;
    private DragInputHandler dragInput;

    private Stage playStage;
    private Stage pauseStage;
    private Stage gameOverStage;
    private Stage levelCompleteStage;
    private Stage instructionsStage;

    private ItemBar itemBar;

    private boolean instructionsVisible = false;
    private boolean pauseVisible = false;
    private boolean gameOver = false;
    private boolean levelComplete = false;

    final MainGame game;

    private final int levelId;

    public GameScreen(final MainGame game, final int levelId) {
        this.game = game;
        this.levelId = levelId;
    }

    /**
     * All five stages share one viewport. f() runs last because it uses itemBar, renderer and
     * dragInput, which are built above it.
     */
    @Override
    public final void a() {
        final ExtendViewport viewport = new ExtendViewport(1000f);

        renderer = new WorldRenderer();

        final float cornerRadius = Gdx.b.d() * 160f;
        dragInput = new DragInputHandler((int)cornerRadius);

        // build play stage
        playStage = new Stage(viewport);
        final Table hud = new Table();
        hud.Y();
        hud.R();
        playStage.a(hud);
        final HealthBarDrawable healthDrawable
                = new HealthBarDrawable(this, Assets.getSprite("control/bar_empty"), Assets.getSprite("control/bar_health"));
        final Image healthBar = new Image(healthDrawable);
        hud.e(healthBar).a(300f, 30f).a(20f).i().h();
        final PressableImage pauseButton = new PressableImage(Assets.getSprite("control/button_pause"));
        pauseButton.a(new PauseListener(this));
        hud.e(pauseButton).a(60f, 60f).e().b().k().m();
        hud.Q();
        itemBar = new ItemBar();
        hud.e(itemBar).n().a().d().l().g().j();

        // build pause stage
        final PressableImage pauseToMenuButton = new PressableImage(Assets.getSprite("control/button_menu"));
        pauseToMenuButton.a(new PauseMenuListener(this));
        final PressableImage pauseRestartButton = new PressableImage(Assets.getSprite("control/button_restart"));
        pauseRestartButton.a(new PauseRestartListener(this));
        final PressableImage playButton = new PressableImage(Assets.getSprite("control/button_play"));
        playButton.a(new ResumeListener(this));
        pauseStage = new Stage(viewport);
        final Table pauseButtons = new Table();
        pauseButtons.Y();
        pauseStage.a(pauseButtons);
        pauseButtons.e(pauseToMenuButton).a(120f, 120f).a(30f);
        pauseButtons.e(pauseRestartButton).a(120f, 120f).a(30f);
        pauseButtons.e(playButton).a(120f, 120f).a(30f);

        // build level complete stage
        final PressableImage levelCompleteRestartButton = new PressableImage(Assets.getSprite("control/button_restart"));
        levelCompleteRestartButton.a(new LevelCompleteRestartListener(this));
        final PressableImage levelCompleteNextButton = new PressableImage(Assets.getSprite("control/button_next"));
        levelCompleteNextButton.a(new NextLevelListener(this));
        levelCompleteStage = new Stage(viewport);
        final Table levelCompleteButtons = new Table();
        levelCompleteButtons.Y();
        levelCompleteStage.a(levelCompleteButtons);
        levelCompleteButtons.e(levelCompleteRestartButton).a(120f, 120f).a(30f);
        levelCompleteButtons.e(levelCompleteNextButton).a(120f, 120f).a(30f);

        // build game over stage
        final PressableImage gameOverToMenuButton = new PressableImage(Assets.getSprite("control/button_menu"));
        gameOverToMenuButton.a(new GameOverMenuListener(this));
        final PressableImage gameOverRestartButton = new PressableImage(Assets.getSprite("control/button_restart"));
        gameOverRestartButton.a(new GameOverRestartListener(this));
        gameOverStage = new Stage(viewport);
        final Table gameOverButtons = new Table();
        gameOverButtons.Y();
        gameOverStage.a(gameOverButtons);
        gameOverButtons.e(gameOverToMenuButton).a(120f, 120f).a(30f);
        gameOverButtons.e(gameOverRestartButton).a(120f, 120f).a(30f);

        // build instructions stage
        final Image instructionImage = new Image(Assets.getSprite("control/instruction"));
        instructionImage.a(new InstructionsDismissListener(this));
        instructionsStage = new Stage(viewport);
        final Table instructions = new Table();
        instructions.Y();
        instructionsStage.a(instructions);
        instructions.e(instructionImage).a(600f, 360f).a(30f);

        // create world
        f();

        // show instructions message
        if (levelId == 101) {
            // This must run after f(), because f() calls e(), which clears this flag and installs
            // play input. Here the instructions stage alone gets input.
            instructionsVisible = true;
            Gdx.d.a(new InputMultiplexer(instructionsStage));
        }
    }

    /**
     * The world is frozen while instructions, pause or level complete show. After death it keeps
     * stepping, but the player gets no input.
     */
    @Override
    public final void a(final float delta) {
        // only update and display active stage
        if (!instructionsVisible && !pauseVisible && !levelComplete) {
            if (!gameOver) {
                world.getPlayer().update(world, dragInput.getDirection(), dragInput.getStrength(), delta);
            }
            // The step is capped at 0.1, so a 0.5 second frame still advances the world by only
            // 0.1.
            world.step(Math.min(delta, 0.1f));
        }
        if (dragInput.isTapped() || dragInput.isFlung()) {
            world.getPlayer().requestArrow();
        }
        renderer.render();
        // The gameOver guard makes the switch to the game over input happen only once.
        if (world.getPlayer().isDead() && !gameOver) {
            // show game over screen
            gameOver = true;
            Gdx.d.a(new InputMultiplexer(gameOverStage));
        }
        if (world.getPlayer().isEscaped()) {
            // show level complete screen
            game.finishLevel(levelId, world.getPlayer().countItems(Rock.class));
            levelComplete = true;
            Gdx.d.a(new InputMultiplexer(levelCompleteStage));
        }
        // Only one stage is updated and drawn, in this priority: instructions, game over, level
        // complete, pause, then play.
        if (instructionsVisible) {
            instructionsStage.a(delta);
            instructionsStage.a();
        } else if (gameOver) {
            gameOverStage.a(delta);
            gameOverStage.a();
        } else if (levelComplete) {
            levelCompleteStage.a(delta);
            levelCompleteStage.a();
        } else if (pauseVisible) {
            pauseStage.a(delta);
            pauseStage.a();
        } else {
            playStage.a(delta);
            playStage.a();
        }
    }

    @Override
    public final void a(final int width, final int height) {
        renderer.resize(width, height);
    }

    /**
     * Pause is ignored while instructions, game over or level complete show, so it never covers
     * them.
     */
    @Override
    public final void b() {
        // show pause screen
        if (!instructionsVisible && !gameOver && !levelComplete) {
            pauseVisible = true;
            Gdx.d.a(new InputMultiplexer(pauseStage));
        }
    }

    @Override
    public final void c() {

    }

    @Override
    public final void d() {

    }

    /**
     * The HUD stage comes first in the multiplexer, so it sees touches before drag input. Reset
     * drops any drag left from before an overlay.
     */
    public final void e() {
        // show play screen components
        pauseVisible = false;
        instructionsVisible = false;
        dragInput.reset();
        Gdx.d.a(new InputMultiplexer(playStage, dragInput));
    }

    /**
     * The flags are cleared and the item bar is linked to the new player before e() returns input
     * to play.
     */
    public final void f() {
        // restart level
        world = new LevelLoader(levelId);
        itemBar.C();
        world.getPlayer().setItemBar(itemBar);
        renderer.setWorld(world);
        gameOver = false;
        levelComplete = false;
        e();
    }
}
