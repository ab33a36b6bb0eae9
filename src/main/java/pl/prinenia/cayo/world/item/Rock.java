package pl.prinenia.cayo.world.item;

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
    rockBodyDef.a = BodyDef.BodyType.DynamicBody;
    rockBodyDef.k = true;
    rockBodyDef.f = 5.0f;
    rockBodyDef.g = 15f;
    rockBodyDef.m = 0f;

    // Rotation is given in degrees
    rockBodyDef.b.a (pos);
    // Adding 360 degrees does not change the heading: 90 becomes 450 degrees, or 7.854 radians.
    rockBodyDef.c = (360 + rotation) * 0.017453292f;

    body = world.createBody (rockBodyDef);

    PolygonShape rockShape = new PolygonShape ();
    // x,y pairs giving five vertices. A Box2D polygon takes at most 8 vertices and must be convex.
    final float[] verts = new float[] { -0.3398f, 0.0848f, 0.0078f, -0.3175f, 0.3398f, 0.0887f, 0.2188f, 0.2801f,
        -0.2188f, 0.2879f };
    rockShape.a (verts);

    // Add fixture
    FixtureDef rockFixture = new FixtureDef ();
    rockFixture.a = rockShape;
    rockFixture.d = 8;
    rockFixture.b = 0.3f;

    // Apply fixture to the body
    body.a (rockFixture);
    // Called after the fixture is added, so it sees the final shape.
    body.f ();

    // The attached object is what WorldContactListener casts to Entity.
    body.a (this);
  }

  @Override
  public final void onHitPlayer (final Player player) {

    // Pickup feedback only. Activate is inherited from Item and returns false.
    Sounds.play (SoundId.ARTIFACT);

  }
}
