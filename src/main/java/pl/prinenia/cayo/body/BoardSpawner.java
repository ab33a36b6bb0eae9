/*
 * Builds a square, hollow frame body from four box fixtures and, once a qualifying contact sets a
 * flag, replaces it with four Plank bodies on the next update. onContact only records the trigger
 * and the impulse, and the planks are created later in update, outside the contact callback. The
 * frame and the planks share one setup: bullet, zero gravity and heavy damping.
 */
package pl.prinenia.cayo.body;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.entity.Actor2;
import pl.prinenia.cayo.entity.CollisionHandler;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.entity.PhysicsEntity;
import pl.prinenia.cayo.entity.TimedActor;

public final class BoardSpawner extends Actor2 implements CollisionHandler {
	/**
	 * Set by onContact and never cleared.
	 */
	private boolean triggered = false;
	/**
	 * Doubled velocity of the triggering actor, passed to every spawned plank.
	 */
	private Vector2 impulse = new Vector2();
	
	public BoardSpawner(World world, Vector2 position, float angle, String type) {
		super(type);
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		// Bullet bodies get Box2D's continuous collision detection against other dynamic bodies as
		// well.
		bodyDef.bullet = true;
		bodyDef.linearDamping = 5.0f;
		bodyDef.angularDamping = 15.0f;
		bodyDef.gravityScale = 0f;
		bodyDef.position.set(position);
		// Adding 360 degrees is one full turn and leaves the heading unchanged; 90 becomes 450
		// degrees, about 7.85 radians.
		bodyDef.angle = (360f + angle) * MathUtils.degreesToRadians;
		body = world.createBody(bodyDef);
		
		PolygonShape shape = new PolygonShape();
		// Two 1.4 by 0.4 bars centred 0.55 above and below the origin, then two upright ones 0.55
		// left and right, form a frame about 1.5 wide with an open middle.
		shape.setAsBox(0.7f, 0.2f, new Vector2(0f, -0.55f), 0);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 30f;
		fixtureDef.friction = 0.3f;
		body.createFixture(fixtureDef);
		shape.dispose();

		shape = new PolygonShape();
		shape.setAsBox(0.7f, 0.2f, new Vector2(0f, 0.55f), 0);
		fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 30f;
		fixtureDef.friction = 0.3f;
		body.createFixture(fixtureDef);
		shape.dispose();

		shape = new PolygonShape();
		shape.setAsBox(0.2f, 0.7f, new Vector2(-0.55f, 0f), 0);
		fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 30f;
		fixtureDef.friction = 0.3f;
		body.createFixture(fixtureDef);
		shape.dispose();
		
		shape = new PolygonShape();
		shape.setAsBox(0.2f, 0.7f, new Vector2(0.55f, 0f), 0);
		fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 30f;
		fixtureDef.friction = 0.3f;
		body.createFixture(fixtureDef);
		shape.dispose();
		
		body.resetMassData();
		// Puts this object on the body, so contact code that reads user data reaches this entity.
		body.setUserData(this);
	}

	@Override
	public final void onContactEnd(PhysicsEntity other) {
	}
	
	@Override
	public final void onContact(PhysicsEntity other, GameWorld world) {
		// Only a TimedActor scaled above 1.1 triggers it. A later trigger overwrites impulse.
		if (other instanceof TimedActor) {
			TimedActor timedActor = (TimedActor)other;
			if (timedActor.getScale() > 1.1f) {
				triggered = true;
				impulse.set(timedActor.getBody().getLinearVelocity().scl(2f));
			}
		}
	}

	@Override
	public final void update(GameWorld world, float delta) {
		// Acts only once triggered and while isDead() is false.
		if (triggered && !isDead()) {
			// The flag is never cleared, so only isDead() stops this block from running again;
			// kill() is called before the planks are spawned.
			kill();
			
			// Plank centres sit 0.5 out along the frame's rotated axes. At angle 0 and position
			// (3,4), right is (3.5,4) with a plank turned 90 degrees, and down is (3,3.5) at 0
			// degrees. cpy() keeps add from altering the vector getPosition() returns.
			Vector2 right = getPosition().cpy().add(new Vector2(0.5f, 0f).rotateDeg(getAngle()));
			Vector2 left = getPosition().cpy().add(new Vector2(-0.5f, 0f).rotateDeg(getAngle()));
			Vector2 down = getPosition().cpy().add(new Vector2(0f, -0.5f).rotateDeg(getAngle()));
			Vector2 up = getPosition().cpy().add(new Vector2(0f, 0.5f).rotateDeg(getAngle()));
			
			Plank plank;
			plank = new Plank(body.getWorld(), right, getAngle() + 90, "movable/board");
			// All four planks get the same impulse from the triggering contact.
			world.spawnAt(plank, impulse);
			plank = new Plank(body.getWorld(), left, getAngle() + 90, "movable/board");
			world.spawnAt(plank, impulse);
			plank = new Plank(body.getWorld(), down, getAngle(), "movable/board");
			world.spawnAt(plank, impulse);
			plank = new Plank(body.getWorld(), up, getAngle(), "movable/board");
			world.spawnAt(plank, impulse);
		}
	}

}
