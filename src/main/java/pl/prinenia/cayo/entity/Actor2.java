package pl.prinenia.cayo.entity;

/** Something Box2D can interact with. */
public class Actor2 extends PhysicsEntity {

  // ----------------------------------------------------------------------------------------------------------
  // Creation
  // ----------------------------------------------------------------------------------------------------------
  public Actor2 (final String texId) {

    super (texId);
  }

  // ------------------------------------------------------------------------------------------------------------
  // Update cycle
  // ------------------------------------------------------------------------------------------------------------
  public void update (final GameWorld gw, final float delta) {

  }

  // ----------------------------------------------------------------------------------------------------------
  // Handling own existance
  // ----------------------------------------------------------------------------------------------------------
  /** Return true if this body was marked as killed and can be removed. */
  public boolean isDead () {

    // Subclasses may widen this. GameWorld reads it on every step to decide removal.
    return dead;
  }

  /**
   * Defaults to 0. Player overrides it with an animation frame index, which is used to pick its
   * sprite.
   */
  public int getFrame () {

    return 0;
  }

  /**
   * Only marks the actor. The next GameWorld step destroys its body and unlists it.
   */
  public final void kill () {

    dead = true;
  }

  private boolean dead;

}
