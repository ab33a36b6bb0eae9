/*
 * Base class for static circular obstacles. The constructor sets the sprite through PhysicsEntity
 * and then calls buildBody, which subclasses override to give other radii or outlines while
 * reusing this constructor.
 */
package pl.prinenia.cayo.entity.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.entity.PhysicsEntity;

public class CircleBody extends PhysicsEntity {

    public CircleBody(World world, Vector2 coords, float angle, String spriteName) {
        super(spriteName);
        // buildBody runs from this constructor, so an override executes before the subclass's own
        // field initializers and constructor body.
        buildBody(world, coords, angle);
    }

    protected void buildBody(World world, Vector2 coords, float angle) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(coords);
        // Adding 360 degrees is one full turn, so the orientation equals angle; 30 becomes 390
        // degrees, about 6.807 radians.
        bodyDef.angle = (360 + angle) * MathUtils.degreesToRadians;

        body = world.createBody(bodyDef);
        CircleShape circle = new CircleShape();
        circle.setRadius(0.8f);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circle;
        fixtureDef.density = 0.0f;
        fixtureDef.friction = 0f;
        body.createFixture(fixtureDef);
        circle.dispose();
        body.setUserData(this);
    }

    @Override
    public int getKind() {
        return 2;
    }
}
