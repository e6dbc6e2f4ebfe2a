/*
 * Card provider for one other app: setAppModel stores the model and returns the provider for
 * chaining, and render fills the card_other_app layout's image, name and description from it.
 */
package common.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.theophrast.chromecastapps.wallpaper.clockonchromecast.R;

import common.models.OtherAppModel;

/**
 * Card of another app: its image, name and description
 */

public class OtherAppCardProvider extends CardProvider<OtherAppCardProvider> {

    private OtherAppModel appModel;

    /**
     * Must be called before render, which reads appModel without a null check.
     */
    public OtherAppCardProvider setAppModel(OtherAppModel appModel) {
        this.appModel = appModel;
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.card_other_app;
    }

    @Override
    public void render(View view, Card card) {
        ((ImageView) view.findViewById(R.id.iv_card_image)).setImageResource(appModel.getImage());
        ((TextView) view.findViewById(R.id.tv_card_title)).setText(appModel.getName());
        ((TextView) view.findViewById(R.id.tv_card_description)).setText(appModel.getDescription());
        // Base render then binds the card's added actions.
        super.render(view, card);
    }
}
