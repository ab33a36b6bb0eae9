/*
 * A sprite-only entity with no physics body: it stores a position and angle set at construction
 * and reports them through the Entity getters.
 */
package pl.prinenia.cayo.entity.obstacle;

import com.badlogic.gdx.math.Vector2;

import pl.prinenia.cayo.entity.Entity;

public class Decoration extends Entity {
    private Vector2 position;
    private float angle;
    private String path;

    public Decoration(Vector2 coords, float angle, String spriteName) {
        super(spriteName);
        // Copied, so later changes to the caller's vector do not move the decoration.
        position = coords.cpy();
        this.angle = angle;
        path = spriteName;
    }

    @Override
    public final Vector2 getPosition() {
        return position;
    }

    @Override
    public float getAngle() {
        return angle;
    }

    @Override
    public final int getKind() {
        return 0;
    }
}
