// Stand-in for the native-ad template view (no ad service here): an empty frame that keeps the ad
// it is given.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.NativeAd;

public class TemplateViewSmall extends FrameLayout {
    public NativeAd nativeAd;

    public TemplateViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
