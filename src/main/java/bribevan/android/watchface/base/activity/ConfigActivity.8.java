package bribevan.android.watchface.base.activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.BindView;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import java.util.ArrayList;
import java.util.List;

public class ConfigActivity extends BaseAppFeaturesActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, App.DeviceInfoReceivedListener {

    @BindView(R.id.enableHandsShadowSwitch)
    Switch mEnableHandsShadowSwitch;

    @BindView(R.id.launcherType22Rb)
    RadioButton mLauncherType22Rb;

    @BindView(R.id.launcherType32Rb)
    RadioButton mLauncherType32Rb;

    @BindView(R.id.appInfoUninstallSwitch)
    Switch mAppInfoUninstallSwitch;

    @BindView(R.id.renderNoDataSwitch)
    Switch mRenderNoDataSwitch;

    @BindView(R.id.enableFullHourSwitch)
    Switch mFullHourEnableSwitch;

    @BindView(R.id.fullHourSoundSwitch)
    Switch mFullHourSoundSwitch;

    @BindView(R.id.fullHourVibrationSwitch)
    Switch mFullHourVibrationSwitch;

    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;

    @BindView(R.id.lostConnVibrationSwitch)
    Switch mLostConnVibrationSwitch;

    @BindView(R.id.lostConnVibrationNmSwitch)
    Switch mLostConnVibrationNmSwitch;

    @BindView(R.id.lostConnWithNotificationSwitch)
    Switch mLostConnWithNotificationSwitch;

    @BindView(R.id.enableTopShortcutSwitch)
    Switch mEnableTopShortcutSwitch;

    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;

    @BindView(R.id.showAutoLockIconSwitch)
    Switch mShowAutoLockIconSwitch;

    @BindView(R.id.showDigitalDateAmbientSwitch)
    Switch mShowDigitalDateAmbientSwitch;

    @BindView(R.id.handOuterLTGrayRb)
    RadioButton mHandOuterLTGrayRb;

    @BindView(R.id.handOuterDKGrayRb)
    RadioButton mHandOuterDKGrayRb;

    @BindView(R.id.handOuterWhiteRb)
    RadioButton mHandOuterWhiteRb;

    @BindView(R.id.blinkSlowRb)
    RadioButton mBlinkSlowRb;

    @BindView(R.id.blinkFastRb)
    RadioButton mBlinkFastRb;

    @BindView(R.id.blinkNormalRb)
    RadioButton mBlinkNormalRb;

    @BindView(R.id.celsiusRadioButton)
    RadioButton mCelsiusRb;

    @BindView(R.id.fahrenheitRadioButton)
    RadioButton mFahrenheitRb;

    @BindView(R.id.imperialRadioButton)
    RadioButton mImperialRb;

    @BindView(R.id.metricRadioButton)
    RadioButton mMetricRb;

    @BindView(R.id.enableQaLeftSwitch)
    Switch mEnableQaLeftSwitch;

    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;

    @BindView(R.id.enableQaRightSwitch)
    Switch mEnableQaRightSwitch;

    @BindView(R.id.handAccentRb)
    RadioButton mHandAccentRb;

    @BindView(R.id.handBlackRb)
    RadioButton mHandBlackRb;

    @BindView(R.id.handWhiteRb)
    RadioButton mHandWhiteRb;

    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;

    @BindView(R.id.mapHybridRb)
    RadioButton mMapHybridRb;

    @BindView(R.id.mapRoadRb)
    RadioButton mMapRoadRb;

    @BindView(R.id.mapSatelliteRb)
    RadioButton mMapSatelliteRb;

    @BindView(R.id.markerAccentRb)
    RadioButton mMarkerAccentRb;

    @BindView(R.id.markerStyle1Rb)
    RadioButton mMarkerStyle1Rb;

    @BindView(R.id.markerStyle2Rb)
    RadioButton mMarkerStyle2Rb;

    @BindView(R.id.markerStyle3Rb)
    RadioButton mMarkerStyle3Rb;

