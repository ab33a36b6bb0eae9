package pl.prinenia.cayo.entity;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;

/**
 * Sends Box2D contacts to any side that implements CollisionHandler. When both sides qualify, both
 * are notified.
 */
public final class WorldContactListener implements ContactListener {

  final GameWorld gameWorld;

  public WorldContactListener (final GameWorld gameWorld) {

    this.gameWorld = gameWorld;
  }

  @Override
  public final void a (final Contact contact) {

    // Each side's attached object must be an Entity or null. A null fails both instanceof checks
    // and is ignored.
    final Entity actorA = (Entity) contact.b ().e ().o ();
    final Entity actorB = (Entity) contact.c ().e ().o ();

    if (actorA instanceof CollisionHandler && actorB instanceof PhysicsEntity) {
      ((CollisionHandler) actorA).onContact ((PhysicsEntity) actorB, gameWorld);
    }

    // Checked separately from the first case, so two handlers touching each other both get called.
    if (actorB instanceof CollisionHandler && actorA instanceof PhysicsEntity) {
      ((CollisionHandler) actorB).onContact ((PhysicsEntity) actorA, gameWorld);
    }
  }

  @Override
  public final void b (final Contact contact) {

    // Either side may be null at this point, and then the contact is skipped.
    if (contact.b () == null || contact.c () == null) return;

    final Entity actorA = (Entity) contact.b ().e ().o ();
    final Entity actorB = (Entity) contact.c ().e ().o ();

    // Only contacts with the player reach onTouch.
    if (actorA instanceof CollisionHandler && actorB instanceof Player) {
      ((CollisionHandler) actorA).onTouch ((Player) actorB);
    }

    if (actorB instanceof CollisionHandler && actorA instanceof Player) {
      ((CollisionHandler) actorB).onTouch ((Player) actorA);
    }
  }

}
