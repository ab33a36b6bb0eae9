package pl.prinenia.cayo.body;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.entity.Actor2;

/**
 * One board of a broken crate, built by BoardSpawner with type "movable/board". Its density of 8
 * is half that of the other movable pieces.
 */
public final class Plank extends Actor2 {

	public Plank(World world, Vector2 position, float angle, String type) {
		super(type);
		
		BodyDef bd = new BodyDef();
		bd.type = BodyType.DynamicBody;
		bd.bullet = true;
		bd.linearDamping = 5.0f; //linearDamping
		bd.angularDamping = 15.0f; //angularDamping
		bd.gravityScale = 0f; //gravityScale
		bd.position.set(position);
		// Level angles are in degrees; adding 360 keeps the same orientation.
		bd.angle = (360f + angle) * MathUtils.degreesToRadians;
		body = world.createBody(bd);
		
		PolygonShape shr = new PolygonShape();
		// A quad about 1.33 long and 0.26 thick, slightly wider on the right.
		shr.set(new float[] {
			-0.6094f, -0.1317f,
			-0.6133f, 0.13f,
			0.7227f, 0.13f,
			0.6328f, -0.1317f });
		FixtureDef fdr = new FixtureDef();
		fdr.shape = shr;
		fdr.density = 8f;
		fdr.friction = 0.3f;
		body.createFixture(fdr);
		shr.dispose();
		body.resetMassData();
		body.setUserData(this);
	}

}
