package bribevan.android.watchface.base.activity;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.wearable.Wearable;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;

/** The test classes' shared start: no watch, nothing sent or bought, ads consent answered. */
public abstract class ConfigActivityTestBase {

    @Before
    public void setUp() {
        Wearable.disconnect();
        Wearable.getSentMessages().clear();
        BillingClient.setOwnedForTest("premium", false);
        BillingClient.getLaunchedPurchases().clear();
        Prefs.putString("KEY_ADS_CONSENT", "personalised");
    }
}
