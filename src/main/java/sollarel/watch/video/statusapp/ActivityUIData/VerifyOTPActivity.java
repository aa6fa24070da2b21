/*
 * Lets the user enter the OTP sent to the number passed in the launching intent's "number" and
 * "email" extras. It verifies the code through SplashActivity.apiService, and on success saves
 * mobile, email and point and opens the user-details screen in a fresh task. A 60-second
 * CountDownTimer drives the main button: it stays disabled showing the seconds left, then becomes
 * an enabled "Resend OTP". onClick decides what a press does from that label. Resending reuses the
 * login endpoint with the same number and email. onCreate also sets up ads: a Facebook
 * interstitial that shows itself once loaded, and an AdMob banner in relativeLayoutFBADMOB, the
 * same container inflateAd clears and refills.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;

import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOTPActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity activity;
    private Intent intent;
    private Button btnLogin;
    private TextView tvNumber, tvChangeNumber, tvResendOtp;
    private OtpView otpView;
    private CountDownTimer countDownTimer;
    /**
     * Read once from the extras in onCreate, then reused unchanged by verifyOTP and sendOTP.
     */
    private String number, email;
    private Bundle bundle;
    //Ads
    private InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout adView;
    private RelativeLayout relativeLayoutFBADMOB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        activity = this;

        bundle = getIntent().getExtras();

        // A missing extra leaves the field null, since getString returns null. The catch only
        // absorbs failures such as a null bundle.
        try{
            number = bundle.getString("number");
            email = bundle.getString("email");
        }catch (Exception e){

        }

        // Both ad set-ups share one try so an ad failure cannot stop the rest of onCreate.
        // setFacebookAds also catches its own exceptions.
        try{
            setFacebookAds();
            AdmobBanner();
        }catch (Exception e){

        }

        tvNumber = findViewById(R.id.tvNumber);
        otpView = findViewById(R.id.otpView);
        btnLogin = findViewById(R.id.btnLogin);
        tvChangeNumber = findViewById(R.id.tvChangeNumber);
        tvResendOtp = findViewById(R.id.tvResendOtp);

        // The +91 prefix is added only for display; verifyOTP and sendOTP send the bare number.
        tvNumber.setText("+91 " + bundle.getString("number"));

        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {

                // The keyboard is hidden as soon as the last digit is entered, and verification
                // starts right away without any press of btnLogin.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(otpView.getWindowToken(), 0);

                verifyOTP(otp);
            }
        });

        btnLogin.setOnClickListener(this);
        tvChangeNumber.setOnClickListener(this);
        tvResendOtp.setOnClickListener(this);

        // Disabled so it cannot be pressed while showing the countdown. Only the timer's onFinish
        // or a successful verification enables it.
        btnLogin.setEnabled(false);

        // Runs 60000 ms with ticks every 1000 ms. onTick shows whole seconds by integer division,
        // so 45300 ms left displays "Login (45s)".
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                btnLogin.setText("Login" + " (" + millisUntilFinished / 1000 + "s)");
            }

            // Switching the label to exactly "Resend OTP" is what makes the next press of btnLogin
            // resend rather than log in.
            public void onFinish() {
                btnLogin.setText("Resend OTP");
                btnLogin.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // The action comes from the visible label, and only the exact strings "Resend OTP"
                // and "Login" do anything. A countdown label such as "Login (42s)" matches
                // neither, so a press then has no effect.
                String buttonText = btnLogin.getText().toString();

                if (buttonText.equals("Resend OTP")) {
                    sendOTP();
                    // start() runs the countdown from the full 60 s again. The button stays
                    // enabled meanwhile, because nothing here disables it a second time.
                    countDownTimer.start();
                }else if (buttonText.equals("Login")) {
                    Methods.intent(activity, EnterUserDetailsActivity.class);
                }

                break;

            case R.id.tvChangeNumber:
                Methods.intent(activity, LoginSignupActivity.class);
                break;

            case R.id.tvResendOtp:
                // The running countdown is cancelled before restarting, so only one timer updates
                // the button label.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                sendOTP();
                countDownTimer.start();
                break;
        }
    }

    public void verifyOTP(String userOtp) {

        Methods.progressDialogShow(activity);

        // Uses the static service and verifyAPI set in SplashActivity.onCreate, and sends the
        // number from the extras with the entered code.
        SplashActivity.apiService.postVerifyOtp(SplashActivity.verifyAPI, number, userOtp).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body, as Retrofit gives for an unsuccessful response, becomes an
                    // IOException and ends in the "Could not verify" toast.
                    if (response.body() == null) throw new IOException("HTTP " + response.code());
                    JSONObject jsonObject = new JSONObject(response.body().string());

                    // optString returns "" for a missing key and converts a numeric 1 to "1". So
                    // either a string "1" or a number 1 counts as success; any other value shows
                    // "Wrong OTP".
                    if (jsonObject.optString("success").equals("1")) {

                        String mobile = jsonObject.optString("mobile");
                        String point = jsonObject.optString("point");

                        Methods.sharedPreferences("UserData");

                        // The "mobile" key is the one SplashActivity checks, together with "name",
                        // to decide which screen to open at launch.
                        Methods.editor("mobile", mobile);
                        Methods.editor("email", email);
                        Methods.editor("point", point);

                        // The timer is stopped so a later onFinish cannot turn the label back into
                        // "Resend OTP".
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }

                        btnLogin.setText("Login");
                        btnLogin.setEnabled(true);

                        Intent intent = new Intent(activity, EnterUserDetailsActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the task before starting the details
                        // screen, so back from it cannot return to this or the earlier login
                        // screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                    } else {
                        Toast.makeText(activity, "Wrong OTP", Toast.LENGTH_SHORT).show();
                    }
                    // The progress dialog is closed on every outcome: here after success or a
                    // wrong code, and in each catch and in onFailure.
                    Methods.progressDialogClose();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Methods.progressDialogClose();
                    Toast.makeText(activity, "Could not verify OTP, please try again.", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Methods.progressDialogClose();
                    Toast.makeText(activity, "Could not verify OTP, please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Methods.progressDialogClose();
                Toast.makeText(activity, "Could not verify OTP, please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void sendOTP() {
        Methods.progressDialogShow(activity);

        // Calls the same login endpoint with the stored number and email; the third argument is a
        // fixed literal.
        SplashActivity.apiService.postLogin(SplashActivity.loginAPI, number, "hhh", email).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() == null) throw new IOException("HTTP " + response.code());
                    // The body is parsed only so a non-JSON reply reaches the JSONException
                    // branch. No field of it is read.
                    JSONObject jsonObject = new JSONObject(response.body().string());

                    // On success the server texts a new OTP to the number; the app never sees it.
                    Methods.progressDialogClose();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Methods.progressDialogClose();
                } catch (IOException e) {
                    e.printStackTrace();
                    Methods.progressDialogClose();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Methods.progressDialogClose();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so no further onTick or onFinish touches the button after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void loadInterstitial() {
        // Request a new ad if one isn't already loaded or loading.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise request a new one.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    private void setFacebookNativeBanner() {

        // The placement id comes from AppController.nativeBanner_Service.
        nativeBannerAd = new NativeBannerAd(this, AppController.nativeBanner_Service);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignores a load callback for any ad other than the one currently held in
                    // nativeBannerAd.
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();

    }

    // To Make Facebook Native A D

    private void inflateAd(NativeBannerAd nativeBannerAd) {


        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.

        relativeLayoutFBADMOB = findViewById(R.id.relativeLayoutFBADMOB);
        // Clears the container, including a banner placed by AdmobBanner, so the native ad
        // replaces it rather than stacking beside it.
        try {
            relativeLayoutFBADMOB.removeAllViews();
        } catch (Exception e) {
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, relativeLayoutFBADMOB, false);
        // The view was inflated with attachToRoot false, so it is attached here explicitly.
        relativeLayoutFBADMOB.addView(adView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Inserted at index 0 so the choices view comes first in its container.
        AdChoicesView adOptionsView = new AdChoicesView(this, nativeBannerAd, true);
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // separately as the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    private void setFacebookAds() {
        try {
            // The listener below calls show() as soon as loading succeeds, so this interstitial
            // appears over the screen without any user action.
            com.facebook.ads.InterstitialAd nterstitialAdFB = new com.facebook.ads.InterstitialAd(this, AppController.interstitial_Service);
            nterstitialAdFB.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    if (nterstitialAdFB == null || !nterstitialAdFB.isAdLoaded()) {
                        return;
                    }
                    // Do not show the ad if it is already expired or invalidated.
                    if (nterstitialAdFB.isAdInvalidated()) {
                        return;
                    }
                    // Show the ad
                    nterstitialAdFB.show();

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            // Loading is asynchronous, and its outcome arrives only through the listener set
            // above.
            nterstitialAdFB.loadAd();
        } catch (Exception e) {
        }

    }

    //For Admob Banner

    private void AdmobBanner() {

        // The banner is built in code, with its unit id taken from the Admob_Banner string
        // resource.
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.Admob_Banner));
        // SMART_BANNER sizes the ad to the screen width.
        mAdView.setAdSize(AdSize.SMART_BANNER);

        //For Inner banner
        RelativeLayout adContainer = findViewById(R.id.relativeLayoutFBADMOB);
        try {
            // Empties relativeLayoutFBADMOB first, so this banner and a native ad from inflateAd
            // never share it. Whichever is added later replaces the other.
            adContainer.removeAllViews();
        } catch (Exception e) {
        }

        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request is asynchronous; the view is already in the container and shows the ad once
        // it arrives.
        mAdView.loadAd(adRequest);

    }

}
