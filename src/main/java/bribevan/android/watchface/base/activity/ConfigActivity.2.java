package bribevan.android.watchface.base.activity;

import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import com.google.android.gms.wearable.Node;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.adapter.AvailableLanguagesAdapter;
import bribevan.android.watchface.base.adapter.DateFormatAdapter;
import bribevan.android.watchface.base.adapter.LauncherAdapter;
import bribevan.android.watchface.base.adapter.QuickActionAdapter;
import bribevan.android.watchface.base.adapter.TimeZoneAdapter;
import bribevan.android.watchface.shared.Const;
import java.util.ArrayList;
import java.util.List;

/**
 * Phone-side settings screen for the watch face. It shows the wear connection state, fills the
 * shortcut, quick action, indicator, time zone, date format and language spinners, and handles
 * theme selection.
 */
public class ConfigActivity extends BaseAppFeaturesActivity
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        App.DeviceInfoReceivedListener {

    /**
     * Filled in onInitViews in theme order, so theme i is at index i - 1 in each of these three
     * lists.
     */
    private List<Integer> mAccentColors = new ArrayList<>();
    private List<Drawable> mDrawableSelectors = new ArrayList<>();
    private List<Drawable>mDrawableCircles = new ArrayList<>();
    private List<View> mBgVies;

    //connection feedback
    @BindView(R.id.notConnectedContainer)
    LinearLayout mNotConnectedContainer;
    @BindView(R.id.connectedContainer)
    LinearLayout mConnectedContainer;
    @BindView(R.id.connectedToTv)
    TextView mConnectedToTv;
    @BindView(R.id.theme1Icon)
    ImageView mTheme1Icon;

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
    @BindView(R.id.qaSpinner5)
    Spinner mQaShortcutSpinnerL1;
    @BindView(R.id.qaSpinner7)
    Spinner mQaShortcutSpinnerL3;
    @BindView(R.id.qaSpinner9)
    Spinner mQaShortcutSpinnerR1;
    @BindView(R.id.qaSpinner11)
    Spinner mQaShortcutSpinnerR3;
    @BindView(R.id.qaSpinner6)
    Spinner mQaShortcutSpinnerL2;
    @BindView(R.id.qaSpinner8)
    Spinner mQaShortcutSpinnerL4;
    @BindView(R.id.qaSpinner10)
    Spinner mQaShortcutSpinnerR2;
    @BindView(R.id.qaSpinner12)
    Spinner mQaShortcutSpinnerR4;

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

    @BindView(R.id.timezoneSpinner)
    Spinner mTimeZoneSpinner;

    @BindView(R.id.dateFormatSpinner)
    Spinner mDateFormatSpinner;

    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;

    @BindView(R.id.leftIndicatorSpinner)
    Spinner mLeftIndicatorSpinner;
    @BindView(R.id.midIndicatorSpinner)
    Spinner mMidIndicatorSpinner;
    @BindView(R.id.rightIndicatorSpinner)
    Spinner mRightIndicatorSpinner;

    @BindView(R.id.leftTopLbSpinner)
    Spinner mLeftTopLbSpinner;
    @BindView(R.id.middleTopLbSpinner)
    Spinner mMiddleTopLbSpinner;
    @BindView(R.id.rightTopLbSpinner)
    Spinner mRightTopLbSpinner;
    @BindView(R.id.rightBottomLbSpinner)
    Spinner mRightBottomLbSpinner;
    @BindView(R.id.leftBottomLbSpinner)
    Spinner mLeftBottomLbSpinner;

    @BindView(R.id.weatherIntervalAlert)
    TextView mWeatherIntervalAlertTv;
    @BindView(R.id.screenTimeAlert)
    TextView mScreenTimeAlertTv;

    private LauncherAdapter mActionSpinnerAdapter;
    private QuickActionAdapter mQaSpinnerAdapter;
    private QuickActionAdapter mIndicatorSpinnerAdapter;
    private TimeZoneAdapter mTimeZoneAdapter;
    private DateFormatAdapter mDateFormatAdapter;
    private AvailableLanguagesAdapter mLanguagesAdapter;

    // set visibility of the disconnected and connected wear feedback containers
    private void showDisconnectedOrConnectedUI(final int disconnectedVis, final int connectedVis) {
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
        super.onWearConnected(node);
        showDisconnectedOrConnectedUI(View.GONE, View.VISIBLE);

        // The connected label is updated on the UI thread. A null node still shows the connected
        // container but hides the label and leaves the stored node name unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (node != null) {
                    mConnectedToTv.setVisibility(View.VISIBLE);
                    mConnectedToTv.setText(getString(R.string.connected_to, node.getDisplayName()));
                    App.getInstance().setConnectedNode(node.getDisplayName());
                    handleAW2Visibility();
                } else {
                    mConnectedToTv.setVisibility(View.GONE);
                }
            }
        });
        // This runs on the calling thread and may start before the posted UI update has run. It
        // also runs when node is null.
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
        // The base class sees every click first, including the theme icons, before the id-specific
        // action below.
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
            // Opening the change log also resets consent, so this button does two things.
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
        if (seekBar == null) {
            return;
        }
        seekBar.getProgress();
        if (plus) {
            seekBar.getMax();
        }
    }

    @Override
    protected void setPlusMinus(AppCompatSeekBar seekBar) {
        super.setPlusMinus(seekBar);
        if (seekBar == null) {
            return;
        }
        seekBar.getProgress();
        seekBar.getMax();
    }

    // show the time as H:MM, in 12-hour form with AM/PM unless the device uses 24-hour format
    private void setTimeText(Button button, int hour, int minute) {
        String minuteText = String.valueOf(minute);
        String hourText = String.valueOf(hour);
        if (minute < 10) {
            minuteText = "0" + minuteText;
        }
        String suffix;
        if (!DateFormat.is24HourFormat(getApplicationContext())) {
            suffix = " PM";
            // Midnight shows as 12 AM and noon keeps hour 12 with the PM suffix; only hours 13 to
            // 23 are shifted down by twelve.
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
            suffix = "";
        }
        button.setText(hourText + ":" + minuteText + suffix);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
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

        mLanguagesAdapter = new AvailableLanguagesAdapter(this,
                android.R.layout.simple_list_item_1,
                Const.getAvailableLanguagesForApp(1));

        // A single adapter instance backs all of these spinners. Its list is read from App when
        // the views are initialised.
        mQaSpinnerAdapter = new QuickActionAdapter(this,
                R.layout.inc_spinner_row_with_image,
                App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20f)),
                convertDpToPixel(20f));

        mIndicatorSpinnerAdapter = new QuickActionAdapter(this,
                R.layout.inc_spinner_row_with_image,
                App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20f)),
                convertDpToPixel(20f));

        // Both alerts start hidden whenever the views are initialised.
        mScreenTimeAlertTv.setVisibility(View.GONE);
        mWeatherIntervalAlertTv.setVisibility(View.GONE);

        // Number of themes to load. Each index from 1 up to this value is turned into resource
        // names below.
        int themeSize = getResources().getInteger(R.integer.theme_size);
        for (int i=1; i<=themeSize; i++) {
            // getIdentifier returns 0 when no resource has this name, and getColor(0) then throws
            // Resources.NotFoundException, so theme_size must never exceed the number of theme_N
            // colors defined.
            int resId = getResources().getIdentifier("theme_" + i, "color", getPackageName());
            mAccentColors.add(getResources().getColor(resId));
        }

        for (int i=1; i<=themeSize; i++){
            // The same rule holds for the drawables: every theme from 1 to theme_size needs both a
            // themeN_selector and a themeN_circle, or ContextCompat.getDrawable fails on id 0.
            int selectorId = getResources().getIdentifier("theme" + i +"_selector", "drawable", getPackageName());
            mDrawableSelectors.add(ContextCompat.getDrawable(getApplicationContext(), selectorId));
            int circleId = getResources().getIdentifier("theme" + i +"_circle", "drawable", getPackageName());
            mDrawableCircles.add(ContextCompat.getDrawable(getApplicationContext(), circleId));
        }

        // Fixed at the eight theme icons in theme order, independent of theme_size.
        mBgVies = new ArrayList<>();
        mBgVies.add(mTheme1Icon);
        mBgVies.add(mTheme2Icon);
        mBgVies.add(mTheme3Icon);
        mBgVies.add(mTheme4Icon);
        mBgVies.add(mTheme5Icon);
        mBgVies.add(mTheme6Icon);
        mBgVies.add(mTheme7Icon);
        mBgVies.add(mTheme8Icon);

        mShorcutSpinner1.setAdapter(mActionSpinnerAdapter);
        mShorcutSpinner2.setAdapter(mActionSpinnerAdapter);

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

        mLeftIndicatorSpinner.setAdapter(mQaSpinnerAdapter);
        mMidIndicatorSpinner.setAdapter(mQaSpinnerAdapter);
        mRightIndicatorSpinner.setAdapter(mQaSpinnerAdapter);

        mLeftTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mMiddleTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mRightTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mRightBottomLbSpinner.setAdapter(mQaSpinnerAdapter);
        mLeftBottomLbSpinner.setAdapter(mQaSpinnerAdapter);

        // These calls replace the quick action adapter set on the same three spinners above, so
        // the indicator spinners end up backed by the indicator list.
        mLeftIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
        mMidIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
        mRightIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
    }
}
