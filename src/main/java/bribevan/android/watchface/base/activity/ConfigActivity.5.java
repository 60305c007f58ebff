package bribevan.android.watchface.base.activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.CustomTimeZone;
import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.LocaleItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuration screen. Each handleX(button or position) method stores a choice, and each setX /
 * handleXSelected method restores the controls from Prefs. Both sides of a pair must use the same
 * key and default.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, App.DeviceInfoReceivedListener {

    @BindView(R.id.leftSmallIv)
    ImageView mShortcut1ImageView;

    @BindView(R.id.rightSmallIv)
    ImageView mShortcut2ImageView;

    @BindView(R.id.numbersFake)
    ImageView mNumbersImageView;

    @BindView(R.id.secondHandView)
    View mSecondHandView;

    @BindView(R.id.handIv)
    ImageView mHandIv;

    @BindView(R.id.timezoneLabelEdt)
    EditText mTimezoneLabelEdt;

    @BindView(R.id.timezoneTv)
    TextView mTimezoneTv;

    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;

    @BindView(R.id.timezoneSpinner)
    Spinner mTimeZoneSpinner;

    @BindView(R.id.shorcutSpinner1)
    Spinner mShorcutSpinner1;

    @BindView(R.id.shorcutSpinner2)
    Spinner mShorcutSpinner2;

    @BindView(R.id.dateFormatSpinner)
    Spinner mDateFormatSpinner;

    @BindView(R.id.qaSpinner1)
    Spinner mQaShortcutSpinner1;

    @BindView(R.id.qaSpinner2)
    Spinner mQaShortcutSpinner2;

    @BindView(R.id.qaSpinner3)
    Spinner mQaShortcutSpinner3;

    @BindView(R.id.qaSpinner4)
    Spinner mQaShortcutSpinner4;

    @BindView(R.id.qaSpinner5)
    Spinner mQaShortcutSpinnerL1;

    @BindView(R.id.qaSpinner6)
    Spinner mQaShortcutSpinnerL2;

    @BindView(R.id.qaSpinner7)
    Spinner mQaShortcutSpinnerL3;

    @BindView(R.id.qaSpinner8)
    Spinner mQaShortcutSpinnerL4;

    @BindView(R.id.qaSpinner9)
    Spinner mQaShortcutSpinnerR1;

    @BindView(R.id.qaSpinner10)
    Spinner mQaShortcutSpinnerR2;

    @BindView(R.id.qaSpinner11)
    Spinner mQaShortcutSpinnerR3;

    @BindView(R.id.qaSpinner12)
    Spinner mQaShortcutSpinnerR4;

    @BindView(R.id.numbersHourRb)
    RadioButton mNumbersHourRb;

    @BindView(R.id.numbersMinuteRb)
    RadioButton mNumbersMinuteRb;

    @BindView(R.id.numbersPureRb)
    RadioButton mNumbersPureRb;

    @BindView(R.id.secondsAccentRb)
    RadioButton mSecondsAccentRb;

    @BindView(R.id.handOuterDKGrayRb)
    RadioButton mHandOuterDKGrayRb;

    @BindView(R.id.handOuterLTGrayRb)
    RadioButton mHandOuterLTGrayRb;

    @BindView(R.id.handOuterWhiteRb)
    RadioButton mHandOuterWhiteRb;

    @BindView(R.id.weatherIntervalAlert)
    TextView mWeatherIntervalAlertTv;

    @BindView(R.id.screenTimeAlert)
    TextView mScreenTimeAlertTv;

    @BindView(R.id.secondsWhiteRb)
    RadioButton mSecondsWhiteRb;

    private List<Integer> mAccentColors = new ArrayList<>();
    // -258561174 marks "no value"
    private int mSelected = -258561174;

    /**
     * key 1..4 picks the slot; mode 1 picks the plain QA keys and spinners, 2 the LEFT ones and 3
     * the RIGHT ones. Any other key or mode leaves keyString null, so nothing is read and no
     * spinner changes.
     */
    private void setQaShortcutSpinnerSelected(int key, int mode) {
        List<AssetItem> actions = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));
        String selected = null;

        String keyString = null;

        switch (key) {
            case 1:
                switch (mode) {
                    case 1:
                        keyString = "KEY_CONFIG_QA_SHORTCUT_1";
                        break;
                    case 2:
                        keyString = "KEY_CONFIG_QA_LEFT_SHORTCUT_1";
                        break;
                    case 3:
                        keyString = "KEY_CONFIG_QA_RIGHT_SHORTCUT_1";
                        break;
                }

                if (!TextUtils.isEmpty(keyString))
                    selected = Prefs.getString(keyString, "PHONE_ACTION_DECREASE_VOLUME");
                break;
            case 2:
                switch (mode) {
                    case 1:
                        keyString = "KEY_CONFIG_QA_SHORTCUT_2";
                        break;
                    case 2:
                        keyString = "KEY_CONFIG_QA_LEFT_SHORTCUT_2";
                        break;
                    case 3:
                        keyString = "KEY_CONFIG_QA_RIGHT_SHORTCUT_2";
                        break;
                }

                if (!TextUtils.isEmpty(keyString))
                    selected = Prefs.getString(keyString, "PHONE_ACTION_INCREASE_VOLUME");
                break;
            case 3:
                switch (mode) {
                    case 1:
                        keyString = "KEY_CONFIG_QA_SHORTCUT_3";
                        break;
                    case 2:
                        keyString = "KEY_CONFIG_QA_LEFT_SHORTCUT_3";
                        break;
                    case 3:
                        keyString = "KEY_CONFIG_QA_RIGHT_SHORTCUT_3";
                        break;
                }

                if (!TextUtils.isEmpty(keyString))
                    selected = Prefs.getString(keyString, "VIEW_MY_DEVICE_USAGE");
                break;
            case 4:
                switch (mode) {
                    case 1:
                        keyString = "KEY_CONFIG_QA_SHORTCUT_4";
                        break;
                    case 2:
                        keyString = "KEY_CONFIG_QA_LEFT_SHORTCUT_4";
                        break;
                    case 3:
                        keyString = "KEY_CONFIG_QA_RIGHT_SHORTCUT_4";
                        break;
                }

                if (!TextUtils.isEmpty(keyString))
                    selected = Prefs.getString(keyString, "WATCH_APP_FLASHLIGHT");
                break;
        }

        if (actions != null && actions.size() > 0 && !TextUtils.isEmpty(selected)) {
            AssetItem action = null;

            // The spinner is set to this index in the actions list, so the spinner's adapter must
            // hold the same items in the same order. The first case-insensitive identifier match
            // wins.
            int selectedPosition = -1;
            for (int i = 0; i < actions.size(); i++) {
                AssetItem a = actions.get(i);
                if (a != null && !TextUtils.isEmpty(a.identifier) && a.identifier.equalsIgnoreCase(selected)) {
                    action = a;
                    selectedPosition = i;
                    break;
                }
            }

            if (action != null) {
                Spinner selectedSlot = null;

                switch (key) {
                    case 1:
                        switch (mode) {
                            case 1:
                                selectedSlot = mQaShortcutSpinner1;
                                break;
                            case 2:
                                selectedSlot = mQaShortcutSpinnerL1;
                                break;
                            case 3:
                                selectedSlot = mQaShortcutSpinnerR1;
                                break;
                        }

                        if (selectedSlot != null) {
                            selectedSlot.setSelection(selectedPosition);
                        }
                        break;
                    case 2:
                        switch (mode) {
                            case 1:
                                selectedSlot = mQaShortcutSpinner2;
                                break;
                            case 2:
                                selectedSlot = mQaShortcutSpinnerL2;
                                break;
                            case 3:
                                selectedSlot = mQaShortcutSpinnerR2;
                                break;
                        }

                        if (selectedSlot != null) {
                            selectedSlot.setSelection(selectedPosition);
                        }
                        break;
                    case 3:
                        switch (mode) {
                            case 1:
                                selectedSlot = mQaShortcutSpinner3;
                                break;
                            case 2:
                                selectedSlot = mQaShortcutSpinnerL3;
                                break;
                            case 3:
                                selectedSlot = mQaShortcutSpinnerR3;
                                break;
                        }

                        if (selectedSlot != null) {
                            selectedSlot.setSelection(selectedPosition);
                        }
                        break;
                    case 4:
                        switch (mode) {
                            case 1:
                                selectedSlot = mQaShortcutSpinner4;
                                break;
                            case 2:
                                selectedSlot = mQaShortcutSpinnerL4;
                                break;
                            case 3:
                                selectedSlot = mQaShortcutSpinnerR4;
                                break;
                        }

                        if (selectedSlot != null) {
                            selectedSlot.setSelection(selectedPosition);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns null when the stored id, default 1, matches no entry in the list.
     */
    private String getDateFormatSelected() {
        List<DateFormatItem> formats = Const.getDateFormatList();
        // The default id must match the one used in setDateFormatSpinnerSelected.
        int selectedId = Prefs.getInt("KEY_CONFIG_DATE_FORMAT", 1);

        for (int i = 0; i < formats.size(); i++) {
            DateFormatItem item = formats.get(i);
            if (item != null && item.getId() == selectedId) {
                return item.getDateFormat();
            }
        }

        return null;
    }

    private void handleLanguageSelected(int position) {
        List<LocaleItem> languages = Const.getAvailableLanguagesForApp(1);

        if (languages == null || languages.size() <= 0)
            return;

        // A position past the end of the list is ignored and nothing is stored.
        if (languages.size() <= position) {
            return;
        }

        LocaleItem selectedItem = languages.get(position);
        if (selectedItem == null) {
            return;
        }

        updateConfigData("KEY_CONFIG_SELECTED_LOCALIZATION", selectedItem.getId());
    }

    private void setLanguageSelected() {
        List<LocaleItem> languages = Const.getAvailableLanguagesForApp(1);
        // "en" is used when nothing is stored. With no match, the spinner keeps its current
        // selection.
        String selectedLocale = Prefs.getString("KEY_CONFIG_SELECTED_LOCALIZATION", "en");

        int selectedPosition = -1;
        for (int i = 0; i < languages.size(); i++) {
            LocaleItem item = languages.get(i);
            if (item != null && item.getId().equalsIgnoreCase(selectedLocale)) {
                selectedPosition = i;
                break;
            }
        }

        if (selectedPosition != -1) {
            mLanguageSpinner.setSelection(selectedPosition);
        }
    }

    private void handleDateFormatSelected(int position) {
        List<DateFormatItem> formats = Const.getDateFormatList();

        if (formats == null || formats.size() <= 0)
            return;

        if (formats.size() <= position) {
            return;
        }

        DateFormatItem selectedItem = formats.get(position);
        if (selectedItem == null) {
            return;
        }

        updateConfigData("KEY_CONFIG_DATE_FORMAT", selectedItem.getId());

        // Refreshes the preview after the new format id is stored.
        setTimeAndDate();
    }

    private void setDateFormatSpinnerSelected() {
        List<DateFormatItem> formats = Const.getDateFormatList();
        int selectedId = Prefs.getInt("KEY_CONFIG_DATE_FORMAT", 1);

        int selectedPosition = -1;
        for (int i = 0; i < formats.size(); i++) {
            DateFormatItem item = formats.get(i);
            if (item != null && item.getId() == selectedId) {
                selectedPosition = i;
                break;
            }
        }

        if (selectedPosition != -1) {
            mDateFormatSpinner.setSelection(selectedPosition);
        }
    }

    private void handleTimeZoneSelected(int position) {
        List<CustomTimeZone> tzList = Const.getTimeZoneList();

        if (tzList == null || tzList.size() <= 0)
            return;

        if (tzList.size() <= position) {
            return;
        }

        CustomTimeZone selectedItem = tzList.get(position);
        if (selectedItem == null) {
            return;
        }

        updateConfigData("KEY_CONFIG_TIMEZONE_SELECTED", selectedItem.getId());
        try {
            // Blocks the calling thread for 200 ms between storing the zone id and storing its
            // abbreviation. An interrupt is only printed, and the second write still runs.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The zone's abbreviation becomes the automatic label. It is shown only while
        // KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL is false.
        updateConfigData("KEY_CONFIG_TIMEZONE_LABEL_VALUE", selectedItem.getAbbreviation());

        // set time zone label
        // and set label button text
        handleTimeZoneLabelText(false, null);
    }

    private void setTimezoneSpinnerSelected() {
        List<CustomTimeZone> tzList = Const.getTimeZoneList();
        // With no match for the stored or default id, the spinner keeps its current selection.
        int selectedId = Prefs.getInt("KEY_CONFIG_TIMEZONE_SELECTED", 15);

        int selectedPosition = -1;
        for (int i = 0; i < tzList.size(); i++) {
            CustomTimeZone item = tzList.get(i);
            if (item != null && item.getId() == selectedId) {
                selectedPosition = i;
                break;
            }
        }

        if (selectedPosition != -1) {
            mTimeZoneSpinner.setSelection(selectedPosition);
        }
    }

    /**
     * When editing, the given text is stored under the custom key and shown as given. Otherwise
     * the flag picks the custom or automatic key, with "GMT" when nothing is stored, and the edit
     * field is filled only in custom mode.
     */
    private void handleTimeZoneLabelText(boolean isEditing, String customLabelText) {
        String key = "KEY_CONFIG_TIMEZONE_CUSTOM_LABEL_VALUE";

        if (isEditing) {
            updateConfigData(key, customLabelText);
        } else {
            boolean isEditingCustomLabel = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", false);
            if (!isEditingCustomLabel) {
                key = "KEY_CONFIG_TIMEZONE_LABEL_VALUE";
            }

            customLabelText = Prefs.getString(key, "GMT");
            if (isEditingCustomLabel) {
                mTimezoneLabelEdt.setText(customLabelText);
            }
        }

        mTimezoneTv.setText(customLabelText);
    }

    private void handleShortcutSelected(int shortcutFor, int position) {
        // Uses the same list and prefix as setShortcutSpinnerSelected, so positions line up
        // between storing and restoring.
        List<LauncherItem> shortcuts = Const.getDefaultActionList("ic_w_", getApplicationContext());
        if (shortcuts == null || shortcuts.size() <= 0)
            return;

        if (shortcuts.size() <= position) {
            return;
        }

        float iconSizePx = convertDpToPixel(10.0F);

        LauncherItem element = shortcuts.get(position);
        if (element == null)
            return;

        // shortcutFor is 1 or 2. Other values pass the checks but change nothing.
        switch (shortcutFor) {
            case 1:
                mShortcut1ImageView.setImageBitmap(element.getBitmap(iconSizePx, false, getApplicationContext()));
                // Stores the tap action string, not the position. Restoring looks it up again by
                // case-insensitive match.
                updateConfigData("KEY_CONFIG_SHORTCUT_1", element.getTapAction());
                break;
            case 2:
                mShortcut2ImageView.setImageBitmap(element.getBitmap(iconSizePx, false, getApplicationContext()));
                updateConfigData("KEY_CONFIG_SHORTCUT_2", element.getTapAction());
                break;
        }
    }

    private void setShortcutSpinnerSelected(int shortcutFor) {
        List<LauncherItem> shortcuts = Const.getDefaultActionList("ic_w_", getApplicationContext());
        float iconSizePx = convertDpToPixel(10.0F);

        String selectedAction = null;
        switch (shortcutFor) {
            case 1:
                // Defaults differ per slot and apply when nothing is stored.
                selectedAction = Prefs.getString("KEY_CONFIG_SHORTCUT_1", "WATCH_ACTION_SETTINGS");
                break;
            case 2:
                selectedAction = Prefs.getString("KEY_CONFIG_SHORTCUT_2", "VIEW_MY_DAY_WEEK_STATS");
                break;
        }

        if (shortcuts == null || shortcuts.size() <= 0 || TextUtils.isEmpty(selectedAction))
            return;

        LauncherItem element = null;
        int selectedPosition = -1;
        for (int i = 0; i < shortcuts.size(); i++) {
            LauncherItem item = shortcuts.get(i);
            if (item != null && !TextUtils.isEmpty(item.getTapAction()) && item.getTapAction().equalsIgnoreCase(selectedAction)) {
                element = item;
                selectedPosition = i;
                break;
            }
        }

        // With no matching tap action, both the preview icon and the spinner are left unchanged.
        if (element == null)
            return;

        switch (shortcutFor) {
            case 1:
                mShortcut1ImageView.setImageBitmap(element.getBitmap(iconSizePx, false, getApplicationContext()));
                mShorcutSpinner1.setSelection(selectedPosition);
                break;
            case 2:
                mShortcut2ImageView.setImageBitmap(element.getBitmap(iconSizePx, false, getApplicationContext()));
                mShorcutSpinner2.setSelection(selectedPosition);
                break;
        }
    }

    private void handleAlertWeatherInterval(long selectedValue) {
        // The value is in milliseconds and integer division truncates. For example, 14,399,999 ms
        // gives 3 h and shows the alert, while 14,400,000 ms gives 4 h and hides it.
        long selectedValueHours = selectedValue / 3600000L;
        if (selectedValueHours < 4L) {
            mWeatherIntervalAlertTv.setVisibility(View.VISIBLE);
        } else {
            mWeatherIntervalAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    private void handleAlertScreenTime(long selectedValue) {
        // Milliseconds are truncated to whole seconds. For example, 7,999 ms gives 7 and hides the
        // alert, while 8,000 ms gives 8 and shows it.
        long selectedValueSeconds = selectedValue / 1000L;
        if (selectedValueSeconds > 7L) {
            mScreenTimeAlertTv.setVisibility(View.VISIBLE);
        } else {
            mScreenTimeAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    private void handleNumbersType(CompoundButton button) {
        // -1 means the button is none of the three, so nothing is stored. The preview image is
        // still refreshed.
        int value = -1;

        if (button == mNumbersHourRb) {
            value = 1;
        } else if (button == mNumbersMinuteRb) {
            value = 0;
        } else if (button == mNumbersPureRb) {
            value = 2;
        }

        if (value >= 0) {
            updateConfigData("KEY_CONFIG_DIAL_TYPE", value);
        }

        int imgId = getNumbersImageId();
        // Resource ids are positive, so 0 or less hides the preview instead of loading a drawable.
        if (imgId > 0) {
            mNumbersImageView.setVisibility(View.VISIBLE);
            mNumbersImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), imgId));
        } else {
            mNumbersImageView.setVisibility(View.GONE);
        }
    }

    private void handleNumbersTypeSelected() {
        // The default depends on getContextId(). A stored value other than 0, 1 or 2 checks no
        // button.
        int dialType = Prefs.getInt("KEY_CONFIG_DIAL_TYPE", Const.getDefaultDialType(getContextId()));
        if (dialType == 1) {
            mNumbersHourRb.setChecked(true);

        } else if (dialType == 0) {
            mNumbersMinuteRb.setChecked(true);

        } else if (dialType == 2) {
            mNumbersPureRb.setChecked(true);

        }

        int imgId = getNumbersImageId();
        if (imgId > 0) {
            mNumbersImageView.setVisibility(View.VISIBLE);
            mNumbersImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), imgId));
        } else {
            mNumbersImageView.setVisibility(View.GONE);
        }
    }

    private void handleSecondsColor(CompoundButton button) {
        int value = -1;
        // Stays at the sentinel, and the second-hand view keeps its background, when the accent
        // index is unset or out of range.
        int color = -258561174;

        if (button == mSecondsAccentRb) {
            value = 2;
            color = mAccentColors != null
                    && mSelected != -258561174
                    && mSelected < mAccentColors.size()
                    ? mAccentColors.get(mSelected) : -258561174;

        } else if (button == mSecondsWhiteRb) {
            value = 1;
            // Stored value 1 means white and 2 means accent. handleSecondsColorSelected reads
            // these same numbers back, with 2 as the default.
            color = Color.WHITE;

        }

        if (value >= 0) {
            updateConfigData("KEY_CONFIG_SECONDS_COLOR", value);
        }

        if (color != -258561174 && mSecondHandView != null) {
            mSecondHandView.setBackgroundColor(color);
        }
    }

    private void handleSecondsColorSelected() {
        // Default 2 selects the accent button.
        int selected = Prefs.getInt("KEY_CONFIG_SECONDS_COLOR", 2);

        int color = -258561174;

        if (selected == 2) {
            mSecondsAccentRb.setChecked(true);
            color = mAccentColors != null
                    && mSelected != -258561174 && mSelected < mAccentColors.size()
                    ? mAccentColors.get(mSelected) : -258561174;

        } else if (selected == 1) {
            mSecondsWhiteRb.setChecked(true);
            color = Color.WHITE;

        }

        if (color != -258561174 && mSecondHandView != null) {
            mSecondHandView.setBackgroundColor(color);
        }
    }

    private void handleHandsOuterColor(CompoundButton button) {
        // Stored values 1..3 map to dark gray, light gray and white. handleHandOuterColorSelected
        // must use the same mapping.
        int value = -1;
        int resId = -258561174;

        if (button == mHandOuterDKGrayRb) {
            value = 1;
            resId = R.drawable.ic_hand_bg_dkgray;

        } else if (button == mHandOuterLTGrayRb) {
            value = 2;
            resId = R.drawable.ic_hand_bg_ltgray;

        } else if (button == mHandOuterWhiteRb) {
            value = 3;
            resId = R.drawable.ic_hand_bg_white;

        }

        if (value >= 0) {
            updateConfigData("KEY_CONFIG_HAND_OUTER_COLOR", value);
        }

        if (resId > 0) {
            mHandIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        }

        // Runs after the new drawable is set, on every call, even when the button matched none of
        // the three.
        handleShowWatchHandSelected();
    }

    private void handleHandOuterColorSelected() {
        // The default depends on getContextId(). A stored value outside 1..3 leaves resId at the
        // sentinel, so the hand image is not changed.
        int selected = Prefs.getInt("KEY_CONFIG_HAND_OUTER_COLOR", Const.getDefaultHandOuterColor(getContextId()));

        int resId = -258561174;

        if (selected == 1) {
            mHandOuterDKGrayRb.setChecked(true);
            resId = R.drawable.ic_hand_bg_dkgray;

        } else if (selected == 2) {
            mHandOuterLTGrayRb.setChecked(true);
            resId = R.drawable.ic_hand_bg_ltgray;

        } else if (selected == 3) {
            mHandOuterWhiteRb.setChecked(true);
            resId = R.drawable.ic_hand_bg_white;

        }

        if (resId > 0) {
            mHandIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        }

        handleShowWatchHandSelected();
    }

}
