/*
 * Shows a horizontally scrolling map with one tappable node per level, drifting waves and clouds,
 * and a fixed sound button over it. show() builds both stages, and each level node reads its
 * status and score from the game. Taps on unlocked nodes start a GameScreen. render() draws the
 * map stage and then the sound stage, and starts the music after a frame count that the sound
 * toggle resets.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.MainGame;
import pl.prinenia.cayo.SoundId;
import pl.prinenia.cayo.Sounds;

/**
 * Displays level selection screen.
 */
public final class LevelSelectScreen implements Screen {
    /**
     * The map uses a 1600x900 viewport; the sound stage has its own 1000x600 one, so the button
     * stays put while the map scrolls.
     */
    private Stage mapStage;
    private Stage soundStage;

    /**
     * Shared by every gem image, and loaded in show() before any node is added.
     */
    private Sprite gemSprite;

    final MainGame game;

    public LevelSelectScreen(final MainGame game) {
        this.game = game;
    }

    /**
     * Status 0 means locked: the node is dimmed to alpha 0.3 and takes no touches, while any other
     * status gives alpha 0.85 and a click listener.
     */
    private void addLevelNode(final Group map, final float x, final float y, final int id) {
        final int progress = game.getLevelStatus(id);
        final int score = game.getLevelScore(id);
        final Image node = new PressableImage(Assets.getSprite("map/level" + id));
        node.setPosition(x, y);
        // available levels brighter than locked ones
        node.setColor(1f, 1f, 1f, progress == 0 ? 0.3f : 0.85f);
        map.addActor(node);
        for (int i = 0; i < score; ++i) {
            final Image gem = new Image(gemSprite);
            // Each gem sits 30 units right of the last, starting 15 times score left of the node's
            // centre minus 22; e.g. score 3 gives x offsets -45, -15 and 15.
            gem.setPosition(x + node.getWidth() / 2 - 22 + 15 * (i * 2 - score), y + node.getHeight() / 2 - 40);
            gem.setSize(80f, 80f);
            // Disabled gems are skipped by hit testing, so taps on them reach the node beneath.
            gem.setTouchable(Touchable.disabled);
            map.addActor(gem);
        }
        if (progress != 0) {
            node.addListener(new LevelClickListener(this, id));
        } else {
            // disable touch input for locked levels
            node.setTouchable(Touchable.disabled);
        }
    }

