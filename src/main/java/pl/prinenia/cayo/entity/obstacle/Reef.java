/*
 * Builds a reef as a static open chain that collides along its outline only, positioned by coords
 * and rotated by the angle in degrees. It reports kind 1, like the other chain obstacles.
 */
package pl.prinenia.cayo.entity.obstacle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public final class Reef extends CircleBody {

    public Reef(World world, Vector2 coords, float angle, String spriteName) {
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
        // Nine x,y pairs give nine vertices and eight segments. The outline runs from (-1.438,
        // -1.245) around to (0.4375, -1.807) without closing, leaving a gap between those two
        // ends.
        segments.createChain(new float[] {-1.438f, -1.245f, -0.9532f, -0.1551f, -0.6797f, 1.068f, -0.7188f,
                1.747f, 1.195f, 1.864f, 1.262f, 0.8527f, 0.9922f, 0.1066f, 0.8398f,
                -0.7567f, 0.4375f, -1.807f});
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = segments;
        fixtureDef.density = 0.0f;
        fixtureDef.friction = 0f;
        // collides with every category except 16
        fixtureDef.filter.maskBits = -0x11;
        body.createFixture(fixtureDef);
        // Freed after createFixture, which has already copied the chain into the fixture.
        segments.dispose();
        body.setUserData(this);
    }

    @Override
    public final int getKind() {
        return 1;
    }
}
