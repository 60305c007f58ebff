package bribevan.android.watchface.base.activity;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.Const;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConfigActivity
    extends BaseAppFeaturesActivity
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    App.DeviceInfoReceivedListener {

    @BindView(R.id.timeTv)
    TextView mTimeTv;

    @BindView(R.id.amPmTv)
    TextView mAmPmTv;

    @BindView(R.id.dayTv)
    TextView mDayTv;

    @BindView(R.id.numbersFake)
    ImageView mNumbersImageView;

    @BindView(R.id.markersFake)
    ImageView mMarkersImageView;

    @BindView(R.id.handAccentIv)
    ImageView mHandAccentIv;

    /*
     * QA MIDDLE SETTINGS
     */
    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;

    @BindView(R.id.qaMiddleLayout)
    LinearLayout mQaMiddleLayout;

    /*
     * TOP SHORTCUT
     */
    @BindView(R.id.enableTopShortcutSwitch)
    Switch mEnableTopShortcutSwitch;

    @BindView(R.id.topShortcutLayout)
    LinearLayout mTopShortcutLayout;

    /*
     * LOST CONN SETTINGS
     */
    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;

    @BindView(R.id.lostConnSettingsLayout)
    LinearLayout mLostConnSettingsLayout;

    @BindView(R.id.lostConnWithNotificationSwitch)
    Switch mLostConnWithNotificationSwitch;
    @BindView(R.id.lostConnVibrationSwitch)

    Switch mLostConnVibrationSwitch;
    @BindView(R.id.lostConnVibrationNmLayout)
    LinearLayout mLostConnVibrationNmLayout;

    /*
     * HOUR SOUND & VIBRATION SETTINGS
     */
    @BindView(R.id.enableFullHourSwitch)
    Switch mFullHourEnableSwitch;

    @BindView(R.id.fullHourSettingsLayout)
    LinearLayout mFullHourSettingsLayout;

    @BindView(R.id.fullHourSoundSwitch)
    Switch mFullHourSoundSwitch;

    @BindView(R.id.soundDndLayout)
    LinearLayout mSoundDndLayout;

    @BindView(R.id.fullHourVibrationSwitch)
    Switch mFullHourVibrationSwitch;

    @BindView(R.id.vibrationDndLayout)
    LinearLayout mVibrationDndLayout;

    @BindView(R.id.handAccentRb)
    RadioButton mHandAccentRb;

    @BindView(R.id.handBlackRb)
    RadioButton mHandBlackRb;

    @BindView(R.id.handWhiteRb)
    RadioButton mHandWhiteRb;

    @BindView(R.id.numbersAccentRb)
    RadioButton mNumbersAccentRb;

    @BindView(R.id.numbersWhiteRb)
    RadioButton mNumbersWhiteRb;

    @BindView(R.id.markerAccentRb)
    RadioButton mMarkerAccentRb;

    @BindView(R.id.markerWhiteRb)
    RadioButton mMarkerWhiteRb;

    @BindView(R.id.markerStyle1Rb)
    RadioButton mMarkerStyle1Rb;

    @BindView(R.id.markerStyle2Rb)
    RadioButton mMarkerStyle2Rb;

    @BindView(R.id.markerStyle3Rb)
    RadioButton mMarkerStyle3Rb;

    @BindView(R.id.markerStyle4Rb)
    RadioButton mMarkerStyle4Rb;

    private SimpleDateFormat mDateAmPmFormat = new SimpleDateFormat("aa");
    private Date mDate = new Date();

    // -258561174 marks "no accent selected"
    private int mSelected = -258561174;
    /**
     * Stores the numbers colour picked by the tapped button (2 for accent, 1 for white), then
     * redraws the preview. Any other button stores nothing but still redraws from Prefs.
     * getNumbersImageId reads the colour from Prefs rather than from the button, so it has to run
     * after the update.
     */
    private void handleNumbersColorType(CompoundButton compoundButton) {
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

    /**
     * Restores the numbers radio buttons from Prefs, defaulting to 1 (white). A stored value other
     * than 1 or 2 leaves both buttons unchecked, but the preview is still refreshed.
     */
    private void handleNumbersColorTypeSelected() {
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

    /**
     * Resolves the numbers preview drawable from the stored dial type and colour. White always
     * uses the fixed _7 resource. Accent builds the name from mSelected + 1, so mSelected 2 on
     * dial type 1 gives "ic_dial_h_3". Returns 0 if the dial type is not 0 or 1, the colour is not
     * 1 or 2, no accent is selected, or the name is not found; callers skip the image on 0.
     */
    private int getNumbersImageId() {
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
            imgId = getResources().getIdentifier(drawableName, "drawable", getPackageName());
        }
        return imgId;
    }

    /**************************************************************************
     * MARKER STYLES
     *************************************************************************/
    private void handleMarkerStyle(CompoundButton compoundButton) {
        // Maps the tapped style button to style 1..4 and its drawable prefix. Both are used below
        // for the preview and the stored value.
        final int markerColor = Prefs.getInt("KEY_CONFIG_MARKER_COLOR",
                                            Const.getDefaultMarkerColor(getContextId()));
        Log.d("H_WF","XXX handleMarkerStyle: val:"+markerColor);
        final boolean isWhiteMarkers = markerColor == 1;
        String drawablePrefix = "";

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
        // Accent markers need both a selected accent and one of the four style prefixes, with the
        // suffix taken from mSelected + 1. White markers ignore mSelected and always use the _7
        // variant. If neither branch yields an id, the current preview stays as it is.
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

        if (imgId > 0) {
            mMarkersImageView.setImageDrawable(
                    ContextCompat.getDrawable(getApplicationContext(), imgId));
        }

        if (markerStyle >= 0) {
            updateConfigData("KEY_CONFIG_MARKER_STYLE", markerStyle);
        }
    }

    /**
     * Does the same lookup as handleMarkerStyle, but it is driven by the stored style (default 1)
     * instead of a tapped button, and it writes no config. A stored style outside 1..4 checks no
     * button and leaves the preview unchanged.
     */
    private void handleMarkerStyleSelected() {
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

    /**
     * The marker colour changes which drawable every style uses. So after storing it, the style
     * preview is rebuilt through handleMarkerStyleSelected, which reads the colour back from
     * Prefs.
     */
    private void handleMarkerColorType(CompoundButton compoundButton) {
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

    /**
     * Checks the marker colour button from the stored value. It then rebuilds the style preview,
     * because the style drawable depends on this colour.
     */
    private void handleMarkerColorTypeSelected() {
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
        // A user tap always writes the new hand type to config.
        handleHandType(compoundButton, true);
    }

    /**
     * With notify false, only the preview image changes and nothing is written to config. The
     * mapping here (white 2, black 1, accent 3, with their drawables) must stay in step with
     * handleHandsSelected.
     */
    private void handleHandType(CompoundButton compoundButton, boolean notify) {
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
        // Restores the hand radio button and preview from the stored value, which defaults per
        // context. A value other than 1, 2 or 3 checks nothing and leaves the image unchanged.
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
        showSnackBarMessage(getText(R.string.weather_refresh_succeeded).toString());
    }

    @Override
    protected void onTimeChanged() {
        setTimeAndDate();
    }

    @Override
    protected void onOnSalePurchase() {
        onPremiumContentUpgradeButtonClicked();
    }

    /**
     * set current time and date for Time and Day textViews for clock preview layout
     */
    private void setTimeAndDate() {
        // Skips the update while the activity is not visible, so time ticks do no view work in the
        // background.
        if (!isVisibleActivity) {
            return;
        }

        mDate.setTime(System.currentTimeMillis());
        final boolean is24H = DateFormat.is24HourFormat(this);

        // The clock preview always shows a fixed sample time. Only the AM/PM label and the day
        // text come from mDate, which was refreshed just above.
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
                mAmPmTv.setText(mDateAmPmFormat.format(mDate));
            } else {
                mAmPmTv.setVisibility(View.GONE);
            }
        }

        if (mDayTv != null) {
            final String dateFormat = getDateFormatSelected();
            // An empty date format leaves the day text untouched.
            if (!TextUtils.isEmpty(dateFormat)) {
                try {
                    // The English locale and toUpperCase make day and month names come out in
                    // uppercase English whatever the device locale is.
                    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                    mDayTv.setText(sdf.format(mDate).toString().toUpperCase());
                } catch (Exception e) {
                    Log.e("H_WF", "ConfigActivity.setTimeAndDate() " +
                        "Error when parsing date format. e:" + e.getMessage());
                }
            }
        }
    }

    /**
     * The middle quick-action layout is visible only while its switch is checked.
     */
    private void handleMiddleQaVisibility() {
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

    /**
     * The notification switch is shown and hidden together with the lost-connection settings
     * block. The vibration sub-layout follows only its own switch, whatever the state of the
     * enable switch.
     */
    private void handleLostConnBlockVisibility() {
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

    /**
     * Each of the three layouts follows its own switch, so the sound and vibration sub-layouts can
     * be visible while the full-hour block is hidden.
     */
    private void handleSoundVibrationBlockVisibility() {
        // 1. Full Hour visibility
        if (mFullHourEnableSwitch.isChecked()) {
            mFullHourSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            mFullHourSettingsLayout.setVisibility(View.GONE);
        }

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
}
