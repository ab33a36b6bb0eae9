/*
 * A pickup with its own dynamic Box2D body, a five-point polygon with the same damping, zero
 * gravity, density and friction as Potion. Touching it only plays the artifact sound. It keeps
 * Item's activate, so using it returns false.
 */
package pl.prinenia.cayo.world.item;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Sounds;
import pl.prinenia.cayo.SoundId;
import pl.prinenia.cayo.entity.CollisionHandler;
import pl.prinenia.cayo.entity.Player;

public class Rock extends Item implements CollisionHandler {

  // ----------------------------------------------------------------------------------------------------------
  // Construction
  // ----------------------------------------------------------------------------------------------------------

  public Rock (final World world, final Vector2 pos, final float rotation, final String texId) {

    super (texId);

    BodyDef rockBodyDef = new BodyDef ();
    rockBodyDef.type = BodyDef.BodyType.DynamicBody;
    // Continuous collision detection keeps a fast rock from passing through thin bodies.
    rockBodyDef.bullet = true;
    rockBodyDef.linearDamping = 5.0f;
    rockBodyDef.angularDamping = 15f;
    rockBodyDef.gravityScale = 0f;

    // Rotation is given in degrees
    rockBodyDef.position.set (pos);
    // The extra 360 degrees is one full turn, so a rotation of 30 still faces 30.
    rockBodyDef.angle = (360 + rotation) * MathUtils.degreesToRadians;

    body = world.createBody (rockBodyDef);

    PolygonShape rockShape = new PolygonShape ();
    // Ten floats form five x,y vertex pairs around the body origin.
    final float[] verts = new float[] { -0.3398f, 0.0848f, 0.0078f, -0.3175f, 0.3398f, 0.0887f, 0.2188f, 0.2801f,
        -0.2188f, 0.2879f };
    rockShape.set (verts);

    // Add fixture
    FixtureDef rockFixture = new FixtureDef ();
    rockFixture.shape = rockShape;
    rockFixture.density = 8;
    rockFixture.friction = 0.3f;

    // Apply fixture to the body
    body.createFixture (rockFixture);
    // The fixture holds its own copy of the shape, so disposing it here frees only the native
    // shape object.
    rockShape.dispose ();
    body.resetMassData ();

    // Without this user data, contacts with the rock would never reach onContact.
    body.setUserData (this);
  }

  @Override
  public final void onHitPlayer (final Player player) {

    Sounds.play (SoundId.ARTIFACT);

  }
}
