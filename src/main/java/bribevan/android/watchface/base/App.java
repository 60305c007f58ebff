/*
 * Keeps the app-wide state shared with the watch. onCreate publishes the single instance,
 * initialises Prefs and sends every message from the watch to onMessageReceived. That method
 * decodes the bytes as UTF-8 JSON and dispatches on the path: it stores the device info, replaces
 * the watch app list, saves the weather update time to Prefs, or writes typed settings through
 * putTyped. After each store it calls the matching registered listener. getListOfWatchPackages
 * puts the stored apps after the default actions. Fields are volatile, and each listener is read
 * into a local once, so a listener cleared between the null check and the call is never invoked.
 */
package bribevan.android.watchface.base;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.wearable.Wearable;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.LauncherItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The application: sets up Prefs and keeps what the watch sends (device info, its apps, config). */
public class App extends Application {

    private static final String TAG = "H_WF";

    /**
     * Called once for each /device_info message that parses, after mDeviceItem already holds the
     * item passed in.
     */
    public interface DeviceInfoReceivedListener {
        void onDeviceInfoReceived(DeviceItem item);
    }

    /**
     * Each call comes after the matching message has been stored, so implementations read the new
     * state from App or Prefs. onConfigChanged gets the keys in message order, and a key repeated
     * in one message appears twice.
     */
    public interface WatchDataListener {
        void onWatchPackagesReceived();

        void onLastUpdateReceived();

        void onConfigChanged(List<String> changedKeys);
    }

    /**
     * Assigned in onCreate and null before it.
     */
    private static App sInstance;

