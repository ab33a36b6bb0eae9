/*
 * Relays Box2D contact events to the game entities stored as each body's user data. When contact
 * begins, each side that is a CollisionHandler is told about the other side if that one is a
 * PhysicsEntity. When contact ends, only handlers touching the player are told. Pre- and
 * post-solve do nothing.
 */
package pl.prinenia.cayo.entity;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

public final class WorldContactListener implements ContactListener {

  final GameWorld gameWorld;

  public WorldContactListener (final GameWorld gameWorld) {

    this.gameWorld = gameWorld;
  }

  @Override
  public final void beginContact (final Contact contact) {

    // The casts assume user data is an Entity or null; null fails both instanceof checks below.
    final Entity actorA = (Entity) contact.getFixtureA ().getBody ().getUserData ();
    final Entity actorB = (Entity) contact.getFixtureB ().getBody ().getUserData ();

    // Each direction is checked on its own, so when both bodies are handlers both are called, A
    // first.
    if (actorA instanceof CollisionHandler && actorB instanceof PhysicsEntity) {
      ((CollisionHandler) actorA).onContact ((PhysicsEntity) actorB, gameWorld);
    }

    if (actorB instanceof CollisionHandler && actorA instanceof PhysicsEntity) {
      ((CollisionHandler) actorB).onContact ((PhysicsEntity) actorA, gameWorld);
    }
  }

  @Override
  public final void endContact (final Contact contact) {

    // Returns early when either fixture is missing, so the reads below never dereference null.
    if (contact.getFixtureA () == null || contact.getFixtureB () == null) return;

    final Entity actorA = (Entity) contact.getFixtureA ().getBody ().getUserData ();
    final Entity actorB = (Entity) contact.getFixtureB ().getBody ().getUserData ();

    // Only contacts with the player reach onContactEnd.
    if (actorA instanceof CollisionHandler && actorB instanceof Player) {
      ((CollisionHandler) actorA).onContactEnd ((Player) actorB);
    }

    if (actorB instanceof CollisionHandler && actorA instanceof Player) {
      ((CollisionHandler) actorB).onContactEnd ((Player) actorA);
    }
  }

  @Override
  public final void preSolve (final Contact contact, final Manifold oldManifold) {}

  @Override
  public final void postSolve (final Contact contact, final ContactImpulse impulse) {}

}
