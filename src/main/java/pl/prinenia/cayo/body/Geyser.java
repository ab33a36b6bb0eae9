/*
 * A static vent that erupts in bursts of Arrow2 projectiles while the player is within 14 units. A
 * 3 second timer counts down, and as it passes 0.35, 0.30 and so on down to 0.05 seconds it fires
 * bursts of 7, 6 and so on down to 1, then refills. Out of range the timer is frozen, so the cycle
 * resumes where it stopped.
 */
package pl.prinenia.cayo.body;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Sounds;
import pl.prinenia.cayo.SoundId;
import pl.prinenia.cayo.entity.Actor2;
import pl.prinenia.cayo.entity.Arrow2;
import pl.prinenia.cayo.entity.GameWorld;

public final class Geyser extends Actor2 {

    private float eruptTimer = 0.0f;
    /**
     * Size of the next burst; each burst lowers it by one and the refill sets it back to 7.
     */
    private int eruptCount = 0;

    public Geyser(World world, Vector2 pos, float rot, String sprite) {
        super(sprite);

        // common
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.StaticBody;
        bodyDef.position.set(pos);
        bodyDef.angle = (360.0f + rot) * MathUtils.degreesToRadians;
        body = world.createBody(bodyDef);

        CircleShape circle = new CircleShape();
        circle.setRadius(0.3f);

        FixtureDef fix = new FixtureDef();
        fix.shape = circle;
        fix.density = 0f;
        fix.friction = 0.0f;
        fix.isSensor = true;
        fix.filter.maskBits = -17;

        body.createFixture(fix);
        circle.dispose();
        body.setUserData(this);
    }

    @Override
    public final void update(GameWorld world, float delta) {
        if (getPosition().dst(world.getPlayer().getPosition()) < 14.0f) {
            eruptTimer -= delta;

            // Example: after a refill the timer is 3 and the count 7; at or below 0.35 it fires 7
            // and the count drops to 6, at 0.30 it fires 6, and so on. At most one burst fires per
            // update, so a long frame delays the remaining ones.
            if (eruptTimer <= eruptCount * 0.05) {
                if (eruptCount == 7) {
                    // The sound plays only on the first, largest burst of a cycle.
                    Sounds.play(SoundId.GEYSER);
                }

                for (int i = 0; i < eruptCount; i++) {
                    // Random speed from 3 to 7 along the vent's facing, spread by up to 15 degrees
                    // either side.
                    Vector2 vel = new Vector2(MathUtils.random(3, 7), 0.0f);
                    vel.rotateDeg(getAngle() + MathUtils.random(-15, 15));
                    world.spawn(new Arrow2(body.getWorld(), getPosition(), vel));
                }

                eruptCount--;
            }

            // The refill comes after the burst check, so the first update in range, with timer and
            // count both 0, fires nothing and starts a full cycle.
            if (eruptTimer <= 0.0f) {
                eruptTimer = 3.0f;
                eruptCount = 7;
            }
        }
    }

    @Override
    public final int getKind() {
        return 0;
    }

}
