/*
 * Stand-in for the Appodeal ad SDK's native ad view (see Appodeal): a plain FrameLayout that the
 * layouts hold as ad containers and that is made for each loaded ad.
 */
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.appodeal.ads.NativeAd;

public class NativeAdViewContentStream extends FrameLayout {
    public NativeAdViewContentStream(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ad ignored here; the SDK renders it.
     */
    public NativeAdViewContentStream(Context context, NativeAd nativeAd) {
        super(context);
    }
}