    private volatile DeviceInfoReceivedListener mDeviceInfoListener;
    private volatile WatchDataListener mWatchDataListener;
    /**
     * Null until the first /device_info message that parses.
     */
    private volatile DeviceItem mDeviceItem;
    /**
     * Only stored and read back here; it is set by callers of setConnectedNode.
     */
    private volatile String mConnectedNode;
    /** The watch's apps in the order received (bitmap null); replaced whole on each message. */
    private volatile List<AssetItem> mWatchApps = Collections.emptyList();

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything running during Prefs.init or a message handler can already reach
        // getInstance.
        sInstance = this;
        Prefs.init(this);
        // Registered last, so handlers that write Prefs never run before Prefs.init.
        Wearable.setMessageListener(this::onMessageReceived);
    }

    public void setDeviceInfoReceivedListener(DeviceInfoReceivedListener listener) {
        mDeviceInfoListener = listener;
    }

    public void setWatchDataListener(WatchDataListener listener) {
        mWatchDataListener = listener;
    }

    public DeviceItem getDeviceItem() {
        return mDeviceItem;
    }

    /**
     * A received item whose sdk is 0 or negative also counts as no device. The field is read once,
     * so the null check and getSdk see the same item.
     */
    public boolean isDeviceItemEmpty() {
        DeviceItem item = mDeviceItem;
        return item == null || item.getSdk() <= 0;
    }

    public void setConnectedNode(String name) {
        mConnectedNode = name;
    }

    public String getConnectedNode() {
        return mConnectedNode;
    }

    /**
     * A new list each call: the default actions (icons drawn at sizePx from the prefix's
     * drawables), then the watch's apps without icons. The order does not depend on prefix or size.
     */
    public List<AssetItem> getListOfWatchPackages(String prefix, float sizePx) {
        List<AssetItem> list = new ArrayList<>();
        // The default actions always come first, each with a freshly drawn bitmap.
        for (LauncherItem action : Const.getDefaultActionList(prefix, this)) {
            list.add(new AssetItem(action.getTapAction(), action.getLabel(),
                    action.getBitmap(sizePx, false, this)));
        }
        for (AssetItem app : mWatchApps) {
            // Makes a fresh item with a null bitmap, so changing the returned list never touches
            // mWatchApps. For example, two actions and three apps give five items, with the apps
            // at index 2 to 4.
            list.add(new AssetItem(app.identifier, app.name, null));
        }
        return list;
    }

    /**
     * Returns the same list as getListOfWatchPackages for the same arguments.
     */
    public List<AssetItem> getListOfWatchPackagesForIndicator(String prefix, float sizePx) {
        return getListOfWatchPackages(prefix, sizePx);
    }

    /** A message from the watch; data is UTF-8 JSON. A message that does not parse changes nothing. */
    void onMessageReceived(String path, byte[] data) {
        String text = new String(data, StandardCharsets.UTF_8);
        try {
            // A path that is not listed falls to default and is ignored without logging.
            switch (path) {
                case "/device_info":
                    onDeviceInfo(new JSONObject(text));
                    break;
                case "/watch_packages":
                    onWatchPackages(new JSONArray(text));
                    break;
                case "/weather/last_update":
                    onLastUpdate(new JSONObject(text));
                    break;
                case "/config":
                    onConfig(new JSONArray(text));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // Only parse errors are caught. The message text is not logged, only the path and the
            // error.
            Log.w(TAG, "App.onMessageReceived: bad message on " + path + ": " + e.getMessage());
        }
    }

    private void onDeviceInfo(JSONObject json) throws JSONException {
        // getString and getInt throw JSONException on a missing key, so a partial message leaves
        // the old item and calls no listener.
        DeviceItem item = new DeviceItem(json.getString("model"), json.getInt("sdk"));
        mDeviceItem = item;
        DeviceInfoReceivedListener listener = mDeviceInfoListener;
        if (listener != null) {
            listener.onDeviceInfoReceived(item);
        }
    }

    /**
     * The whole array is parsed before anything is stored, so one bad entry keeps the previous
     * list. An empty array stores an empty list and still notifies.
     */
    private void onWatchPackages(JSONArray json) throws JSONException {
        List<AssetItem> apps = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject app = json.getJSONObject(i);
            apps.add(new AssetItem(app.getString("identifier"), app.getString("name"), null));
        }
        // The list is made unmodifiable and swapped in with a single write, so a reader still
        // iterating the old list is unaffected.
        mWatchApps = Collections.unmodifiableList(apps);
        WatchDataListener listener = mWatchDataListener;
        if (listener != null) {
            listener.onWatchPackagesReceived();
        }
    }

    private void onLastUpdate(JSONObject json) throws JSONException {
        // A missing or non-numeric time throws before the put, so nothing is stored and the
        // listener is not called.
        Prefs.putLong("KEY_WEATHER_LAST_UPDATE", json.getLong("time"));
        WatchDataListener listener = mWatchDataListener;
        if (listener != null) {
            listener.onLastUpdateReceived();
        }
    }

    /** Every entry is read before any is stored, so a bad entry leaves all settings as they were. */
    private void onConfig(JSONArray json) throws JSONException {
        // keys and values stay index-aligned. A key repeated in one message is written twice, and
        // the later value wins.
        List<String> keys = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject entry = json.getJSONObject(i);
            keys.add(entry.getString("key"));
            values.add(readTypedValue(entry));
        }
        for (int i = 0; i < keys.size(); i++) {
            // Each value comes from readTypedValue, so putTyped stores it with the type the
            // message named.
            putTyped(keys.get(i), values.get(i));
        }
        WatchDataListener listener = mWatchDataListener;
        if (listener != null) {
            listener.onConfigChanged(keys);
        }
    }

    /**
     * Stores a setting in Prefs by its type (Integer as int, Long as long, Boolean, else String),
     * so that it reads back with the matching getter; returns the type's name used on the watch link.
     */
    public static String putTyped(String key, Object value) {
        // Any other type, including a Double or null, is stored as its String.valueOf text and
        // reported as string. For example, 1.5 is stored as "1.5" and null as "null".
        if (value instanceof Integer) {
            Prefs.putInt(key, (Integer) value);
            return "int";
        } else if (value instanceof Long) {
            Prefs.putLong(key, (Long) value);
            return "long";
        } else if (value instanceof Boolean) {
            Prefs.putBoolean(key, (Boolean) value);
            return "boolean";
        }
        Prefs.putString(key, String.valueOf(value));
        return "string";
    }

    /**
     * Converts the entry's value to the Java type named in its type field, so putTyped picks that
     * type again. For example, {type:"long", value:5} gives a Long that is stored with putLong. An
     * unknown type, or a value that cannot be converted, throws JSONException, and onConfig then
     * drops the whole message.
     */
    private static Object readTypedValue(JSONObject entry) throws JSONException {
        String type = entry.getString("type");
        switch (type) {
            case "int":
                return entry.getInt("value");
            case "long":
                return entry.getLong("value");
            case "boolean":
                return entry.getBoolean("value");
            case "string":
                return entry.getString("value");
            default:
                throw new JSONException("unknown type " + type);
        }
    }
}
