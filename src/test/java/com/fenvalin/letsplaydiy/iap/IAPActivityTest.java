package com.fenvalin.letsplaydiy.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;

import com.fenvalin.letsplaydiy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.IabHelper;
import unnamed.PreferenceStore;
import unnamed.SetupFinishedHandler;

@RunWith(RobolectricTestRunner.class)
public class IAPActivityTest {

    /** The smallest screen that buys ad removal. */
    public static class RemoveAdsActivity extends IAPActivity {
        int adsStateChanges;

        @Override
        public void onAdsStateChanged() {
            adsStateChanges++;
        }
    }

    private final RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();

    @Test
    public void withoutLicenceKeyOrBillingServiceTheUserKeepsAds() {
        activity.initIabHelper();
        assertNull(IAPActivity.getIabHelper(activity));
        activity.launchRemoveAdsPurchase();
        assertEquals(activity.getString(R.string.cannot_reach_iap),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        IabHelper helper = new IabHelper(activity, "key");
        IAPActivity.setIabHelper(activity, helper);
        helper.startSetup(new SetupFinishedHandler(activity));
        assertNull(IAPActivity.getIabHelper(activity));
        assertFalse(PreferenceStore.getInstance().isAdsFree());
        assertEquals(0, activity.adsStateChanges);
    }

    @Test
    public void anOwnedRemoveAdsPurchaseMakesTheUserAdsFree() {
        ComponentName billing = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(billing);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(billing,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        IabHelper.setOwnedSkuForTest("remove_ads_subscription");
        try {
            IabHelper helper = new IabHelper(activity, "key");
            IAPActivity.setIabHelper(activity, helper);
            helper.startSetup(new SetupFinishedHandler(activity));
            assertTrue(PreferenceStore.getInstance().isAdsFree());
            assertEquals(1, activity.adsStateChanges);
        } finally {
            IabHelper.setOwnedSkuForTest(null);
            PreferenceStore.getInstance().setAdsFree(false);
        }
    }
}
