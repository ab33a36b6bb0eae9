/*
 * Checks the map's sound button: a tap flips the sound flag, swaps the button sprite, stops every
 * sound, resets the map's frame counter and saves the choice, so a restart reads it back.
 */
package pl.prinenia.cayo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.verify;
import static pl.prinenia.cayo.ui.UiSupport.tap;
import static pl.prinenia.cayo.ui.UiSupport.withListener;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.GdxTestSupport;
import pl.prinenia.cayo.MainGame;
import pl.prinenia.cayo.SoundId;
import pl.prinenia.cayo.Sounds;

public class SoundToggleTest
{
	@Test
	public void aTapFlipsSoundStopsAllSoundsAndIsKeptForTheNextRun() throws Exception
	{
		MainGame game = GdxTestSupport.startFresh();
		LevelSelectScreen map = (LevelSelectScreen) game.getScreen();
		// Two frames first, so the frame counter is above zero before the tap resets it.
		game.render();
		game.render();
		boolean was = Sounds.isSoundOn();
		ToggleImage button = (ToggleImage) withListener(SoundToggleListener.class);
		tap(button);
		assertEquals(!was, Sounds.isSoundOn());
		// The sprite shown matches the new state: the off sprite when sound was on before.
		assertSame(Assets.getSprite(was ? "control/button_sound_off" : "control/button_sound_on"),
				((TextureRegionDrawable) button.getDrawable()).getRegion());
		for (SoundId id : SoundId.values())
			verify(GdxTestSupport.sounds.get(id.getPath())).stop();
		assertEquals(0, map.frames);
		assertEquals(!was, GdxTestSupport.savedSettings().getBoolean("soundOn"));
		// A new run must take the saved choice, not the state left in memory.
		Sounds.setSoundOn(was, false);
		GdxTestSupport.start();
		assertEquals(!was, Sounds.isSoundOn());
	}
}
