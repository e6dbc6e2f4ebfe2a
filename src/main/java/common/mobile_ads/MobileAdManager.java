/*
 * Holds one process-wide manager set up by initialize, which starts the Mobile Ads SDK first;
 * getInstance returns null until then. loadNativeAdsInBg requests a native ad for the fixed unit
 * and logs any failure with its code.
 */
package common.mobile_ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ad SDK and loads native ads
 */

public class MobileAdManager {

    /**
     * Public so tests can read this class's log entries by tag.
     */
    public static final String LOGTAG = MobileAdManager.class.getSimpleName();
    private static final String NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    private static MobileAdManager instance;
    private final Context context;

    private MobileAdManager(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        MobileAds.initialize(context);
        // Keeps the application context, so the manager does not hold on to an activity passed in.
        instance = new MobileAdManager(context.getApplicationContext());
    }

    public static MobileAdManager getInstance() {
        return instance;
    }

    public void loadNativeAdsInBg() {
        new AdLoader.Builder(context, NATIVE_AD_UNIT_ID)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d(LOGTAG, "No native ad loaded, error code " + errorCode);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