    @BindView(R.id.markerStyle4Rb)
    RadioButton mMarkerStyle4Rb;

    @BindView(R.id.markerWhiteRb)
    RadioButton mMarkerWhiteRb;

    @BindView(R.id.numbersAccentRb)
    RadioButton mNumbersAccentRb;

    @BindView(R.id.numbersHourRb)
    RadioButton mNumbersHourRb;

    @BindView(R.id.numbersMinuteRb)
    RadioButton mNumbersMinuteRb;

    @BindView(R.id.numbersPureRb)
    RadioButton mNumbersPureRb;

    @BindView(R.id.numbersWhiteRb)
    RadioButton mNumbersWhiteRb;

    @BindView(R.id.secondsAccentRb)
    RadioButton mSecondsAccentRb;

    @BindView(R.id.secondsWhiteRb)
    RadioButton mSecondsWhiteRb;

    private List<View> mBgVies;
    private List<Integer> mAccentColors = new ArrayList<>();

    // -258561174 marks "no accent color selected"
    private int getSelectedAccentColorIndex() {
        // Returns the position of the stored accent color in mAccentColors. It returns the
        // sentinel when no color is stored, when the list is null or empty, or when the stored
        // color is not in the list. Each entry is an Integer that is unboxed, so the comparison is
        // by int value rather than by object identity.
        if (mAccentColors != null) {
            // The default for a missing key is the sentinel itself, so an unset pref skips the
            // search.
            int selectedColor = Prefs.getInt("CONFIG_ACCENT_COLOR", -258561174);
            if (selectedColor != -258561174) {
                for (int i = 0; i < mAccentColors.size(); i++) {
                    if (mAccentColors.get(i) == selectedColor) {
                        return i;
                    }
                }
            }
        }
        // Callers must check for the sentinel before using the result as an index.
        return -258561174;
    }

    /**
     * Maps an accent index to its background view.
     */
    private View getAccentViewByIndex(int index) {
        // Returns null for a null or empty list or for the sentinel index. Any other index goes
        // straight to List.get, so it has to fall within mBgVies.
        if (mBgVies != null && mBgVies.size() > 0 && index != -258561174) {
            return mBgVies.get(index);
        }
        return null;
    }

