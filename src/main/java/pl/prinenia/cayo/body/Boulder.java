/*
 * A heavy, free-floating boulder that splits into one large and two small stones when struck by a
 * fast-enough projectile. onContact only records that it was hit and the impulse to pass on;
 * update then kills the boulder and spawns the pieces with that impulse. The body has zero gravity
 * scale and strong damping, so it drifts to a stop after being pushed.
 */
package pl.prinenia.cayo.body;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.entity.Actor2;
import pl.prinenia.cayo.entity.CollisionHandler;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.entity.PhysicsEntity;
import pl.prinenia.cayo.entity.TimedActor;

public final class Boulder extends Actor2 implements CollisionHandler {

    /**
     * Set only by a qualifying hit; update performs the split on its next run.
     */
    private boolean triggered = false;
    /**
     * Twice the velocity of the projectile that triggered the split, handed to every piece.
     */
    private Vector2 impulse = new Vector2();

    public Boulder(World world, Vector2 pos, float rot, String sprite) {
        super(sprite);

        // common
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        // Bullet mode enables continuous collision detection, so fast motion does not tunnel
        // through other bodies.
        bodyDef.bullet = true;
        bodyDef.linearDamping = 5.0f;
        bodyDef.angularDamping = 15.0f;
        bodyDef.gravityScale = 0.0f;
        bodyDef.position.set(pos);
        bodyDef.angle = (360.0f + rot) * MathUtils.degreesToRadians;
        body = world.createBody(bodyDef);

        // half a shape

        CircleShape circle = new CircleShape();
        // Two radius-0.56 circles offset 0.17 either side along local y overlap into a rounded
        // body 1.12 units wide and 1.46 long.
        circle.setRadius(0.56f);
        circle.setPosition(new Vector2(0.0f, -0.17f));

        FixtureDef fix = new FixtureDef();
        fix.shape = circle;
        fix.density = 16.0f;
        fix.friction = 0.3f;

        body.createFixture(fix);
        circle.dispose();

        // and other half

        CircleShape circle2 = new CircleShape();
        circle2.setRadius(0.56f);
        circle2.setPosition(new Vector2(0.0f, 0.17f));

        FixtureDef fix2 = new FixtureDef();
        fix2.shape = circle2;
        fix2.density = 16.0f;
        fix2.friction = 0.3f;

        body.createFixture(fix2);
        circle2.dispose();
        body.resetMassData();
        body.setUserData(this);
    }

    @Override
    public final void onContactEnd(PhysicsEntity target) {
    }

    @Override
    public final void onContact(PhysicsEntity target, GameWorld world) {
        if (target instanceof TimedActor) {
            TimedActor timedActor = (TimedActor) target;

            // Only projectiles scaled above 1.1 trigger the split; a scale-1.0 hit just collides
            // physically.
            if (timedActor.getScale() > 1.1f) {
                triggered = true;
                // Read at contact time; a second qualifying hit before the next update overwrites
                // it.
                impulse.set(timedActor.getBody().getLinearVelocity().scl(2.0f));
            }
        }
    }

    @Override
    public final void update(GameWorld world, float delta) {
        // The split waits for update and for isDead() to be false.
        if (triggered && !isDead()) {
            kill();
            // All three pieces start at the boulder's position and angle and receive the same
            // impulse.
            world.spawnAt(new StoneLarge(body.getWorld(), getPosition(), getAngle(), "movable/stone2"), impulse);
            world.spawnAt(new StoneSmall(body.getWorld(), getPosition(), getAngle(), "movable/stone3"), impulse);
            world.spawnAt(new StoneSmall(body.getWorld(), getPosition(), getAngle(), "movable/stone3"), impulse);
        }
    }

}
