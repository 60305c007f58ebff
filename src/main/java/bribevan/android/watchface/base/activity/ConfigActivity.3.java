package bribevan.android.watchface.base.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.BindView;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;

/**
 * Settings screen for the watch face. Only the views bound here are declared in this class; the
 * other spinners and switches used below come from BaseAppFeaturesActivity. Every change a user
 * makes is written straight away through updateConfigData or one of the handle* methods.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, App.DeviceInfoReceivedListener {
    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;
    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;

    @BindView(R.id.dateFormatSpinner)
    Spinner mDateFormatSpinner;

    @BindView(R.id.appInfoUninstallSwitch)
    Switch mAppInfoUninstallSwitch;

    @BindView(R.id.renderNoDataSwitch)
    Switch mRenderNoDataSwitch;

    @BindView(R.id.lostConnWithNotificationSwitch)
    Switch mLostConnWithNotificationSwitch;
    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;
    @BindView(R.id.lostConnVibrationSwitch)
    Switch mLostConnVibrationSwitch;
    @BindView(R.id.lostConnVibrationNmSwitch)
    Switch mLostConnVibrationNmSwitch;

    @BindView(R.id.enableTopShortcutSwitch)
    Switch mEnableTopShortcutSwitch;

    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;

    @BindView(R.id.enableQaLeftSwitch)
    Switch mEnableQaLeftSwitch;

    @BindView(R.id.enableQaRightSwitch)
    Switch mEnableQaRightSwitch;

    @BindView(R.id.blinkFastRb)
    RadioButton mBlinkFastRb;
    @BindView(R.id.blinkNormalRb)
    RadioButton mBlinkNormalRb;
    @BindView(R.id.blinkSlowRb)
    RadioButton mBlinkSlowRb;

    @BindView(R.id.celsiusRadioButton)
    RadioButton mCelsiusRb;
    @BindView(R.id.fahrenheitRadioButton)
    RadioButton mFahrenheitRb;
    @BindView(R.id.imperialRadioButton)
    RadioButton mImperialRb;
    @BindView(R.id.metricRadioButton)
    RadioButton mMetricRb;

    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;
    @BindView(R.id.enableHandsShadowSwitch)
    Switch mEnableHandsShadowSwitch;

    @BindView(R.id.enableFullHourSwitch)
    Switch mFullHourEnableSwitch;
    @BindView(R.id.fullHourSoundSwitch)
    Switch mFullHourSoundSwitch;
    @BindView(R.id.fullHourVibrationSwitch)
    Switch mFullHourVibrationSwitch;

    @BindView(R.id.handAccentRb)
    RadioButton mHandAccentRb;
    @BindView(R.id.handBlackRb)
    RadioButton mHandBlackRb;
    @BindView(R.id.handOuterDKGrayRb)
    RadioButton mHandOuterDKGrayRb;
    @BindView(R.id.handOuterLTGrayRb)
    RadioButton mHandOuterLTGrayRb;
    @BindView(R.id.handOuterWhiteRb)
    RadioButton mHandOuterWhiteRb;
    @BindView(R.id.handWhiteRb)
    RadioButton mHandWhiteRb;

    @BindView(R.id.indicatorSizeSpinner)
    Spinner mIndicatorSizeSpinner;
    @BindView(R.id.intervalSpinner)
    Spinner mIntervalSpinner;
    @BindView(R.id.screenTimeSpinner)
    Spinner mScreenTimeSpinner;

    @BindView(R.id.launcherType22Rb)
    RadioButton mLauncherType22Rb;
    @BindView(R.id.launcherType32Rb)
    RadioButton mLauncherType32Rb;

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

    /**
     * Wires the five launch bar spinners to handleLaunchBarSelected, each with a fixed slot
     * number: left top 1, middle top 2, right top 3, left bottom 4, right bottom 5. Keep these
     * numbers in step with whatever reads the stored slots.
     */
    private void setLaunchBarSpinnersListeners(){
        // Old listeners are cleared first, so each spinner ends up with exactly one handler.
        this.mLeftTopLbSpinner.setOnItemSelectedListener(null);
        this.mMiddleTopLbSpinner.setOnItemSelectedListener(null);
        this.mRightTopLbSpinner.setOnItemSelectedListener(null);
        this.mRightBottomLbSpinner.setOnItemSelectedListener(null);
        this.mLeftBottomLbSpinner.setOnItemSelectedListener(null);
        this.mLeftTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConfigActivity.this.handleLaunchBarSelected(1, position);
            }
        });
        this.mMiddleTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConfigActivity.this.handleLaunchBarSelected(2, position);
            }
        });
        this.mRightTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConfigActivity.this.handleLaunchBarSelected(3, position);
            }
        });
        this.mRightBottomLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Right bottom is slot 5 and left bottom is slot 4, even though right bottom is
                // wired first. The slot numbers do not follow the order the listeners are
                // attached.
                ConfigActivity.this.handleLaunchBarSelected(5, position);
            }
        });
        this.mLeftBottomLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConfigActivity.this.handleLaunchBarSelected(4, position);
            }
        });
    }

    /**
     * Wires the three indicator spinners to handleIndicatorSelected with fixed slots: left 1,
     * middle 2, right 3.
     */
    private void setIndicatorSpinnersListeners(){
        this.mLeftIndicatorSpinner.setOnItemSelectedListener(null);
        this.mMidIndicatorSpinner.setOnItemSelectedListener(null);
        this.mRightIndicatorSpinner.setOnItemSelectedListener(null);
        this.mLeftIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConfigActivity.this.handleIndicatorSelected(1, position);
            }
        });
        this.mMidIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConfigActivity.this.handleIndicatorSelected(2, position);
            }
        });
        this.mRightIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConfigActivity.this.handleIndicatorSelected(3, position);
            }
        });
    }

    /**
     * Attaches handlers to every spinner, switch, radio button and the label field on this screen.
     * Android also calls onItemSelected once a spinner lays out its first selection, so every
     * spinner handler here can run and write config without any user input.
     */
    @Override
    protected void onInitListeners() {
        // The base class sets up its own listeners before this class adds more.
        super.onInitListeners();
        // Hands the raw spinner position to handleLanguageSelected, so the order of the language
        // list must match what that method expects.
        this.mLanguageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConfigActivity.this.handleLanguageSelected(position);
            }
        });
        this.mDateFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConfigActivity.this.handleDateFormatSelected(position);
            }
        });
        this.mTimeZoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConfigActivity.this.handleTimeZoneSelected(position);
            }
        });
        // Shortcut spinners report slots 1 and 2 to handleShortcutSelected.
        this.mShorcutSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConfigActivity.this.handleShortcutSelected(1, position);
            }
        });
        this.mShorcutSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConfigActivity.this.handleShortcutSelected(2, position);
            }
        });
        this.mIntervalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected label is converted to a number. A result of 0 is not stored, so the
                // previous interval stays in config.
                long updateInterval = ConfigActivity.this.convertTimeStringToInt((String) parent.getItemAtPosition(position));
                if (updateInterval != 0) {
                    ConfigActivity.this.updateConfigData("CONFIG_WEATHER_UPDATE_INTERVAL", Long.valueOf(updateInterval));
                }
                // Runs even when the result is 0, so the alert logic sees every selection,
                // including ones that were not stored.
                ConfigActivity.this.handleAlertWeatherInterval(updateInterval);
            }
        });
        this.mIndicatorSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // any position other than 1 falls back to size 1
                int size = 1;
                if (position == 0) {
                    size = 1;
                } else if (position == 1) {
                    size = 2;
                }
                if (size > 0) {
                    ConfigActivity.this.updateConfigData("KEY_CONFIG_INDICATOR_SIZE", Integer.valueOf(size));
                }
            }
        });
        this.mShortcutSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping as the indicator size: position 0 gives 1, position 1 gives 2, and
                // any other position falls back to 1.
                int size = 1;
                if (position == 0) {
                    size = 1;
                } else if (position == 1) {
                    size = 2;
                }
                if (size > 0) {
                    ConfigActivity.this.updateConfigData("KEY_CONFIG_SHORTCUT_SIZE", Integer.valueOf(size));
                }
            }
        });
        this.mTimeTextSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // any unknown position falls back to size 1
                int val = 1;
                if (position == 0) {
                    val = 1;
                } else if (position == 1) {
                    val = 2;
                } else if (position == 2) {
                    val = 3;
                }
                if (val > 0) {
                    ConfigActivity.this.updateConfigData("KEY_CONFIG_TIME_TEXT_SIZE", Integer.valueOf(val));
                }
            }
        });
        this.mTimeTextSizeAmbientSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ambient text size uses the same mapping as the interactive one: position 0, 1, 2
                // gives 1, 2, 3, and anything else gives 1.
                int val = 1;
                if (position == 0) {
                    val = 1;
                } else if (position == 1) {
                    val = 2;
                } else if (position == 2) {
                    val = 3;
                }
                if (val > 0) {
                    ConfigActivity.this.updateConfigData("KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE", Integer.valueOf(val));
                }
            }
        });
        this.mScreenTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the weather interval, the screen time value is stored even when the
                // conversion returns 0, and the alert then gets that same value.
                long duration = ConfigActivity.this.convertScreenTimeStringToInt((String) parent.getItemAtPosition(position));
                ConfigActivity.this.updateConfigData("CONFIG_SCREEN_TIME_INTERVAL", Long.valueOf(duration));
                ConfigActivity.this.handleAlertScreenTime(duration);
            }
        });
        this.mTimezoneLabelEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty treats null and zero-length text alike. Either way an empty
                // string is passed on rather than null.
                boolean hasLabel = !TextUtils.isEmpty(s);
                // Called on every edit, so each keystroke goes to handleTimeZoneLabelText.
                ConfigActivity.this.handleTimeZoneLabelText(true, hasLabel ? s.toString() : "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // All the switches and radio buttons below share this activity's onCheckedChanged, which
        // has to tell them apart by the button it receives. For radio buttons in a group, Android
        // fires the callback for both the newly checked button and the one being unchecked, so one
        // tap can arrive as two calls.
        this.mSmoothSecondSwitch.setOnCheckedChangeListener(this);
        this.mCelsiusRb.setOnCheckedChangeListener(this);
        this.mFahrenheitRb.setOnCheckedChangeListener(this);
        this.mMetricRb.setOnCheckedChangeListener(this);
        this.mImperialRb.setOnCheckedChangeListener(this);
        this.mShowLeftIndicatorSwitch.setOnCheckedChangeListener(this);
        this.mShowMidIndicatorSwitch.setOnCheckedChangeListener(this);
        this.mShowRightIndicatorSwitch.setOnCheckedChangeListener(this);
        this.mShowGrayScaleColorBgSwitch.setOnCheckedChangeListener(this);
        this.mShowTouchFeedbackSwitch.setOnCheckedChangeListener(this);
        this.mNumbersHourRb.setOnCheckedChangeListener(this);
        this.mNumbersMinuteRb.setOnCheckedChangeListener(this);
        this.mNumbersPureRb.setOnCheckedChangeListener(this);
        this.mHandBlackRb.setOnCheckedChangeListener(this);
        this.mHandWhiteRb.setOnCheckedChangeListener(this);
        this.mHandAccentRb.setOnCheckedChangeListener(this);
        this.mLauncherType22Rb.setOnCheckedChangeListener(this);
        this.mLauncherType32Rb.setOnCheckedChangeListener(this);
        this.mShowDigitalTimeSwitch.setOnCheckedChangeListener(this);
        this.mShowDigitalDateSwitch.setOnCheckedChangeListener(this);
        this.mEnableHandsShadowSwitch.setOnCheckedChangeListener(this);
        this.mMarkerWhiteRb.setOnCheckedChangeListener(this);
        this.mMarkerAccentRb.setOnCheckedChangeListener(this);
        this.mSecondsWhiteRb.setOnCheckedChangeListener(this);
        this.mSecondsAccentRb.setOnCheckedChangeListener(this);
        this.mHandOuterDKGrayRb.setOnCheckedChangeListener(this);
        this.mHandOuterLTGrayRb.setOnCheckedChangeListener(this);
        this.mHandOuterWhiteRb.setOnCheckedChangeListener(this);
        this.mNumbersAccentRb.setOnCheckedChangeListener(this);
        this.mNumbersWhiteRb.setOnCheckedChangeListener(this);
        // The version label shown on this screen is a fixed literal. It is not read from the
        // package info.
        this.mVersionTv.setText("1.57 (18059)");
        this.mTimeTopRb.setOnCheckedChangeListener(this);
        this.mShowWatchHandsSwitch.setOnCheckedChangeListener(this);
        this.mTimeCenterRb.setOnCheckedChangeListener(this);
        this.mShowWatchHandsAmbientSwitch.setOnCheckedChangeListener(this);
        this.mShowDigitalDateAmbientSwitch.setOnCheckedChangeListener(this);
        this.mShowDigitalTimeAmbientSwitch.setOnCheckedChangeListener(this);
        this.mShowLeftIndicatorAmbientSwitch.setOnCheckedChangeListener(this);
        this.mShowMidIndicatorAmbientSwitch.setOnCheckedChangeListener(this);
        this.mShowRightIndicatorAmbientSwitch.setOnCheckedChangeListener(this);
        this.mShowShortcutsAmbientSwitch.setOnCheckedChangeListener(this);
        this.mTimeTopAmbientRb.setOnCheckedChangeListener(this);
        this.mTimeCenterAmbientRb.setOnCheckedChangeListener(this);
        this.mBlinkNormalRb.setOnCheckedChangeListener(this);
        this.mBlinkFastRb.setOnCheckedChangeListener(this);
        this.mBlinkSlowRb.setOnCheckedChangeListener(this);
        this.mMarkerStyle2Rb.setOnCheckedChangeListener(this);
        this.mMarkerStyle1Rb.setOnCheckedChangeListener(this);
        this.mMarkerStyle4Rb.setOnCheckedChangeListener(this);
        this.mMarkerStyle3Rb.setOnCheckedChangeListener(this);
        this.mShowMarkerSwitch.setOnCheckedChangeListener(this);
        this.mMapHybridRb.setOnCheckedChangeListener(this);
        this.mMapRoadRb.setOnCheckedChangeListener(this);
        this.mMapSatelliteRb.setOnCheckedChangeListener(this);
        this.mTimezoneEnableForDigitalTimeSwitch.setOnCheckedChangeListener(this);
        this.mTimezoneShowLabelSwitch.setOnCheckedChangeListener(this);
        this.mTimezoneEditLabelSwitch.setOnCheckedChangeListener(this);
        this.mTimezoneIgnoreDstSwitch.setOnCheckedChangeListener(this);
        this.mEnableQaRightSwitch.setOnCheckedChangeListener(this);
        this.mEnableQaLeftSwitch.setOnCheckedChangeListener(this);
        this.mLanguageEnableTranslationSwitch.setOnCheckedChangeListener(this);
        this.mShowSecondsHandSwitch.setOnCheckedChangeListener(this);
        this.mWatchHandsAmbientContrastSwitch.setOnCheckedChangeListener(this);
        this.mRenderNoDataSwitch.setOnCheckedChangeListener(this);
        this.mAppInfoUninstallSwitch.setOnCheckedChangeListener(this);
        this.mFullHourEnableSwitch.setOnCheckedChangeListener(this);
        this.mFullHourSoundSwitch.setOnCheckedChangeListener(this);
        this.mFullHourVibrationSwitch.setOnCheckedChangeListener(this);
        this.mSoundDndSwitch.setOnCheckedChangeListener(this);
        this.mSoundNmSwitch.setOnCheckedChangeListener(this);
        this.mSoundChargerSwitch.setOnCheckedChangeListener(this);
        this.mVibrationDndSwitch.setOnCheckedChangeListener(this);
        this.mVibrationNmSwitch.setOnCheckedChangeListener(this);
        this.mVibrationChargerSwitch.setOnCheckedChangeListener(this);
        this.mLostConnVibrationNmSwitch.setOnCheckedChangeListener(this);
        this.mLostConnVibrationSwitch.setOnCheckedChangeListener(this);
        this.mLostConnEnableSwitch.setOnCheckedChangeListener(this);
        this.mLostConnWithNotificationSwitch.setOnCheckedChangeListener(this);
        this.mEnableTopShortcutSwitch.setOnCheckedChangeListener(this);
        this.mEnableQaMiddleSwitch.setOnCheckedChangeListener(this);
        // This activity implements App.DeviceInfoReceivedListener, so device info reported through
        // the App instance is delivered here. The registration happens during listener setup,
        // before the remaining switches get their handlers.
        App.getInstance().setDeviceInfoReceivedListener(this);
        this.mEnableAutoLockSwitch.setOnCheckedChangeListener(this);
        this.mShowLeftSideQaIconAmbientSwitch.setOnCheckedChangeListener(this);
        this.mShowRightSideQaIconAmbientSwitch.setOnCheckedChangeListener(this);
        this.mShowMenuIconAmbientSwitch.setOnCheckedChangeListener(this);
        this.mShowAutoLockIconSwitch.setOnCheckedChangeListener(this);
    }
}
