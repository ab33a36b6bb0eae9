/*
 * A Wheel variant that drops a boost potion when broken. render picks an animation frame from
 * getFrame and, while a hit is waiting for the next update, draws it smaller and tinted red.
 * onBreak runs the inherited break first, then spawns the potion at the same place, carrying the
 * velocity of the last projectile hit and a fast spin.
 */
package pl.prinenia.cayo.body;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.world.item.BoostPotion;

public final class BluePotion extends Wheel {

    public BluePotion(World world, Vector2 pos, float rot, String sprite) {
        super(world, pos, rot, sprite);
    }

    @Override
    public final void render(SpriteBatch batch) {
        TextureRegion region = (TextureRegion) Assets.dillos.get(getFrame());

        if (isHitPending()) {
            drawRegion(batch, region, getPosition(), 1.1f, getAngle() - 90.0f, Assets.tintRed);
        } else {
            drawRegion(batch, region, getPosition(), 1.25f, getAngle() - 90.0f);
        }
    }

    @Override
    protected final void onBreak(GameWorld world) {
        super.onBreak(world);
        BoostPotion potion = new BoostPotion(
            body.getWorld(),
            getPosition(),
            getAngle(),
            "movable/potionblue"
        );
        // The potion takes the velocity recorded at the last projectile contact, so it flies off
        // along the line of the hit.
        potion.getBody().setLinearVelocity(getLastVelocity());
        potion.getBody().setAngularVelocity(100.0f);
        world.spawn(potion);
    }

    @Override
    protected final float getSpeed() {
        return 3.0f;
    }

    @Override
    protected final float maxHealth() {
        // Breakable's health starts from this value, so breaking needs projectiles whose scales
        // add up to 3, for example three hits of scale 1.
        return 3.0f;
    }


}
