/*
 * Game root. create loads the atlas and sounds through one AssetManager, builds the font and its
 * shader directly, fills Assets, then shows the level select screen. Level progress and the sound
 * setting live in the settings Preferences: levelStatus_N is 0 when locked, 1 when unlocked and 2
 * when finished, and levelScore_N holds the best score. dispose releases the manager together with
 * the font texture, font and shaders that were created outside it.
 */
package pl.prinenia.cayo;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import pl.prinenia.cayo.ui.LevelSelectScreen;

public final class MainGame extends Game {
	private Preferences prefs;
	private AssetManager assets;
	private TextureAtlas atlas;

	// Level 101 is unlocked from the start.
	public final int getLevelStatus(int level) {
		return prefs.getInteger("levelStatus_" + level, level == 101 ? 1 : 0);
	}

	@Override
	public final void create() {
        prefs = Gdx.app.getPreferences("settings");
        assets = new AssetManager();

        assets.load("images/pack.atlas", TextureAtlas.class);
        Sounds.load(assets);
        // stopAll is false because the sounds are only queued here, and stopping them would need
        // them loaded.
        Sounds.setSoundOn(prefs.getBoolean("soundOn", true), false);

        // Blocks until the atlas and all queued sounds are loaded, so the assets.get below and
        // Assets.load can use them.
        assets.finishLoading();

        atlas = assets.get("images/pack.atlas", TextureAtlas.class);

        Texture tex = new Texture(Gdx.files.internal("fonts/soos.png"), false);
		tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Fonts.font = new BitmapFont(Gdx.files.internal("fonts/soos.fnt"), new TextureRegion(tex), false);
		Fonts.font.setUseIntegerPositions(false);

		Fonts.fontShader = new ShaderProgram(Gdx.files.internal("fonts/font.vert"), Gdx.files.internal("fonts/font.frag"));
		if (!Fonts.fontShader.isCompiled())
			Gdx.app.error("fontShader", "compilation failed:\n" + Fonts.fontShader.getLog());

        Assets.load(atlas);

        showMenu();
	}

	public final int getLevelScore(int level) {
		// Levels never played read as 0, the Preferences default.
		return prefs.getInteger("levelScore_" + level);
	}

	// Marks the level as completed, keeps the best score and unlocks the next level.
	public final void finishLevel(int level, int score) {
		prefs.putInteger("levelStatus_" + level, 2);
        if (score > prefs.getInteger("levelScore_" + level))
            prefs.putInteger("levelScore_" + level, score);
		// Only a locked next level is raised to 1, so finishing 101 after 102 was already finished
		// keeps 102 at 2.
		if (prefs.getInteger("levelStatus_" + (level + 1)) == 0)
			prefs.putInteger("levelStatus_" + (level + 1), 1);
		prefs.flush();
	}

	@Override
	public final void dispose() {
        assets.dispose();
        Fonts.font.getRegion().getTexture().dispose();
        Fonts.font.dispose();
        Fonts.fontShader.dispose();
        Assets.lavaShader.dispose();
	}

	public final void showMenu() {
        setScreen(new LevelSelectScreen(this));
	}

	public final void toggleSound() {
		Sounds.setSoundOn(!Sounds.isSoundOn(), true);
		prefs.putBoolean("soundOn", Sounds.isSoundOn());
		prefs.flush();
	}
}
