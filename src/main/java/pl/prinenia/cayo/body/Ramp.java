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
 * Movable piece made from one five-point polygon, about 1.48 long and 0.25 thick, with density 16.
 */
public final class Ramp extends Actor2 {

	public Ramp(World world, Vector2 position, float angle, String type) {
		super(type);
		
		BodyDef bd = new BodyDef();
		bd.type = BodyType.DynamicBody;
		bd.bullet = true;
		bd.linearDamping = 5.0f; //linearDamping
		bd.angularDamping = 15.0f; //angularDamping
		bd.gravityScale = 0f; //gravityScale
		bd.position.set(position);
		bd.angle = (360f + angle) * MathUtils.degreesToRadians;
		body = world.createBody(bd);
		
		PolygonShape shr = new PolygonShape();
		// The lower edge dips to a vertex near x 0.08, so the thickness varies along the length.
		shr.set(new float[] {
			-0.7852f, 0.1613f,
			0.6797f, 0.1574f,
			0.6953f, -0.0458f,
			0.082f, -0.0927f,
			-0.7852f, -0.0341f });
		FixtureDef fdr = new FixtureDef();
		fdr.shape = shr;
		fdr.density = 16f;
		fdr.friction = 0.3f;
		body.createFixture(fdr);
		shr.dispose();
		body.resetMassData();
		body.setUserData(this);
	}

}
