package pl.prinenia.cayo.body;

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
        // Kinematic, so collisions never push it; a Door it is linked to drives it.
        bodyDef.a = BodyType.KinematicBody;
        bodyDef.k = true;
        bodyDef.f = 5.0f;
        bodyDef.g = 15.0f;
        bodyDef.m = 0.0f;
        bodyDef.b.a(pos);
        // Degrees to radians, with pi/180 ≈ 0.017453292. A rot of 90 gives 450° ≈ 7.854 rad, the
        // same heading as 90°.
        bodyDef.c = (360.0f + rot) * 0.017453292f;
        body = world.createBody(bodyDef);

        PolygonShape box = new PolygonShape();
        box.a(1.0f, 0.5f, new Vector2(0.6f, 0.0f));

        FixtureDef fix = new FixtureDef();
        fix.a = box;
        fix.d = 16.0f;
        fix.b = 0.001f;

        body.a(fix);
        body.f();
        body.a(this);
    }

}
