/*
 * Builds a gravity-free, damped slab body from one four-vertex polygon, about 2.5 long and 0.45
 * thick. It adds no update or contact handling of its own, and a linear damping of 5 with an
 * angular damping of 15 slows any push quickly.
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

public final class Slab extends Actor2 {

	public Slab(World world, Vector2 position, float angle, String type) {
		super(type);
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.bullet = true;
		// Same bullet, damping and zero-gravity settings as Cart and Ramp, so these blocks behave
		// alike when shoved.
		bodyDef.linearDamping = 5.0f;
		bodyDef.angularDamping = 15.0f;
		bodyDef.gravityScale = 0f;
		bodyDef.position.set(position);
		bodyDef.angle = (360f + angle) * MathUtils.degreesToRadians;
		body = world.createBody(bodyDef);
		
		PolygonShape shape = new PolygonShape();
		// Corners are in body-local units, centred near the spawn point; the ends are not square.
		shape.set(new float[] {
			-1.23f, 0.21f,
			1.2850f, 0.2081f,
			1.1760f, -0.2450f,
			-1.158f, -0.2352f });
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
