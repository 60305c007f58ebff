package bribevan.android.watchface.base.activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.adapter.QuickActionAdapter;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DeviceItem;
import java.util.List;

public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, App.DeviceInfoReceivedListener {
    @BindView(R.id.appInfoUninstallSwitch)
    Switch mAppInfoUninstallSwitch;

    @BindView(R.id.enableFullHourSwitch)
    Switch mFullHourEnableSwitch;

    @BindView(R.id.fullHourVibrationSwitch)
    Switch mFullHourVibrationSwitch;

    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;

    @BindView(R.id.fullHourSoundSwitch)
    Switch mFullHourSoundSwitch;

    @BindView(R.id.lostConnVibrationSwitch)
    Switch mLostConnVibrationSwitch;

    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;

    @BindView(R.id.showAutoLockIconSwitch)
    Switch mShowAutoLockIconSwitch;

    @BindView(R.id.showMenuIconAmbientSwitch)
    Switch mShowMenuIconAmbientSwitch;

    @BindView(R.id.showLeftSideQaIconAmbientSwitch)
    Switch mShowLeftSideQaIconAmbientSwitch;

    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;

    @BindView(R.id.enableTopShortcutSwitch)
    Switch mEnableTopShortcutSwitch;

    @BindView(R.id.lostConnVibrationNmSwitch)
    Switch mLostConnVibrationNmSwitch;

    @BindView(R.id.lostConnWithNotificationSwitch)
    Switch mLostConnWithNotificationSwitch;

    @BindView(R.id.enableHandsShadowSwitch)
    Switch mEnableHandsShadowSwitch;

    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;

    @BindView(R.id.languageSupportedTv)
    TextView mLanguageSupportedTv;

    @BindView(R.id.showDigitalTimeSwitch)
    Switch mShowDigitalTimeSwitch;

    @BindView(R.id.showDigitalDateSwitch)
    Switch mShowDigitalDateSwitch;

    @BindView(R.id.showDigitalDateAmbientSwitch)
    Switch mShowDigitalDateAmbientSwitch;

    @BindView(R.id.showDigitalTimeAmbientSwitch)
    Switch mShowDigitalTimeAmbientSwitch;

    @BindView(R.id.shortcutSizeSpinner)
    Spinner mShortcutSizeSpinner;

    @BindView(R.id.indicatorSizeSpinner)
    Spinner mIndicatorSizeSpinner;

    @BindView(R.id.renderNoDataSwitch)
    Switch mRenderNoDataSwitch;

    @BindView(R.id.screenTimeSpinner)
    Spinner mScreenTimeSpinner;

    @BindView(R.id.showMarkerSwitch)
    Switch mShowMarkerSwitch;

    @BindView(R.id.showGrayScaleColorBgSwitch)
    Switch mShowGrayScaleColorBgSwitch;

    @BindView(R.id.showLeftIndicatorAmbientSwitch)
    Switch mShowLeftIndicatorAmbientSwitch;

    @BindView(R.id.showLeftIndicatorSwitch)
    Switch mShowLeftIndicatorSwitch;

    @BindView(R.id.showMidIndicatorAmbientSwitch)
    Switch mShowMidIndicatorAmbientSwitch;

    @BindView(R.id.showMidIndicatorSwitch)
    Switch mShowMidIndicatorSwitch;

    @BindView(R.id.showRightIndicatorAmbientSwitch)
    Switch mShowRightIndicatorAmbientSwitch;

    @BindView(R.id.showRightIndicatorSwitch)
    Switch mShowRightIndicatorSwitch;

    @BindView(R.id.mapRoadRb)
    RadioButton mMapRoadRb;

    @BindView(R.id.mapSatelliteRb)
    RadioButton mMapSatelliteRb;

    @BindView(R.id.mapHybridRb)
    RadioButton mMapHybridRb;

    @BindView(R.id.blinkFastRb)
    RadioButton mBlinkFastRb;

    @BindView(R.id.blinkNormalRb)
    RadioButton mBlinkNormalRb;

    @BindView(R.id.blinkSlowRb)
    RadioButton mBlinkSlowRb;

    @BindView(R.id.launcherType32Rb)
    RadioButton mLauncherType32Rb;

    @BindView(R.id.launcherType22Rb)
    RadioButton mLauncherType22Rb;

    @BindView(R.id.intervalSpinner)
    Spinner mIntervalSpinner;

    @BindView(R.id.fahrenheitRadioButton)
    RadioButton mFahrenheitRb;

    @BindView(R.id.celsiusRadioButton)
    RadioButton mCelsiusRb;

    @BindView(R.id.imperialRadioButton)
    RadioButton mImperialRb;

    @BindView(R.id.metricRadioButton)
    RadioButton mMetricRb;
    private QuickActionAdapter mIndicatorSpinnerAdapter;

    /**
     * Restores every control from Prefs. Each visibility or dependent handler runs after the
     * switches it reads have been set, because it reads their checked state rather than the prefs.
     */
    @Override
    protected void onSetDataFromPrefs(){
        super.onSetDataFromPrefs();

        // If the stored accent index has no matching view, the first theme icon is selected
        // instead, so one tile is always marked.
        View v = getAccentViewByIndex(getSelectedAccentColorIndex());
        if (v != null) {
            handleSelected(v, false);
        } else {
            handleSelected(mTheme1Icon, false);
        }

        // The full-hour feature defaults to off, while its vibration and sound sub-options default
        // to on.
        mFullHourEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", false));
        mFullHourVibrationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", true));
        mFullHourSoundSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", true));

        mSoundDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", true));
        mSoundNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", true));
        mSoundChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", true));

        mVibrationDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", true));
        mVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", true));
        mVibrationChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", true));
        // Runs after all full-hour sound and vibration switches are set, since it depends on their
        // state.
        handleSoundVibrationBlockVisibility();

        mLostConnVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", true));
        mLostConnVibrationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", true));
        mLostConnEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_ENABLED", false));
        mLostConnWithNotificationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", true));
        // Runs after the four lost-connection switches are set.
        handleLostConnBlockVisibility();

        mEnableAutoLockSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ENABLED", false));
        mShowAutoLockIconSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", true));
        handleAutoLockView();

        mShowMenuIconAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", true));
        mShowLeftSideQaIconAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED", false));
        mShowRightSideQaIconAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED", false));

        mEnableQaMiddleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_QA_MIDDLE_ENABLED", true));
        handleMiddleQaVisibility();

        mEnableTopShortcutSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_TOP_SHORTCUTS", true));
        handleTopShortcutsVisibility();

        mSmoothSecondSwitch.setChecked(Prefs.getBoolean("CONFIG_SMOOTH_SECOND", Const.DEFAULT_CLASSIC_SMOOTH_SECOND));

        //numbers
        handleNumbersTypeSelected();

        //marker
        handleMarkerColorTypeSelected();

        //numbers color
        handleNumbersColorTypeSelected();

        //hand
        handleHandOuterColorSelected();

        //timezone label
        handleTimeZoneLabelText(false, null);
        // The DST switch is set before the timezone handlers run, so they see the restored value.
        boolean ignoreDst = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IGNORE_DST", false);
        mTimezoneIgnoreDstSwitch.setChecked(ignoreDst);
        handleShowTimezoneOptions();
        handleShowTimezoneLabel();
        handleEditTimezoneLabel();

        mLanguageEnableTranslationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false));
        handleLanguageEnabled();
        mLanguageSupportedTv.setText(getString(R.string.language_options_currently_supported, Const.getSupportedLanguages(1)));

        handleQaEnabled(2, true);
        handleQaEnabled(3, true);

        mEnableHandsShadowSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_HANDS_SHADOW", true));

        mShowDigitalTimeSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_DIGITAL_CLOCK", true));
        handleShowDigitalTime(mShowDigitalTimeSwitch.isChecked());

        mShowDigitalDateSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_DATE", true));
        handleShowDate(mShowDigitalDateSwitch.isChecked());

        mShowWatchHandsSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_WATCH_HANDS", true));
        mShowSecondsHandSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_SECONDS_HANDS", true));
        // Called after both the watch-hands and seconds-hand switches are restored.
        handleShowWatchHand(mShowWatchHandsSwitch.isChecked());

        handleNightModeAutomaticSelected();

        mShowWatchHandsAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", true));
        mShowDigitalDateAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_DATE", true));
        mShowDigitalTimeAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK", true));
        handleShowAmbientContrastHandsPanel();

        mShowLeftIndicatorAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR", true));
        mShowMidIndicatorAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR", true));
        mShowRightIndicatorAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR", true));
        mShowShortcutsAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS", true));

        mShowMarkerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_POSITION_MARKER", false));
        handleShowMapMarkerIndicator(mShowMarkerSwitch.isChecked());

        mShowLeftIndicatorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_LEFT_INDICATOR", true));
        handleShowIndicator(mShowLeftIndicatorSwitch, mShowLeftIndicatorSwitch.isChecked());

        mShowMidIndicatorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_MID_INDICATOR", true));
        handleShowIndicator(mShowMidIndicatorSwitch, mShowMidIndicatorSwitch.isChecked());

        mShowRightIndicatorSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_RIGHT_INDICATOR", true));
        handleShowIndicator(mShowRightIndicatorSwitch, mShowRightIndicatorSwitch.isChecked());

        mWatchHandsAmbientContrastSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND", false));

        mRenderNoDataSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", true));

        mAppInfoUninstallSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_EXTENDED_CUSTOM_RUN", true));

        mShowTouchFeedbackSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", Const.DEFAULT_ENABLE_TOUCH_FEEDBACK));

        mShowGrayScaleColorBgSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED", true));

        int launcherType = Prefs.getInt("KEY_CONFIG_LAUNCHER_MODE", 1);
        // A stored mode other than 1 or 2 leaves both launcher radio buttons unchecked.
        switch (launcherType) {
            case 1:
                //32
                mLauncherType32Rb.setChecked(true);
                break;
            case 2:
                //22
                mLauncherType22Rb.setChecked(true);
                break;
        }

        // Maps stored size 1, 2 or 3 to spinner index 0, 1 or 2. For example, a stored 3 selects
        // index 2. Any other value falls back to index 0.
        long selectSize;
        int timeSizeIndex = 0;
        selectSize = Prefs.getInt("KEY_CONFIG_TIME_TEXT_SIZE", 1);
        if (selectSize == 2) {
            timeSizeIndex = 1;
        }
        if (selectSize == 3) {
            timeSizeIndex = 2;
        }
        // Passing false skips the selection animation.
        mTimeTextSizeSpinner.setSelection(timeSizeIndex, false);

        //ambient
        timeSizeIndex = 0;
        selectSize = Prefs.getInt("KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE", 1);
        if (selectSize == 2) {
            timeSizeIndex = 1;
        }
        if (selectSize == 3) {
            timeSizeIndex = 2;
        }
        mTimeTextSizeAmbientSpinner.setSelection(timeSizeIndex, false);

        //time position
        int itemType = Prefs.getInt("KEY_CONFIG_TIME_POSITION", 1);
        // Positions other than 1 or 2 leave both time-position buttons unchecked.
        switch (itemType) {
            case 1:
                mTimeTopRb.setChecked(true);
                break;
            case 2:
                mTimeCenterRb.setChecked(true);
                break;

        }

        //time position - ambient
        itemType = Prefs.getInt("KEY_CONFIG_AMBIENT_TIME_POSITION", 1);
        switch (itemType) {
            case 1:
                mTimeTopAmbientRb.setChecked(true);
                break;
            case 2:
                mTimeCenterAmbientRb.setChecked(true);
                break;

        }

        // Defaults to 3, the hybrid button. handleMapShown receives the raw stored value before
        // the radio button is set.
        int shownMap = Prefs.getInt("KEY_CONFIG_MAP_TYPE", 3);
        handleMapShown(shownMap);
        switch (shownMap) {
            case 1:
                mMapRoadRb.setChecked(true);
                break;
            case 2:
                mMapSatelliteRb.setChecked(true);
                break;
            case 3:
                mMapHybridRb.setChecked(true);
                break;
        }

        // The stored rate must equal 250, 500 or 1000 exactly. Any other value leaves all three
        // blink buttons unchecked.
        int blinkRate = Prefs.getInt("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 500);
        switch (blinkRate) {
            case 250:
                mBlinkFastRb.setChecked(true);
                break;
            case 500:
                mBlinkNormalRb.setChecked(true);
                break;
            case 1000:
                mBlinkSlowRb.setChecked(true);
                break;
        }

        handleGrayScaleAmbientColor();

        if (Prefs.getBoolean("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", Const.DEFAULT_UNIT_IN_CELSIUS)) {
            mCelsiusRb.setChecked(true);
        } else {
            mFahrenheitRb.setChecked(true);
        }

        if (Prefs.getBoolean("CONFIG_SPEED_UNIT_IN_METRIC", Const.DEFAULT_SPEED_UNIT_IN_METRIC)) {
            mMetricRb.setChecked(true);
        } else {
            mImperialRb.setChecked(true);
        }

        String[] listItems = getResources().getStringArray(R.array.interval_array);
        // The default 4 * 60 * 60 * 1000 = 14,400,000 is four hours in milliseconds. If no array
        // entry converts to exactly the stored value, the spinner keeps its current selection and
        // no interval alert is shown.
        long interval = Prefs.getLong("CONFIG_WEATHER_UPDATE_INTERVAL", 4 * 60 * 60 * 1000);
        for (int i = 0; i < listItems.length; i++) {
            long currentInterval = convertTimeStringToInt(listItems[i]);
            if (currentInterval == interval) {
                mIntervalSpinner.setSelection(i, false);
                handleAlertWeatherInterval(interval);
                break;
            }
        }

        listItems = getResources().getStringArray(R.array.screen_time_array);
        // When nothing matches, the spinner is left untouched and handleAlertScreenTime is not
        // called.
        interval = Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0);
        for (int i = 0; i < listItems.length; i++) {
            long currentInterval = convertScreenTimeStringToInt(listItems[i]);
            if (currentInterval == Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0)) {
                mScreenTimeSpinner.setSelection(i, false);
                handleAlertScreenTime(interval);
                break;
            }
        }

        // Only sizes 1 and 2 exist here. Every value other than 2 selects index 0.
        selectSize = Prefs.getInt("KEY_CONFIG_SHORTCUT_SIZE", 1);
        timeSizeIndex = 0;
        if (selectSize == 2) {
            timeSizeIndex = 1;
        }
        mShortcutSizeSpinner.setSelection(timeSizeIndex, false);

        selectSize = Prefs.getInt("KEY_CONFIG_INDICATOR_SIZE", 1);
        timeSizeIndex = 0;
        if (selectSize == 2) {
            timeSizeIndex = 1;
        }
        mIndicatorSizeSpinner.setSelection(timeSizeIndex, false);

        Prefs.getString("KEY_LAST_LOG_TAG", "");

        setShortcutSpinnerSelected(1);
        setShortcutSpinnerSelected(2);

        setTimezoneSpinnerSelected();
        setDateFormatSpinnerSelected();
        setLanguageSelected();

        setDataForQa();
        setDataForIndicator();
        setDataForLaunchBarSpinners();
    }




    /**
     * Keeps the uninstall switch hidden unless device info is present, non-empty and reports an
     * SDK above 23.
     */
    private void handleAW2Visibility(){
        DeviceItem deviceItem = App.getInstance().getDeviceItem();
        mAppInfoUninstallSwitch.setVisibility(View.GONE);
        if( deviceItem != null && !App.getInstance().isDeviceItemEmpty() && deviceItem.getSdk() > 23){
            mAppInfoUninstallSwitch.setVisibility(View.VISIBLE);
        }
        else if( deviceItem != null && !App.getInstance().isDeviceItemEmpty() && deviceItem.getSdk() > 22){

        }
    }

    /**
     * Restores launch bar slots 1 through 5 in order.
     */
    private void setDataForLaunchBarSpinners(){
        setLaunchBarSelected(1);
        setLaunchBarSelected(2);
        setLaunchBarSelected(3);
        setLaunchBarSelected(4);
        setLaunchBarSelected(5);
    }

    private void setDataForIndicator(){
        // Icon size is given as 20 dp and converted to pixels for the current screen.
        List<AssetItem> iconList = App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20));
        if(iconList != null){
            // The adapter data is replaced only when both the icon list and the adapter exist. The
            // three indicator selections are applied in every case.
            if(mIndicatorSpinnerAdapter != null) {
                mIndicatorSpinnerAdapter.setData(iconList);
            }
        }

        setIndicatorSelected(1);
        setIndicatorSelected(2);
        setIndicatorSelected(3);
    }

    /**
     * Slots 1 to 4 are restored for the main quick actions, then for group 2 and group 3.
     */
    private void setDataForQa(){
        setQaShortcutSpinnerSelected(1);
        setQaShortcutSpinnerSelected(2);
        setQaShortcutSpinnerSelected(3);
        setQaShortcutSpinnerSelected(4);

        //optional quickactions buttons
        setQaShortcutSpinnerSelected(1, 2);
        setQaShortcutSpinnerSelected(2, 2);
        setQaShortcutSpinnerSelected(3, 2);
        setQaShortcutSpinnerSelected(4, 2);

        //optional quickactions buttons -right side
        setQaShortcutSpinnerSelected(1, 3);
        setQaShortcutSpinnerSelected(2, 3);
        setQaShortcutSpinnerSelected(3, 3);
        setQaShortcutSpinnerSelected(4, 3);
    }

    private void handleSelected(View v) {
          handleSelected(v, true);
    }

    /**
     * Toggles v and clears every other background view, so only one theme tile stays selected. If
     * v is not among mBgVies, only v's own state flips and nothing else runs. If several views
     * share v's id, the last matching index wins.
     */
    private void handleSelected(View v, boolean changeConfig) {
        v.setSelected(!v.isSelected());
        // sentinel meaning no matching background view was found
        int position = -258561174;
        if (mBgVies != null) {
            for (int i = 0; i < mBgVies.size(); i++) {
                if (v.getId() != mBgVies.get(i).getId()) {
                    mBgVies.get(i).setSelected(false);
                } else {
                    position = i;
                }
            }
        }
        if (position != -258561174) {
            mSelected = position;
            mPreviewImage.setImageDrawable(mDrawableSelectors.get(position));
            handleTextColor(false);
            //numbers
            handleNumbersTypeSelected();

            //marker
            handleMarkerColorTypeSelected();

            handleHandsSelected();
            handleSecondsColorSelected();
            handleHandOuterColorSelected();

            // This is false while restoring from prefs, so loading the screen does not write the
            // accent colour back to the config.
            if(changeConfig) {
                Object colorObj = mAccentColors.get(position);
                // The theme name is one-based while the position is zero-based, so position 0 is
                // stored as "theme_1".
                updateConfigData("CONFIG_ACCENT_COLOR", colorObj, "theme_" + (position + 1));
            }
        }
    }

    /**
     * A null ImageView is ignored.
     */
    private void changeColor(ImageView imageView, int color){
        if(imageView != null){
            imageView.setColorFilter(color);
        }
    }
}
