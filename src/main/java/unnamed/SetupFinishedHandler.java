package unnamed;

import android.util.Log;

import com.fenvalin.letsplaydiy.iap.IAPActivity;

/**
 * The listener for receiving availability information about the In-app Billing plugin.
 */
public class SetupFinishedHandler implements IabHelper.OnIabSetupFinishedListener {

    final IAPActivity activity;

    public SetupFinishedHandler(IAPActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Runs when asynchronous billing setup completes, which may happen after the activity has
     * disposed its helper.
     */
    @Override
    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Log.d(IAPActivity.getLogTag(activity), "Problem setting up In-app Billing: " + result);
            // Clearing the helper makes every later listener's null check treat billing as
            // unavailable.
            IAPActivity.setIabHelper(activity, null);
            return;
        }

        // Have we been disposed of in the meantime?  If so, quit.
        if (IAPActivity.getIabHelper(activity) == null)
            return;

        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        Log.d(IAPActivity.getLogTag(activity), "Setup successful. Querying inventory.");
        // The results are delivered to the activity's broadcast listener, not to this handler.
        IAPActivity.getIabHelper(activity).queryInventoryAsync(IAPActivity.getBroadcastListener(activity));
    }
}
