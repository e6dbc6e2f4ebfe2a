package com.theophrast.chromecastapps.wallpaper.clockonchromecast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.dexafree.materialList.view.MaterialListView;

import common.fragments.CastFragment;
import common.models.CastableClockItem;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;

    /** Starts the app as the launcher does, with the store stand-in answering for Google Play when asked. */
    private MainActivity start(boolean withStore) {
        if (withStore) {
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                    new ComponentName("com.android.vending", "Billing"), new InAppBillingService());
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @After
    public void finish() {
        controller.pause().stop().destroy();
    }

    @Test
    public void startsOnClockListWithAdCardThird() throws Exception {
        final MainActivity activity = start(true);
        waitFor(() -> activity.isPremiumAccessGranted() != null);

        MaterialListView list = activity.findViewById(R.id.material_listview);
        List<CastableClockItem> clocks = activity.getCastableVideoList();
        assertEquals(clocks.size() + 1, list.getAdapter().getCount());
        assertEquals(CastFragment.TAG_AD_CARD, list.getAdapter().getItem(2).getTag());
        for (int i = 0; i < clocks.size(); i++) {
            View card = list.getAdapter().getView(i < 2 ? i : i + 1, null, list);
            assertEquals(clocks.get(i).getTitle(), ((TextView) card.findViewById(R.id.tv_card_title)).getText().toString());
            assertEquals(clocks.get(i).getImage(), shadowOf(((ImageView) card.findViewById(R.id.iv_card_video)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
    }
}
