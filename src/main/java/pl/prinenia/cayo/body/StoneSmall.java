package pl.prinenia.cayo.body;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.entity.Actor2;

/**
 * Smaller piece left by a Boulder. It is a single centered circle, and a Boulder split spawns two
 * of them.
 */
public final class StoneSmall extends Actor2 {

    public StoneSmall(World world, Vector2 pos, float rot, String sprite) {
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

        CircleShape circle = new CircleShape();
        circle.a(0.35f);

        FixtureDef fix = new FixtureDef();
        fix.a = circle;
        fix.d = 16.0f;
        fix.b = 0.3f;

        body.a(fix);
        body.f();
        body.a(this);
    }

}
