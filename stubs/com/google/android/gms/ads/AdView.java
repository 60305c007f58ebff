/*
 * Stand-in for the ad service's banner view (ads are a service, not rebuilt here): a plain view
 * that the app shows or hides. It loads and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
