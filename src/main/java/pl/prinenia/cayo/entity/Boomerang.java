/*
 * Thrown boomerang that curves away and then homes back on the player. Each outbound update bends
 * the velocity by a fixed amount and ages the body. Once speed falls under 5 its fixture becomes a
 * sensor and returning is set, after which it steers at the live player with growing speed. It
 * fades out over the last unit of its lifetime.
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

public final class Boomerang extends TimedActor
{
	private float angle;
	private float lifetime;
	private boolean returning;

	public Boomerang(World world, Vector2 position, Vector2 velocity)
	{
		// Per-throw curve in degrees, random from -30 to 90; each update divides it by the spin
		// rate.
		this.angle = MathUtils.random(-30.0F, 90.0F);
		this.lifetime = 3.0F;
		this.returning = false;

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.bullet = true;
		bodyDef.linearDamping = 1.0F;
		bodyDef.angularDamping = 0.5F;
		bodyDef.position.set(position);
		bodyDef.angle = velocity.angle() * MathUtils.degreesToRadians;
		// nor and scl work in place, so the caller's velocity vector itself becomes length 20.
		bodyDef.linearVelocity.set(velocity.nor().scl(20.0F));
		bodyDef.angularVelocity = 40.0F;

		this.body = world.createBody(bodyDef);

		PolygonShape shape = new PolygonShape();
		shape.set(new float[] { 0.2F, 0.2F, -0.2F, 0.2F, -0.2F, -0.2F });

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 0.1F;
		fixtureDef.friction = 0.0F;
		fixtureDef.restitution = 0.0F;
		fixtureDef.filter.categoryBits = 16;
		fixtureDef.filter.maskBits = -17;

		this.body.createFixture(fixtureDef);
		shape.dispose();
		this.body.setUserData(this);
	}

	@Override
	public final void render(SpriteBatch batch)
	{
		Assets.tintWhite.a = Math.max(0.0F, Math.min(1.0F, this.lifetime));
		drawRegion(batch, Assets.boomerang, getPosition(), 0.75F, getAngle(), Assets.tintWhite);
	}

	@Override
	public final void update(GameWorld gameWorld, float delta)
	{
		if ((this.returning) && (!gameWorld.getPlayer().isDead())) {
			// Fly back towards the player, speeding up over time.
			this.body.setLinearVelocity(gameWorld.getPlayer().getPosition().sub(getPosition()).nor().scl(50.0F * delta + this.body.getLinearVelocity().len()));
		} else {
			super.update(gameWorld, delta);
			this.lifetime -= delta;
			// With angle 60 and spin 40, the velocity turns 1.5 degrees per update.
			this.body.setLinearVelocity(this.body.getLinearVelocity().rotate(this.angle / this.body.getAngularVelocity()));
			if (this.body.getLinearVelocity().len() < 5.0F) {
				this.body.getFixtureList().get(0).setSensor(true);
				this.returning = true;
			}
		}
		// Keep the boomerang spinning.
		float spin = this.body.getAngularVelocity();
		// Spin below 20 either way climbs by 100 per second in its own direction; zero spin stays
		// zero because signum is 0.
		if (Math.abs(spin) < 20.0F)
			this.body.setAngularVelocity(spin + 100.0F * Math.signum(spin) * delta);
	}

	@Override
	public final boolean isDead()
	{
		return (super.isDead()) || (this.lifetime < 0.0F);
	}

	public final boolean isReturning() {
		return this.returning;
	}

	@Override
	public final float getScale()
	{
		return this.returning ? 0.0F : 1.0F;
	}
}
