package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Stand-in for the client of Google Play's in-app billing service (the billing sample's
 * IabHelper); the billing service itself is not served here. Setup looks for the billing service
 * through the PackageManager and reports billing unavailable where it is absent. It never takes
 * a payment: it answers unpaid unless a test calls {@link #setOwnedSkuForTest(String)}.
 */
public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /** The one SKU a test has marked as bought, or null: nothing is bought. */
    private static String ownedSkuForTest;

    private final Context context;
    private boolean setupDone = false;

    public IabHelper(Context ctx, String base64PublicKey) {
        context = ctx.getApplicationContext();
    }

    /**
     * Only a test's own call makes the helper answer paid for this SKU; null answers unpaid again.
     */
    public static void setOwnedSkuForTest(String sku) {
        ownedSkuForTest = sku;
    }

    /**
     * Reports billing unavailable unless a service answers Google Play's billing intent.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (services == null || services.isEmpty()) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
            return;
        }
        setupDone = true;
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /**
     * No purchase screen is shown: the purchase fails unless a test marked the SKU as bought.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData) {
        if (setupDone && sku.equals(ownedSkuForTest)) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Purchases are not available."), null);
        }
    }

    /**
     * No purchase activity is ever started, so no result is the helper's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * The inventory holds only the SKU a test marked as bought.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        if (!setupDone) {
            listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."), null);
            return;
        }
        Inventory inventory = new Inventory();
        if (ownedSkuForTest != null) {
            inventory.addPurchase(new Purchase(ownedSkuForTest));
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }
}
