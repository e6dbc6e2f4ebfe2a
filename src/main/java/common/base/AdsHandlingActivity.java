/*
 * Base activity layer that sets up the mobile ad manager when the activity is created. showAds and
 * hideBannerAd only rebuild the options menu, and subclasses such as the purchase layer decide
 * which one to call.
 */
package common.base;

import android.os.Bundle;

import common.BaseChromeCastActivityAbstract;
import common.mobile_ads.MobileAdManager;

/**
 * Handle showing interstitials, banners
 */

public abstract class AdsHandlingActivity extends BaseChromeCastActivityAbstract{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAdManager.initialize(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void showAds() {
        invalidateOptionsMenu();
    }

    void hideBannerAd(){
        invalidateOptionsMenu();
    }


    public void showInterstitialIfNeeded() {

    }

}
