/*
 * On a click, asks the item to activate for its owner; only a successful activation spends one,
 * and the button leaves the bar once its count reaches 0.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class UseItemListener extends ClickListener {
    final ItemButton item;
    final ItemBar bar;

    UseItemListener(final ItemButton item, final ItemBar bar) {
        this.item = item;
        this.bar = bar;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        if (item.ability.activate(item.owner)) {
            --item.count;
            if (item.count <= 0) {
                item.getParent().removeActor(item);
            }
        }
    }
}
