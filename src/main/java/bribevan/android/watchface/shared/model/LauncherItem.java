package bribevan.android.watchface.shared.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A watch action: the tap action that the settings store, its label and its icon drawable. */
public class LauncherItem {
    private final String mTapAction;
    private final String mLabel;
    private final int mIconResId;

    public LauncherItem(String tapAction, String label, int iconResId) {
        mTapAction = tapAction;
        mLabel = label;
        mIconResId = iconResId;
    }

    public String getTapAction() {
        return mTapAction;
    }

    public String getLabel() {
        return mLabel;
    }

    /** The icon drawn into a square bitmap of sizePx; filter goes to Drawable.setFilterBitmap. */
    public Bitmap getBitmap(float sizePx, boolean filter, Context context) {
        int size = Math.round(sizePx);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Drawable drawable = context.getDrawable(mIconResId);
        drawable.setFilterBitmap(filter);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
