/*
 * Checks that the spinners on the settings screen list Const's data in array order and that a pick
 * stores the chosen item's id, code or identifier in Prefs. Most tests start the activity, pick a
 * spinner position, then read Prefs and the preview views. Some start a second activity to check
 * that stored values are selected again on opening. The watch tests use the Wearable test helpers
 * to connect a node and deliver /watch_packages messages, which add the watch's apps after the
 * twelve built-in actions.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.CustomTimeZone;
import bribevan.android.watchface.shared.model.DateFormatItem;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.wearable.Wearable;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** The lists the spinners show (Const, adapters, App) and what picking from them stores. */
@RunWith(RobolectricTestRunner.class)
public class ConfigActivityListsTest extends ConfigActivityTestBase {

    /**
     * Two watch apps as a /watch_packages payload; after the twelve actions they land at positions
     * 12 (Music) and 13 (Maps).
     */
    private static final String APPS = "[{\"identifier\": \"com.example.music\", \"name\": \"Music\"},"
            + " {\"identifier\": \"com.example.maps\", \"name\": \"Maps\"}]";

    /**
     * Idling the main looper for 100 ms after setup runs the work the activity posted while
     * opening, so spinner contents and restored selections are in place before a test reads them.
     */
    private static ConfigActivity start() {
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Selects a row as a pick from the drop-down does, then lets the spinner lay out and report it. */
    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void pickingTimeZoneStoresItsIdAndShowsItsAbbreviation() {
        ConfigActivity activity = start();
        // Position 20 of the time zone list is Asia/Kolkata with abbreviation IST and id 20.
        int position = 20;
        CustomTimeZone zone = Const.getTimeZoneList().get(position);

        pick(activity.mTimeZoneSpinner, position);

        // The default of -1 lies outside the range of ids, so a pick that stored nothing fails
        // this check.
        assertEquals(zone.getId(), Prefs.getInt("KEY_CONFIG_TIMEZONE_SELECTED", -1));
        assertEquals(zone.getAbbreviation(), activity.mTimezoneTv.getText().toString());
    }

    @Test
    public void pickingDateFormatStoresItsIdAndRedrawsPreviewDate() {
        ConfigActivity activity = start();
        // The last date format is position 6, pattern "yyyy-MM-dd", id 7.
        int position = Const.getDateFormatList().size() - 1;
        DateFormatItem format = Const.getDateFormatList().get(position);

        pick(activity.mDateFormatSpinner, position);

        assertEquals(format.getId(), Prefs.getInt("KEY_CONFIG_DATE_FORMAT", -1));
        // The expected preview uses an English-locale format of the current time, upper-cased; for
        // a pattern made only of digits the upper-casing changes nothing.
        String expected = new SimpleDateFormat(format.getDateFormat(), Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis())).toUpperCase();
        assertEquals(expected, activity.mDayTv.getText().toString());
    }

