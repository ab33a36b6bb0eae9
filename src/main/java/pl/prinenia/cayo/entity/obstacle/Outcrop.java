/*
 * Builds an outcrop as a static chain of five line segments through six local points, offset by
 * coords and turned by the angle in degrees. Its fixture ignores category 16, and it reports kind
 * 1.
 */
package pl.prinenia.cayo.entity.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public final class Outcrop extends CircleBody {

    public Outcrop(World world, Vector2 coords, float angle, String spriteName) {
        super(world, coords, angle, spriteName);
    }

    @Override
    protected final void buildBody(World world, Vector2 coords, float angle) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(coords);
        bodyDef.angle = angle * MathUtils.degreesToRadians;

        body = world.createBody(bodyDef);
        ChainShape segments = new ChainShape();
        // Points are in body-local units; Box2D rotates them by the body angle and shifts them by
        // coords, so one outline serves every placement.
        segments.createChain(new float[] {-1.047f, -1.518f, -0.4453f, -0.6591f,
                -0.1016f, 0.255f, -0.0703f, 0.7238f, -0.2109f, 1.341f, -0.375f, 1.732f});
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = segments;
        fixtureDef.density = 0.0f;
        // With no friction, a body touching the edge slides along it without being slowed by
        // friction.
        fixtureDef.friction = 0f;
        // collides with every category except 16
        fixtureDef.filter.maskBits = -0x11;
        body.createFixture(fixtureDef);
        segments.dispose();
        body.setUserData(this);
    }

    @Override
    public final int getKind() {
        return 1;
    }
}
