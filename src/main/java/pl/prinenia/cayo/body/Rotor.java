/*
 * A kinematic paddle that a Door turns by setting its angular velocity. Its box is 2 by 1 units
 * and centred 0.6 units along local x, so it reaches from 0.4 behind the pivot to 1.6 ahead and
 * sweeps around the body origin. Being kinematic, it is not moved by collisions; only the velocity
 * the door sets changes it.
 */
package pl.prinenia.cayo.body;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.entity.Actor2;

public final class Rotor extends Actor2 {

    public Rotor(World world, Vector2 pos, float rot, String sprite) {
        super(sprite);

        // common
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.KinematicBody;
        bodyDef.bullet = true;
        bodyDef.linearDamping = 5.0f;
        bodyDef.angularDamping = 15.0f;
        bodyDef.gravityScale = 0.0f;
        bodyDef.position.set(pos);
        // Degrees to radians; the added 360 is a full turn and leaves the start angle unchanged.
        bodyDef.angle = (360.0f + rot) * MathUtils.degreesToRadians;
        body = world.createBody(bodyDef);

        PolygonShape box = new PolygonShape();
        box.setAsBox(1.0f, 0.5f, new Vector2(0.6f, 0.0f), 0);

        FixtureDef fix = new FixtureDef();
        fix.shape = box;
        fix.density = 16.0f;
        fix.friction = 0.001f;

        body.createFixture(fix);
        box.dispose();
        body.resetMassData();
        body.setUserData(this);
    }

}
