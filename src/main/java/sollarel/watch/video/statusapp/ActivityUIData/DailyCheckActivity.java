/*
 * Runs a seven-day check-in screen that grants points from values kept in the UserData
 * preferences, and shows ads around it. On creation it formats today and yesterday as dd-MMM-yyyy
 * strings and compares them with the stored check-in date. It clears the dayN flags when a full
 * week is done or a day was missed, then enables only the first day whose flag is absent. Clicking
 * that day stores its flag, today's date and the raised point totals, greys the tile and opens a
 * reward dialog. Tile colours are repainted from the same flags, so the stored flags are the state
 * that both creation and clicks read and write.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * One listener handles all seven day tiles; onClick tells them apart by view id.
 */
public class DailyCheckActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Clickable day tiles; after onCreate at most one is enabled, and each background tint follows
     * whether its dayN flag is stored.
     */
    private TextView tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7;
    /**
     * Each title is shown while its day is unclaimed and is swapped for the matching image once
     * claimed; both places that change them toggle the pair together.
     */
    private TextView tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7;
    private ImageView imgTitle1, imgTitle2, imgTitle3, imgTitle4, imgTitle5, imgTitle6, imgTitle7;
    /**
     * Both are set once in onCreate. onClick writes currentDate as the check-in date, so a tap
     * made after midnight on a screen opened earlier records the day the screen was opened.
     */
    private String currentDate, previousDate;
    /**
     * Same object as this, kept for calls inside listeners and helpers that need an Activity or
     * its resources.
     */
    private Activity activity;
    /**
     * Assigned inside the try block in onCreate and stays null if setFacebookNative throws first;
     * showInterstitial checks it for null before use.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_check);
        activity = DailyCheckActivity.this;
        // The return value is discarded here; the later contains checks call the same method with
        // the same name to get the store they query.
        Methods.sharedPreferences("UserData");
        Methods.toolbar(activity, getResources().getString(R.string.dailyCheck), true);

        // The AdMob SDK is initialized with the app id from resources before the interstitial
        // below is created.
        MobileAds.initialize(this, getResources().getString(R.string.Admob_AppID));
        // Ad setup is wrapped so that a failure here still lets the views and streak logic below
        // run. If setFacebookNative throws, interstitialAd is never assigned and loadInterstitial is
        // never reached.
        try {
            setFacebookNative();
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_Interstitial));
            interstitialAd.setAdListener(new AdListener() {
                // Shows the ad as soon as it finishes loading, so the interstitial appears over
                // this screen shortly after it opens without any user action.
                public void onAdLoaded() {
                    showInterstitial();
                }

                // Load failures are ignored and no retry is scheduled from here.
                public void onAdFailedToLoad(int errorCode) {
                }

                public void onAdOpened() {
                }

                public void onAdLeftApplication() {
                }

                public void onAdClosed() {
                }
            });
            // The listener is attached before this call so that the load result reaches onAdLoaded
            // above.
            loadInterstitial();
        } catch (Exception ignore) {
            // The caught exception's text goes to standard output; nothing is shown to the user.
            System.out.println("" + ignore.toString());
        }

        // Views are looked up after ad setup but before the streak logic, which uses every one of
        // them.
        tvDay1 = findViewById(R.id.tvDay1);
        tvDay2 = findViewById(R.id.tvDay2);
        tvDay3 = findViewById(R.id.tvDay3);
        tvDay4 = findViewById(R.id.tvDay4);
        tvDay5 = findViewById(R.id.tvDay5);
        tvDay6 = findViewById(R.id.tvDay6);
        tvDay7 = findViewById(R.id.tvDay7);
        tvTitle1 = findViewById(R.id.tvTitle1);
        tvTitle2 = findViewById(R.id.tvTitle2);
        tvTitle3 = findViewById(R.id.tvTitle3);
        tvTitle4 = findViewById(R.id.tvTitle4);
        tvTitle5 = findViewById(R.id.tvTitle5);
        tvTitle6 = findViewById(R.id.tvTitle6);
        tvTitle7 = findViewById(R.id.tvTitle7);
        imgTitle1 = findViewById(R.id.imgTitle1);
        imgTitle2 = findViewById(R.id.imgTitle2);
        imgTitle3 = findViewById(R.id.imgTitle3);
        imgTitle4 = findViewById(R.id.imgTitle4);
        imgTitle5 = findViewById(R.id.imgTitle5);
        imgTitle6 = findViewById(R.id.imgTitle6);
        imgTitle7 = findViewById(R.id.imgTitle7);

        // All seven tiles share this activity as their listener; the enabled state set below
        // decides which tile can actually be tapped.
        tvDay1.setOnClickListener(this);
        tvDay2.setOnClickListener(this);
        tvDay3.setOnClickListener(this);
        tvDay4.setOnClickListener(this);
        tvDay5.setOnClickListener(this);
        tvDay6.setOnClickListener(this);
        tvDay7.setOnClickListener(this);

        // The month abbreviation follows the device's default locale, so the string comparisons
        // below only match a stored date written with the same pattern and locale.
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        currentDate = df.format(today);
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls the month and year as needed, so on the first of a month this yields
        // the last day of the previous month.
        cal.add(Calendar.DATE, -1);
        previousDate = df.format(cal.getTime());

        // Already claimed today: every tile stays disabled, and selectedDays only repaints them.
        if (Methods.getCheckInDate().equals(currentDate)) {
            tvDay1.setEnabled(false);
            tvDay2.setEnabled(false);
            tvDay3.setEnabled(false);
            tvDay4.setEnabled(false);
            tvDay5.setEnabled(false);
            tvDay6.setEnabled(false);
            tvDay7.setEnabled(false);

        } else {
            // A finished week, with day7 stored, restarts the cycle from day1 on the next day.
            if (Methods.sharedPreferences("UserData").contains("day7")) {
                removeAllDays();
            } else {
                // Any stored date other than yesterday's string breaks the streak and clears every
                // flag; if the last check-in was yesterday, the flags are kept and the next day
                // continues.
                if (!Methods.getCheckInDate().equals(previousDate)) {
                    removeAllDays();
                }
            }
            // Enables only the lowest-numbered day whose flag is absent and starts its bounce
            // animation. For example, with day1 and day2 stored the day3 branch runs. The chain
            // stops at the first gap, so flags are expected to form a run from day1 upward.
            if (!Methods.sharedPreferences("UserData").contains("day1")) {
                tvDay1.setEnabled(true);
                Methods.bounceContinue(tvDay1);

                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);


            } else if (!Methods.sharedPreferences("UserData").contains("day2")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(true);
                Methods.bounceContinue(tvDay2);

                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);

            } else if (!Methods.sharedPreferences("UserData").contains("day3")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(true);
                Methods.bounceContinue(tvDay3);

                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);

            } else if (!Methods.sharedPreferences("UserData").contains("day4")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(true);
                Methods.bounceContinue(tvDay4);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);

            } else if (!Methods.sharedPreferences("UserData").contains("day5")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(true);
                Methods.bounceContinue(tvDay5);

                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);

            } else if (!Methods.sharedPreferences("UserData").contains("day6")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(true);
                Methods.bounceContinue(tvDay6);

                tvDay7.setEnabled(false);

            } else if (!Methods.sharedPreferences("UserData").contains("day7")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(true);
                Methods.bounceContinue(tvDay7);
            }
        }
        // Runs on every path, including the already-checked-in one, so the tile colours match the
        // stored flags when onCreate finishes.
        selectedDays();
    }

    /**
     * Rewards grow by 5 per day, from 10 on day 1 to 40 on day 7, so a full week adds 175 to both
     * point and tempPoint.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDay1:
                // Stored points are strings, and parseInt throws NumberFormatException unless both
                // are plain decimal integers. Example: a stored point of "100" becomes 110 on day
                // 1.
                int point1 = Integer.parseInt(Methods.getPoints()) + 10;
                int tempPoint1 = Integer.parseInt(Methods.getTempPoint()) + 10;
                // Storing currentDate as checkInDate makes the next onCreate on the same day
                // disable every tile, and on the following day it matches previousDate so the
                // streak continues.
                Methods.setDay("day1", true);
                Methods.editor("checkInDate", currentDate);
                Methods.editor("point", String.valueOf(point1));
                Methods.editor("tempPoint", String.valueOf(tempPoint1));
                // Stops the bounce started in onCreate, then paints the tile the way selectedDays
                // paints a claimed day.
                tvDay1.clearAnimation();
                tvDay1.setEnabled(false);
                tvDay1.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay1.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle1.setVisibility(View.GONE);
                imgTitle1.setVisibility(View.VISIBLE);
                // The amount is passed as text and has to match the value added above for the
                // dialog to be accurate.
                pointDialog("10");
                break;

            case R.id.tvDay2:
                int point2 = Integer.parseInt(Methods.getPoints()) + 15;
                int tempPoint2 = Integer.parseInt(Methods.getTempPoint()) + 15;
                Methods.setDay("day2", true);
                Methods.editor("checkInDate", currentDate);
                Methods.editor("point", String.valueOf(point2));
                Methods.editor("tempPoint", String.valueOf(tempPoint2));
                tvDay2.clearAnimation();
                tvDay2.setEnabled(false);
                tvDay2.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay2.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle2.setVisibility(View.GONE);
                imgTitle2.setVisibility(View.VISIBLE);
                pointDialog("15");
                break;

            case R.id.tvDay3:
                int point3 = Integer.parseInt(Methods.getPoints()) + 20;
                int tempPoint3 = Integer.parseInt(Methods.getTempPoint()) + 20;
                Methods.setDay("day3", true);
                Methods.editor("checkInDate", currentDate);
                Methods.editor("point", String.valueOf(point3));
                Methods.editor("tempPoint", String.valueOf(tempPoint3));
                tvDay3.clearAnimation();
                tvDay3.setEnabled(false);
                tvDay3.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay3.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle3.setVisibility(View.GONE);
                imgTitle3.setVisibility(View.VISIBLE);
                pointDialog("20");
                break;

            case R.id.tvDay4:
                int point4 = Integer.parseInt(Methods.getPoints()) + 25;
                int tempPoint4 = Integer.parseInt(Methods.getTempPoint()) + 25;
                Methods.setDay("day4", true);
                Methods.editor("checkInDate", currentDate);
                Methods.editor("point", String.valueOf(point4));
                Methods.editor("tempPoint", String.valueOf(tempPoint4));
                tvDay4.clearAnimation();
                tvDay4.setEnabled(false);
                tvDay4.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay4.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle4.setVisibility(View.GONE);
                imgTitle4.setVisibility(View.VISIBLE);
                pointDialog("25");
                break;

            case R.id.tvDay5:
                int point5 = Integer.parseInt(Methods.getPoints()) + 30;
                int tempPoint5 = Integer.parseInt(Methods.getTempPoint()) + 30;
                Methods.setDay("day5", true);
                Methods.editor("checkInDate", currentDate);
                Methods.editor("point", String.valueOf(point5));
                Methods.editor("tempPoint", String.valueOf(tempPoint5));
                tvDay5.clearAnimation();
                tvDay5.setEnabled(false);
                tvDay5.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay5.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle5.setVisibility(View.GONE);
                imgTitle5.setVisibility(View.VISIBLE);
                pointDialog("30");
                break;

            case R.id.tvDay6:
                int point6 = Integer.parseInt(Methods.getPoints()) + 35;
                int tempPoint6 = Integer.parseInt(Methods.getTempPoint()) + 35;
                Methods.setDay("day6", true);
                Methods.editor("checkInDate", currentDate);
                Methods.editor("point", String.valueOf(point6));
                Methods.editor("tempPoint", String.valueOf(tempPoint6));
                tvDay6.clearAnimation();
                tvDay6.setEnabled(false);
                tvDay6.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay6.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle6.setVisibility(View.GONE);
                imgTitle6.setVisibility(View.VISIBLE);
                pointDialog("35");
                break;

            case R.id.tvDay7:
                int point7 = Integer.parseInt(Methods.getPoints()) + 40;
                int tempPoint7 = Integer.parseInt(Methods.getTempPoint()) + 40;
                // The day7 flag stays stored until an onCreate on a later day finds it and calls
                // removeAllDays, which restarts the cycle at day1.
                Methods.setDay("day7", true);
                Methods.editor("checkInDate", currentDate);
                Methods.editor("point", String.valueOf(point7));
                Methods.editor("tempPoint", String.valueOf(tempPoint7));
                tvDay7.clearAnimation();
                tvDay7.setEnabled(false);
                tvDay7.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay7.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle7.setVisibility(View.GONE);
                imgTitle7.setVisibility(View.VISIBLE);
                pointDialog("40");
                break;
        }
        // Runs after the switch, rebuilding the toolbar with the same title once the point values
        // have been written.
        Methods.toolbar(activity, getResources().getString(R.string.dailyCheck), true);
    }

    /**
     * Checks each of the seven dayN keys and passes only the present ones to Methods.removeDay;
     * keys already absent are skipped.
     */
    public void removeAllDays() {
        if (Methods.sharedPreferences("UserData").contains("day1")) {
            Methods.removeDay("day1");
        }
        if (Methods.sharedPreferences("UserData").contains("day2")) {
            Methods.removeDay("day2");
        }
        if (Methods.sharedPreferences("UserData").contains("day3")) {
            Methods.removeDay("day3");
        }
        if (Methods.sharedPreferences("UserData").contains("day4")) {
            Methods.removeDay("day4");
        }
        if (Methods.sharedPreferences("UserData").contains("day5")) {
            Methods.removeDay("day5");
        }
        if (Methods.sharedPreferences("UserData").contains("day6")) {
            Methods.removeDay("day6");
        }
        if (Methods.sharedPreferences("UserData").contains("day7")) {
            Methods.removeDay("day7");
        }
    }

    /**
     * A claimed day gets a light grey tint, black text and its image; an unclaimed day gets a red
     * tint, white text and its title. Enabled state is not changed here, since onCreate and
     * onClick set it.
     */
    public void selectedDays() {
        if (Methods.sharedPreferences("UserData").contains("day1")) {
            // SRC_ATOP draws the colour only over the background's opaque pixels, so the tile
            // keeps its shape while its colour is replaced.
            tvDay1.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay1.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle1.setVisibility(View.GONE);
            imgTitle1.setVisibility(View.VISIBLE);
        } else {
            tvDay1.getBackground().setColorFilter(activity.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvDay1.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle1.setVisibility(View.VISIBLE);
            imgTitle1.setVisibility(View.GONE);
        }
        if (Methods.sharedPreferences("UserData").contains("day2")) {
            tvDay2.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay2.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle2.setVisibility(View.GONE);
            imgTitle2.setVisibility(View.VISIBLE);
        } else {
            tvDay2.getBackground().setColorFilter(activity.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvDay2.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle2.setVisibility(View.VISIBLE);
            imgTitle2.setVisibility(View.GONE);
        }
        if (Methods.sharedPreferences("UserData").contains("day3")) {
            tvDay3.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay3.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle3.setVisibility(View.GONE);
            imgTitle3.setVisibility(View.VISIBLE);
        } else {
            tvDay3.getBackground().setColorFilter(activity.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvDay3.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle3.setVisibility(View.VISIBLE);
            imgTitle3.setVisibility(View.GONE);
        }
        if (Methods.sharedPreferences("UserData").contains("day4")) {
            tvDay4.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay4.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle4.setVisibility(View.GONE);
            imgTitle4.setVisibility(View.VISIBLE);
        } else {
            tvDay4.getBackground().setColorFilter(activity.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvDay4.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle4.setVisibility(View.VISIBLE);
            imgTitle4.setVisibility(View.GONE);
        }
        if (Methods.sharedPreferences("UserData").contains("day5")) {
            tvDay5.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay5.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle5.setVisibility(View.GONE);
            imgTitle5.setVisibility(View.VISIBLE);
        } else {
            tvDay5.getBackground().setColorFilter(activity.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvDay5.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle5.setVisibility(View.VISIBLE);
            imgTitle5.setVisibility(View.GONE);
        }
        if (Methods.sharedPreferences("UserData").contains("day6")) {
            tvDay6.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay6.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle6.setVisibility(View.GONE);
            imgTitle6.setVisibility(View.VISIBLE);
        } else {
            tvDay6.getBackground().setColorFilter(activity.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvDay6.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle6.setVisibility(View.VISIBLE);
            imgTitle6.setVisibility(View.GONE);
        }
        if (Methods.sharedPreferences("UserData").contains("day7")) {
            tvDay7.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay7.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle7.setVisibility(View.GONE);
            imgTitle7.setVisibility(View.VISIBLE);
        } else {
            tvDay7.getBackground().setColorFilter(activity.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvDay7.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle7.setVisibility(View.VISIBLE);
            imgTitle7.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a modal message for the points just granted. Because the dialog is not cancelable, the
     * back key and taps outside do not close it, and only btnOk dismisses it.
     */
    public void pointDialog(String point) {
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_spin);
        // A transparent window background lets the layout's own background set the visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        final Button btnOk = dialog.findViewById(R.id.btnOk);

        // Example: pointDialog("15") displays "You got 15 points! Press Ok."
        tvDescription.setText("You got " + point + " points! Press Ok.");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's bounce animation is started before the dialog is dismissed in the
                // same click.
                Methods.bounceClick(btnOk);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the slide-right pair then sets the exit animation
        // for that finish.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
    /**
     * Requests one Facebook native ad with the placement id in AppController.native_Service and
     * inserts its rendered view into relativeLayoutFBADMOB when it loads; errors and the other
     * callbacks are ignored.
     */
    private void setFacebookNative(){
        //Facebook native ads
        final NativeAd nativeAd = new NativeAd(this, AppController.native_Service);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Renders with the fixed HEIGHT_300 template; each onAdLoaded adds another child
                // to the layout and does not remove earlier ones.
                View adView = NativeAdView.render(DailyCheckActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                RelativeLayout nativeAdLayout = findViewById(R.id.relativeLayoutFBADMOB);
                nativeAdLayout.addView(adView);
            }
            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The load is asynchronous, so the view is added later from onAdLoaded, after onCreate has
        // returned.
        nativeAd.loadAd();
    }
    private void loadInterstitial() {
        // Skips the request while one is already in flight or an ad is waiting to be shown;
        // otherwise it sends a default AdRequest.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }
    private void showInterstitial() {
        // Called from onAdLoaded, so normally the first branch runs and the ad is shown; if no ad
        // is loaded, it asks for another load instead.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }
}
