/*
 * Decorative flake particle: a body that collides with nothing and is slowed by damping. It is
 * drawn in a caller-given tint, shrinks and fades with speed, and disappears below speed 2.
 */
package pl.prinenia.cayo.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;

public final class Flake extends TimedActor
{
	/**
	 * Held, not copied, so render changes the alpha of the caller's Color.
	 */
	private Color tint;

	public Flake(World world, Vector2 position, Vector2 velocity, Color tint)
	{
		this.tint = tint;

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
        bodyDef.bullet = true;
        bodyDef.linearDamping = 5.0F;
		bodyDef.position.set(position);
		bodyDef.linearVelocity.set(velocity);
		bodyDef.angle = velocity.angle() * MathUtils.degreesToRadians;

		this.body = world.createBody(bodyDef);

		CircleShape circle = new CircleShape();
		circle.setRadius(0.1F);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = circle;
		fixtureDef.density = 100.0F;
		fixtureDef.friction = 0.0F;
		fixtureDef.restitution = 0.1F;
		fixtureDef.filter.categoryBits = 16;
		// Mask 0 means no collisions, so the flake moves only by its initial velocity and damping.
		fixtureDef.filter.maskBits = 0;

		this.body.createFixture(fixtureDef);
		circle.dispose();
		this.body.setUserData(this);
	}

	// Falls from 1 towards 0 as the flake slows down.
	private float getFade() {
		return Math.min(1.0F, this.body.getLinearVelocity().len() / 10.0F);
	}

	@Override
	public final void render(SpriteBatch batch) {
		this.tint.a = getFade();
		// At speed 5 the fade is 0.5, giving half alpha and a width of 0.2; at the death speed of
		// 2 the flake is 0.08 wide.
		drawRegion(batch, Assets.flake, getPosition(), 0.4F * getFade(), getAngle(), this.tint);
	}

	@Override
	public final boolean isDead()
	{
		return (super.isDead()) || (this.body.getLinearVelocity().len() < 2.0F);
	}

	@Override
	public final float getScale()
	{
		return 0.0F;
	}
}
