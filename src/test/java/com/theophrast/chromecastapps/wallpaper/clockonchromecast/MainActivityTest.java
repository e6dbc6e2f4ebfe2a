/*
 * Robolectric tests that take MainActivity through its full start-up, with or without a billing
 * service bound for Google Play. They cover the clock list and its ad card, the remove-ads item,
 * the purchase dialog, casting of free and locked clocks, the cast receiver id, the About and
 * other-apps pages and the rating prompt. Billing answers arrive asynchronously, so tests poll the
 * main looper. Analytics events and ad outcomes are checked through log entries, and every test
 * destroys its activity afterwards.
 */
package com.theophrast.chromecastapps.wallpaper.clockonchromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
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
import common.fragments.OtherAppsFragment;
import common.mobile_ads.MobileAdManager;
import common.models.CastableClockItem;
import common.models.OtherAppModel;
import common.utils.RatingHelper;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so finish can take the activity through pause, stop and destroy after each test.
     */
    private ActivityController<MainActivity> controller;

    /** Starts the app as the launcher does, with the store stand-in answering for Google Play when asked. */
    private MainActivity start(boolean withStore) {
        // Registers InAppBillingService as the binder returned for a bind to Google Play's billing
        // intent; without it that bind finds nothing, and premium access stays unknown.
        if (withStore) {
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                    new ComponentName("com.android.vending", "Billing"), new InAppBillingService());
        }
        // Registered before setup, which runs onCreate through onResume, so a billing bind made
        // during those calls already finds the service.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Polls up to 200 rounds, each running pending main-looper tasks and sleeping 10 ms, so it
     * waits at least about 2 seconds when the condition never holds; it ends silently either way,
     * and the caller's asserts decide.
     */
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
        // Waits until the billing answer has set premium access, so the list asserted is the one
        // after that answer.
        waitFor(() -> activity.isPremiumAccessGranted() != null);

        MaterialListView list = activity.findViewById(R.id.material_listview);
        List<CastableClockItem> clocks = activity.getCastableVideoList();
        // Four clocks plus one ad card give 5 cards, with the ad card at position 2.
        assertEquals(clocks.size() + 1, list.getAdapter().getCount());
        assertEquals(CastFragment.TAG_AD_CARD, list.getAdapter().getItem(2).getTag());
        for (int i = 0; i < clocks.size(); i++) {
            // Clock index i maps to card position i below 2 and to i + 1 from 2 on; for example,
            // clock 2 (Flip) is card 3.
            View card = list.getAdapter().getView(i < 2 ? i : i + 1, null, list);
            assertEquals(clocks.get(i).getTitle(), ((TextView) card.findViewById(R.id.tv_card_title)).getText().toString());
            // Robolectric's drawable shadow records the resource id it was loaded from.
            assertEquals(clocks.get(i).getImage(), shadowOf(((ImageView) card.findViewById(R.id.iv_card_video)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
    }

    private static boolean removeAdsShown(MainActivity activity) {
        // Runs create, then prepare, as the framework does, so visibility reflects
        // onPrepareOptionsMenu.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(R.id.action_remove_ads).isVisible();
    }

    private static boolean logged(String tag, String message) {
        // ShadowLog keeps the android.util.Log calls; a prefix match leaves the rest of the
        // message free.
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

        // With the registered service reporting no purchases, premium access is a known false, so
        // the remove-ads item shows.
        assertEquals(Boolean.FALSE, activity.isPremiumAccessGranted());
        assertTrue(removeAdsShown(activity));
        // The native ad request ends in MobileAdManager's failure log.
        assertTrue(logged(MobileAdManager.LOGTAG, "No native ad loaded"));
    }

    @Test
    public void purchaseCancelledClosesDialog() throws Exception {
        final MainActivity activity = start(true);
        waitFor(() -> activity.isPremiumAccessGranted() != null);
        // Opens the purchase dialog through the menu, which is visible because premium is known to
        // be false.
        shadowOf(activity).clickMenuItem(R.id.action_remove_ads);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The service answers the buy request with user-cancelled, so the dialog closes and
        // premium stays false.
        dialog.findViewById(R.id.bt_purchase_pro).performClick();
        waitFor(() -> !dialog.isShowing());

        assertFalse(dialog.isShowing());
        assertEquals(Boolean.FALSE, activity.isPremiumAccessGranted());
        assertTrue(logged("FirebaseAnalytics", "checkout_dialog_opened"));
    }

    @Test
    public void withoutStoreAdCardStaysAndOpensPurchaseDialog() throws Exception {
        MainActivity activity = start(false);
        // The condition never holds, so this just idles the looper for all 200 rounds.
        waitFor(() -> false);

        // No store answered, so premium access stays null and the remove-ads item stays hidden.
        assertNull(activity.isPremiumAccessGranted());
        assertFalse(removeAdsShown(activity));
        assertTrue(logged("MobileAds", "initialized"));
        MaterialListView list = activity.findViewById(R.id.material_listview);
        // The ad card at position 2 still opens the purchase dialog from its remove-ads text.
        list.getAdapter().getView(2, null, list).findViewById(R.id.tv_removeads).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FSDialog);
    }

    @Test
    public void tappedClockIsCastOnlyWhenFreeOrBought() {
        // No billing wait here: premium access is still null, which counts as not bought.
        MainActivity activity = start(false);
        List<CastableClockItem> clocks = activity.getCastableVideoList();
        MaterialListView list = activity.findViewById(R.id.material_listview);
        RemoteMediaClient device = CastContext.getSharedInstance(activity).getSessionManager()
                .getCurrentCastSession().getRemoteMediaClient();

        // Card 0 is the free Analog clock: it is loaded on the cast device and no dialog appears.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_card_video).performClick();
        assertEquals(clocks.get(0).getVideo(), device.getMediaInfo().getContentId());
        assertTrue(logged("FirebaseAnalytics", "video_item_selected " + clocks.get(0).getVideo()));
        assertNull(ShadowDialog.getLatestDialog());

        // Card 3 is the Flip clock, which is not free, so the device keeps the Analog video and
        // the purchase dialog opens.
        list.getAdapter().getView(3, null, list).findViewById(R.id.iv_card_video).performClick();
        assertEquals(clocks.get(0).getVideo(), device.getMediaInfo().getContentId());
        assertTrue(ShadowDialog.getLatestDialog() instanceof FSDialog);
    }

    @Test
    public void castOptionsCarryReceiverIdFromManifestProvider() {
        MainActivity activity = start(false);
        // The receiver id in the cast options must equal the cast_app_id string.
        assertEquals(activity.getString(R.string.cast_app_id),
                CastContext.getSharedInstance(activity).getCastOptions().getReceiverApplicationId());
    }

    private String shownTitle(MainActivity activity, int menuItem) {
        // Zero stands for Back rather than a menu item.
        if (menuItem == 0) {
            // What Back does in Activity.onBackPressed, which Robolectric replaces with finish().
            activity.getFragmentManager().popBackStackImmediate();
        } else {
            shadowOf(activity).clickMenuItem(menuItem);
        }
        // Runs the pending fragment transaction so the new page's onResume has set the title.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getTitle().toString();
    }

    private static ResolveInfo anApp() {
        return ShadowResolveInfo.newResolveInfo("app", "org.example.app", "org.example.app.Main");
    }

    @Test
    public void aboutShowsVersionAndOpensWhatAnAppTakes() {
        MainActivity activity = start(false);
        assertEquals(activity.getString(R.string.about), shownTitle(activity, R.id.action_about));
        TextView version = activity.findViewById(R.id.tv_version);
        // The test build's version name is expected to be 1.0, after the version label and a
        // space.
        assertEquals(activity.getString(R.string.about_page_version) + " 1.0", version.getText().toString());

        // With activity checks on, starting an intent that nothing resolves fails, so only the two
        // intents registered next can start; the other-apps link has none, and the page shows its
        // no-app toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("message/rfc822"), anApp());
        Uri webPage = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        packageManager.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, webPage), anApp());
        activity.findViewById(R.id.linlay_contact_us).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.linlay_rate_on_googleplay).performClick();
        assertEquals(webPage, shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.linlay_other_apps).performClick();
        assertEquals(activity.getString(R.string.no_app_can_handle), ShadowToast.getTextOfLatestToast());
        assertTrue(logged("FirebaseAnalytics", "about_other_apps_tapped"));

        // Back returns to the clock list, titled with the app name.
        assertEquals(activity.getString(R.string.app_name), shownTitle(activity, 0));
    }

    @Test
    public void otherAppsOpenTheirStorePage() {
        MainActivity activity = start(false);
        assertEquals(activity.getString(R.string.other_apps), shownTitle(activity, R.id.action_other_apps));
        MaterialListView list = activity.findViewById(R.id.material_listview);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((OtherAppModel) list.getAdapter().getItem(i).getTag()).getName());
        }
        // A set, so a repeated name would bring the count below 12.
        assertEquals(12, names.size());
        View card = list.getAdapter().getView(3, null, list);
        OtherAppModel tropical = (OtherAppModel) list.getAdapter().getItem(3).getTag();
        assertTrue(tropical.getName().startsWith("Tropical"));
        assertEquals(tropical.getName(), ((TextView) card.findViewById(R.id.tv_card_title)).getText().toString());

        list.performItemClick(card, 3, 3);
        assertEquals(Uri.parse("market://details?id=" + tropical.getPackagename()),
                shadowOf(activity).getNextStartedActivity().getData());
        // The store link uses the market scheme, and the click logs the app's name.
        assertTrue(logged("FirebaseAnalytics", "other_app_clicked " + tropical.getName()));
        OtherAppsFragment.getInstance().openAppOnGooglePlay(new OtherAppModel("", "", "", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertEquals(activity.getString(R.string.app_name), shownTitle(activity, 0));
    }

    @Test
    public void ratingPromptWaitsForLaunchesAndDays() {
        MainActivity activity = start(false);
        RatingHelper ratingHelper = RatingHelper.getInstance();
        // onCreate already counted one launch, so nine more make 10; with no time passed, still no
        // prompt appears.
        for (int launch = 1; launch < 10; launch++) {
            ratingHelper.count();
        }
        ratingHelper.showRequest();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Two days later the same count is enough to show the prompt.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        ratingHelper.showRequest();
        AlertDialog request = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(logged("FirebaseAnalytics", "feedback_dialog_show"));
        // The neutral button is the feedback choice: it logs feedback_feedback_tapped and a
        // dismissal with rated false, and starts no activity here.
        request.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("FirebaseAnalytics", "feedback_feedback_tapped"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(logged("FirebaseAnalytics", "feedback_dialog_dismissed false"));

        ratingHelper.count();
        ratingHelper.showRequest();
        // The same dialog is still the latest, so a further launch shows no new prompt after this
        // dismissal.
        assertSame(request, ShadowAlertDialog.getLatestAlertDialog());
    }
}
