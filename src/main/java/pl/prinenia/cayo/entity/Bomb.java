/*
 * Lit bomb that drifts without gravity and counts a 2-unit fuse down by each frame's delta. When
 * the fuse runs out it dies, bursts into 24 Blast particles, plays the explosion sound and leaves
 * a Smoke effect. Its animation frame is derived from the fuse that remains.
 */
package pl.prinenia.cayo.entity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.SoundId;
import pl.prinenia.cayo.Sounds;
import pl.prinenia.cayo.entity.obstacle.Smoke;

public final class Bomb extends Actor2
{
	private float fuse;
	/**
	 * Scratch vector reused for each particle's launch velocity.
	 */
	private Vector2 spreadVector;

	public Bomb(World world, Vector2 position, Vector2 velocity)
	{
		super(null);
		this.fuse = 2.0F;
		this.spreadVector = new Vector2();
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.bullet = true;
		bodyDef.linearVelocity.set(velocity);
		bodyDef.linearDamping = 5.0F;
		bodyDef.angularDamping = 15.0F;
		bodyDef.gravityScale = 0;
		bodyDef.position.set(position);
		this.body = world.createBody(bodyDef);

		CircleShape shape = new CircleShape();
		shape.setRadius(0.22F);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 1.6F;
		fixtureDef.friction = 0.3F;

		this.body.createFixture(fixtureDef);
		shape.dispose();
		this.body.resetMassData();
	}

	@Override
	public final void render(SpriteBatch batch) {
		drawRegion(batch, (TextureRegion) Assets.bombs.get(getFrame()), getPosition(), 0.6F, getAngle());
	}

	@Override
	public final void update(GameWorld gameWorld, float delta) {
		this.fuse -= delta;
		if (this.fuse <= 0.0F)
		{
			kill();

			Vector2 position = getPosition();
			// 24 blast particles fanned out over a full circle with a little jitter.
			for (int i = 0; i < 24; i++) {
				// Particle i leaves at i times 15 degrees plus up to 2 either way, with a speed of
				// 10 to 40. Reusing spreadVector works because Blast copies the value into its
				// body definition.
				this.spreadVector.set(MathUtils.random(10.0F, 40.0F), 0.0F).rotate(i / 24.0F * 360.0F + MathUtils.random(-2.0F, 2.0F));
				gameWorld.spawn(new Blast(this.body.getWorld(), position, this.spreadVector));
			}
			Sounds.play(SoundId.EXPLOSION);
			gameWorld.getSpawner().spawn(new Smoke(getPosition()));
		}
	}

	// Animation frame advances as the fuse burns down.
	@Override
	public final int getFrame()
	{
		// Fuse 2 gives -1, clamped to 0; fuse 1 gives 3; fuse 0 gives 7, so Assets.bombs needs
		// frames 0 to 7.
		return (int) Math.max(0.0F, 7.0F - this.fuse * 4.0F);
	}
}
