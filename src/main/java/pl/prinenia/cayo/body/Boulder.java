package pl.prinenia.cayo.body;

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

/**
 * Dynamic body that splits into one StoneLarge and two StoneSmall when a large enough actor hits
 * it.
 */
public final class Boulder extends Actor2 implements CollisionHandler {

    private boolean triggered = false;
    private Vector2 impulse = new Vector2();

    public Boulder(World world, Vector2 pos, float rot, String sprite) {
        super(sprite);

        // common
        BodyDef bodyDef = new BodyDef();
        bodyDef.a = BodyType.DynamicBody;
        bodyDef.k = true;
        bodyDef.f = 5.0f;
        bodyDef.g = 15.0f;
        bodyDef.m = 0.0f;
        bodyDef.b.a(pos);
        // Degrees to radians, with an extra full turn that leaves the heading unchanged.
        bodyDef.c = (360.0f + rot) * 0.017453292f;
        body = world.createBody(bodyDef);

        // half a shape

        CircleShape circle = new CircleShape();
        circle.a(0.56f);
        circle.a(new Vector2(0.0f, -0.17f));

        FixtureDef fix = new FixtureDef();
        fix.a = circle;
        fix.d = 16.0f;
        fix.b = 0.3f;

        body.a(fix);

        // and other half

        CircleShape circle2 = new CircleShape();
        circle2.a(0.56f);
        circle2.a(new Vector2(0.0f, 0.17f));

        FixtureDef fix2 = new FixtureDef();
        fix2.a = circle2;
        fix2.d = 16.0f;
        fix2.b = 0.3f;

        body.a(fix2);
        body.f();
        body.a(this);
    }

    @Override
    public final void onTouch(PhysicsEntity target) {
    }

    @Override
    public final void onContact(PhysicsEntity target, GameWorld world) {
        if (target instanceof TimedActor) {
            TimedActor timedActor = (TimedActor) target;

            // Only actors with a scale above 1.1 trigger it, so exactly 1.1 does not.
            if (timedActor.getScale() > 1.1f) {
                triggered = true;
                // Each qualifying contact recomputes the impulse, so the last one before the next
                // update is the one that counts.
                impulse.a(timedActor.getBody().d().a(2.0f));
            }
        }
    }

    @Override
    public final void update(GameWorld world, float delta) {
        // The split waits for update and for getPlayer() to be false.
        if (triggered && !getPlayer()) {
            kill();
            // All three pieces start at this pose and receive the same impulse.
            world.spawnAt(new StoneLarge(body.n(), getPosition(), getAngle(), "movable/stone2"), impulse);
            world.spawnAt(new StoneSmall(body.n(), getPosition(), getAngle(), "movable/stone3"), impulse);
            world.spawnAt(new StoneSmall(body.n(), getPosition(), getAngle(), "movable/stone3"), impulse);
        }
    }

}
