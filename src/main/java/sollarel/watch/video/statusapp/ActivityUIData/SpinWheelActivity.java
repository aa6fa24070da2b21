/*
 * Runs a lucky-wheel screen where each spin uses one stored spin, turns the wheel by a random
 * angle and awards the points of the sector it stops on. Spin count, points, temporary points,
 * spin count total and the scratch-by-spin counter are all kept as strings through Methods;
 * onCreate selects the "UserData" store before any of them is read. A spin is only allowed when
 * the shared tvTime label reads "Time Left: 00"; otherwise a wait dialog is shown and tapping OK
 * loads and shows an AdMob interstitial. A rewarded video adds its reward amount as coins, and if
 * it fails to load, a Facebook interstitial is loaded and shown instead.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.R;

import java.util.Random;

/**
 * Also acts as the listener of the rewarded video instance, so the reward and close callbacks
 * below run on this screen.
 */
public class SpinWheelActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private Activity activity;
    private ImageView imgLuckyWheel, imgSpinButton;
    /**
     * Public and static, so these views can be reached from outside this screen; they are
     * reassigned each time onCreate runs.
     */
    public static LinearLayout llWatchVideoAds;
    /**
     * tvTime's text is what decides whether a spin may start: only the exact text "Time Left: 00"
     * lets the wheel turn.
     */
    public static TextView tvWatchVideoAd, tvTime;
    private LinearLayout llInviteMoreFriends;
    /**
     * degree is the end angle of the last spin in degrees, and can be over 7000; degreeOld is that
     * angle reduced to 0..359 so the next rotation starts where the wheel was left.
     */
    private int degree = 0, degreeOld = 0;
    private TextView tvSpin;
    private Dialog dialogOutOfSpin, dialogTimer, dialogAdLoad;
    /**
     * Stays "false" unless the launching intent carries a "firstTimeLogin" extra; compared with
     * "true" after a spin to choose the onboarding path.
     */
    private String firstTimeLogin = "false";


    /**
     * Rebuilt each time OK is tapped in the wait dialog, so it only ever holds the latest
     * interstitial.
     */
    private InterstitialAd interstitialAd;


    /**
     * Starts a load only when nothing is loaded yet, so calling it again from
     * onRewardedVideoAdClosed does not drop a ready ad.
     */
    private void loadRewardedVideoAd() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(getResources().getString(R.string.Admob_VideoAD), new AdRequest.Builder().build());
        }
    }

    /**
     * Does nothing if the video has not finished loading, so a tap on the watch button before then
     * has no effect.
     */
    private void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Starts the shared video-ad timer once the user closes the video, then requests the next
        // video so it can be ready for the next tap.
        AppController.timerVideoAd_spin().start();
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // A failed rewarded video load falls back to loading a Facebook interstitial, which shows
        // itself when it loads.
        setFacebookAds();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward amount from the ad is added both to the points and to the temporary points
        // through addCoins.
        addCoins(rewardItem.getAmount());

    }

    /**
     * Created in onCreate from MobileAds, so every ad method above needs onCreate to have run
     * first.
     */
    private RewardedVideoAd rewardedVideoAd;


    /**
     * Adds coins to both stored counters; for example, stored point "50" and tempPoint "5" with
     * coins 10 become "60" and "15". Both stored values must be integer strings, or parseInt
     * throws.
     */
    public void addCoins(int coins) {
        int point = Integer.parseInt(Methods.getPoints()) + coins;
        int tempPoints = Integer.parseInt(Methods.getTempPoint()) + coins;
        Methods.editor("point", String.valueOf(point));
        Methods.editor("tempPoint", String.valueOf(tempPoints));
        // Re-runs the toolbar setup after the new totals are written, as the spin result path also
        // does.
        Methods.toolbar(activity, getResources().getString(R.string.luckySpinner), true);
    }

    /**
     * Half the angular width of one sector in degrees; twelve sectors of 30 degrees make the full
     * 360.
     */
    private static final float HALF_SECTOR = 15;
    /**
     * Sector labels in wheel order; getSector picks one by index and its number is the points won.
     * The first entry covers 15 to 45 degrees and the last 345 to 375.
     */
    private static final String[] sectors = {"02", "03", "04", "05", "06", "07",
            "08", "09", "10", "11", "12", "01"};

    /**
     * Shared across instances; only used to pick the random extra angle of each spin.
     */
    private static final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel);

        activity = this;
        // Selects the preference store that every later Methods get and editor call reads and
        // writes.
        Methods.sharedPreferences("UserData");

        // A Facebook interstitial is requested on every open of this screen and shown as soon as
        // it loads.
        setFacebookAds();
        Methods.toolbar(activity, getResources().getString(R.string.luckySpinner), true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // getString returns null when the bundle lacks this key, which would replace the
            // "false" default.
            firstTimeLogin = bundle.getString("firstTimeLogin");
        }

        tvSpin = findViewById(R.id.tvSpin);
        tvTime = findViewById(R.id.tvTime);

        llInviteMoreFriends = findViewById(R.id.llInviteMoreFriends);
        llInviteMoreFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Methods.bounceClick(llInviteMoreFriends);
                Methods.intent(activity, InviteFriendActivity.class);
            }
        });

        // Listener is set before the first load so the load callbacks reach this screen.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        llWatchVideoAds = findViewById(R.id.llWatchVideoAds);
        tvWatchVideoAd = findViewById(R.id.tvWatchVideoAd);

        llWatchVideoAds.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Methods.bounceClick(llWatchVideoAds);
                showRewardedVideo();
            }
        });

        imgLuckyWheel = findViewById(R.id.imgLuckyWheel);
        imgSpinButton = findViewById(R.id.imgSpinButton);

        // The stored spin count is shown as is; a count of "0" tints the badge red, any other
        // value light gray.
        tvSpin.setText("Spin Left: " + (Methods.getSpin()));
        Methods.bounceContinue(imgSpinButton);
        if (Methods.getSpin().equals("0")) {
            tvSpin.getBackground().setColorFilter(getResources().getColor(R.color.red),
                    PorterDuff.Mode.SRC_ATOP);
            tvSpin.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvSpin.getBackground().setColorFilter(getResources().getColor(R.color.lightGray),
                    PorterDuff.Mode.SRC_ATOP);
            tvSpin.setTextColor(getResources().getColor(R.color.black));
        }

        imgSpinButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {

                // The button is disabled while the tap is handled. Both branches re-enable it
                // before the handler returns, except for a spin, which re-enables it when the
                // wheel stops.
                imgSpinButton.setEnabled(false);

                // Read once per tap; the animation end handler writes spin - 1 from this captured
                // value, not a fresh read.
                int spin = Integer.parseInt(Methods.getSpin());
                // With no spins left, an error sound plays and one of two dialogs opens depending
                // on the timer text.
                if (spin == 0) {
                    Methods.musicPlayer(R.raw.error);
                    // matches takes a regular expression, but this pattern has no special
                    // characters, so it holds only for that exact text.
                    if (tvTime.getText().toString().matches("Time Left: 00")) {

                        dialogOutOfSpin = new Dialog(activity, R.style.PopupDialog);
                        dialogOutOfSpin.setContentView(R.layout.layout_dialog_out_of_spin);
                        dialogOutOfSpin.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogOutOfSpin.show();

                        final Button btnWatch = dialogOutOfSpin.findViewById(R.id.btnWatch);
                        Button btnLetter = dialogOutOfSpin.findViewById(R.id.btnLetter);

                        btnWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Methods.bounceClick(btnWatch);
                                dialogAdLoad = new Dialog(activity);
                                dialogAdLoad.setContentView(R.layout.layout_dialog_ad_load);
                                dialogAdLoad.setCancelable(false);
                                dialogAdLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                ImageView imgLoading = dialogAdLoad.findViewById(R.id.imgLoading);
                                Glide.with(activity).load(R.drawable.ic_loading_gif_transparant).apply(new RequestOptions().centerCrop()).into(imgLoading);
                                dialogAdLoad.show();
                                // Tapping Watch sets the stored spin count straight to "10"; the
                                // loading dialog is shown and dismissed in the same handler.
                                Methods.editor("spin", "10");
                                dialogAdLoad.dismiss();
                                dialogOutOfSpin.dismiss();

                                // The badge is refreshed from the stored value just written and
                                // set back to the light gray tint.
                                tvSpin.setText("Spin Left: " + (Methods.getSpin()));
                                tvSpin.getBackground().setColorFilter(getResources().getColor(R.color.lightGray),
                                        PorterDuff.Mode.SRC_ATOP);
                                tvSpin.setTextColor(getResources().getColor(R.color.black));
                            }
                        });

                        btnLetter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Methods.bounceClick(btnLetter);
                                dialogOutOfSpin.dismiss();
                            }
                        });

                    } else {
                        // Shown when spins are out and the timer text is anything other than "Time
                        // Left: 00".
                        dialogTimer = new Dialog(activity, R.style.PopupDialog);
                        dialogTimer.setContentView(R.layout.layout_dialog_spin_timer);
                        dialogTimer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogTimer.show();

                        TextView description = dialogTimer.findViewById(R.id.tvDescription);

                        Button button = dialogTimer.findViewById(R.id.btnOk);

                        description.setText("Please wait until 30 seconds to finish.");

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogTimer.dismiss();
                            }
                        });
                    }

                    // Re-enabled here because no animation runs in the out-of-spins case.
                    imgSpinButton.setEnabled(true);
                } else {
                    Methods.bounceClick(imgSpinButton);
                    // Even with spins left, a spin only starts when the timer label reads "Time
                    // Left: 00"; otherwise the wait dialog below is used.
                    if (tvTime.getText().toString().matches("Time Left: 00")) {

                        // Reduces the last end angle to 0..359, the angle at which the wheel image
                        // is left resting by setFillAfter.
                        degreeOld = degree % 360;

                        // End angle is 7000 plus 0..359, so the wheel makes about nineteen full
                        // turns before stopping at a random angle.
                        degree = random.nextInt(360) + 7000;
                        // Pivot at half the width and height of the view, so the wheel turns about
                        // its centre.
                        RotateAnimation rotate = new RotateAnimation(degreeOld, degree,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

                        // A seven second spin; with the decelerate interpolator the wheel slows
                        // toward the end.
                        rotate.setDuration(7000);
                        // Keeps the wheel at its end angle after the animation finishes, which is
                        // why the next spin starts from degreeOld.
                        rotate.setFillAfter(true);
                        rotate.setInterpolator(new DecelerateInterpolator());
                        rotate.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animator) {
                                Methods.musicPlayer(R.raw.spin_wheel);
                            }

                            @Override
                            public void onAnimationEnd(Animation animator) {
                                // The spin button only comes back once the wheel has stopped, so a
                                // second spin cannot start mid-animation.
                                imgSpinButton.setEnabled(true);
                                // Default of one point, kept when getSector finds no sector and
                                // parseInt of null throws NumberFormatException.
                                int point = 1;
                                try {
                                    // The wheel turns one way, so the pointer's sector is found
                                    // from 360 minus the end angle. Example: degree 7100 gives
                                    // 7100 % 360 = 260, then 360 - 260 = 100, which falls in 75 to
                                    // 105, index 2, label "04", four points.
                                    point = Integer.parseInt(getSector(360 - (degree % 360)));
                                } catch (NumberFormatException e) {
                                }


                                // Points and temporary points both rise by the sector value, the
                                // spin total rises by one and the scratch-by-spin counter drops by
                                // one.
                                int points = point + Integer.parseInt(Methods.getPoints());
                                int tempPoints = point + Integer.parseInt(Methods.getTempPoint());
                                int spinCount = 1 + Integer.parseInt(Methods.getSpinCount());
                                int scratchBySpin = -1 + Integer.parseInt(Methods.getScratchBySpin());

                                Methods.editor("point", String.valueOf(points));
                                Methods.editor("tempPoint", String.valueOf(tempPoints));
                                // Stores one spin fewer than the count captured at tap time.
                                Methods.editor("spin", String.valueOf(spin - 1));
                                Methods.editor("spinCount", String.valueOf(spinCount));
                                // When this counter reaches "0", the result dialog mentions a
                                // scratch card and OK opens ScratchBySpinActivity.
                                Methods.editor("scratchBySpin", String.valueOf(scratchBySpin));
                                Methods.toolbar(activity, getResources().getString(R.string.luckySpinner), true);

                                tvSpin.setText("Spin Left: " + (Methods.getSpin()));
                                // Only the red case is handled here; when spins remain the badge
                                // keeps its current tint.
                                if (Methods.getSpin().equals("0")) {
                                    tvSpin.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                                    tvSpin.setTextColor(getResources().getColor(R.color.black));
                                }
                                Methods.musicPlayer(R.raw.dialog);
                                final Dialog dialogSpin = new Dialog(activity, R.style.PopupDialog);
                                dialogSpin.setContentView(R.layout.layout_dialog_spin_new);
                                dialogSpin.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // Not cancelable, so the only way out is OK, which runs the
                                // follow-up navigation.
                                dialogSpin.setCancelable(false);
                                dialogSpin.show();

                                TextView description = dialogSpin.findViewById(R.id.tvDescription);

                                final Button btnOk = dialogSpin.findViewById(R.id.btnOk);

                                // On a first login the button reads "Next" and leads on to the
                                // scratch card screen.
                                if (firstTimeLogin.equals("true")) {
                                    btnOk.setText("Next");
                                }

                                // Read after the decremented value was stored, so this is the
                                // counter as changed by this spin.
                                if (Methods.getScratchBySpin().equals("0")) {
                                    description.setText("You won " + point + " points, and get 1 scratch card!");
                                } else {
                                    description.setText("You won " + point + " points!");
                                }

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Methods.bounceClick(btnOk);
                                        dialogSpin.dismiss();

                                        // Read again at tap time; both navigations can start if
                                        // the counter is "0" and it is a first login.
                                        if (Methods.getScratchBySpin().equals("0")) {
                                            Methods.intent(activity, ScratchBySpinActivity.class);
                                        }
                                        if (firstTimeLogin.equals("true")) {
                                            Intent i = new Intent(activity, ScratchCardActivity.class);
                                            // Clears the task so the scratch card screen becomes
                                            // the new root and back cannot return here.
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            i.putExtra("firstTimeLogin", "true");
                                            startActivity(i);
                                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                                        }
                                    }
                                });

                                // The spin timer starts after each finished spin, while the result
                                // dialog is still open.
                                AppController.timerSpin().start();

                            }

                            @Override
                            public void onAnimationRepeat(Animation animator) {
                            }
                        });

                        // Starting the animation is the only step in this branch; all stored
                        // changes wait for onAnimationEnd.
                        imgLuckyWheel.startAnimation(rotate);
                    } else {
                        // Wait dialog for when spins remain but the timer label is not at "Time
                        // Left: 00".
                        dialogTimer = new Dialog(activity, R.style.PopupDialog);
                        dialogTimer.setContentView(R.layout.layout_dialog_spin_timer);
                        dialogTimer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogTimer.show();

                        TextView description = dialogTimer.findViewById(R.id.tvDescription);

                        Button button = dialogTimer.findViewById(R.id.btnOk);

                        description.setText("Please wait until 30 seconds to finish.");

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogTimer.dismiss();
                                try {
                                    // A new interstitial is built on each tap of OK in the wait
                                    // dialog. onAdLoaded shows it as soon as the request started
                                    // by loadInterstitial completes.
                                    interstitialAd = new InterstitialAd(SpinWheelActivity.this);
                                    // The unit id comes from resources; loadInterstitial needs it
                                    // set before loadAd.
                                    interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_Interstitial));

                                    interstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdLoaded() {
                                            showInterstitial();
                                        }

                                        @Override
                                        public void onAdClosed() {
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                        }

                                        @Override
                                        public void onAdLeftApplication() {
                                        }

                                        @Override
                                        public void onAdOpened() {
                                        }
                                    });
                                    // The load request starts here; the ad itself appears from
                                    // onAdLoaded above.
                                    loadInterstitial();
                                } catch (Exception e) {
                                    System.out.println("" + e.toString());
                                }
                            }
                        });
                        // Re-enabled at once, since no spin was started.
                        imgSpinButton.setEnabled(true);
                    }
                }

                // Runs after every branch, including a started spin, so the button keeps its
                // continuous bounce.
                Methods.bounceContinue(imgSpinButton);
            }
        });
    }

    /**
     * Clearing the listener here stops ad callbacks from running on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        // The rewarded video is one instance for the app; it must not keep this screen as its listener.
        rewardedVideoAd.setRewardedVideoAdListener(null);
        super.onDestroy();
    }

    /**
     * Restyles the spin badge each time the screen resumes, from the stored spin count.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Here a count of "0" gives white text on red, while onCreate uses black text on red.
        if (Methods.getSpin().equals("0")) {
            tvSpin.getBackground().setColorFilter(getResources().getColor(R.color.red),
                    PorterDuff.Mode.SRC_ATOP);
            tvSpin.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSpin.getBackground().setColorFilter(getResources().getColor(R.color.lightGray),
                    PorterDuff.Mode.SRC_ATOP);
            tvSpin.setTextColor(getResources().getColor(R.color.black));
        }
    }

    // Maps a wheel angle to the sector label; each sector spans two half sectors,
    // starting one half sector past 0. Returns null if no sector matches.
    private String getSector(int degrees) {
        // Stays null unless the angle falls inside a sector's range.
        String sector = null;
        int i = 0;

        // Checks sectors in order and stops at the first match or after all twelve; angles under
        // 15 match none and give null.
        do {
            try {
                // Sector i covers (2i+1)*15 up to (2i+3)*15; for i = 11 that is 345 to 375, so an
                // angle of exactly 360 gets "01".
                if (degrees >= (2 * (i) + 1) * HALF_SECTOR && (degrees < ((2 * i) + 3) * HALF_SECTOR)) {
                    sector = sectors[i];
                }
                // Incremented inside the try, so the loop ends after the last index whether or not
                // a sector matched.
                i++;
            } catch (Exception e) {
                System.out.println("HHH..." + e.toString());
            }
        } while (sector == null && i < sectors.length);
        // Callers must handle null; the animation end handler does so by keeping its default of
        // one point.
        return sector;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation for the screen that is being closed.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Builds a new Facebook interstitial on each call; it is shown from its own onAdLoaded
     * callback, never stored.
     */
    private void setFacebookAds() {
        try {
            // The placement id is read from AppController; any exception from building or loading
            // is caught and dropped.
            com.facebook.ads.InterstitialAd nterstitialAdFB = new com.facebook.ads.InterstitialAd(this, AppController.interstitial_Service);
            nterstitialAdFB.setAdListener(new InterstitialAdListener() {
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
                    // Interstitial ad is loaded and ready to be displayed
                    if (nterstitialAdFB == null || !nterstitialAdFB.isAdLoaded()) {
                        // Returns without showing when the ad has not actually loaded.
                        return;
                    }
                    // Do not show the ad if it has been invalidated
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

            // Loading is asynchronous; nothing is shown until onAdLoaded runs.
            nterstitialAdFB.loadAd();
        } catch (Exception e) {

        }
    }

    /**
     * Needs interstitialAd to be set first; it has no null check, unlike showInterstitial.
     */
    private void loadInterstitial() {
        // Request a new interstitial ad if one isn't already loading or loaded.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            // Each request is built fresh with default settings.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Called from onAdLoaded, so the ad is normally loaded and shown right away.
     */
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise request one.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Shows the interstitial over this screen; when it closes, onAdClosed does nothing
            // further.
            interstitialAd.show();
        } else {
            // If the ad isn't loaded yet, a new request is made instead. loadInterstitial skips this when
            // a load is already in progress.
            loadInterstitial();
        }
    }


}
