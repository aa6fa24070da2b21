/*
 * An invite screen whose button shares the app icon, plus a fixed promotional text, through a
 * system chooser once storage permissions are granted. When it opens, it sets up AdMob. It then
 * loads a Facebook native ad into a layout container and requests an AdMob interstitial that shows
 * as soon as it loads. If the AdMob load fails, one Facebook interstitial is tried instead, and
 * that ends the chain. The share flow and the ad flow share no state. The static helper can point
 * an Intent at a handler whose package matches a prefix.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.List;

import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.R;

public class InviteFriendActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btnShareNow;
    private Activity activity;
    private InterstitialAd interstitialAd;
    /**
     * Rebuilt on each permission grant; it is a field only so that the anonymous handler can
     * assign it.
     */
    private Intent intent;

    /**
     * Body text sent with the shared image, ending with the store link for this app's package. It
     * is public and static, so it can be read without an instance.
     */
    public static final String text = "\uD83E\uDD11 *Hi,* *get* *100* *Rs* *Paytm* *cash.*" + "\n" +
            "*Why* *not* *take* *15* *seconds* *to* *get* *it?*" + "\n" +
            "\uD83D\uDC47\uD83D\uDCB0\uD83D\uDCB0 *click* *here* *to* *get* \uD83D\uDCB0\uD83D\uDCB0\uD83D\uDC47" + "\n" + "\uD83D\uDC49 https://play.google.com/store/apps/details?id=sollarel.watch.video.statusapp ⬇";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitefriend);
        activity = this;

        Methods.toolbar(activity, getResources().getString(R.string.inviteFriend), false);


        btnShareNow = findViewById(R.id.btnShareNow);

        btnShareNow.setOnClickListener(this);

        // Sets up AdMob with the app ID before any AdMob ad in this screen is created.
        MobileAds.initialize(this, getResources().getString(R.string.Admob_AppID));
        try {
            // The native ad loads separately from the interstitial chain. If anything in this
            // block throws, the catch only prints it and the later interstitial steps are skipped.
            setFacebookNative();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_Interstitial));

            // The AdMob interstitial is shown as soon as it loads. The listener is attached before
            // loadInterstitial so that load is not missed.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // An AdMob failure hands over to one Facebook interstitial. That ad's onError
                    // is empty, so the chain ends there.
                    setFacebookAds();


                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }
            });
            loadInterstitial();
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }


    }


    @Override
    public void onClick(View view) {

        // Both storage permissions are requested through the permissions library. The share is
        // built only in onGranted, so a denial shares nothing.
        final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Permissions.check(activity, PERMISSIONS, "storage permissions are required because...", new Permissions.Options()
                        .setSettingsDialogTitle("Warning!").setRationaleDialogTitle("Info"),
                new PermissionHandler() {
                    @Override
                    public void onGranted() {

                        // Each grant decodes the launcher icon and inserts it into the media store
                        // as a new image. This gives a content URI that the receiving app can
                        // open.
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);


                        Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), icon, null, null));

                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT, text);

                        // Lets the chosen app read the image URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // The id test runs after the image insert, so the insert happens for any
                        // view passed to onClick.
                        int id = view.getId();
                        if (id == R.id.btnShareNow) {
                            startActivity(Intent.createChooser(intent, "Share with..."));
                        }
                    }
                });

    }

    /**
     * Queries the activities that can handle the intent and pins it to the first one whose
     * lowercased package name starts with prefix. The prefix itself is not lowercased, so it must
     * be passed in lowercase: for example, a prefix "org.sample" matches a package
     * "Org.Sample.Chat". If nothing matches, the intent is left unchanged.
     */
    public static void filterByPackageName(Context ctx, Intent intent, String prefix) {
        List<ResolveInfo> matches = ctx.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resInfo : matches) {
            if (resInfo.activityInfo.packageName.toLowerCase().startsWith(prefix)) {
                intent.setPackage(resInfo.activityInfo.packageName);
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Fallback interstitial: it shows as soon as it loads, and an error ends the attempt with no
     * further request.
     */
    private void setFacebookAds() {
        try {
            final com.facebook.ads.InterstitialAd nterstitialAdFB = new com.facebook.ads.InterstitialAd(this, AppController.interstitial_Service);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {


                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Only a loaded, still-valid ad is shown; otherwise nothing happens.
                    if (nterstitialAdFB == null || !nterstitialAdFB.isAdLoaded()) {
                        return;
                    }
                    if (nterstitialAdFB.isAdInvalidated()) {

                        return;
                    }
                    // Show the ad
                    nterstitialAdFB.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            nterstitialAdFB.setAdListener(interstitialAdListener);
            nterstitialAdFB.loadAd();
        } catch (Exception e) {
        }
    }


    /**
     * Skips the request while one is pending or an ad is already loaded, so showInterstitial's
     * retry cannot duplicate it.
     */
    private void loadInterstitial() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void showInterstitial() {
        // Show the ad if it's ready, otherwise request one.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }


    /**
     * Builds a smart AdMob banner and makes it the only child of the shared container, since
     * removeAllViews runs before addView.
     */
    private void AdmobBanner() {

        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.Admob_Banner));
        mAdView.setAdSize(AdSize.SMART_BANNER);

        final RelativeLayout linBanner = findViewById(R.id.relativeLayoutFBADMOB);
        try {
            linBanner.removeAllViews();

        } catch (Exception e) {
        }

        linBanner.addView(mAdView);
        AdRequest request = new AdRequest.Builder().build();

        mAdView.loadAd(request);


    }

    /**
     * Loads a Facebook native ad and, on success, renders it with the 300-height template into the
     * same container the banner uses. It adds without clearing, so any existing children stay.
     */
    private void setFacebookNative()
    {
        final NativeAd nativeAd = new NativeAd(this, AppController.native_Service);
        NativeAdListener adListener = new NativeAdListener() {
            // There is no fallback on error: the container is left as it is.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                View adView = NativeAdView.render(InviteFriendActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);

                RelativeLayout linBanner = findViewById(R.id.relativeLayoutFBADMOB);
                linBanner.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        nativeAd.setAdListener(adListener);
        nativeAd.loadAd();
    }
}
