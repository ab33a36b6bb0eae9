/*
 * A breakable chaser: each update steers the body straight at the player while it is between 0.2
 * and 16 units away, and deals periodic damage while it touches the player. The contact callbacks
 * only record which Player is touching; update applies the damage on a 0.5 second cooldown.
 * Projectile hits still go through Breakable because onContact and update call their super
 * versions first. Subclasses tune speed and size through getPushStrength and getRadius, and can
 * replace initBody, which the constructor calls.
 */
package pl.prinenia.cayo.body;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.entity.CollisionHandler;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.entity.PhysicsEntity;
import pl.prinenia.cayo.entity.Player;

public class Ball extends Breakable implements CollisionHandler {

    protected Vector2 direction = new Vector2();
    protected float animTime = 0;

    private float cooldown = 0.0f;
    /**
     * Player currently in contact, or null; set and cleared by the contact callbacks.
     */
    private Player attachedTo = null;
    /**
     * Position at the previous update, used to turn distance moved into animation time.
     */
    protected Vector2 lastPosition = new Vector2();

    public Ball(World world, Vector2 pos, float rot, String sprite) {
        super(sprite);
        initBody(world, pos, rot);
    }

    protected void initBody(World world, Vector2 pos, float rot) {
        // Define the dynamic body. We set its position and call the body factory.
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        bodyDef.position.set(pos);
        // Degrees to radians; the extra 360 is a full turn and leaves the heading unchanged.
        bodyDef.angle = (360.0f + rot) * MathUtils.degreesToRadians;
        body = world.createBody(bodyDef);

        // Define a circle shape for our dynamic body.
        CircleShape dynamicCircle = new CircleShape();
        dynamicCircle.setRadius(getRadius());

        // Define the dynamic body fixture.
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = dynamicCircle;
        fixtureDef.density = 2.0f;
        fixtureDef.friction = 0.6f;

        // Add the shape to the body.
        body.createFixture(fixtureDef);
        dynamicCircle.dispose();
        // Fixed rotation stops collisions from spinning the body; update sets the heading itself
        // through setTransform.
        body.setFixedRotation(true);
        body.resetMassData();
        body.setUserData(this);
    }

    @Override
    public final void onContactEnd(PhysicsEntity target) {
        if (target instanceof Player) {
            attachedTo = null;
        }
    }

    @Override
    public final void onContact(PhysicsEntity target, GameWorld world) {
        super.onContact(target, world);

        if (target instanceof Player) {
            attachedTo = (Player) target;
        }
    }

    @Override
    public final void update(GameWorld world, float delta) {
        super.update(world, delta);
        direction.set(world.getPlayer().getPosition());
        direction.sub(getPosition());

        // Below 0.2 units this skips normalising a near-zero vector; beyond 16 units it stops
        // steering and the body keeps whatever velocity it already had.
        if (direction.len() > 0.2f && direction.len() < 16f) {
            body.setTransform(body.getPosition(), direction.angleDeg() * MathUtils.degreesToRadians);
            // nor changes direction in place, which does no harm because direction is rebuilt from
            // the two positions on every update.
            body.setLinearVelocity(direction.nor().scl(getPushStrength()));
        }

        if (attachedTo != null) {
            cooldown -= delta;

            // cooldown starts at 0 and is not reset when contact ends, so the first touch hurts at
            // once and later touches wait out what is left of the last 0.5 seconds; 0.05 every 0.5
            // s comes to 0.1 per second of contact.
            if (cooldown <= 0) {
                attachedTo.applyDamage(0.05f);
                cooldown = 0.5f;
            }
        }

        // Frames advance with distance travelled, not time: moving 0.1 units adds 0.5, so the
        // frame changes every second such update and holds still while the ball is stopped.
        animTime += getPosition().dst(lastPosition) * 5;
        lastPosition.set(getPosition());
    }

    @Override
    public final int getFrame() {
        // The cast binds before %, so this is the whole part of animTime modulo 4, cycling frames
        // 0 to 3.
        return (int) animTime % 4;
    }

    protected float getPushStrength() {
        return 5.0f;
    }

    protected float getRadius() {
        return 0.3f;
    }

}
