package unnamed;

import android.util.Log;

import com.fenvalin.letsplaydiy.iap.IAPActivity;

/**
 * Called when initial inventory request finished.
 */
public class InventoryQueryHandler implements IabHelper.QueryInventoryFinishedListener {

    final IAPActivity activity;

    public InventoryQueryHandler(IAPActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The disposed check comes before result and inventory are read, so a torn-down helper leaves
     * the activity state untouched.
     */
    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        Log.d(IAPActivity.getLogTag(activity), "Query inventory finished.");

        // Have we been disposed of in the meantime?  If so, quit.
        if (IAPActivity.getIabHelper(activity) == null)
            return;

        // IS there an error raised when running the query?
        if (result.isFailure()) {
            // There is an error, print it in the logs.
            Log.d(IAPActivity.getLogTag(activity), "Failed to query inventory: " + result);
            // On failure the ads state is left as it was.
            return;
        }

        // There is no error, print the result message in the logs.
        Log.d(IAPActivity.getLogTag(activity), "Query inventory was successful.");

        // Get the ads removal purchase from the inventory, if it exists.
        Purchase AdsRemovalPurchase = inventory.getPurchase("remove_ads_subscription");

        // Get the information if user is premium user.
        boolean isPremiumUser = AdsRemovalPurchase != null;
        Log.d(IAPActivity.getLogTag(activity), "User is " + (isPremiumUser ? "PRO VERSION" : "NOT PRO VERSION"));

        // Update the activity based on whether the user is premium or not.
        if (isPremiumUser)
            IAPActivity.callEnableAds(activity);
        else
            IAPActivity.callDisableAds(activity);

        // Done.
        Log.d(IAPActivity.getLogTag(activity), "Initial inventory query finished; enabling main UI.");
    }
}
