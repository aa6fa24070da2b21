/*
 * A help screen that checks an email, subject and message, then hands them to a mail app through a
 * chooser. When the screen opens, it also tries to show one full-screen ad. onCreate starts the ad
 * chain before it binds the form. The Facebook ad shows as soon as it loads. The AdMob field stays
 * null until Facebook reports an error, so loadInterstitial and showInterstitial are only reached
 * from that fallback. On submit, the fields are checked in order and the first problem stops the
 * send.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.R;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity activity;
    private EditText etEmail,etSubject,etMessage;
    private Button btnSubmit;
    private InterstitialAd interstitialAd;

    /**
     * Requests an ad only when none is pending or ready, so repeated calls don't stack requests.
     * interstitialAd must be non-null here: it is assigned in the Facebook onError path before
     * either caller can run.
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        activity=this;

        // The ad chain starts before the form is bound; its results arrive later through the
        // listeners.
        setFacebookAds();
        Methods.toolbar(activity,"Help",false);
        etEmail=findViewById(R.id.etEmail);
        etSubject=findViewById(R.id.etSubject);
        etMessage=findViewById(R.id.etMessage);
        btnSubmit=findViewById(R.id.btnSubmit);
        // Keeps the keyboard closed on entry even though the form has text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        btnSubmit.setOnClickListener(this);


    }
    /**
     * Loads a Facebook interstitial and shows it the moment it loads. On error it falls back to
     * AdMob; if that fails too, no ad is shown.
     */
    private void setFacebookAds() {
        try
        {
            // Held in a final local so the anonymous listener can reach it. It is not stored in a
            // field, so nothing else in the activity can show or reuse it.
            final com.facebook.ads.InterstitialAd nterstitialAdFB=new com.facebook.ads.InterstitialAd(this, AppController.interstitial_Service);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    // Fall back to an AdMob interstitial
                    interstitialAd = new InterstitialAd(HelpActivity.this);
                    // The listener is attached before loadInterstitial, so the onAdLoaded call for this
                    // request is not missed.
                    interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_Interstitial));

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Shows the fallback ad as soon as AdMob finishes loading, with no
                            // user action needed.
                            showInterstitial();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Both networks failed: no new Facebook request, or the two would ask
                            // each other without end
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }
                    });

                    loadInterstitial();

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Shows only an ad that is loaded and still valid. In either early-return case
                    // no ad appears and no retry is made.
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


            // The listener is attached before loadAd so that the load result reaches it.
            nterstitialAdFB.setAdListener(interstitialAdListener);
            nterstitialAdFB.loadAd();
        }
        catch (Exception e)
        {
        }
    }
    @Override
    public void onClick(View view) {
        // Fields are checked in the order email, subject, message; only the first failing field
        // gets an error and focus. Values are trimmed first, so an email made only of spaces
        // counts as empty.
        int id=view.getId();
        if (id==R.id.btnSubmit)
        {
            String ValEmail=etEmail.getText().toString().trim();
            String ValSubject=etSubject.getText().toString().trim();
            String ValMessage=etMessage.getText().toString().trim();

            if (TextUtils.isEmpty(ValEmail))
            {
                etEmail.setError("Please enter your email");
                etEmail.requestFocus();
            }
            else if (!Patterns.EMAIL_ADDRESS.matcher(ValEmail).matches())
            {
                etEmail.setError("Enter a valid email");
                etEmail.requestFocus();
            }
            else if (TextUtils.isEmpty(ValSubject))
            {
                etSubject.setError("Please enter subject");
                etSubject.requestFocus();
            }
            else if (TextUtils.isEmpty(ValMessage))
            {
                etMessage.setError("Please enter message");
                etMessage.requestFocus();
            }
            else
            {
                // SENDTO with a mailto URI limits the chooser to apps that handle mail. The
                // recipient comes from a string resource, not from the form.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.supportEmail)));
                intent.putExtra(Intent.EXTRA_SUBJECT, ValSubject);
                // The intent carries no sender field, so the typed email goes into the body: the
                // message, a blank line, then "From: " and the address.
                intent.putExtra(Intent.EXTRA_TEXT, ValMessage + "\n\nFrom: " + ValEmail);
                startActivity(Intent.createChooser(intent, "Send mail"));
            }



        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-out plays as the screen finishes.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
