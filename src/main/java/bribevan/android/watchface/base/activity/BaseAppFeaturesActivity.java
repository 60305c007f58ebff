/*
 * Subclasses call setContentView, which binds the views and runs the hooks setCoordinatorLayout,
 * onNestedActivityInflated, onInitViews, onSetDataFromPrefs and onInitListeners in that order. It
 * then registers the screen as App's watch data listener, asks the watch for device info and
 * queries purchases. Every setting change goes through updateConfigData: it writes Prefs via
 * App.putTyped and sends the same typed entries on /config, in the shape App.onConfig reads.
 * Callbacks from App and from the billing listener are posted with runOnUiThread before any view
 * is touched. The time tick receiver is registered only between onResume and onPause.
 */
package bribevan.android.watchface.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.material.snackbar.Snackbar;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the settings screen: it starts the screen once its layout is set, stores every setting
 * and sends it to the watch, keeps the watch link, and holds the premium, ads, preset and button
 * features. Subclasses fill in the hooks.
 */
public abstract class BaseAppFeaturesActivity extends Activity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, App.WatchDataListener {

    /**
     * Product ids passed to the billing client. Premium is unlocked only when the owned list
     * contains PRODUCT_PREMIUM.
     */
    private static final String PRODUCT_PREMIUM = "premium";
    private static final String PRODUCT_DONATE = "donate";
    /**
     * The KEY_CONFIG_ prefix makes isConfigKey treat these as settings, except
     * KEY_PREMIUM_UNLOCKED, which it always excludes from presets, resets and logs.
     */
    private static final String KEY_HAND_TRANSPARENCY = "KEY_CONFIG_HAND_TRANSPARENCY";
    private static final String KEY_THEME_NAME = "KEY_CONFIG_THEME_NAME";
    private static final String KEY_PREMIUM_UNLOCKED = "KEY_CONFIG_PREMIUM_UNLOCKED";
    /**
     * An absent or empty value means the consent question was never answered; the dialog stores
     * one of two non-empty words.
     */
    private static final String KEY_ADS_CONSENT = "KEY_ADS_CONSENT";
    /**
     * A preset's name is appended to this prefix, so a preset named Night is stored under
     * KEY_PRESET_Night. The prefix fails isConfigKey, so presets never end up inside another
     * preset or a reset.
     */
    private static final String KEY_PRESET_PREFIX = "KEY_PRESET_";

    /**
     * ButterKnife binds these in setContentView. They are null before that, so no hook may use
     * them earlier.
     */
    @BindView(R.id.handTransparencyLayout)
    LinearLayout mHandTransparencyLayout;

    @BindView(R.id.handTransparencySeekBar)
    AppCompatSeekBar mHandTransparencySeekBar;

    @BindView(R.id.handTransparencyMinusBtn)
    Button mHandTransparencyMinusBtn;

    @BindView(R.id.handTransparencyPlusBtn)
    Button mHandTransparencyPlusBtn;

    /**
     * Subclasses set these. mCoordinatorLayout is needed by every snackbar here. If
     * mRemoteOpenButton is still null when onNestedActivityInflated runs, it gets no click
     * listener.
     */
    protected View mPreviewLayout;
    protected CoordinatorLayout mCoordinatorLayout;
    protected TextView mInformationTextView;
    protected Button mRemoteOpenButton;
    /**
     * True between onResume and onPause.
     */
    protected boolean isVisibleActivity;

    /**
     * Set only by onPremiumFeaturesStateChange. The ads and consent code read it to decide whether
     * ads show.
     */
    private boolean mPremiumUnlocked;
    private BillingClient mBillingClient;

