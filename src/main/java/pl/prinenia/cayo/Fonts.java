/*
 * Static holders for the shared bitmap font and its shader, set and disposed by MainGame.
 */
package pl.prinenia.cayo;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class Fonts
{
	public static BitmapFont font;
	public static ShaderProgram fontShader;
}
