/*
 * Square button in the item bar that shows an item's icon over a background and, when it holds
 * more than one, its count. Its item, owner and count are package fields: ItemBar raises the count
 * when stacking, and UseItemListener lowers it when the item is used.
 */
package pl.prinenia.cayo.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pl.prinenia.cayo.Assets;
import pl.prinenia.cayo.Fonts;
import pl.prinenia.cayo.entity.Player;
import pl.prinenia.cayo.world.item.Item;

public final class ItemButton extends PressableImage {
    final ItemBar bar;
    private TextureRegionDrawable icon;
    Player owner;
    Item ability;
    int count;

    public ItemButton(final ItemBar bar, final Player owner, final Item ability, final int count) {
        super(Assets.getSprite("control/button_bkg"));
        this.bar = bar;
        this.icon = new TextureRegionDrawable(ability.getSprite());
        this.owner = owner;
        this.ability = ability;
        this.count = count;
        this.addListener(new UseItemListener(this, bar));
    }

    public final Item getAbility() {
        return ability;
    }

    /**
     * A fixed 60-unit preferred size makes every button in the HorizontalGroup the same square.
     */
    @Override
    public final float getPrefWidth() {
        return 60f;
    }

    @Override
    public final float getPrefHeight() {
        return 60f;
    }

    @Override
    public final void draw(final Batch batch, final float parentAlpha) {
        // Drawing twice with the drawable swapped puts the icon over the background under the same
        // scale and tint, so both shrink together when pressed; the background drawable is put
        // back for the next frame.
        super.draw(batch, parentAlpha);
        final Drawable clickDrawable = getDrawable();
        setDrawable(icon);
        super.draw(batch, parentAlpha);
        setDrawable(clickDrawable);
        if (count > 1) {
            final String text = Integer.toString(count);
            final BitmapFont font = Fonts.font;
            font.setColor(0.3137255f, 0.59607846f, 0.8784314f, 1f);
            // Scaling the font with the actor keeps the number in step with the press animation.
            font.getData().setScale(getScaleX(), getScaleY());
            batch.setShader(Fonts.fontShader);
            // The text is centred on x + 47 by subtracting half its measured width, with its
            // baseline at y + 32.
            font.draw(batch, text, getX() + 47 - new GlyphLayout(font, text).width / 2, getY() + 32);
            // Null gives the batch its default shader back for later draws.
            batch.setShader(null);
        }
    }
}
