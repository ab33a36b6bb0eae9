/*
 * A pickup with a four-point polygon body, damped and weightless like Potion and Rock. It plays
 * the artifact sound on touch and keeps Item's activate, which returns false.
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

public class Trinket extends Item implements CollisionHandler {

  public Trinket (final World world, final Vector2 pos, final float rotation, final String texId) {

    super (texId);

    BodyDef bodyDef = new BodyDef ();
    bodyDef.type = BodyDef.BodyType.DynamicBody;
    bodyDef.bullet = true;
    bodyDef.linearDamping = 5.0f;
    bodyDef.angularDamping = 15f;
    bodyDef.gravityScale = 0f;

    // Rotation is given in degrees
    bodyDef.position.set (pos);
    // A full 360-degree turn is added, which leaves the given facing unchanged.
    bodyDef.angle = (360 + rotation) * MathUtils.degreesToRadians;

    body = world.createBody (bodyDef);

    PolygonShape shape = new PolygonShape ();
    // Eight floats make four x,y vertex pairs around the body origin.
    final float[] verts = new float[] { -0.4532f, -0.2645f, 0.2930f, 0.4464f, 0.4922f, 0.2472f, -0.2812f, -0.4676f };
    shape.set (verts);

    // Add fixture
    FixtureDef fixtureDef = new FixtureDef ();
    fixtureDef.shape = shape;
    fixtureDef.density = 8;
    fixtureDef.friction = 0.3f;

    // Apply fixture to the body
    body.createFixture (fixtureDef);
    // The fixture already holds a copy of the shape, so it is disposed here.
    shape.dispose ();
    body.resetMassData ();

    // Stores this item on the body so WorldContactListener can route contacts to it.
    body.setUserData (this);
  }

  @Override
  public final void onHitPlayer (final Player player) {

    Sounds.play (SoundId.ARTIFACT);

  }
}
