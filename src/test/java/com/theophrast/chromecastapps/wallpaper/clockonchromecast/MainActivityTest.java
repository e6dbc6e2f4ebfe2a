package com.theophrast.chromecastapps.wallpaper.clockonchromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.dexafree.materialList.view.MaterialListView;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.theophrast.fsdialog.ui.FSDialog;

import common.fragments.CastFragment;
import common.mobile_ads.MobileAdManager;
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
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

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

    private static boolean removeAdsShown(MainActivity activity) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(R.id.action_remove_ads).isVisible();
    }

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void storeWithNothingBoughtShowsAds() throws Exception {
        final MainActivity activity = start(true);
        waitFor(() -> activity.isPremiumAccessGranted() != null);

        assertEquals(Boolean.FALSE, activity.isPremiumAccessGranted());
        assertTrue(removeAdsShown(activity));
        assertTrue(logged(MobileAdManager.LOGTAG, "No native ad loaded"));
    }

    @Test
    public void purchaseCancelledClosesDialog() throws Exception {
        final MainActivity activity = start(true);
        waitFor(() -> activity.isPremiumAccessGranted() != null);
        shadowOf(activity).clickMenuItem(R.id.action_remove_ads);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.bt_purchase_pro).performClick();
        waitFor(() -> !dialog.isShowing());

        assertFalse(dialog.isShowing());
        assertEquals(Boolean.FALSE, activity.isPremiumAccessGranted());
        assertTrue(logged("FirebaseAnalytics", "checkout_dialog_opened"));
    }

    @Test
    public void withoutStoreAdCardStaysAndOpensPurchaseDialog() throws Exception {
        MainActivity activity = start(false);
        waitFor(() -> false);

        assertNull(activity.isPremiumAccessGranted());
        assertFalse(removeAdsShown(activity));
        assertTrue(logged("MobileAds", "initialized"));
        MaterialListView list = activity.findViewById(R.id.material_listview);
        list.getAdapter().getView(2, null, list).findViewById(R.id.tv_removeads).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FSDialog);
    }

    @Test
    public void tappedClockIsCastOnlyWhenFreeOrBought() {
        MainActivity activity = start(false);
        List<CastableClockItem> clocks = activity.getCastableVideoList();
        MaterialListView list = activity.findViewById(R.id.material_listview);
        RemoteMediaClient device = CastContext.getSharedInstance(activity).getSessionManager()
                .getCurrentCastSession().getRemoteMediaClient();

        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_card_video).performClick();
        assertEquals(clocks.get(0).getVideo(), device.getMediaInfo().getContentId());
        assertTrue(logged("FirebaseAnalytics", "video_item_selected " + clocks.get(0).getVideo()));
        assertNull(ShadowDialog.getLatestDialog());

        list.getAdapter().getView(3, null, list).findViewById(R.id.iv_card_video).performClick();
        assertEquals(clocks.get(0).getVideo(), device.getMediaInfo().getContentId());
        assertTrue(ShadowDialog.getLatestDialog() instanceof FSDialog);
    }

    @Test
    public void castOptionsCarryReceiverIdFromManifestProvider() {
        MainActivity activity = start(false);
        assertEquals(activity.getString(R.string.cast_app_id),
                CastContext.getSharedInstance(activity).getCastOptions().getReceiverApplicationId());
    }
}
