/*
 * Click handler for the pause stage's play button; showPlayScreen() clears the pause flag and
 * hands input back to play.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResumeListener extends ClickListener {
    final GameScreen screen;

    ResumeListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.showPlayScreen();
    }
}
