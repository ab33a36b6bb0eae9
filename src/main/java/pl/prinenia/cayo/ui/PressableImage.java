/*
 * Image with a pressed look: press() plays a click, scales it to 0.9 about its centre and tints
 * it, and release() restores scale 1 and white.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import pl.prinenia.cayo.SoundId;
import pl.prinenia.cayo.Sounds;

/**
 * An image that shrinks and gets tinted while pressed.
 */
public class PressableImage extends Image {

    public PressableImage(TextureRegion region) {
        super(region);

        addListener(new PressListener(this));
    }

    public final void press() {
        Sounds.play(SoundId.CLICK);
        // The origin is reset on each call, so scaling centres on the image's current size.
        setOrigin(getWidth() / 2, getHeight() / 2);
        // With no duration, these actions take effect on the next act() instead of animating.
        addAction(Actions.scaleTo(0.9f, 0.9f));
        addAction(Actions.color(new Color(0.8f, 0.85f, 1, 1)));
    }

    public final void release() {
        setOrigin(getWidth() / 2, getHeight() / 2);
        addAction(Actions.scaleTo(1f, 1f));
        addAction(Actions.color(new Color(1, 1, 1, 1)));
    }
}
