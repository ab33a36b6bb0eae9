/*
 * Health and hit feedback for objects that projectiles can wear down. A contact with a TimedActor
 * records its velocity and subtracts the actor's scale from health; the next update turns that
 * pending hit into a sound, a spray of grey flakes and, once health is used up, onBreak. Splitting
 * the hit this way keeps spawning out of onContact and leaves one frame in which isHitPending is
 * true for renderers.
 */
package pl.prinenia.cayo.body;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import pl.prinenia.cayo.Sounds;
import pl.prinenia.cayo.SoundId;
import pl.prinenia.cayo.entity.Actor2;
import pl.prinenia.cayo.entity.CollisionHandler;
import pl.prinenia.cayo.entity.Flake;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.entity.PhysicsEntity;
import pl.prinenia.cayo.entity.TimedActor;

public class Breakable extends Actor2 implements CollisionHandler {

    /**
     * Taken from the overridable maxHealth during construction, so subclasses set the starting
     * health by overriding it.
     */
    private float health = maxHealth();
    private boolean hitPending = false;
    private Vector2 lastVelocity = new Vector2();

    public Breakable(String sprite) {
        super(sprite);
    }

    @Override
    public void onContactEnd(PhysicsEntity target) {}

    @Override
    public void onContact(PhysicsEntity target, GameWorld world) {
        if (target instanceof TimedActor) {
            // Kept for subclasses such as BluePotion that launch a drop along the hit direction.
            lastVelocity = target.getBody().getLinearVelocity();
            onProjectileHit((TimedActor) target);
        }
    }

    protected void onBreak(GameWorld world) {
        kill();
    }

    @Override
    public void update(GameWorld world, float delta) {
        super.update(world, delta);

        if (hitPending) {
            spawnSplash(world);
            hitPending = false;
        }
    }

    public void onProjectileHit(TimedActor actor) {
        if (!isDead()) {
            applyDamage(actor.getScale());
        }
    }

    public final void applyDamage(float force) {
        // Hits are ignored once health is below 0.001 or when the force is below 0.001, so a spent
        // object takes no further damage.
        if (health >= 0.001f && force >= 0.001f) {
            health = health - force;
            hitPending = true;
        }
    }

    public void spawnSplash(GameWorld world) {
        // Example with maxHealth 1: a scale-0.6 hit leaves 0.4, plays the hard-hit sound and sheds
        // 3 flakes; a second such hit leaves -0.2, so it plays the splash, breaks and sheds 10.
        if (health <= 0.001f) {
            Sounds.play(SoundId.HIT_SPLASH);
            onBreak(world);
        } else {
            Sounds.play(SoundId.HIT_HARD);
        }

        int shards = health > 0 ? 3 : 10;

        for (int i = 0; i < shards; i++) { // scatter flakes
            // Arguments are evaluated left to right, so the spawn offset uses the 0.1 to 0.2 unit
            // vector before scl(50) turns that same vector into a 5 to 10 units/s launch speed.
            Vector2 velocity = new Vector2(MathUtils.random(0.1f, 0.2f), 0.0f).rotateDeg(MathUtils.random(0, 360));
            world.spawn(
                new Flake(
                    body.getWorld(),
                    getPosition().add(velocity),
                    velocity.scl(50.0f),
                    new Color(0.5f, 0.5f, 0.5f, 1.0f)
                )
            );
        }
    }

    protected float maxHealth() {
        return 1.0f;
    }

    public final float getHealth() {
        return health;
    }

    public final void heal() {
        health += 0.25f;

        // Each heal adds 0.25 and clamps at maxHealth, so 0.9 of 1.0 becomes 1.0.
        if (health > maxHealth()) {
            health = maxHealth();
        }
    }

    public final boolean isHitPending() {
        return hitPending;
    }

    public final Vector2 getLastVelocity() {
        return lastVelocity;
    }

}
