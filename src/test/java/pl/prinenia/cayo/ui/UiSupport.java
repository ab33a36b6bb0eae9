package pl.prinenia.cayo.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.GdxTestSupport;
import pl.prinenia.cayo.MainGame;

/** Finds what the screens installed and touches it the way a player would. */
final class UiSupport
{
	/** The actors of the stages in the input processor installed now. */
	static List<Actor> inInput()
	{
		List<Actor> actors = new ArrayList<>();
		for (Stage stage : stages(Gdx.input.getInputProcessor()))
			collect(stage.getRoot(), actors);
		return actors;
	}

	/** The actor in the current input that has a listener of the given type, or null. */
	static Actor withListener(Class<? extends EventListener> type)
	{
		for (Actor actor : inInput())
			for (EventListener listener : actor.getListeners())
				if (type.isInstance(listener))
					return actor;
		return null;
	}

	/** The stage in the current input holding the actor with a listener of the given type. */
	static Stage stageOf(Class<? extends EventListener> type)
	{
		return withListener(type).getStage();
	}

	/** The images in the current input drawing the named atlas sprite. */
	static List<Image> images(String sprite)
	{
		List<Image> found = new ArrayList<>();
		for (Actor actor : inInput())
			if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == Assets.getSprite(sprite))
				found.add((Image) actor);
		return found;
	}

	/** Touches the actor's centre and lifts, in screen coordinates, through the installed processor. */
	static void tap(Actor actor)
	{
		Vector2 at = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown((int) at.x, (int) at.y, 0, 0);
		input.touchUp((int) at.x, (int) at.y, 0, 0);
	}

	/** Renders one frame and returns the one stage, of all installed so far, that acted in it. */
	static Stage drawn(MainGame game)
	{
		Set<Stage> acted = new LinkedHashSet<>();
		for (InputProcessor processor : GdxTestSupport.installed)
			for (Stage stage : stages(processor))
				stage.addAction(new Action() {
					@Override public boolean act(float delta) { acted.add(stage); return true; }
				});
		game.render();
		assertEquals(1, acted.size());
		return acted.iterator().next();
	}

	private static List<Stage> stages(InputProcessor processor)
	{
		List<Stage> stages = new ArrayList<>();
		for (InputProcessor p : ((InputMultiplexer) processor).getProcessors())
			if (p instanceof Stage)
				stages.add((Stage) p);
		return stages;
	}

	private static void collect(Actor actor, List<Actor> into)
	{
		into.add(actor);
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				collect(child, into);
	}
}
