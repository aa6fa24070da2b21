/*
 * Runs a scratch card screen that hides a random reward of 1 to 20 points and keeps the user's
 * counters as numeric strings in shared preferences, read and written through Methods. onCreate
 * binds the views, shows either the card or a "no scratches left" message depending on the stored
 * scratch count, and registers the click and scratch listeners. Once more than a fifth of the card
 * is revealed, the scratch listener credits the points, spends one scratch, shows a result dialog
 * and starts an AppController timer. onPostResume repeats the card-or-message choice each time the
 * activity resumes. Interstitials are requested from Facebook first and fall back to AdMob on
 * error, while an AdMob banner fills a fixed layout slot.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.CommonClass.ScratchCard;
import sollarel.watch.video.statusapp.R;

import java.util.Random;

public class ScratchCardActivity extends AppCompatActivity {

    private TextView tvPoints;
    /**
     * Public static so code outside this activity can reach these views; they are reassigned in
     * every onCreate, so they refer to the views of the most recently created instance.
     */
    public static TextView tvTimeScratch;
    public static LinearLayout llWatchVideo;
    public static TextView tvWatchVideo;

    private Activity activity;
    /**
     * Reward for the current card as a decimal string, set by loadRandomNumber, parsed when the
     * card is scratched and replaced when the result dialog is confirmed.
     */
    private String rand;
    private LinearLayout llInviteMoreFriends;
    public static ScratchCard mScratchCard;

    private TextView tvScratch;

    /**
     * Compared with "true" to change the dialog button to "Next" and to send the user to the
     * dashboard after confirming.
     */
    private String firstTimeLogin = "false";

    public static LinearLayout llMessage;
    public static TextView tvMessage;
    public static Button btnWatch;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card);

        activity = ScratchCardActivity.this;
        // Called before any Methods getter below reads stored values such as the scratch count.
        Methods.sharedPreferences("UserData");
        Methods.toolbar(activity, activity.getResources().getString(R.string.scratchCard), true);

        setFacebookAds();
        // Relies on the activity field assigned just above, since AdmobBanner reads resources
        // through it.
        AdmobBanner();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            firstTimeLogin = extras.getString("firstTimeLogin");
        }

        mScratchCard = findViewById(R.id.scratchCard);
        tvPoints = findViewById(R.id.tvPoints);
        tvScratch = findViewById(R.id.tvScratch);
        tvTimeScratch = findViewById(R.id.tvTimeScratch);

        llWatchVideo = findViewById(R.id.llWatchVideo);
        tvWatchVideo = findViewById(R.id.tvWatchVideo);

        llInviteMoreFriends = findViewById(R.id.llInviteMoreFriends);

        llMessage = findViewById(R.id.llMessage);
        tvMessage = findViewById(R.id.tvMessage);

        btnWatch = findViewById(R.id.btnWatch);

        // Exact string comparison, so only a stored "0" shows the empty state; any other value
        // shows the card.
        if (Methods.getScratch().equals("0")) {
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
            btnWatch.setVisibility(View.VISIBLE);

            mScratchCard.setVisibility(View.GONE);
            // A red tint with white text marks the counter as exhausted; the else branch restores
            // the gray background and black text.
            tvScratch.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvScratch.setTextColor(getResources().getColor(R.color.white));
        } else {
            llMessage.setVisibility(View.GONE);

            mScratchCard.setVisibility(View.VISIBLE);
            tvScratch.getBackground().setColorFilter(getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvScratch.setTextColor(getResources().getColor(R.color.black));
        }

        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Overwrites the count with 10 rather than adding to it, then shows the card and
                // the matching counter colors again.
                Methods.editor("scratch", "10");

                tvScratch.setText("Scratch Left: " + Methods.getScratch());

                tvScratch.getBackground().setColorFilter(getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvScratch.setTextColor(getResources().getColor(R.color.black));

                llMessage.setVisibility(View.GONE);
                mScratchCard.setVisibility(View.VISIBLE);
            }
        });

        Drawable drawable = getResources().getDrawable(R.drawable.ic_scratch_main);
        mScratchCard.setScratchDrawable(drawable);

        // Must follow the tvPoints binding, because loadRandomNumber writes the reward label as
        // well as returning it.
        rand = loadRandomNumber();

        tvScratch.setText("Scratch Left: " + Methods.getScratch());

        llInviteMoreFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Methods.bounceClick(llInviteMoreFriends);
                Methods.intent(activity, InviteFriendActivity.class);
            }
        });

        llWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Methods.bounceClick(llWatchVideo);
                // Starts a shared AppController timer; what it does when it finishes is defined
                // there.
                AppController.timerVideoAd_scratch().start();
            }
        });

        mScratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {

            @Override
            public void onScratch(ScratchCard scratchCard, float visiblePercent) {

                // Fires only once more than 20 percent of the surface is visible; the card is
                // hidden straight away and the message area shown in its place.
                if (visiblePercent > 0.2) {
                    try {

                        mScratchCard.setVisibility(View.GONE);
                        llMessage.setVisibility(View.VISIBLE);

                        // With stored points "150" and a reward of "7", the new total is 157;
                        // tempPoint grows by the same reward, scratchCount rises by one and
                        // scratch falls by one, for example from 3 to 2. If any stored value is
                        // not numeric, parseInt throws and the empty catch skips every write,
                        // although the card has already been hidden.
                        int point = Integer.parseInt(Methods.getPoints()) + Integer.parseInt(rand);
                        int tempPoint = Integer.parseInt(Methods.getTempPoint()) + Integer.parseInt(rand);

                        final int scratchCount = Integer.parseInt(Methods.getScratchCount()) + 1;
                        final int scratch = Integer.parseInt(Methods.getScratch()) - 1;

                        Methods.editor("point", String.valueOf(point));
                        Methods.editor("tempPoint", String.valueOf(tempPoint));
                        Methods.editor("scratchCount", String.valueOf(scratchCount));
                        Methods.editor("scratch", String.valueOf(scratch));

                        tvScratch.setText("Scratch Left: " + Methods.getScratch());
                        Methods.toolbar(activity, activity.getResources().getString(R.string.scratchCard), true);

                        // Only recolors the counter here; the message text and watch button are
                        // refreshed by onPostResume.
                        if (Methods.getScratch().equals("0")) {
                            tvScratch.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                            tvScratch.setTextColor(getResources().getColor(R.color.white));
                        }

                        Methods.musicPlayer(R.raw.dialog);
                        final Dialog dialogSpin = new Dialog(activity, R.style.PopupDialog);
                        dialogSpin.setContentView(R.layout.layout_dialog_spin_new);
                        dialogSpin.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Cannot be cancelled, so the OK button is the only way to close the
                        // dialog and prepare the next card.
                        dialogSpin.setCancelable(false);
                        dialogSpin.show();

                        TextView tvDescription = dialogSpin.findViewById(R.id.tvDescription);
                        final Button btnOk = dialogSpin.findViewById(R.id.btnOk);

                        if (firstTimeLogin.equals("true")) {
                            btnOk.setText("Next");
                        }

                        tvDescription.setText("You won " + rand + " points!");

                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {

                                    // Requests a fresh interstitial, closes the dialog, clears the
                                    // scratched surface and draws a new reward, which also updates
                                    // the points label.
                                    setFacebookAds();
                                    Methods.bounceClick(btnOk);
                                    dialogSpin.dismiss();
                                    scratchCard.clearCanvas();
                                    rand = loadRandomNumber();

                                    // For a first login, the new and clear-task flags start the
                                    // dashboard as the only activity in the task, so pressing back
                                    // cannot return here.
                                    if (firstTimeLogin.equals("true")) {
                                        Intent i = new Intent(activity, DashboardNewActivity.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                                    }
                                } catch (Exception ignore) {
                                }
                            }
                        });

                        // Started after every successful scratch, once the dialog is already on
                        // screen.
                        AppController.timerScratch().start();

                    } catch (Exception ignore) {
                    }
                }
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Same choice as in onCreate, made again so the layout matches the stored count whenever
        // the activity resumes.
        if (Methods.getScratch().equals("0")) {
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
            btnWatch.setVisibility(View.VISIBLE);

            mScratchCard.setVisibility(View.GONE);
            tvScratch.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvScratch.setTextColor(getResources().getColor(R.color.white));

        } else {
            llMessage.setVisibility(View.GONE);

            mScratchCard.setVisibility(View.VISIBLE);
            tvScratch.getBackground().setColorFilter(getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvScratch.setTextColor(getResources().getColor(R.color.black));
        }
    }

    private String loadRandomNumber() {
        Random r = new Random();
        // nextInt(20) returns 0 to 19, so the reward ranges from 1 to 20 inclusive; a draw of 0
        // gives 1 and a draw of 19 gives 20.
        int n = 1 + r.nextInt(20);
        String num = String.valueOf(n);

        tvPoints.setText(num + " Pt");
        return num;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super.onBackPressed has started finishing the activity, replacing the default
        // exit animation with the slide-right pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Builds a new Facebook interstitial on each call and shows it as soon as it loads. If it
     * reports an error, an AdMob interstitial is created and loaded, and it shows itself once
     * loaded. Any exception during setup is swallowed.
     */
    private void setFacebookAds() {
        try {
            final com.facebook.ads.InterstitialAd nterstitialAdFB = new com.facebook.ads.InterstitialAd(this, AppController.interstitial_Service);
            nterstitialAdFB.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError error) {

                    // The only place the AdMob interstitial field is assigned, so loadInterstitial
                    // and showInterstitial are reached only after a Facebook error has created it.
                    interstitialAd = new InterstitialAd(ScratchCardActivity.this);
                    interstitialAd.setAdUnitId(activity.getResources().getString(R.string.Admob_Interstitial));

                    AdListener adListener = new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            showInterstitial();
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

                        }
                    };

                    interstitialAd.setAdListener(adListener);
                    loadInterstitial();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Shows the ad only if it actually finished loading and has not been
                    // invalidated since.
                    if (nterstitialAdFB == null || !nterstitialAdFB.isAdLoaded()) {
                        return;
                    }
                    if (nterstitialAdFB.isAdInvalidated()) {
                        return;
                    }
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

        } catch (Exception ignore) {
        }
    }

    private void loadInterstitial() {
        // Skips the request while one is in progress or an ad is already waiting, which avoids
        // duplicate loads.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Shows a loaded ad; otherwise it requests one, and the listener's onAdLoaded calls back here
     * to show it once it arrives.
     */
    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {

            loadInterstitial();
        }
    }

    /**
     * Creates the banner in code and makes it the only child of relativeLayoutFBADMOB, because any
     * existing children are removed before it is added.
     */
    private void AdmobBanner() {

        AdView adView = new AdView(ScratchCardActivity.this);
        adView.setAdUnitId(activity.getResources().getString(R.string.Admob_Banner));
        adView.setAdSize(AdSize.BANNER);

        final RelativeLayout layout = findViewById(R.id.relativeLayoutFBADMOB);
        try {
            layout.removeAllViews();
        } catch (Exception ignore) {
        }

        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

}
