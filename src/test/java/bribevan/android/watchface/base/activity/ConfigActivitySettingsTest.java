/*
 * Drives the settings screen through its lifecycle and the Wearable test helpers and checks three
 * paths. Stored Prefs values are restored into controls when the screen opens. A control change is
 * stored in Prefs and sent to a connected watch as a /config JSON array of key, type and value
 * entries. Messages from the watch update Prefs and the screen. sentPaths and lastConfigSent read
 * the messages recorded by Wearable.getSentMessages. createdFrom and containsText inspect the
 * preview images and the snackbar.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.wearable.Wearable;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DateFormatItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The settings screen as the app starts it: restoring, storing, and the watch link. */
@RunWith(RobolectricTestRunner.class)
public class ConfigActivitySettingsTest extends ConfigActivityTestBase {

    private static ConfigActivity start() {
        return Robolectric.buildActivity(ConfigActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static List<String> sentPaths() {
        List<String> paths = new ArrayList<>();
        // Collects the path of each sent message in send order.
        for (Wearable.Message m : Wearable.getSentMessages()) {
            paths.add(m.path);
        }
        return paths;
    }

    private static JSONArray lastConfigSent() throws Exception {
        List<Wearable.Message> sent = Wearable.getSentMessages();
        // Scans from the newest message back, so a test sees the /config payload from its most
        // recent change.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).path.equals("/config")) {
                return new JSONArray(sent.get(i).getText());
            }
        }
        // Fails with a clear message when nothing was sent on /config, for example when no watch
        // is connected.
        throw new AssertionError("nothing sent on /config");
    }

    @Test
    public void openingRestoresControlsFromStoredSettingsOrDefaults() {
        ConfigActivity fresh = start();
        assertFalse(fresh.mFullHourEnableSwitch.isChecked());
        assertEquals(View.GONE, fresh.mFullHourSettingsLayout.getVisibility());
        assertTrue(fresh.mMapHybridRb.isChecked());
        // With nothing stored, the interval spinner shows the "4 hours" entry.
        assertEquals("4 hours", fresh.mIntervalSpinner.getSelectedItem());

        Prefs.putBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", true);
        Prefs.putInt("KEY_CONFIG_MAP_TYPE", 1);
        // 60 * 60 * 1000 = 3,600,000 ms, which the interval spinner must show as "1 hour"; map
        // type 1 selects the road option.
        Prefs.putLong("CONFIG_WEATHER_UPDATE_INTERVAL", 60 * 60 * 1000L);
        ConfigActivity again = start();
        assertTrue(again.mFullHourEnableSwitch.isChecked());
        assertEquals(View.VISIBLE, again.mFullHourSettingsLayout.getVisibility());
        assertTrue(again.mMapRoadRb.isChecked());
        assertFalse(again.mMapHybridRb.isChecked());
        assertEquals("1 hour", again.mIntervalSpinner.getSelectedItem());
    }

