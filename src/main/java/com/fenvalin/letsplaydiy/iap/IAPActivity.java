/*
 * Holds the in-app billing helper for the activities that extend this class. initIabHelper creates
 * the helper and starts its setup only when the licence key string resource is non-empty.
 * launchRemoveAdsPurchase starts the purchase flow, and onActivityResult offers returned results
 * to the helper first. The inventory and purchase listeners are built with this activity when the
 * fields are initialised. The public static accessors let outside code read or replace the private
 * helper, listener and log tag, and run the private ads-free setters.
 */
package com.fenvalin.letsplaydiy.iap;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.BaseActivity;

import unnamed.ArticleAnalytics;
import unnamed.IabHelper;
import unnamed.InventoryQueryHandler;
import unnamed.PreferenceStore;
import unnamed.PurchaseFinishedHandler;
import unnamed.SetupFinishedHandler;

/*
    Parent with all the IAB related code. Activities extend this Activity to get access to these functions.
 */
public abstract class IAPActivity extends BaseActivity {

    /**
     * Resolved from the runtime class, so log lines carry the concrete subclass's simple name
     * rather than IAPActivity.
     */
    private final String logTag = getClass().getSimpleName();

    // IAPHelper
    private IabHelper iabHelper;

    // Listens to when inventory is refreshed
    private IabHelper.QueryInventoryFinishedListener broadcastListener = new InventoryQueryHandler(this);

    // Reference to the listener that will listen to whether or not a purchase was made
    private IabHelper.OnPurchaseFinishedListener purchaseListener = new PurchaseFinishedHandler(this);


    /*
        Initialise the in app billing helper. We first check that there is a licence key available,
        then initialise the helper on the page.
     */
    protected void initIabHelper() {

        // With an empty licence key no helper is created and iabHelper stays null, so a later
        // launchRemoveAdsPurchase takes the alert branch instead.
        if (!TextUtils.isEmpty(getString(R.string.licence_key))) {
            iabHelper = new IabHelper(this, getString(R.string.licence_key));
            iabHelper.startSetup(new SetupFinishedHandler(this));
        }
    }

    /*
        If the in app billing helper is available, launch the remove ads purchase, otherwise show an error.
     */
    protected void launchRemoveAdsPurchase() {

        if (iabHelper != null) {
            ArticleAnalytics.trackBuyAdsFree();
            // The analytics event above is recorded before the flow starts, so it counts attempts
            // whether or not the purchase completes; the outcome goes to purchaseListener.
            iabHelper.launchPurchaseFlow(this, "remove_ads_subscription", 10001, purchaseListener, "");
        } else {
            showAlert(getString(R.string.cannot_reach_iap));
        }
    }

    /*
        This function implementation is required by a subclass. Child classes must provide an implementation
        for this function, it is called when the user becomes ads free.
     */
    public abstract void onAdsStateChanged();

    /*
        Marks the user as ads free and notifies the subclass.
     */
    private void enableAds() {

        // Save onto shared preferences that they can not see any ads anymore
        PreferenceStore.getInstance().setAdsFree(true);

        // Only this path notifies the subclass; disableAds stores the flag but never calls
        // onAdsStateChanged.
        onAdsStateChanged();
    }

    /*
        Marks the user as no longer ads free.
     */
    private void disableAds() {

        // Save onto shared preferences that they can see ads again
        PreferenceStore.getInstance().setAdsFree(false);
    }

    public static String getLogTag(IAPActivity activity) {
        return activity.logTag;
    }

    public static IabHelper getIabHelper(IAPActivity activity) {
        return activity.iabHelper;
    }

    /**
     * Replacing or clearing the helper here changes the null checks in launchRemoveAdsPurchase and
     * onActivityResult.
     */
    public static void setIabHelper(IAPActivity activity, IabHelper iabHelper) {
        activity.iabHelper = iabHelper;
    }

    public static IabHelper.QueryInventoryFinishedListener getBroadcastListener(IAPActivity activity) {
        return activity.broadcastListener;
    }

    public static void callEnableAds(IAPActivity activity) {
        activity.enableAds();
    }

    public static void callDisableAds(IAPActivity activity) {
        activity.disableAds();
    }

    public void logError(String msg) {
        Log.e(logTag, "**** Error: " + msg);
    }

    public void showAlert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        // The OK button has no listener, so pressing it only dismisses the dialog.
        bld.setNeutralButton("OK", null);
        Log.d(logTag, "Showing alert dialog: " + message);
        bld.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(logTag, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        if (iabHelper != null) {
            // A false return means the helper did not take this result, so it goes to the
            // superclass; on true the superclass never sees it.
            if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {

                // not handled, so handle it ourselves (here's where you'd perform any handling of activity results not related to in-app billing)
                super.onActivityResult(requestCode, resultCode, data);
            } else {

                Log.d(logTag, "onActivityResult handled by IABUtil.");
            }
        }
    }
}
