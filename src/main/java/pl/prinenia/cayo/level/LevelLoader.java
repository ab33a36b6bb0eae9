/*
 * Builds a level's world from a JSON file of entity records, each giving a box, an optional
 * transform, an optional link and a type string. loadLevel turns each box into a centred position
 * in world units, chooses an entity class by a substring or suffix of the type, and stores the
 * result in GameWorld's player, bodies or spawner. After every record is read, a second pass
 * connects each Door to every Rotor whose link equals its own, so lock and door records may appear
 * in any order.
 */
package pl.prinenia.cayo.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Iterator;

import pl.prinenia.cayo.entity.Entity;
import pl.prinenia.cayo.entity.GameWorld;
import pl.prinenia.cayo.entity.Player;
import pl.prinenia.cayo.body.ArrowTrap;
import pl.prinenia.cayo.body.BluePotion;
import pl.prinenia.cayo.body.BoardSpawner;
import pl.prinenia.cayo.body.Bomb;
import pl.prinenia.cayo.body.Boulder;
import pl.prinenia.cayo.body.Cart;
import pl.prinenia.cayo.body.Door;
import pl.prinenia.cayo.body.Geyser;
import pl.prinenia.cayo.body.Jar;
import pl.prinenia.cayo.body.Pebble;
import pl.prinenia.cayo.body.Ramp;
import pl.prinenia.cayo.body.Rotor;
import pl.prinenia.cayo.body.Slab;
import pl.prinenia.cayo.body.StoneLarge;
import pl.prinenia.cayo.body.StoneSmall;
import pl.prinenia.cayo.body.Whirlpool;
import pl.prinenia.cayo.world.item.Elixir;
import pl.prinenia.cayo.world.item.Trinket;
import pl.prinenia.cayo.entity.obstacle.CircleBody;
import pl.prinenia.cayo.entity.obstacle.Decoration;
import pl.prinenia.cayo.entity.obstacle.Islet;
import pl.prinenia.cayo.entity.obstacle.Outcrop;
import pl.prinenia.cayo.entity.obstacle.Pickup;
import pl.prinenia.cayo.entity.obstacle.Reef;
import pl.prinenia.cayo.entity.obstacle.Spire;
import pl.prinenia.cayo.entity.obstacle.Wreck;

public final class LevelLoader extends GameWorld {
	/**
	 * Rotor to link string, filled by '/door' records and read only by the linking pass.
	 */
	private ArrayMap doors = new ArrayMap();
	/**
	 * Door to link string, filled by '/lock' records.
	 */
	private ArrayMap locks = new ArrayMap();
	
	public LevelLoader(int level) {
		// Runs before loadLevel, so it happens before any entity of this level is constructed.
		Entity.resetIds();
		
		// Level 3 reads the internal file levels/level3.lvl.
		loadLevel("levels/level"+ level +".lvl");
	}

