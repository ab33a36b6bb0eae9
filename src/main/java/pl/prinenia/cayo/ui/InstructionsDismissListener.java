/*
 * Click handler on the instruction image; showPlayScreen() clears the instructions flag and
 * switches input to the play stage and drag handler.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class InstructionsDismissListener extends ClickListener {
    final GameScreen screen;

    InstructionsDismissListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.showPlayScreen();
    }
}
