/*
 * Holds the model name and SDK level a watch reported; both are fixed by the constructor and read
 * through getters.
 */
package bribevan.android.watchface.shared.model;

/** What the watch reported about itself. */
public class DeviceItem {
    private final String mModel;
    private final int mSdk;

    public DeviceItem(String model, int sdk) {
        mModel = model;
        mSdk = sdk;
    }

    public String getModel() {
        return mModel;
    }

    public int getSdk() {
        return mSdk;
    }
}
