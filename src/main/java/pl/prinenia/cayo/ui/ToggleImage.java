/*
 * Image that switches between two regions according to isOn(), set at construction and refreshed
 * after every event the image is notified of. Subclasses supply the state, and listeners that
 * change it need no extra redraw step.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public abstract class ToggleImage extends PressableImage {

    private TextureRegion on, off; 

    public ToggleImage(TextureRegion on, TextureRegion off) {
        super(on);
        this.on = on;
        this.off = off;
        ((TextureRegionDrawable)getDrawable()).setRegion(isOn() ? this.on : this.off);
    }

    protected abstract boolean isOn();
    
    @Override
    public final boolean notify(Event event, boolean captureEvent) {
        // Listeners run first, so the refresh below sees any state they changed.
        final boolean result = super.notify(event, captureEvent);
        ((TextureRegionDrawable)getDrawable()).setRegion(isOn() ? on : off);
        return result;
    }
}
