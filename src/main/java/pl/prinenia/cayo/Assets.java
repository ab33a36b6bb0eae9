/*
 * Static sprite and shader store filled once from a texture atlas. load maps every atlas region
 * name to a Sprite, pulls indexed frame lists for animated things, resolves the named single
 * sprites through that map, and compiles the lava shader. Every field except the tints is null
 * until load runs, so MainGame calls it only after the atlas has finished loading. The three tint
 * colours are shared mutable objects whose alpha the entity render methods overwrite before each
 * draw.
 */
package pl.prinenia.cayo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public final class Assets
{
	public static Map textures;
	public static Array players;
	public static Array portals;
	public static Array spiders;
	public static Array spiderReds;
	public static Array beetles;
	public static Array dillos;
	public static Array armos;
	public static Array bombs;
	public static Array waves;
	public static Sprite boat;
	public static Sprite boomerang;
	public static Sprite explosion;
	public static Sprite steam;
	public static Sprite flake;
	public static Sprite trap;
	public static Sprite geyser;
	public static Sprite arrow;
	public static Sprite bombPack;
	public static ShaderProgram lavaShader;
	public static Color tintRed = new Color(1.0F, 0.7F, 0.7F, 1.0F);
	public static Color tintBlue = new Color(0.8F, 0.8F, 1.0F, 1.0F);
	public static Color tintWhite = new Color(1.0F, 1.0F, 1.0F, 1.0F);

	public static Sprite getSprite(String name) {
		// Plain map lookup, so a name not in the atlas returns null.
		return (Sprite) textures.get(name);
	}

	public static void load(TextureAtlas atlas) {
		textures = new HashMap();
		for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
			textures.put(region.name, atlas.createSprite(region.name));
		}

		// Each findRegions call returns every region with that name, one per frame index.
		players = atlas.findRegions("movable/player");
		portals = atlas.findRegions("terrain/portal");
		spiders = atlas.findRegions("movable/spider");
		spiderReds = atlas.findRegions("movable/spiderred");
		beetles = atlas.findRegions("movable/beetle");
		dillos = atlas.findRegions("movable/dillo");
		armos = atlas.findRegions("movable/armo");
		bombs = atlas.findRegions("movable/bomb");
		waves = atlas.findRegions("map/waves");

		boat = getSprite("movable/boat");
		bombPack = getSprite("movable/bombpack");
		boomerang = getSprite("movable/boomerang");

		explosion = getSprite("movable/explosion");
		steam = getSprite("movable/steam");
		flake = getSprite("movable/flake");
		trap = getSprite("movable/trap");
		geyser = getSprite("movable/geyser");
		arrow = getSprite("movable/arrow");

		lavaShader = new ShaderProgram(Gdx.files.internal("data/lava.vert"), Gdx.files.internal("data/lava.frag"));
		// A failed compile is only logged, and load carries on with the uncompiled program.
		if (!lavaShader.isCompiled())
			Gdx.app.error("lavaShader", "compilation failed:\n" + lavaShader.getLog());
	}
}
