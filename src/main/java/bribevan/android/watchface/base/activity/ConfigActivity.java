/*
 * Drives the phone-side settings screen for the watch face. onInitViews builds the spinner
 * adapters and loads, by resource name, the per-theme colour and drawable lists. onInitListeners
 * wires every spinner, the label text box and the toggles, and onSetDataFromPrefs then pushes the
 * stored values back into the controls and the preview. The shared field mSelected holds the index
 * of the chosen theme and names the accent drawables (suffix mSelected + 1) for numbers, markers
 * and hands, so the theme has to be restored before those previews are redrawn. The quick action,
 * indicator and launch bar spinners depend on watch package lists held by App, and
 * onQuickActionPopulated refills the adapters, repositions the spinners and re-attaches their
 * listeners when new data arrives.
 */
package bribevan.android.watchface.base.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.wearable.Node;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.adapter.AvailableLanguagesAdapter;
import bribevan.android.watchface.base.adapter.DateFormatAdapter;
import bribevan.android.watchface.base.adapter.LauncherAdapter;
import bribevan.android.watchface.base.adapter.QuickActionAdapter;
import bribevan.android.watchface.base.adapter.TimeZoneAdapter;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.CustomTimeZone;
import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.LocaleItem;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Phone-side settings screen for the watch face. It shows the wear connection state, fills the
 * shortcut, quick action, indicator, time zone, date format and language spinners, and handles
 * theme selection. The activity itself is the click, checked-change and
 * device-info listener, so each of those callbacks receives events from many views.
 *
 * Every change a user makes is written straight away through updateConfigData or one of the
 * handle* methods. Each handleX(button or position) method stores a choice, and each setX /
 * handleXSelected method restores the controls from Prefs. Both sides of a pair must use the same
 * key and default. For the launch bar, indicator and quick-access spinners the stored value is
 * the identifier of the picked item, and the set* methods fall back to a per-slot default.
 */
public class ConfigActivity extends BaseAppFeaturesActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, App.DeviceInfoReceivedListener
{


    /**
     * Backdrop preview image. handleMapShown swaps its drawable to match the chosen map type: road
     * 1, satellite 2, hybrid 3.
     */
    @BindView(R.id.previewFake)
    ImageView mPreviewFakeImageView;


    /**
     * Shows the selector drawable of the chosen theme. handleSelected sets it from
     * mDrawableSelectors at the theme's index.
     */
    @BindView(R.id.previewImage)
    ImageView mPreviewImage;
    /**
     * One adapter instance serves both top shortcut spinners, so both list the same default
     * actions in the same order. handleShortcutSelected relies on that order when it maps a
     * position back to an action.
     */
    private LauncherAdapter mActionSpinnerAdapter;
    /**
     * Lists Const.getDateFormatList() in order, so a spinner position is also an index into that
     * list in handleDateFormatSelected.
     */
    private DateFormatAdapter mDateFormatAdapter;

    /**
     * Position 0 stands for stored size 1 and position 1 for size 2, both in its listener and in
     * onSetDataFromPrefs.
     */
    @BindView(R.id.shortcutSizeSpinner)
    Spinner mShortcutSizeSpinner;
    /**
     * Uses the same two-position mapping as the shortcut size spinner, stored under the indicator
     * size key.
     */
    @BindView(R.id.indicatorSizeSpinner)
    Spinner mIndicatorSizeSpinner;

    /**
     * Preview icon of top shortcut 1. It is redrawn at 10 dp from the picked LauncherItem whenever
     * the spinner changes or the value is restored.
     */
    @BindView(R.id.leftSmallIv)
    ImageView mShortcut1ImageView;

    /**
     * The five launch bar preview icons are only enabled or disabled here, following premium state
     * in onPremiumFeaturesStateChange.
     */
    @BindView(R.id.leftBottomLbIv)
    ImageView mLeftBottomLbIv;

    @BindView(R.id.leftTopLbIv)
    ImageView mLeftTopLbIv;

    @BindView(R.id.middleTopLbIv)
    ImageView mMiddleTopLbIv;

    @BindView(R.id.rightTopLbIv)
    ImageView mRightTopLbIv;

    @BindView(R.id.rightBottomLbIv)
    ImageView mRightBottomLbIv;

    /**
     * Preview of the left indicator. Its bitmap comes from the selected indicator asset in
     * handleIndicatorSelected and setIndicatorSelected.
     */
    @BindView(R.id.leftIndicatorIv)
    ImageView mLeftIndicatorIv;

    /**
     * Visible only while the position marker switch is on, set through
     * handleShowMapMarkerIndicator.
     */
    @BindView(R.id.mapMarkerIv)
    ImageView mMapMarkerIv;

    /**
     * Outer hand image. Its drawable follows the outer colour radio buttons and its alpha follows
     * the hand transparency setting.
     */
    @BindView(R.id.handIv)
    ImageView mHandIv;

    /**
     * Inner hand image: a white, black or theme-numbered accent drawable chosen by handleHandType
     * and handleHandsSelected.
     */
    @BindView(R.id.handAccentIv)
    ImageView mHandAccentIv;

    @BindView(R.id.midIndicatorIv)
    ImageView mMidIndicatorIv;

    @BindView(R.id.rightIndicatorIv)
    ImageView mRightIndicatorIv;

    /**
     * Centre cap that is shown together with the seconds hand and hidden when the seconds hand is
     * off.
     */
    @BindView(R.id.midCircle)
    ImageView mMidCircle;

    /**
     * Second centre cap. Its drawable follows the stored outer hand colour in
     * handleShowSecondHand.
     */
    @BindView(R.id.midSecondCircle)
    ImageView mMidSecondCircle;


    @BindView(R.id.rightSmallIv)
    ImageView mShortcut2ImageView;

    /**
     * onInitViews first gives this spinner the quick action adapter, but a later call replaces
     * that with mIndicatorSpinnerAdapter, and setDataForIndicator refreshes that adapter's data.
     */
    @BindView(R.id.leftIndicatorSpinner)
    Spinner mLeftIndicatorSpinner;

    @BindView(R.id.rightIndicatorSpinner)
    Spinner mRightIndicatorSpinner;


    /**
     * The launch bar spinners report slots to handleLaunchBarSelected: top left 1, top middle 2,
     * top right 3, bottom left 4, bottom right 5.
     */
    @BindView(R.id.leftBottomLbSpinner)
    Spinner mLeftBottomLbSpinner;

    @BindView(R.id.leftTopLbSpinner)
    Spinner mLeftTopLbSpinner;

    @BindView(R.id.middleTopLbSpinner)
    Spinner mMiddleTopLbSpinner;

    @BindView(R.id.rightTopLbSpinner)
    Spinner mRightTopLbSpinner;

    @BindView(R.id.rightBottomLbSpinner)
    Spinner mRightBottomLbSpinner;


    @BindView(R.id.midIndicatorSpinner)
    Spinner mMidIndicatorSpinner;


    /**
     * Both top shortcut spinners share mActionSpinnerAdapter and report slot 1 or 2 to
     * handleShortcutSelected.
     */
    @BindView(R.id.shorcutSpinner1)
    Spinner mShorcutSpinner1;

    @BindView(R.id.shorcutSpinner2)
    Spinner mShorcutSpinner2;


    /**
     * Centre quick action row. These four spinners report slots 1 to 4 with row 1 to
     * handleQaShortcutSelected.
     */
    @BindView(R.id.qaSpinner1)
    Spinner mQaShortcutSpinner1;

    @BindView(R.id.qaSpinner2)
    Spinner mQaShortcutSpinner2;

    @BindView(R.id.qaSpinner3)
    Spinner mQaShortcutSpinner3;

    @BindView(R.id.qaSpinner4)
    Spinner mQaShortcutSpinner4;

    /**
     * Left row. Layout ids qaSpinner5 to qaSpinner8 map to slots 1 to 4 of row 2.
     */
    @BindView(R.id.qaSpinner5)
    Spinner mQaShortcutSpinnerL1;

    @BindView(R.id.qaSpinner6)
    Spinner mQaShortcutSpinnerL2;

    @BindView(R.id.qaSpinner7)
    Spinner mQaShortcutSpinnerL3;

    @BindView(R.id.qaSpinner8)
    Spinner mQaShortcutSpinnerL4;

    /**
     * Right row. Layout ids qaSpinner9 to qaSpinner12 map to slots 1 to 4 of row 3.
     */
    @BindView(R.id.qaSpinner9)
    Spinner mQaShortcutSpinnerR1;

    @BindView(R.id.qaSpinner10)
    Spinner mQaShortcutSpinnerR2;

    @BindView(R.id.qaSpinner11)
    Spinner mQaShortcutSpinnerR3;

    @BindView(R.id.qaSpinner12)
    Spinner mQaShortcutSpinnerR4;



    /**
     * Returned by getAdContainer as the container given to the base class for ads.
     */
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Becomes the snackbar anchor through setCoordinatorLayout.
     */
    @BindView(R.id.snackbarPosition)
    CoordinatorLayout mSnackBarPosition;

    /**
     * Preview lock icon. handleAutoLockView shows it only when auto lock and its icon switch are
     * both on.
     */
    @BindView(R.id.autoLockIconIv)
    ImageView mAutoLockIconIv;

    /**
     * Overlay for the dial numbers. Its drawable comes from getNumbersImageId, and it is hidden
     * when that returns 0 after a dial type change.
     */
    @BindView(R.id.numbersFake)
    ImageView mNumbersImageView;

    /**
     * Overlay for the hour markers. handleMarkerStyle and handleMarkerStyleSelected pick its
     * drawable from the stored style and colour.
     */
    @BindView(R.id.markersFake)
    ImageView mMarkersImageView;

    /**
     * Holds the eight theme icons in order, so list index i is theme i + 1 and lines up with
     * mAccentColors, mDrawableSelectors and mDrawableCircles. handleSelected finds the clicked
     * icon here by view id.
     */
    private List<View> mBgVies;


    /**
     * Hidden along with the other hand controls when watch hands are switched off.
     */
    @BindView(R.id.handInnerColorLayout)
    RelativeLayout mHandInnerColorLayout;

    /**
     * Preview time. setTimeAndDate fills it with a fixed sample time, not the real clock.
     */
    @BindView(R.id.timeTv)
    TextView mTimeTv;

    @BindView(R.id.dayTv)
    TextView mDayTv;

    /**
     * AM/PM marker, shown only in 12-hour mode.
     */
    @BindView(R.id.amPmTv)
    TextView mAmPmTv;


    /**
     * Decides whether the lock icon switch and the preview lock icon can appear at all.
     */
    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;

    @BindView(R.id.premiumContentTv)
    TextView mPremiumContentTv;

    @BindView(R.id.soundChargerSwitch)
    Switch mSoundChargerSwitch;

    /**
     * Turning any of the three indicator switches off reveals its matching warning text through
     * handleShowIndicator: battery for left, fit for middle, weather for right.
     */
    @BindView(R.id.showLeftIndicatorSwitch)
    Switch mShowLeftIndicatorSwitch;


    @BindView(R.id.showLeftIndicatorAmbientSwitch)
    Switch mShowLeftIndicatorAmbientSwitch;

    @BindView(R.id.showRightSideQaIconAmbientSwitch)
    Switch mShowRightSideQaIconAmbientSwitch;


    @BindView(R.id.showRightIndicatorSwitch)
    Switch mShowRightIndicatorSwitch;

    /**
     * Each of these warnings is visible exactly while its indicator switch is off.
     */
    @BindView(R.id.batteryIndicatorWarning)
    TextView mBatteryIndicatorWarning;

    @BindView(R.id.fitIndicatorWarning)
    TextView mFitIndicatorWarning;

    @BindView(R.id.weatherIndicatorWarning)
    TextView mWeatherIndicatorWarning;

    @BindView(R.id.showRightIndicatorAmbientSwitch)
    Switch mShowRightIndicatorAmbientSwitch;

    /*
     * HOUR SOUND & VIBRATION SETTINGS
     */
    @BindView(R.id.enableFullHourSwitch)
    Switch mFullHourEnableSwitch;

    /**
     * Shown only while the full hour switch is checked.
     */
    @BindView(R.id.fullHourSettingsLayout)
    LinearLayout mFullHourSettingsLayout;

    @BindView(R.id.fullHourVibrationSwitch)
    Switch mFullHourVibrationSwitch;

    @BindView(R.id.fullHourSoundSwitch)
    Switch mFullHourSoundSwitch;

    /*
     * LOST CONN SETTINGS
     */
    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;


    /**
     * Shown, together with the notification switch, only while lost-connection alerts are on.
     */
    @BindView(R.id.lostConnSettingsLayout)
    LinearLayout mLostConnSettingsLayout;

    @BindView(R.id.lostConnVibrationSwitch)
    Switch mLostConnVibrationSwitch;

    @BindView(R.id.lostConnVibrationNmSwitch)
    Switch mLostConnVibrationNmSwitch;

    /**
     * Shown only while the lost-connection vibration switch is on.
     */
    @BindView(R.id.lostConnVibrationNmLayout)
    LinearLayout mLostConnVibrationNmLayout;


