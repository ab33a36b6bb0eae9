/*
 * A smaller, faster Ball that chases the player at 7 units/s with a 0.25 radius body and draws the
 * spiderReds animation. It replaces initBody, which Ball's constructor calls, with the same
 * dynamic, fixed-rotation circle but a 0.25 radius, and getRadius returns the same value. Unlike
 * Rock, its render has no red hit tint.
 */
package pl.prinenia.cayo.body;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.entity.GameWorld;

public final class Pebble extends Ball {

    public Pebble(World world, Vector2 pos, float rot, String sprite) {
        super(world, pos, rot, sprite);
    }

    @Override
    public final void render(SpriteBatch batch) {
        TextureRegion region = (TextureRegion) Assets.spiderReds.get(getFrame());
        // Drawn at scale 1.25 whether or not a hit is pending, turned -90 degrees from the body
        // angle.
        drawRegion(batch, region, getPosition(), 1.25f, getAngle() - 90.0f);
    }

    @Override
    protected final void initBody(World world, Vector2 pos, float rot) {
        // Define the dynamic body. We set its position and call the body factory.
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        bodyDef.position.set(pos);
        bodyDef.angle = (360.0f + rot) * MathUtils.degreesToRadians;
        body = world.createBody(bodyDef);

        // Define a circle shape for our dynamic body.
        CircleShape dynamicCircle = new CircleShape();
        // Hard-coded to match getRadius; change the two together.
        dynamicCircle.setRadius(0.25f);

        // Define the dynamic body fixture.
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = dynamicCircle;
        fixtureDef.density = 2.0f;
        fixtureDef.friction = 0.6f;

        // Add the shape to the body.
        body.createFixture(fixtureDef);
        dynamicCircle.dispose();
        // Fixed rotation as in Ball: the heading comes from Ball.update, not from collisions.
        body.setFixedRotation(true);
        body.resetMassData();
        body.setUserData(this);
    }

    @Override
    protected final void onBreak(GameWorld world) {
        super.onBreak(world);
    }

    @Override
    protected final float getPushStrength() {
        // Against Ball's 5, a pebble closes a 10-unit gap in about 1.4 s instead of 2 s.
        return 7.0f;
    }

    @Override
    protected final float getRadius() {
        return 0.25f;
    }

}
