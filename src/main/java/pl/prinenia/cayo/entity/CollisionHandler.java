package pl.prinenia.cayo.entity;

/**
 * Interface used to handle ingame events such as touching, collision etc.
 * 
 */
public interface CollisionHandler {

  // ----------------------------------------------------------------------------------------------------------
  // Interface
  // ----------------------------------------------------------------------------------------------------------

  /**
   * Gets called after contact with the player has ended.
   */
  public abstract void onContactEnd (PhysicsEntity body);

  /**
   * Gets called when physical contact with another body begins.
   */
  public abstract void onContact (PhysicsEntity body, GameWorld gw);

}
