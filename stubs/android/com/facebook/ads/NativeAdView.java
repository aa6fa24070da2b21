// Stand-in for Facebook Audience Network's NativeAdView: render() gives a plain TextView with the
// ad's advertiser name instead of a laid-out ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {

    public enum Type {
        HEIGHT_300
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        TextView textView = new TextView(context);
        textView.setText(nativeAd.getAdvertiserName());
        return textView;
    }
}
