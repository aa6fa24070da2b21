// Stand-in for Google Mobile Ads' MobileAds: initialize does nothing (ads are not served here) and
// getRewardedVideoAdInstance gives a blank rewarded video. Every load of it is reported loaded,
// posted to the main looper; show() reports opened, started, rewarded with REWARD_AMOUNT
// "points", completed and closed the same way and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {

    private static final String REWARD_TYPE = "points";
    private static final int REWARD_AMOUNT = 10;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Each call makes a new ad with its own listener and loaded flag, unlike Google Mobile
        // Ads, which returns one shared instance.
        return new BlankRewardedVideoAd();
    }

    private static class BlankRewardedVideoAd implements RewardedVideoAd {

        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        /**
         * Ignores the unit id and request and never fails, unlike Google Mobile Ads, which fetches
         * an ad and can report onRewardedVideoAdFailedToLoad.
         */
        @Override
        public void loadAd(String adUnitId, AdRequest adRequest) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                    if (listener != null) {
                        listener.onRewardedVideoAdLoaded();
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                    listener.onRewarded(new RewardItem() {
                        @Override
                        public String getType() {
                            return REWARD_TYPE;
                        }

                        @Override
                        public int getAmount() {
                            return REWARD_AMOUNT;
                        }
                    });
                    listener.onRewardedVideoCompleted();
                    listener.onRewardedVideoAdClosed();
                }
            });
        }
    }
}
