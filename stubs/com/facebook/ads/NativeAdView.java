// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): plain, no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class NativeAdView {
    public enum Type {
        HEIGHT_300(300);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    private NativeAdView() {}

    /** A blank view: full width, the type's height. */
    public static View render(Context context, NativeAd ad, Type type) {
        View view = new View(context);
        int px = Math.round(type.heightDp * context.getResources().getDisplayMetrics().density);
        view.setMinimumHeight(px);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
        return view;
    }
}
