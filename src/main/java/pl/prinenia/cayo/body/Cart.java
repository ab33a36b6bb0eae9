/*
 * Builds a heavy, gravity-free cart body from two convex polygon fixtures given in body-local
 * coordinates. It adds no update or contact handling of its own, and its damping slows any push
 * soon after.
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

public final class Cart extends Actor2 {

	public Cart(World world, Vector2 position, float angle, String type) {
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
		// Main hull with five vertices, spanning x from about -1.66 to 1.67; Box2D polygons must
		// be convex and have at most eight vertices.
		shape.set(new float[] {
			-1.656f, -0.1958f,
			0.431f, -0.1959f,
			1.663f, -0.1019f,
			1.669f, 0.5224f,
			-1.453f, 0.4561f });
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 16f;
		fixtureDef.friction = 0.3f;
		body.createFixture(fixtureDef);
		shape.dispose();
		
		shape = new PolygonShape();
		// Second piece, running from the hull's lower right edge down to about (1.73, -1.25),
		// fused onto the same body.
		shape.set(new float[] {
			0.558f, -0.2179f,
			1.735f, -1.251f,
			1.928f, -0.8754f,
			1.293f, -0.1627f });
		fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 16f;
		fixtureDef.friction = 0.3f;
		body.createFixture(fixtureDef);
		shape.dispose();
		
		body.resetMassData();
		body.setUserData(this);
	}
}
