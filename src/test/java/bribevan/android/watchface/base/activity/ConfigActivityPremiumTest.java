/*
 * Checks premium locking, the ads consent flow, presets and the screen's buttons by starting
 * ConfigActivity and clicking its views. The purchase state comes from
 * BillingClient.setOwnedForTest, set before the activity opens or before a restore click. Dialogs
 * are read through ShadowAlertDialog, and started intents through the activity's shadow. click
 * idles the main looper after each click, so posted results are applied before a test makes its
 * assertions.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import bribevan.android.watchface.base.R;

/** Premium and ads, presets, the screen's buttons and hand transparency, through ConfigActivity. */
@RunWith(RobolectricTestRunner.class)
public class ConfigActivityPremiumTest extends ConfigActivityTestBase {

    /**
     * No idle after setup here; click idles after each click instead.
     */
    private static ConfigActivity start() {
        return Robolectric.buildActivity(ConfigActivity.class).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Themes 1 and 2 are enabled in both states. Themes 3 to 8, the time zone and screen time
     * spinners and the reset button are enabled only when unlocked. When unlocked the premium
     * button is INVISIBLE, which keeps its layout space, rather than GONE.
     */
    private static void assertPremium(ConfigActivity a, boolean unlocked) {
        assertTrue(a.mTheme1Icon.isEnabled());
        assertTrue(a.mTheme2Icon.isEnabled());
        for (View theme : new View[]{a.mTheme3Icon, a.mTheme4Icon, a.mTheme5Icon,
                a.mTheme6Icon, a.mTheme7Icon, a.mTheme8Icon}) {
            assertEquals(unlocked, theme.isEnabled());
        }
        assertEquals(unlocked, a.mTimeZoneSpinner.isEnabled());
        assertEquals(unlocked, a.mScreenTimeSpinner.isEnabled());
        assertEquals(unlocked, a.findViewById(R.id.resetPresetButton).isEnabled());
        assertEquals(unlocked ? View.INVISIBLE : View.VISIBLE, a.mPremiumContentButton.getVisibility());
    }

    @Test
    public void opensLockedWithAdsAfterConsentAndRestoredPurchaseUnlocks() {
        // Without a stored consent, opening shows the consent dialog and keeps the ad view hidden
        // until an answer is given.
        Prefs.remove("KEY_ADS_CONSENT");
        ConfigActivity a = start();
        assertPremium(a, false);
        assertEquals(View.GONE, a.mAdView.getVisibility());

        // The positive button of the consent dialog stores "personalised" and shows the ad view.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("personalised", Prefs.getString("KEY_ADS_CONSENT", ""));
        assertEquals(View.VISIBLE, a.mAdView.getVisibility());

        BillingClient.setOwnedForTest("premium", true);
        // Restoring with the purchase owned unlocks every premium control and hides the ads again.
        click(a.findViewById(R.id.restorePurchaseBtn));
        assertPremium(a, true);
        assertEquals(View.GONE, a.mAdView.getVisibility());
    }

    @Test
    public void unlockButtonStartsPurchaseThatStaysUnpaid() {
        ConfigActivity a = start();
        // The consent key is not removed here, and the ad view is expected to be visible from the
        // start.
        assertEquals(View.VISIBLE, a.mAdView.getVisibility());
        click(a.mPremiumContentButton);
        // The click launches one purchase flow for "premium"; since nothing is marked owned, the
        // screen stays locked with ads.
        assertEquals(Collections.singletonList("premium"), BillingClient.getLaunchedPurchases());
        assertPremium(a, false);
        assertEquals(View.VISIBLE, a.mAdView.getVisibility());
    }

    @Test
    public void resetToDefaultRestoresChangedSettingsOnScreen() {
        BillingClient.setOwnedForTest("premium", true);
        // Stored values that differ from the defaults: map type 1 and the date hidden, so the
        // reset has something to change.
        Prefs.putInt("KEY_CONFIG_MAP_TYPE", 1);
        Prefs.putBoolean("KEY_CONFIG_SHOW_DATE", false);
        ConfigActivity a = start();
        assertFalse(a.mMapHybridRb.isChecked());
        assertFalse(a.mShowDigitalDateSwitch.isChecked());

        click(a.findViewById(R.id.resetPresetButton));
        assertTrue(a.mMapHybridRb.isChecked());
        assertTrue(a.mShowDigitalDateSwitch.isChecked());
        // The default passed is also 3, so this holds whether the reset wrote 3 or removed the
        // key.
        assertEquals(3, Prefs.getInt("KEY_CONFIG_MAP_TYPE", 3));
    }

    @Test
    public void savePresetStoresCurrentSettingsUnderName() throws Exception {
        BillingClient.setOwnedForTest("premium", true);
        Prefs.putInt("KEY_CONFIG_MAP_TYPE", 2);
        ConfigActivity a = start();

        click(a.findViewById(R.id.savePresetButton));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Evening");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        // The preset is a JSON array of objects that each have a key and a value; the loop keeps
        // the value of the map type entry.
        JSONArray preset = new JSONArray(Prefs.getString("KEY_PRESET_Evening", "[]"));
        Object mapType = null;
        for (int i = 0; i < preset.length(); i++) {
            JSONObject entry = preset.getJSONObject(i);
            if (entry.getString("key").equals("KEY_CONFIG_MAP_TYPE")) {
                mapType = entry.get("value");
            }
        }
        // This is assertEquals(Object, Object) with a boxed 2, so it passes only if the JSON value
        // parses as an Integer.
        assertEquals(2, mapType);
    }

    @Test
    public void rateMoreAppsAndSendLogStartTheirIntents() {
        Prefs.putInt("KEY_CONFIG_MAP_TYPE", 2);
        ConfigActivity a = start();

        click(a.findViewById(R.id.rateAppBtn));
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate intent opens the store page for this package.
        assertEquals("market://details?id=" + a.getPackageName(), rate.getDataString());

        click(a.findViewById(R.id.moreAppBtn));
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("market://search?q=pub:"));

        click(a.findViewById(R.id.sendLogBtn));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The log text contains stored settings as key=value, and the same text is stored under
        // KEY_LAST_LOG_TAG.
        assertTrue(text.contains("KEY_CONFIG_MAP_TYPE=2"));
        assertEquals(text, Prefs.getString("KEY_LAST_LOG_TAG", ""));
    }