    @BindView(R.id.lostConnWithNotificationSwitch)
    Switch mLostConnWithNotificationSwitch;


    @BindView(R.id.showMenuIconAmbientSwitch)
    Switch mShowMenuIconAmbientSwitch;


    @BindView(R.id.showShortcutsAmbientSwitch)
    Switch mShowShortcutsAmbientSwitch;


    /**
     * Shown only while the top shortcut switch is on.
     */
    @BindView(R.id.topShortcutLayout)
    LinearLayout mTopShortcutLayout;


    /**
     * The left quick action settings and the left preview icon layout are shown or hidden together
     * from the stored left-row flag.
     */
    @BindView(R.id.leftQaLayout)
    LinearLayout mLeftQaLayout;

    @BindView(R.id.rightQaLayout)
    LinearLayout mRightQaLayout;

    @BindView(R.id.leftQaIconLayout)
    RelativeLayout mLeftQaIconLayout;

    @BindView(R.id.rightQaIconLayout)
    RelativeLayout mRightQaIconLayout;


    /**
     * Shown only while the middle quick action switch is checked.
     */
    @BindView(R.id.qaMiddleLayout)
    LinearLayout mQaMiddleLayout;

    /**
     * showDisconnectedOrConnectedUI swaps it with mNotConnectedContainer, so exactly one of the
     * two is visible after each connect or disconnect event.
     */
    @BindView(R.id.connectedContainer)
    LinearLayout mConnectedContainer;

    //connection feedback
    @BindView(R.id.notConnectedContainer)
    LinearLayout mNotConnectedContainer;

    @BindView(R.id.focusThiefView)
    View mFocusThiefView;


    @BindView(R.id.soundDndSwitch)
    Switch mSoundDndSwitch;


    /**
     * Shown only while the full hour sound switch is checked.
     */
    @BindView(R.id.soundDndLayout)
    LinearLayout mSoundDndLayout;

    @BindView(R.id.soundNmSwitch)
    Switch mSoundNmSwitch;


    @BindView(R.id.vibrationChargerSwitch)
    Switch mVibrationChargerSwitch;


    @BindView(R.id.vibrationNmSwitch)
    Switch mVibrationNmSwitch;

    @BindView(R.id.vibrationDndSwitch)
    Switch mVibrationDndSwitch;

    /**
     * Shown only while the full hour vibration switch is checked.
     */
    @BindView(R.id.vibrationDndLayout)
    LinearLayout mVibrationDndLayout;



    /**
     * Warning made visible when the chosen screen time is longer than 7 seconds.
     */
    @BindView(R.id.screenTimeAlert)
    TextView mScreenTimeAlertTv;

    /**
     * Its items are strings that convertScreenTimeStringToInt parses into milliseconds.
     */
    @BindView(R.id.screenTimeSpinner)
    Spinner mScreenTimeSpinner;


    @BindView(R.id.renderNoDataSwitch)
    Switch mRenderNoDataSwitch;


    /**
     * Only enabled or disabled here, following premium state.
     */
    @BindView(R.id.weatherUpdateInvervalLayout)
    RelativeLayout mWeatherUpdateInvervalLayout;

    /**
     * Warning made visible when the weather update interval is shorter than 4 whole hours.
     */
    @BindView(R.id.weatherIntervalAlert)
    TextView mWeatherIntervalAlertTv;


    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;


    /**
     * onSetDataFromPrefs fills it with the supported language list from Const for set 1.
     */
    @BindView(R.id.languageSupportedTv)
    TextView mLanguageSupportedTv;

    /**
     * Items come from mLanguagesAdapter, so a position indexes
     * Const.getAvailableLanguagesForApp(1).
     */
    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;
    private AvailableLanguagesAdapter mLanguagesAdapter;

    /**
     * Items come from the interval string array, and each is parsed by convertTimeStringToInt.
     */
    @BindView(R.id.intervalSpinner)
    Spinner mIntervalSpinner;


    /**
     * Positions 0, 1 and 2 stand for stored sizes 1, 2 and 3. The ambient spinner below uses the
     * same mapping.
     */
    @BindView(R.id.timeTextSizeSpinner)
    Spinner mTimeTextSizeSpinner;

    @BindView(R.id.timeTextSizeAmbientSpinner)
    Spinner mTimeTextSizeAmbientSpinner;

    /**
     * The time position radio buttons store 1 for top and 2 for centre, separately for normal and
     * ambient mode.
     */
    @BindView(R.id.timeTopRb)
    RadioButton mTimeTopRb;

    @BindView(R.id.timeCenterRb)
    RadioButton mTimeCenterRb;

    @BindView(R.id.timeTopAmbientRb)
    RadioButton mTimeTopAmbientRb;

    @BindView(R.id.timeCenterAmbientRb)
    RadioButton mTimeCenterAmbientRb;



    /**
     * Temperature and speed units are stored as booleans: Celsius and metric are true, Fahrenheit
     * and imperial are false.
     */
    @BindView(R.id.celsiusRadioButton)
    RadioButton mCelsiusRb;

    @BindView(R.id.fahrenheitRadioButton)
    RadioButton mFahrenheitRb;

    @BindView(R.id.metricRadioButton)
    RadioButton mMetricRb;

    @BindView(R.id.imperialRadioButton)
    RadioButton mImperialRb;



    /**
     * Enabled as a view, and its children switched, by premium state.
     */
    @BindView(R.id.presetParentLayout)
    LinearLayout mPresetParentLayout;


    /**
     * Seconds hand preview. Its colour is the theme accent or white, and its visibility follows
     * both the hands switch and the seconds switch.
     */
    @BindView(R.id.secondHandView)
    View mSecondHandView;

    @BindView(R.id.secondHandLayout)
    RelativeLayout mSecondHandLayout;

    @BindView(R.id.showWatchHandsSwitch)
    Switch mShowWatchHandsSwitch;

    @BindView(R.id.showSecondsHandSwitch)
    Switch mShowSecondsHandSwitch;

    @BindView(R.id.smoothSecondSwitch)
    Switch mSmoothSecondSwitch;

    @BindView(R.id.showWatchHandsAmbientSwitch)
    Switch mShowWatchHandsAmbientSwitch;

    @BindView(R.id.watchHandsAmbientContrastSwitch)
    Switch mWatchHandsAmbientContrastSwitch;

    /**
     * Shown only while ambient watch hands are enabled; the helper reads this from Prefs, not from
     * the switch.
     */
    @BindView(R.id.watchHandsAmbientContrastLayout)
    LinearLayout mWatchHandsAmbientContrastLayout;


    @BindView(R.id.showMidIndicatorSwitch)
    Switch mShowMidIndicatorSwitch;

    @BindView(R.id.showMidIndicatorAmbientSwitch)
    Switch mShowMidIndicatorAmbientSwitch;


    @BindView(R.id.showLeftSideQaIconAmbientSwitch)
    Switch mShowLeftSideQaIconAmbientSwitch;


    @BindView(R.id.showDigitalTimeSwitch)
    Switch mShowDigitalTimeSwitch;

    @BindView(R.id.showDigitalTimeAmbientSwitch)
    Switch mShowDigitalTimeAmbientSwitch;

    @BindView(R.id.showAutoLockIconSwitch)
    Switch mShowAutoLockIconSwitch;


    @BindView(R.id.showDigitalDateSwitch)
    Switch mShowDigitalDateSwitch;

    @BindView(R.id.showDigitalDateAmbientSwitch)
    Switch mShowDigitalDateAmbientSwitch;

    @BindView(R.id.showMarkerSwitch)
    Switch mShowMarkerSwitch;

    @BindView(R.id.showTouchFeedbackSwitch)
    Switch mShowTouchFeedbackSwitch;



    /**
     * Positions index Const.getDateFormatList(). The stored value is the item's id, not the
     * position.
     */
    @BindView(R.id.dateFormatSpinner)
    Spinner mDateFormatSpinner;

    /*
     * TOP SHORTCUT
     */
    @BindView(R.id.enableTopShortcutSwitch)
    Switch mEnableTopShortcutSwitch;

    @BindView(R.id.enableQaLeftSwitch)
    Switch mEnableQaLeftSwitch;

    @BindView(R.id.appInfoUninstallSwitch)
    Switch mAppInfoUninstallSwitch;

    /*
     * QA MIDDLE SETTINGS
     */
    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;

    @BindView(R.id.enableQaRightSwitch)
    Switch mEnableQaRightSwitch;



    @BindView(R.id.connectedToTv)
    TextView mConnectedToTv;


    /**
     * The stored launcher mode is 1 for the 32 option and 2 for the 22 option.
     */
    @BindView(R.id.launcherType32Rb)
    RadioButton mLauncherType32Rb;

    @BindView(R.id.launcherType22Rb)
    RadioButton mLauncherType22Rb;



    /**
     * Seconds text in the preview. It is tinted with the theme colour and shown or hidden with the
     * digital time.
     */
    @BindView(R.id.secondTv)
    TextView mSecondTv;


    /**
     * Its child controls are enabled only when premium is unlocked.
     */
    @BindView(R.id.premiumContentLayout)
    LinearLayout mPremiumContentLayout;

    @BindView(R.id.timezoneIgnoreDstSwitch)
    Switch mTimezoneIgnoreDstSwitch;


    /**
     * The TextWatcher in onInitListeners stores each edit as the custom time zone label.
     */
    @BindView(R.id.timezoneLabelEdt)
    EditText mTimezoneLabelEdt;

    @BindView(R.id.timezoneEditLabelSwitch)
    Switch mTimezoneEditLabelSwitch;

    /**
     * Shown only while the custom label switch is on.
     */
    @BindView(R.id.timezoneEditLabelLayout)
    RelativeLayout mTimezoneEditLabelLayout;

    /**
     * Shown only while the show-label preference is on.
     */
    @BindView(R.id.showTimezoneLabelLayout)
    LinearLayout mShowTimezoneLabelLayout;


    /**
     * Shown only while the time zone is used for the digital time.
     */
    @BindView(R.id.showTimezoneLayout)
    LinearLayout mShowTimezoneLayout;

    @BindView(R.id.timezoneShowLabelSwitch)
    Switch mTimezoneShowLabelSwitch;


    /**
     * Outer colour options, hidden together with the other hand controls.
     */
    @BindView(R.id.handOuterColorLayout)
    RelativeLayout mHandOuterColorLayout;


    @BindView(R.id.enableHandsShadowSwitch)
    Switch mEnableHandsShadowSwitch;



    @BindView(R.id.translationLayout)
    RelativeLayout mTranslationLayout;

    /**
     * The marker style buttons store styles 1 to 4 and pick the drawable prefixes ic_dial1_ to
     * ic_dial4_.
     */
    @BindView(R.id.markerStyle1Rb)
    RadioButton mMarkerStyle1Rb;

    @BindView(R.id.markerStyle2Rb)
    RadioButton mMarkerStyle2Rb;

    @BindView(R.id.markerStyle3Rb)
    RadioButton mMarkerStyle3Rb;

    @BindView(R.id.markerStyle4Rb)
    RadioButton mMarkerStyle4Rb;

    /**
     * Marker colour is stored as 2 for accent and 1 for white. White selects the fixed _7 marker
     * drawables.
     */
    @BindView(R.id.markerAccentRb)
    RadioButton mMarkerAccentRb;

    @BindView(R.id.markerWhiteRb)
    RadioButton mMarkerWhiteRb;


    /**
     * Dial type is stored as 2 for pure, 1 for hour and 0 for minute numbers.
     */
    @BindView(R.id.numbersPureRb)
    RadioButton mNumbersPureRb;

    @BindView(R.id.numbersHourRb)
    RadioButton mNumbersHourRb;

    @BindView(R.id.numbersMinuteRb)
    RadioButton mNumbersMinuteRb;

    /**
     * Numbers colour is stored as 2 for accent and 1 for white.
     */
    @BindView(R.id.numbersAccentRb)
    RadioButton mNumbersAccentRb;

    @BindView(R.id.numbersWhiteRb)
    RadioButton mNumbersWhiteRb;


    /**
     * Inner hand type is stored as 3 for accent, 2 for white and 1 for black.
     */
    @BindView(R.id.handAccentRb)
    RadioButton mHandAccentRb;

    @BindView(R.id.handWhiteRb)
    RadioButton mHandWhiteRb;

    @BindView(R.id.handBlackRb)
    RadioButton mHandBlackRb;


    /**
     * Outer hand colour is stored as 1 for dark gray, 2 for light gray and 3 for white.
     */
    @BindView(R.id.handOuterLTGrayRb)
    RadioButton mHandOuterLTGrayRb;

    @BindView(R.id.handOuterDKGrayRb)
    RadioButton mHandOuterDKGrayRb;

    @BindView(R.id.handOuterWhiteRb)
    RadioButton mHandOuterWhiteRb;

    /**
     * Seconds colour is stored as 2 for accent and 1 for white.
     */
    @BindView(R.id.secondsAccentRb)
    RadioButton mSecondsAccentRb;

    @BindView(R.id.secondsWhiteRb)
    RadioButton mSecondsWhiteRb;


