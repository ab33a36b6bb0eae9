/*
 * Owns the Box2D world and the list of live actors, and advances them one frame per call to step.
 * Actors enter through spawn or spawnAt into a pending list. They join the live list only during
 * the next step, after dead actors are removed and living ones updated. Each step then runs the
 * physics with 6 velocity and 2 position iterations. The contact listener installed at
 * construction routes collisions back to the actors. The player is held apart from the list, and
 * step reads it on every call, so it must be set before the first step.
 */
package pl.prinenia.cayo.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameWorld implements Disposable {

  // ----------------------------------------------------------------------------------------------------------
  // (Main) player
  // ----------------------------------------------------------------------------------------------------------
  protected Player player;

  // ----------------------------------------------------------------------------------------------------------
  // Bodies
  // ----------------------------------------------------------------------------------------------------------
  protected BodySpawner spawner = new BodySpawner ();
  /**
   * Live actors, updated and culled by step; getBodies hands out this same list, not a copy.
   */
  protected List<Actor2> bodies = new ArrayList<Actor2> ();
  /**
   * Actors waiting to join bodies at the next step. spawn and spawnAt only append here, so actors
   * can call them from update while step is still iterating bodies.
   */
  protected List<Actor2> pendingBodies = new ArrayList<Actor2> ();

  // ----------------------------------------------------------------------------------------------------------
  // The World
  // ----------------------------------------------------------------------------------------------------------
  protected World world = new World (new Vector2 (0, 0), true);

  /** Creates this. */
  public GameWorld () {

    // The listener keeps this GameWorld so each contact callback can pass it on to onContact.
    world.setContactListener (new WorldContactListener (this));
  }

  /**
   * Returns whatever player holds; nothing in this class assigns it.
   */
  public final Player getPlayer () {

    return player;
  }

  // ----------------------------------------------------------------------------------------------------------
  // Simulation step
  // ----------------------------------------------------------------------------------------------------------
  public final void step (final float delta) {

    // ----------------------------------------------------
    // Remove dead bodies
    // ----------------------------------------------------
    for (final Iterator<Actor2> i = bodies.iterator (); i.hasNext ();) {
      final Actor2 b = i.next ();
      // A dead actor is destroyed in Box2D and dropped through the iterator's remove, which keeps
      // the loop valid. A living one is updated instead, so an actor is never updated in the step
      // that removes it.
      if (b.isDead ()) {
        world.destroyBody (b.getBody ());
        i.remove ();
      } else {
        b.update (this, delta);
      }
    }

    // ----------------------------------------------------
    // Spawn new bodies
    // ----------------------------------------------------
    // We do it this way to avoid concurrent modification exceptions
    bodies.addAll (pendingBodies);
    // Clearing right after the copy keeps actors from being added twice. Actors added here take
    // part in the physics step below but get their first update on the next step.
    pendingBodies.clear ();

    // ----------------------------------------------------
    // Actual physics step
    // ----------------------------------------------------
    world.step (delta, 6, 2);

    // The player is not culled like other actors; while it is dead its body is only deactivated,
    // so it stops moving and colliding.
    if (player.isDead ()) player.getBody ().setActive (false);
  }

  // ----------------------------------------------------------------------------------------------------------
  // Adding new bodies
  // ----------------------------------------------------------------------------------------------------------

  /** Schedules new body to be added to the world. */
  public final void spawn (final Actor2 body) {

    // The actor's Box2D body must already exist in this world, because step later destroys it
    // through getBody.
    pendingBodies.add (body);
  }

  /** Adds new body to the world with the given velocity. */
  public final void spawnAt (final Actor2 body, final Vector2 velocity) {

    // The velocity is applied at once, before the body is listed.
    body.getBody ().setLinearVelocity (velocity);
    // getBody must not be null here, so the actor has to build its body before this call.
    pendingBodies.add (body);
  }

  // ----------------------------------------------------------------------------------------------------------
  // Simple getters
  // ----------------------------------------------------------------------------------------------------------

  /** Returns the spawner. */
  public final BodySpawner getSpawner () {

    return spawner;
  }

  /** Returns a list of all bodies. */
  public final List<Actor2> getBodies () {

    return bodies;
  }

  // ----------------------------------------------------------------------------------------------------------
  // Dispose
  // ----------------------------------------------------------------------------------------------------------
  @Override
  public void dispose () {

    // After this, neither the world nor any actor's body may be stepped or used again.
    world.dispose ();
  }

}
