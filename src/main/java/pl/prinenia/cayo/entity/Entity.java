/*
 * Base for drawable game objects. Each one gets a sprite by name from Assets and a sequential id
 * from a static counter, and compareTo orders entities by that id, which is creation order until
 * resetIds restarts the numbering. Subclasses supply position, angle and kind.
 */
package pl.prinenia.cayo.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import pl.prinenia.cayo.Assets;

public abstract class Entity
        implements Comparable
{
	static int nextId = 0;
	protected Sprite sprite;
	private int id;

	public Entity(String spriteName) {
		this.sprite = Assets.getSprite(spriteName);
		this.id = nextId++;
	}

	protected static void drawRegion(SpriteBatch batch, TextureRegion region, Vector2 position, float width, float rotation) {
		drawRegion(batch, region, position, width, rotation, Color.WHITE);
	}

	// Draws the region centred on the position, keeping the region's aspect ratio.
	protected static void drawRegion(SpriteBatch batch, TextureRegion region, Vector2 position, float width, float rotation, Color tint) {
		// Height keeps the region's aspect ratio: a 60 by 30 region drawn 1 wide is 0.5 high. The
		// origin is the centre, so rotation turns about it.
		float height = width / region.getRegionWidth() * region.getRegionHeight();

		// The tint stays set on the batch for later draws.
		batch.setColor(tint);
		batch.draw(region, position.x - width / 2.0F, position.y - height / 2.0F, width / 2.0F, height / 2.0F, width, height, 1.0F, 1.0F, rotation);
	}

	public static void resetIds() {
		nextId = 0;
	}

    public void render(SpriteBatch batch) {
        // Default scale is 60 pixels per unit, so a 120-pixel-wide sprite draws 2 units wide.
        drawRegion(batch, this.sprite, getPosition(), this.sprite.getWidth() / 60.0F, getAngle());
    }

    @Override
    public int compareTo(Object other) {
        Entity otherEntity = (Entity) other;
        if (this.id > otherEntity.id)
            return 1;
        if (this.id < otherEntity.id)
            return -1;
        return 0;
    }

	public abstract Vector2 getPosition();
	public abstract float getAngle();
	public abstract int getKind();

	public final Sprite getSprite() {
		return sprite;
	}
}
