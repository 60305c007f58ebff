package bribevan.android.watchface.base.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.adapter.AvailableLanguagesAdapter;
import bribevan.android.watchface.base.adapter.DateFormatAdapter;
import bribevan.android.watchface.base.adapter.LauncherAdapter;
import bribevan.android.watchface.base.adapter.QuickActionAdapter;
import bribevan.android.watchface.base.adapter.TimeZoneAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Settings screen for the watch face. The activity itself is the click, checked-change and
 * device-info listener, so each of those callbacks receives events from many views.
 */
public class ConfigActivity extends BaseAppFeaturesActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, App.DeviceInfoReceivedListener
{

    @BindView(R.id.previewFake)
    ImageView mPreviewFakeImageView;


    @BindView(R.id.previewImage)
    ImageView mPreviewImage;
    private LauncherAdapter mActionSpinnerAdapter;
    private DateFormatAdapter mDateFormatAdapter;

    @BindView(R.id.shortcutSizeSpinner)
    Spinner mShortcutSizeSpinner;
    @BindView(R.id.indicatorSizeSpinner)
    Spinner mIndicatorSizeSpinner;

    @BindView(R.id.leftSmallIv)
    ImageView mShortcut1ImageView;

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

    @BindView(R.id.leftIndicatorIv)
    ImageView mLeftIndicatorIv;

    @BindView(R.id.mapMarkerIv)
    ImageView mMapMarkerIv;

    @BindView(R.id.handIv)
    ImageView mHandIv;

    @BindView(R.id.handAccentIv)
    ImageView mHandAccentIv;

    @BindView(R.id.midIndicatorIv)
    ImageView mMidIndicatorIv;

    @BindView(R.id.rightIndicatorIv)
    ImageView mRightIndicatorIv;

    @BindView(R.id.midCircle)
    ImageView mMidCircle;

    @BindView(R.id.midSecondCircle)
    ImageView mMidSecondCircle;


    @BindView(R.id.rightSmallIv)
    ImageView mShortcut2ImageView;

    @BindView(R.id.leftIndicatorSpinner)
    Spinner mLeftIndicatorSpinner;

    @BindView(R.id.rightIndicatorSpinner)
    Spinner mRightIndicatorSpinner;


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


    @BindView(R.id.shorcutSpinner1)
    Spinner mShorcutSpinner1;

    @BindView(R.id.shorcutSpinner2)
    Spinner mShorcutSpinner2;


    @BindView(R.id.qaSpinner1)
    Spinner mQaShortcutSpinner1;

    @BindView(R.id.qaSpinner2)
    Spinner mQaShortcutSpinner2;

    @BindView(R.id.qaSpinner3)
    Spinner mQaShortcutSpinner3;

    @BindView(R.id.qaSpinner4)
    Spinner mQaShortcutSpinner4;

    /**
     * Ids qaSpinner5 to qaSpinner8 are bound to the L1 to L4 fields. The layout id numbers keep
     * counting past 4 while the field names restart.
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
     * Ids qaSpinner9 to qaSpinner12 are bound to R1 to R4, following the same offset as the L
     * group.
     */
    @BindView(R.id.qaSpinner9)
    Spinner mQaShortcutSpinnerR1;

    @BindView(R.id.qaSpinner10)
    Spinner mQaShortcutSpinnerR2;

    @BindView(R.id.qaSpinner11)
    Spinner mQaShortcutSpinnerR3;