    /**
     * Routes every switch and radio button change to its pref key, plus any preview or visibility
     * update that depends on it.
     */
    @Override
    public void onCheckedChanged(CompoundButton v, boolean checked) {
        // The base class handles the change before this class does.
        super.onCheckedChanged(v, checked);
        // Radio branches also test checked because unchecking the previously selected button in a
        // group fires this callback too. An unchecked radio button falls through every branch and
        // stores nothing. Switches store both their on and off states.
        if (v == mFahrenheitRb && checked) {
            handleUnit(false);
        } else if (v == mCelsiusRb && checked) {
            // Celsius passes true and Fahrenheit passes false.
            handleUnit(true);
        } else if (v == mImperialRb && checked) {
            handleSpeedUnit(false);
        } else if (v == mMetricRb && checked) {
            // Speed units follow the same pattern: metric passes true and imperial passes false.
            handleSpeedUnit(true);
        } else if (v == mShowLeftIndicatorSwitch) {
            // Indicator switches update the preview before storing. The ambient indicator switches
            // further down only store their state.
            handleShowIndicator(mShowLeftIndicatorSwitch, mShowLeftIndicatorSwitch.isChecked());
            updateConfigData("KEY_CONFIG_SHOW_LEFT_INDICATOR", mShowLeftIndicatorSwitch.isChecked());
        } else if (v == mShowMidIndicatorSwitch) {
            handleShowIndicator(mShowMidIndicatorSwitch, mShowMidIndicatorSwitch.isChecked());
            updateConfigData("KEY_CONFIG_SHOW_MID_INDICATOR", mShowMidIndicatorSwitch.isChecked());
        } else if (v == mShowRightIndicatorSwitch) {
            handleShowIndicator(mShowRightIndicatorSwitch, mShowRightIndicatorSwitch.isChecked());
            updateConfigData("KEY_CONFIG_SHOW_RIGHT_INDICATOR", mShowRightIndicatorSwitch.isChecked());
        } else if (v == mShowTouchFeedbackSwitch) {
            updateConfigData("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", mShowTouchFeedbackSwitch.isChecked());
        } else if (v == mShowGrayScaleColorBgSwitch) {
            updateConfigData("KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED", mShowGrayScaleColorBgSwitch.isChecked());
            handleGrayScaleAmbientColor();
        } else if (v == mNumbersPureRb && checked) {
            handleNumbersType(v);
        } else if (v == mNumbersMinuteRb && checked) {
            handleNumbersType(v);
        } else if (v == mNumbersHourRb && checked) {
            handleNumbersType(v);
        } else if (v == mSmoothSecondSwitch) {
            updateConfigData("CONFIG_SMOOTH_SECOND", mSmoothSecondSwitch.isChecked());
        } else if (v == mHandBlackRb && checked) {
            handleHandType(v);
        } else if (v == mHandWhiteRb && checked) {
            handleHandType(v);
        } else if (v == mHandAccentRb && checked) {
            handleHandType(v);
        } else if (v == mLauncherType22Rb && checked) {
            // The stored mode numbers do not follow the button names: button 22 stores 2 and
            // button 32 stores 1.
            updateConfigData("KEY_CONFIG_LAUNCHER_MODE", 2);
        } else if (v == mLauncherType32Rb && checked) {
            updateConfigData("KEY_CONFIG_LAUNCHER_MODE", 1);
        } else if (v == mShowDigitalTimeSwitch) {
            handleShowDigitalTime(mShowDigitalTimeSwitch.isChecked());
            updateConfigData("KEY_CONFIG_SHOW_DIGITAL_CLOCK", mShowDigitalTimeSwitch.isChecked());
        } else if (v == mShowDigitalDateSwitch) {
            handleShowDate(mShowDigitalDateSwitch.isChecked());
            updateConfigData("KEY_CONFIG_SHOW_DATE", mShowDigitalDateSwitch.isChecked());
        } else if (v == mEnableHandsShadowSwitch) {
            updateConfigData("KEY_CONFIG_ENABLE_HANDS_SHADOW", mEnableHandsShadowSwitch.isChecked());
        } else if (v == mNumbersWhiteRb && checked) {
            handleNumbersColorType(v);
        } else if (v == mNumbersAccentRb && checked) {
            handleNumbersColorType(v);
        } else if (v == mMarkerAccentRb && checked) {
            handleMarkerColorType(v);
        } else if (v == mMarkerWhiteRb && checked) {
            handleMarkerColorType(v);
        } else if (v == mSecondsWhiteRb && checked) {
            handleSecondsColor(v);
        } else if (v == mSecondsAccentRb && checked) {
            handleSecondsColor(v);
        } else if (v == mHandOuterDKGrayRb && checked) {
            handleHandsOuterColor(v);
        } else if (v == mHandOuterLTGrayRb && checked) {
            handleHandsOuterColor(v);
        } else if (v == mHandOuterWhiteRb && checked) {
            handleHandsOuterColor(v);
        } else if (v == mShowWatchHandsSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_WATCH_HANDS", mShowWatchHandsSwitch.isChecked());
            handleShowWatchHand(mShowWatchHandsSwitch.isChecked());
        } else if (v == mTimeTopRb && checked) {
            // Time position codes are 1 for top and 2 for center. The ambient time position key
            // uses the same codes.
            updateConfigData("KEY_CONFIG_TIME_POSITION", 1);
        } else if (v == mTimeCenterRb && checked) {
            updateConfigData("KEY_CONFIG_TIME_POSITION", 2);
        } else if (v == mShowWatchHandsAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", mShowWatchHandsAmbientSwitch.isChecked());
            handleShowAmbientContrastHandsPanel();
        } else if (v == mShowDigitalDateAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_DATE", mShowDigitalDateAmbientSwitch.isChecked());
        } else if (v == mShowDigitalTimeAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK", mShowDigitalTimeAmbientSwitch.isChecked());
        } else if (v == mShowLeftIndicatorAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR", mShowLeftIndicatorAmbientSwitch.isChecked());
        } else if (v == mShowMidIndicatorAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR", mShowMidIndicatorAmbientSwitch.isChecked());
        } else if (v == mShowRightIndicatorAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR", mShowRightIndicatorAmbientSwitch.isChecked());
        } else if (v == mShowShortcutsAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_TOP_SHORTCUTS", mShowShortcutsAmbientSwitch.isChecked());
        } else if (v == mTimeTopAmbientRb && checked) {
            updateConfigData("KEY_CONFIG_AMBIENT_TIME_POSITION", 1);
        } else if (v == mTimeCenterAmbientRb && checked) {
            updateConfigData("KEY_CONFIG_AMBIENT_TIME_POSITION", 2);
        } else if (v == mBlinkNormalRb && checked) {
            // Normal stores 500, fast stores 250 and slow stores 1000, so a smaller number is the
            // faster setting.
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 500);
        } else if (v == mBlinkFastRb && checked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 250);
        } else if (v == mBlinkSlowRb && checked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 1000);
        } else if (v == mMarkerStyle1Rb && checked) {
            handleMarkerStyle(v);
        } else if (v == mMarkerStyle2Rb && checked) {
            handleMarkerStyle(v);
        } else if (v == mMarkerStyle3Rb && checked) {
            handleMarkerStyle(v);
        } else if (v == mMarkerStyle4Rb && checked) {
            handleMarkerStyle(v);
        } else if (v == mShowMarkerSwitch) {
            handleShowMapMarkerIndicator(mShowMarkerSwitch.isChecked());
            updateConfigData("KEY_CONFIG_SHOW_POSITION_MARKER", mShowMarkerSwitch.isChecked());
        } else if (v == mMapRoadRb && checked) {
            // Map type codes are 1 for road, 2 for satellite and 3 for hybrid. The stored code and
            // the code passed to handleMapShown must stay equal in each branch.
            updateConfigData("KEY_CONFIG_MAP_TYPE", 1);
            handleMapShown(1);
        } else if (v == mMapSatelliteRb && checked) {
            updateConfigData("KEY_CONFIG_MAP_TYPE", 2);
            handleMapShown(2);
        } else if (v == mMapHybridRb && checked) {
            updateConfigData("KEY_CONFIG_MAP_TYPE", 3);
            handleMapShown(3);
        } else if (v == mTimezoneEnableForDigitalTimeSwitch) {
            updateConfigData("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", mTimezoneEnableForDigitalTimeSwitch.isChecked());
            handleShowTimezoneOptions();
        } else if (v == mTimezoneShowLabelSwitch) {
            updateConfigData("KEY_CONFIG_TIMEZONE_SHOW_LABEL", mTimezoneShowLabelSwitch.isChecked());
            handleShowTimezoneLabel();
        } else if (v == mTimezoneEditLabelSwitch) {
            updateConfigData("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", mTimezoneEditLabelSwitch.isChecked());
            handleEditTimezoneLabel();
        } else if (v == mTimezoneIgnoreDstSwitch) {
            updateConfigData("KEY_CONFIG_TIMEZONE_IGNORE_DST", mTimezoneIgnoreDstSwitch.isChecked());
        } else if (v == mEnableQaLeftSwitch) {
            updateConfigData("KEY_CONFIG_QA_LEFT_ENABLED", mEnableQaLeftSwitch.isChecked());
            // The left and right quick actions pass 2 and 3 with false. The middle one goes
            // through its own visibility handler instead.
            handleQaEnabled(2, false);
        } else if (v == mEnableQaRightSwitch) {
            updateConfigData("KEY_CONFIG_QA_RIGHT_ENABLED", mEnableQaRightSwitch.isChecked());
            handleQaEnabled(3, false);
        } else if (v == mLanguageEnableTranslationSwitch) {
            updateConfigData("KEY_CONFIG_ENABLE_LOCALIZATION", mLanguageEnableTranslationSwitch.isChecked());
            handleLanguageEnabled();
        } else if (v == mShowSecondsHandSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_SECONDS_HANDS", mShowSecondsHandSwitch.isChecked());
            handleShowSecondHand(mShowSecondsHandSwitch.isChecked());
        } else if (v == mWatchHandsAmbientContrastSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_CONTRAST_WATCH_HAND", mWatchHandsAmbientContrastSwitch.isChecked());
        } else if (v == mRenderNoDataSwitch) {
            updateConfigData("KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", mRenderNoDataSwitch.isChecked());
        } else if (v == mAppInfoUninstallSwitch) {
            updateConfigData("KEY_CONFIG_EXTENDED_CUSTOM_RUN", mAppInfoUninstallSwitch.isChecked());
        } else if (v == mFullHourEnableSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_ENABLED", mFullHourEnableSwitch.isChecked());
            // All three full-hour switches store their state first and then re-run the same
            // visibility handler.
            handleSoundVibrationBlockVisibility();
        } else if (v == mFullHourSoundSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", mFullHourSoundSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (v == mFullHourVibrationSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", mFullHourVibrationSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (v == mSoundDndSwitch) {
            // The DND, NM and charger variants only store their state and leave visibility
            // unchanged.
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", mSoundDndSwitch.isChecked());
        } else if (v == mSoundNmSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", mSoundNmSwitch.isChecked());
        } else if (v == mVibrationDndSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", mVibrationDndSwitch.isChecked());
        } else if (v == mVibrationNmSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", mVibrationNmSwitch.isChecked());
        } else if (v == mSoundChargerSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", mSoundChargerSwitch.isChecked());
        } else if (v == mVibrationChargerSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", mVibrationChargerSwitch.isChecked());
        } else if (v == mLostConnEnableSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_ENABLED", mLostConnEnableSwitch.isChecked());
            // Only the enable and vibration switches re-run the lost-connection visibility
            // handler. The NM and notification switches only store.
            handleLostConnBlockVisibility();
        } else if (v == mLostConnVibrationSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", mLostConnVibrationSwitch.isChecked());
            handleLostConnBlockVisibility();
        } else if (v == mLostConnVibrationNmSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", mLostConnVibrationNmSwitch.isChecked());
        } else if (v == mLostConnWithNotificationSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", mLostConnWithNotificationSwitch.isChecked());
        } else if (v == mEnableQaMiddleSwitch) {
            updateConfigData("KEY_CONFIG_QA_MIDDLE_ENABLED", mEnableQaMiddleSwitch.isChecked());
            handleMiddleQaVisibility();
        } else if (v == mEnableTopShortcutSwitch) {
            updateConfigData("KEY_CONFIG_SHOW_TOP_SHORTCUTS", mEnableTopShortcutSwitch.isChecked());
            handleTopShortcutsVisibility();
        } else if (v == mEnableAutoLockSwitch) {
            updateConfigData("KEY_CONFIG_AUTO_LOCK_ENABLED", mEnableAutoLockSwitch.isChecked());
            // The auto-lock enable switch and the icon switch share one view refresh, run after
            // storing.
            handleAutoLockView();
        } else if (v == mShowAutoLockIconSwitch) {
            updateConfigData("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", mShowAutoLockIconSwitch.isChecked());
            handleAutoLockView();
        } else if (v == mShowMenuIconAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", mShowMenuIconAmbientSwitch.isChecked());
        } else if (v == mShowLeftSideQaIconAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_QA_LEFT_ENABLED", mShowLeftSideQaIconAmbientSwitch.isChecked());
        } else if (v == mShowRightSideQaIconAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_QA_RIGHT_ENABLED", mShowRightSideQaIconAmbientSwitch.isChecked());
        }
    }
}
