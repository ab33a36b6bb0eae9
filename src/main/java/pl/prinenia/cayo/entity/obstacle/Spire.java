/*
 * Builds a spire as a static open chain of four segments forming a thin, near-vertical line about
 * 3.5 units long in local space, rotated by the angle in degrees. Its filter skips category 16,
 * and it reports kind 1.
 */
package pl.prinenia.cayo.entity.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public final class Spire extends CircleBody {

    public Spire(World world, Vector2 coords, float angle, String spriteName) {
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
        // Five x,y pairs give five vertices. x stays between -0.2344 and -0.0078 while y runs from
        // -1.784 to 1.771, which produces the long thin outline.
        segments.createChain(new float[] {-0.0703f, -1.784f, -0.0078f, -1.198f,
                -0.1016f, 0.5831f, -0.1875f, 0.9425f, -0.2344f, 1.771f});
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = segments;
        fixtureDef.density = 0.0f;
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