    /**
     * Forwards each system time tick, which arrives once a minute, to onTimeChanged.
     */
    private final BroadcastReceiver mTimeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTimeChanged();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before setContentView calls queryPurchases. Subclasses
        // therefore must call super.onCreate before setContentView.
        mBillingClient = new BillingClient(new BillingClient.PurchasesListener() {
            @Override
            public void onPurchasesUpdated(final List<String> ownedProducts) {
                // The result is posted to the UI thread. Owning only the donation leaves premium
                // locked.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPremiumFeaturesStateChange(ownedProducts.contains(PRODUCT_PREMIUM));
                    }
                });
            }
        });
    }

    /**
     * Binds the views of the layout and runs the start hooks in order, then connects to the watch
     * and asks the store for the premium state.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow super.setContentView because ButterKnife looks the views up in the
        // layout just set.
        ButterKnife.bind(this);
        setCoordinatorLayout();
        onNestedActivityInflated();
        onInitViews();
        // Controls are filled before any listener is attached, and the seek bar listener also
        // checks fromUser. Loading values from Prefs therefore never sends them back to the watch.
        onSetDataFromPrefs();
        onInitListeners();
        // Registered once the views exist, because onConfigChanged reruns onSetDataFromPrefs,
        // which needs the seek bar. App holds only one such listener, so the latest screen to
        // register replaces the earlier one.
        App.getInstance().setWatchDataListener(this);
        connectWearGoogleClient();
        mBillingClient.queryPurchases();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisibleActivity = true;
        // Paired with the unregister in onPause, so ticks arrive only while the screen is in the
        // foreground.
        registerReceiver(mTimeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisibleActivity = false;
        unregisterReceiver(mTimeTickReceiver);
    }

    @Override
    protected void onDestroy() {
        // Cleared before teardown so App stops calling into this screen.
        App.getInstance().setWatchDataListener(null);
        super.onDestroy();
    }

    protected abstract void setCoordinatorLayout();

    protected abstract AdView getAdView();

    protected abstract View getAdContainer();

    protected abstract String getGAPageName();

    /**
     * Default hook. Overriders should call super to keep the remote-open button wired.
     */
    protected void onNestedActivityInflated() {
        if (mRemoteOpenButton != null) {
            mRemoteOpenButton.setOnClickListener(this);
        }
    }

    protected void onInitViews() {
    }

    protected void onSetDataFromPrefs() {
        // With no stored value the bar starts at its max. onHandTransparencyUpdated then gets the
        // progress the bar actually holds, since SeekBar clamps to its range.
        mHandTransparencySeekBar.setProgress(Prefs.getInt(KEY_HAND_TRANSPARENCY, mHandTransparencySeekBar.getMax()));
        onHandTransparencyUpdated(mHandTransparencySeekBar.getProgress());
        setPlusMinus(mHandTransparencySeekBar);
    }

    protected void onInitListeners() {
        mHandTransparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are stored and sent. The plus and minus buttons call
                // onHandTransparencyChanged themselves, and setProgress from code sends nothing.
                if (fromUser) {
                    onHandTransparencyChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mHandTransparencyMinusBtn.setOnClickListener(this);
        mHandTransparencyPlusBtn.setOnClickListener(this);
        // The subclass hook runs last, after the base listeners are attached.
        setIndicatorListeners();
    }

    protected void setIndicatorListeners() {
    }

    protected void onTimeChanged() {
    }

    protected int getContextId() {
        return 1;
    }

    /**
     * For example, 24 dp at density 2.0 gives 48 px.
     */
    protected float convertDpToPixel(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    protected void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // Disabled views are dimmed to 40 % opacity.
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    /**
     * Recurses into nested groups and changes only enabled, not the alpha that setViewEnabled
     * sets. The group passed in is itself left unchanged.
     */
    protected void disableEnableControls(boolean enabled, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                disableEnableControls(enabled, (ViewGroup) child);
            }
        }
    }

    /*
     * SETTINGS
     */
    protected void updateConfigData(String key, Object value) {
        updateConfigData(key, value, null);
    }

    /**
     * Stores the value by its type, so that it reads back with the matching Prefs getter, and
     * sends it to the watch. A theme name goes along with it.
     */
    protected void updateConfigData(String key, Object value, String themeName) {
        // Prefs is written inside storeConfig before any message is built, so the local value
        // changes even when no watch is connected. The setting and its theme name travel in one
        // message.
        JSONArray entries = new JSONArray();
        entries.put(storeConfig(key, value));
        if (themeName != null) {
            entries.put(storeConfig(KEY_THEME_NAME, themeName));
        }
        sendToWatch("/config", entries.toString());
    }

    /**
     * Writes Prefs through App.putTyped and records the type it used, so the entry reads back
     * through App.readTypedValue as the same Java type. For example, key X with value 42 gives
     * {key:X, type:int, value:42}. If JSONObject.put rejects the value, the JSONException becomes
     * an IllegalArgumentException, after Prefs was already written.
     */
    private static JSONObject storeConfig(String key, Object value) {
        try {
            return new JSONObject().put("key", key).put("type", App.putTyped(key, value)).put("value", value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A settings change from the watch, already stored by App: the controls show it. */
    @Override
    public void onConfigChanged(List<String> changedKeys) {
        // Posted to the UI thread. Every control reloads from Prefs, not only the changed keys.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSetDataFromPrefs();
            }
        });
    }

    /*
     * WATCH
     */
    private void sendToWatch(String path, String text) {
        // One copy goes to each listed node; with none connected, nothing is sent.
        for (Node node : Wearable.getConnectedNodes()) {
            Wearable.sendMessage(node.getId(), path, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    protected void connectWearGoogleClient() {
        // Only the first node is passed on, and an empty list counts as disconnected.
        List<Node> nodes = Wearable.getConnectedNodes();
        if (nodes.isEmpty()) {
            onWearDisconnected();
        } else {
            onWearConnected(nodes.get(0));
        }
    }

    protected void onWearConnected(Node node) {
        // The request body is empty. A /device_info reply is stored by App, which then calls its
        // DeviceInfoReceivedListener.
        sendToWatch("/request/device_info", "");
    }

    protected void onWearDisconnected() {
    }

    protected void tryGetWatchPackages() {
        // A /watch_packages reply replaces App's list and then reaches onWatchPackagesReceived.
        sendToWatch("/request/watch_packages", "");
    }

    @Override
    public void onWatchPackagesReceived() {
        // App has already swapped in the new list, so subclasses read it in onQuickActionPopulated
        // on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onQuickActionPopulated();
            }
        });
    }

    protected void onQuickActionPopulated() {
    }

    @Override
    public void onLastUpdateReceived() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onLastUpdateDataChanged();
            }
        });
    }

    protected void onLastUpdateDataChanged() {
    }

    /**
     * These requests carry an empty body and go to every connected node; their results come back
     * only through whatever messages App handles.
     */
    protected void hourlySoundVibrationTestRequest() {
        sendToWatch("/request/hourly_test", "");
    }

    protected void lostConnTestRequest() {
        sendToWatch("/request/lost_conn_test", "");
    }

    protected void startWeatherManualUpdate() {
        sendToWatch("/request/weather_update", "");
    }

    protected void onSaveSearchResult(GeoNameResult result) {
        try {
            // The location is saved as one JSON string, so putTyped stores it with putString and
            // sends type string. For example, latitude 51.5 and longitude -0.12 give
            // {"name":…,"latitude":51.5,"longitude":-0.12}. If put throws, nothing is stored or
            // sent.
            updateConfigData("KEY_CONFIG_WEATHER_LOCATION", new JSONObject()
                    .put("name", result.getName())
                    .put("latitude", result.getLatitude())
                    .put("longitude", result.getLongitude()).toString());
        } catch (JSONException e) {
            Log.e("H_WF", "onSaveSearchResult: " + e.getMessage());
        }
    }

    /*
     * PREMIUM AND ADS
     */
    public void onPremiumFeaturesStateChange(boolean isUnlocked) {
        // Only records the flag. Overriders that update views should call super so the ads and
        // consent code see the new state.
        mPremiumUnlocked = isUnlocked;
    }

    protected void onPremiumContentUpgradeButtonClicked() {
        // The outcome arrives through the PurchasesListener set up in onCreate.
        mBillingClient.launchPurchaseFlow(PRODUCT_PREMIUM);
    }

    protected void onOnSalePurchase() {
        onPremiumContentUpgradeButtonClicked();
    }

    protected void handleInAppRestore() {
        // Restoring runs the same query as at start, and the result comes back through the same
        // listener.
        mBillingClient.queryPurchases();
    }

    /** While locked, the premium offer is shown with a button that buys it. */
    protected void checkOnSaleWatchFaceItem(boolean isUnlocked) {
        if (isUnlocked) {
            return;
        }
        Snackbar.make(mCoordinatorLayout, R.string.on_sale_offer, Snackbar.LENGTH_LONG)
                .setAction(R.string.on_sale_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOnSalePurchase();
                    }
                }).show();
    }

    /** The base's own premium control is the hand transparency. */
    protected void onEnableDisablePremium(boolean isUnlocked) {
        // setPlusMinus reads isEnabled, so the buttons are recomputed after the bar's state
        // changes.
        setViewEnabled(mHandTransparencySeekBar, isUnlocked);
        setPlusMinus(mHandTransparencySeekBar);
    }

    /** Ads run only after the consent question was answered, and only when show is true. */
    protected void setAdsState(boolean show) {
        // An empty stored answer counts as not asked, so ads stay hidden even when show is true.
        boolean visible = show && !Prefs.getString(KEY_ADS_CONSENT, "").isEmpty();
        getAdView().setVisibility(visible ? View.VISIBLE : View.GONE);
        View container = getAdContainer();
        // While the ad is visible, the container's bottom padding equals the ad view's layout
        // height; otherwise it is 0. For example, a 150 px ad gives 150 px of bottom padding.
        container.setPadding(container.getPaddingLeft(), container.getPaddingTop(),
                container.getPaddingRight(), visible ? getAdView().getLayoutParams().height : 0);
    }

    /** Asks once whether ads may be personalised; the answer is stored before the ad view runs. */
    protected void handleGDPRMessageAndInitAd() {
        // If the question was already answered, ads follow the premium state at once and no dialog
        // opens.
        if (!Prefs.getString(KEY_ADS_CONSENT, "").isEmpty()) {
            setAdsState(!mPremiumUnlocked);
            return;
        }
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Either button stores a non-empty answer, so the dialog does not appear again
                // until resetConsent.
                Prefs.putString(KEY_ADS_CONSENT, which == DialogInterface.BUTTON_POSITIVE ? "personalised" : "non_personalised");
                setAdsState(!mPremiumUnlocked);
            }
        };
        // The dialog is not cancelable, so the only way out is one of the two buttons.
        new AlertDialog.Builder(this)
                .setTitle(R.string.ads_consent_title)
                .setMessage(R.string.ads_consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ads_consent_personalised, answer)
                .setNegativeButton(R.string.ads_consent_non_personalised, answer)
                .show();
    }

    protected void resetConsent() {
        // The next handleGDPRMessageAndInitAd asks again. Ads already showing are not hidden here.
        Prefs.remove(KEY_ADS_CONSENT);
    }

    /*
     * PRESETS
     */
    private static boolean isConfigKey(String key) {
        // For example, KEY_CONFIG_THEME_NAME and CONFIG_X qualify, while KEY_ADS_CONSENT,
        // KEY_PRESET_ keys and KEY_PREMIUM_UNLOCKED do not.
        return (key.startsWith("KEY_CONFIG_") || key.startsWith("CONFIG_")) && !key.equals(KEY_PREMIUM_UNLOCKED);
    }

    /** Stored settings go back to their defaults, the watch is told, and the controls follow. */
    protected void startResetPresetToDefault() {
        JSONArray keys = new JSONArray();
        // Loops over a copy of the key set, so removing keys inside the loop does not change the
        // set being iterated.
        for (String key : new ArrayList<>(Prefs.getAll().keySet())) {
            if (isConfigKey(key)) {
                Prefs.remove(key);
                keys.put(key);
            }
        }
        // The watch gets the removed key names as a JSON array, even when it is empty.
        // onPostApplyPreset then lets subclasses reload their controls.
        sendToWatch("/config/reset", keys.toString());
        onPostApplyPreset();
    }

    protected void onPostApplyPreset() {
    }

    /** Asks for a name and stores the current settings under it. */
    protected void openSavePresetDialog() {
        final EditText nameEdt = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.save_preset_title)
                .setView(nameEdt)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is trimmed, and an empty name saves nothing. Reusing a name
                        // overwrites that preset.
                        String name = nameEdt.getText().toString().trim();
                        if (!name.isEmpty()) {
                            savePreset(name);
                        }
                    }
                })
                .show();
    }

    private void savePreset(String name) {
        JSONArray entries = new JSONArray();
        // Each entry holds only the key and its stored value, without the type field that /config
        // entries carry.
        for (Map.Entry<String, ?> entry : Prefs.getAll().entrySet()) {
            if (isConfigKey(entry.getKey())) {
                try {
                    entries.put(new JSONObject().put("key", entry.getKey()).put("value", entry.getValue()));
                } catch (JSONException e) {
                    Log.e("H_WF", "savePreset: " + e.getMessage());
                }
            }
        }
        // A preset with no settings is stored as an empty array.
        Prefs.putString(KEY_PRESET_PREFIX + name, entries.toString());
        showSnackBarMessage(getString(R.string.preset_saved, name));
    }

    /*
     * BUTTONS
     */
    protected void openOnPlay() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    protected void openOnPlayMoreFromDeveloper() {
        // The developer name is URI-encoded so spaces and symbols survive in the query.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + Uri.encode(getString(R.string.developer_name)))));
    }

    protected void openDonateActivity() {
        mBillingClient.launchPurchaseFlow(PRODUCT_DONATE);
    }

    /** Builds the log text, keeps it through onLogSend and hands it to a mail app. */
    protected void sendLogToDeveloper() {
        // The text lists the screen name, the node name, the watch model and SDK when known, then
        // each setting as key=value. A null node name appears as the word null.
        StringBuilder log = new StringBuilder();
        log.append("Screen: ").append(getGAPageName()).append('\n');
        log.append("Watch: ").append(App.getInstance().getConnectedNode()).append('\n');
        DeviceItem device = App.getInstance().getDeviceItem();
        if (device != null) {
            log.append("Watch model: ").append(device.getModel()).append(", SDK ").append(device.getSdk()).append('\n');
        }
        for (Map.Entry<String, ?> entry : Prefs.getAll().entrySet()) {
            if (isConfigKey(entry.getKey())) {
                log.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
            }
        }
        String text = log.toString();
        // onLogSend receives the same text before the mail chooser opens.
        onLogSend(text);
        startMail(getString(R.string.log_subject), text);
    }

    protected void onLogSend(String text) {
    }

    private void startMail(String subject, String text) {
        // The message/rfc822 type aims the chooser at mail apps.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, subject));
    }

    protected void openWhatsNewDialogFragment() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.whats_new_title)
                .setMessage(R.string.whats_new_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    protected void openTranslationRequest() {
        startMail(getString(R.string.translation_request_subject), getString(R.string.translation_request_text));
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity. A null mRemoteOpenButton never equals a clicked
        // view.
        if (v == mHandTransparencyMinusBtn) {
            handlePlusMinus(mHandTransparencySeekBar, false);
        } else if (v == mHandTransparencyPlusBtn) {
            handlePlusMinus(mHandTransparencySeekBar, true);
        } else if (v == mRemoteOpenButton) {
            // Sends this app's package name. The information text only says the request was sent.
            sendToWatch("/request/open_store", getPackageName());
            mInformationTextView.setText(R.string.remote_open_sent);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /*
     * HAND TRANSPARENCY
     */
    protected void handlePlusMinus(AppCompatSeekBar seekBar, boolean plus) {
        // Moves the bar one step and ignores steps past either end. For example, with max 10, plus
        // at 10 does nothing, while plus at 9 sets 10 and stores and sends it. setProgress from
        // code is not fromUser, so storing happens here.
        int progress = seekBar.getProgress() + (plus ? 1 : -1);
        if (progress >= 0 && progress <= seekBar.getMax()) {
            seekBar.setProgress(progress);
            onHandTransparencyChanged(progress);
        }
    }

    /** The minus and plus buttons work only while the seek bar does, and not past its ends. */
    protected void setPlusMinus(AppCompatSeekBar seekBar) {
        // For example, with max 10 and the bar enabled, progress 0 disables minus, 10 disables
        // plus, and 5 enables both.
        setViewEnabled(mHandTransparencyMinusBtn, seekBar.isEnabled() && seekBar.getProgress() > 0);
        setViewEnabled(mHandTransparencyPlusBtn, seekBar.isEnabled() && seekBar.getProgress() < seekBar.getMax());
    }

    private void onHandTransparencyChanged(int progress) {
        // Stores and sends the value first, then lets the subclass redraw, then updates the
        // buttons for the new position.
        updateConfigData(KEY_HAND_TRANSPARENCY, progress);
        onHandTransparencyUpdated(progress);
        setPlusMinus(mHandTransparencySeekBar);
    }

    protected void onHandTransparencyUpdated(int progress) {
    }

    protected void showSnackBarMessage(String text) {
        // Needs mCoordinatorLayout, which setCoordinatorLayout fills.
        Snackbar.make(mCoordinatorLayout, text, Snackbar.LENGTH_LONG).show();
    }
}
