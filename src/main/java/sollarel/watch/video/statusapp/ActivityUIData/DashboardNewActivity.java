/*
 * Shows the signed-in user's profile, point total and a row of feature tiles, and opens each
 * feature screen through fAcebookDataSet.show_facebook_ad when the device is online. On creation
 * it posts a point request whose reply supplies ad placement ids, which are saved through Methods
 * and copied into AppController, then starts a full-screen ad load, a native banner and the recent
 * payment list. That list scrolls itself sideways on a main-thread Handler and rewinds to its
 * start each time its last item comes fully into view. On each resume the profile views are
 * refreshed, tiles disabled by a tap are re-enabled, and a stored temporary point balance of 30 or
 * more is sent, guarded by sendingPoints until that request finishes.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import sollarel.watch.video.statusapp.Adapter.RecentPaymentAdapter;
import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.EndlessRecyclerOnScrollListener;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.Model.RecentPaymentDetails;
import sollarel.watch.video.statusapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the single click listener for the profile photo and all eight tiles; onClick tells them
 * apart by view id.
 */
public class DashboardNewActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imgPhoto;
    private TextView tvName, tvNumber, tvEmail, tvPoints;
    private LinearLayout llVideoStatus, llLuckySpinner, llDailyCheck, llWallet, llGetCoin, llRateUs, llInviteFriend, llScratchCard;
    /**
     * Same object as this, kept so anonymous callbacks can pass the Activity without qualifying
     * DashboardNewActivity.this.
     */
    private Activity activity;
    private RecyclerView rvRecentPayment;
    private RecentPaymentAdapter recentPaymentAdapter;
    /**
     * Instance field that starts true, so the guarded request in onCreate is made once per
     * activity instance, including each instance the system re-creates.
     */
    boolean FirstTime = true;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout adView;
    private NativeBannerAd nativeBannerAd;
    private RelativeLayout relativeLayoutFBADMOB;
    /**
     * Backing list shared by the adapter, its item click handler and the endless-scroll listener;
     * filled from the data array in creditPointsChkedData.
     */
    private ArrayList<RecentPaymentDetails> listRecentPayment = new ArrayList<>();
    /**
     * Replaced with a new instance once ad ids arrive in creditPointsChkedData; onClick uses
     * whichever instance the field holds at tap time.
     */
    FAcebookDataSet fAcebookDataSet;
    /**
     * True while a creditPoints request is in flight; onPostResume checks it so returning here
     * during a pending request does not send the same points again.
     */
    private boolean sendingPoints = false;
    public static int itnMain = 2;
    /**
     * Auto-scroll step: pixelsToMove every duration milliseconds, so 10 px every 10 ms, about 1000
     * px per second when each post runs on time.
     */
    private int pixelsToMove = 10;
    private long duration = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_new);
        activity = this;
        fAcebookDataSet = new FAcebookDataSet(activity);
        // Runs before any of the Methods getters and editor calls made by this class.
        Methods.sharedPreferences("UserData");





        imgPhoto = findViewById(R.id.imgPhoto);
        tvName = findViewById(R.id.tvName);
        tvNumber = findViewById(R.id.tvNumber);
        tvEmail = findViewById(R.id.tvEmail);
        tvPoints = findViewById(R.id.tvPoints);
        llVideoStatus = findViewById(R.id.llVideoStatus);
        llLuckySpinner = findViewById(R.id.llLuckySpinner);
        llDailyCheck = findViewById(R.id.llDailyCheck);
        llWallet = findViewById(R.id.llWallet);
        llRateUs = findViewById(R.id.llRateUs);
        llInviteFriend = findViewById(R.id.llInviteFriend);
        llScratchCard = findViewById(R.id.llScratchCard);
        llGetCoin = findViewById(R.id.llGetCoin);

        // Circle-cropped profile photo, with the loading GIF shown as a thumbnail until the real
        // image arrives.
        Glide.with(activity).load(Methods.getPhoto()).apply(RequestOptions.circleCropTransform())
                .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif_transparant))
                .into(imgPhoto);
        tvName.setText(Methods.getName());
        tvNumber.setText(Methods.getNumber());
        tvEmail.setText(Methods.getEmail());
        tvPoints.setText(Methods.getPoints());

        imgPhoto.setOnClickListener(this);
        llVideoStatus.setOnClickListener(this);
        llGetCoin.setOnClickListener(this);
        llLuckySpinner.setOnClickListener(this);
        llDailyCheck.setOnClickListener(this);
        llWallet.setOnClickListener(this);
        llRateUs.setOnClickListener(this);
        llInviteFriend.setOnClickListener(this);
        llScratchCard.setOnClickListener(this);

        rvRecentPayment = findViewById(R.id.rvRecentPayment);

        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvRecentPayment.setLayoutManager(linearLayoutManager);

        // Each tap opens the payment details screen with the tapped entry's fields as extras;
        // position indexes listRecentPayment directly.
        recentPaymentAdapter = new RecentPaymentAdapter(activity, listRecentPayment, new RecentPaymentAdapter.CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                Intent recentPayment = new Intent(activity, RecentPaymentUserActivity.class);
                recentPayment.putExtra("name", listRecentPayment.get(position).getName());
                recentPayment.putExtra("photo", listRecentPayment.get(position).getImage());
                recentPayment.putExtra("amount", listRecentPayment.get(position).getAmount());
                recentPayment.putExtra("phone", listRecentPayment.get(position).getPhone());
                recentPayment.putExtra("transaction", listRecentPayment.get(position).getTransaction());
                startActivity(recentPayment);
                // This slide-left pair is mirrored by the slide-right pair in onBackPressed.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

            }
        });

        rvRecentPayment.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {

                // Appends a shuffled copy of the current entries, doubling the list: entries A, B,
                // C become A, B, C followed by those three in random order.
                ArrayList<RecentPaymentDetails> listtemp = new ArrayList<>();
                listtemp.addAll(listRecentPayment);
                Collections.shuffle(listtemp);
                listRecentPayment.addAll(listtemp);
            }
        });

        // Bound to the main looper so the scrolling runnable touches the RecyclerView on the UI
        // thread.
        final Handler mHandler = new Handler(Looper.getMainLooper());

        final Runnable SCROLLING_RUNNABLE = new Runnable() {

            @Override
            public void run() {
                // Ends the self-reposting loop once the activity is destroyed; without it the
                // Handler would keep scrolling a view that is gone.
                if (isDestroyed()) {
                    return;
                }
                rvRecentPayment.smoothScrollBy(pixelsToMove, 0);
                // Reposts itself, so one post starts an endless chain; a second chain started
                // without removing the first would double the scroll rate.
                mHandler.postDelayed(this, duration);
            }
        };

        rvRecentPayment.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // True when the last adapter item is fully visible, for example with 8 entries
                // when position 7 is the last completely visible one.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {

                    // Halts auto-scroll while the list is rewound.
                    mHandler.removeCallbacks(SCROLLING_RUNNABLE);
                    Handler postHandler = new Handler();
                    postHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Detaching and re-attaching the same adapter makes the RecyclerView
                            // rebuild its rows from the first item, which returns the list to its
                            // start; scrolling resumes one second later, so a rewind cycle takes
                            // about two seconds.
                            recyclerView.setAdapter(null);
                            recyclerView.setAdapter(recentPaymentAdapter);
                            mHandler.postDelayed(SCROLLING_RUNNABLE, 1000);
                        }
                    }, 1000);
                }
            }
        });

        // First auto-scroll starts one second after creation; the list may still be empty until
        // creditPointsChkedData fills it.
        mHandler.postDelayed(SCROLLING_RUNNABLE, 1000);

        if (FirstTime) {

            FirstTime = false;
            // Sends a point value of "1" with type CR; the reply carries the ad ids and the recent
            // payment data the rest of the screen uses.
            creditPointsChkedData("1");
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Integer.parseInt throws NumberFormatException unless the stored temporary point value is
        // a plain integer string, so whatever writes tempPoint must keep it numeric; creditPoints
        // resets it to "0".
        int tempPoints = Integer.parseInt(Methods.getTempPoint());
        // Credits only when at least 30 points are pending and no credit request is running: 45 is
        // sent, 29 is kept for later, and "0" is skipped.
        if (!Methods.getTempPoint().equals("0") && tempPoints>=30 && !sendingPoints){
            creditPoints(Methods.getTempPoint());
        }
        // Re-reads the profile values from Methods so any change stored while another screen was
        // in front appears here.
        Glide.with(activity).load(Methods.getPhoto()).apply(RequestOptions.circleCropTransform())
                .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif_transparant))
                .into(imgPhoto);
        tvName.setText(Methods.getName());
        tvNumber.setText(Methods.getNumber());
        tvEmail.setText(Methods.getEmail());
        tvPoints.setText(Methods.getPoints());

        // Re-enables every view that onClick disabled; a tap disables its view to block repeated
        // taps until the user comes back to this screen.
        llGetCoin.setEnabled(true);
        imgPhoto.setEnabled(true);
        llVideoStatus.setEnabled(true);
        llLuckySpinner.setEnabled(true);
        llDailyCheck.setEnabled(true);
        llWallet.setEnabled(true);
        llRateUs.setEnabled(true);
        llInviteFriend.setEnabled(true);
        llScratchCard.setEnabled(true);


    }

    @Override
    public void onClick(View view) {
        // Each case disables the tapped view, then opens its screen via
        // fAcebookDataSet.show_facebook_ad if online or shows a toast if not; offline, the view
        // stays disabled until the next onPostResume.
        switch (view.getId()) {
            case R.id.imgPhoto:

                Methods.bounceClick(imgPhoto);
                imgPhoto.setEnabled(false);
                // Global flag set before navigating to EnterUserDetailsActivity; it is set even
                // when offline and no screen opens.
                AppController.isEditProfile=true;
                if (Methods.isNetworkConnected(activity)) {

                    fAcebookDataSet.show_facebook_ad(DashboardNewActivity.this, EnterUserDetailsActivity.class, "true");
                } else

                {

                    Toast.makeText(activity, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.llVideoStatus:

                Methods.bounceClick(llVideoStatus);
                llVideoStatus.setEnabled(false);
                if (Methods.isNetworkConnected(activity)) {

                    fAcebookDataSet.show_facebook_ad(DashboardNewActivity.this, WatchVideoActivity.class, "true");
                } else {
                    Toast.makeText(activity, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                }

                break;
            // Get Coin and Wallet both lead to MyWalletActivity.
            case R.id.llGetCoin:
                Methods.bounceClick(llGetCoin);
                llGetCoin.setEnabled(false);
                if (Methods.isNetworkConnected(activity)) {

                    fAcebookDataSet.show_facebook_ad(DashboardNewActivity.this, MyWalletActivity.class, "true");
                } else {
                    Toast.makeText(activity, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.llLuckySpinner:
                Methods.bounceClick(llLuckySpinner);
                llLuckySpinner.setEnabled(false);
                if (Methods.isNetworkConnected(activity)) {
                    fAcebookDataSet.show_facebook_ad(DashboardNewActivity.this, SpinWheelActivity.class, "true");

                } else {
                    Toast.makeText(activity, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.llScratchCard:
                Methods.bounceClick(llScratchCard);
                llScratchCard.setEnabled(false);
                if (Methods.isNetworkConnected(activity)) {
                    fAcebookDataSet.show_facebook_ad(DashboardNewActivity.this, ScratchCardActivity.class, "true");
                } else {
                    Toast.makeText(activity, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.llDailyCheck:
                Methods.bounceClick(llDailyCheck);
                llDailyCheck.setEnabled(false);
                if (Methods.isNetworkConnected(activity)) {
                    fAcebookDataSet.show_facebook_ad(DashboardNewActivity.this, DailyCheckActivity.class, "true");
                } else {
                    Toast.makeText(activity, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                }
                break;

            // Wallet, Rate Us and Invite Friend skip the bounce animation the other views play.
            case R.id.llWallet:
                llWallet.setEnabled(false);
                if (Methods.isNetworkConnected(activity)) {
                    fAcebookDataSet.show_facebook_ad(DashboardNewActivity.this, MyWalletActivity.class, "true");
                } else {
                    Toast.makeText(activity, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.llRateUs:
                llRateUs.setEnabled(false);
                if (Methods.isNetworkConnected(activity)) {
                    fAcebookDataSet.show_facebook_ad(DashboardNewActivity.this, RateAppActivity.class, "true");
                } else {
                    Toast.makeText(activity, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llInviteFriend:
                llInviteFriend.setEnabled(false);
                if (Methods.isNetworkConnected(activity)) {
                    fAcebookDataSet.show_facebook_ad(DashboardNewActivity.this, InviteFriendActivity.class, "true");
                } else {
                    Toast.makeText(activity, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    public void creditPoints(final String points) {

        // Set before enqueueing and cleared in both callbacks, so a new credit can start only
        // after the reply or failure arrives.
        sendingPoints = true;
        SplashActivity.apiService.postPointDetail(SplashActivity.pointAPI, points, Methods.getNumber(), "CR").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                sendingPoints = false;
                if (!response.isSuccessful() || response.body() == null) {
                    // Routes HTTP errors and empty bodies to onFailure for one failure path;
                    // tempPoint is left unchanged, so a later onPostResume sends it again.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                try {
                    // body().string() reads the whole reply and can throw IOException, caught
                    // below alongside malformed JSON.
                    JSONObject object = new JSONObject(response.body().string());
                    System.out.println("point........." + object);
                    // optString yields an empty string for a missing key, and that value replaces
                    // the current AppController field.
                    AppController.native_Service = object.optString("native");
                    AppController.interstitial_Service = object.optString("Interstitial");
                    AppController.nativeBanner_Service = object.optString("Native Banner");

                    String success = object.optString("success");

                    // Only a success value of "1" clears the stored balance; any other reply
                    // leaves it for the next resume to resend.
                    if (success.equals("1")) {
                        Methods.editor("tempPoint", "0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                sendingPoints = false;
            }
        });
    }


    public void creditPointsChkedData(String points) {

        // Unlike creditPoints, this sets no in-flight flag; on success it saves the three ad ids
        // and mid through Methods.editor before reading them back.
        SplashActivity.apiService.postPointDetail(SplashActivity.pointAPI, points, Methods.getNumber(), "CR").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String native_ad = object.optString("native");
                    String interstitial_ad = object.optString("Interstitial");
                    String nativeBanner = object.optString("Native Banner");

                    String mid = object.optString("mid");

                    Methods.editor("nativeAd", native_ad);
                    Methods.editor("interstitialAd", interstitial_ad);
                    Methods.editor("nativeBannerAd", nativeBanner);
                    Methods.editor("mid", mid);


                    // Read back from storage rather than from the parsed strings, so AppController
                    // holds exactly what was saved.
                    AppController.native_Service = Methods.getNativeAd();
                    AppController.interstitial_Service = Methods.getInterstitialAd();
                    AppController.nativeBanner_Service = Methods.getNativeBannerAd();

                    // A fresh FAcebookDataSet is built after the ids are set and told to load its
                    // full-screen ad; the banner load below also reads
                    // AppController.nativeBanner_Service.
                    fAcebookDataSet = new FAcebookDataSet(DashboardNewActivity.this);
                    fAcebookDataSet.loadFacebookFullScreenAd();

                    setFacebookNativeBanner();

                    // getJSONArray throws if data is missing or not an array; the catch below then
                    // refreshes AppController from storage, which by then already holds the ids
                    // saved above.
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String name = jsonObject.optString("name");
                        String image = jsonObject.optString("img");
                        String amount = jsonObject.optString("amount");
                        String phone = jsonObject.optString("phone");
                        String transaction = jsonObject.optString("transaction");

                        RecentPaymentDetails recentPaymentDetails = new RecentPaymentDetails();
                        recentPaymentDetails.setName(name);
                        recentPaymentDetails.setImage(image);
                        recentPaymentDetails.setAmount(amount);
                        recentPaymentDetails.setPhone(phone);
                        recentPaymentDetails.setTransaction(transaction);
                        // Entries are appended, so a second successful call would add its rows
                        // after the existing ones.
                        listRecentPayment.add(recentPaymentDetails);

                    }


                    // Attaching the adapter here makes the row render the entries just added.
                    rvRecentPayment.setAdapter(recentPaymentAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppController.native_Service = Methods.getNativeAd();
                    AppController.interstitial_Service = Methods.getInterstitialAd();
                    AppController.nativeBanner_Service = Methods.getNativeBannerAd();
                } catch (IOException e) {
                    e.printStackTrace();
                    AppController.native_Service = Methods.getNativeAd();
                    AppController.interstitial_Service = Methods.getInterstitialAd();
                    AppController.nativeBanner_Service = Methods.getNativeBannerAd();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the previously stored ad ids, if any, are copied into
                // AppController.
                AppController.native_Service = Methods.getNativeAd();
                AppController.interstitial_Service = Methods.getInterstitialAd();
                AppController.nativeBanner_Service = Methods.getNativeBannerAd();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slide-right pair reverses the slide-left transition used when the payment screen opens.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    private void setFacebookNativeBanner() {

        // The placement id comes from AppController.nativeBanner_Service, so this must run after
        // that field is set, as it is in creditPointsChkedData.
        nativeBannerAd = new NativeBannerAd(this, AppController.nativeBanner_Service);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            // Load errors are ignored; the container keeps whatever it showed before.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for any ad other than the one now held in the field, such as
                // an earlier banner replaced by a later call.
                if (nativeBannerAd == null || nativeBannerAd != ad) {

                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // load the ad
        nativeBannerAd.loadAd();
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration for this ad before it is bound to freshly inflated
        // views.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        relativeLayoutFBADMOB = findViewById(R.id.relativeLayoutFBADMOB);
        LayoutInflater inflater = LayoutInflater.from(DashboardNewActivity.this);
        // Inflate the Ad view.
        try {
            // Removes a previously shown banner so repeated loads replace it instead of stacking.
            relativeLayoutFBADMOB.removeAllViews();
        } catch (Exception e) {
        }
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, relativeLayoutFBADMOB, false);
        relativeLayoutFBADMOB.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(DashboardNewActivity.this, nativeBannerAd, true);
        // AdChoices icon goes in at index 0, ahead of any views already in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action respond to taps; the icon view is passed separately
        // for the SDK to render the ad icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }

}
