package bribevan.android.watchface.base.activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;
import java.util.List;

public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, App.DeviceInfoReceivedListener {

    @BindView(R.id.timeTv)
    TextView mTimeTv;
    @BindView(R.id.amPmTv)
    TextView mAmPmTv;
    @BindView(R.id.dayTv)
    TextView mDayTv;
    @BindView(R.id.previewFake)
    ImageView mPreviewFakeImageView;
    @BindView(R.id.watchHandsAmbientContrastLayout)
    LinearLayout mWatchHandsAmbientContrastLayout;
    @BindView(R.id.indicatorSizeSpinner)
    Spinner mIndicatorSizeSpinner;
    @BindView(R.id.leftQaLayout)
    LinearLayout mLeftQaLayout;
    @BindView(R.id.showLeftIndicatorSwitch)
    Switch mShowLeftIndicatorSwitch;
    @BindView(R.id.showRightIndicatorSwitch)
    Switch mShowRightIndicatorSwitch;
    @BindView(R.id.showMidIndicatorSwitch)
    Switch mShowMidIndicatorSwitch;
    @BindView(R.id.showSecondsHandSwitch)
    Switch mShowSecondsHandSwitch;
    @BindView(R.id.intervalSpinner)
    Spinner mIntervalSpinner;
    @BindView(R.id.mapMarkerIv)
    ImageView mMapMarkerIv;
    @BindView(R.id.fitIndicatorWarning)
    TextView mFitIndicatorWarning;
    @BindView(R.id.weatherIndicatorWarning)
    TextView mWeatherIndicatorWarning;
    @BindView(R.id.batteryIndicatorWarning)
    TextView mBatteryIndicatorWarning;
    @BindView(R.id.enableQaLeftSwitch)
    Switch mEnableQaLeftSwitch;
    @BindView(R.id.enableQaRightSwitch)
    Switch mEnableQaRightSwitch;
    @BindView(R.id.rightQaLayout)
    LinearLayout mRightQaLayout;
    @BindView(R.id.handIv)
    ImageView mHandIv;
    @BindView(R.id.handAccentIv)
    ImageView mHandAccentIv;
    @BindView(R.id.midCircle)
    ImageView mMidCircle;
    @BindView(R.id.midSecondCircle)
    ImageView mMidSecondCircle;
    @BindView(R.id.secondHandView)
    View mSecondHandView;
    @BindView(R.id.secondHandLayout)
    RelativeLayout mSecondHandLayout;
    @BindView(R.id.leftQaIconLayout)
    RelativeLayout mLeftQaIconLayout;
    @BindView(R.id.rightQaIconLayout)
    RelativeLayout mRightQaIconLayout;
    @BindView(R.id.handInnerColorLayout)
    RelativeLayout mHandInnerColorLayout;
    @BindView(R.id.handOuterColorLayout)
    RelativeLayout mHandOuterColorLayout;
    @BindView(R.id.showTimezoneLabelLayout)
    LinearLayout mShowTimezoneLabelLayout;
    @BindView(R.id.secondTv)
    TextView mSecondTv;
    @BindView(R.id.showTimezoneLayout)
    LinearLayout mShowTimezoneLayout;
    @BindView(R.id.timezoneEditLabelLayout)
    RelativeLayout mTimezoneEditLabelLayout;
    @BindView(R.id.timezoneShowLabelSwitch)
    Switch mTimezoneShowLabelSwitch;
    @BindView(R.id.timezoneEditLabelSwitch)
    Switch mTimezoneEditLabelSwitch;
    @BindView(R.id.timezoneEnableForDigitalTimeSwitch)
    Switch mTimezoneEnableForDigitalTimeSwitch;
    @BindView(R.id.timezoneTv)
    TextView mTimezoneTv;
    @BindView(R.id.donateParentLayout)
    RelativeLayout mDonateParentLayout;
    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;
    @BindView(R.id.showAutoLockIconSwitch)
    Switch mShowAutoLockIconSwitch;
    @BindView(R.id.autoLockIconIv)
    ImageView mAutoLockIconIv;
    @BindView(R.id.dateFormatSpinner)
    Spinner mDateFormatSpinner;
    @BindView(R.id.appInfoUninstallSwitch)
    Switch mAppInfoUninstallSwitch;
    @BindView(R.id.enableTopShortcutSwitch)
    Switch mEnableTopShortcutSwitch;
    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;
    @BindView(R.id.leftBottomLbIv)
    ImageView mLeftBottomLbIv;
    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;
    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;
    @BindView(R.id.translationLayout)
    RelativeLayout mTranslationLayout;
    private int mTimeFromHour;
    private int mTimeFromMinute;
    private int mTimeToHour;
    private int mTimeToMinute;

    // Parses values like "5 min" into milliseconds.
    private int convertTimeStringToInt(String selectedItem) {
        // Expects "<number> <unit>" with exactly one space between them; the unit is matched by
        // prefix, so "hour"/"hours", "min"/"minutes" and "sec"/"seconds" all work. Example: "2
        // hours" gives 2 * 3600000 = 7200000. An unknown unit returns 0. A string with no space
        // throws ArrayIndexOutOfBoundsException, and a non-numeric first token throws
        // NumberFormatException. The result is an int, so anything above 596 hours overflows.
        int res = 0;
        final String[] splited = selectedItem.split(" ");
        if (splited[1].startsWith("hour")) {
            res = Integer.parseInt(splited[0]) * 3600000;
        } else if (splited[1].startsWith("min")) {
            res = Integer.parseInt(splited[0]) * 60000;
        } else if (splited[1].startsWith("sec")) {
            res = Integer.parseInt(splited[0]) * 1000;
        }
        return res;
    }

    /**
     * Only the first token is read, and it is always treated as seconds; the unit word is ignored.
     * Example: "30 sec" gives 30000. "default" in any case gives 0. A string made only of spaces
     * splits to an empty array and also gives 0.
     */
    private int convertScreenTimeStringToInt(String selectedItem) {
        int res = 0;
        final String[] splited = selectedItem.split(" ");
        if (splited.length > 0) {
            if (!splited[0].equalsIgnoreCase("default")) {
                res = Integer.parseInt(splited[0]) * 1000;
            }
        }
        return res;
    }

    private void handleAutoLockView() {
        // Hidden first, and shown again only when auto-lock and show-icon are both checked. The
        // show-icon switch itself is offered only while auto-lock is on.
        mAutoLockIconIv.setVisibility(View.GONE);
        if (mEnableAutoLockSwitch.isChecked()) {
            mShowAutoLockIconSwitch.setVisibility(View.VISIBLE);
            if (mShowAutoLockIconSwitch.isChecked()) {
                mAutoLockIconIv.setVisibility(View.VISIBLE);
            }
        } else {
            mShowAutoLockIconSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Maps 0-based seek bar progress to a 1-based brightness level, so 0 becomes 1.
     */
    private int getBrightnessLevelByProgress(int progress) {
        return progress + 1;
    }

    private void handShowNightModeBrightnessLayout() {

    }

    @Override
    protected String getGAPageName() {
        // Page name reported for this screen.
        return "ConfigActivity";
    }

    private void handleShowAmbientContrastHandsPanel() {
        // The ambient contrast panel is shown when the preference is unset.
        if (Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", true)) {
            mWatchHandsAmbientContrastLayout.setVisibility(View.VISIBLE);
        } else {
            mWatchHandsAmbientContrastLayout.setVisibility(View.GONE);
        }
    }

    private void handleLanguageEnabled() {
        // The translation options are hidden unless the override has been stored as true.
        final boolean enableLocalizationOverride = Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false);
        if (enableLocalizationOverride) {
            mTranslationLayout.setVisibility(View.VISIBLE);
        } else {
            mTranslationLayout.setVisibility(View.GONE);
        }
    }

    private void handleShowTimezoneLabel() {
        final boolean isShowLabel = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_SHOW_LABEL", true);
        final boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", false);
        mTimezoneShowLabelSwitch.setChecked(isShowLabel);
        if (isShowLabel) {
            mShowTimezoneLabelLayout.setVisibility(View.VISIBLE);
        } else {
            mShowTimezoneLabelLayout.setVisibility(View.GONE);
        }
        // The label preview needs both flags. The defaults are label shown and
        // timezone-for-digital-time off, so the label starts hidden.
        if (isEnabled && isShowLabel) {
            mTimezoneTv.setVisibility(View.VISIBLE);
        } else {
            mTimezoneTv.setVisibility(View.GONE);
        }
    }

    private void handleEditTimezoneLabel() {
        boolean isCustomLabel = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", false);
        mTimezoneEditLabelSwitch.setChecked(isCustomLabel);
        if (isCustomLabel) {
            mTimezoneEditLabelLayout.setVisibility(View.VISIBLE);
        } else {
            mTimezoneEditLabelLayout.setVisibility(View.GONE);
        }
        // Refreshes the label text after the switch state and layout are applied.
        handleTimeZoneLabelText(false, null);
    }

    private void handleShowTimezoneOptions() {
        boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", false);
        mTimezoneEnableForDigitalTimeSwitch.setChecked(isEnabled);
        if (isEnabled) {
            mShowTimezoneLayout.setVisibility(View.VISIBLE);
        } else {
            mShowTimezoneLayout.setVisibility(View.GONE);
        }
        // Runs after the enable flag is applied, because mTimezoneTv is visible only when both
        // this flag and the show-label flag are true.
        handleShowTimezoneLabel();
    }

    private void handleGrayScaleAmbientColor() {
    }

    private void handleNightModeAutomatic() {
    }

    private void handleTextColor(boolean isChecked) {
    }

    // launchType 2 is the left quick action panel, 3 the right one.
    private void handleQaEnabled(int launchType, boolean isSelectedUpdate) {
        if (launchType == 2) {
            final boolean isQaEnabled = Prefs.getBoolean("KEY_CONFIG_QA_LEFT_ENABLED", false);
            // Setting the switch is limited to updates driven by the stored value.
            // Switch.setChecked fires any registered OnCheckedChangeListener when the state
            // changes, and after a tap the switch already shows the user's choice.
            if (isSelectedUpdate) {
                mEnableQaLeftSwitch.setChecked(isQaEnabled);
            }
            if (isQaEnabled) {
                mLeftQaLayout.setVisibility(View.VISIBLE);
                mLeftQaIconLayout.setVisibility(View.VISIBLE);
            } else {
                mLeftQaLayout.setVisibility(View.GONE);
                mLeftQaIconLayout.setVisibility(View.GONE);
            }
        } else if (launchType == 3) {
            final boolean isQaEnabled = Prefs.getBoolean("KEY_CONFIG_QA_RIGHT_ENABLED", false);
            if (isSelectedUpdate) {
                mEnableQaRightSwitch.setChecked(isQaEnabled);
            }
            if (isQaEnabled) {
                mRightQaLayout.setVisibility(View.VISIBLE);
                mRightQaIconLayout.setVisibility(View.VISIBLE);
            } else {
                mRightQaLayout.setVisibility(View.GONE);
                mRightQaIconLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats other than 1 to 3 leave the current preview image unchanged.
     */
    private void handleMapShown(int format) {
        switch (format) {
            case 1:
                mPreviewFakeImageView.setImageResource(R.drawable.ic_fake_preview_1_cz);
                break;
            case 2:
                mPreviewFakeImageView.setImageResource(R.drawable.ic_fake_preview_2_cz);
                break;
            case 3:
                mPreviewFakeImageView.setImageResource(R.drawable.ic_fake_preview_3_cz);
                break;
        }
    }

    private void handleNightModeAutomaticSelected() {
        final boolean isNightModeAutomatic = Prefs.getBoolean("KEY_CONFIG_NIGHT_MODE_AUTOMATIC", false);
        long nightModeAutomaticFrom = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", 21600000L);
        long nightModeAutomaticTo = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO", 72000000L);
        final boolean isDecreaseBrightness = Prefs.getBoolean("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS", true);
        // Both times are stored as milliseconds since midnight, and % 24 wraps anything past a
        // day. Example: the default "from" of 21600000 gives 21600000 / 60000 % 60 = 0 minutes and
        // 21600000 / 3600000 % 24 = 6 hours, so 06:00. The default "to" of 72000000 gives 20:00.
        mTimeToMinute = (int) (nightModeAutomaticTo / (1000 * 60) % 60);
        mTimeToHour = (int) (nightModeAutomaticTo / (1000 * 60 * 60) % 24);
        mTimeFromMinute = (int) (nightModeAutomaticFrom / (1000 * 60) % 60);
        mTimeFromHour = (int) (nightModeAutomaticFrom / (1000 * 60 * 60) % 24);
        handShowNightModeBrightnessLayout();
    }

    private boolean isWatchHandShown() {
        return Prefs.getBoolean("KEY_CONFIG_SHOW_WATCH_HANDS", true);
    }

    private void handleShowWatchHandSelected() {
        boolean isWatchHandShown = isWatchHandShown();
        handleShowWatchHand(isWatchHandShown);
    }

    private void handleShowWatchHand(boolean isWatchHandShown) {
        final int visibility = isWatchHandShown ? View.VISIBLE : View.GONE;
        mHandIv.setVisibility(visibility);
        mHandAccentIv.setVisibility(visibility);
        mSecondHandView.setVisibility(visibility);
        mSecondHandLayout.setVisibility(visibility);
        mHandInnerColorLayout.setVisibility(visibility);
        mHandOuterColorLayout.setVisibility(visibility);
        mHandTransparencyLayout.setVisibility(visibility);
        // This runs last, so mSecondHandView ends up following the seconds switch rather than the
        // visibility set just above.
        handleShowSecondHand(mShowSecondsHandSwitch.isChecked());
    }

    private void handleShowSecondHand(boolean isShowSecondHand) {
        final int outerColorId = Prefs.getInt("KEY_CONFIG_HAND_OUTER_COLOR", Const.getDefaultHandOuterColor(getContextId()));
        if (isShowSecondHand) {
            int intDrawable = 0;
            // 1 = black, 2 = gray, 3 = white outer hand color
            switch (outerColorId) {
                case 1:
                    intDrawable = R.drawable.ic_mid_black;
                    break;
                case 2:
                    intDrawable = R.drawable.ic_mid_gray;
                    break;
                case 3:
                    intDrawable = R.drawable.ic_mid_white;
                    break;
            }
            // An outer color id outside 1 to 3 keeps whatever drawable the circle already had, but
            // the circle is still shown.
            if (intDrawable != 0) {
                mMidSecondCircle.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), intDrawable));
            }
            mMidSecondCircle.setVisibility(View.VISIBLE);
            mMidCircle.setVisibility(View.VISIBLE);
            mSecondHandView.setVisibility(View.VISIBLE);
        } else {
            mMidCircle.setVisibility(View.GONE);
            mMidSecondCircle.setVisibility(View.GONE);
            mSecondHandView.setVisibility(View.GONE);
        }
    }

    private void handleShowDigitalTime(boolean isShowDigitalTime) {
        if (isShowDigitalTime) {
            mAmPmTv.setVisibility(View.VISIBLE);
            mTimeTv.setVisibility(View.VISIBLE);
            mSecondTv.setVisibility(View.VISIBLE);
        } else {
            mAmPmTv.setVisibility(View.GONE);
            // The time view is set INVISIBLE rather than GONE, so it keeps its space in the
            // preview layout while the AM/PM and seconds views collapse.
            mTimeTv.setVisibility(View.INVISIBLE);
            mSecondTv.setVisibility(View.GONE);
        }
        // Re-renders the preview text after the visibility change.
        setTimeAndDate();
    }

    private void handleShowDate(boolean isShowDate) {
        if (isShowDate) {
            mDayTv.setVisibility(View.VISIBLE);
        } else {
            mDayTv.setVisibility(View.GONE);
        }
    }

    private void handleShowMapMarkerIndicator(boolean isShow) {
        if (!isShow) {
            mMapMarkerIv.setVisibility(View.GONE);
        } else {
            mMapMarkerIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches are matched by identity. Left maps to the battery warning, mid to the fit warning
     * and right to the weather warning; each warning is shown while its indicator is switched off.
     */
    private void handleShowIndicator(Switch switchBtn, boolean isChecked) {
        if (switchBtn == mShowLeftIndicatorSwitch) {
            if (isChecked) {
                mBatteryIndicatorWarning.setVisibility(View.GONE);
            } else {
                mBatteryIndicatorWarning.setVisibility(View.VISIBLE);
            }
        } else if (switchBtn == mShowMidIndicatorSwitch) {
            if (isChecked) {
                mFitIndicatorWarning.setVisibility(View.GONE);
            } else {
                mFitIndicatorWarning.setVisibility(View.VISIBLE);
            }
        } else if (switchBtn == mShowRightIndicatorSwitch) {
            if (isChecked) {
                mWeatherIndicatorWarning.setVisibility(View.GONE);
            } else {
                mWeatherIndicatorWarning.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleUnit(boolean isCelsius) {
        String unitStr = getString(isCelsius ? R.string.mock_temp_celsius : R.string.mock_temp_fahrenheit);
        // The unit is sent as a boolean under this key, with true meaning Celsius.
        updateConfigData("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", isCelsius);
    }

    private void handleSpeedUnit(boolean isMetrical) {
        // True means metric.
        updateConfigData("CONFIG_SPEED_UNIT_IN_METRIC", isMetrical);
    }

    @Override
    public void onPremiumFeaturesStateChange(boolean isUnlocked) {
        super.onPremiumFeaturesStateChange(isUnlocked);
        if (isUnlocked) {
            mPremiumContentTv.setVisibility(View.GONE);
            // The button goes INVISIBLE rather than GONE so it still takes up its layout space,
            // while the text collapses.
            mPremiumContentButton.setVisibility(View.INVISIBLE);
        } else {
            mPremiumContentTv.setVisibility(View.VISIBLE);
            mPremiumContentButton.setVisibility(View.VISIBLE);
        }
        onEnableDisablePremium(isUnlocked);
        disableEnableControls(isUnlocked, mDonateParentLayout);
        disableEnableControls(isUnlocked, mPremiumContentLayout);

        setViewEnabled(mIndicatorSizeSpinner, isUnlocked);
        setViewEnabled(mShortcutSizeSpinner, isUnlocked);
        setViewEnabled(mShorcutSpinner1, isUnlocked);
        setViewEnabled(mShorcutSpinner2, isUnlocked);
        setViewEnabled(mQaShortcutSpinner1, isUnlocked);
        setViewEnabled(mQaShortcutSpinner2, isUnlocked);
        setViewEnabled(mQaShortcutSpinner3, isUnlocked);
        setViewEnabled(mQaShortcutSpinner4, isUnlocked);
        setViewEnabled(mQaShortcutSpinnerL1, isUnlocked);
        setViewEnabled(mQaShortcutSpinnerL2, isUnlocked);
        setViewEnabled(mQaShortcutSpinnerL3, isUnlocked);
        setViewEnabled(mQaShortcutSpinnerL4, isUnlocked);
        setViewEnabled(mQaShortcutSpinnerR1, isUnlocked);
        setViewEnabled(mQaShortcutSpinnerR2, isUnlocked);
        setViewEnabled(mQaShortcutSpinnerR3, isUnlocked);
        setViewEnabled(mQaShortcutSpinnerR4, isUnlocked);
        setViewEnabled(mLeftIndicatorSpinner, isUnlocked);
        setViewEnabled(mRightIndicatorSpinner, isUnlocked);
        setViewEnabled(mMidIndicatorSpinner, isUnlocked);
        setViewEnabled(mDateFormatSpinner, isUnlocked);
        setViewEnabled(mLanguageSpinner, isUnlocked);
        setViewEnabled(mLanguageEnableTranslationSwitch, isUnlocked);
        setViewEnabled(mTimeZoneSpinner, isUnlocked);
        setViewEnabled(mTimezoneShowLabelSwitch, isUnlocked);
        setViewEnabled(mTimezoneEnableForDigitalTimeSwitch, isUnlocked);
        setViewEnabled(mTimezoneLabelEdt, isUnlocked);
        setViewEnabled(mTimezoneEditLabelSwitch, isUnlocked);
        setViewEnabled(mTimezoneIgnoreDstSwitch, isUnlocked);
        setViewEnabled(mRenderNoDataSwitch, isUnlocked);
        setViewEnabled(mAppInfoUninstallSwitch, isUnlocked);
        setViewEnabled(mScreenTimeSpinner, isUnlocked);
        setViewEnabled(mIntervalSpinner, isUnlocked);
        setViewEnabled(mTimeTextSizeSpinner, isUnlocked);
        setViewEnabled(mWeatherUpdateInvervalLayout, isUnlocked);
        // The first two themes stay enabled in both states; only themes 3 to 8 depend on the
        // unlock.
        setViewEnabled(mTheme1Icon, true);
        setViewEnabled(mTheme2Icon, true);
        setViewEnabled(mTheme3Icon, isUnlocked);
        setViewEnabled(mTheme4Icon, isUnlocked);
        setViewEnabled(mTheme5Icon, isUnlocked);
        setViewEnabled(mTheme6Icon, isUnlocked);
        setViewEnabled(mTheme7Icon, isUnlocked);
        setViewEnabled(mTheme8Icon, isUnlocked);
        setViewEnabled(mLeftTopLbSpinner, isUnlocked);
        setViewEnabled(mMiddleTopLbSpinner, isUnlocked);
        setViewEnabled(mRightTopLbSpinner, isUnlocked);
        setViewEnabled(mRightBottomLbSpinner, isUnlocked);
        setViewEnabled(mLeftBottomLbSpinner, isUnlocked);
        setViewEnabled(mLeftTopLbIv, isUnlocked);
        setViewEnabled(mMiddleTopLbIv, isUnlocked);
        setViewEnabled(mRightTopLbIv, isUnlocked);
        setViewEnabled(mLeftBottomLbIv, isUnlocked);
        setViewEnabled(mRightBottomLbIv, isUnlocked);
        setViewEnabled(mSmoothSecondSwitch, isUnlocked);
        setViewEnabled(mShowWatchHandsSwitch, isUnlocked);
        setViewEnabled(mEnableQaLeftSwitch, isUnlocked);
        setViewEnabled(mEnableQaRightSwitch, isUnlocked);
        setViewEnabled(mShowMarkerSwitch, isUnlocked);
        setViewEnabled(mShowSecondsHandSwitch, isUnlocked);
        setViewEnabled(mEnableTopShortcutSwitch, isUnlocked);
        setViewEnabled(mEnableQaMiddleSwitch, isUnlocked);
        setViewEnabled(mEnableAutoLockSwitch, isUnlocked);
        setViewEnabled(mShowAutoLockIconSwitch, isUnlocked);
        setViewEnabled(mLostConnVibrationNmSwitch, isUnlocked);
        setViewEnabled(mLostConnVibrationSwitch, isUnlocked);
        setViewEnabled(mLostConnEnableSwitch, isUnlocked);
        setViewEnabled(mLostConnWithNotificationSwitch, isUnlocked);
        // Enables the preset container itself; the call below does the same for its child
        // controls.
        setViewEnabled(mPresetParentLayout, isUnlocked);

        disableEnableControls(isUnlocked, mPresetParentLayout);

        // The unlock state is pushed through updateConfigData, and ads run only while locked.
        updateConfigData("KEY_CONFIG_PREMIUM_UNLOCKED", isUnlocked);
        setAdsState(!isUnlocked);
        checkOnSaleWatchFaceItem(isUnlocked);
    }

    @Override
    protected void onSaveSearchResult(GeoNameResult result) {
        super.onSaveSearchResult(result);
        startWeatherManualUpdate();
    }

    @Override
    protected void onQuickActionPopulated() {
        super.onQuickActionPopulated();
        // The adapter is updated only when both the list and the adapter exist. The log still
        // reports a count of 0 for a null list.
        final List res = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));
        if (res != null) {
            if (mQaSpinnerAdapter != null) {
                mQaSpinnerAdapter.setData(res);
            }
        }
        Log.d("H_WF", "onQuickActionPopulated data populated count:" + (res != null ? res.size() : 0));
        // All spinner data is set before listeners are attached. The overridden
        // setIndicatorListeners below also wires the quick action, indicator and launch bar
        // spinners.
        setDataForQa();
        setDataForIndicator();
        setDataForLaunchBarSpinners();
        setIndicatorListeners();
    }

    @Override
    protected void setIndicatorListeners() {
        super.setIndicatorListeners();
        setQaSpinnersListeners();
        setIndicatorSpinnersListeners();
        setLaunchBarSpinnersListeners();
    }

    @Override
    protected void onLogSend(String text) {
        super.onLogSend(text);
        // Keeps only the most recent log text and overwrites the previous one.
        Prefs.putString("KEY_LAST_LOG_TAG", text);
    }

    @Override
    protected void onNestedActivityInflated() {
        // These views are looked up before the super call so that they are already assigned when
        // the base class runs.
        mInformationTextView = (TextView) findViewById(R.id.information_text_view);
        mRemoteOpenButton = (Button) findViewById(R.id.remote_open_button);
        super.onNestedActivityInflated();
    }

    @Override
    public void onConfigChanged(List<String> changedKeys) {
        super.onConfigChanged(changedKeys);
    }

    @Override
    public void onDeviceInfoReceived(DeviceItem item) {
        // The callback may arrive off the main thread, so the view update is posted to the UI
        // thread. runOnUiThread runs it at once when already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleAW2Visibility();
            }
        });

    }

    @Override
    protected void onHandTransparencyUpdated(int progress) {
        super.onHandTransparencyUpdated(progress);
        // Progress is in tenths of full opacity. Example: 10 gives alpha 1.0, and 5 gives 0.5. All
        // hand parts share the same alpha.
        final float percent = (float) progress / (float) 10;
        mSecondHandView.setAlpha(percent);
        mHandIv.setAlpha(percent);
        mHandAccentIv.setAlpha(percent);
        mMidCircle.setAlpha(percent);
        mMidSecondCircle.setAlpha(percent);
    }


}
