/*
 * A one-shot trap: a static sensor box reaching out in front of the body records the first
 * contact, and the next update plays a sound and fires a fan of three arrows. onContact only sets
 * the triggered flag, and update does the spawning and then clears canFire, so the volley happens
 * at most once for the trap's life. The body stores itself as user data so contacts can be routed
 * back to its handlers.
 */
package pl.prinenia.cayo.body;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.Sounds;
import pl.prinenia.cayo.SoundId;
import pl.prinenia.cayo.entity.Actor2;
import pl.prinenia.cayo.entity.Arrow;
import pl.prinenia.cayo.entity.CollisionHandler;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.entity.PhysicsEntity;

public final class ArrowTrap extends Actor2 implements CollisionHandler {

    /**
     * Set by any sensor contact and never cleared; together with canFire it limits update to a
     * single volley.
     */
    private boolean triggered = false;
    private boolean canFire = true;

    public ArrowTrap(World world, Vector2 pos, float rot, String sprite) {
        super(sprite);

        // common
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.StaticBody;
        bodyDef.position.set(pos);
        // Degrees to radians; adding 360 is a full turn, so the orientation equals rot. For
        // example rot 90 gives 450 degrees, about 7.85 rad, which points the same way as 90.
        bodyDef.angle = (360.0f + rot) * MathUtils.degreesToRadians;
        body = world.createBody(bodyDef);

        // trigger
        PolygonShape box = new PolygonShape();
        // Half-extents 3 by 0.5, centred 3 units along local x: the sensor spans from 0 to 6 units
        // ahead of the trap and is 1 unit across, so it only catches things in the firing line.
        box.setAsBox(3.0f, 0.5f, new Vector2(3.0f, 0.0f), 0);

        FixtureDef fix = new FixtureDef();
        fix.shape = box;
        fix.isSensor = true;
        fix.density = 0f;
        fix.friction = 0.0f;
        // -17 has every bit set except the one worth 16, so fixtures in that category pass the
        // sensor without registering contact.
        fix.filter.maskBits = -17;

        body.createFixture(fix);
        box.dispose();
        body.setUserData(this);
    }

    @Override
    public final void render(SpriteBatch batch) {
        drawRegion(batch, Assets.trap, getPosition(), 1.0f, getAngle());
    }

    @Override
    public final void onContactEnd(PhysicsEntity target) {}

    @Override
    public final void onContact(PhysicsEntity target, GameWorld world) {
        triggered = true;
    }

    @Override
    public final void update(GameWorld world, float delta) {
        if (triggered && canFire) {
            Sounds.play(SoundId.ARROW);
            // Speed 40 along local x, rotated by the trap angle plus 5, 0 and -5 degrees, gives a
            // 10-degree fan; cpy gives each arrow its own vector instead of sharing vel.
            Vector2 vel = new Vector2(40.0f, 0.0f);
            world.spawn(new Arrow(body.getWorld(), getPosition(), vel.cpy().rotateDeg(getAngle() + 5f)));
            world.spawn(new Arrow(body.getWorld(), getPosition(), vel.cpy().rotateDeg(getAngle())));
            world.spawn(new Arrow(body.getWorld(), getPosition(), vel.cpy().rotateDeg(getAngle() - 5f)));
            // Cleared after the volley, so later updates do nothing even though triggered stays
            // true.
            canFire = false;
        }
    }

    @Override
    public final int getKind() {
        return 0;
    }

}
