/*
 * Launches the game in a 1280 by 720 desktop window titled Cayo and hands the application loop to
 * a new MainGame.
 */
package pl.prinenia.cayo;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** Starts the game in a desktop window. */
public final class DesktopLauncher
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Cayo");
		config.setWindowedMode(1280, 720);
		// The Lwjgl3Application constructor runs the loop itself, so main returns only once the
		// window closes.
		new Lwjgl3Application(new MainGame(), config);
	}
}
