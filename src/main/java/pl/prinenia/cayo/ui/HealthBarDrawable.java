/*
 * Draws the border sprite, then the fill sprite cropped and stretched to the player's health
 * fraction, read from the screen's current world on every draw.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

final class HealthBarDrawable extends SpriteDrawable {
    final GameScreen screen;
    Sprite healthFill;
    int fullWidth;

    public HealthBarDrawable(GameScreen screen, final Sprite border, final Sprite fill) {
        super(border);
        this.screen = screen;
        // A copy, so cropping its region leaves the caller's sprite untouched.
        healthFill = new Sprite(fill);
        fullWidth = fill.getRegionWidth();
    }

    @Override
    public final void draw(final Batch batch, final float x, final float y, final float width, final float height) {
        super.draw(batch, x, y, width, height);
        final float health = Math.max(0f, screen.world.getPlayer().getHealth());
        // Negative health counts as 0; e.g. health 0.5 with a 200-pixel fill region crops it to
        // 100 pixels and draws it across half the given width.
        healthFill.setRegionWidth((int)(fullWidth * health));
        batch.draw(healthFill, x, y, 0f, 0f, health * width, height, 1f, 1f, 0f);
    }
}
