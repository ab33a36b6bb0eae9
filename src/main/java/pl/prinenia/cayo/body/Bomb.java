/*
 * Wheel variant that is 15 times denser, moves at speed 1, has 10 health and bursts into blasts
 * when it breaks. The Wheel constructor calls defineBody, so this override builds the body.
 * Rendering picks one of four frames from Assets.armos by the frame count Wheel advances with
 * distance moved.
 */
package pl.prinenia.cayo.body;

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
import pl.prinenia.cayo.entity.Blast;
import pl.prinenia.cayo.entity.GameWorld;

public final class Bomb extends Wheel {

	public Bomb(World world, Vector2 position, float angle, String type) {
		super(world, position, angle, type);
	}
	
	@Override
	public final void render(SpriteBatch batch) {
		// getFrame returns 0 to 3, so this list needs at least four entries.
		TextureRegion region = (TextureRegion) Assets.armos.get(getFrame());
		
		// While a hit is pending the sprite is drawn smaller and tinted red; both branches draw it
		// rotated 90 degrees behind the body angle.
		if (isHitPending()) {
			drawRegion(batch, region, getPosition(), 1.1f, getAngle()-90, Assets.tintRed);
		} else {
			drawRegion(batch, region, getPosition(), 1.25f, getAngle()-90.0f);
		}
	}
	
	@Override
	protected final void defineBody(World world, Vector2 position, float angle) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.position.set(position);
		bodyDef.angle = (360f + angle) * MathUtils.degreesToRadians;
		body = world.createBody(bodyDef);
		
		CircleShape shape = new CircleShape();
		shape.setRadius(0.3f);
		shape.setPosition(new Vector2(-0.2f, 0f));
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 30f;
		fixtureDef.friction = 0.6f;
		body.createFixture(fixtureDef);
		shape.dispose();
		
		shape = new CircleShape();
		shape.setRadius(0.3f);
		shape.setPosition(new Vector2(0.2f, 0f));
		fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 30f;
		fixtureDef.friction = 0.6f;
		body.createFixture(fixtureDef);
		shape.dispose();
		
		// Fixed rotation stops contacts from turning the body; Wheel.update sets its heading
		// directly through setTransform.
		body.setFixedRotation(true);
		body.resetMassData();
		body.setUserData(this);
	}
	
	@Override
	protected final float maxHealth() {
		return 10;
	}
	
	@Override
	protected final void onBreak(GameWorld world) {
		super.onBreak(world);
		
		// Fifteen blasts fan out 24 degrees apart, with up to 2 degrees of jitter and a speed of 5
		// to 10; i = 5 aims near 120 degrees. The inherited velocity vector is reused for each
		// one.
		for (int i = 0; i < 15; ++i) {
			velocity.set(MathUtils.random(5f, 10f), 0f);
			velocity.rotateDeg(i / 15f * 360f + MathUtils.random(-2f, 2f));
			world.spawn(new Blast(body.getWorld(), getPosition(), velocity));
		}
		
		Sounds.play(SoundId.EXPLOSION);
	}
	
	@Override
	protected final float getSpeed() {
		return 1.0f;
	}

}
