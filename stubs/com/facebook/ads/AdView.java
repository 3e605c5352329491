// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): plain, no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A blank banner: full width, the size's height. */
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        int px = Math.round(size.heightDp * context.getResources().getDisplayMetrics().density);
        setMinimumHeight(px);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
    }

    public void loadAd() {}

    public void destroy() {}
}