    /**
     * The flashlight blink rate is stored in milliseconds: 250 fast, 500 normal, 1000 slow.
     */
    @BindView(R.id.blinkFastRb)
    RadioButton mBlinkFastRb;

    @BindView(R.id.blinkNormalRb)
    RadioButton mBlinkNormalRb;

    @BindView(R.id.blinkSlowRb)
    RadioButton mBlinkSlowRb;



    /**
     * Theme icons 1 to 8. A click runs handleSelected, and only the first two stay enabled without
     * premium.
     */
    @BindView(R.id.theme1Icon)
    ImageView mTheme1Icon;

    @BindView(R.id.theme2Icon)
    ImageView mTheme2Icon;

    @BindView(R.id.theme3Icon)
    ImageView mTheme3Icon;

    @BindView(R.id.theme4Icon)
    ImageView mTheme4Icon;

    @BindView(R.id.theme5Icon)
    ImageView mTheme5Icon;

    @BindView(R.id.theme6Icon)
    ImageView mTheme6Icon;

    @BindView(R.id.theme7Icon)
    ImageView mTheme7Icon;

    @BindView(R.id.theme8Icon)
    ImageView mTheme8Icon;


    /**
     * Notice shown while grayscale for OLED is on.
     */
    @BindView(R.id.noticeGrayScaleColorTv)
    TextView mGrayScaleAlerttTv;

    @BindView(R.id.showGrayScaleColorBgSwitch)
    Switch mShowGrayScaleColorBgSwitch;


    /**
     * Positions index Const.getTimeZoneList(). The stored value is the zone's id.
     */
    @BindView(R.id.timezoneSpinner)
    Spinner mTimeZoneSpinner;
    private TimeZoneAdapter mTimeZoneAdapter;

    /**
     * Shows the time zone label text. It is visible only when the zone is used for the digital
     * time and the label is shown.
     */
    @BindView(R.id.timezoneTv)
    TextView mTimezoneTv;

    @BindView(R.id.timezoneEnableForDigitalTimeSwitch)
    Switch mTimezoneEnableForDigitalTimeSwitch;



    /**
     * Map type is stored as 1 road, 2 satellite and 3 hybrid, and the same number picks the
     * preview backdrop.
     */
    @BindView(R.id.mapSatelliteRb)
    RadioButton mMapSatelliteRb;

    @BindView(R.id.mapRoadRb)
    RadioButton mMapRoadRb;

    @BindView(R.id.mapHybridRb)
    RadioButton mMapHybridRb;


    /**
     * onInitListeners fills it with a fixed version string.
     */
    @BindView(R.id.versionTv)
    TextView mVersionTv;

    /**
     * Returned by getAdView. onPremiumFeaturesStateChange calls setAdsState so ads are on only
     * while premium is locked.
     */
    @BindView(R.id.ad_view)
    AdView mAdView;

    /**
     * Made INVISIBLE once premium is unlocked, so it keeps its space in the layout.
     */
    @BindView(R.id.unlockPremiumButton)
    AppCompatButton mPremiumContentButton;



    /**
     * Its children are enabled only when premium is unlocked.
     */
    @BindView(R.id.donateParentLayout)
    RelativeLayout mDonateParentLayout;


    /**
     * The two test buttons send the hourly and lost-connection test requests from onClick.
     */
    @BindView(R.id.fullHourTestBtn)
    Button mFullHourTestBtn;

    @BindView(R.id.lostConnTestBtn)
    Button mLostConnTestBtn;


    /**
     * Request code for the start time picker, distinct from the end picker's code below.
     */
    private static final int TIME_PICKER_DIALOG_FROM = 12345;

    private static final int TIME_PICKER_DIALOG_TO = 55545;

    /**
     * handleNightModeAutomaticSelected splits the night mode start and end times into these hour
     * and minute fields.
     */
    private int mTimeFromHour;
    private int mTimeFromMinute;
    private int mTimeToHour;
    private int mTimeToMinute;


    /**
     * These patterns are fixed to English. The AM/PM format below has no locale argument, so it
     * uses the device's default locale.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
    private SimpleDateFormat mTimeFormat12 = new SimpleDateFormat("h:mm", Locale.ENGLISH);
    private SimpleDateFormat mTimeFormat24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * setTimeAndDate formats mDate with it to get the preview's AM or PM marker.
     */
    private SimpleDateFormat mDateAmPmFormat = new SimpleDateFormat("aa");

    /**
     * Reused by setTimeAndDate, which resets it to the current time before each format.
     */
    private Date mDate = new Date();
    /**
     * Backs the three indicator spinners with the indicator-specific watch package list.
     */
    private QuickActionAdapter mIndicatorSpinnerAdapter;
    /**
     * Shared by all twelve quick action spinners and the five launch bar spinners.
     * onQuickActionPopulated replaces its data.
     */
    private QuickActionAdapter mQaSpinnerAdapter ;


    /**
     * Theme accent colours in theme order. mSelected indexes this list.
     */
    private List<Integer> mAccentColors = new ArrayList<>();
    /**
     * Per-theme selector drawables. handleSelected shows the chosen theme's entry in
     * mPreviewImage.
     */
    private List<Drawable> mDrawableSelectors = new ArrayList<>();
    private List<Drawable> mDrawableCircles = new ArrayList<>();

    // -258561174 marks "no accent selected"
    private int mSelected = -258561174;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Base setup runs first, then the layout is inflated before the ad setup and view lookup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        handleGDPRMessageAndInitAd();

        // findViewById only finds the preview layout once setContentView has inflated it.
        mPreviewLayout = findViewById(R.id.previewLayout);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void setCoordinatorLayout() {
        // Hands the snackbar anchor view to the base class field.
        mCoordinatorLayout = mSnackBarPosition;
    }


