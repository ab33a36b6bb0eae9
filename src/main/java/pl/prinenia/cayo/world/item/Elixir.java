/*
 * A potion that plays the parent's spell sound on activation and then heals the player; pickup
 * keeps the parent's potion sound.
 */
package pl.prinenia.cayo.world.item;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.entity.Player;

public final class Elixir extends Potion {

  public Elixir (final World world, final Vector2 pos, final float rotation, final String texId) {

    super (world, pos, rotation, texId);
  }

  @Override
  public final void onHitPlayer (final Player player) {

    super.onHitPlayer (player);
  }

  @Override
  public final boolean activate (final Player player) {

    super.activate (player);
    player.heal ();
    return true;
  }

}
