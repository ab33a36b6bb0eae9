/*
 * Click handler for the pause stage's menu button; it leaves the level by asking the game to show
 * the menu.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PauseMenuListener extends ClickListener {
    final GameScreen screen;

    PauseMenuListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.game.showMenu();
    }
}