    @Override
    protected void onPostApplyPreset() {
        super.onPostApplyPreset();
        // After a preset is applied, every control and preview is re-read from Prefs so the screen
        // shows the preset's values.
        onSetDataFromPrefs();
    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    @Override
    protected View getAdContainer() {
        return this.mScrollView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the sample time and date and the AW2 switch each time the screen returns to
        // the foreground.
        setTimeAndDate();

        handleAW2Visibility();
    }

    @Override
    protected void onWearDisconnected() {
        // Shows the not-connected container and hides the connected one.
        showDisconnectedOrConnectedUI(View.VISIBLE,View.GONE);
    }

    // set visibility of the disconnected and connected wear feedback containers
    private void showDisconnectedOrConnectedUI(final int disconnectedVis, final int connectedVis) {
        // The visibility change is posted with runOnUiThread so it runs on the UI thread whichever
        // thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNotConnectedContainer.setVisibility(disconnectedVis);
                mConnectedContainer.setVisibility(connectedVis);
            }
        });

    }

    @Override
    protected void onWearConnected(final Node node) {
        // Base handling runs first, then the two containers swap to the connected state.
        super.onWearConnected(node);
        showDisconnectedOrConnectedUI(View.GONE, View.VISIBLE);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no node, the device name line is hidden instead of showing an empty name.
                if (node != null) {
                    mConnectedToTv.setVisibility(View.VISIBLE);
                    mConnectedToTv.setText(getString(R.string.connected_to, node.getDisplayName()));
                    // Stores the node's display name in App, then re-checks the AW2 switch.
                    App.getInstance().setConnectedNode(node.getDisplayName());
                    handleAW2Visibility();
                } else {
                    mConnectedToTv.setVisibility(View.GONE);
                }
            }
        });
        // After connecting, asks the base class to fetch the watch's packages.
        tryGetWatchPackages();
    }

    // react to tap/click
    @OnClick({R.id.reconnectButton,
            R.id.unlockPremiumButton, R.id.resetPresetButton, R.id.savePresetButton,
            R.id.rateAppBtn, R.id.sendLogBtn, R.id.openChangeLogBtn,
            R.id.translationMoreInfoBtn, R.id.restorePurchaseBtn,
            R.id.logoLayout, R.id.donateBtn, R.id.fullHourTestBtn, R.id.lostConnTestBtn,
            R.id.moreAppBtn, R.id.theme1Icon,R.id.theme2Icon,R.id.theme3Icon, R.id.theme4Icon,
            R.id.theme5Icon,R.id.theme6Icon,R.id.theme7Icon, R.id.theme8Icon})
    @Optional
    @Override
    public void onClick(View v) {
        // Base click handling runs first, then the id is matched here. Ids not listed below fall
        // through with no effect in this method.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.reconnectButton) {
            connectWearGoogleClient();

        } else if (id == R.id.unlockPremiumButton) {
            onPremiumContentUpgradeButtonClicked();

        } else if (id == R.id.resetPresetButton) {
            startResetPresetToDefault();

        } else if (id == R.id.savePresetButton) {
            openSavePresetDialog();

        } else if (id == R.id.rateAppBtn) {
            openOnPlay();

        } else if (id == R.id.sendLogBtn) {
            sendLogToDeveloper();

        } else if (id == R.id.openChangeLogBtn) {
            openWhatsNewDialogFragment();
            // Opening the change log also resets ad consent through resetConsent.
            resetConsent();

        } else if (id == R.id.translationMoreInfoBtn) {
            openTranslationRequest();

        } else if (id == R.id.restorePurchaseBtn) {
            handleInAppRestore();

        } else if (id == R.id.donateBtn) {
            openDonateActivity();
        } else if (id == R.id.moreAppBtn
                || id == R.id.logoLayout) {
            openOnPlayMoreFromDeveloper();

        } else if (id == R.id.fullHourTestBtn) {
            hourlySoundVibrationTestRequest();

        } else if (id == R.id.lostConnTestBtn) {
            lostConnTestRequest();
        } else if (id == R.id.theme1Icon) {
            // Each theme icon passes its own view to handleSelected, which also stores the new
            // accent colour.
            handleSelected(mTheme1Icon);
        } else if (id == R.id.theme2Icon) {
            handleSelected(mTheme2Icon);
        } else if (id == R.id.theme3Icon) {
            handleSelected(mTheme3Icon);
        } else if (id == R.id.theme4Icon) {
            handleSelected(mTheme4Icon);
        } else if (id == R.id.theme5Icon) {
            handleSelected(mTheme5Icon);
        } else if (id == R.id.theme6Icon) {
            handleSelected(mTheme6Icon);
        } else if (id == R.id.theme7Icon) {
            handleSelected(mTheme7Icon);
        } else if (id == R.id.theme8Icon) {
            handleSelected(mTheme8Icon);
        }
    }

    @Override
    protected void handlePlusMinus(AppCompatSeekBar seekBar, boolean plus) {
        super.handlePlusMinus(seekBar, plus);
    }

    @Override
    protected void setPlusMinus(AppCompatSeekBar seekBar) {
        super.setPlusMinus(seekBar);
    }

    // show the time as H:MM, in 12-hour form with AM/PM unless the device uses 24-hour format
    private void setTimeText(Button button, int hour, int minute) {
        String minuteText = String.valueOf(minute);
        String hourText = String.valueOf(hour);
        // Minutes below 10 get a leading zero, so minute 5 becomes "05".
        if (minute < 10) {
            minuteText = "0" + minuteText;
        }
        String suffix;
        // 12-hour conversion: hour 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 lose 12 and are PM
        // (13 gives 1 PM), and 1 to 11 stay AM.
        if (!DateFormat.is24HourFormat(getApplicationContext())) {
            suffix = " PM";
            if (hour == 0) {
                hour += 12;
                suffix = " AM";
            } else if (hour != 12) {
                if (hour > 12) {
                    hour -= 12;
                } else {
                    suffix = " AM";
                }
            }
            hourText = String.valueOf(hour);
        } else {
            // In 24-hour mode the hour is written as given without padding, so hour 7 and minute
            // 30 give "7:30".
            suffix = "";
        }
        button.setText(hourText + ":" + minuteText + suffix);
    }

    @Override
    protected void onInitViews() {
        // Base views are set up first, then the adapters, the theme tables and the spinner
        // adapters. The theme tables must be complete before handleSelected indexes them.
        super.onInitViews();
        // The launch actions use "ic_g_" icons at 20 dp for the spinner rows.
        mActionSpinnerAdapter = new LauncherAdapter(this,
                R.layout.inc_spinner_row_with_image,
                Const.getDefaultActionList("ic_g_", getApplicationContext()),
                convertDpToPixel(20f));

        mTimeZoneAdapter = new TimeZoneAdapter(this,
                android.R.layout.simple_list_item_2,
                Const.getTimeZoneList());

        mDateFormatAdapter = new DateFormatAdapter(this,
                android.R.layout.simple_list_item_1,
                Const.getDateFormatList());

        // Argument 1 picks the language set for this app. handleLanguageSelected and
        // setLanguageSelected pass the same 1, so positions line up.
        mLanguagesAdapter = new AvailableLanguagesAdapter(this,
                android.R.layout.simple_list_item_1,
                Const.getAvailableLanguagesForApp(1));

        // The quick action rows hold App's watch package list as it is when the adapter is built.
        // onQuickActionPopulated refills it when new data arrives.
        mQaSpinnerAdapter = new QuickActionAdapter(this,
                R.layout.inc_spinner_row_with_image,
                App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20f)),
                convertDpToPixel(20f));

        mIndicatorSpinnerAdapter = new QuickActionAdapter(this,
                R.layout.inc_spinner_row_with_image,
                App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20f)),
                convertDpToPixel(20f));

        // Both alerts start hidden, and the spinner listeners and onSetDataFromPrefs decide later
        // whether to show them.
        mScreenTimeAlertTv.setVisibility(View.GONE);
        mWeatherIntervalAlertTv.setVisibility(View.GONE);

        // Loads the colours theme_1 to theme_N by resource name, where N is the theme_size integer
        // resource, so index i holds theme i + 1. getIdentifier returns 0 for a missing name and
        // getColor then throws, so every theme number up to N needs a colour resource.
        int themeSize = getResources().getInteger(R.integer.theme_size);
        for (int i=1; i<=themeSize; i++) {
            int resId = getResources().getIdentifier("theme_" + i, "color", getPackageName());
            mAccentColors.add(getResources().getColor(resId));
        }

        // Selector and circle drawables use the same theme numbering, so all three lists share one
        // index.
        for (int i=1; i<=themeSize; i++){
            int selectorId = getResources().getIdentifier("theme" + i +"_selector", "drawable", getPackageName());
            mDrawableSelectors.add(ContextCompat.getDrawable(getApplicationContext(), selectorId));
            int circleId = getResources().getIdentifier("theme" + i +"_circle", "drawable", getPackageName());
            mDrawableCircles.add(ContextCompat.getDrawable(getApplicationContext(), circleId));
        }

        // Icons are added in theme order so an index into mBgVies matches the lists above. The
        // list has eight entries.
        mBgVies = new ArrayList<>();
        mBgVies.add(mTheme1Icon);
        mBgVies.add(mTheme2Icon);
        mBgVies.add(mTheme3Icon);
        mBgVies.add(mTheme4Icon);
        mBgVies.add(mTheme5Icon);
        mBgVies.add(mTheme6Icon);
        mBgVies.add(mTheme7Icon);
        mBgVies.add(mTheme8Icon);

        // The two top shortcut spinners share one adapter.
        mShorcutSpinner1.setAdapter(mActionSpinnerAdapter);
        mShorcutSpinner2.setAdapter(mActionSpinnerAdapter);

        // All twelve quick action spinners share one adapter, so a single setData call updates
        // every row.
        mQaShortcutSpinner1.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner2.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner3.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner4.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerL1.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerL2.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerL3.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerL4.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerR1.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerR2.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerR3.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinnerR4.setAdapter(mQaSpinnerAdapter);

        mTimeZoneSpinner.setAdapter(mTimeZoneAdapter);
        mDateFormatSpinner.setAdapter(mDateFormatAdapter);
        mLanguageSpinner.setAdapter(mLanguagesAdapter);

        // These three assignments are replaced by the later setAdapter calls with the indicator
        // adapter.
        mLeftIndicatorSpinner.setAdapter(mQaSpinnerAdapter);
        mMidIndicatorSpinner.setAdapter(mQaSpinnerAdapter);
        mRightIndicatorSpinner.setAdapter(mQaSpinnerAdapter);

        // The launch bar spinners show the quick action list, while handleLaunchBarSelected reads
        // the "ic_w_" list at 40 dp. Positions are matched by index, so both lists must keep the
        // same order.
        mLeftTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mMiddleTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mRightTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mRightBottomLbSpinner.setAdapter(mQaSpinnerAdapter);
        mLeftBottomLbSpinner.setAdapter(mQaSpinnerAdapter);

        // Final adapter for the three indicator spinners.
        mLeftIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
        mMidIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
        mRightIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
    }

    private void setLaunchBarSpinnersListeners(){
        // A spinner holds a single item-selected listener, so repeated calls from
        // onQuickActionPopulated replace the handlers rather than stacking them.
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
                // The right-bottom spinner reports slot 5 and the left-bottom spinner reports slot
                // 4, matching the key table in handleLaunchBarSelected and setLaunchBarSelected.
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

    private void setIndicatorSpinnersListeners(){
        // Attaches listeners for the left, middle and right indicators as slots 1, 2 and 3.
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

    @Override
    protected void onInitListeners() {
        // Wires every spinner, the label text box and the toggles. The toggles all route to
        // onCheckedChanged, which tells them apart by identity.
        super.onInitListeners();
        // The language, date format and time zone spinners pass only the position. The handle
        // methods look the item up in the same Const list that the adapter shows.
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
        // The two top shortcut spinners report slot 1 or 2.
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
                // The spinner text becomes milliseconds, so "4 hours" gives 14400000.
                long updateInterval = ConfigActivity.this.convertTimeStringToInt((String) parent.getItemAtPosition(position));
                // A result of 0 means the unit word was not recognised, so nothing is stored. The
                // alert is still evaluated, and a value of 0 shows it.
                if (updateInterval != 0) {
                    ConfigActivity.this.updateConfigData("CONFIG_WEATHER_UPDATE_INTERVAL", updateInterval);
                }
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
                    ConfigActivity.this.updateConfigData("KEY_CONFIG_INDICATOR_SIZE", size);
                }
            }
        });
        this.mShortcutSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stores size 1, position 1 stores size 2, and any other position also
                // stores 1. Size is never 0 here, so the guard below always passes.
                int size = 1;
                if (position == 0) {
                    size = 1;
                } else if (position == 1) {
                    size = 2;
                }
                if (size > 0) {
                    ConfigActivity.this.updateConfigData("KEY_CONFIG_SHORTCUT_SIZE", size);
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
                    ConfigActivity.this.updateConfigData("KEY_CONFIG_TIME_TEXT_SIZE", val);
                }
            }
        });
        this.mTimeTextSizeAmbientSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same three-position mapping as the normal time size, stored under the
                // ambient key. onSetDataFromPrefs reverses it.
                int val = 1;
                if (position == 0) {
                    val = 1;
                } else if (position == 1) {
                    val = 2;
                } else if (position == 2) {
                    val = 3;
                }
                if (val > 0) {
                    ConfigActivity.this.updateConfigData("KEY_CONFIG_AMBIENT_TIME_TEXT_SIZE", val);
                }
            }
        });
        this.mScreenTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A "default" item becomes 0 and "10 seconds" becomes 10000. The value is stored
                // even when it is 0.
                long duration = ConfigActivity.this.convertScreenTimeStringToInt((String) parent.getItemAtPosition(position));
                ConfigActivity.this.updateConfigData("CONFIG_SCREEN_TIME_INTERVAL", duration);
                ConfigActivity.this.handleAlertScreenTime(duration);
            }
        });
        this.mTimezoneLabelEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty box stores an empty label rather than null.
                boolean hasLabel = !TextUtils.isEmpty(s);
                ConfigActivity.this.handleTimeZoneLabelText(true, hasLabel ? s.toString() : "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The activity is the shared checked-change listener. onCheckedChanged tells these buttons
        // apart by identity.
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
        // Shows a fixed version string rather than one read at run time.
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
        // Registers for device info so onDeviceInfoReceived can update the AW2 switch.
        App.getInstance().setDeviceInfoReceivedListener(this);
        this.mEnableAutoLockSwitch.setOnCheckedChangeListener(this);
        this.mShowLeftSideQaIconAmbientSwitch.setOnCheckedChangeListener(this);
        this.mShowRightSideQaIconAmbientSwitch.setOnCheckedChangeListener(this);
        this.mShowMenuIconAmbientSwitch.setOnCheckedChangeListener(this);
        this.mShowAutoLockIconSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Maps a launch bar slot (1 to 5) to its key and stores the identifier of the watch package at
     * the chosen position. An out-of-range position or an unknown slot stores nothing.
     */
    private void handleLaunchBarSelected(int id, int position) {
        String keyBarShortcutSelected = null;
        // Reads the "ic_w_" list at 40 dp while the spinner shows the "ic_g_" list. Only the
        // identifier is read, so the two lists must share order.
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackages("ic_w_", convertDpToPixel(40.0F));
        // The size check keeps get(position) in range: with 5 items, position 5 is ignored.
        if (listOfWatchPackages != null && listOfWatchPackages.size() > 0 && listOfWatchPackages.size() > position) {
            AssetItem selectedItem = listOfWatchPackages.get(position);
            if (selectedItem != null) {
                switch (id) {
                    case 1:
                        keyBarShortcutSelected = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT";
                        break;
                    case 2:
                        keyBarShortcutSelected = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID";
                        break;
                    case 3:
                        keyBarShortcutSelected = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT";
                        break;
                    case 4:
                        keyBarShortcutSelected = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT";
                        break;
                    case 5:
                        keyBarShortcutSelected = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT";
                        break;
                    default:
                        break;
                }
            }

            // The key is assigned only inside the selectedItem null check, so selectedItem is
            // non-null whenever this store runs.
            if (!TextUtils.isEmpty(keyBarShortcutSelected)) {
                updateConfigData(keyBarShortcutSelected, selectedItem.identifier);
            }

        }
    }

    private void setLaunchBarSelected(int position) {
        // Restores one launch bar spinner. It reads the saved identifier for the slot, with a
        // per-slot default, finds it case-insensitively in the package list and selects that row.
        // Without a match the spinner keeps its current row.
        String rawSavedLbConfigString = "";
        Spinner launchBarSpinner = null;
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(40.0F));
        AssetItem itemToSetPosition = null;
        switch (position) {
            case 1:
                rawSavedLbConfigString = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT", "WATCH_ACTION_WATCH_FACE_SETTINGS");
                launchBarSpinner = mLeftTopLbSpinner;
                break;
            case 2:
                rawSavedLbConfigString = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID", "WATCH_APP_MY_PHONE_DIALER");
                launchBarSpinner = mMiddleTopLbSpinner;
                break;
            case 3:
                rawSavedLbConfigString = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT", "VIEW_MY_TOGGLES");
                launchBarSpinner = mRightTopLbSpinner;
                break;
            case 4:
                rawSavedLbConfigString = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT", "PHONE_ACTION_DECREASE_VOLUME");
                launchBarSpinner = mLeftBottomLbSpinner;
                break;
            case 5:
                rawSavedLbConfigString = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT", "PHONE_ACTION_INCREASE_VOLUME");
                launchBarSpinner = mRightBottomLbSpinner;
                break;
        }
        // An unknown slot leaves the raw string empty, which skips the search.
        if (listOfWatchPackages != null && listOfWatchPackages.size() > 0 && !TextUtils.isEmpty(rawSavedLbConfigString)) {
            int positionInList = -1;
            for (int i = 0; i < listOfWatchPackages.size(); i++) {
                AssetItem asset = listOfWatchPackages.get(i);
                if (asset != null && !TextUtils.isEmpty(asset.identifier) && asset.identifier.equalsIgnoreCase(rawSavedLbConfigString)) {
                    itemToSetPosition = asset;
                    positionInList = i;
                    break;
                }
            }

            // positionInList stays -1 only when nothing matched, and then itemToSetPosition is
            // null as well, so -1 is never passed to setSelection.
            if (itemToSetPosition != null && launchBarSpinner != null) {
                launchBarSpinner.setSelection(positionInList);
            }
        }
    }

    private void handleIndicatorSelected(int id, int position) {
        // Stores the chosen indicator's identifier and updates its preview icon at once, for slot
        // 1 left, 2 middle and 3 right.
        String keyIndicatorShortcutSelected = null;
        // Reads the indicator list with "ic_w_" icons at 40 dp. The preview icon shows this list's
        // bitmap, while the spinner rows come from the "ic_g_" list.
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackagesForIndicator("ic_w_", convertDpToPixel(40.0F));
        if (listOfWatchPackages != null && listOfWatchPackages.size() > 0 && listOfWatchPackages.size() > position) {
            AssetItem selectedItem = listOfWatchPackages.get(position);
            if (selectedItem != null) {
                switch (id) {
                    case 1:
                        keyIndicatorShortcutSelected = "KEY_CONFIG_INDICATOR_SHORTCUT_LEFT";
                        mLeftIndicatorIv.setImageBitmap(selectedItem.bitmap);
                        break;
                    case 2:
                        keyIndicatorShortcutSelected = "KEY_CONFIG_INDICATOR_SHORTCUT_MID";
                        mMidIndicatorIv.setImageBitmap(selectedItem.bitmap);
                        break;
                    case 3:
                        keyIndicatorShortcutSelected = "KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT";
                        mRightIndicatorIv.setImageBitmap(selectedItem.bitmap);
                        break;
                    default:
                        break;
                }
            }

            if (!TextUtils.isEmpty(keyIndicatorShortcutSelected)) {
                updateConfigData(keyIndicatorShortcutSelected, selectedItem.identifier);
            }

        }
    }

    private void setIndicatorSelected(int position) {
        // Restores one indicator slot from Prefs, with a different default identifier for left,
        // middle and right. When a match is found it sets both the spinner row and the preview
        // bitmap.
        String rawIndicatorSpinnerConfigString = "";
        Spinner indicatorSpinner = null;

        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackagesForIndicator("ic_w_", convertDpToPixel(40.0F));
        AssetItem itemToSetPosition = null;
        switch (position) {
            case 1:
                rawIndicatorSpinnerConfigString = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_LEFT", "MY_BATTERY_1");
                break;
            case 2:
                rawIndicatorSpinnerConfigString = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_MID", "MY_FIT_STEPS");
                break;
            case 3:
                rawIndicatorSpinnerConfigString = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT", "VIEW_MY_WEATHER");
                break;

        }
        // A slot outside 1 to 3 leaves the string empty, and the method does nothing.
        if (listOfWatchPackages != null && listOfWatchPackages.size() > 0 && !TextUtils.isEmpty(rawIndicatorSpinnerConfigString)) {
            int positionInList = -1;
            for (int i = 0; i < listOfWatchPackages.size(); i++) {
                AssetItem asset = listOfWatchPackages.get(i);
                if (asset != null && !TextUtils.isEmpty(asset.identifier) && asset.identifier.equalsIgnoreCase(rawIndicatorSpinnerConfigString)) {
                    itemToSetPosition = asset;
                    positionInList = i;
                    break;
                }
            }
            if (itemToSetPosition != null) {
                switch (position) {
                    case 1:
                        indicatorSpinner = mLeftIndicatorSpinner;
                        mLeftIndicatorIv.setImageBitmap(itemToSetPosition.bitmap);
                        break;
                    case 2:
                        indicatorSpinner = mMidIndicatorSpinner;
                        mMidIndicatorIv.setImageBitmap(itemToSetPosition.bitmap);
                        break;
                    case 3:
                        indicatorSpinner = mRightIndicatorSpinner;
                        mRightIndicatorIv.setImageBitmap(itemToSetPosition.bitmap);
                        break;
                }
                if (indicatorSpinner != null) {
                    indicatorSpinner.setSelection(positionInList);
                }

            }
        }
    }

    private void setQaSpinnersListeners() {
        // Attaches the twelve quick action listeners. The first number passed is the slot (1 to 4)
        // and the last is the row: 1 centre, 2 left, 3 right.
        mQaShortcutSpinner1.setOnItemSelectedListener(null);
        mQaShortcutSpinner2.setOnItemSelectedListener(null);
        mQaShortcutSpinner3.setOnItemSelectedListener(null);
        mQaShortcutSpinner4.setOnItemSelectedListener(null);
        mQaShortcutSpinnerL1.setOnItemSelectedListener(null);
        mQaShortcutSpinnerL2.setOnItemSelectedListener(null);
        mQaShortcutSpinnerL3.setOnItemSelectedListener(null);
        mQaShortcutSpinnerL4.setOnItemSelectedListener(null);
        mQaShortcutSpinnerR1.setOnItemSelectedListener(null);
        mQaShortcutSpinnerR2.setOnItemSelectedListener(null);
        mQaShortcutSpinnerR3.setOnItemSelectedListener(null);
        mQaShortcutSpinnerR4.setOnItemSelectedListener(null);
        mQaShortcutSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(1, position, 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(2, position, 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(3, position, 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(4, position, 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinnerL1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(1, position, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinnerL2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(2, position, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinnerL3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(3, position, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinnerL4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(4, position, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinnerR1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(1, position, 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinnerR2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(2, position, 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinnerR3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(3, position, 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mQaShortcutSpinnerR4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(4, position, 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    // id is the shortcut slot (1-4); qaRow is 1 for center, 2 for left, 3 for right
    private void handleQaShortcutSelected(int id, int position, int qaRow) {
        // The key stays null for any slot outside 1 to 4 or row outside 1 to 3, and then nothing
        // is stored.
        String selectedQaShortcutConfigString = null;
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));
        // The position must fall inside the list: with 10 packages, positions 0 to 9 are handled
        // and 10 is ignored.
        if (listOfWatchPackages != null && listOfWatchPackages.size() > 0 && listOfWatchPackages.size() > position) {
            AssetItem selectedItem = listOfWatchPackages.get(position);
            if (selectedItem != null) {
                switch (id) {
                    case 1:
                        switch (qaRow) {
                            case 1:
                                selectedQaShortcutConfigString = "KEY_CONFIG_QA_SHORTCUT_1";
                                break;
                            case 2:
                                selectedQaShortcutConfigString = "KEY_CONFIG_QA_LEFT_SHORTCUT_1";
                                break;
                            case 3:
                                selectedQaShortcutConfigString = "KEY_CONFIG_QA_RIGHT_SHORTCUT_1";
                                break;

                        }
                        break;
                    case 2:
                        switch (qaRow) {
                            case 1:
                                selectedQaShortcutConfigString = "KEY_CONFIG_QA_SHORTCUT_2";
                                break;
                            case 2:
                                selectedQaShortcutConfigString = "KEY_CONFIG_QA_LEFT_SHORTCUT_2";
                                break;
                            case 3:
                                selectedQaShortcutConfigString = "KEY_CONFIG_QA_RIGHT_SHORTCUT_2";
                                break;

                        }
                        break;
                    case 3:
                        switch (qaRow) {
                            case 1:
                                selectedQaShortcutConfigString = "KEY_CONFIG_QA_SHORTCUT_3";
                                break;
                            case 2:
                                selectedQaShortcutConfigString = "KEY_CONFIG_QA_LEFT_SHORTCUT_3";
                                break;
                            case 3:
                                selectedQaShortcutConfigString = "KEY_CONFIG_QA_RIGHT_SHORTCUT_3";
                                break;

                        }
                        break;
                    case 4:
                        switch (qaRow) {
                            case 1:
                                selectedQaShortcutConfigString = "KEY_CONFIG_QA_SHORTCUT_4";
                                break;
                            case 2:
                                selectedQaShortcutConfigString = "KEY_CONFIG_QA_LEFT_SHORTCUT_4";
                                break;
                            case 3:
                                selectedQaShortcutConfigString = "KEY_CONFIG_QA_RIGHT_SHORTCUT_4";
                                break;

                        }
                        break;
                }
            }

            // The key is set only inside the selectedItem null check, so selectedItem is non-null
            // whenever this store runs.
            if (!TextUtils.isEmpty(selectedQaShortcutConfigString)) {
                updateConfigData(selectedQaShortcutConfigString, selectedItem.identifier);
            }
        }

    }

    private void setQaShortcutSpinnerSelected(int id) {
        // Restores only the centre row, slots 1 to 4; the two-argument overload handles the left
        // and right rows. Each slot has its own default identifier.
        String selectedQaShortcutConfigStringElement = "";
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));
        AssetItem itemToSetPosition = null;
        switch (id) {
            case 1:
                selectedQaShortcutConfigStringElement = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_1", "PHONE_ACTION_DECREASE_VOLUME");
                break;
            case 2:
                selectedQaShortcutConfigStringElement = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_2", "PHONE_ACTION_INCREASE_VOLUME");
                break;
            case 3:
                selectedQaShortcutConfigStringElement = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_3", "VIEW_MY_DEVICE_USAGE");
                break;
            case 4:
                selectedQaShortcutConfigStringElement = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_4", "WATCH_APP_FLASHLIGHT");
                break;
        }
        // Matching is case-insensitive on the identifier. Without a match the spinner keeps its
        // current row.
        if (listOfWatchPackages != null && listOfWatchPackages.size() > 0 && !TextUtils.isEmpty(selectedQaShortcutConfigStringElement)) {
            int positionInList = -1;
            for (int i = 0; i < listOfWatchPackages.size(); i++) {
                AssetItem asset = listOfWatchPackages.get(i);
                if (asset != null && !TextUtils.isEmpty(asset.identifier) && asset.identifier.equalsIgnoreCase(selectedQaShortcutConfigStringElement)) {
                    itemToSetPosition = asset;
                    positionInList = i;
                    break;
                }
            }
            if (itemToSetPosition != null) {
                switch (id) {
                    case 1:
                        mQaShortcutSpinner1.setSelection(positionInList);
                        break;
                    case 2:
                        mQaShortcutSpinner2.setSelection(positionInList);
                        break;
                    case 3:
                        mQaShortcutSpinner3.setSelection(positionInList);
                        break;
                    case 4:
                        mQaShortcutSpinner4.setSelection(positionInList);
                        break;
                }

            }
        }
    }

    private void setQaShortcutSpinnerSelected(int key, int mode) {
        // General restore for any row. key selects the slot (1 to 4) and mode selects the row (1
        // centre, 2 left, 3 right). A slot's default identifier is shared by all three rows.
        List<AssetItem> actions = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));
        String selected = null;

        String keyString = null;

        // Builds the Prefs key from slot and row, then reads it with the slot's default. An
        // unknown row leaves selected null, which skips the search.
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

        // Looks up the stored identifier case-insensitively, then picks the target spinner from
        // the same slot and row pair.
        if (actions != null && actions.size() > 0 && !TextUtils.isEmpty(selected)) {
            AssetItem action = null;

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

    private String getDateFormatSelected() {
        // Turns the stored date format id (default 1) into its pattern string.
        List<DateFormatItem> formats = Const.getDateFormatList();
        int selectedId = Prefs.getInt("KEY_CONFIG_DATE_FORMAT", 1);

        for (int i = 0; i < formats.size(); i++) {
            DateFormatItem item = formats.get(i);
            if (item != null && item.getId() == selectedId) {
                return item.getDateFormat();
            }
        }

        // Reached only when no list item has the stored id. setTimeAndDate then leaves the day
        // text unchanged.
        return null;
    }

    private void handleLanguageSelected(int position) {
        // Stores the language id at the chosen position. An empty list or an out-of-range position
        // is ignored.
        List<LocaleItem> languages = Const.getAvailableLanguagesForApp(1);

        if (languages == null || languages.size() <= 0)
            return;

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
        // Selects the row whose id equals the stored locale, ignoring case, with "en" as the
        // default. Without a match the spinner is left untouched.
        List<LocaleItem> languages = Const.getAvailableLanguagesForApp(1);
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

        // Stores the chosen format's id, then redraws the preview date so the new pattern shows at
        // once.
        updateConfigData("KEY_CONFIG_DATE_FORMAT", selectedItem.getId());

        setTimeAndDate();
    }

    private void setDateFormatSpinnerSelected() {
        // Uses the same id-to-position search as the language spinner, with default id 1.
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
        // Stores the zone id, then the zone's abbreviation as the automatic label, then refreshes
        // the label text from Prefs.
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
        // Pauses 200 ms between storing the id and storing the label. An interrupt only prints its
        // stack trace, and the second write still happens.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        updateConfigData("KEY_CONFIG_TIMEZONE_LABEL_VALUE", selectedItem.getAbbreviation());

        // set time zone label
        // and set label button text
        handleTimeZoneLabelText(false, null);
    }

    private void setTimezoneSpinnerSelected() {
        List<CustomTimeZone> tzList = Const.getTimeZoneList();
        // The default zone id is 15. The spinner row is found by matching that id, not by treating
        // it as a position.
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

    private void handleTimeZoneLabelText(boolean isEditing, String customLabelText) {
        // With isEditing set, stores customLabelText as the custom label and shows it. Otherwise
        // it reads either the custom or the automatic label, depending on the custom-label flag,
        // with "GMT" as the default, and shows that text.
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
                // setText on the box fires its TextWatcher, which calls back here with isEditing
                // true and writes the same custom text back.
                mTimezoneLabelEdt.setText(customLabelText);
            }
        }

        // The preview label shows the final text whichever branch produced it.
        mTimezoneTv.setText(customLabelText);
    }

    private void handleShortcutSelected(int shortcutFor, int position) {
        // Stores the tap action of the chosen default action for shortcut 1 or 2 and shows its
        // icon in the preview at 10 dp. The "ic_w_" list must keep the adapter's order for the
        // position to pick the same action.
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

        switch (shortcutFor) {
            case 1:
                mShortcut1ImageView.setImageBitmap(element.getBitmap(iconSizePx, false, getApplicationContext()));
                updateConfigData("KEY_CONFIG_SHORTCUT_1", element.getTapAction());
                break;
            case 2:
                mShortcut2ImageView.setImageBitmap(element.getBitmap(iconSizePx, false, getApplicationContext()));
                updateConfigData("KEY_CONFIG_SHORTCUT_2", element.getTapAction());
                break;
        }
    }

    private void setShortcutSpinnerSelected(int shortcutFor) {
        // Restores a top shortcut by matching the stored tap action case-insensitively, with a
        // different default per slot. It then sets the preview icon and the spinner row together.
        List<LauncherItem> shortcuts = Const.getDefaultActionList("ic_w_", getApplicationContext());
        float iconSizePx = convertDpToPixel(10.0F);

        String selectedAction = null;
        switch (shortcutFor) {
            case 1:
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
        // Integer division drops part-hours: 3 h 59 min gives 3 and shows the alert, while 4 h
        // gives 4 and hides it. INVISIBLE keeps the alert's space in the layout.
        long selectedValueHours = selectedValue / 3600000L;
        if (selectedValueHours < 4L) {
            mWeatherIntervalAlertTv.setVisibility(View.VISIBLE);
        } else {
            mWeatherIntervalAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    private void handleAlertScreenTime(long selectedValue) {
        // Milliseconds become whole seconds: 8000 gives 8 and shows the alert, 7000 gives 7 and
        // hides it, and 0 hides it.
        long selectedValueSeconds = selectedValue / 1000L;
        if (selectedValueSeconds > 7L) {
            mScreenTimeAlertTv.setVisibility(View.VISIBLE);
        } else {
            mScreenTimeAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    private void handleNumbersType(CompoundButton button) {
        // Stores the dial type for the checked numbers button, then redraws the numbers overlay
        // and hides it when no image applies.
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

        // getNumbersImageId reads the dial type back from Prefs, so it depends on updateConfigData
        // having stored the value first. For pure numbers it returns 0 and the overlay is hidden.
        int imgId = getNumbersImageId();
        if (imgId > 0) {
            mNumbersImageView.setVisibility(View.VISIBLE);
            mNumbersImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), imgId));
        } else {
            mNumbersImageView.setVisibility(View.GONE);
        }
    }

    private void handleNumbersTypeSelected() {
        // Checks the radio button for the stored dial type, with the default coming from Const for
        // this context, then redraws the overlay.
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
        // Stores the seconds colour and tints the seconds hand. The accent choice uses the current
        // theme colour, and it is skipped when no theme is selected or the index is outside
        // mAccentColors.
        int value = -1;
        int color = -258561174;

        if (button == mSecondsAccentRb) {
            value = 2;
            color = mAccentColors != null
                    && mSelected != -258561174
                    && mSelected < mAccentColors.size()
                    ? mAccentColors.get(mSelected) : -258561174;

        } else if (button == mSecondsWhiteRb) {
            value = 1;
            color = Color.WHITE;

        }

        if (value >= 0) {
            updateConfigData("KEY_CONFIG_SECONDS_COLOR", value);
        }

        // A colour still equal to the sentinel means none was chosen, so the view keeps its
        // previous colour.
        if (color != -258561174 && mSecondHandView != null) {
            mSecondHandView.setBackgroundColor(color);
        }
    }

    private void handleSecondsColorSelected() {
        // Restore counterpart with default 2 (accent). Any other stored value checks no button and
        // leaves the colour alone.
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
        // Stores the outer hand colour, swaps the outer hand drawable, then refreshes the hands.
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

        // The sentinel is negative and resource ids are positive, so this test skips buttons that
        // matched no branch.
        if (resId > 0) {
            mHandIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        }

        // handleShowSecondHand reads the outer colour from Prefs, so re-running the hand
        // visibility after storing the colour updates the centre cap drawable.
        handleShowWatchHandSelected();
    }

    private void handleHandOuterColorSelected() {
        // Restore counterpart of handleHandsOuterColor, with the default coming from Const for
        // this context.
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
    private void handleNumbersColorType(CompoundButton compoundButton) {
        // Stores the numbers colour and redraws the overlay. Unlike handleNumbersType, it never
        // changes the overlay's visibility.
        int colorType = -1;
        if (compoundButton == mNumbersAccentRb) {
            colorType = 2;
        } else if (compoundButton == mNumbersWhiteRb) {
            colorType = 1;
        }

        if (colorType >= 0) {
            updateConfigData("KEY_CONFIG_NUMBERS_COLOR", colorType);
        }

        int imgId = getNumbersImageId();
        if (imgId > 0) {
            mNumbersImageView.setImageDrawable(
                            ContextCompat.getDrawable(getApplicationContext(), imgId));
        }
    }

    private void handleNumbersColorTypeSelected() {
        // Checks the stored numbers colour (default 1, white) and redraws the overlay when an
        // image applies.
        final int colorType = Prefs.getInt("KEY_CONFIG_NUMBERS_COLOR", 1);
        final int imgId = getNumbersImageId();
        if (colorType == 2) {
            mNumbersAccentRb.setChecked(true);
        } else if (colorType == 1) {
            mNumbersWhiteRb.setChecked(true);
        }

        if (imgId > 0) {
            mNumbersImageView.setImageDrawable(
                    ContextCompat.getDrawable(getApplicationContext(), imgId));
        }
    }

    private int getNumbersImageId() {
        // Picks the numbers overlay from the stored dial type and colour. White uses the fixed _7
        // drawable, and accent uses the theme's number: hour type with mSelected 2 gives
        // "ic_dial_h_3". Pure type, unknown values and a missing theme give 0.
        String drawableName = "";
        final int dialType = Prefs.getInt("KEY_CONFIG_DIAL_TYPE",
            Const.getDefaultDialType(getContextId()));
        final int colorType = Prefs.getInt("KEY_CONFIG_NUMBERS_COLOR", 1);
        if (dialType == 1) {
            if (colorType == 1) {
                return R.drawable.ic_dial_h_7;
            } else if (colorType == 2) {
                if (mSelected != -258561174) {
                    drawableName = "ic_dial_h_" + (mSelected + 1);
                }
            }
        } else if (dialType == 0) {
            if (colorType == 1) {
                return R.drawable.ic_dial_m_7;
            } else if (colorType == 2) {
                if (mSelected != -258561174) {
                    drawableName = "ic_dial_m_" + (mSelected + 1);
                }
            }
        }

        int imgId = 0;
        if (!TextUtils.isEmpty(drawableName)) {
            // getIdentifier returns 0 when the drawable does not exist, and callers treat 0 as no
            // image.
            imgId = getResources().getIdentifier(drawableName, "drawable", getPackageName());
        }
        return imgId;
    }

    /**************************************************************************
     * MARKER STYLES
     *************************************************************************/
    private void handleMarkerStyle(CompoundButton compoundButton) {
        // Reads the stored marker colour. 1 means white markers, and any other value means accent.
        final int markerColor = Prefs.getInt("KEY_CONFIG_MARKER_COLOR",
                                            Const.getDefaultMarkerColor(getContextId()));
        Log.d("H_WF","XXX handleMarkerStyle: val:"+markerColor);
        final boolean isWhiteMarkers = markerColor == 1;
        String drawablePrefix = "";

        // Only the four style buttons reach this method from onCheckedChanged, so markerStyle ends
        // as 1 to 4 and the prefix is set.
        int markerStyle = 0;
        if (compoundButton == mMarkerStyle1Rb) {
            markerStyle = 1;
            drawablePrefix = "ic_dial1_";
        } else if (compoundButton == mMarkerStyle2Rb) {
            markerStyle = 2;
            drawablePrefix = "ic_dial2_";
        } else if (compoundButton == mMarkerStyle3Rb) {
            markerStyle = 3;
            drawablePrefix = "ic_dial3_";
        } else if (compoundButton == mMarkerStyle4Rb) {
            markerStyle = 4;
            drawablePrefix = "ic_dial4_";
        }

        // check image
        int imgId = 0;
        // Accent markers need a selected theme: style 2 with mSelected 4 loads "ic_dial2_5". White
        // markers use the fixed _7 drawable of the chosen style.
        if (!isWhiteMarkers && mSelected != -258561174 &&
                                            !TextUtils.isEmpty(drawablePrefix)) {
            imgId = getResources().getIdentifier(drawablePrefix + (mSelected+1),
                            "drawable", getPackageName());
        } else if (isWhiteMarkers) {
            if (compoundButton == mMarkerStyle1Rb) {
                imgId = R.drawable.ic_dial1_7;
            } else if (compoundButton == mMarkerStyle2Rb) {
                imgId = R.drawable.ic_dial2_7;
            } else if (compoundButton == mMarkerStyle3Rb) {
                imgId = R.drawable.ic_dial3_7;
            } else if (compoundButton == mMarkerStyle4Rb) {
                imgId = R.drawable.ic_dial4_7;
            }
        }

        // An id of 0 leaves the overlay unchanged, since ContextCompat.getDrawable needs an
        // existing resource.
        if (imgId > 0) {
            mMarkersImageView.setImageDrawable(
                    ContextCompat.getDrawable(getApplicationContext(), imgId));
        }

        if (markerStyle >= 0) {
            updateConfigData("KEY_CONFIG_MARKER_STYLE", markerStyle);
        }
    }

    private void handleMarkerStyleSelected() {
        // Restore counterpart. It checks the stored style (default 1) and redraws the overlay with
        // the same colour rules as handleMarkerStyle, but stores nothing.
        final int markerColor = Prefs.getInt("KEY_CONFIG_MARKER_COLOR",
                                            Const.getDefaultMarkerColor(getContextId()));
        Log.d("H_WF","XXX handleMarkerStyleSelected: val:"+markerColor);
        final boolean isWhiteMarkers = markerColor == 1;
        int markerStyle = Prefs.getInt("KEY_CONFIG_MARKER_STYLE", 1);
        String drawablePrefix = "";

        if (markerStyle == 1) {
            mMarkerStyle1Rb.setChecked(true);
            drawablePrefix = "ic_dial1_";
        } else if (markerStyle == 2) {
            mMarkerStyle2Rb.setChecked(true);
            drawablePrefix = "ic_dial2_";
        } else if (markerStyle == 3) {
            mMarkerStyle3Rb.setChecked(true);
            drawablePrefix = "ic_dial3_";
        } else if (markerStyle == 4) {
            mMarkerStyle4Rb.setChecked(true);
            drawablePrefix = "ic_dial4_";
        }

        // check image
        int imgId = 0;
        if (!isWhiteMarkers && mSelected != -258561174 &&
                                            !TextUtils.isEmpty(drawablePrefix)) {
            imgId = getResources().getIdentifier(drawablePrefix + (mSelected+1),
                            "drawable", getPackageName());
        } else if (isWhiteMarkers) {
            if (markerStyle == 1) {
                imgId = R.drawable.ic_dial1_7;
            } else if (markerStyle == 2) {
                imgId = R.drawable.ic_dial2_7;
            } else if (markerStyle == 3) {
                imgId = R.drawable.ic_dial3_7;
            } else if (markerStyle == 4) {
                imgId = R.drawable.ic_dial4_7;
            }
        }

        if (imgId > 0) {
            mMarkersImageView.setImageDrawable(
                    ContextCompat.getDrawable(getApplicationContext(), imgId));
        }
    }

    private void handleMarkerColorType(CompoundButton compoundButton) {
        // Stores the marker colour, then redraws through handleMarkerStyleSelected, which reads
        // that colour back from Prefs.
        int colorType = -1;
        if (compoundButton == mMarkerWhiteRb) {
            colorType = 1;
        } else if (compoundButton == mMarkerAccentRb) {
            colorType = 2;
        }

        if (colorType >= 0) {
            updateConfigData("KEY_CONFIG_MARKER_COLOR", colorType);
        }

        handleMarkerStyleSelected();
    }

    private void handleMarkerColorTypeSelected() {
        // Restores the colour button, with the default from Const, then restores the style and
        // overlay.
        final int colorType = Prefs.getInt("KEY_CONFIG_MARKER_COLOR",
                                        Const.getDefaultMarkerColor(getContextId()));
        if (colorType == 2) {
            mMarkerAccentRb.setChecked(true);
        } else if (colorType == 1) {
            mMarkerWhiteRb.setChecked(true);
        }

        handleMarkerStyleSelected();
    }
    /************************  END MARKER STYLES ********************************/

    private void handleHandType(CompoundButton compoundButton) {
        // Click path; it always stores the choice.
        handleHandType(compoundButton, true);
    }

    private void handleHandType(CompoundButton compoundButton, boolean notify) {
        // Sets the inner hand drawable for the pressed button. With notify false the preview
        // changes but nothing is stored. Accent needs a selected theme: mSelected 0 loads
        // "ic_hand_accent_1".
        int handColor = -1;
        int imgResId = 0;

        if (compoundButton == mHandWhiteRb) {
            handColor = 2;
            imgResId = R.drawable.ic_hand_accent_7;
        } else if (compoundButton == mHandBlackRb) {
            handColor = 1;
            imgResId = R.drawable.ic_hand_accent_12;
        } else if (compoundButton == mHandAccentRb) {
            handColor = 3;
            if (mSelected != -258561174) {
                imgResId = getResources().getIdentifier("ic_hand_accent_" + (mSelected + 1),
                    "drawable", getPackageName());
            }
        }

        if (imgResId > 0) {
            mHandAccentIv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), imgResId));
        }

        if (handColor >= 0 && notify) {
            updateConfigData("KEY_CONFIG_HAND_TYPE", handColor);
        }
    }

    /**
     * handle hand color selection and its preview image for current selection
     */
    private void handleHandsSelected() {
        // The default inner colour comes from Const for this context. White shows the _7 drawable,
        // black the _12 one, and accent the theme's own.
        int handColor = Prefs.getInt("KEY_CONFIG_HAND_TYPE", 
                                            Const.getDefaultHandInnerColor(getContextId()));
        int imgResId = 0;

        if (handColor == 2) {
            mHandWhiteRb.setChecked(true);
            imgResId = R.drawable.ic_hand_accent_7;
        } else if (handColor == 1) {
            mHandBlackRb.setChecked(true);
            imgResId = R.drawable.ic_hand_accent_12;
        } else if (handColor == 3) {
            mHandAccentRb.setChecked(true);
            if(mSelected != -258561174) {
                imgResId = getResources().getIdentifier("ic_hand_accent_" + (mSelected+1),
                    "drawable", getPackageName());
            }
        }

        if (imgResId > 0) {
            mHandAccentIv.setImageDrawable(
                    ContextCompat.getDrawable(getApplicationContext(), imgResId));
        }
    }

    @Override
    protected void onLastUpdateDataChanged() {
        super.onLastUpdateDataChanged();
        // Shows a snackbar after the base class has handled the weather data change.
        showSnackBarMessage(getText(R.string.weather_refresh_succeeded).toString());
    }

    @Override
    protected void onTimeChanged() {
        // Keeps the preview date in step when the time changes.
        setTimeAndDate();
    }

    @Override
    protected void onOnSalePurchase() {
        // A sale purchase event takes the same path as tapping the upgrade button.
        onPremiumContentUpgradeButtonClicked();
    }

    /**
     * set current time and date for Time and Day textViews for clock preview layout
     */
    private void setTimeAndDate() {
        // Skipped while the activity is not visible, so time changes do no preview work in the
        // background.
        if (!isVisibleActivity) {
            return;
        }

        // mDate is refreshed on each call because it feeds both the AM/PM marker and the date
        // text.
        mDate.setTime(System.currentTimeMillis());
        // The time text is a fixed sample, "18:50" or "6:50", chosen by the device's 24-hour
        // setting.
        final boolean is24H = DateFormat.is24HourFormat(this);

        if (mTimeTv != null) {
            if (is24H) {
                mTimeTv.setText("18:50");
            } else {
                mTimeTv.setText("6:50");
            }
        }

        if (mAmPmTv != null) {
            if (!is24H) {
                mAmPmTv.setVisibility(View.VISIBLE);
                // The marker is taken from the current time and formatted with the default locale.
                mAmPmTv.setText(mDateAmPmFormat.format(mDate));
            } else {
                mAmPmTv.setVisibility(View.GONE);
            }
        }

        if (mDayTv != null) {
            // A null pattern, which comes from an unknown stored id, leaves the day text as it
            // was.
            final String dateFormat = getDateFormatSelected();
            if (!TextUtils.isEmpty(dateFormat)) {
                try {
                    // Dates are formatted in English and upper-cased, so a pattern such as "EEE
                    // dd" gives text like "MON 05".
                    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                    mDayTv.setText(sdf.format(mDate).toUpperCase());
                } catch (Exception e) {
                    Log.e("H_WF", "ConfigActivity.setTimeAndDate() " +
                        "Error when parsing date format. e:" + e.getMessage());
                }
            }
        }
    }

    private void handleMiddleQaVisibility() {
        // Reads the switch, not Prefs, so it must run after the switch has been set.
        if (mEnableQaMiddleSwitch.isChecked()) {
            mQaMiddleLayout.setVisibility(View.VISIBLE);
        } else {
            mQaMiddleLayout.setVisibility(View.GONE);
        }
    }

    private void handleTopShortcutsVisibility() {
        if (mEnableTopShortcutSwitch.isChecked()) {
            mTopShortcutLayout.setVisibility(View.VISIBLE);
        } else {
            mTopShortcutLayout.setVisibility(View.GONE);
        }
    }

    private void handleLostConnBlockVisibility() {
        // Both lost-connection views follow the master switch. The vibration sub-option follows
        // its own switch independently of the master.
        if (mLostConnEnableSwitch.isChecked()) {
            mLostConnSettingsLayout.setVisibility(View.VISIBLE);
            mLostConnWithNotificationSwitch.setVisibility(View.VISIBLE);
        } else {
            mLostConnSettingsLayout.setVisibility(View.GONE);
            mLostConnWithNotificationSwitch.setVisibility(View.GONE);
        }

        if (mLostConnVibrationSwitch.isChecked()) {
            mLostConnVibrationNmLayout.setVisibility(View.VISIBLE);
        } else {
            mLostConnVibrationNmLayout.setVisibility(View.GONE);
        }
    }

    private void handleSoundVibrationBlockVisibility() {
        // 1. Full Hour visibility
        if (mFullHourEnableSwitch.isChecked()) {
            mFullHourSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            mFullHourSettingsLayout.setVisibility(View.GONE);
        }

        // The sound and vibration sub-blocks follow their own switches, independently of the full
        // hour switch.
        if (mFullHourSoundSwitch.isChecked()) {
            mSoundDndLayout.setVisibility(View.VISIBLE);
        } else {
            mSoundDndLayout.setVisibility(View.GONE);
        }

        if (mFullHourVibrationSwitch.isChecked()) {
            mVibrationDndLayout.setVisibility(View.VISIBLE);
        } else {
            mVibrationDndLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSetDataFromPrefs(){
        // Restores every control from Prefs. The theme is restored first because the numbers,
        // marker and hand previews build drawable names from mSelected.
        super.onSetDataFromPrefs();

        // A stored colour that matches no theme yields the sentinel, and the first theme is then
        // selected without storing anything.
        View v = getAccentViewByIndex(getSelectedAccentColorIndex());
        if (v != null) {
            handleSelected(v, false);
        } else {
            handleSelected(mTheme1Icon, false);
        }

        // Each switch group is set before its visibility helper runs, because those helpers read
        // the switches.
        mFullHourEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", false));
        mFullHourVibrationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", true));
        mFullHourSoundSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", true));

        mSoundDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", true));
        mSoundNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", true));
        mSoundChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", true));

        mVibrationDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", true));
        mVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", true));
        mVibrationChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", true));
        handleSoundVibrationBlockVisibility();

        mLostConnVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", true));
        mLostConnVibrationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", true));
        // The master lost-connection switch defaults to off while its sub-options default to on.
        mLostConnEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_ENABLED", false));
        mLostConnWithNotificationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", true));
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

        // The default comes from a shared constant in Const.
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
        // The ignore-DST switch is set here directly, while the three helpers below set their own
        // switches from Prefs.
        boolean ignoreDst = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IGNORE_DST", false);
        mTimezoneIgnoreDstSwitch.setChecked(ignoreDst);
        handleShowTimezoneOptions();
        handleShowTimezoneLabel();
        handleEditTimezoneLabel();

        mLanguageEnableTranslationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false));
        handleLanguageEnabled();
        // Fills the supported-languages text from Const set 1, the same set the language spinner
        // lists.
        mLanguageSupportedTv.setText(getString(R.string.language_options_currently_supported, Const.getSupportedLanguages(1)));

        // Passing true makes handleQaEnabled also set the left and right switches from Prefs.
        handleQaEnabled(2, true);
        handleQaEnabled(3, true);

        mEnableHandsShadowSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_HANDS_SHADOW", true));

        mShowDigitalTimeSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_DIGITAL_CLOCK", true));
        // Passes the restored switch state so the preview matches it.
        handleShowDigitalTime(mShowDigitalTimeSwitch.isChecked());

        mShowDigitalDateSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_DATE", true));
        handleShowDate(mShowDigitalDateSwitch.isChecked());

        mShowWatchHandsSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_WATCH_HANDS", true));
        mShowSecondsHandSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_SHOW_SECONDS_HANDS", true));
        // Hand visibility is applied once both hand switches are restored, since it also reads the
        // seconds switch.
        handleShowWatchHand(mShowWatchHandsSwitch.isChecked());

        // Only loads the night mode times into fields; nothing is shown here.
        handleNightModeAutomaticSelected();

        mShowWatchHandsAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", true));
        mShowDigitalDateAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_DATE", true));
        mShowDigitalTimeAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_DIGITAL_CLOCK", true));
        // Reads Prefs, so its result matches the value just put into the ambient hands switch.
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

        // An unknown stored launcher mode leaves both buttons unchecked.
        int launcherType = Prefs.getInt("KEY_CONFIG_LAUNCHER_MODE", 1);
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

        // Stored sizes 1, 2 and 3 map back to spinner positions 0, 1 and 2. Any other value falls
        // back to position 0.
        long selectSize;
        int timeSizeIndex = 0;
        selectSize = Prefs.getInt("KEY_CONFIG_TIME_TEXT_SIZE", 1);
        if (selectSize == 2) {
            timeSizeIndex = 1;
        }
        if (selectSize == 3) {
            timeSizeIndex = 2;
        }
        // The false argument turns off the selection animation.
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

        // The default map type is 3. The preview backdrop is set before the radio button is
        // checked.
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

        // Only 250, 500 and 1000 match a button. Any other stored rate leaves all three unchecked.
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
        // The default is 4 hours, 14400000 ms. The row whose parsed text equals the stored value
        // is selected and its alert evaluated; with no match neither changes.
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
        // Uses the same search for screen time with default 0, which is what
        // convertScreenTimeStringToInt returns for an item whose first word is "default".
        interval = Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0);
        for (int i = 0; i < listItems.length; i++) {
            long currentInterval = convertScreenTimeStringToInt(listItems[i]);
            if (currentInterval == Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0)) {
                mScreenTimeSpinner.setSelection(i, false);
                handleAlertScreenTime(interval);
                break;
            }
        }

        // The shortcut and indicator sizes know only 1 and 2. Any other stored value shows
        // position 0.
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

        // Each spinner lookup here goes by stored value, not by position, so reordered lists still
        // restore the right row.
        setShortcutSpinnerSelected(1);
        setShortcutSpinnerSelected(2);

        setTimezoneSpinnerSelected();
        setDateFormatSpinnerSelected();
        setLanguageSelected();

        // These three groups depend on App's package lists, which may still be empty.
        // onQuickActionPopulated runs the same three calls again when data arrives.
        setDataForQa();
        setDataForIndicator();
        setDataForLaunchBarSpinners();
    }




    private void handleAW2Visibility(){
        // Hides the extended run switch first and shows it only when device info is present,
        // non-empty and reports an SDK above 23.
        DeviceItem deviceItem = App.getInstance().getDeviceItem();
        mAppInfoUninstallSwitch.setVisibility(View.GONE);
        if( deviceItem != null && !App.getInstance().isDeviceItemEmpty() && deviceItem.getSdk() > 23){
            mAppInfoUninstallSwitch.setVisibility(View.VISIBLE);
        }
        else if( deviceItem != null && !App.getInstance().isDeviceItemEmpty() && deviceItem.getSdk() > 22){

        }
    }

    private void setDataForLaunchBarSpinners(){
        // Restores launch bar slots 1 to 5 in turn.
        setLaunchBarSelected(1);
        setLaunchBarSelected(2);
        setLaunchBarSelected(3);
        setLaunchBarSelected(4);
        setLaunchBarSelected(5);
    }

    private void setDataForIndicator(){
        // Refreshes the indicator adapter with the current "ic_g_" list before restoring the three
        // slots, so the restored positions refer to the new rows.
        List<AssetItem> iconList = App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20));
        if(iconList != null){
            if(mIndicatorSpinnerAdapter != null) {
                mIndicatorSpinnerAdapter.setData(iconList);
            }
        }

        setIndicatorSelected(1);
        setIndicatorSelected(2);
        setIndicatorSelected(3);
    }

    private void setDataForQa(){
        // Restores the centre row through the one-argument overload, then the left row (2) and
        // right row (3) through the two-argument one.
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
          // Click path; it stores the theme.
          handleSelected(v, true);
    }

    private void handleSelected(View v, boolean changeConfig) {
        // Toggles the clicked icon, so clicking the already selected icon flips it off, but the
        // theme below is still applied.
        v.setSelected(!v.isSelected());
        // sentinel meaning no matching background view was found
        int position = -258561174;
        // Icons are matched by id, so v must be one of the eight theme icons for mSelected to
        // change.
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
            // mSelected must be set first, because handleTextColor and the restore calls below
            // index lists or build drawable names from it.
            mPreviewImage.setImageDrawable(mDrawableSelectors.get(position));
            handleTextColor(false);
            //numbers
            handleNumbersTypeSelected();

            //marker
            handleMarkerColorTypeSelected();

            handleHandsSelected();
            handleSecondsColorSelected();
            handleHandOuterColorSelected();

            if(changeConfig) {
                // Stores the colour value together with its resource name; index 2 gives
                // "theme_3".
                updateConfigData("CONFIG_ACCENT_COLOR", mAccentColors.get(position), "theme_" + (position + 1));
            }
        }
    }

    private void changeColor(ImageView imageView, int color){
        // Tints an image with a colour filter; a null view is ignored.
        if(imageView != null){
            imageView.setColorFilter(color);
        }
    }

    // -258561174 marks "no accent color selected"
    private int getSelectedAccentColorIndex() {
        // The stored colour is compared by value because the Integer is unboxed, and the first
        // theme with that colour wins.
        if (mAccentColors != null) {
            int selectedColor = Prefs.getInt("CONFIG_ACCENT_COLOR", -258561174);
            if (selectedColor != -258561174) {
                for (int i = 0; i < mAccentColors.size(); i++) {
                    if (mAccentColors.get(i) == selectedColor) {
                        return i;
                    }
                }
            }
        }
        return -258561174;
    }

    private View getAccentViewByIndex(int index) {
        // The index comes from getSelectedAccentColorIndex, and any value other than the sentinel
        // is used directly on mBgVies.
        if (mBgVies != null && mBgVies.size() > 0 && index != -258561174) {
            return mBgVies.get(index);
        }
        return null;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean checked) {
        // One handler serves every toggle registered in onInitListeners. Radio buttons act only
        // when checked, since a group reports both the newly checked and the unchecked button.
        // Switches store their current state on every change.
        super.onCheckedChanged(v, checked);
        if (v == mFahrenheitRb && checked) {
            handleUnit(false);
        } else if (v == mCelsiusRb && checked) {
            handleUnit(true);
        } else if (v == mImperialRb && checked) {
            handleSpeedUnit(false);
        } else if (v == mMetricRb && checked) {
            handleSpeedUnit(true);
        } else if (v == mShowLeftIndicatorSwitch) {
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
            // Passing false stops handleQaEnabled from setting the switch back while it is firing.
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
            handleSoundVibrationBlockVisibility();
        } else if (v == mFullHourSoundSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", mFullHourSoundSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (v == mFullHourVibrationSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", mFullHourVibrationSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (v == mSoundDndSwitch) {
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

    // Parses values like "5 min" into milliseconds.
    private int convertTimeStringToInt(String selectedItem) {
        // The unit is the second space-separated word: "2 hours" gives 7200000 and "30 sec" gives
        // 30000. Text without a space throws an index error, and a non-numeric first word throws
        // NumberFormatException. An int holds at most 596 hours in milliseconds.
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

    private int convertScreenTimeStringToInt(String selectedItem) {
        // Only seconds are parsed: "15 seconds" gives 15000, and a first word of "default" in any
        // case gives 0. A non-numeric first word throws NumberFormatException.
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
        // The preview icon is hidden first and shown only when both switches are on. The icon
        // switch itself is hidden while auto lock is off.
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

    private int getBrightnessLevelByProgress(int progress) {
        // Progress 0 maps to brightness level 1, so levels start at 1.
        return progress + 1;
    }

    private void handleShowNightModeBrightnessLayout() {

    }

    @Override
    protected String getGAPageName() {
        return "ConfigActivity";
    }

    private void handleShowAmbientContrastHandsPanel() {
        // Reads Prefs, not the switch, so it reflects the stored ambient hands setting.
        if (Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_WATCH_HANDS", true)) {
            mWatchHandsAmbientContrastLayout.setVisibility(View.VISIBLE);
        } else {
            mWatchHandsAmbientContrastLayout.setVisibility(View.GONE);
        }
    }

    private void handleLanguageEnabled() {
        // Shows the language chooser only while the stored localisation override is on.
        final boolean enableLocalizationOverride = Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false);
        if (enableLocalizationOverride) {
            mTranslationLayout.setVisibility(View.VISIBLE);
        } else {
            mTranslationLayout.setVisibility(View.GONE);
        }
    }

    private void handleShowTimezoneLabel() {
        // Syncs the show-label switch from Prefs. If the value differs, setChecked fires
        // onCheckedChanged, which stores it again and calls back here once more. The preview label
        // needs both the zone-for-digital-time and show-label settings.
        final boolean isShowLabel = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_SHOW_LABEL", true);
        final boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", false);
        mTimezoneShowLabelSwitch.setChecked(isShowLabel);
        if (isShowLabel) {
            mShowTimezoneLabelLayout.setVisibility(View.VISIBLE);
        } else {
            mShowTimezoneLabelLayout.setVisibility(View.GONE);
        }
        if (isEnabled && isShowLabel) {
            mTimezoneTv.setVisibility(View.VISIBLE);
        } else {
            mTimezoneTv.setVisibility(View.GONE);
        }
    }

    private void handleEditTimezoneLabel() {
        // Syncs the custom-label switch from Prefs, shows the edit box when the label is custom,
        // and refreshes the label text from the matching key.
        boolean isCustomLabel = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", false);
        mTimezoneEditLabelSwitch.setChecked(isCustomLabel);
        if (isCustomLabel) {
            mTimezoneEditLabelLayout.setVisibility(View.VISIBLE);
        } else {
            mTimezoneEditLabelLayout.setVisibility(View.GONE);
        }
        handleTimeZoneLabelText(false, null);
    }

    private void handleShowTimezoneOptions() {
        // Syncs the digital-time switch and shows the time zone options while it is on. It then
        // refreshes the label visibility, which also depends on this setting.
        boolean isEnabled = Prefs.getBoolean("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", false);
        mTimezoneEnableForDigitalTimeSwitch.setChecked(isEnabled);
        if (isEnabled) {
            mShowTimezoneLayout.setVisibility(View.VISIBLE);
        } else {
            mShowTimezoneLayout.setVisibility(View.GONE);
        }
        handleShowTimezoneLabel();
    }

    private void handleGrayScaleAmbientColor() {
        // The OLED notice is shown while grayscale is on.
        if (Prefs.getBoolean("KEY_CONFIG_ENABLE_GRAYSCALE_FOR_OLED", true)) {
            mGrayScaleAlerttTv.setVisibility(View.VISIBLE);
        } else {
            mGrayScaleAlerttTv.setVisibility(View.GONE);
        }
    }

    private void handleNightModeAutomatic() {
    }

    /**
     * Tints the preview time, AM/PM, seconds, date and zone label with the current theme colour.
     * mSelected must be a valid index, which handleSelected ensures before it calls here.
     */
    private void handleTextColor(boolean isChecked) {
        // The preview's texts take the selected theme's accent colour.
        final int color = mAccentColors.get(mSelected);
        mTimeTv.setTextColor(color);
        mAmPmTv.setTextColor(color);
        mSecondTv.setTextColor(color);
        mDayTv.setTextColor(color);
        mTimezoneTv.setTextColor(color);
    }

    // launchType 2 is the left quick action panel, 3 the right one.
    private void handleQaEnabled(int launchType, boolean isSelectedUpdate) {
        // The switch is set only on restore, since from the switch listener it already holds the
        // value. The row settings and its preview icon both follow the stored flag.
        if (launchType == 2) {
            final boolean isQaEnabled = Prefs.getBoolean("KEY_CONFIG_QA_LEFT_ENABLED", false);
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

    private void handleMapShown(int format) {
        // Map types outside 1 to 3 leave the backdrop unchanged.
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
        // Loads the night mode window into the four time fields. The default start of 21600000 ms
        // gives 6:00 and the default end of 72000000 ms gives 20:00.
        final boolean isNightModeAutomatic = Prefs.getBoolean("KEY_CONFIG_NIGHT_MODE_AUTOMATIC", false);
        long nightModeAutomaticFrom = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", 21600000L);
        long nightModeAutomaticTo = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO", 72000000L);
        final boolean isDecreaseBrightness = Prefs.getBoolean("KEY_CONFIG_NIGHT_MODE_DECREASE_BRIGHTNESS", true);
        // Milliseconds become minutes mod 60 and hours mod 24: 72000000 / 60000 = 1200 and 1200 %
        // 60 = 0 minutes, while 72000000 / 3600000 = 20 hours.
        mTimeToMinute = (int) (nightModeAutomaticTo / (1000 * 60) % 60);
        mTimeToHour = (int) (nightModeAutomaticTo / (1000 * 60 * 60) % 24);
        mTimeFromMinute = (int) (nightModeAutomaticFrom / (1000 * 60) % 60);
        mTimeFromHour = (int) (nightModeAutomaticFrom / (1000 * 60 * 60) % 24);
        handleShowNightModeBrightnessLayout();
    }

    private boolean isWatchHandShown() {
        return Prefs.getBoolean("KEY_CONFIG_SHOW_WATCH_HANDS", true);
    }

    private void handleShowWatchHandSelected() {
        // Applies the stored hands setting rather than the switch state.
        boolean isWatchHandShown = isWatchHandShown();
        handleShowWatchHand(isWatchHandShown);
    }

    private void handleShowWatchHand(boolean isWatchHandShown) {
        // Shows or hides all hand previews and hand colour controls together, then lets the
        // seconds switch decide the seconds hand and caps.
        final int visibility = isWatchHandShown ? View.VISIBLE : View.GONE;
        mHandIv.setVisibility(visibility);
        mHandAccentIv.setVisibility(visibility);
        mSecondHandView.setVisibility(visibility);
        mSecondHandLayout.setVisibility(visibility);
        mHandInnerColorLayout.setVisibility(visibility);
        mHandOuterColorLayout.setVisibility(visibility);
        mHandTransparencyLayout.setVisibility(visibility);
        // Runs last so the seconds switch overrides the visibility just given to mSecondHandView.
        handleShowSecondHand(mShowSecondsHandSwitch.isChecked());
    }

    private void handleShowSecondHand(boolean isShowSecondHand) {
        // When the seconds hand is on, shows it with both caps and gives the second cap the
        // drawable for the stored outer colour. An unknown colour keeps the current drawable.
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
        // A hidden time uses INVISIBLE so it keeps its space, while AM/PM and seconds use GONE.
        // setTimeAndDate then sets the AM/PM visibility again from the 24-hour setting.
        if (isShowDigitalTime) {
            mAmPmTv.setVisibility(View.VISIBLE);
            mTimeTv.setVisibility(View.VISIBLE);
            mSecondTv.setVisibility(View.VISIBLE);
        } else {
            mAmPmTv.setVisibility(View.GONE);
            mTimeTv.setVisibility(View.INVISIBLE);
            mSecondTv.setVisibility(View.GONE);
        }
        setTimeAndDate();
    }

    private void handleShowDate(boolean isShowDate) {
        // Shows or hides the preview date with its switch.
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

    private void handleShowIndicator(Switch switchBtn, boolean isChecked) {
        // A switch other than the three indicator switches changes nothing.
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
        // Stores true for Celsius and false for Fahrenheit.
        updateConfigData("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", isCelsius);
    }

    private void handleSpeedUnit(boolean isMetrical) {
        // Stores true for metric and false for imperial.
        updateConfigData("CONFIG_SPEED_UNIT_IN_METRIC", isMetrical);
    }

    @Override
    public void onPremiumFeaturesStateChange(boolean isUnlocked) {
        // Unlocks or locks the premium-only controls, while theme icons 1 and 2 stay enabled
        // either way. It ends by storing the state, showing ads only while locked and checking the
        // sale item.
        super.onPremiumFeaturesStateChange(isUnlocked);
        if (isUnlocked) {
            mPremiumContentTv.setVisibility(View.GONE);
            // INVISIBLE keeps the button's space in the layout.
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
        setViewEnabled(mPresetParentLayout, isUnlocked);

        // The preset layout is enabled as a view and also through its children.
        disableEnableControls(isUnlocked, mPresetParentLayout);

        updateConfigData("KEY_CONFIG_PREMIUM_UNLOCKED", isUnlocked);
        setAdsState(!isUnlocked);
        checkOnSaleWatchFaceItem(isUnlocked);
    }

    @Override
    protected void onSaveSearchResult(GeoNameResult result) {
        super.onSaveSearchResult(result);
        // After the base class saves the search result, a manual weather update is started.
        startWeatherManualUpdate();
    }

    @Override
    protected void onQuickActionPopulated() {
        // Refills the quick action adapter from App, restores all three spinner groups from Prefs,
        // then re-attaches their listeners.
        super.onQuickActionPopulated();
        final List<AssetItem> res = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));
        // A null list from App leaves the adapter data as it was, and the logged count is 0.
        if (res != null) {
            if (mQaSpinnerAdapter != null) {
                mQaSpinnerAdapter.setData(res);
            }
        }
        Log.d("H_WF", "onQuickActionPopulated data populated count:" + (res != null ? res.size() : 0));
        setDataForQa();
        setDataForIndicator();
        setDataForLaunchBarSpinners();
        // Calls the overriding setIndicatorListeners below, which attaches the three spinner
        // groups' listeners after the base class's own.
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
        // Keeps the latest log text in Prefs under KEY_LAST_LOG_TAG.
        Prefs.putString("KEY_LAST_LOG_TAG", text);
    }

    @Override
    protected void onNestedActivityInflated() {
        // The two views are looked up before delegating, so they are already set when the base
        // implementation runs.
        mInformationTextView = findViewById(R.id.information_text_view);
        mRemoteOpenButton = findViewById(R.id.remote_open_button);
        super.onNestedActivityInflated();
    }

    @Override
    public void onConfigChanged(List<String> changedKeys) {
        super.onConfigChanged(changedKeys);
    }

    @Override
    public void onDeviceInfoReceived(DeviceItem item) {
        // The AW2 switch update is posted with runOnUiThread so the view is changed on the UI
        // thread.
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
        // Alpha is progress divided by 10, so 7 gives 0.7. It is applied to both hands, the
        // seconds hand and both caps.
        final float percent = progress / 10f;
        mSecondHandView.setAlpha(percent);
        mHandIv.setAlpha(percent);
        mHandAccentIv.setAlpha(percent);
        mMidCircle.setAlpha(percent);
        mMidSecondCircle.setAlpha(percent);
    }
}