    @Test
    public void togglingASwitchStoresItSendsItAndShowsItsPanel() throws Exception {
        // Premium is owned and a watch is connected, so the switch is usable and the change can be
        // sent on /config.
        BillingClient.setOwnedForTest("premium", true);
        Wearable.connect("watch-1", "Pixel Watch");
        ConfigActivity activity = start();
        assertEquals(View.GONE, activity.mLostConnSettingsLayout.getVisibility());

        activity.mLostConnEnableSwitch.performClick();
        idle();
        assertTrue(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_ENABLED", false));
        // A single switch change is sent as an entry with key, the type name "boolean" and the
        // value, read from the newest /config message.
        JSONObject entry = lastConfigSent().getJSONObject(0);
        assertEquals("KEY_CONFIG_LOST_CONN_ENABLED", entry.getString("key"));
        assertEquals("boolean", entry.getString("type"));
        assertTrue(entry.getBoolean("value"));
        assertEquals(View.VISIBLE, activity.mLostConnSettingsLayout.getVisibility());

        // A second click turns the switch off, stores false, sends false and hides the panel
        // again.
        activity.mLostConnEnableSwitch.performClick();
        idle();
        assertFalse(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_ENABLED", true));
        assertFalse(lastConfigSent().getJSONObject(0).getBoolean("value"));
        assertEquals(View.GONE, activity.mLostConnSettingsLayout.getVisibility());
    }

    @Test
    public void choosingAThemeStoresTheAccentAndChangesThePreview() throws Exception {
        Wearable.connect("watch-1", "Pixel Watch");
        ConfigActivity activity = start();
        int theme2 = activity.getResources().getColor(R.color.theme_2);
        assertTrue(activity.mTheme1Icon.isSelected());

        activity.mTheme2Icon.performClick();
        idle();
        assertEquals(theme2, Prefs.getInt("CONFIG_ACCENT_COLOR", 0));
        assertEquals("theme_2", Prefs.getString("KEY_CONFIG_THEME_NAME", ""));
        // A theme change sends two entries in one message: the accent color int first, then the
        // theme name.
        JSONArray sent = lastConfigSent();
        assertEquals(theme2, sent.getJSONObject(0).getInt("value"));
        assertEquals("theme_2", sent.getJSONObject(1).getString("value"));

        assertTrue(activity.mTheme2Icon.isSelected());
        assertFalse(activity.mTheme1Icon.isSelected());
        // The preview swaps to the selected theme's drawable, and the time text takes the accent
        // color.
        assertEquals(R.drawable.theme2_selector, createdFrom(activity.mPreviewImage));
        assertEquals(theme2, activity.mTimeTv.getCurrentTextColor());
    }

    @Test
    public void connectedWatchIsNamedAndAskedForItsInfoAndApps() {
        Wearable.connect("watch-1", "Pixel Watch");
        ConfigActivity activity = start();
        assertEquals(View.VISIBLE, activity.mConnectedContainer.getVisibility());
        assertEquals(View.GONE, activity.mNotConnectedContainer.getVisibility());
        assertEquals("Connected to Pixel Watch", activity.mConnectedToTv.getText().toString());
        // Right after connecting, the screen asks the watch for its device info and its installed
        // apps.
        assertTrue(sentPaths().contains("/request/device_info"));
        assertTrue(sentPaths().contains("/request/watch_packages"));
    }

    @Test
    public void noWatchShowsNotConnectedUntilReconnectFindsOne() {
        ConfigActivity activity = start();
        assertEquals(View.VISIBLE, activity.mNotConnectedContainer.getVisibility());
        assertEquals(View.GONE, activity.mConnectedContainer.getVisibility());
        // With no node connected, nothing is sent.
        assertTrue(Wearable.getSentMessages().isEmpty());

        Wearable.connect("watch-2", "Galaxy Watch");
        // The reconnect button finds the node connected after start and switches to the connected
        // view with the new name.
        activity.findViewById(R.id.reconnectButton).performClick();
        idle();
        assertEquals(View.GONE, activity.mNotConnectedContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.mConnectedContainer.getVisibility());
        assertEquals("Connected to Galaxy Watch", activity.mConnectedToTv.getText().toString());
        assertTrue(sentPaths().contains("/request/device_info"));
    }

    @Test
    public void uninstallSwitchShowsOnlyForWatchSdkAbove23() {
        Wearable.connect("watch-1", "Pixel Watch");
        ConfigActivity activity = start();
        // Until device info arrives, the uninstall switch stays hidden.
        assertEquals(View.GONE, activity.mAppInfoUninstallSwitch.getVisibility());

        Wearable.receive("/device_info", utf8("{\"model\":\"Old Watch\",\"sdk\":23}"));
        idle();
        // An SDK level of 23 keeps it hidden; only a level above 23, such as 28, shows it.
        assertEquals(View.GONE, activity.mAppInfoUninstallSwitch.getVisibility());

        Wearable.receive("/device_info", utf8("{\"model\":\"Pixel Watch\",\"sdk\":28}"));
        idle();
        assertEquals(View.VISIBLE, activity.mAppInfoUninstallSwitch.getVisibility());
    }

    @Test
    public void testButtonsSendTheirRequests() {
        Wearable.connect("watch-1", "Pixel Watch");
        ConfigActivity activity = start();
        // Clearing the recorded messages drops the requests sent while opening, so only the two
        // test requests are counted.
        Wearable.getSentMessages().clear();

        activity.mFullHourTestBtn.performClick();
        idle();
        activity.mLostConnTestBtn.performClick();
        idle();
        List<Wearable.Message> sent = Wearable.getSentMessages();
        assertEquals(2, sent.size());
        assertEquals("/request/hourly_test", sent.get(0).path);
        assertEquals("/request/lost_conn_test", sent.get(1).path);
        // Requests go to the connected node's id.
        assertEquals("watch-1", sent.get(0).nodeId);
    }

    @Test
    public void weatherAnswerShowsTheSnackbar() {
        ConfigActivity activity = start();
        Wearable.receive("/weather/last_update", utf8("{\"time\":1700000000000}"));
        // Idling for a full second instead of only running posted work lets delayed work started
        // by the message run before the snackbar is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The time from the message is stored as a long under KEY_WEATHER_LAST_UPDATE.
        assertEquals(1700000000000L, Prefs.getLong("KEY_WEATHER_LAST_UPDATE", 0));
        assertTrue(containsText(activity.mSnackBarPosition,
                activity.getString(R.string.weather_refresh_succeeded)));
    }

    @Test
    public void settingChangedOnTheWatchIsStoredAndShown() {
        ConfigActivity activity = start();
        assertFalse(activity.mFullHourEnableSwitch.isChecked());

        // One watch message can carry several typed entries; each is stored and applied to its
        // control.
        Wearable.receive("/config", utf8("[{\"key\":\"KEY_CONFIG_FULL_HOUR_ENABLED\",\"type\":\"boolean\",\"value\":true},"
                + "{\"key\":\"KEY_CONFIG_MAP_TYPE\",\"type\":\"int\",\"value\":2}]"));
        idle();
        assertTrue(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", false));
        assertTrue(activity.mFullHourEnableSwitch.isChecked());
        assertEquals(View.VISIBLE, activity.mFullHourSettingsLayout.getVisibility());
        // Map type 2 selects the satellite option.
        assertTrue(activity.mMapSatelliteRb.isChecked());
    }

    @Test
    public void tappingRadioOptionsStoresSendsAndRedrawsTheirPreviews() throws Exception {
        Wearable.connect("watch-1", "Pixel Watch");
        ConfigActivity activity = start();
        // Default previews: hour numbers image 7 and the style 1 marker image.
        assertEquals(R.drawable.ic_dial_h_7, createdFrom(activity.mNumbersImageView));
        assertEquals(R.drawable.ic_dial1_1, createdFrom(activity.mMarkersImageView));

        activity.mNumbersMinuteRb.performClick();
        idle();
        // The minute numbers option stores dial type 0, sends it, and swaps the preview from
        // ic_dial_h_7 to ic_dial_m_7.
        assertEquals(0, Prefs.getInt("KEY_CONFIG_DIAL_TYPE", -1));
        JSONObject entry = lastConfigSent().getJSONObject(0);
        assertEquals("KEY_CONFIG_DIAL_TYPE", entry.getString("key"));
        assertEquals(0, entry.getInt("value"));
        assertEquals(R.drawable.ic_dial_m_7, createdFrom(activity.mNumbersImageView));

        activity.mMarkerStyle3Rb.performClick();
        idle();
        // Marker style 3 is stored and sent as 3, and the preview uses ic_dial3_1, following the
        // style number as ic_dial1_1 does for style 1.
        assertEquals(3, Prefs.getInt("KEY_CONFIG_MARKER_STYLE", -1));
        assertEquals(3, lastConfigSent().getJSONObject(0).getInt("value"));
        assertEquals(R.drawable.ic_dial3_1, createdFrom(activity.mMarkersImageView));
    }

    @Test
    public void timeTickRedrawsThePreviewDateOnlyWhileTheScreenIsShown() {
        ActivityController<ConfigActivity> controller =
                Robolectric.buildActivity(ConfigActivity.class).setup();
        ConfigActivity activity = controller.get();
        List<DateFormatItem> formats = Const.getDateFormatList();
        DateFormatItem last = formats.get(formats.size() - 1);
        String lastText = new SimpleDateFormat(last.getDateFormat(), Locale.ENGLISH)
                .format(new Date()).toUpperCase();
        // The stored format is changed directly in Prefs, so the preview only changes when
        // something reads it again.
        Prefs.putInt("KEY_CONFIG_DATE_FORMAT", last.getId());
        // The current text must differ from the last format's text, or the tick's effect could not
        // be observed.
        assertFalse(lastText.equals(activity.mDayTv.getText().toString()));

        // While the screen is resumed, a time tick redraws the date with the stored format.
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals(lastText, activity.mDayTv.getText().toString());

        // After pause, a tick with another stored format leaves the text unchanged, so ticks are
        // only applied while the screen is in the foreground.
        controller.pause();
        Prefs.putInt("KEY_CONFIG_DATE_FORMAT", formats.get(0).getId());
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals(lastText, activity.mDayTv.getText().toString());
    }

    /**
     * Robolectric's drawable shadow records the resource id a drawable was loaded from, which
     * identifies the preview image shown.
     */
    private static int createdFrom(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Searches the view tree depth first for a TextView whose text matches exactly and which is
     * shown, meaning it and all its ancestors are visible.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
