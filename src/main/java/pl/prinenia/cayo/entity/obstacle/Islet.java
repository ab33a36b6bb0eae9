/*
 * Builds an islet as a static open chain of line segments rather than a filled shape, placed by
 * coords and rotated by the angle in degrees. Kind 1 sets it apart from the circle obstacles,
 * which return 2.
 */
package pl.prinenia.cayo.entity.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public final class Islet extends CircleBody {

    public Islet(World world, Vector2 coords, float angle, String spriteName) {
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
        // Six x,y pairs make six vertices and five connected segments. createChain leaves the ends
        // open, so the last point is not joined back to the first.
        segments.createChain(new float[] {0.8065f, -1.441f, 0.4419f, -0.9828f,
                0.0884f, -0.3309f, -0.1105f, 0.3209f, -0.1381f, 0.9843f, -0.0442f, 1.901f});
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = segments;
        // Density has no effect on a static body.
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
