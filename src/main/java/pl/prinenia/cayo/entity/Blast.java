/*
 * One explosion particle: a tiny, very dense, heavily damped body that shoves whatever it hits. It
 * is drawn as an explosion sprite that shrinks and fades until its scale drops below 0.2.
 */
package pl.prinenia.cayo.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;

public final class Blast extends TimedActor
{
	public Blast(World world, Vector2 position, Vector2 initialVelocity)
	{
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.bullet = true;
		bodyDef.linearDamping = 6.0F;
		bodyDef.position.set(position);
		bodyDef.linearVelocity.set(initialVelocity);
		bodyDef.angle = initialVelocity.angle() * MathUtils.degreesToRadians;

		this.body = world.createBody(bodyDef);

		CircleShape circle = new CircleShape();
		circle.setRadius(0.1F);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = circle;
		// Density 15000 gives each small particle a large mass, so hits push other bodies hard.
		fixtureDef.density = 15000.0F;
		fixtureDef.friction = 0.0F;
		fixtureDef.restitution = 0.1F;
		fixtureDef.filter.categoryBits = 16;
		fixtureDef.filter.maskBits = -17;

		this.body.createFixture(fixtureDef);
		circle.dispose();
		this.body.setUserData(this);
	}

	@Override
	public final void render(SpriteBatch batch)
	{
		// Alpha and draw width both follow getScale, so the sprite fades as it shrinks.
		Assets.tintWhite.a = (getScale() / 2.0F);
		drawRegion(batch, Assets.explosion, getPosition(), 3.0F * getScale(), getAngle(), Assets.tintWhite);
	}

	@Override
	public final boolean isDead()
	{
		return (super.isDead()) || (getScale() < 0.2F);
	}

	// Shrinks as the blast gets older.
	@Override
	public final float getScale()
	{
		// Age 0 gives infinity, capped to 2.4; age 50 gives 2; age 500 gives 0.2, and past that
		// isDead holds.
		return Math.min(2.4F, 100.0F / getAge());
	}
}
