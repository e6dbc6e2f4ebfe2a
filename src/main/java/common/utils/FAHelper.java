/*
 * Lazily created singleton over FirebaseAnalytics for the application from
 * ClockOnChromecastApplication.get(), so its first use must come after the application's onCreate.
 * Each public method logs one fixed event name, some with one string parameter.
 */
package common.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.theophrast.chromecastapps.wallpaper.clockonchromecast.ClockOnChromecastApplication;

/**
 * Logs one analytics event for each call
 */

public class FAHelper {

    private static FAHelper instance;
    private final FirebaseAnalytics firebaseAnalytics;

    private FAHelper() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(ClockOnChromecastApplication.get());
    }

    public static FAHelper getInstance() {
        // Created on the first call; later calls get the same object.
        if (instance == null) {
            instance = new FAHelper();
        }
        return instance;
    }

    /**
     * A null value sends the event with no parameters; otherwise the bundle holds only the key
     * value. For example logVideoItemSelected(url) sends video_item_selected with value set to the
     * URL, which the tests find as the event name, a space and the URL.
     */
    private void log(String event, String value) {
        Bundle params = null;
        if (value != null) {
            params = new Bundle();
            params.putString("value", value);
        }
        firebaseAnalytics.logEvent(event, params);
    }

    public void logCheckoutDialogOpened() {
        log("checkout_dialog_opened", null);
    }

    public void logVideoItemSelected(String video) {
        log("video_item_selected", video);
    }

    public void logNativeAdImageClick() {
        log("native_ad_image_click", null);
    }

    public void logNativeAdInstallClicked() {
        log("native_ad_install_clicked", null);
    }

    public void logOtherAppClicked(String appName) {
        log("other_app_clicked", appName);
    }

    public void logAboutContactUsTapped() {
        log("about_contact_us_tapped", null);
    }

    public void logAboutRateUsTapped() {
        log("about_rate_us_tapped", null);
    }

    public void logAboutOtherAppsTapped() {
        log("about_other_apps_tapped", null);
    }

    public void logFeedbackDialogShow() {
        log("feedback_dialog_show", null);
    }

    public void logFeedbackRateTapped() {
        log("feedback_rate_tapped", null);
    }

    public void logFeedbackFeedbackTapped() {
        log("feedback_feedback_tapped", null);
    }

    public void logFeedbackDialogDismissed(boolean rated) {
        // Sent as the string true or false.
        log("feedback_dialog_dismissed", String.valueOf(rated));
    }
}
