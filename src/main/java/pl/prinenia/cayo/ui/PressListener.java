/*
 * Tracks one pointer on a PressableImage and drives its pressed look. Touch down presses the image
 * and remembers the pointer; leaving the image or lifting that pointer releases it, and
 * re-entering with it presses again.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PressListener extends ClickListener {

    final PressableImage image;

    /**
     * -1 until a touch goes down; after that it holds the last pointer that touched this image.
     */
    int pointer = -1;

    PressListener(PressableImage image) {
        this.image = image;
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        // Mouse hover arrives with pointer -1, so these checks ignore it and react only to the
        // pointer that went down here.
        if (pointer != -1 && this.pointer == pointer) {
            image.press();
        }
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        if (pointer != -1 && this.pointer == pointer) {
            image.release();
        }
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        image.press();
        this.pointer = pointer;

        // the touch is not claimed by this listener
        return false;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != -1 && this.pointer == pointer) {
            image.release();
        }
    }
}
