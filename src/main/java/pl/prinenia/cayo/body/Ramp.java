/*
 * Builds a gravity-free, damped body from one five-vertex polygon, about 1.48 long and 0.25 thick.
 * It adds no update or contact handling of its own, and its damping slows any push quickly.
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

public final class Ramp extends Actor2 {

	public Ramp(World world, Vector2 position, float angle, String type) {
		super(type);
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.bullet = true;
		bodyDef.linearDamping = 5.0f;
		bodyDef.angularDamping = 15.0f;
		bodyDef.gravityScale = 0f;
		bodyDef.position.set(position);
		bodyDef.angle = (360f + angle) * MathUtils.degreesToRadians;
		body = world.createBody(bodyDef);
		
		PolygonShape shape = new PolygonShape();
		// Vertices are in body-local coordinates around the spawn point; the bottom edge dips at x
		// 0.082, and Box2D builds the convex hull of these points.
		shape.set(new float[] {
			-0.7852f, 0.1613f,
			0.6797f, 0.1574f,
			0.6953f, -0.0458f,
			0.082f, -0.0927f,
			-0.7852f, -0.0341f });
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 16f;
		fixtureDef.friction = 0.3f;
		body.createFixture(fixtureDef);
		shape.dispose();
		body.resetMassData();
		body.setUserData(this);
	}

}
