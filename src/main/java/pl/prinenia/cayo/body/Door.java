/*
 * A button that toggles linked rotors. A TimedActor contact outside a 2 second cooldown flips the
 * open flag and sets every linked Rotor and the door itself spinning at 1 rad/s one way or the
 * other; update stops them all once the cooldown has run out. Each toggle therefore turns
 * everything roughly 2 radians. Rotors are attached through addRotor.
 */
package pl.prinenia.cayo.body;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import pl.prinenia.cayo.Sounds;
import pl.prinenia.cayo.SoundId;
import pl.prinenia.cayo.entity.Actor2;
import pl.prinenia.cayo.entity.CollisionHandler;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.entity.PhysicsEntity;
import pl.prinenia.cayo.entity.TimedActor;

public final class Door extends Actor2 implements CollisionHandler {

    /**
     * Rotors driven by this door; every toggle and every stop applies to all of them.
     */
    private Array<Rotor> linked = new Array<>();
    private float cooldown = 0.0f;
    /**
     * Starts true, so the first hit flips it to false and spins everything at -1 rad/s.
     */
    private boolean open = true;

    public Door(World world, Vector2 pos, float rot, String sprite) {
        super(sprite);

        // common
        BodyDef bodyDef = new BodyDef();
        // Kinematic, so it moves only by the velocities set here and is not pushed by collisions.
        bodyDef.type = BodyType.KinematicBody;
        bodyDef.bullet = true;
        bodyDef.linearDamping = 5.0f;
        bodyDef.angularDamping = 15.0f;
        bodyDef.gravityScale = 0.0f;
        bodyDef.position.set(pos);
        bodyDef.angle = (360.0f + rot) * MathUtils.degreesToRadians;
        body = world.createBody(bodyDef);

        // door button
        CircleShape circle = new CircleShape();
        circle.setRadius(0.48f);

        FixtureDef fix = new FixtureDef();
        fix.shape = circle;
        fix.density = 16.0f;
        fix.friction = 0.001f;

        body.createFixture(fix);
        circle.dispose();
        body.resetMassData();
        body.setUserData(this);
    }

    public final void addRotor(Rotor r) {
        linked.add(r);
    }

    @Override
    public final void onContactEnd(PhysicsEntity target) {
    }

    @Override
    public final void onContact(PhysicsEntity target, GameWorld world) {
        // Contacts within 2 seconds of the last toggle are ignored.
        if (target instanceof TimedActor && cooldown <= 0.0f) {
            Sounds.play(SoundId.HIT_HARD);
            Sounds.play(SoundId.DOOR);
            open = !open;
            cooldown = 2.0f;

            for (Rotor r : linked) {
                r.getBody().setAngularVelocity(open ? 1.0f : -1.0f);
            }

            body.setAngularVelocity(open ? 1.0f : -1.0f);
        }
    }

    @Override
    public final void update(GameWorld world, float delta) {
        super.update(world, delta);
        // Keeps counting below zero between hits; any value at or below zero lets the next contact
        // toggle.
        cooldown -= delta;

        // While no swing is running, this sets the velocities back to zero on every update.
        if (cooldown < 0.0f) {
            for (Rotor r : linked) {
                r.getBody().setAngularVelocity(0.0f);
            }

            body.setAngularVelocity(0.0f);
        }
    }

}
