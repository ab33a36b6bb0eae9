package pl.prinenia.cayo;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.physics.box2d.Box2D;

/**
 * Headless libGDX with a mocked GL, a 1600x900 window at 60 frames a second, a fresh preferences
 * folder, recorders for the input processors and sounds the game uses, and the game's assets loaded.
 */
public final class GdxTestSupport
{
	/** Every input processor the game installed since the last start, newest last. */
	public static final List<InputProcessor> installed = new CopyOnWriteArrayList<>();
	/** The mocked sound behind each sound file, from the last start. */
	public static final Map<String, Sound> sounds = new ConcurrentHashMap<>();
	private static String prefsDir;

	/** Starts libGDX once per JVM and returns a created MainGame on the LevelSelectScreen. */
	public static MainGame start() throws Exception
	{
		if (Gdx.app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// Headless preferences live under user.home, so the temp folder is given relative to it.
			Path dir = Files.createTempDirectory("cayo-prefs");
			prefsDir = Paths.get(System.getProperty("user.home")).toAbsolutePath().relativize(dir) + File.separator;
			config.preferencesDirectory = prefsDir;
			new HeadlessApplication(new ApplicationAdapter() {}, config);
			Box2D.init();
			GL20 gl = mock(GL20.class);
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			doAnswer(call -> {
				((IntBuffer) call.getArgument(2)).put(0, 1);
				return null;
			}).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
			doAnswer(call -> {
				((IntBuffer) call.getArgument(2)).put(0, (int) call.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
			Gdx.gl = Gdx.gl20 = gl;
			Gdx.graphics = new MockGraphics() {
				@Override public int getWidth() { return 1600; }
				@Override public int getHeight() { return 900; }
				@Override public int getBackBufferWidth() { return 1600; }
				@Override public int getBackBufferHeight() { return 900; }
				@Override public float getDeltaTime() { return 1 / 60f; }
			};
			Gdx.input = new MockInput() {
				@Override public void setInputProcessor(InputProcessor processor) { installed.add(processor); }
				@Override public InputProcessor getInputProcessor() { return installed.isEmpty() ? null : installed.get(installed.size() - 1); }
			};
			Gdx.audio = new MockAudio() {
				@Override public Sound newSound(FileHandle file) { Sound s = mock(Sound.class); sounds.put(file.path(), s); return s; }
			};
		}
		installed.clear();
		MainGame game = new MainGame();
		game.create();
		return game;
	}

	/** Starts as on a first run: no saved progress or settings. */
	public static MainGame startFresh() throws Exception
	{
		if (Gdx.app == null)
			start();
		Preferences settings = Gdx.app.getPreferences("settings");
		settings.clear();
		settings.flush();
		return start();
	}

	/** The settings as a new run of the program reads them from disk. */
	public static Preferences savedSettings()
	{
		return new HeadlessPreferences("settings", prefsDir);
	}
}
