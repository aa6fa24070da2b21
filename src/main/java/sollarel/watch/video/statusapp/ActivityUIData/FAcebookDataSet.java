/*
 * Keeps one Facebook and one AdMob full-screen ad for a host activity, and uses the Facebook ad as
 * a step before opening the next screen. A caller should run loadFacebookFullScreenAd first, then
 * call show_facebook_ad with the target screen and a flag. If an ad is ready, it is shown, and the
 * screen opens when the ad is dismissed and the flag is "true". If no ad is ready, the screen
 * opens at once and a new load starts. Each dismissal or load error requests a fresh Facebook ad.
 * The AdMob pair works the same way: the load method must run before the show method.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.R;

public class FAcebookDataSet extends AppCompatActivity {

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd facebookFullscreenAds;
    /**
     * Screen opened after a shown Facebook ad is dismissed; it is set by show_facebook_ad.
     */
    Class nextActivityFB;
    private Activity activity;
    /**
     * Compared with "true" on dismissal; only that exact string opens nextActivityFB.
     */
    String strTrueFB;

    /**
     * All ads and Intents use the passed activity as their context, not this object.
     */
    public FAcebookDataSet(Activity activity)
    {
        this.activity=activity;
    }

    public void loadFacebookFullScreenAd() {
        try {
            // Each call replaces the previous Facebook ad with a new instance tied to the host
            // activity, so a shown ad is never loaded again.
            facebookFullscreenAds = new com.facebook.ads.InterstitialAd(activity,AppController.interstitial_Service);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // show() is only called in show_facebook_ad, after strTrueFB has been
                    // assigned, so the flag is set by the time this runs. Resetting it to "false"
                    // stops a later dismissal from opening the screen again until show_facebook_ad
                    // sets it once more.
                    if (strTrueFB.equals("true"))
                    {
                        strTrueFB="false";
                        try
                        {
                            Intent intent = new Intent(activity, nextActivityFB);
                            activity.startActivity(intent);
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // Reloads after every dismissal, whether or not the screen opened, so the next
                    // show_facebook_ad call can find a ready ad.
                    loadFacebookFullScreenAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadFacebookFullScreenAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
            };

            facebookFullscreenAds.setAdListener(interstitialAdListener);
            facebookFullscreenAds.loadAd();
        } catch (Exception e) {
            System.out.println("Debug.................."+e.toString());
        }
    }
    public void show_facebook_ad(Activity activity,Class<?> nextActivity,String strTrue)
    {
        try {

            System.out.println("Debug................"+nextActivity);

            // Stored before the ad is shown, because navigation is then deferred to
            // onInterstitialDismissed, which reads these fields.
            nextActivityFB=nextActivity;
            strTrueFB=strTrue;
            if (facebookFullscreenAds != null && facebookFullscreenAds.isAdLoaded()) {
                facebookFullscreenAds.show();
            } else {
                // No ready ad: move on at once with the slide animation and start a load for next
                // time. The dismissal path opens the screen without this transition.
                Intent intent = new Intent(activity, nextActivity);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                loadFacebookFullScreenAd();
            }
        }
        catch (Exception e)
        {
            System.out.println("Debug.................."+e.toString());
        }

    }

    /**
     * Requires loadGoogleFullScreenAd to have run, since mInterstitialAd is assigned only there.
     */
    public void show_google_ad()
    {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            loadGoogleFullScreenAd();
        }
    }
    public void loadGoogleFullScreenAd() {
        try {
            // Every call builds a new AdMob ad. onAdClosed calls back here, so each closed ad is
            // replaced by a new request.
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(activity.getResources().getString(R.string.Admob_Interstitial));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                    loadGoogleFullScreenAd();
                }
            });
        } catch (Exception e) {
        }
    }
}
