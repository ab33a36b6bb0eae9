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
    private Stage mapStage;
    private Stage soundStage;

    private Sprite gemSprite;

    final MainGame game;

    public LevelSelectScreen(final MainGame game) {
        this.game = game;
    }

    /**
     * Status 0 means locked: the node is dimmed, gets no listener and takes no touches. Gems sit
     * 30 apart; a score of 3 gives x offsets of -45, -15 and 15.
     */
    private void addLevelNode(final Group map, final float x, final float y, final int id) {
        final int progress = game.getLevelStatus(id);
        final int score = game.getLevelScore(id);
        final Image node = new PressableImage(Assets.getSprite("map/level" + id));
        node.a(x, y);
        // available levels brighter than locked ones
        node.h(progress == 0 ? 0.3f : 0.85f);
        map.c(node);
        for (int i = 0; i < score; ++i) {
            final Image gem = new Image(gemSprite);
            gem.a(x + node.n() / 2 - 22 + 15 * (i * 2 - score), y + node.o() / 2 - 40);
            gem.c(80f, 80f);
            // Gems ignore touches, so taps on them reach the level node underneath.
            gem.a(Touchable.disabled);
            map.c(gem);
        }
        if (progress != 0) {
            node.a(new LevelClickListener(this, id));
        } else {
            // disable touch input for locked levels
            node.a(Touchable.disabled);
        }
    }

    /**
     * Children draw in the order they are added: terrain, trees, nodes, clouds, then the title.
     * Clouds and the title take no touches, so they never block level taps.
     */
    @Override
    public final void a() {
        final ExtendViewport viewport = new ExtendViewport(1600f);
        mapStage = new Stage(viewport);

        final Group map = new Group();
        map.d(3600f);

        gemSprite = Assets.getSprite("movable/gem");

        final Image terrain = new Image(Assets.getSprite("map/map"));
        terrain.W();
        map.c(terrain);

        for (int i = 0; i < 50; ++i) {
            final WobblingImage animatedTree = new WobblingImage();
            animatedTree.c(MathUtils.a(200, 300), MathUtils.a(10, 30));
            animatedTree.a(
                    MathUtils.a(0, 3200),
                    MathUtils.b(-animatedTree.o(), mapStage.f()));
            animatedTree.a(Touchable.disabled);
            animatedTree.a(Actions.a(Actions.a(Actions.a(-1200f,
                                animatedTree.m(),
                                MathUtils.a(10, 80)),
                            Actions.a(3200f,
                                animatedTree.m()))));
            map.c(animatedTree);
        }

        addLevelNode(map, 250, 150, 101);
        // Shown only while level 102 has status 0. It sits near level 101's node at 250, 150 and
        // is added after that node, so it draws on top.
        if (game.getLevelStatus(102) == 0) {
            final Image arrow = new Image(Assets.getSprite("control/arrow"));
            arrow.a(Actions.a(
                        Actions.a(
                            Actions.a(355f, 255f, 0.5f),
                            Actions.a(350f, 250f, 0.5f))));
            arrow.a(350f, 250f);
            map.c(arrow);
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

        for (int i = 0; i < 50; ++i) {
            final Sprite cloudSprite = Assets.getSprite("map/cloud");
            cloudSprite.a(MathUtils.b(0f, 0.6f));
            final Image cloud = new Image(new SpriteDrawable(cloudSprite));
            cloud.c(MathUtils.a(500, 1200), MathUtils.a(200, 300));
            cloud.a(
                    MathUtils.a(0, 3200),
                    MathUtils.b(-cloud.o(), mapStage.f()));
            cloud.a(Touchable.disabled);
            cloud.a(Actions.a(Actions.a(Actions.a(-1200f,
                                cloud.m(),
                                MathUtils.a(10, 80)),
                            Actions.a(3600f,
                                cloud.m()))));
            map.c(cloud);
        }

        final Sprite titleSprite = Assets.getSprite("map/title");
        final Image title = new Image(new SpriteDrawable(titleSprite));
        title.c(900f, 300f);
        title.a(200f, 450f);
        title.a(Touchable.disabled);
        map.c(title);

        final ScrollPane scrollPane = new ScrollPane(map);
        scrollPane.V();
        scrollPane.W();

        final Table table = new Table();
        table.Y();
        table.e(scrollPane).f().l();
        mapStage.a(table);

        // The sound UI uses its own viewport. Its stage is first in the multiplexer, so the button
        // gets touches before the scroll pane does.
        final ExtendViewport uiViewport = new ExtendViewport(1000f);
        soundStage = new Stage(uiViewport);
        final Table soundTable = new Table();
        soundTable.Y();
        soundTable.R();
        soundStage.a(soundTable);
        final ToggleImage soundButton = new SoundToggleButton(this,
                Assets.getSprite("control/button_sound_on"),
                Assets.getSprite("control/button_sound_off"));
        soundButton.b().b(0, new SoundToggleListener(this));
        soundTable.e(soundButton).a(60f, 60f).e().b().k().m();
        soundTable.Q();

        Gdx.d.a(new InputMultiplexer(soundStage, mapStage));
    }

    /**
     * Music starts on the 50th frame. SoundToggleListener sets this back to 0, which starts the
     * 50-frame countdown again.
     */
    int frames = 0;

    @Override
    public final void a(final float delta) {
        Gdx.g.glClearColor(0.54901963f, 0.8509804f, 0.9607843f, 1f);
        Gdx.g.glClear(GL20.GL_COLOR_BUFFER_BIT);
        mapStage.a(delta);
        mapStage.a();
        soundStage.a(delta);
        soundStage.a();
        if (frames++ == 50) {
            Sounds.playMusic(SoundId.MUSIC);
        }
    }

    @Override
    public final void a(final int i, final int i1) {

    }

    @Override
    public final void b() {
        Sounds.stopMusic(SoundId.MUSIC);
    }

    @Override
    public final void c() {
        Sounds.playMusic(SoundId.MUSIC);
    }

    @Override
    public final void d() {
        Sounds.stopMusic(SoundId.MUSIC);
    }
}