    @Test
    public void changeLogShowsWhatsNewAndAsksForAdsConsentAgain() {
        ConfigActivity a = start();
        click(a.findViewById(R.id.openChangeLogBtn));
        AlertDialog whatsNew = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(whatsNew.isShowing());
        assertEquals(a.getString(R.string.whats_new_title), shadowOf(whatsNew).getTitle().toString());
        // After the change log is opened, the consent key reads back as empty.
        assertEquals("", Prefs.getString("KEY_ADS_CONSENT", ""));

        // The next start asks for ads consent again, and the ad view stays hidden while it waits
        // for an answer.
        ConfigActivity next = start();
        assertEquals(next.getString(R.string.ads_consent_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(View.GONE, next.mAdView.getVisibility());
    }

    @Test
    public void plusButtonRaisesHandTransparencyAndAlpha() {
        BillingClient.setOwnedForTest("premium", true);
        Prefs.putInt("KEY_CONFIG_HAND_TRANSPARENCY", 5);
        ConfigActivity a = start();
        // A stored transparency of 5 gives an alpha of 0.5 on the hand image.
        assertEquals(0.5f, a.mHandIv.getAlpha(), 0.001f);

        click(a.findViewById(R.id.handTransparencyPlusBtn));
        assertEquals(6, Prefs.getInt("KEY_CONFIG_HAND_TRANSPARENCY", -1));
        assertEquals(6, a.mHandTransparencySeekBar.getProgress());
        // One plus click moves 5 to 6 in Prefs and on the seek bar, and the alpha follows as value
        // / 10: 6 gives 0.6.
        assertEquals(0.6f, a.mHandIv.getAlpha(), 0.001f);
    }
}
