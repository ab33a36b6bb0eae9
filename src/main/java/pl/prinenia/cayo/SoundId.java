/*
 * Every sound clip and its asset path. Sounds iterates values() to queue, fetch and stop them, so
 * a new constant is loaded along with the rest; MUSIC is also handled as a Sound.
 */
package pl.prinenia.cayo;

public enum SoundId
{
	EXPLOSION("sounds/explosion.ogg"), POTION("sounds/potion.ogg"), BOAT("sounds/boat.ogg"), GULP("sounds/gulp.ogg"), SUCCESS("sounds/success.ogg"), ARTIFACT("sounds/artifact.ogg"), HURT("sounds/hurt.ogg"), FAIL("sounds/fail.ogg"), MUSIC("sounds/music.ogg"), ARROW("sounds/arrow.ogg"), HIT_HARD("sounds/hit_hard.ogg"), HIT_SPLASH("sounds/hit_splash.ogg"), GEYSER("sounds/geyser.ogg"), CLICK("sounds/click2.ogg"), CATCH("sounds/catch.ogg"), SPELL("sounds/spell.ogg"), FOOTSTEP("sounds/footsteps-grass.ogg"), DOOR("sounds/door.ogg");

	private final String path;

	private SoundId(String path)
	{
		this.path = path;
	}

	public final String getPath()
	{
		return this.path;
	}
}
