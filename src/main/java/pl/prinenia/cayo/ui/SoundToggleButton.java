/*
 * Toggle image for the sound setting; its on or off picture follows Sounds.isSoundOn() whenever
 * the image is notified of an event.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pl.prinenia.cayo.Sounds;

final class SoundToggleButton extends ToggleImage {

    final LevelSelectScreen screen;

    SoundToggleButton(LevelSelectScreen screen, TextureRegion on, TextureRegion off) {
        super(on, off);
        this.screen = screen;
    }

    @Override
    protected final boolean isOn() {
        return Sounds.isSoundOn();
    }
}