    /**
     * Children draw in the order they are added: terrain, waves, nodes, clouds, then the title.
     * Clouds and the title take no touches, so they never block level taps.
     */
    @Override
    public final void show() {
        final ExtendViewport viewport = new ExtendViewport(1600f, 900f);
        mapStage = new Stage(viewport);

        final Group map = new Group();
        // Wider than the viewport's 1600-unit minimum, which gives the scroll pane room to pan.
        map.setWidth(3600f);

        gemSprite = Assets.getSprite("movable/gem");

        final Image terrain = new Image(Assets.getSprite("map/map"));
        // pack() sizes the terrain image to its sprite.
        terrain.pack();
        map.addActor(terrain);

        // Each wave's size, start and speed are chosen once: it glides left to x = -1200 over 10
        // to 80 seconds, then jumps back to 3200 with no duration, forever.
        for (int i = 0; i < 50; ++i) {
            final WobblingImage wave = new WobblingImage();
            wave.setSize(MathUtils.random(200, 300), MathUtils.random(10, 30));
            // y ranges from one wave height below the stage to its top, so some waves start partly
            // off screen.
            wave.setPosition(
                    MathUtils.random(0, 3200),
                    MathUtils.random(-wave.getHeight(), mapStage.getHeight()));
            wave.setTouchable(Touchable.disabled);
            wave.addAction(Actions.forever(Actions.sequence(Actions.moveTo(-1200f,
                                wave.getY(),
                                MathUtils.random(10, 80)),
                            Actions.moveTo(3200f,
                                wave.getY()))));
            map.addActor(wave);
        }

        // Nodes are added after the waves and before the clouds, so clouds drift over them.
        addLevelNode(map, 250, 150, 101);
        // The bobbing arrow hint appears only while level 102 is still locked; it moves 5 units up
        // and right and back once a second.
        if (game.getLevelStatus(102) == 0) {
            final Image arrow = new Image(Assets.getSprite("control/arrow"));
            arrow.addAction(Actions.forever(
                        Actions.sequence(
                            Actions.moveTo(355f, 255f, 0.5f),
                            Actions.moveTo(350f, 250f, 0.5f))));
            arrow.setPosition(350f, 250f);
            map.addActor(arrow);
        }
        addLevelNode(map, 600, 170, 102);
        addLevelNode(map, 950, 120, 103);
        addLevelNode(map, 1250, 250, 104);
        addLevelNode(map, 1500, 500, 105);
        addLevelNode(map, 1900, 550, 106);
        addLevelNode(map, 2200, 300, 107);
        addLevelNode(map, 2600, 200, 108);
        addLevelNode(map, 2830, 500, 109);
        addLevelNode(map, 3200, 250, 110);

        // Clouds follow the wave pattern at larger sizes with random alpha up to 0.6, and jump
        // back to 3600 instead of 3200.
        for (int i = 0; i < 50; ++i) {
            final Sprite cloudSprite = Assets.getSprite("map/cloud");
            cloudSprite.setAlpha(MathUtils.random(0f, 0.6f));
            final Image cloud = new Image(new SpriteDrawable(cloudSprite));
            cloud.setSize(MathUtils.random(500, 1200), MathUtils.random(200, 300));
            cloud.setPosition(
                    MathUtils.random(0, 3200),
                    MathUtils.random(-cloud.getHeight(), mapStage.getHeight()));
            cloud.setTouchable(Touchable.disabled);
            cloud.addAction(Actions.forever(Actions.sequence(Actions.moveTo(-1200f,
                                cloud.getY(),
                                MathUtils.random(10, 80)),
                            Actions.moveTo(3600f,
                                cloud.getY()))));
            map.addActor(cloud);
        }

        final Sprite titleSprite = Assets.getSprite("map/title");
        final Image title = new Image(new SpriteDrawable(titleSprite));
        title.setSize(900f, 300f);
        title.setPosition(200f, 450f);
        title.setTouchable(Touchable.disabled);
        map.addActor(title);

        final ScrollPane scrollPane = new ScrollPane(map);
        // Only vertical scrolling is disabled, so the map pans sideways.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.pack();

        final Table table = new Table();
        table.setFillParent(true);
        table.add(scrollPane).fill().expand();
        mapStage.addActor(table);

        final ExtendViewport uiViewport = new ExtendViewport(1000f, 600f);
        soundStage = new Stage(uiViewport);
        final Table soundTable = new Table();
        soundTable.setFillParent(true);
        soundTable.top();
        soundStage.addActor(soundTable);
        final ToggleImage soundButton = new SoundToggleButton(this,
                Assets.getSprite("control/button_sound_on"),
                Assets.getSprite("control/button_sound_off"));
        // Inserted ahead of the PressListener added by PressableImage's constructor, so the toggle
        // runs first on touch down.
        soundButton.getListeners().insert(0, new SoundToggleListener(this));
        soundTable.add(soundButton).size(60f, 60f).padRight(20f).padTop(20f).right().expandX();
        soundTable.row();

        // The sound stage comes first, so a touch it handles never reaches the map.
        Gdx.input.setInputProcessor(new InputMultiplexer(soundStage, mapStage));
    }

    /**
     * Frames rendered since show() or the last sound toggle; SoundToggleListener writes it
     * directly.
     */
    int frames = 0;

    @Override
    public final void render(final float delta) {
        // Clears the screen to a fixed colour before the map draws.
        Gdx.gl.glClearColor(0.54901963f, 0.8509804f, 0.9607843f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        mapStage.act(delta);
        mapStage.draw();
        soundStage.act(delta);
        soundStage.draw();
        // Post-increment compares the old value, so the music starts on the 51st frame after the
        // last reset, once until frames is reset again.
        if (frames++ == 50) {
            Sounds.replay(SoundId.MUSIC);
        }
    }

    @Override
    public final void resize(final int width, final int height) {
        mapStage.getViewport().update(width, height, true);
        soundStage.getViewport().update(width, height, true);
    }

    @Override
    public final void pause() {
        // Music stops when the app pauses and replays on resume.
        Sounds.stop(SoundId.MUSIC);
    }

    @Override
    public final void resume() {
        Sounds.replay(SoundId.MUSIC);
    }

    @Override
    public final void hide() {
        Sounds.stop(SoundId.MUSIC);
        // The stages are freed here, so show() must rebuild them before the next render.
        mapStage.dispose();
        soundStage.dispose();
    }

    @Override
    public final void dispose() {

    }
}
