package unnamed;

import android.util.Log;

import com.fenvalin.letsplaydiy.iap.IAPActivity;

/**
 * Process the purchase if no error occurs.
 */
public class PurchaseFinishedHandler implements IabHelper.OnPurchaseFinishedListener {

    final IAPActivity activity;

    public PurchaseFinishedHandler(IAPActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // purchase may be null on failure, so it is only dereferenced after the failure check
        // below.
        Log.d(IAPActivity.getLogTag(activity), "Purchase finished: " + result + ", purchase: " + purchase);

        // If the helper has been disposed of in the meantime then desist.
        if (IAPActivity.getIabHelper(activity) == null)
            return;

        // In order for the purchase to succeed, no error must occur.
        if (result.isFailure()) {
            activity.logError("Error purchasing: " + result);
            return;
        }

        // Log a successful purchase.
        Log.d(IAPActivity.getLogTag(activity), "Purchase successful.");

        // Verify if the purchase is what we are expecting.
        if (purchase.getSku().equals("remove_ads_subscription")) {
            // Enable the premium user options.
            Log.d(IAPActivity.getLogTag(activity), "Purchase is premium upgrade. Congratulating user.");
            activity.showAlert("Thank you for upgrading to premium!");

            // Update the activity to reflect the upgrade.
            IAPActivity.callEnableAds(activity);
        }
    }
}
