package pl.prinenia.cayo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;

/** Width 1000: the pull is full at 100 px, and a touch moving 50 px or less is a tap. */
public class DragInputHandlerTest
{
	private final DragInputHandler input = new DragInputHandler(1000);

	@Test
	public void aShortTouchIsOneTapAndADragIsNone()
	{
		input.touchDown(100, 100, 0, 0);
		input.touchDragged(140, 100, 0);
		input.touchUp(140, 100, 0, 0);
		assertTrue(input.consumeTap());
		assertFalse(input.consumeTap());
		input.touchDown(100, 100, 0, 0);
		input.touchDragged(160, 100, 0);
		input.touchUp(160, 100, 0, 0);
		assertFalse(input.consumeTap());
	}

	@Test
	public void aSecondFingerOrSpaceRaisesOneAction()
	{
		input.touchDown(100, 100, 0, 0);
		input.touchDown(300, 100, 1, 0);
		assertTrue(input.consumeAction());
		assertFalse(input.consumeAction());
		input.keyDown(Keys.SPACE);
		assertTrue(input.consumeAction());
	}

	@Test
	public void thePullFollowsTheDragCappedAtOneAndEndsOnRelease()
	{
		// The anchor starts 49 px behind the touch, along the last direction (0 degrees).
		input.touchDown(100, 100, 0, 0);
		input.touchDragged(40, 100, 0);
		assertEquals(180f, input.getDirection(), 0.01f);
		assertEquals(0.11f, input.getPullRatio(), 0.001f);
		input.touchDragged(400, 100, 0);
		assertEquals(0f, input.getDirection(), 0.01f);
		assertEquals(1f, input.getPullRatio(), 0f);
		// Past 110 px the anchor is dragged along, so easing back 50 px gives half a pull.
		input.touchDragged(350, 100, 0);
		assertEquals(0.5f, input.getPullRatio(), 0.001f);
		input.touchUp(350, 100, 0, 0);
		assertEquals(0f, input.getPullRatio(), 0f);
	}
}
