/*
 * Click handler for the pause stage's restart button, which disposes the current world and loads
 * the level again from its start.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PauseRestartListener extends ClickListener {
    final GameScreen screen;

    PauseRestartListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Rebuilding the world also clears pauseVisible through showPlayScreen().
        screen.restartLevel();
    }
}
