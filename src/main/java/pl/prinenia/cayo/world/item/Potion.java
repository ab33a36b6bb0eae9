/*
 * A pickup with its own dynamic Box2D body: a six-point polygon that is weightless and slows and
 * stops spinning quickly under heavy damping. On pickup it plays the potion sound, and on
 * activation the spell sound, returning true. BoostPotion and Elixir call these first and then add
 * their own effects.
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

public class Potion extends Item implements CollisionHandler {

  // ----------------------------------------------------------------------------------------------------------
  // Construction
  // ----------------------------------------------------------------------------------------------------------
  public Potion (final World world, final Vector2 pos, final float rotation, final String texId) {

    super (texId);

    BodyDef bodyDef = new BodyDef ();
    bodyDef.type = BodyDef.BodyType.DynamicBody;
    // bullet turns on continuous collision detection, so a fast potion does not tunnel through
    // thin bodies.
    bodyDef.bullet = true;
    bodyDef.linearDamping = 5.0f;
    bodyDef.angularDamping = 15f;
    bodyDef.gravityScale = 0f;

    // Rotation is given in degrees
    bodyDef.position.set (pos);
    // Adding 360 degrees is a full turn and leaves the facing unchanged: a rotation of 90 gives
    // 450, which points the same way.
    bodyDef.angle = (360 + rotation) * MathUtils.degreesToRadians;

    body = world.createBody (bodyDef);

    PolygonShape shape = new PolygonShape ();
    // Twelve floats give six x,y vertex pairs in body-local units around the origin.
    final float[] verts = new float[] { 0.1644f, 0.3829f, 0.3108f, 0.3031f, 0.0918f, -0.285f, -0.07f, -0.3986f,
        -0.2415f, -0.2996f, -0.2269f, -0.0866f };
    shape.set (verts);

    // Add fixture
    FixtureDef fixtureDef = new FixtureDef ();
    fixtureDef.shape = shape;
    fixtureDef.density = 8;
    fixtureDef.friction = 0.3f;

    // Apply fixture to the body
    body.createFixture (fixtureDef);
    // Box2D copies the shape into the fixture, so it can be disposed right after createFixture.
    shape.dispose ();
    body.resetMassData ();

    // User data lets WorldContactListener find this item and call onContact.
    body.setUserData (this);
  }

  @Override
  public void onHitPlayer (final Player player) {

    Sounds.play (SoundId.POTION);

  }

  @Override
  public boolean activate (final Player player) {

    Sounds.play (SoundId.SPELL);
    return true;
  }
}
