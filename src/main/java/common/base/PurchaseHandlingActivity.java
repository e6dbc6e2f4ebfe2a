/*
 * Adds in-app purchase handling on top of the ad layer, using the Checkout billing library for a
 * single pro-version product. On create it starts the checkout, registers one purchase flow and
 * loads the inventory. The inventory callback and the purchase listener both write the shared
 * premium flag, then refresh the menu, the cards and the ads. startPurchase shows a dialog whose
 * button waits for billing to be ready and then launches the purchase. The result comes back
 * through onActivityResult and lands in PurchaseListener.
 */
package common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.theophrast.chromecastapps.wallpaper.clockonchromecast.ClockOnChromecastApplication;
import com.theophrast.chromecastapps.wallpaper.clockonchromecast.R;
import com.theophrast.fsdialog.ui.FSDialog;

import common.mobile_ads.MobileAdManager;
import common.utils.FAHelper;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

/**
 * Handles purchase events for the main activity
 */

public abstract class PurchaseHandlingActivity extends AdsHandlingActivity {

    private final ActivityCheckout mCheckout;
    private static final String pro_version_sku = "app_pro_version";
    /**
     * Premium flag with three states: null until the inventory reports, true when the pro product
     * is owned, and false when it is not owned or a purchase failed. Callers compare it with
     * Boolean.TRUE or Boolean.FALSE, so null counts as neither.
     */
    Boolean isPremiumAccessGranted = null;

    private FSDialog purchaseDialog;

    {
        // Set in an instance initializer so the final field exists before onCreate runs. It binds
        // the checkout to this activity and to the application's shared billing object.
        mCheckout = Checkout.forActivity(this, ClockOnChromecastApplication.get().getBilling());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started here and stopped in onDestroy, so the checkout lives exactly as long as the
        // activity.
        mCheckout.start();
        // Registers one purchase flow for the activity's lifetime. Later purchase requests reuse
        // it through getPurchaseFlow.
        mCheckout.createPurchaseFlow(new PurchaseListener());

        final Inventory inventory = mCheckout.makeInventory();
        // Requests all purchases plus the details of the pro SKU. The results arrive
        // asynchronously in InventoryCallback.
        inventory.load(Inventory.Request.create()
                .loadAllPurchases()
                .loadSkus(ProductTypes.IN_APP, pro_version_sku), new InventoryCallback());
    }

    @Override
    public void onDestroy() {
        mCheckout.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the checkout can complete the purchase flow launched by
        // startPurchasingProVersion.
        mCheckout.onActivityResult(requestCode, resultCode, data);
    }


    private class InventoryCallback implements Inventory.Callback {

        @Override
        public void onLoaded(Inventory.Products products) {
            final Inventory.Product product = products.get(ProductTypes.IN_APP);
            // When in-app billing is unsupported, the flag stays null and the menu, cards and ads
            // are left untouched.
            if (!product.supported) {
                return;
            }

            isPremiumAccessGranted = product.isPurchased(pro_version_sku);
            invalidateOptionsMenu();
            reloadCards();
            // Only an explicit false shows ads and preloads native ads in the background. True
            // goes to hideBannerAd.
            if(Boolean.FALSE.equals(isPremiumAccessGranted)) {
                showAds();
                MobileAdManager.getInstance().loadNativeAdsInBg();
            } else  {
                hideBannerAd();
            }
        }
    }

    @Override
    public void startPurchase() {
        // Builds a full-screen dialog with no title bar and no confirm button. The dialog is kept
        // in a field so the purchase callbacks can dismiss it.
        purchaseDialog = new FSDialog.FsDialogBuilder(this).setTitleStringColorRes(android.R.color.white)
                .setTitleBackgroundColorRes(R.color.colorPrimaryDark)
                .setBackgroundColorRes(android.R.color.white)
                .setNoTitle()
                .setNoTitleBar()
                .setNoConfirmButton()
                .setLayoutResource(R.layout.dialog_purchase)
                .build();
        purchaseDialog.show();

        Button btPurchasePro = purchaseDialog.getContentView().findViewById(R.id.bt_purchase_pro);
        btPurchasePro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPurchasingProVersion();
            }
        });

    }

    private void startPurchasingProVersion() {
        // whenReady defers the request until the billing service is connected, so a tap made
        // before the connection completes still launches the purchase once billing is ready.
        mCheckout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(BillingRequests requests) {
                FAHelper.getInstance().logCheckoutDialogOpened();
                // The null argument means no developer payload is sent. The outcome goes to the
                // flow registered in onCreate.
                requests.purchase(ProductTypes.IN_APP, pro_version_sku, null, mCheckout.getPurchaseFlow());
            }
        });
    }



    private class PurchaseListener extends EmptyRequestListener<Purchase> {

        @Override
        public void onSuccess(Purchase purchase) {
            // Purchases of any other SKU are ignored, so only the pro product grants access.
            if (purchase.sku.equals(pro_version_sku)) {
                isPremiumAccessGranted = true;
                invalidateOptionsMenu();
                hideBannerAd();
                reloadCards();
                if(purchaseDialog != null) {
                    purchaseDialog.dismiss();
                }
            }
        }

        @Override
        public void onError(int response, Exception e) {
            // Any error response sets the flag to false, which the rest of the code treats as not
            // premium.
            isPremiumAccessGranted = false;
            if(purchaseDialog != null) {
                purchaseDialog.dismiss();
            }
        }
    }

    /**
     * May return null while the inventory is still loading or when billing is unsupported.
     */
    public Boolean isPremiumAccessGranted(){
        return isPremiumAccessGranted;
    }

}