	private void loadLevel(String path) {
		// The top-level children are walked one by one as entity records; a missing file or bad
		// JSON throws here.
		JsonValue jsonData = new JsonReader().parse(Gdx.files.internal(path));

		for (JsonValue entity = jsonData.child; entity != null; entity = entity.next) {
			// x, y, w and h use getFloat without defaults and throw if a record lacks them; t and
			// p fall back to null.
			Vector2 pos = new Vector2(entity.getFloat("x"), entity.getFloat("y"));
			float width = entity.getFloat("w");
			float height = entity.getFloat("h");
			String mat = entity.getString("t", null);
			String link = entity.getString("p", null);
			
			// Adds half the box size, so the point becomes the box centre when x,y is its corner;
			// this happens before any transform. x 128 with w 64 gives 160.
			pos.x += width / 2;
			pos.y += height / 2;

			// optional affine transform; element 0 of the split is the text before '('
			float rot = 0.0f;
			if (mat != null && !mat.isEmpty()) {
				// "matrix(1,0,0,1,5,6)" splits to ["matrix","1","0","0","1","5","6"]. Fewer than
				// six numbers makes the index throw, and a non-number makes parseFloat throw.
				String[] parts = mat.split("[,\\(\\)]");
				// Only the 2D affine part is filled, with the numbers a,b,c,d,e,f applied as x' =
				// a*x + c*y + e and y' = b*x + d*y + f.
				Matrix3 m = new Matrix3();
				m.val[0] = Float.parseFloat(parts[1]);
				m.val[1] = Float.parseFloat(parts[2]);
				m.val[2] = 0f;
				m.val[3] = Float.parseFloat(parts[3]);
				m.val[4] = Float.parseFloat(parts[4]);
				m.val[5] = 0f;
				m.val[6] = Float.parseFloat(parts[5]);
				m.val[7] = Float.parseFloat(parts[6]);
				m.val[8] = 1;

				float x = pos.x * m.val[0] + pos.y * m.val[3] + m.val[6];
				float y = pos.x * m.val[1] + pos.y * m.val[4] + m.val[7];
				pos.x = x;
				pos.y = y;
				// The rotation is atan2(c, a) in degrees, so matrix(0,1,-1,0,0,0) gives atan2(-1,
				// 0), which is -90. With no t it stays 0.
				rot = (float)Math.atan2(m.val[3], m.val[0]) * MathUtils.radiansToDegrees; 
			}
			
			// Divides by 64 and flips y, so a centre of (160, 80) becomes (2.5, -1.25).
			float ox = pos.x / 64f;
			float oy = -pos.y / 64f;
			// type has no default, so a record without it throws. The chain below takes the first
			// match, and a type that matches nothing is skipped.
			String type = entity.getString("type");

			if (type.contains("/player")) {
				player = new Player(world, new Vector2(ox, oy), type);
			}
			else if (type.contains("/portal_")) {
				spawner.spawn(new Pickup(world,new Vector2(ox, oy), rot, type));
			}
			else if (type.contains("/boat")) {
				bodies.add(
						new Wreck(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/lava")) {
				spawner.spawn(new Whirlpool(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.contains("/trap")) {
				bodies.add(new ArrowTrap(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.contains("/geyser")) {
				bodies.add(new Geyser(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/stone")) {
				// endsWith keeps '/stone' from catching '/stone2' and '/stone3', which have their
				// own branches.
				bodies.add(new Boulder(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/stone2")) {
				bodies.add(new StoneLarge(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/stone3")) {
				bodies.add(new StoneSmall(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/lock")) {
				Door door = new Door(world, new Vector2(ox, oy), rot, type);
				bodies.add(door);
				locks.put(door, link);
			} 
			else if (type.endsWith("/door")) {
				Rotor rotor = new Rotor(world, new Vector2(ox, oy), rot, type);
				bodies.add(rotor);
				doors.put(rotor, link);
			}
			else if (type.endsWith("/crate")) {
				bodies.add(new BoardSpawner(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/clog1")) {
				bodies.add(new Cart(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/clog2")) {
				bodies.add(new Ramp(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/clog3")) {
				bodies.add(new Slab(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/potionred")) {
				bodies.add(new Elixir(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/scroll")) {
				bodies.add(new Trinket(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/gem")) {
				// Fully qualified names choose between classes that share a simple name: the item
				// Rock here, the body Rock below.
				bodies.add(new pl.prinenia.cayo.world.item.Rock(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.contains("/spider_")) {
				bodies.add(new pl.prinenia.cayo.body.Rock(world, new Vector2(ox, oy), rot, type));
			} 
			else if (type.contains("/spiderred_")) {
				bodies.add(new Pebble(world, new Vector2(ox, oy), rot, type));
			} 
			else if (type.contains("/beetle_")) {
				bodies.add(new Jar(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.contains("/dillo_")) {
				bodies.add(new BluePotion(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.contains("/armo_")) {
				bodies.add(new Bomb(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/river")) {
				spawner.spawn(new Reef(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/water_in_sand")) {
				spawner.spawn(new Outcrop(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/water_and_sand")) {
				spawner.spawn(new Spire(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/sand_in_water")) {
				spawner.spawn(new Islet(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/rock")) {
				spawner.spawn(new pl.prinenia.cayo.entity.obstacle.Rock(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.endsWith("/rock2")) {
				spawner.spawn(new pl.prinenia.cayo.entity.obstacle.Boulder(world, new Vector2(ox, oy), rot, type));
			}
			else if (type.contains("terrain/")) {
				spawner.spawn(new Decoration(new Vector2(ox, oy), rot, type));
			}
			else if (type.contains("obstacle/")) {
				spawner.spawn(new CircleBody(world, new Vector2(ox, oy), rot, type));
			}
		}
		
		// Every lock is checked against every door, so the cost grows with their product; several
		// Rotors sharing one link all attach to each Door that has that link.
		for (Iterator lockIterator = locks.iterator(); lockIterator.hasNext();) {
			ObjectMap.Entry lock = (ObjectMap.Entry) lockIterator.next();
			
			for (Iterator doorIterator = doors.iterator(); doorIterator.hasNext();) {
				ObjectMap.Entry door = (ObjectMap.Entry) doorIterator.next();
				
				// lock.value is tested for null first, so a lock without p attaches nothing.
				if (lock.value != null && lock.value.equals(door.value)) {
					((Door) lock.key).addRotor((Rotor) door.key);
				}
			}
		}
	}
}
