/*
 * Builds a light, gravity-free plank body from one four-vertex polygon, about 1.33 long and 0.26
 * thick. BoardSpawner creates four of these when it breaks, passing the angle in degrees.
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

public final class Plank extends Actor2 {

	public Plank(World world, Vector2 position, float angle, String type) {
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
		shape.set(new float[] {
			-0.6094f, -0.1317f,
			-0.6133f, 0.13f,
			0.7227f, 0.13f,
			0.6328f, -0.1317f });
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		// Density 8 is half the 16 used by Ramp, Slab and Cart and far below the frame's 30, so
		// planks are easy to push.
		fixtureDef.density = 8f;
		fixtureDef.friction = 0.3f;
		body.createFixture(fixtureDef);
		shape.dispose();
		body.resetMassData();
		body.setUserData(this);
	}

}
