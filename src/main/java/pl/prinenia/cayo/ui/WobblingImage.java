/*
 * Animates an image through 8 frames while its alpha falls and rises. Each instance starts at a
 * random phase and wobble so copies stay out of step.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pl.prinenia.cayo.Assets;

/**
 * Image cycling through 8 animation frames while its alpha pulses.
 */
public final class WobblingImage extends Image {

    private float phase;
    private float wobble;
    private TextureRegionDrawable frame;

    public WobblingImage() {
	phase = MathUtils.random(8f);
	wobble = MathUtils.random(-1f, 1f);

	frame = new TextureRegionDrawable();
    }

    @Override
    public void act(final float delta) {
	super.act(delta);
	phase += 5f * delta;
	wobble += 0.5f * delta;
	// Wobble climbs from -1 to 1 and wraps, so its absolute value falls to 0 and climbs back to 1.
	if (wobble >= 1f) {
	    wobble -= 2f;
	}

	setDrawable(frame);
	// Phase 12.6 truncates to 12 and picks frame 4.
	frame.setRegion((TextureRegion) Assets.waves.get((int) phase % 8));
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
	super.draw(batch, Math.abs(wobble));
    }
}
