package com.theophrast.chromecastapps.wallpaper.clockonchromecast;

import android.app.Application;

import org.solovyev.android.checkout.Billing;

public class ClockOnChromecastApplication extends Application {

    private static ClockOnChromecastApplication instance;
    private Billing billing;

    public static ClockOnChromecastApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        billing = new Billing(this, new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                // The store's public key of the app is not part of this project. Checkout refuses
                // an empty key, and this placeholder is no key, so no purchase verifies.
                return "store-public-key-not-included";
            }
        });
    }

    public Billing getBilling() {
        return billing;
    }
}
