/*
 * Base for pickups that exist as physics actors and vanish into the player's item bar when
 * touched. A touch is accepted only while charge is 0, and only if the player's bar takes the
 * item; onContact then sets charge to 1 and calls onHitPlayer. Each later update deactivates the
 * body and grows charge until it passes 100, when the actor is killed. render enlarges, spins and
 * fades the sprite using the same charge. Subclasses override onHitPlayer and activate.
 */
package pl.prinenia.cayo.world.item;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import pl.prinenia.cayo.entity.Actor2;
import pl.prinenia.cayo.entity.CollisionHandler;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.entity.Player;
import pl.prinenia.cayo.entity.PhysicsEntity;

/**
 * Magic artifact that once picked up creates effect for the player.
 */
public class Item extends Actor2 implements CollisionHandler {

  // ----------------------------------------------------------------------------------------------------------
  // Members
  // ----------------------------------------------------------------------------------------------------------
  private Color tint = new Color (1f, 1f, 1f, 1f);

  // ----------------------------------------------------------------------------------------------------------
  // Construction
  // ----------------------------------------------------------------------------------------------------------
  public Item (final String texId) {

    super (texId);
  }

  // ----------------------------------------------------------------------------------------------------------
  // Charging
  // ----------------------------------------------------------------------------------------------------------
  protected int charge = 0;

  /**
   * Runs from 0 to just over 1, as charge stops growing once it passes 100 and the actor is
   * killed.
   */
  private float getChargeRatio () {

    return charge / 100f;
  }

  // ----------------------------------------------------------------------------------------------------------
  // Rendering
  // ----------------------------------------------------------------------------------------------------------

  @Override
  public final void render (final SpriteBatch batch) {

    // Alpha falls from 1 toward 0 as charge climbs, clamped so it never goes negative.
    tint.a = Math.max (1 - getChargeRatio (), 0);
    // At a ratio of 0.5 the item draws at size 3.5, turned 50, with tint alpha at 0.5.
    drawRegion (batch, getSprite (), getPosition (), 1.0f + 5 * getChargeRatio (), getAngle () + 100 * getChargeRatio (),
            tint);
  }

  // ----------------------------------------------------------------------------------------------------------
  // Collisions with other objects
  // ----------------------------------------------------------------------------------------------------------
  @Override
  public final void onContactEnd (final PhysicsEntity entity) {}

  @Override
  public final void onContact (final PhysicsEntity entity, final GameWorld gw) {

    // A non-zero charge means the item is already taken, so later touches during the vanish do
    // nothing. If the player has no bar or the bar refuses, the item stays in the world as it was.
    if (entity instanceof Player && charge == 0 && ((Player) entity).addItem (this, 1)) {
      // A non-zero charge hands control to update, which starts the vanish on the next step.
      charge = 1;
      onHitPlayer ((Player) entity);
    }

  }

  // ----------------------------------------------------------------------------------------------------------
  // Item interface
  // ----------------------------------------------------------------------------------------------------------
  public void onHitPlayer (final Player player) {}

  /** Activates the game item for the player. */
  public boolean activate (final Player player) {

    // Items that do nothing on use keep this false; the potions and BombPack return true.
    return false;
  }

  // ----------------------------------------------------------------------------------------------------------
  // Update behaviour
  // ----------------------------------------------------------------------------------------------------------
  @Override
  public final void update (final GameWorld gw, final float delta) {

    // Nothing happens until a pickup has set charge.
    if (charge > 0) {
      body.setActive (false);
      // The int sum is truncated. At delta 0.0167 each update adds about 8.33, so charge goes 1,
      // 9, 17 and so on, reaching 105 on the 13th update.
      charge += 500 * delta;
      // kill only marks the actor; GameWorld.step destroys its body on the following step.
      if (charge > 100) kill ();
    }
  }

}
