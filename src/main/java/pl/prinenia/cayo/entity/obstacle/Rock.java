/*
 * Gives a rock obstacle a static circular body of radius 1.2, between CircleBody's 0.8 and
 * Boulder's 1.6. It is built when the CircleBody constructor calls this buildBody override.
 */
package pl.prinenia.cayo.entity.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public final class Rock extends CircleBody {

    public Rock(World world, Vector2 coords, float angle, String spriteName) {
        super(world, coords, angle, spriteName);
    }

    @Override
    protected final void buildBody(World world, Vector2 coords, float angle) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(coords);
        // Unlike CircleBody, no 360 degrees are added; both give the same orientation, e.g. 45
        // becomes about 0.785 radians.
        bodyDef.angle = angle * MathUtils.degreesToRadians;

        body = world.createBody(bodyDef);
        CircleShape circle = new CircleShape();
        circle.setRadius(1.2f);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circle;
        fixtureDef.density = 0.0f;
        fixtureDef.friction = 0f;
        body.createFixture(fixtureDef);
        circle.dispose();
        // Lets code that reads a body's user data reach this Rock.
        body.setUserData(this);
    }

    @Override
    public final int getKind() {
        return 2;
    }
}
