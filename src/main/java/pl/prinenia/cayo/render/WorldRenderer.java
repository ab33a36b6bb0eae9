/*
 * Draws one frame of the game world from a camera centred on the player. Entities that the world's
 * spawner returns for a padded rectangle around the player are sorted and drawn in layers:
 * ordinary entities first, then kind 1 entities, the player, and the world's bodies that lie in
 * view. Kind 2 entities and returning boomerangs go last, and the physics debug overlay goes on
 * top when enabled. setWorld must be called before render, and resize replaces the camera.
 */
package pl.prinenia.cayo.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.utils.Array;


import pl.prinenia.cayo.entity.Boomerang;
import pl.prinenia.cayo.entity.Entity;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.entity.Player;
import pl.prinenia.cayo.entity.Actor2;

/**
 * Renderer of the game world.
 */
public final class WorldRenderer {
    /** Camera following player focusing gameplay. */
    private OrthographicCamera camera;

    /**
     * Null until setWorld is called, so render would fail before then.
     */
    private GameWorld world;

    private SpriteBatch batch;

    /** Entities of kind 1, drawn after the other entities but before the player. */
    private Array foreground;

    /** Entities drawn last, on top of everything else. */
    private Array deferred;

    private Rectangle viewBounds;

    /** Physic debug draw. */
    private Box2DDebugRenderer physicsDebug;

    ShapeRenderer shapes;

    private boolean debugEnabled;

    /**
     * Instantiate renderer of game world.
     */
    public WorldRenderer() {
	viewBounds = new Rectangle();

	shapes = new ShapeRenderer();
	debugEnabled = false;
	camera = new OrthographicCamera(16f, 9f);
	camera.update();
	batch = new SpriteBatch();

	foreground = new Array(500);
	deferred = new Array(500);

	physicsDebug = new Box2DDebugRenderer();
    }

    public void dispose() {
	batch.dispose();
	shapes.dispose();
	physicsDebug.dispose();
    }

    public void render() {
	Gdx.gl.glClearColor(0.56078434f, 0.8509804f, 0.98039216f, 1f);
	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

	final Player player = world.getPlayer();

	camera.position.set(player.getPosition().x, player.getPosition().y, 0f);
	camera.update();

	final float w = camera.viewportWidth;
	final float h = camera.viewportHeight;

	// Pads the visible area by 2 units on every side: the default 16x9 view gives a 20x13
	// rectangle around the player, so entities at the screen edge are still queried and drawn.
	viewBounds.set(player.getPosition().x - w / 2f - 2f, player.getPosition().y - h / 2f - 2f, w + 4f, h + 4f);

	// copy projection matrix from camera
	batch.setProjectionMatrix(camera.combined);

	batch.enableBlending();
	batch.begin();

	// The layer lists persist between frames, so they are emptied here or last frame's entities
	// would be drawn again.
	foreground.clear();
	deferred.clear();

	// entities in view
	final Array entities = world.getSpawner().query(viewBounds.x, viewBounds.y, viewBounds.width, viewBounds.height);
	// Sorting uses the entities' own ordering and fixes the draw order within each layer.
	entities.sort();
	for (Entity ent : (Iterable<Entity>) entities) {
	    if (ent.getKind() == 1) {
		foreground.add(ent);
	    } else if (ent.getKind() == 2) {
		deferred.add(ent);
	    } else {
		ent.render(batch);
	    }
	}
	for (Entity ent : (Iterable<Entity>) foreground) {
	    ent.render(batch);
	}

	// draw player
	world.getPlayer().render(batch);

	// draw other bodies
	for (Actor2 body : world.getBodies()) {
	    final Vector2 pos = body.getPosition();
	    // Bodies are culled by their position point only, unlike the rectangle query used for
	    // entities.
	    if (viewBounds.contains(pos.x, pos.y)) {
		// Only boomerangs that are returning are moved to the last layer, above the player and all
		// entities.
		if (!(body instanceof Boomerang) || !((Boomerang) body).isReturning()) {
		    body.render(batch);
		} else {
		    // drawn on top of all
		    deferred.add(body);
		}
	    }
	}
	for (Entity ent : (Iterable<Entity>) deferred) {
	    ent.render(batch);
	}

	batch.end();

	// draw physic bodies
	if (debugEnabled) {
	    new Matrix4(camera.combined).scale(100f, 100f, 1f);
	    // Drawn after batch.end so the outlines cover the sprites; the physics world is reached
	    // through the player's body.
	    physicsDebug.render(world.getPlayer().getBody().getWorld(), camera.combined);
	}
    }

    public void resize(final float width, final float height) {
	// Keeps the view 12 units tall and scales width by aspect ratio: a 1920x1080 window gives
	// about 21.33 by 12.
	camera = new OrthographicCamera(width / height * 12f, 12f);
	camera.update();
    }

    public void setWorld(final GameWorld gameWorld) {
	world = gameWorld;
    }
}
