/*
 * Holds a weather location's name, latitude and longitude; all three are private final fields, set
 * once in the constructor and only read through the getters.
 */
package bribevan.android.watchface.shared.model.geo;

/** A place chosen as the weather location. */
public class GeoNameResult {
    private final String mName;
    private final double mLatitude;
    private final double mLongitude;

    public GeoNameResult(String name, double latitude, double longitude) {
        mName = name;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public String getName() {
        return mName;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
