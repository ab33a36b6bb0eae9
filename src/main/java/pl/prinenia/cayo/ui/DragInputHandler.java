package pl.prinenia.cayo.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;

/**
 * Handler to catch pointer events. Turns raw pointer and key input into
 * logical events that can be polled in the game loop.
 */
public final class DragInputHandler implements InputProcessor {

    /** Max length of pull of dragging pointer. */
    float maxPull;

    /**
     * Radius of tap area. Dragging starts when the pointer is moved outside
     * dragRadius from the point where the touch started.
     */
    float dragRadius;

    private Vector2 anchor;
    private Vector2 touchStart;
    private float direction;

    private Vector2 touchPos;
    private Vector2 dragVector;

    private boolean moved;
    private boolean tapped;
    private boolean actionPressed;
    private float pullLength;
    /**
     * -1 means no pointer is tracked. Only the first pointer down is tracked, and any further
     * pointer raises the action instead.
     */
    private int pointerId;

    /**
     * @param width
     *            base size; the max pull is a tenth of it and the drag
     *            radius half of the max pull.
     */
    public DragInputHandler(final int width) {
	anchor = new Vector2();
	touchStart = new Vector2();
	touchPos = new Vector2();
	dragVector = new Vector2();

	moved = false;
	tapped = false;
	actionPressed = false;
	pointerId = -1;

	// Integer division happens before the float conversion, so width 1005 gives maxPull 100 and
	// dragRadius 50; any width under 10 gives 0 for both.
	maxPull = width / 10;
	dragRadius = maxPull / 2f;
    }

    /**
     * @return angle.
     */
    public float getDirection() {
	return direction;
    }

    @Override
    public boolean keyTyped(final char character) {
	return false;
    }

    @Override
    public boolean keyDown(final int keyCode) {
	if (keyCode == Input.Keys.SPACE) {
	    actionPressed = true;
	}
	return false;
    }

    @Override
    public boolean mouseMoved(final int screenX, final int screenY) {
	return false;
    }

    @Override
    public boolean touchDragged(final int screenX, final int screenY, final int pointer) {
	final float dx = screenX - touchStart.x;
	// touchStart stores y negated, so y is negated here too to compare in the same space.
	final float dy = -screenY - touchStart.y;
	// Moves that stay within dragRadius of the start leave moved false, so release still counts as
	// a tap. This holds for any pointer, not just the tracked one.
	if ((float) Math.sqrt(dy * dy + dx * dx) > dragRadius) {
	    if (pointer == pointerId) { // pointer that has interacted before
		touchPos.set(screenX, -screenY);
		dragVector.set(touchPos);
		dragVector.sub(anchor);

		// extract angle of dragging vector
		direction = dragVector.angleDeg();

		// extract length of dragging vector
		pullLength = dragVector.len();

		// restrict pullLength of dragging to max
		// when dragged too far away swap anchor point to touchPos
		if (pullLength > maxPull * 1.1) {
		    // With maxPull 100 the anchor is only moved once the pull exceeds 110.
		    anchor.set(touchPos);
		    dragVector.set(maxPull, 0f).setAngleDeg(direction);
		    anchor.sub(dragVector);
		}
	    }
	    moved = true;
	}

	return false;
    }

    @Override
    public boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
	if (pointerId == -1) {
	    pointerId = pointer;

	    // remember where the touch started
	    touchStart.set(screenX, -screenY);

	    // set anchor to artificial position -> aligned with last direction
	    anchor.set(screenX, -screenY);
	    anchor.sub(new Vector2(dragRadius - 1f, 0f).setAngleDeg(direction));

	    moved = false;
	} else {
	    // Stays set until consumeAction, or until a pointer other than the tracked one is lifted.
	    actionPressed = true;
	}
	return false;
    }

    /**
     * @return normalized size of dragging.
     */
    public float getPullRatio() {
	// Clamped to 0..1, e.g. a pull of 55 with maxPull 100 gives 0.55.
	return pullLength > maxPull ? 1f : pullLength / maxPull;
    }

    @Override
    public boolean keyUp(final int keyCode) {
	return false;
    }

    @Override
    public boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {
	if (pointer == pointerId) {
	    pointerId = -1;
	    pullLength = 0f;
	} else {
	    // Lifting any untracked pointer clears a pending action, including one raised by the key.
	    actionPressed = false;
	}

	// moved is only reset by a touchDown that starts tracking, so after a drag no tap is reported
	// until the next tracked touch.
	if (!moved) {
	    tapped = true;
	}

	// Only touch-up reports the event as handled; every other callback lets it pass on.
	return true;
    }

    /**
     * Tap flag reset after mainloop checked it.
     * 
     * @return true if tap occurred.
     */
    public boolean consumeTap() {
	boolean result = false;
	if (tapped) {
	    tapped = false;
	    result = true;
	}
	return result;
    }

    @Override
    public boolean scrolled(final float amountX, final float amountY) {
	return false;
    }

    /**
     * Set by touchDown on a second pointer and by the space key.
     * 
     * @return true if action was triggered.
     */
    public boolean consumeAction() {
	boolean result = false;
	if (actionPressed) {
	    actionPressed = false;
	    result = true;
	}
	return result;
    }

    /**
     * Releases the tracked pointer and clears the pull.
     */
    public void reset() {
	// Pending tap and action flags are kept.
	pointerId = -1;
	pullLength = 0f;
    }
}
