package bribevan.android.watchface.shared.model;

/** A time zone offered for the second time display; the id is what the settings store. */
public class CustomTimeZone {
    private final int mId;
    private final String mTimeZoneId;
    private final String mAbbreviation;

    public CustomTimeZone(int id, String timeZoneId, String abbreviation) {
        mId = id;
        mTimeZoneId = timeZoneId;
        mAbbreviation = abbreviation;
    }

    public int getId() {
        return mId;
    }

    public String getTimeZoneId() {
        return mTimeZoneId;
    }

    public String getAbbreviation() {
        return mAbbreviation;
    }
}
