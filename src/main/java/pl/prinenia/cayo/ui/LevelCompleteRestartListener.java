/*
 * Click handler for the level-complete restart button; restartLevel() rebuilds the world and
 * clears levelComplete, which returns input to play.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LevelCompleteRestartListener extends ClickListener {
    final GameScreen screen;

    LevelCompleteRestartListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.restartLevel();
    }
}
