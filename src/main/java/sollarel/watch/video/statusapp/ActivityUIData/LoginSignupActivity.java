/*
 * Collects a mobile number and an email, checks them, and posts them to the login endpoint through
 * the Retrofit service held on SplashActivity. The response carries ad ids, which are stored in
 * preferences and copied into AppController's static fields that other screens such as
 * LanguageVideoActivity read. On every failure path those fields are refreshed from the values
 * stored earlier. A success value of "1" records a user login and moves to OTP verification;
 * anything else, including network and parsing errors, opens a modal guest-login dialog. An AdMob
 * interstitial is requested on opening and shown as soon as it loads.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginSignupActivity extends AppCompatActivity {
    private Activity activity;

    private EditText etNumber,etEmail;
    private Button btnSubmit;
    private Button btnLoginAsGuest;
    private CheckBox chkTermsAndCondition;
    private TextView tvLink;


    /**
     * Created in onCreate; loadInterstitial and showInterstitial both dereference it.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
        activity = this;
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_Interstitial));
            interstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    // Shows the ad the moment it loads, over the form.
                    showInterstitial();
                }

                public void onAdClosed() {

                }

                public void onAdFailedToLoad(int errorCode) {

                }

                public void onAdOpened() {

                }

                public void onAdLeftApplication() {

                }
            });
            loadInterstitial();
        } catch (Exception e){

        }

        etNumber = findViewById(R.id.etNumber);
        etEmail = findViewById(R.id.etEmail);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnLoginAsGuest = findViewById(R.id.btnLoginAsGuest);
        chkTermsAndCondition = findViewById(R.id.chkTermsAndCondition);
        tvLink = findViewById(R.id.tvLink);

        Methods.sharedPreferences("UserData");

        tvLink.setMovementMethod(LinkMovementMethod.getInstance());

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The network check runs before validation, so a tap while offline only shows a
                // toast and leaves the fields unmarked.
                if (Methods.isNetworkConnected(getApplicationContext())) {

                    String mobile = etNumber.getText().toString().trim();
                    String email = etEmail.getText().toString().trim();

                    Settings.Secure.getString(activity.getContentResolver(),
                            Settings.Secure.ANDROID_ID);


                    // The checks run in order and stop at the first failure, which sets an error
                    // on that field and focuses it. The terms box is checked last, only after both
                    // fields pass.
                    if (TextUtils.isEmpty(mobile)) {
                        etNumber.setError("Please enter mobile");
                        etNumber.requestFocus();
                        return;
                    } else if (mobile.length() != 10) {
                        etNumber.setError("Enter a valid mobile");
                        etNumber.requestFocus();
                        return;
                    } else if (TextUtils.isEmpty(email)) {
                        etEmail.setError("Please enter email address");
                        etEmail.requestFocus();
                        return;
                    } else if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        etEmail.setError("Enter a valid email");
                        etEmail.requestFocus();
                        return;
                    } else if (chkTermsAndCondition.isChecked()) {

                        // Each branch of the callback below closes this dialog again.
                        Methods.progressDialogShow(activity);

                        // On Android, Retrofit delivers these callbacks on the main thread, so the
                        // view and dialog calls inside them run there.
                        SplashActivity.apiService.postLogin(SplashActivity.loginAPI, mobile ,"hhh",email).enqueue(new retrofit2.Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                try {
                                    // A missing body is turned into an IOException carrying the
                                    // status code, so it takes the same error path as a read
                                    // failure.
                                    if (response.body() == null) throw new IOException("HTTP " + response.code());

                                    // string() consumes the body stream, which can be read only
                                    // once.
                                    JSONObject jObj = new JSONObject(response.body().string());

                                    System.out.println("login.............."+jObj.optString("success"));

                                    String natveads = jObj.optString("native");
                                    String intertitialAd = jObj.optString("Interstitial");
                                    String NativeBanner = jObj.optString("Native Banner");

                                    // Saved before success is checked, so the ad ids from a
                                    // rejected login are kept too.
                                    Methods.editor("nativeAd", natveads);
                                    Methods.editor("interstitialAd", intertitialAd);
                                    Methods.editor("nativeBannerAd", NativeBanner);

                                    // Reloads the static ad ids from the stored values;
                                    // LanguageVideoActivity reads interstitial_Service when it
                                    // builds its Facebook ad.
                                    AppController.native_Service = Methods.getNativeAd();
                                    AppController.interstitial_Service = Methods.getInterstitialAd();
                                    AppController.nativeBanner_Service = Methods.getNativeBannerAd();

                                    if (jObj.optString("success").equals("1")) {
                                        // The OTP goes to the phone by SMS; the app never sees it.
                                        Methods.editor("loginType", "user");

                                        Intent intent = new Intent(activity, VerifyOTPActivity.class);
                                        intent.putExtra("number", mobile);
                                        intent.putExtra("email", email);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                                    } else {

                                        // Any success value other than "1" offers guest login
                                        // instead of showing an error message.
                                        guestLoginDialog();
                                    }

                                    Methods.progressDialogClose();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Methods.progressDialogClose();
                                    guestLoginDialog();
                                    // If parsing failed before the editor calls, the stored ad ids
                                    // keep their earlier values and are loaded as they stand.
                                    AppController.native_Service = Methods.getNativeAd();
                                    AppController.interstitial_Service = Methods.getInterstitialAd();
                                    AppController.nativeBanner_Service = Methods.getNativeBannerAd();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Methods.progressDialogClose();
                                    guestLoginDialog();
                                    AppController.native_Service = Methods.getNativeAd();
                                    AppController.interstitial_Service = Methods.getInterstitialAd();
                                    AppController.nativeBanner_Service = Methods.getNativeBannerAd();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                                Methods.progressDialogClose();
                                // Handled the same way as the parse and read errors above.
                                guestLoginDialog();
                                AppController.native_Service = Methods.getNativeAd();
                                AppController.interstitial_Service = Methods.getInterstitialAd();
                                AppController.nativeBanner_Service = Methods.getNativeBannerAd();
                            }
                        });

                    } else {
                        Toast.makeText(activity, "Agree Terms & Condition to continue.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "No Internet Connection.", Toast.LENGTH_SHORT).show();
                }


            }
        });

        btnLoginAsGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guest login skips both the form checks and the server call.
                Methods.editor("loginType", "guest");
                Methods.intent(activity,EnterUserDetailsActivity.class);

            }
        });

    }

    /**
     * Not cancelable, so back presses and outside taps don't close it. The only way out is its
     * button, which records a guest login just like the guest button on the screen.
     */
    public void guestLoginDialog() {
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_guest_login);
        // The transparent window background lets the dialog layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        Button btnLoginAsGuestDialog = dialog.findViewById(R.id.btnLoginAsGuestDialog);

        btnLoginAsGuestDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.editor("loginType", "guest");
                dialog.dismiss();
                Methods.intent(activity,EnterUserDetailsActivity.class);

            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Right-hand slide, the opposite of the left slide used when moving forward to
        // VerifyOTPActivity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Skips the request while one is pending or an ad is already loaded, so repeated calls don't
     * stack requests.
     */
    private void loadInterstitial() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }


    /**
     * Shows a loaded ad; otherwise starts a new request, whose onAdLoaded calls back here.
     */
    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }
}
