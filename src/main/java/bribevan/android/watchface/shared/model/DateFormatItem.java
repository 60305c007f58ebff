package bribevan.android.watchface.shared.model;

/** A date format offered for the watch face; the id is what the settings store. */
public class DateFormatItem {
    private final int mId;
    private final String mDateFormat;

    public DateFormatItem(int id, String dateFormat) {
        mId = id;
        mDateFormat = dateFormat;
    }

    public int getId() {
        return mId;
    }

    /** A SimpleDateFormat pattern. */
    public String getDateFormat() {
        return mDateFormat;
    }
}
