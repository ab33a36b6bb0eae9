/*
 * Reads the entity's current position and inserts the entity into the inherited grid at that x and
 * y.
 */
package pl.prinenia.cayo.entity;

import com.grid.SpatialGrid;
import com.badlogic.gdx.math.Vector2;

/** Registers entities together with their position. */
public final class BodySpawner extends SpatialGrid {

  public final void spawn (final Entity body) {
    final Vector2 pos = body.getPosition ();
    insert (body, pos.x, pos.y);
  }
}
