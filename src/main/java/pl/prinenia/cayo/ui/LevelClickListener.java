/*
 * Click handler on an unlocked level node: it builds a fresh GameScreen for its level id and hands
 * it to the game, so each start loads the level anew.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.prinenia.cayo.MainGame;

final class LevelClickListener extends ClickListener {

    final LevelSelectScreen screen;

    final int level;

    LevelClickListener(LevelSelectScreen screen, int level) {
        this.screen = screen;
        this.level = level;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        final MainGame game = screen.game;
        game.setScreen(new GameScreen(game, this.level));
    }
}