    @BindView(R.id.qaSpinner12)
    Spinner mQaShortcutSpinnerR4;



    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.snackbarPosition)
    CoordinatorLayout mSnackBarPosition;

    @BindView(R.id.autoLockIconIv)
    ImageView mAutoLockIconIv;

    @BindView(R.id.numbersFake)
    ImageView mNumbersImageView;

    @BindView(R.id.markersFake)
    ImageView mMarkersImageView;

    private List<View> mBgVies;


    @BindView(R.id.handInnerColorLayout)
    RelativeLayout mHandInnerColorLayout;

    @BindView(R.id.timeTv)
    TextView mTimeTv;

    @BindView(R.id.dayTv)
    TextView mDayTv;

    @BindView(R.id.amPmTv)
    TextView mAmPmTv;


    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;

    @BindView(R.id.premiumContentTv)
    TextView mPremiumContentTv;

    @BindView(R.id.soundChargerSwitch)
    Switch mSoundChargerSwitch;

    @BindView(R.id.showLeftIndicatorSwitch)
    Switch mShowLeftIndicatorSwitch;


    @BindView(R.id.showLeftIndicatorAmbientSwitch)
    Switch mShowLeftIndicatorAmbientSwitch;

    @BindView(R.id.showRightSideQaIconAmbientSwitch)
    Switch mShowRightSideQaIconAmbientSwitch;


    @BindView(R.id.showRightIndicatorSwitch)
    Switch mShowRightIndicatorSwitch;

    @BindView(R.id.batteryIndicatorWarning)
    TextView mBatteryIndicatorWarning;

    @BindView(R.id.fitIndicatorWarning)
    TextView mFitIndicatorWarning;

    @BindView(R.id.weatherIndicatorWarning)
    TextView mWeatherIndicatorWarning;

    @BindView(R.id.showRightIndicatorAmbientSwitch)
    Switch mShowRightIndicatorAmbientSwitch;


    @BindView(R.id.enableFullHourSwitch)
    Switch mFullHourEnableSwitch;

    @BindView(R.id.fullHourSettingsLayout)
    LinearLayout mFullHourSettingsLayout;

    @BindView(R.id.fullHourVibrationSwitch)
    Switch mFullHourVibrationSwitch;

    @BindView(R.id.fullHourSoundSwitch)
    Switch mFullHourSoundSwitch;


    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;


    @BindView(R.id.lostConnSettingsLayout)
    LinearLayout mLostConnSettingsLayout;

    @BindView(R.id.lostConnVibrationSwitch)
    Switch mLostConnVibrationSwitch;

    @BindView(R.id.lostConnVibrationNmSwitch)
    Switch mLostConnVibrationNmSwitch;

    @BindView(R.id.lostConnVibrationNmLayout)
    LinearLayout mLostConnVibrationNmLayout;


    @BindView(R.id.lostConnWithNotificationSwitch)
    Switch mLostConnWithNotificationSwitch;


    @BindView(R.id.showMenuIconAmbientSwitch)
    Switch mShowMenuIconAmbientSwitch;


    @BindView(R.id.showShortcutsAmbientSwitch)
    Switch mShowShortcutsAmbientSwitch;


    @BindView(R.id.topShortcutLayout)
    LinearLayout mTopShortcutLayout;


    @BindView(R.id.leftQaLayout)
    LinearLayout mLeftQaLayout;

    @BindView(R.id.rightQaLayout)
    LinearLayout mRightQaLayout;

    @BindView(R.id.leftQaIconLayout)
    RelativeLayout mLeftQaIconLayout;

    @BindView(R.id.rightQaIconLayout)
    RelativeLayout mRightQaIconLayout;


    @BindView(R.id.qaMiddleLayout)
    LinearLayout mQaMiddleLayout;

    @BindView(R.id.connectedContainer)
    LinearLayout mConnectedContainer;

    @BindView(R.id.notConnectedContainer)
    LinearLayout mNotConnectedContainer;

    @BindView(R.id.focusThiefView)
    View mFocusThiefView;


    @BindView(R.id.soundDndSwitch)
    Switch mSoundDndSwitch;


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

    @BindView(R.id.vibrationDndLayout)
    LinearLayout mVibrationDndLayout;



    @BindView(R.id.screenTimeAlert)
    TextView mScreenTimeAlertTv;

    @BindView(R.id.screenTimeSpinner)
    Spinner mScreenTimeSpinner;


    @BindView(R.id.renderNoDataSwitch)
    Switch mRenderNoDataSwitch;


    @BindView(R.id.weatherUpdateInvervalLayout)
    RelativeLayout mWeatherUpdateInvervalLayout;

    @BindView(R.id.weatherIntervalAlert)
    TextView mWeatherIntervalAlertTv;


    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;


    @BindView(R.id.languageSupportedTv)
    TextView mLanguageSupportedTv;

    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;
    private AvailableLanguagesAdapter mLanguagesAdapter;

    @BindView(R.id.intervalSpinner)
    Spinner mIntervalSpinner;


    @BindView(R.id.timeTextSizeSpinner)
    Spinner mTimeTextSizeSpinner;

    @BindView(R.id.timeTextSizeAmbientSpinner)
    Spinner mTimeTextSizeAmbientSpinner;

    @BindView(R.id.timeTopRb)
    RadioButton mTimeTopRb;

    @BindView(R.id.timeCenterRb)
    RadioButton mTimeCenterRb;

    @BindView(R.id.timeTopAmbientRb)
    RadioButton mTimeTopAmbientRb;

    @BindView(R.id.timeCenterAmbientRb)
    RadioButton mTimeCenterAmbientRb;



    @BindView(R.id.celsiusRadioButton)
    RadioButton mCelsiusRb;

    @BindView(R.id.fahrenheitRadioButton)
    RadioButton mFahrenheitRb;

    @BindView(R.id.metricRadioButton)
    RadioButton mMetricRb;

    @BindView(R.id.imperialRadioButton)
    RadioButton mImperialRb;



    @BindView(R.id.presetParentLayout)
    LinearLayout mPresetParentLayout;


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



    @BindView(R.id.dateFormatSpinner)
    Spinner mDateFormatSpinner;

    @BindView(R.id.enableTopShortcutSwitch)
    Switch mEnableTopShortcutSwitch;

    @BindView(R.id.enableQaLeftSwitch)
    Switch mEnableQaLeftSwitch;

    @BindView(R.id.appInfoUninstallSwitch)
    Switch mAppInfoUninstallSwitch;

    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;

    @BindView(R.id.enableQaRightSwitch)
    Switch mEnableQaRightSwitch;



    @BindView(R.id.connectedToTv)
    TextView mConnectedToTv;


    @BindView(R.id.launcherType32Rb)
    RadioButton mLauncherType32Rb;

    @BindView(R.id.launcherType22Rb)
    RadioButton mLauncherType22Rb;



    @BindView(R.id.secondTv)
    TextView mSecondTv;


    @BindView(R.id.premiumContentLayout)
    LinearLayout mPremiumContentLayout;

    @BindView(R.id.timezoneIgnoreDstSwitch)
    Switch mTimezoneIgnoreDstSwitch;


    @BindView(R.id.timezoneLabelEdt)
    EditText mTimezoneLabelEdt;

    @BindView(R.id.timezoneEditLabelSwitch)
    Switch mTimezoneEditLabelSwitch;

    @BindView(R.id.timezoneEditLabelLayout)
    RelativeLayout mTimezoneEditLabelLayout;

    @BindView(R.id.showTimezoneLabelLayout)
    LinearLayout mShowTimezoneLabelLayout;


    @BindView(R.id.showTimezoneLayout)
    LinearLayout mShowTimezoneLayout;

    @BindView(R.id.timezoneShowLabelSwitch)
    Switch mTimezoneShowLabelSwitch;


    @BindView(R.id.handOuterColorLayout)
    RelativeLayout mHandOuterColorLayout;


    @BindView(R.id.enableHandsShadowSwitch)
    Switch mEnableHandsShadowSwitch;



    @BindView(R.id.translationLayout)
    RelativeLayout mTranslationLayout;

    @BindView(R.id.markerStyle1Rb)
    RadioButton mMarkerStyle1Rb;

    @BindView(R.id.markerStyle2Rb)
    RadioButton mMarkerStyle2Rb;

    @BindView(R.id.markerStyle3Rb)
    RadioButton mMarkerStyle3Rb;

    @BindView(R.id.markerStyle4Rb)
    RadioButton mMarkerStyle4Rb;

    @BindView(R.id.markerAccentRb)
    RadioButton mMarkerAccentRb;

    @BindView(R.id.markerWhiteRb)
    RadioButton mMarkerWhiteRb;


    @BindView(R.id.numbersPureRb)
    RadioButton mNumbersPureRb;

    @BindView(R.id.numbersHourRb)
    RadioButton mNumbersHourRb;

    @BindView(R.id.numbersMinuteRb)
    RadioButton mNumbersMinuteRb;

    @BindView(R.id.numbersAccentRb)
    RadioButton mNumbersAccentRb;

    @BindView(R.id.numbersWhiteRb)
    RadioButton mNumbersWhiteRb;


    @BindView(R.id.handAccentRb)
    RadioButton mHandAccentRb;

    @BindView(R.id.handWhiteRb)
    RadioButton mHandWhiteRb;

    @BindView(R.id.handBlackRb)
    RadioButton mHandBlackRb;


    @BindView(R.id.handOuterLTGrayRb)
    RadioButton mHandOuterLTGrayRb;

    @BindView(R.id.handOuterDKGrayRb)
    RadioButton mHandOuterDKGrayRb;

    @BindView(R.id.handOuterWhiteRb)
    RadioButton mHandOuterWhiteRb;

    @BindView(R.id.secondsAccentRb)
    RadioButton mSecondsAccentRb;

    @BindView(R.id.secondsWhiteRb)
    RadioButton mSecondsWhiteRb;


    @BindView(R.id.blinkFastRb)
    RadioButton mBlinkFastRb;

    @BindView(R.id.blinkNormalRb)
    RadioButton mBlinkNormalRb;

    @BindView(R.id.blinkSlowRb)
    RadioButton mBlinkSlowRb;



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


    @BindView(R.id.noticeGrayScaleColorTv)
    TextView mGrayScaleAlerttTv;

    @BindView(R.id.showGrayScaleColorBgSwitch)
    Switch mShowGrayScaleColorBgSwitch;


    @BindView(R.id.timezoneSpinner)
    Spinner mTimeZoneSpinner;
    private TimeZoneAdapter mTimeZoneAdapter;

    @BindView(R.id.timezoneTv)
    TextView mTimezoneTv;

    @BindView(R.id.timezoneEnableForDigitalTimeSwitch)
    Switch mTimezoneEnableForDigitalTimeSwitch;



    @BindView(R.id.mapSatelliteRb)
    RadioButton mMapSatelliteRb;

    @BindView(R.id.mapRoadRb)
    RadioButton mMapRoadRb;

    @BindView(R.id.mapHybridRb)
    RadioButton mMapHybridRb;


    @BindView(R.id.versionTv)
    TextView mVersionTv;

    @BindView(R.id.ad_view)
    AdView mAdView;

    @BindView(R.id.unlockPremiumButton)
    AppCompatButton mPremiumContentButton;



    @BindView(R.id.donateParentLayout)
    RelativeLayout mDonateParentLayout;


    @BindView(R.id.fullHourTestBtn)
    Button mFullHourTestBtn;

    @BindView(R.id.lostConnTestBtn)
    Button mLostConnTestBtn;


    /**
     * Request codes for the two time pickers. They must stay different from each other, or the
     * result for "from" could not be told apart from the result for "to".
     */
    private static final int TIME_PICKER_DIALOG_FROM = 12345;

    private static final int TIME_PICKER_DIALOG_TO = 55545;

    /**
     * These hold the picked range. As int fields, all four start at 0, which is 00:00, until a
     * picker assigns them.
     */
    private int mTimeFromHour;
    private int mTimeFromMinute;
    private int mTimeToHour;
    private int mTimeToMinute;


    /**
     * The locale is fixed to English, so month names do not follow the device language. March 5
     * formats as "March 05".
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
    /**
     * This is a 12-hour clock with no leading zero on the hour, so 13:07 formats as "1:07". The
     * AM/PM marker comes separately from mDateAmPmFormat.
     */
    private SimpleDateFormat mTimeFormat12 = new SimpleDateFormat("h:mm", Locale.ENGLISH);
    /**
     * This is a 24-hour clock with a two-digit hour, so 13:07 formats as "13:07" and 09:05 as
     * "09:05".
     */
    private SimpleDateFormat mTimeFormat24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * No locale is passed here, unlike the three formats above, so the AM/PM text follows the
     * device's default locale.
     */
    private SimpleDateFormat mDateAmPmFormat = new SimpleDateFormat("aa");

    /**
     * Holds the moment this activity object was constructed. The field is never reassigned in this
     * class.
     */
    private Date mDate = new Date();
    private QuickActionAdapter mIndicatorSpinnerAdapter;
    private QuickActionAdapter mQaSpinnerAdapter ;

    private List<Integer> mAccentColors = new ArrayList<>();
    private List<Drawable> mDrawableSelectors = new ArrayList<>();
    private List<Drawable> mDrawableCircles = new ArrayList<>();
    private int mSelected = -258561174;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViewById or any bound view is used. Lookups done
        // before this point return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        handleGDPRMessageAndInitAd();

        // mPreviewLayout is looked up by id here rather than bound with @BindView.
        mPreviewLayout = findViewById(R.id.previewLayout);

    }


    /**
     * This only forwards to the base class. Nothing in this class reacts to the permission result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Snackbars are anchored to the snackbarPosition view. Because this assigns a bound field, it
     * must run after binding, or mCoordinatorLayout is set to null.
     */
    @Override
    protected void setCoordinatorLayout() {
        mCoordinatorLayout = mSnackBarPosition;
    }


    /**
     * super runs first, so whatever the preset changes is in place before the controls are
     * refreshed from the stored preferences.
     */
    @Override
    protected void onPostApplyPreset() {
        super.onPostApplyPreset();
        onSetDataFromPrefs();
    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    /**
     * The container is the scroll view that holds the whole screen, not the AdView returned by
     * getAdView.
     */
    @Override
    protected View getAdContainer() {
        return this.mScrollView;
    }

    /**
     * This runs on every return to the foreground, not only on creation, so the time and date
     * preview and the visibility handling are redone each time the screen is shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTimeAndDate();

        handleAW2Visibility();
    }

    /**
     * The first argument is VISIBLE and the second is GONE. Swapping them would show the connected
     * layout while the watch is disconnected.
     */
    @Override
    protected void onWearDisconnected() {
        showDisconnectedOrConnectedUI(View.VISIBLE,View.GONE);
    }


}
