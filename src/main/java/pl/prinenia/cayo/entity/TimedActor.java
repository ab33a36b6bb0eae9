package pl.prinenia.cayo.entity;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * Adds time parameters to the body, like being youth and age.
 */
public class TimedActor extends Actor2 {

  // ----------------------------------------------------------------------------------------------------------
  // Construction
  // ----------------------------------------------------------------------------------------------------------
  public TimedActor () {

    // No texture id is passed on to the parent.
    super (null);
    // Age counts from construction, not from the step in which the actor joins the world.
    birthTime = TimeUtils.millis ();
  }

  // ------------------------------------------------------------------------------------------------------------
  // Animation parameters
  // ------------------------------------------------------------------------------------------------------------
  /**
   * Returns current scale of the actor.
   */
  public float getScale () {
    // Constant 1 here. Subclasses override it to animate.
    return 1;
  }

  // ----------------------------------------------------------------------------------------------------------
  // Getters
  // ----------------------------------------------------------------------------------------------------------
  /** Returns how long has this body been alive. */
  public final long getAge () {

    // Arrow2.getScale divides 100 by this value.
    return TimeUtils.timeSinceMillis (birthTime);
  }

  // ----------------------------------------------------------------------------------------------------------
  // Members
  // ----------------------------------------------------------------------------------------------------------
  protected long birthTime;

}
