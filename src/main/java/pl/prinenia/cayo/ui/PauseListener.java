/*
 * Click handler for the HUD pause button; it calls the screen's pause(), which shows the pause
 * stage only when no other overlay is up.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PauseListener extends ClickListener {
    final GameScreen screen;

    PauseListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.pause();
    }
}
