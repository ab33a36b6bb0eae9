/*
 * Click handler for the game-over stage's restart button; restartLevel() rebuilds the world and
 * clears the game-over flag, so play starts again at once.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GameOverRestartListener extends ClickListener {
    final GameScreen screen;

    GameOverRestartListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.restartLevel();
    }
}
