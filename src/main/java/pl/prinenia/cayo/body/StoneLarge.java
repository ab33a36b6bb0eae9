/*
 * The larger fragment that Boulder spawns when it splits: a dynamic, gravity-free, heavily damped
 * body that slides to a stop after the split impulse. It has no behaviour of its own beyond its
 * physics body.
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

public final class StoneLarge extends Actor2 {

    public StoneLarge(World world, Vector2 pos, float rot, String sprite) {
        super(sprite);

        // common
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        // Bullet mode uses continuous collision detection, which matters for the fast launch out
        // of a split.
        bodyDef.bullet = true;
        bodyDef.linearDamping = 5.0f;
        bodyDef.angularDamping = 15.0f;
        bodyDef.gravityScale = 0.0f;
        bodyDef.position.set(pos);
        bodyDef.angle = (360.0f + rot) * MathUtils.degreesToRadians;
        body = world.createBody(bodyDef);

        // half a shape

        CircleShape circle = new CircleShape();
        // Two radius-0.36 circles offset 0.1 along local y give a body 0.72 units wide and 0.92
        // long, a smaller copy of the boulder's two-circle shape.
        circle.setRadius(0.36f);
        circle.setPosition(new Vector2(0.0f, -0.1f));

        FixtureDef fix = new FixtureDef();
        fix.shape = circle;
        // Same density as the boulder.
        fix.density = 16.0f;
        fix.friction = 0.3f;

        body.createFixture(fix);
        circle.dispose();

        // and other half

        CircleShape circle2 = new CircleShape();
        circle2.setRadius(0.36f);
        circle2.setPosition(new Vector2(0.0f, 0.1f));

        FixtureDef fix2 = new FixtureDef();
        fix2.shape = circle2;
        fix2.density = 16.0f;
        fix2.friction = 0.3f;

        body.createFixture(fix2);
        circle2.dispose();
        body.resetMassData();
        body.setUserData(this);
    }

}
