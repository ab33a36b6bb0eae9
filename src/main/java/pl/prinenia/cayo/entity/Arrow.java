/*
 * Short-lived arrow projectile: a fast, damped dynamic body whose thin box fixture sits ahead of
 * the body origin. It fades with speed and is dead once it slows down.
 */
package pl.prinenia.cayo.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;

public final class Arrow extends TimedActor
{
	public Arrow(World world, Vector2 position, Vector2 velocity)
	{
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.bullet = true;
		bodyDef.linearDamping = 1.5F;
		bodyDef.angularDamping = 2.0F;
		bodyDef.position.set(position);
		bodyDef.linearVelocity.set(velocity);
		// Point the arrow along its velocity (degrees to radians).
		bodyDef.angle = velocity.angle() * MathUtils.degreesToRadians;

		this.body = world.createBody(bodyDef);

		PolygonShape shape = new PolygonShape();
		// Half-extents 0.2 by 0.02, centred 0.2 ahead, so the box spans 0 to 0.4 along the arrow
		// and the body origin is its tail.
		shape.setAsBox(0.2F, 0.02F, new Vector2(0.2F, 0.0F), 0);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 50.0F;
		fixtureDef.friction = 0.0F;
		fixtureDef.restitution = 0.1F;
		fixtureDef.filter.categoryBits = 16;
		// -17 is every bit except 16, so the arrow collides with anything but other category-16
		// bodies.
		fixtureDef.filter.maskBits = -17;

		this.body.createFixture(fixtureDef);
		shape.dispose();
		this.body.setUserData(this);
	}

	@Override
	public final void render(SpriteBatch batch)
	{
		// Alpha is speed over 10, capped at 1, so at speed 5 the arrow draws half transparent.
		Assets.tintWhite.a = Math.min(1.0F, this.body.getLinearVelocity().len() / 10.0F);
		drawRegion(batch, Assets.arrow, getPosition(), 1.0F, getAngle(), Assets.tintWhite);
	}

	@Override
	public final boolean isDead() {
		return super.isDead() || this.body.getLinearVelocity().len() < 2.0F;
	}

	@Override
	public final float getScale() {
		return 1.5F;
	}
}