    /**
     * Each position is traced through ACTIONS: 6 is WATCH_APP_FLASHLIGHT, 2 is VIEW_MY_TOGGLES, 10
     * is MY_FIT_STEPS and 3 is PHONE_ACTION_DECREASE_VOLUME, and each is stored under its slot's
     * key.
     */
    @Test
    public void pickedItemsAreStoredByIdentifierAndComeBackSelected() {
        ConfigActivity activity = start();
        // Positions away from each slot's default, so a restore that falls back would show.
        pick(activity.mQaShortcutSpinnerL1, 6);
        pick(activity.mRightIndicatorSpinner, 2);
        pick(activity.mRightBottomLbSpinner, 10);
        pick(activity.mShorcutSpinner2, 3);

        assertEquals("WATCH_APP_FLASHLIGHT", Prefs.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_1", null));
        assertEquals("VIEW_MY_TOGGLES", Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT", null));
        assertEquals("MY_FIT_STEPS", Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT", null));
        assertEquals("PHONE_ACTION_DECREASE_VOLUME", Prefs.getString("KEY_CONFIG_SHORTCUT_2", null));

        // A second activity reads the stored action strings back and must select the same
        // positions.
        ConfigActivity again = start();
        assertEquals(6, again.mQaShortcutSpinnerL1.getSelectedItemPosition());
        assertEquals(2, again.mRightIndicatorSpinner.getSelectedItemPosition());
        assertEquals(10, again.mRightBottomLbSpinner.getSelectedItemPosition());
        assertEquals(3, again.mShorcutSpinner2.getSelectedItemPosition());
        // Opening again must not overwrite the stored choice while restoring it.
        assertEquals("WATCH_APP_FLASHLIGHT", Prefs.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_1", null));
    }

    @Test
    public void languageIsStoredByCodeAndComesBackAndTranslationRequestOpensMail() {
        // The owned premium purchase is set before the activity opens, so it is already in place
        // when the screen builds its controls.
        BillingClient.setOwnedForTest("premium", true);
        ConfigActivity activity = start();
        // The translation panel stays hidden until the localization switch is turned on.
        assertEquals(View.GONE, activity.mTranslationLayout.getVisibility());

        activity.mLanguageEnableTranslationSwitch.performClick();
        assertTrue(Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false));
        assertEquals(View.VISIBLE, activity.mTranslationLayout.getVisibility());

        pick(activity.mLanguageSpinner, 1);
        assertEquals("de", Prefs.getString("KEY_CONFIG_SELECTED_LOCALIZATION", null));
        // A fresh activity shows German at position 1 again, read back from the stored "de".
        assertEquals(1, start().mLanguageSpinner.getSelectedItemPosition());

        // The more-info button must start a chooser that wraps an ACTION_SEND intent.
        activity.findViewById(R.id.translationMoreInfoBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }

    @Test
    public void watchAppsExtendQuickActionListAndPickedAppStoresItsPackage() {
        // With a watch connected, the quick action spinner starts with the twelve built-in
        // actions.
        Wearable.connect("node-1", "Test watch");
        ConfigActivity activity = start();
        assertEquals(12, activity.mQaShortcutSpinnerL1.getAdapter().getCount());

        Wearable.receive("/watch_packages", APPS.getBytes(StandardCharsets.UTF_8));
        // Idling lets the received message update the spinner adapter on the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        Spinner spinner = activity.mQaShortcutSpinnerL1;
        // Two apps are appended after the twelve actions, giving 14 rows, with Maps at 13.
        assertEquals(14, spinner.getAdapter().getCount());
        assertEquals("com.example.maps", ((AssetItem) spinner.getAdapter().getItem(13)).identifier);
        // The row's spinnerRowText shows the app name, not its package identifier.
        TextView row = spinner.getAdapter().getView(13, null, spinner).findViewById(R.id.spinnerRowText);
        assertEquals("Maps", row.getText().toString());

        pick(spinner, 13);

        // Picking a watch app stores its package identifier under the slot key, where a built-in
        // action stores its tap action.
        assertEquals("com.example.maps", Prefs.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_1", null));
    }

    @Test
    public void badWatchPackagesMessageChangesNothing() {
        // One valid message first sets up 14 rows, so any change made by the bad messages that
        // follow would show up in the count.
        Wearable.connect("node-1", "Test watch");
        ConfigActivity activity = start();
        Wearable.receive("/watch_packages", APPS.getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();

        // The second entry has no identifier: the whole message is dropped, not its first half.
        Wearable.receive("/watch_packages", "[{\"identifier\": \"com.example.mail\", \"name\": \"Mail\"}, {\"name\": \"Bad\"}]"
                .getBytes(StandardCharsets.UTF_8));
        // A payload that is not JSON at all must be ignored as well.
        Wearable.receive("/watch_packages", "not json".getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(14, activity.mQaShortcutSpinnerL1.getAdapter().getCount());
        // A fresh activity still lists 14 rows with Music at 12, so the apps from the valid
        // message remain after the activity is opened again.
        ConfigActivity again = start();
        assertEquals(14, again.mQaShortcutSpinnerL1.getAdapter().getCount());
        assertEquals("com.example.music", ((AssetItem) again.mQaShortcutSpinnerL1.getAdapter().getItem(12)).identifier);
    }
}
