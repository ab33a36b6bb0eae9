/*
 * Static sound front over the shared AssetManager: load records the manager and queues every
 * SoundId, and the play methods fetch the loaded Sound by its path. While sound is off, play,
 * playSoftly and replay return -1 instead of an instance id.
 */
package pl.prinenia.cayo;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

public final class Sounds
{
	private static AssetManager assets;

	private static boolean soundOn = true;

	public static long play(SoundId id)
	{
		if (soundOn)
			return assets.get(id.getPath(), Sound.class).play();
		return -1;
	}

	public static void load(AssetManager manager)
	{
		assets = manager;
		for (SoundId id : SoundId.values())
			manager.load(id.getPath(), Sound.class);
	}

	/**
	 * With stopAll set every clip is stopped, which needs all sounds already loaded.
	 */
	public static void setSoundOn(boolean value, boolean stopAll)
	{
		soundOn = value;
		if (stopAll)
			for (SoundId id : SoundId.values())
				assets.get(id.getPath(), Sound.class).stop();
	}

	public static boolean isSoundOn()
	{
		return soundOn;
	}

	public static long playSoftly(SoundId id)
	{
		if (soundOn)
			return assets.get(id.getPath(), Sound.class).play(0.4F);
		return -1L;
	}

	// Stops the sound and starts it again as a loop.
	public static long replay(SoundId id)
	{
		Sound sound = assets.get(id.getPath(), Sound.class);
		sound.stop();
		if (soundOn)
			return sound.loop();
		return -1L;
	}

	public static void stop(SoundId id)
	{
        assets.get(id.getPath(), Sound.class).stop();
	}
}
