/*
 * Main screen: it puts the clock list in the container as the root page, swaps in the About and
 * other-apps pages from the menu, and supplies the clock list and purchase hooks that its base
 * classes and card providers call. AdCardProvider reaches it through the static last instance.
 */
package com.theophrast.chromecastapps.wallpaper.clockonchromecast;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import common.base.AbstractChromeCastHandlerActivity;
import common.fragments.AboutFragment;
import common.fragments.CastFragment;
import common.fragments.OtherAppsFragment;
import common.models.CastableClockItem;
import common.utils.RatingHelper;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends AbstractChromeCastHandlerActivity {

    private static final String VIDEO_URL = "https://castapps.example/clocks/";
    private static MainActivity lastInstance;

    public static MainActivity getLastInstance() {
        return lastInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so getLastInstance already returns this activity while the
        // base classes start up.
        lastInstance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // No back stack entry here, so this list is where Back lands from pages opened by
        // showFragment.
        getFragmentManager().beginTransaction().replace(R.id.container, CastFragment.getInstance()).commit();

        RatingHelper ratingHelper = RatingHelper.newInstance(this);
        ratingHelper.count();
        ratingHelper.showRequest();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // isPremiumAccessGranted is null until the store answers, or when there is no store;
        // Boolean.FALSE.equals shows the item only when non-premium is known, and avoids unboxing
        // null.
        menu.findItem(R.id.action_remove_ads).setVisible(Boolean.FALSE.equals(isPremiumAccessGranted()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_about:
                showFragment(new AboutFragment());
                return true;
            case R.id.action_other_apps:
                showFragment(OtherAppsFragment.getInstance());
                return true;
            case R.id.action_remove_ads:
                onRemoveAdsClicked(RemoveAdsClickedOrigin.Menu);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    @Override
    public List<CastableClockItem> getCastableVideoList() {
        // The list keeps this order with the ad card inserted at position 2, so Flip sits at
        // position 3; the last argument marks Analog and Digital as free.
        return Arrays.asList(
                new CastableClockItem("Analog clock", VIDEO_URL + "analog.mp4", R.drawable.clock_analog, true),
                new CastableClockItem("Digital clock", VIDEO_URL + "digital.mp4", R.drawable.clock_digital, true),
                new CastableClockItem("Flip clock", VIDEO_URL + "flip.mp4", R.drawable.clock_flip, false),
                new CastableClockItem("Nixie clock", VIDEO_URL + "nixie.mp4", R.drawable.clock_nixie, false));
    }

    @Override
    public void reloadCards() {
        // The inventory may load before the clock list is shown; the list then loads its cards
        // when its view is created.
        if (CastFragment.getInstance().getView() != null) {
            CastFragment.getInstance().reloadCards();
        }
    }

    // The ad card is a house ad for the pro version.
    public void onAdvertisementClicked() {
        startPurchase();
    }

    /**
     * Like an image tap on the ad card, the install button starts the purchase.
     */
    public void onAdvertisementInstallButtonClicked() {
        startPurchase();
    }
}
