/*
 * An item that plays the artifact sound on pickup and, when activated, asks the player to throw a
 * bomb, always reporting success.
 */
package pl.prinenia.cayo.world.item;

import pl.prinenia.cayo.Sounds;
import pl.prinenia.cayo.SoundId;
import pl.prinenia.cayo.entity.CollisionHandler;
import pl.prinenia.cayo.entity.Player;

public final class BombPack extends Item implements CollisionHandler {

  public BombPack () {

    super ("movable/bombpack");
  }

  @Override
  public final void onHitPlayer (final Player player) {

    Sounds.play (SoundId.ARTIFACT);

  }

  @Override
  public final boolean activate (final Player player) {

    // This only sets a request; the bomb is thrown during the player's next update.
    player.requestBomb ();

    return true;
  }

}
