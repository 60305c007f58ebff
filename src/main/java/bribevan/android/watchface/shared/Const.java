/*
 * Builds option lists from fixed arrays and returns fixed default values. Each list method creates
 * new model objects on every call, so each caller gets its own list in array order. Time zones and
 * date formats get numeric ids from their array position. Actions get their tap action string and
 * a drawable found by name, and languages get a code and a display name. The spinners of the
 * settings screen show these lists in the same order, so a spinner position matches an array
 * position.
 */
package bribevan.android.watchface.shared;

import android.content.Context;

import bribevan.android.watchface.shared.model.CustomTimeZone;
import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Fixed lists and defaults shared by the settings screen and the watch. */
public final class Const {

    /**
     * Default values for boolean switches, used as the starting value when nothing is stored.
     */
    public static final boolean DEFAULT_CLASSIC_SMOOTH_SECOND = false;
    public static final boolean DEFAULT_ENABLE_TOUCH_FEEDBACK = true;
    public static final boolean DEFAULT_UNIT_IN_CELSIUS = true;
    public static final boolean DEFAULT_SPEED_UNIT_IN_METRIC = true;

    /** Tap action and label of each default action, in list order. */
    private static final String[][] ACTIONS = {
            {"WATCH_ACTION_WATCH_FACE_SETTINGS", "Watch face settings"},
            {"WATCH_APP_MY_PHONE_DIALER", "Phone dialer"},
            {"VIEW_MY_TOGGLES", "Toggles"},
            {"PHONE_ACTION_DECREASE_VOLUME", "Volume down"},
            {"PHONE_ACTION_INCREASE_VOLUME", "Volume up"},
            {"VIEW_MY_DEVICE_USAGE", "Device usage"},
            {"WATCH_APP_FLASHLIGHT", "Flashlight"},
            {"WATCH_ACTION_SETTINGS", "Watch settings"},
            {"VIEW_MY_DAY_WEEK_STATS", "Day and week stats"},
            {"MY_BATTERY_1", "Battery"},
            {"MY_FIT_STEPS", "Steps"},
            {"VIEW_MY_WEATHER", "Weather"},
    };

    /** Zone id and abbreviation; the position in this array is the stored id, so only append. */
    private static final String[][] TIME_ZONES = {
            {"Pacific/Midway", "SST"},
            {"Pacific/Honolulu", "HST"},
            {"America/Anchorage", "AKST"},
            {"America/Los_Angeles", "PST"},
            {"America/Denver", "MST"},
            {"America/Phoenix", "MST"},
            {"America/Chicago", "CST"},
            {"America/Mexico_City", "CST"},
            {"America/New_York", "EST"},
            {"America/Bogota", "COT"},
            {"America/Halifax", "AST"},
            {"America/St_Johns", "NST"},
            {"America/Sao_Paulo", "BRT"},
            {"America/Argentina/Buenos_Aires", "ART"},
            {"Atlantic/Azores", "AZOT"},
            {"Europe/London", "GMT"},
            {"Europe/Paris", "CET"},
            {"Europe/Athens", "EET"},
            {"Europe/Moscow", "MSK"},
            {"Asia/Dubai", "GST"},
            {"Asia/Kolkata", "IST"},
            {"Asia/Shanghai", "CST"},
            {"Asia/Tokyo", "JST"},
            {"Australia/Sydney", "AEST"},
            {"Pacific/Auckland", "NZST"},
    };

    /** SimpleDateFormat patterns; the stored id is the position plus one, so only append. */
    private static final String[] DATE_FORMATS = {
            "EEE d MMM",
            "EEE d",
            "d MMM",
            "MMM d",
            "dd.MM.",
            "MM/dd",
            "yyyy-MM-dd",
    };

    /**
     * Language code and display name, in the order the language spinner shows them; position 1 is
     * "de", which is what a pick at that position stores.
     */
    private static final String[][] LANGUAGES = {
            {"en", "English"},
            {"de", "German"},
            {"es", "Spanish"},
            {"fr", "French"},
            {"it", "Italian"},
            {"pt", "Portuguese"},
            {"pl", "Polish"},
            {"cs", "Czech"},
            {"ru", "Russian"},
    };

    /**
     * The private constructor stops anyone creating an instance; the class only has static
     * members.
     */
    private Const() {
    }

    /** The icon of each action is the drawable named prefix + its tap action in lower case. */
    public static List<LauncherItem> getDefaultActionList(String prefix, Context context) {
        // Each action becomes a LauncherItem in ACTIONS order, so a spinner built from this list
        // has twelve rows and position 6 is WATCH_APP_FLASHLIGHT.
        List<LauncherItem> list = new ArrayList<>();
        for (String[] action : ACTIONS) {
            // Lower-casing with Locale.ROOT keeps the resource name the same on every device
            // locale; with prefix "ic_", MY_BATTERY_1 looks up the drawable "ic_my_battery_1", and
            // getIdentifier gives 0 when no drawable of that name exists.
            int iconResId = context.getResources().getIdentifier(
                    prefix + action[0].toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            list.add(new LauncherItem(action[0], action[1], iconResId));
        }
        return list;
    }

    public static List<CustomTimeZone> getTimeZoneList() {
        List<CustomTimeZone> list = new ArrayList<>();
        // The loop index is used as the id, so Asia/Kolkata at position 20 gets id 20.
        for (int i = 0; i < TIME_ZONES.length; i++) {
            list.add(new CustomTimeZone(i, TIME_ZONES[i][0], TIME_ZONES[i][1]));
        }
        return list;
    }

    public static List<DateFormatItem> getDateFormatList() {
        List<DateFormatItem> list = new ArrayList<>();
        // The id is the index plus one, so "EEE d MMM" gets id 1 and "yyyy-MM-dd", the seventh
        // pattern, gets id 7.
        for (int i = 0; i < DATE_FORMATS.length; i++) {
            list.add(new DateFormatItem(i + 1, DATE_FORMATS[i]));
        }
        return list;
    }

    public static List<LocaleItem> getAvailableLanguagesForApp(int appId) {
        List<LocaleItem> list = new ArrayList<>();
        // Builds a LocaleItem from each LANGUAGES entry, keeping the array order.
        for (String[] language : LANGUAGES) {
            list.add(new LocaleItem(language[0], language[1]));
        }
        return list;
    }

    /**
     * Joins the display names of getAvailableLanguagesForApp, in order, with ", ", giving
     * "English, German, Spanish" and so on up to "Russian".
     */
    public static String getSupportedLanguages(int appId) {
        List<String> names = new ArrayList<>();
        for (LocaleItem item : getAvailableLanguagesForApp(appId)) {
            names.add(item.getName());
        }
        return String.join(", ", names);
    }

    /**
     * Each default getter returns a fixed number, whatever contextId is passed.
     */
    public static int getDefaultDialType(int contextId) {
        return 1;
    }

    public static int getDefaultHandOuterColor(int contextId) {
        return 3;
    }

    public static int getDefaultMarkerColor(int contextId) {
        return 2;
    }

    public static int getDefaultHandInnerColor(int contextId) {
        return 3;
    }
}
