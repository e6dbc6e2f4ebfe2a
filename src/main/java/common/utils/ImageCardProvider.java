/*
 * Card provider for one clock: setClockItem stores the item and returns the provider for chaining,
 * and render fills the card_clock layout's image and title from it.
 */
package common.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.theophrast.chromecastapps.wallpaper.clockonchromecast.R;

import common.models.CastableClockItem;

/**
 * Card of a castable clock: its image and title
 */

public class ImageCardProvider extends CardProvider<ImageCardProvider> {

    private CastableClockItem clockItem;

    /**
     * Must be called before render, which reads clockItem without a null check.
     */
    public ImageCardProvider setClockItem(CastableClockItem clockItem) {
        this.clockItem = clockItem;
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.card_clock;
    }

    @Override
    public void render(View view, Card card) {
        ((ImageView) view.findViewById(R.id.iv_card_video)).setImageResource(clockItem.getImage());
        ((TextView) view.findViewById(R.id.tv_card_title)).setText(clockItem.getTitle());
        // Base render runs after the views are filled and binds the card's added actions.
        super.render(view, card);
    }
}
