/*
 * Breakable body of two side-by-side circles that wanders. Within 16 units of the player it moves
 * along its heading at getSpeed(), turning only by a random spin drawn every half second. The
 * frame count grows with distance moved, and subclasses change the body, speed, art and break
 * effect through the protected hooks.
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

public class Wheel extends Breakable implements CollisionHandler {
	protected Vector2 velocity = new Vector2();
	protected float frame = 0f;
	/**
	 * Starts at (0,0), so the first update adds five times the distance from the origin to frame;
	 * spawning at (3,4) adds 25.
	 */
	protected Vector2 lastPosition = new Vector2();
	/**
	 * Degrees turned over each 0.5 s window, redrawn whenever timer drops below zero.
	 */
	private float spin = 0.0f;
	private float timer = 0.5f;

	public Wheel(World world, Vector2 position, float angle, String type) {
		super(type);
		
		// defineBody is overridable and runs here, before any subclass field initialisers, so
		// overrides must not rely on subclass fields.
		defineBody(world, position, angle);
	}
	
	protected void defineBody(World world, Vector2 position, float angle) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.position.set(position);
		bodyDef.angle = (360.0f + angle) * MathUtils.degreesToRadians;
		body = world.createBody(bodyDef);
		
		CircleShape shape = new CircleShape();
		shape.setRadius(0.3f);
		shape.setPosition(new Vector2(-0.2f, 0.0f));
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 2;
		fixtureDef.friction = 0.6f;
		body.createFixture(fixtureDef);
		shape.dispose();

		shape = new CircleShape();
		shape.setRadius(0.3f);
		shape.setPosition(new Vector2(0.2f, 0.0f));
		fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 2;
		fixtureDef.friction = 0.6f;
		body.createFixture(fixtureDef);
		shape.dispose();

		body.setFixedRotation(true);
		body.resetMassData();
		body.setUserData(this);
	}

	@Override
	public final void onContactEnd(PhysicsEntity other) {}

	@Override
	public final void onContact(PhysicsEntity other, GameWorld world) {
		super.onContact(other, world);
	}

	@Override
	public final void update(GameWorld world, float delta) {
		super.update(world, delta);
		
		timer -= delta;
		if (timer < 0f) {
			timer = 0.5f;
			// About one draw in ten picks a spin from -180 to 180; otherwise the body moves
			// straight for the next half second.
			if (MathUtils.random() < 0.1f) {
				spin = MathUtils.random(-180, 180);
			} else { 
				spin = 0.0f;
			}
		}
		
		// close to the player: turn by the current spin and move forward
		velocity.set(world.getPlayer().getPosition());
		velocity.sub(getPosition());
		if (velocity.len() < 16f) {
			// spin * delta / 0.5 spreads the spin over half a second; a spin of 90 at delta 1/60
			// turns 3 degrees per frame.
			velocity.set(1, 0).rotateDeg(getAngle() + spin * delta / 0.5f);
			body.setTransform(body.getPosition(), velocity.angleDeg() * MathUtils.degreesToRadians);
			body.setLinearVelocity(velocity.nor().scl(getSpeed()));
		}
		
		// The animation frame advances with distance moved. getFrame takes it modulo 4, so frame
		// 9.7 gives 1.
		frame += getPosition().dst(lastPosition) * 5;
		lastPosition.set(getPosition());
	}
	
	@Override
	public final int getFrame() {
		return (int)frame % 4;
	}
	
	protected float getSpeed() {
		return 5f;
	}
	
	@Override
	public final void spawnSplash(GameWorld world) {
		super.spawnSplash(world);
		// The timer is not reset, so this spin holds until the current half-second window ends.
		spin = MathUtils.random(-180, 180);
	}
}
