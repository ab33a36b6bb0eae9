/*
 * Light Wheel variant, keeping the default two-circle body, with 3 health and speed 2 that drops a
 * spinning Elixir when it breaks. Rendering draws one of four frames from Assets.beetles, smaller
 * and tinted red while a hit is pending.
 */
package pl.prinenia.cayo.body;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.world.item.Elixir;

public final class Jar extends Wheel {

	public Jar(World world, Vector2 position, float angle, String type) {
		super(world, position, angle, type);
	}
	
	@Override
	public final void render(SpriteBatch batch) {
		TextureRegion region = (TextureRegion) Assets.beetles.get(getFrame());
		
		if (isHitPending()) {
			drawRegion(batch, region, getPosition(), 1.1f, getAngle()-90, Assets.tintRed);
		} else {
			drawRegion(batch, region, getPosition(), 1.25f, getAngle()-90.0f);
		}
	}
	
	@Override
	protected final float maxHealth() {
		return 3f;
	}
	
	@Override
	protected final void onBreak(GameWorld world) {
		super.onBreak(world);
		Elixir elixir = new Elixir(body.getWorld(), getPosition(), getAngle(), "movable/potionred");
		// The Elixir takes on the Jar's last velocity and spins at 100 radians per second, Box2D's
		// angular unit, before it is spawned.
		elixir.getBody().setLinearVelocity(getLastVelocity());
		elixir.getBody().setAngularVelocity(100.0f);
		world.spawn(elixir);
	}
	
	@Override
	protected final float getSpeed() {
		return 2.0f;
	}
}
