/*
 * Flips sound on touch down rather than on click and claims the touch by returning true. It also
 * zeroes the screen's frame count, so the music replays 50 frames later.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SoundToggleListener extends ClickListener {
    final LevelSelectScreen screen;

    SoundToggleListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        screen.game.toggleSound();
        screen.frames = 0;
        return true;
    }
}
