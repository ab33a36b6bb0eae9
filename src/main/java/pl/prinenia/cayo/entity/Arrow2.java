package pl.prinenia.cayo.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;

/**
 * A simple bullet.
 */
public final class Arrow2 extends TimedActor {

  // ----------------------------------------------------------------------------------------------------------
  // Construction
  // ----------------------------------------------------------------------------------------------------------
  /** Creates this. */
  public Arrow2 (final World world, final Vector2 pos, final Vector2 vel) {

    // Rigid body
    BodyDef bdef = new BodyDef ();
    bdef.type = BodyDef.BodyType.DynamicBody;
    bdef.bullet = true;
    bdef.linearDamping = 0.5f;

    // Position and velocity, facing the direction of flight (degrees to radians)
    bdef.position.set (pos);
    bdef.linearVelocity.set (vel);
    // Degrees to radians, 0.017453292 being about pi/180. For example, a direction of 90 degrees
    // gives 1.5708.
    bdef.angle = vel.angleDeg () * MathUtils.degreesToRadians;

    body = world.createBody (bdef);

    // Circle collider shape
    CircleShape collider = new CircleShape ();
    collider.setRadius (0.1f);

    // Rigid body fixture (physical collider)
    FixtureDef fdef = new FixtureDef ();
    fdef.shape = collider;
    fdef.density = 100f;
    fdef.friction = 0f;
    fdef.restitution = 0.1f;
    fdef.filter.categoryBits = 0x10;
    fdef.filter.maskBits = -0x11;

    // Add fixture to body
    body.createFixture (fdef);
    collider.dispose ();

    // Attach this object to the body
    body.setUserData (this);
  }

  // ----------------------------------------------------------------------------------------------------------
  // Rendering bullet
  // ----------------------------------------------------------------------------------------------------------
  @Override
  public final void render (final SpriteBatch spriteBatch) {

    // Fade and grow with age
    Assets.tintWhite.a = getScale ();
    // tintWhite is shared with Player.render, so its alpha must be set before each draw. The size is
    // 0.4 divided by the scale: a scale of 0.5 draws at 0.8.
    drawRegion (spriteBatch, Assets.steam, this.getPosition (), 0.4f / getScale (), getAngle (), Assets.tintWhite);
  }

  // ----------------------------------------------------------------------------------------------------------
  // Life and death of bullet
  // ----------------------------------------------------------------------------------------------------------
  /**
   * Checks if the bullet should be deleted.
   */
  @Override
  public final boolean isDead () {

    // Besides being killed, the bullet also ends once the body's reported value drops below 2.0.
    // This is checked on every step.
    return super.isDead () || body.getLinearVelocity ().len () < 2.0f;
  }

  /**
   * Scale that drops below 1 as the bullet ages.
   */
  @Override
  public final float getScale () {

    // The scale stays 1 until the age reaches 100 and then falls as 100/age: an age of 200 gives
    // 0.5 and 400 gives 0.25. At age 0 the float division gives infinity, and min still returns 1.
    return Math.min (1, 100.0f / getAge ());
  }

}
