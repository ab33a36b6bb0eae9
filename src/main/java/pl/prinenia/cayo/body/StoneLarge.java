package pl.prinenia.cayo.body;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.entity.Actor2;

/**
 * Larger piece left by a Boulder, built from two offset circles like the Boulder but smaller.
 */
public final class StoneLarge extends Actor2 {

    public StoneLarge(World world, Vector2 pos, float rot, String sprite) {
        super(sprite);

        // common
        BodyDef bodyDef = new BodyDef();
        bodyDef.a = BodyType.DynamicBody;
        bodyDef.k = true;
        bodyDef.f = 5.0f;
        bodyDef.g = 15.0f;
        bodyDef.m = 0.0f;
        bodyDef.b.a(pos);
        bodyDef.c = (360.0f + rot) * 0.017453292f;
        body = world.createBody(bodyDef);

        // half a shape

        CircleShape circle = new CircleShape();
        circle.a(0.36f);
        circle.a(new Vector2(0.0f, -0.1f));

        FixtureDef fix = new FixtureDef();
        fix.a = circle;
        fix.d = 16.0f;
        fix.b = 0.3f;

        body.a(fix);

        // and other half

        CircleShape circle2 = new CircleShape();
        circle2.a(0.36f);
        circle2.a(new Vector2(0.0f, 0.1f));

        FixtureDef fix2 = new FixtureDef();
        fix2.a = circle2;
        fix2.d = 16.0f;
        fix2.b = 0.3f;

        body.a(fix2);
        body.f();
        body.a(this);
    }

}
