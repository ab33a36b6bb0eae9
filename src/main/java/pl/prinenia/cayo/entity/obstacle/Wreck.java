/*
 * A static eight-sided obstacle that reacts when a Player touches it: with a Trinket the player
 * escapes, otherwise the player is offered five BombPacks. A successful hand-out sets fadeTimer.
 * update advances the timer each frame, and render turns it into a growing, fading bomb pack drawn
 * over the boat sprite.
 */
package pl.prinenia.cayo.entity.obstacle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.SoundId;
import pl.prinenia.cayo.Sounds;
import pl.prinenia.cayo.entity.Actor2;
import pl.prinenia.cayo.entity.CollisionHandler;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.entity.PhysicsEntity;
import pl.prinenia.cayo.entity.Player;
import pl.prinenia.cayo.world.item.BombPack;
import pl.prinenia.cayo.world.item.Trinket;

public final class Wreck extends Actor2 implements CollisionHandler {

    /**
     * 0 means no animation; update advances any positive value until it passes 100, then resets it
     * to 0.
     */
    private int fadeTimer = 0;

    public Wreck(World world, Vector2 coords, float angle, String spriteName) {
        super(spriteName);

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(coords);
        bodyDef.angle = (360 + angle) * MathUtils.degreesToRadians;

        body = world.createBody(bodyDef);
        PolygonShape polygon = new PolygonShape();
        // Box2D builds a convex polygon from these eight points, which matches its default limit
        // of eight vertices per polygon.
        polygon.set(new float[] {-1.86f, -0.6846f, -0.7461f, -1.824f, 0.9295f, -0.3059f, 1.727f, 0.9948f,
                1.852f, 1.682f, 1.668f, 1.874f, 0.9617f, 1.749f, -0.2539f, 1.042f});
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = polygon;
        fixtureDef.density = 0.0f;
        fixtureDef.friction = 0f;
        body.createFixture(fixtureDef);
        polygon.dispose();
        body.setUserData(this);
    }

    @Override
    public final void update(GameWorld gameWorld, float delta) {
        if (fadeTimer > 0) {
            // The compound assignment casts back to int, dropping fractions. With delta 0.016 it
            // adds 8, so 1 becomes 9, 17 and so on up to 105, which resets to 0.
            fadeTimer += 500 * delta;
            if (fadeTimer > 100) {
                fadeTimer = 0;
            }
        }
    }

    private float getFadeAlpha() {
        // Maps the timer's 0 to 100 onto 0 to 1. The starting value 1 gives 0.01, which fails the
        // > 0.01 test in render, so drawing waits until update has advanced the timer.
        return fadeTimer / 100f;
    }

    @Override
    public final void render(SpriteBatch spriteBatch) {
        drawRegion(spriteBatch, Assets.boat, getPosition(), 4.0f, getAngle());
        if (getFadeAlpha() > 0.01) {
            // This writes into the shared Assets.tintWhite. As alpha goes from 0 to 1, tint a falls
            // from 1 to 0, scale grows from 1.5 to 6.5 and rotation gains up to 100 degrees.
            Assets.tintWhite.a = Math.max(1 - getFadeAlpha(), 0f);
            drawRegion(spriteBatch, Assets.bombPack, getPosition(), 1.5f + getFadeAlpha() * 5, getAngle() + getFadeAlpha() * 100f, Assets.tintWhite);
        }
    }

    @Override
    public final void onContactEnd(PhysicsEntity entity) {
    }

    @Override
    public final void onContact(PhysicsEntity entity, GameWorld gameWorld) {
        if (entity instanceof Player) {
            Player player = (Player) entity;
            // The Trinket check comes first, so a player holding one escapes and receives no
            // bombs.
            if (player.countItems(Trinket.class) > 0) {
                player.escape();
                Sounds.play(SoundId.SUCCESS);
            } else if (player.addItem(new BombPack(), 5)) {
                Sounds.play(SoundId.BOAT);
                // Setting 1 rather than 0 is what lets update start advancing the timer.
                fadeTimer = 1;
            }
        }
    }

    @Override
    public final int getKind() {
        return 1;
    }

    @Override
    public final int getFrame() {
        return (int) (System.currentTimeMillis() / 100) % 3;
    }
}
