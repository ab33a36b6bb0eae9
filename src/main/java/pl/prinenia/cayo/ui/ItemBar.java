/*
 * Horizontal row of ItemButtons with at most one button per exact item class, each carrying a
 * count that addItem() caps at 5 when stacking.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;

import pl.prinenia.cayo.entity.Player;
import pl.prinenia.cayo.world.item.Item;

public final class ItemBar extends HorizontalGroup {
    public ItemBar() {
    }

    /**
     * Sums the counts of buttons whose item class equals itemClass exactly; subclasses don't
     * match, and a class with no button gives 0.
     */
    public final int countItems(final Class itemClass) {
        int result = 0;
        for (final Actor item : getChildren()) {
            if (item instanceof ItemButton) {
                final ItemButton button = (ItemButton)item;
                if (button.getAbility().getClass().equals(itemClass)) {
                    result += button.count;
                }
            }
        }
        return result;
    }

    /**
     * Stacks onto an existing button of the same class, e.g. 4 plus 3 gives 5, and returns false
     * only when that button already holds 5; otherwise a new button starts at the given count.
     */
    public final boolean addItem(final Player player, final Item ability, final int count) {
        for (final Actor item : getChildren()) {
            if (item instanceof ItemButton) {
                final ItemButton button = (ItemButton) item;
                if (button.getAbility().getClass().equals(ability.getClass())) {
                    if (button.count >= 5) {
                        return false;
                    }
                    button.count = Math.min(button.count + count, 5);
                    return true;
                }
            }
        }
        final ItemButton newButton = new ItemButton(this, player, ability, count);
        invalidate();
        addActor(newButton);
        return true;
    }
}
