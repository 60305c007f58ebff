package bribevan.android.watchface.base.activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import java.util.List;

/**
 * Settings screen that ties the launch bar, indicator and quick-access spinners to preference
 * keys. The handle* methods save the identifier of the picked item through updateConfigData. The
 * set* methods read the saved identifier from Prefs, falling back to a per-slot default, and
 * select the matching entry.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, App.DeviceInfoReceivedListener {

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
    @BindView(R.id.leftIndicatorSpinner)
    Spinner mLeftIndicatorSpinner;
    @BindView(R.id.midIndicatorSpinner)
    Spinner mMidIndicatorSpinner;
    @BindView(R.id.rightIndicatorSpinner)
    Spinner mRightIndicatorSpinner;
    @BindView(R.id.leftIndicatorIv)
    ImageView mLeftIndicatorIv;
    @BindView(R.id.midIndicatorIv)
    ImageView mMidIndicatorIv;
    @BindView(R.id.rightIndicatorIv)
    ImageView mRightIndicatorIv;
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

    private void handleLaunchBarSelected(int id, int position) {
        String keyBarShortcutSelected = null;
        // The spinner position is used directly as an index into this list, so the spinner's
        // entries must come in the same order. A position at or past the list size is ignored and
        // nothing is saved.
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackages("ic_w_", convertDpToPixel(40.0F));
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
                    // An id outside 1-5 leaves the key null, so the empty check below skips the
                    // save.
                    default:
                        break;
                }
            }

            if (!TextUtils.isEmpty(keyBarShortcutSelected)) {
                // selectedItem is non-null here, because the key is only set inside the non-null
                // branch above.
                updateConfigData(keyBarShortcutSelected, selectedItem.identifier);
            }

        }
    }

    /**
     * position is the launch bar slot 1-5, not a list index. Any other value leaves the string
     * empty, so no search runs and the spinner stays unchanged.
     */
    private void setLaunchBarSelected(int position) {
        String rawSavedLbConfigString = "";
        Spinner launchBarSpinner = null;
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(40.0F));
        AssetItem itemToSetPosition = null;
        switch (position) {
            case 1:
                // The second argument is the identifier used when nothing has been saved for this
                // slot yet.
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
        // Identifiers are compared without regard to case, and the first match wins. If none
        // matches, itemToSetPosition stays null and the spinner keeps its current selection, so -1
        // never reaches setSelection.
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

            if (itemToSetPosition != null && launchBarSpinner != null) {
                launchBarSpinner.setSelection(positionInList);
            }
        }
    }

    /**
     * Besides saving, this replaces the preview image beside the chosen indicator slot (1 left, 2
     * mid, 3 right) with the selected item's bitmap. An id outside 1-3 changes neither the image
     * nor the stored value.
     */
    private void handleIndicatorSelected(int id, int position) {
        String keyIndicatorShortcutSelected = null;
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

    /**
     * position is the indicator slot 1-3, not a list index. Any other value leaves the string
     * empty and nothing changes.
     */
    private void setIndicatorSelected(int position) {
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
        // Same case-insensitive, first-match search as for the launch bar. An identifier that is
        // no longer in the list leaves both the spinner and its preview image as they were.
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
            // The spinner and image are chosen only after a match is found, so the image always
            // shows the item the spinner is set to.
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

    /**
     * The old listener on every spinner is detached before any new one is attached. Each new
     * listener passes a fixed slot (1-4) and row (1 center, 2 left, 3 right). qaSpinner5-8 form
     * the left row and qaSpinner9-12 the right row. This mapping lives only in the calls below, so
     * changing an argument changes which preference key that spinner writes.
     */
    private void setQaSpinnersListeners() {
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
        // A Spinner reports its initial selection, and any later programmatic selection, through
        // onItemSelected. Attaching a listener can therefore lead to a save of whatever item the
        // spinner currently shows.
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
        // The key stays null for a slot outside 1-4 or a row outside 1-3, and then nothing is
        // saved.
        String selectedLbShortcutConfigString = null;
        // This list is built at 20dp, unlike the 40dp lists used for the launch bar and
        // indicators. The spinner position indexes it directly.
        List<AssetItem> listOfWatchPackages = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));
        if (listOfWatchPackages != null && listOfWatchPackages.size() > 0 && listOfWatchPackages.size() > position) {
            AssetItem selectedItem = listOfWatchPackages.get(position);
            if (selectedItem != null) {
                switch (id) {
                    case 1:
                        switch (qaRow) {
                            case 1:
                                selectedLbShortcutConfigString = "KEY_CONFIG_QA_SHORTCUT_1";
                                break;
                            case 2:
                                selectedLbShortcutConfigString = "KEY_CONFIG_QA_LEFT_SHORTCUT_1";
                                break;
                            case 3:
                                selectedLbShortcutConfigString = "KEY_CONFIG_QA_RIGHT_SHORTCUT_1";
                                break;

                        }
                        break;
                    case 2:
                        switch (qaRow) {
                            case 1:
                                selectedLbShortcutConfigString = "KEY_CONFIG_QA_SHORTCUT_2";
                                break;
                            case 2:
                                selectedLbShortcutConfigString = "KEY_CONFIG_QA_LEFT_SHORTCUT_2";
                                break;
                            case 3:
                                selectedLbShortcutConfigString = "KEY_CONFIG_QA_RIGHT_SHORTCUT_2";
                                break;

                        }
                        break;
                    case 3:
                        switch (qaRow) {
                            case 1:
                                selectedLbShortcutConfigString = "KEY_CONFIG_QA_SHORTCUT_3";
                                break;
                            case 2:
                                selectedLbShortcutConfigString = "KEY_CONFIG_QA_LEFT_SHORTCUT_3";
                                break;
                            case 3:
                                selectedLbShortcutConfigString = "KEY_CONFIG_QA_RIGHT_SHORTCUT_3";
                                break;

                        }
                        break;
                    case 4:
                        switch (qaRow) {
                            case 1:
                                selectedLbShortcutConfigString = "KEY_CONFIG_QA_SHORTCUT_4";
                                break;
                            case 2:
                                selectedLbShortcutConfigString = "KEY_CONFIG_QA_LEFT_SHORTCUT_4";
                                break;
                            case 3:
                                selectedLbShortcutConfigString = "KEY_CONFIG_QA_RIGHT_SHORTCUT_4";
                                break;

                        }
                        break;
                }
            }

            if (!TextUtils.isEmpty(selectedLbShortcutConfigString)) {
                // The identifier is stored, not the position. Restoring searches by identifier, so
                // a saved choice survives a change in list order as long as the identifier stays
                // the same.
                updateConfigData(selectedLbShortcutConfigString, selectedItem.identifier);
            }
        }

    }

    /**
     * Only the center row is restored here. Ids 1-4 map to KEY_CONFIG_QA_SHORTCUT_1..4 and
     * spinners 1-4. Any other id leaves the string empty, so the search below is skipped and no
     * spinner changes.
     */
    private void setQaShortcutSpinnerSelected(int id) {
        String selectedQaShortcutConfigStringElement = "";
        // The list is built with the same prefix and 20dp size as in handleQaShortcutSelected. The
        // index found here becomes the spinner position, and that handler reads the position back
        // as a list index.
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
        // An empty list or an empty saved identifier leaves every quick-access spinner at its
        // current selection.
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

}
