/*
 * Creates a static circular sensor of radius 0.5 that plays a three-frame portal animation. When a
 * Player touches it, it calls startCharge on that player. The body is built directly in the
 * constructor. Rendering picks the frame from the wall clock, and contact callbacks arrive through
 * CollisionHandler; the end of a contact is ignored.
 */
package pl.prinenia.cayo.entity.obstacle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.entity.CollisionHandler;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.entity.PhysicsEntity;
import pl.prinenia.cayo.entity.Player;

public final class Pickup extends PhysicsEntity implements CollisionHandler {

    public Pickup(World world, Vector2 coords, float angle, String spriteName) {
        super(spriteName);

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(coords);
        bodyDef.angle = (360 + angle) * MathUtils.degreesToRadians;

        body = world.createBody(bodyDef);
        CircleShape circle = new CircleShape();
        circle.setRadius(0.5f);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circle;
        // As a sensor, it reports contacts but pushes nothing back, so bodies pass through it.
        fixtureDef.isSensor = true;
        fixtureDef.filter.categoryBits = 8;
        // Box2D pairs this fixture only with fixtures whose category has bit 2 and whose mask has
        // bit 8.
        fixtureDef.filter.maskBits = 2;
        fixtureDef.density = 0.0f;
        fixtureDef.friction = 0f;
        body.createFixture(fixtureDef);
        circle.dispose();
        body.setUserData(this);
    }

    @Override
    public final void render(SpriteBatch spriteBatch) {
        // The frame changes every 100 ms and cycles 0, 1, 2; at 12,345 ms it is 123 % 3 = 0.
        int frame = (int) (System.currentTimeMillis() / 100 % 3);
        TextureRegion portal = (TextureRegion) Assets.portals.get(frame);
        drawRegion(spriteBatch, portal, getPosition(), 4.0f, getAngle());
    }

    @Override
    public final void onContactEnd(PhysicsEntity entity) {
    }

    @Override
    public final void onContact(PhysicsEntity entity, GameWorld gameWorld) {
        if (entity instanceof Player) {
            ((Player) entity).startCharge();
        }
    }

    @Override
    public final int getKind() {
        return 0;
    }
}
