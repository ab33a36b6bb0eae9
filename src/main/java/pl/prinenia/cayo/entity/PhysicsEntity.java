/*
 * Entity backed by a Box2D body that subclass constructors must assign, because position and angle
 * are read straight from it; kind defaults to 0.
 */
package pl.prinenia.cayo.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public abstract class PhysicsEntity extends Entity
{
	protected Body body;

	public PhysicsEntity(String spriteName)
	{
		super(spriteName);
	}

	@Override
	public final Vector2 getPosition()
	{
		return this.body.getPosition();
	}

	// Body angle converted from radians to degrees.
	@Override
	public final float getAngle()
	{
		return this.body.getAngle() * MathUtils.radiansToDegrees;
	}

	@Override
	public int getKind()
	{
		return 0;
	}

	public final Body getBody() {
		return this.body;
	}
}
