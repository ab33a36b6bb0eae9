/*
 * A Decoration with the sprite terrain/smoked, whose angle comes from hashCode() % 360, so it lies
 * between -359 and 359.
 */
package pl.prinenia.cayo.entity.obstacle;

import com.badlogic.gdx.math.Vector2;

public final class Smoke extends Decoration {

    public Smoke(Vector2 coords) {
        super(coords, 0, "terrain/smoked");
    }

    @Override
    public final float getAngle() {
        return hashCode() % 360;
    }
}
