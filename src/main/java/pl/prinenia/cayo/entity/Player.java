package pl.prinenia.cayo.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.SoundId;
import pl.prinenia.cayo.Sounds;
import pl.prinenia.cayo.body.Breakable;
import pl.prinenia.cayo.world.item.Item;
import pl.prinenia.cayo.ui.ItemBar;

/**
 * The player-controlled character.
 */
public final class Player extends Breakable implements CollisionHandler {

  // ----------------------------------------------------------------------------------------------------------
  // Item rules
  // ----------------------------------------------------------------------------------------------------------
  private ItemBar itemBar;

  // ----------------------------------------------------------------------------------------------------------
  // Aiming
  // ----------------------------------------------------------------------------------------------------------
  private Vector2 aim = new Vector2 ();

  // ----------------------------------------------------------------------------------------------------------
  // Player animation
  // ----------------------------------------------------------------------------------------------------------
  private float animTime = 0f;

  // ----------------------------------------------------------------------------------------------------------
  // Escape state and accumulated damage
  // ----------------------------------------------------------------------------------------------------------
  private boolean escaped = false;
  /**
   * The total passed to addDamage. Every damage tick applies the whole total, not just what was
   * added since the last tick.
   */
  private float damage = 0.0f;

  // ----------------------------------------------------------------------------------------------------------
  // Damage tick cooldown
  // ----------------------------------------------------------------------------------------------------------
  private float cooldown = 0.0f;

  // ----------------------------------------------------------------------------------------------------------
  // Sounds
  // ----------------------------------------------------------------------------------------------------------
  private long lastHurtTime = 0;

  /** Creates player. */
  public Player (final World world, final Vector2 pos, final String texId) {

    super (texId);

    // Prepare definition for a body
    BodyDef playerDef = new BodyDef ();
    playerDef.type = BodyDef.BodyType.DynamicBody;
    playerDef.position.set (pos);

    // Create moving (dynamic) body
    body = world.createBody (playerDef);

    // Circle collider shape
    CircleShape playerShapeCircle = new CircleShape ();
    playerShapeCircle.setRadius (0.45f);
    playerShapeCircle.setPosition (new Vector2 (-0.05f, 0));

    // Rigid body fixture (physical collider)
    FixtureDef fdef = new FixtureDef ();
    fdef.shape = playerShapeCircle;
    fdef.filter.categoryBits = 2;
    fdef.density = 3.5f;
    fdef.friction = 50.0f;

    // Add fixture to body
    body.createFixture (fdef);
    playerShapeCircle.dispose ();

    body.setFixedRotation (true);

    body.resetMassData ();

    // Attach this player to the body
    body.setUserData (this);

  }

  // ----------------------------------------------------------------------------------------------------------
  // Charging
  // ----------------------------------------------------------------------------------------------------------
  private int charge = 0;

  private float getChargeRatio () {

    // Charge 100 maps to 1.0. For example, a charge of 52 gives 0.52.
    return charge / 100f;
  }

  /** Returns how many items of a given type the player has. */
  public final int countItems (final Class itemClass) {

    return itemBar.countItems (itemClass);
  }

  /** Adds to the damage dealt on each tick. */
  public final void addDamage (final float damage) {

    this.damage += damage;
  }

  // ----------------------------------------------------------------------------------------------------------
  // Rendering
  // ----------------------------------------------------------------------------------------------------------
  @Override
  public final void render (final SpriteBatch spriteBatch) {

    // The frame comes from getFrame, which wraps animation time into 0 to 7.
    final AtlasRegion region = (AtlasRegion) Assets.players.get (getFrame ());

    if (!isDead ()) {

      // Charging takes priority over the hit and boost tints. At a ratio of 0.5 the sprite draws
      // at size 3.8, turned a further 500, with tint alpha at 0.5.
      if (getChargeRatio () > 0.01f) {
        // Clamped at 0 once the ratio passes 1.
        Assets.tintWhite.a = Math.max (1 - getChargeRatio (), 0);
        drawRegion (spriteBatch, region, getPosition (), 1.3f + 5 * getChargeRatio (),
                getAngle () - 90 + 1000 * getChargeRatio (), Assets.tintWhite);
      } else if (isHitPending ()) {
        drawRegion (spriteBatch, region, getPosition (), 1.1f, getAngle () - 90, Assets.tintRed);
      } else if (speedBoost > 1.0f) {
        drawRegion (spriteBatch, region, getPosition (), 1.3f, getAngle () - 90, Assets.tintBlue);
      } else {
        drawRegion (spriteBatch, region, getPosition (), 1.3f, getAngle () - 90);
      }
    }
  }

  /** Kill the player, and make sure the fail sound is played. */
  @Override
  protected final void onBreak (final GameWorld gw) {

    super.onBreak (gw);
    Sounds.play (SoundId.FAIL);
  }

