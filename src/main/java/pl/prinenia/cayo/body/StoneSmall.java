/*
 * The smaller fragment of a split Boulder, two of which are spawned per split: one dynamic circle
 * of radius 0.35 with no gravity and strong damping, so it drifts to a halt. It has no behaviour
 * beyond its physics body.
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

public final class StoneSmall extends Actor2 {

    public StoneSmall(World world, Vector2 pos, float rot, String sprite) {
        super(sprite);

        // common
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        bodyDef.bullet = true;
        bodyDef.linearDamping = 5.0f;
        bodyDef.angularDamping = 15.0f;
        bodyDef.gravityScale = 0.0f;
        bodyDef.position.set(pos);
        bodyDef.angle = (360.0f + rot) * MathUtils.degreesToRadians;
        body = world.createBody(bodyDef);

        CircleShape circle = new CircleShape();
        // A single circle, unlike the two-circle boulder and large stone, so it is round with a
        // 0.7 unit diameter.
        circle.setRadius(0.35f);

        FixtureDef fix = new FixtureDef();
        fix.shape = circle;
        fix.density = 16.0f;
        fix.friction = 0.3f;

        body.createFixture(fix);
        circle.dispose();
        body.resetMassData();
        body.setUserData(this);
    }

}
