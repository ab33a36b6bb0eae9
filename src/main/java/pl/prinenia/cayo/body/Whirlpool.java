/*
 * A static sensor pool of radius 1.5, drawn through an animated shader. It adds 0.05 to the
 * player's damage value on contact and subtracts the same amount when contact ends, so the effect
 * holds only while the player overlaps it. buildBody overrides the CircleBody hook to make the
 * static sensor circle.
 */
package pl.prinenia.cayo.body;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.entity.CollisionHandler;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.entity.PhysicsEntity;
import pl.prinenia.cayo.entity.Player;
import pl.prinenia.cayo.entity.obstacle.CircleBody;

public final class Whirlpool extends CircleBody implements CollisionHandler {

    /**
     * Shader clock advanced by a third of the frame time on each render call, so the pattern runs
     * at one third of real-time speed.
     */
    float time = 0.0f;

    public Whirlpool(World world, Vector2 pos, float rot, String sprite) {
        super(world, pos, rot, sprite);
    }

    @Override
    public final void render(SpriteBatch batch) {
        // The shader is set only around this draw and reset to null afterwards, so the batch goes
        // back to its default shader for everything else.
        batch.setShader(Assets.lavaShader);
        time += Gdx.graphics.getDeltaTime() / 3.0f;
        Assets.lavaShader.setUniformf("timedelta", time);
        super.render(batch);
        batch.setShader(null);
    }

    @Override
    protected final void buildBody(World world, Vector2 pos, float rot) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.StaticBody;
        bodyDef.position.set(pos);
        bodyDef.angle = (360.0f + rot) * MathUtils.degreesToRadians;
        body = world.createBody(bodyDef);

        CircleShape circle = new CircleShape();
        circle.setRadius(1.5f);

        FixtureDef fix = new FixtureDef();
        fix.shape = circle;
        fix.density = 0f;
        fix.friction = 0.0f;
        fix.isSensor = true;
        // -17 clears only the bit worth 16, so fixtures in that category never touch the pool.
        fix.filter.maskBits = -17;

        body.createFixture(fix);
        circle.dispose();
        body.setUserData(this);
    }

    @Override
    public final void onContactEnd(PhysicsEntity target) {
        // Undoes the 0.05 added in onContact; the two amounts must stay equal or the value would
        // build up across visits.
        if (target instanceof Player) {
            ((Player) target).addDamage(-0.05f);
        }
    }

    @Override
    public final void onContact(PhysicsEntity target, GameWorld world) {
        if (target instanceof Player) {
            ((Player) target).addDamage(0.05f);
        }
    }

    @Override
    public final int getKind() {
        return 0;
    }

}
