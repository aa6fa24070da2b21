// Stand-in for Google Mobile Ads' RewardedVideoAd: the calls the app makes on a rewarded video.
// MobileAds.getRewardedVideoAdInstance gives the blank one used here.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest adRequest);

    boolean isLoaded();

    void show();
}
