/*
 * Click handler for the game-over stage's menu button: a click leaves the level by asking the
 * owning screen's game to show the menu.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GameOverMenuListener extends ClickListener {
    final GameScreen screen;

    GameOverMenuListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.game.showMenu();
    }
}
