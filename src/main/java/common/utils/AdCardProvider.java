/*
 * Draws the ad card from card_ad and sends taps on its three views to the last created
 * MainActivity; every one of them starts a purchase.
 */
package common.utils;

import android.view.View;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.theophrast.chromecastapps.wallpaper.clockonchromecast.MainActivity;
import com.theophrast.chromecastapps.wallpaper.clockonchromecast.R;

import common.base.AbstractChromeCastHandlerActivity;

/**
 * Ad card; with no ad server it is a house ad for the pro version
 */

public class AdCardProvider extends CardProvider<AdCardProvider> implements View.OnClickListener {

    @Override
    public int getLayout() {
        return R.layout.card_ad;
    }

    @Override
    public void render(View view, Card card) {
        view.findViewById(R.id.tv_removeads).setOnClickListener(this);
        view.findViewById(R.id.iv_card_video).setOnClickListener(this);
        view.findViewById(R.id.bt_ad_install).setOnClickListener(this);
        // Base render afterwards binds any actions added with addAction.
        super.render(view, card);
    }

    @Override
    public void onClick(View view) {
        // Taken from the static last instance, not from the view's context.
        MainActivity activity = MainActivity.getLastInstance();
        if (view.getId() == R.id.tv_removeads) {
            // The AdCard origin tells this path apart from the menu's.
            activity.onRemoveAdsClicked(AbstractChromeCastHandlerActivity.RemoveAdsClickedOrigin.AdCard);
        } else if (view.getId() == R.id.iv_card_video) {
            activity.onAdvertisementClicked();
        } else {
            activity.onAdvertisementInstallButtonClicked();
        }
    }
}
