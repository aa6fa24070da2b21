/*
 * Shows a scratch card that hides a random reward of 1 to 20 points, which loadRandomNumber also
 * writes into tvPoints. Once the card reports more than 0.2 visible, the reward is added to the
 * stored point and tempPoint values and scratchCount goes up by one. A dialog then announces the
 * win, and its OK button closes the screen. On creation the screen also writes "5" to
 * scratchBySpin and sets up an AdMob banner and a Facebook interstitial, the same way the redeem
 * screen does.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.CommonClass.ScratchCard;
import sollarel.watch.video.statusapp.R;

import java.util.Random;

public class ScratchBySpinActivity extends AppCompatActivity {

    private Activity activity;
    /**
     * Held in a static field, so other classes can reach it and it keeps the most recently created
     * card until a new one replaces it.
     */
    public static ScratchCard mScratchCard;
    private TextView tvPoints;

    /**
     * The reward is chosen once in onCreate. The same value is shown on the card, added to the
     * balances and named in the dialog.
     */
    private String rand;
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_by_spin);
        activity = ScratchBySpinActivity.this;
        Methods.sharedPreferences("UserData");


        // FACEBOOK ADS
        setFacebookAds();
        Methods.toolbar(activity, getString(R.string.scratchCard), false);

        // Overwrites scratchBySpin with 5 every time this screen is created.
        Methods.editor("scratchBySpin", "5");
        mScratchCard = findViewById(R.id.scratchCard);
        tvPoints = findViewById(R.id.tvPoints);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_scratch_main);
        mScratchCard.setScratchDrawable(drawable);
        // This must run after tvPoints is found, because loadRandomNumber writes into it.
        rand = loadRandomNumber();

        mScratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float visiblePercent) {
                // The reward is granted once the uncovered fraction passes 0.2, and the card is
                // hidden at that point.
                if (visiblePercent > 0.2) {
                    mScratchCard.setVisibility(View.GONE);
                    // For example, with stored point 100, tempPoint 30, scratchCount 2 and a
                    // reward of 7, this writes point 107, tempPoint 37 and scratchCount 3. All
                    // three stored strings must parse as int.
                    int oldPoints = Integer.parseInt(Methods.getPoints());
                    int wonPoints = Integer.parseInt(rand);
                    int newPoints = oldPoints + wonPoints;
                    int oldTempPoint = Integer.parseInt(Methods.getTempPoint());
                    int newTempPoint = oldTempPoint + wonPoints;
                    int oldScratchCount = Integer.parseInt(Methods.getScratchCount());
                    int newScratchCount = oldScratchCount + 1;
                    Methods.editor("point", String.valueOf(newPoints));
                    Methods.editor("tempPoint", String.valueOf(newTempPoint));
                    Methods.editor("scratchCount", String.valueOf(newScratchCount));
                    Methods.musicPlayer(R.raw.dialog);
                    final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
                    dialog.setContentView(R.layout.layout_dialog_spin_new);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The dialog can only be left through OK, which clears the card, closes the
                    // screen and plays the same slide-out as back.
                    dialog.setCancelable(false);
                    dialog.show();
                    TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                    final Button btnOk = dialog.findViewById(R.id.btnOk);
                    tvDescription.setText("You won " + rand + " points!");
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Methods.bounceClick(btnOk);
                            dialog.dismiss();
                            scratchCard.clearCanvas();
                            finish();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                        }
                    });
                }
            }
        });
    }

    /**
     * nextInt(20) gives 0 to 19, and adding min gives 1 to 20, so a draw of 0 becomes 1 and 19
     * becomes 20. The value is written to tvPoints and returned as text for onScratch to parse.
     */
    private String loadRandomNumber() {
        final int max = 20;
        final int min = 1;
        String random = String.valueOf((new Random().nextInt((max - min) + 1) + min));
        tvPoints.setText(random + " Pt");
        return random;

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation after the normal back handling.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Builds a smart-size banner in code and makes it the only child of relativeLayoutFBADMOB.
     */
    private void AdmobBanner() {
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.Admob_Banner));
        mAdView.setAdSize(AdSize.SMART_BANNER);
        RelativeLayout relativeLayoutFBADMOB = findViewById(R.id.relativeLayoutFBADMOB);
        try {
            relativeLayoutFBADMOB.removeAllViews();
        } catch (Exception e) {
        }
        relativeLayoutFBADMOB.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Adds the banner, then loads a Facebook interstitial that shows itself as soon as it loads.
     * Any exception during this setup is caught and dropped, so onCreate continues.
     */
    private void setFacebookAds() {
        try {
            AdmobBanner();
            final com.facebook.ads.InterstitialAd nterstitialAdFB = new com.facebook.ads.InterstitialAd(this, AppController.interstitial_Service);
            nterstitialAdFB.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // The ad is shown only if it reports loaded and not invalidated.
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
            });

            nterstitialAdFB.loadAd();
        } catch (Exception e) {
        }

    }

    private void loadInterstitial() {
        // Requests a new ad only when none is loading or loaded.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Shows the ad if it is ready; otherwise starts loading it for a later call.
     */
    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }
}