  // ----------------------------------------------------------------------------------------------------------
  // Update
  // ----------------------------------------------------------------------------------------------------------
  /** Updates the user's state. */
  public final void update (final GameWorld gw, final float magnitude, final float direction, final float delta) {

    // The parent update runs first, before any of this player's state changes.
    super.update (gw, delta);

    // Speed boost is there for a short time
    speedBoost -= delta / 10f;
    // Decays by delta/10 per update, never below 1.0. Starting from 2.0, it is back at 1.0 after
    // 10 time units of delta.
    if (speedBoost < 1.0f) speedBoost = 1.0f;

    // Move only when the input exceeds the dead zone
    if (magnitude >= 0.1) {

      // Change orientation (degrees to radians)
      body.setTransform (body.getPosition (), MathUtils.degreesToRadians * direction);

      // Move the player
      body.setLinearVelocity (aim.set (magnitude * 10 * speedBoost, 0).setAngleDeg (direction));

    }

    // Moving player around the map cycles through animations
    animTime += getPosition ().dst (lastPosition) * 2.25;
    // Stored so that the next update measures movement from here.
    lastPosition.set (getPosition ());

    // Apply the accumulated damage every half second
    cooldown -= delta;
    // Counts down real delta. A single long frame still gives only one damage tick.
    if (cooldown <= 0) {
      applyDamage (damage);
      // Damage ticks at most once every 0.5 time units.
      cooldown = 0.5f;
    }

    // Throw a bomb
    if (bombRequested) {
      // Bombs leave at speed 0.1 along the facing angle, and boomerangs at 0.7.
      final Vector2 velocity = new Vector2 (0.1f, 0).rotateDeg (getAngle ());
      // There is no ammo check: every requested update throws one bomb, queued for the next step.
      gw.spawn (new Bomb (body.getWorld (), getPosition ().cpy ().add (velocity), velocity));
    }

    // Throw a boomerang
    if (arrowRequested && armed) {
      Sounds.play (SoundId.ARROW);
      final Vector2 velocity = new Vector2 (0.7f, 0).rotateDeg (getAngle ());
      gw.spawn (new Boomerang (body.getWorld (), getPosition ().add (velocity), velocity));
      // Only one boomerang can be in flight. Catching it in onProjectileHit re-arms the player.
      armed = false;
    }

    // Requests must be processed only once
    bombRequested = arrowRequested = false;

    // Process escape being charged
    if (charge > 0) {
      // Charge starts at 1 and climbs 3 per update (1, 4, ..., 100, 103), so escape triggers on
      // the 34th update after startCharge.
      charge += 3;
      if (charge > 100) {
        escaped = true;
        Sounds.play (SoundId.SUCCESS);
      }
    }
  }

  /** Process contact with a bullet or boomerang. */
  @Override
  public final void onProjectileHit (final TimedActor projectile) {

    // Catching the boomerang kills it and re-arms the player. Any other timed actor deals its
    // scale divided by 10: 0.1 when fresh, 0.05 at half scale.
    if (projectile instanceof Boomerang) {
      projectile.kill ();
      Sounds.play (SoundId.CATCH);
      armed = true;
    } else {
      applyDamage (projectile.getScale () / 10);
    }
  }

  // ----------------------------------------------------------------------------------------------------------
  // Game levels
  // ----------------------------------------------------------------------------------------------------------

  /** Sets the bar for validating picked up items. */
  public final void setItemBar (final ItemBar itemBar) {

    this.itemBar = itemBar;
  }

  /** Adds the item to the item bar; false without an item bar. */
  public final boolean addItem (final Item item, final int count) {

    // Without an item bar, items never affect the player.
    return itemBar != null && itemBar.addItem (this, item, count);
  }

  // ----------------------------------------------------------------------------------------------------------
  // Weapons
  // ----------------------------------------------------------------------------------------------------------
  private float speedBoost = 1.0f;

  private Vector2 lastPosition = new Vector2 ();

  private boolean bombRequested = false;

  private boolean armed = true;

  private boolean arrowRequested = false;

  @Override
  public final int getFrame () {

    // Wraps animation time into 8 frames. For example, an animTime of 9.7 gives frame 1.
    return ((int) animTime) % 8;
  }

  /** Perform player dying and show blood explosion. */
  @Override
  public final void spawnSplash (final GameWorld gw) {

    // Health at or below 0 breaks the player. Otherwise the hurt sound plays at most once per 500
    // ms.
    if (getHealth () <= 0) {
      onBreak (gw);
    } else {
      if (System.currentTimeMillis () > lastHurtTime + 500) {
        Sounds.play (SoundId.HURT);
        lastHurtTime = System.currentTimeMillis ();
      }
    }

    // Three flakes are spawned for a hit and forty on death. They are queued for the next step.
    final int count = getHealth () > 0 ? 3 : 40;
    for (int i = 0; i < count; i++) {
      final Vector2 dpos = new Vector2 (MathUtils.random (0.1f, 0.2f), 0).rotateDeg (MathUtils.random (0, 360));
      gw.spawn (new Flake (body.getWorld (), getPosition ().add (dpos), dpos.scl (50f), new Color (0.7f, 0.5f, 0.5f, 1)));
    }
  }

  // ----------------------------------------------------------------------------------------------------------
  // Speed boost
  // ----------------------------------------------------------------------------------------------------------

  /** Boosts the speed. */
  public final void boost () {

    // Sets the boost to 2.0 instead of adding to it, so boosts never stack. Update decays it.
    speedBoost = 2.0f;
  }

  // ----------------------------------------------------------------------------------------------------------
  // Escaping from the island
  // ----------------------------------------------------------------------------------------------------------

  /** Starts charging the escape. */
  public final void startCharge () {

    // Only starts from zero. Repeated calls while charging change nothing.
    if (charge == 0) charge = 1;
  }

  /** Returns true if the player has escaped. */
  public final boolean isEscaped () {

    return escaped;
  }

  /**
   * Sets the escape at once, without the charge animation or the success sound.
   */
  public final void escape () {

    escaped = true;
  }

  /** Throw a bomb. */
  public final void requestBomb () {

    bombRequested = true;
  }

  /** Schedules a request to throw a boomerang. */
  public final void requestArrow () {

    // Update clears this flag even when the player is unarmed, so a throw requested without a
    // boomerang is dropped.
    arrowRequested = true;
  }

}
