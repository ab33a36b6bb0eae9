/*
 * The default-sized Ball, radius 0.3 and speed 5, drawn with the spiders animation. While a hit is
 * pending it is drawn at scale 1.3 instead of 1.5 and tinted red, a one-update flash because
 * Breakable clears the flag on the next update.
 */
package pl.prinenia.cayo.body;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.entity.GameWorld;

public final class Rock extends Ball {

    public Rock(World world, Vector2 pos, float rot, String sprite) {
        super(world, pos, rot, sprite);
    }

    @Override
    public final void render(SpriteBatch batch) {
        TextureRegion region = (TextureRegion) Assets.spiders.get(getFrame());

        if (isHitPending()) {
            drawRegion(batch, region, getPosition(), 1.3f, getAngle() - 90.0f, Assets.tintRed);
        } else {
            drawRegion(batch, region, getPosition(), 1.5f, getAngle() - 90.0f);
        }
    }

    @Override
    protected final void onBreak(GameWorld world) {
        super.onBreak(world);
    }

    /**
     * Same values as Ball's defaults.
     */
    @Override
    protected final float getPushStrength() {
        return 5.0f;
    }

    @Override
    protected final float getRadius() {
        return 0.3f;
    }

}
