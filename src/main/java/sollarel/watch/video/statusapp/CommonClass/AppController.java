/*
 * Application subclass that keeps a static application Context for the static helpers, seeds
 * default counters into the "UserData" preferences on first launch, and builds the countdown
 * timers used by the spin-wheel and scratch-card screens. The timer factories write straight into
 * static views held by SpinWheelActivity and ScratchCardActivity, so those views must be assigned
 * before a timer is started. Each factory returns an unstarted 30-second timer that ticks once per
 * second. The caller must call start() and keep the reference to cancel it.
 */
package sollarel.watch.video.statusapp.CommonClass;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import sollarel.watch.video.statusapp.ActivityUIData.ScratchCardActivity;
import sollarel.watch.video.statusapp.ActivityUIData.SpinWheelActivity;
import sollarel.watch.video.statusapp.R;

import java.util.concurrent.TimeUnit;

public class AppController extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate and returned by getContext. Methods reaches preferences, animations and
     * sounds through it, so those helpers only work after onCreate has run.
     */
    private static Context context;

    public static String nativeBanner_Service = "YOUR_NATIVE_BANNER_PLACEMENT_ID";
    public static String native_Service = "YOUR_NATIVE_PLACEMENT_ID";
    public static String interstitial_Service = "YOUR_INTERSTITIAL_PLACEMENT_ID";

    public static boolean isFullScreenApiLoaded = false;
    public static boolean isLanguageApiLoaded = false;
    public static boolean isCategoryApiLoaded = false;
    public static boolean isEditProfile = false;

    public void onCreate() {
        super.onCreate();
        if (context == null) {
            context = this;
        }
        registerActivityLifecycleCallbacks(this);

        // Each default is written only when its key is missing, so counts saved in earlier
        // launches survive a restart. Methods.sharedPreferences must come before Methods.editor,
        // because editor writes into whichever file that call last opened; in every block here
        // that file is "UserData".
        try {
            if (!Methods.sharedPreferences("UserData").contains("spin")) {
                Methods.editor("spin", "10");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Separate try blocks keep a failure on one key from skipping the defaults that follow it.
        try {
            if (!Methods.sharedPreferences("UserData").contains("scratch")) {
                Methods.editor("scratch", "10");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!Methods.sharedPreferences("UserData").contains("scratchBySpin")) {
                Methods.editor("scratchBySpin", "5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!Methods.sharedPreferences("UserData").contains("tempPoint")) {
                Methods.editor("tempPoint", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The three ad keys are seeded here, so the fallback values in Methods.getNativeAd and its
        // siblings apply only if a key is still absent.
        try {
            if (!Methods.sharedPreferences("UserData").contains("nativeAd")) {
                Methods.editor("nativeAd", "YOUR_PLACEMENT_ID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!Methods.sharedPreferences("UserData").contains("interstitialAd")) {
                Methods.editor("interstitialAd", "YOUR_PLACEMENT_ID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!Methods.sharedPreferences("UserData").contains("nativeBannerAd")) {
                Methods.editor("nativeBannerAd", "YOUR_PLACEMENT_ID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext(){
        return context;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(final Activity activity) {

    }

    @Override
    public void onActivityPaused(final Activity activity) {

    }

    @Override
    public void onActivityStopped(final Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(final Activity activity) {

    }

    /**
     * Each tick paints the spin screen's tvTime background red with white text and shows the
     * seconds left. onFinish restores light gray with black text and shows "00".
     */
    public static CountDownTimer timerSpin() {
        CountDownTimer countDownTimerSpin = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                SpinWheelActivity.tvTime.getBackground().setColorFilter(AppController.getContext().getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                SpinWheelActivity.tvTime.setTextColor(AppController.getContext().getResources().getColor(R.color.white));
                // Gives the seconds within the current minute: total seconds minus the whole
                // minutes in seconds. For 25400 ms left, toSeconds gives 25 and toMinutes gives 0,
                // so the label reads "25"; %02d pads 7 to "07". A 30000 ms timer never reaches a
                // full minute, so the minute part here is always 0.
                String seconds = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                SpinWheelActivity.tvTime.setText("Time Left: " + seconds);
            }

            public void onFinish() {
                SpinWheelActivity.tvTime.getBackground().setColorFilter(AppController.getContext().getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                SpinWheelActivity.tvTime.setTextColor(AppController.getContext().getResources().getColor(R.color.black));
                SpinWheelActivity.tvTime.setText("Time Left: 00");
            }
        };
        return countDownTimerSpin;
    }

    /**
     * Disables the watch-video button as soon as the timer is built, not when it starts, and
     * re-enables it only in onFinish. Cancelling the timer skips onFinish, so the button stays
     * disabled.
     */
    public static CountDownTimer timerVideoAd_spin() {
        SpinWheelActivity.llWatchVideoAds.setEnabled(false);
        CountDownTimer countDownTimerVideo = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                String seconds = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                SpinWheelActivity.tvWatchVideoAd.setText("Watch Video Ads: " + seconds);
            }

            public void onFinish() {
                SpinWheelActivity.tvWatchVideoAd.setText("Watch Video Ads");
                SpinWheelActivity.llWatchVideoAds.setEnabled(true);
            }
        };
        return countDownTimerVideo;
    }

    /**
     * Same pattern as timerVideoAd_spin, applied to the scratch screen's llWatchVideo button and
     * tvWatchVideo label.
     */
    public static CountDownTimer timerVideoAd_scratch() {
        ScratchCardActivity.llWatchVideo.setEnabled(false);
        CountDownTimer countDownTimerVideo = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                String seconds = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                ScratchCardActivity.tvWatchVideo.setText("Watch Video Ads: " + seconds);
            }

            public void onFinish() {
                ScratchCardActivity.tvWatchVideo.setText("Watch Video Ads");
                ScratchCardActivity.llWatchVideo.setEnabled(true);
            }
        };
        return countDownTimerVideo;
    }

    /**
     * Locks the scratch card for the timer's duration. Every tick hides the card and the watch
     * button, shows the message, and then writes the countdown into both the message and the time
     * label.
     */
    public static CountDownTimer timerScratch() {
        CountDownTimer countDownTimerScratch = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                ScratchCardActivity.llMessage.setVisibility(View.VISIBLE);
                ScratchCardActivity.btnWatch.setVisibility(View.GONE);
                ScratchCardActivity.mScratchCard.setVisibility(View.GONE);
                ScratchCardActivity.tvTimeScratch.getBackground().setColorFilter(AppController.getContext().getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                ScratchCardActivity.tvTimeScratch.setTextColor(AppController.getContext().getResources().getColor(R.color.white));
                String seconds = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                ScratchCardActivity.tvMessage.setText("Please wait until " + seconds + " seconds to finish.");
                ScratchCardActivity.tvTimeScratch.setText("Time Left: " + seconds);
            }

            public void onFinish() {
                // getScratch returns text, so this is a string compare. A stored count of exactly
                // "0" shows the watch-video prompt; any other value, such as "3", hides the
                // message and shows the card again.
                if (Methods.getScratch().equals("0")) {
                    ScratchCardActivity.tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
                    ScratchCardActivity.btnWatch.setVisibility(View.VISIBLE);
                    ScratchCardActivity.mScratchCard.setVisibility(View.GONE);
                } else {
                    ScratchCardActivity.llMessage.setVisibility(View.GONE);
                    ScratchCardActivity.mScratchCard.setVisibility(View.VISIBLE);
                }
                // The card is cleared whichever branch ran.
                ScratchCardActivity.mScratchCard.clearCanvas();
                ScratchCardActivity.tvTimeScratch.getBackground().setColorFilter(AppController.getContext().getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                ScratchCardActivity.tvTimeScratch.setTextColor(AppController.getContext().getResources().getColor(R.color.black));
                ScratchCardActivity.tvTimeScratch.setText("Time Left: 00");
            }
        };
        return countDownTimerScratch;
    }
}
