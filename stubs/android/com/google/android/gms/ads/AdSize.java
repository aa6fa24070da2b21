// Stand-in for Google Mobile Ads' AdSize: the banner sizes the app asks for. The stand-in banner
// is blank, so a size is only a name here.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
