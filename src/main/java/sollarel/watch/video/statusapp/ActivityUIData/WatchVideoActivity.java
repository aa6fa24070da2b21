/*
 * Shows a grid of full-screen video status items, with a strip of language images and a strip of
 * category tiles above it, plus an AdMob interstitial and an Audience Network native banner.
 * onCreate loads the full-screen list through VideoApiList when AppController says it is not
 * loaded yet, then hands it to setRecyclerView. setRecyclerView wires scroll, go-to-top and retry
 * handlers, builds an adapter over the shared categoryDatalist, and calls videoData, which refills
 * that list and attaches the adapter or appends more rows. Language taps open
 * LanguageVideoActivity with a list read from SplashActivity. Category taps set categoryName first
 * and then rebuild the grid in place with that category's SplashActivity list.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sollarel.watch.video.statusapp.Adapter.AllCategoryDataAdapter;
import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.EndlessRecyclerOnScrollListener;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.CommonClass.VideoApiList;
import sollarel.watch.video.statusapp.Model.CategoryData;
import sollarel.watch.video.statusapp.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Handles clicks for the 22 views registered in onCreate, the 12 language images and the 10
 * category tiles, through the single onClick switch below.
 */
public class WatchVideoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and used as the Context for intents, layout managers,
     * adapters and every VideoApiList request.
     */
    private Activity activity;
    /**
     * Each view is found in onCreate and routed to onClick. setSize gives it a third of the screen
     * width when it is a direct ImageView child of llLanguage.
     */
    private ImageView imgKanada, imgBengali, imgTelugu, imgTamil, imgMarathi, imgPunjabi, imgEnglish, imgHindi, imgGujarati, imgMalayala, imgKashmiri, imgSindhi;
    /**
     * llLanguage and llCategory are the two containers that setSize walks. The other ten are the
     * category tiles, each of which is resized to a fifth of the screen width when it is a direct
     * LinearLayout child of llCategory.
     */
    private LinearLayout llTrending, llSad, llCute, llFunny, llEmotional, llHeartBroken, llGujarati, llWedding, llRomantic, llHindi, llLanguage, llCategory;
    /**
     * Filled from Methods.getPoints in onCreate and again in onPostResume, so the value is
     * refreshed each time the user comes back to this screen.
     */
    private TextView tvPointToolbar;
    /**
     * Overwritten on every language tap, including inside the delayed load callbacks, so it only
     * ever holds the most recent launch request.
     */
    private Intent intent;
    /**
     * ll_mainlinear and ll_nointernet are always switched as a pair, one VISIBLE and the other
     * GONE. ll_gototop follows the scroll position.
     */
    LinearLayout ll_nointernet, ll_mainlinear, ll_gototop;
    Toolbar toolbar;
    RecyclerView recyclerView;
    AllCategoryDataAdapter categoryWiseDataAdapter;
    TextView nointernettext;
    TextView retry;
    /**
     * The label passed to the adapter when setRecyclerView builds it. The first grid gets this
     * default, and each category tap replaces it before the grid is rebuilt.
     */
    String categoryName = "Full Screen Video Status";
    /**
     * One list instance for the whole activity. Every adapter is built over it, and videoData
     * clears and refills it in place rather than swapping it, so the current adapter always reads
     * the same object.
     */
    ArrayList<CategoryData> categoryDatalist = new ArrayList<>();

    /**
     * AdMob interstitial. Its listener shows the ad as soon as it loads, so loading it amounts to
     * showing it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Kept in a field so the load callback can check that the ad it receives is the current
     * instance before inflating it.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Container in the layout that holds the native banner. inflateAd looks it up again on each
     * call.
     */
    private RelativeLayout relativeLayoutFBADMOB;
    /**
     * The inflated native banner layout, added to relativeLayoutFBADMOB by inflateAd.
     */
    private LinearLayout adView;

    /**
     * Order matters: ads first, then the toolbar, then view lookup, setSize and click wiring, and
     * last the data load. The data load can call setRecyclerView at once, and that needs
     * recyclerView, the panels and the retry button to be assigned already.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById below, or every lookup would return
        // null.
        setContentView(R.layout.activity_watch_video);
        // Stored before the ad setup so later callbacks and helpers can use it as their Context.
        activity = WatchVideoActivity.this;

        // Ad setup is wrapped so that an exception while building or requesting ads is printed and
        // the rest of onCreate still builds the screen.
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.Admob_Interstitial));

            // The same listener serves later reloads started by showInterstitial.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Showing on load means the interstitial appears as soon as the first request
                    // succeeds while this screen is open.
                    showInterstitial();
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {

                }
                @Override
                public void onAdClosed() {

                }
                @Override
                public void onAdLeftApplication() {
                }
                @Override
                public void onAdOpened() {
                }

            });

            // Starts the first request. loadInterstitial skips it when a request is already
            // running or an ad is already loaded.
            loadInterstitial();

            // Requests the native banner alongside the interstitial. Its result arrives later
            // through the banner listener.
            setFacebookNativeBanner();
        }catch (Exception e){
            // The exception is only written to standard output. Nothing is shown to the user and
            // no ad state is reset.
            System.out.println(""+e.toString());
        }

        /////////////////////////////////////////  top bar  //////////////////////////////////////////////////////////////

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // After this call getSupportActionBar returns an action bar for this toolbar, so the two
        // calls below can use it without a null check.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The custom icon replaces the default up arrow.
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Routed through onBackPressed so the slide-right transition in this class's override also
        // plays for the toolbar button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the hardware back key.
                onBackPressed();
            }
        });

        // These views are looked up inside the toolbar rather than in the whole layout.
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        // Final so the click listener below can capture it for the bounce animation.
        final ImageView imgDownloaded = toolbar.findViewById(R.id.imgDownloaded);
        // Kept in a field because onPostResume writes to it again.
        tvPointToolbar = toolbar.findViewById(R.id.tvPointToolbar);
        imgDownloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the bounce on the icon before leaving, matching the feedback on the other
                // tappable views here.
                Methods.bounceClick(imgDownloaded);
                // Opens the downloaded videos screen through the shared Methods helper.
                Methods.intent(activity, DownloadedVideoActivity.class);
            }
        });

        // The title comes from a string resource and is not changed when a category is picked.
        tvTitle.setText(getString(R.string.videoStatus));
        // The point count shown here is read once now and again in onPostResume.
        tvPointToolbar.setText(Methods.getPoints());

        // Both containers must be found before setSize runs below, because setSize iterates over
        // their children.
        llLanguage = findViewById(R.id.llLanguage);
        llCategory = findViewById(R.id.llCategory);

        // Each of these language images is routed to onClick. The view id picks which
        // SplashActivity list is passed on.
        imgGujarati = findViewById(R.id.imgGujarati);
        imgHindi = findViewById(R.id.imgHindi);
        imgEnglish = findViewById(R.id.imgEnglish);
        imgPunjabi = findViewById(R.id.imgPunjabi);
        imgMarathi = findViewById(R.id.imgMarathi);
        imgTamil = findViewById(R.id.imgTamil);
        imgTelugu = findViewById(R.id.imgTelugu);
        imgBengali = findViewById(R.id.imgBengali);
        imgKanada = findViewById(R.id.imgKanada);
        imgKashmiri = findViewById(R.id.imgKashmiri);
        imgMalayala = findViewById(R.id.imgMalayala);
        imgSindhi = findViewById(R.id.imgSindhi);

        // Category tiles. A tap keeps the user on this screen and swaps the grid contents.
        llTrending = findViewById(R.id.llTrending);
        llRomantic = findViewById(R.id.llRomantic);
        llCute = findViewById(R.id.llCute);
        llEmotional = findViewById(R.id.llEmotional);
        llSad = findViewById(R.id.llSad);
        llHindi = findViewById(R.id.llHindi);
        llHeartBroken = findViewById(R.id.llHeartBroken);
        llFunny = findViewById(R.id.llFunny);
        llGujarati = findViewById(R.id.llGujarati);
        llWedding = findViewById(R.id.llWedding);

        // Widths are changed here, before the first layout pass, so the new values are used the
        // first time the strips are measured.
        setSize();

        // Every view passes this activity as its listener, so all taps reach the switch in
        // onClick.
        imgGujarati.setOnClickListener(this);
        imgHindi.setOnClickListener(this);
        imgEnglish.setOnClickListener(this);
        imgPunjabi.setOnClickListener(this);
        imgMarathi.setOnClickListener(this);
        imgTamil.setOnClickListener(this);
        imgTelugu.setOnClickListener(this);
        imgBengali.setOnClickListener(this);
        imgKanada.setOnClickListener(this);
        imgKashmiri.setOnClickListener(this);
        imgMalayala.setOnClickListener(this);
        imgSindhi.setOnClickListener(this);

        // The ten category tiles share the same listener as the language images.
        llTrending.setOnClickListener(this);
        llRomantic.setOnClickListener(this);
        llCute.setOnClickListener(this);
        llEmotional.setOnClickListener(this);
        llSad.setOnClickListener(this);
        llHindi.setOnClickListener(this);
        llHeartBroken.setOnClickListener(this);
        llFunny.setOnClickListener(this);
        llGujarati.setOnClickListener(this);
        llWedding.setOnClickListener(this);

        // These must be assigned before the block below, because setRecyclerView and videoData use
        // them straight away when the data is already present.
        recyclerView = findViewById(R.id.recyclarView);
        ll_mainlinear = findViewById(R.id.ll_mainlinear);
        ll_nointernet = findViewById(R.id.ll_nointernet);
        retry = findViewById(R.id.retry);
        nointernettext = findViewById(R.id.nointernettext);
        // Its visibility is driven by the scroll listener added in setRecyclerView.
        ll_gototop = findViewById(R.id.ll_gototop);

        // Three paths. If the list is not loaded and the device is online, fetch and then fill. If
        // it is not loaded and the device is offline, wire the grid and show the no-internet
        // panel. If it is already loaded, fill at once.
        if (!AppController.isFullScreenApiLoaded) {

            // Connectivity is checked here so that no request is started without a connection.
            if(Methods.isNetworkConnected(getApplicationContext())) {

                // VideoApiList receives a callback and runs it once the full-screen videos are
                // loaded. The grid is only built inside that callback.
                new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                    @Override
                    public void DataLoaded() {
                        // By the time DataLoaded runs, SplashActivity.listFullScreen is expected
                        // to hold the fetched items.
                        setRecyclerView(SplashActivity.listFullScreen);
                    }
                }).loadFullScreenVideos();
            }else{
                // Still called offline because it installs the retry listener and the adapter. The
                // videoData call inside it finds no network too, so the list is left as it is.
                setRecyclerView(SplashActivity.listFullScreen);

                // Hides the grid and shows the panel with the retry button.
                ll_mainlinear.setVisibility(View.GONE);
                ll_nointernet.setVisibility(View.VISIBLE);
            }

        } else {

            // AppController reports the full-screen data as already loaded, so no request is made
            // here.
            setRecyclerView(SplashActivity.listFullScreen);
        }

    }

    /**
     * Rebuilds the grid for one list. It runs from onCreate and again on every category tap. The
     * scroll, load-more and retry handlers all capture videoList, so each rebuild points them at
     * the new category's list.
     */
    public void setRecyclerView(Collection<? extends CategoryData> videoList){

        // Eight spans per row, split by the lookup below into full-width and half-width cells.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 8);
        // getSpanSize is asked for each adapter position.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every seventh position takes the full 8 spans and the rest take 4, i.e. half a
                // row. For example, position 0 fills a row, positions 1 to 6 fill three rows of
                // two, and position 7 is full width again.
                return (position % 7 == 0) ? 8 : 4;
            }
        });
        // A new layout manager is set each time, which drops the scroll position of the previous
        // grid.
        recyclerView.setLayoutManager(gridLayoutManager);

        // Each category tap runs this again; the go-to-top listener of an earlier call, which
        // reads that call's layout manager, goes first.
        recyclerView.clearOnScrollListeners();
        // Drives only the go-to-top button. The endless loading is set through a separate slot
        // below.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes the event on without any extra handling.
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The go-to-top button shows while the first item is not fully in view and hides
                // once position 0 is fully visible again.
                ll_gototop.setVisibility(gridLayoutManager.findFirstCompletelyVisibleItemPosition() != 0 ? View.VISIBLE : View.GONE);
            }
        });


        // setOnScrollListener fills a single slot that is kept apart from the list filled by
        // addOnScrollListener, so the go-to-top listener above still runs next to it.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Load-more appends the same videoList again. With 20 items, one trigger gives 40
                // rows, and the second 20 are shuffled among themselves by videoData.
                videoData(videoList, true);
            }
        });

        // Both the click handler and the visibility toggle act on the same ll_gototop view.
        ll_gototop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounce feedback plays before the scroll starts.
                Methods.bounceClick(ll_gototop);
                // Scrolls back to position 0 with animation. Once that item is fully visible, the
                // scroll listener hides the button again.
                recyclerView.smoothScrollToPosition(0);
            }
        });

        // Assigning the single slot again makes this listener the active endless-scroll handler
        // for the layout manager built in this call.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Appends another copy of the list currently shown, with no new request.
                videoData(videoList, true);
            }
        });
        // Retry picks the first missing data set per AppController: full-screen videos, then
        // category videos. If both are loaded it just refills the grid.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When still offline, a tap does nothing and the no-internet panel stays up.
                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (!AppController.isFullScreenApiLoaded) {
                        // The full-screen data was never fetched, so it is requested before the
                        // grid is filled.
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                // A full reload clears categoryDatalist, fills it from
                                // listFullScreen and attaches the adapter.
                                videoData(SplashActivity.listFullScreen, false);
                                // The panels are switched after videoData, which has already set
                                // them while online.
                                ll_mainlinear.setVisibility(View.VISIBLE);
                                ll_nointernet.setVisibility(View.GONE);
                            }
                        }).loadFullScreenVideos();
                    } else if (!AppController.isCategoryApiLoaded) {
                        // Full-screen data is present but category data is not, so the category
                        // lists are fetched first.
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                // After a category click videoList holds that category's list,
                                // not SplashActivity.listFullScreen.
                                videoData(videoList, false);
                                // The panels are shown here after the list has been filled.
                                ll_mainlinear.setVisibility(View.VISIBLE);
                                ll_nointernet.setVisibility(View.GONE);
                            }
                        }).loadCategoryWiseVideos();
                    } else {
                        // Nothing is missing, so the grid is refilled at once from the captured
                        // list.
                        ll_mainlinear.setVisibility(View.VISIBLE);
                        ll_nointernet.setVisibility(View.GONE);
                        // Clears and refills with a new shuffle, then re-attaches the adapter.
                        videoData(videoList, false);
                    }
                }
            }
        });

        // The adapter gets the shared categoryDatalist and the label in categoryName as it is at this
        // moment. Category clicks therefore have to set categoryName before calling this method. The
        // adapter must also exist before videoData below, which attaches it on a full reload.
        categoryWiseDataAdapter = new AllCategoryDataAdapter(activity, categoryDatalist, categoryName);
        // A fresh fill: clears the shared list, adds videoList, and sets the adapter on
        // recyclerView, or shows the no-internet panel when offline.
        videoData(videoList, false);
    }

    /**
     * The guard means repeated calls never start a second request while one is running or an ad is
     * already waiting.
     */
    private void loadInterstitial() {

        // Both checks read the current interstitialAd field, which may have been replaced since
        // onCreate.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            // A default request with no extra targeting.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Shows the ad if it is ready, otherwise starts a load. The onAdLoaded listener calls back
     * here, so the first call with nothing ready leads to load, then onAdLoaded, then show.
     */
    private void showInterstitial() {
        // The null check covers a call made before onCreate has created the instance.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // Does nothing when a load is already in progress, because of the guard in
            // loadInterstitial.
            loadInterstitial();
        }
    }

    /**
     * Each call builds a new banner and replaces the field. A result that arrives for an older
     * instance is dropped by the identity check in onAdLoaded.
     */
    private void setFacebookNativeBanner() {
        // The placement id is read from AppController.
        nativeBannerAd = new NativeBannerAd(this, AppController.nativeBanner_Service);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                // Skips callbacks for an instance that is no longer the current field, or when the
                // field has been cleared.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                // Builds the banner views only now, once the ad's texts and icon are available.
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        // The request runs in the background. The result comes back through the listener above.
        nativeBannerAd.loadAd();
    }

    /**
     * Clears any earlier registration and container content, inflates a fresh banner layout, fills
     * it with the ad's texts, and registers the title and button for clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches the ad from any views registered by an earlier inflate, before new views are
        // registered below.
        nativeBannerAd.unregisterView();

        // Looked up on every call, so the field tracks the current container.
        relativeLayoutFBADMOB = findViewById(R.id.relativeLayoutFBADMOB);

        try {
            // Clearing first keeps repeated loads from stacking several banners in the container.
            relativeLayoutFBADMOB.removeAllViews();
        } catch (Exception e) {
        }

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without attaching, so the container's layout params are applied but the view is
        // added explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, relativeLayoutFBADMOB, false);
        // The new banner becomes the container's only child after the clear above.
        relativeLayoutFBADMOB.addView(adView);

        // Add the AdChoicesView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is built from the ad itself and placed at index 0 of its own
        // container.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        // Every text view and the icon are looked up inside the inflated banner, not in the
        // activity layout.
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        // The call-to-action text comes from the ad and is set below.
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action,
        // so the banner layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The title shows the advertiser name.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        // Social context and sponsored label come straight from the ad's metadata.
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        // The sponsored label text is supplied by the ad rather than by a local string.
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the button respond to clicks. The icon view is passed separately to
        // registration below.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

    /**
     * Loads an Audience Network interstitial and shows it once it is loaded and still valid. On
     * error it switches to an AdMob interstitial. If that fails too, no ad is shown.
     */
    private void setFacebookAds() {
        // Any exception during setup or loading is swallowed, so the caller continues and no
        // interstitial is shown.
        try {
            // Final so the listener can reach the same instance when checking and showing it.
            final com.facebook.ads.InterstitialAd nterstitialAdFB = new com.facebook.ads.InterstitialAd(this, AppController.interstitial_Service);

            nterstitialAdFB.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Replaces the field, so loadInterstitial and showInterstitial act on this new
                    // instance from here on.
                    interstitialAd = new InterstitialAd(WatchVideoActivity.this);
                    interstitialAd.setAdUnitId(getString(R.string.Admob_Interstitial));

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // When the AdMob fallback loads, a new native banner request also
                            // starts before the interstitial is shown.
                            setFacebookNativeBanner();

                            // The new AdMob ad is loaded at this point, so showInterstitial shows
                            // it rather than requesting again.
                            showInterstitial();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Both networks failed: no new Facebook request, or the two would ask
                            // each other without end
                        }

                        @Override
                        public void onAdClosed() {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onAdOpened() {

                        }

                    });

                    // Starts the request on the instance just created, with the guard in
                    // loadInterstitial.
                    loadInterstitial();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Shows nothing unless the Audience Network reports the ad as loaded.
                    if (nterstitialAdFB == null || !nterstitialAdFB.isAdLoaded()) {
                        return;
                    }

                    // An ad that has been invalidated since loading is not shown.
                    if (nterstitialAdFB.isAdInvalidated()) {
                        return;
                    }

                    // Shown straight away after both checks pass.
                    nterstitialAdFB.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // The result comes back through onAdLoaded or onError above.
            nterstitialAdFB.loadAd();
        } catch (Exception e) {

        }
    }

    /**
     * onPostResume runs each time the activity returns to the foreground, including after
     * DownloadedVideoActivity or a language screen closes.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Re-reads the point count so any change made on another screen is shown.
        tvPointToolbar.setText(Methods.getPoints());
    }

    /**
     * Fills the shared list when online, or only switches to the no-internet panel when offline,
     * leaving the list untouched. With loadmore it appends and notifies the inserted range;
     * without it, it clears and re-attaches the adapter. Example: 10 rows shown and 20 new items
     * with loadmore gives start 10, size 30, a shuffle of positions 10 to 29, and
     * notifyItemRangeInserted(10, 20).
     */
    public void videoData(Collection<? extends CategoryData> videolist, boolean loadmore) {
        if (Methods.isNetworkConnected(getApplicationContext())) {
            // Makes the grid visible again after an earlier offline state.
            ll_mainlinear.setVisibility(View.VISIBLE);
            ll_nointernet.setVisibility(View.GONE);
            // A full reload empties the list first. A load-more keeps the current rows.
            if (!loadmore) {
                categoryDatalist.clear();
            }
            // Read before addAll, so start is the index where the new items begin. It relies on
            // the adapter's count matching the list size.
            int start = categoryWiseDataAdapter.getItemCount();
            // Adds the items by reference from the given collection into the shared list.
            categoryDatalist.addAll(videolist);
            // The shuffle covers only the items just added, so rows already on screen keep their
            // place, and the order differs on every call.
            Collections.shuffle(categoryDatalist.subList(categoryDatalist.size() - videolist.size(), categoryDatalist.size()));
            // Load-more only tells the adapter about the new range, so the rows above keep their
            // place and scroll position.
            if (loadmore) {
                // getItemCount now includes the new items, so the count passed is exactly
                // videolist's size.
                categoryWiseDataAdapter.notifyItemRangeInserted(start, categoryWiseDataAdapter.getItemCount() - start);
            } else {
                // Setting the adapter rebinds all rows from the refilled list, which also attaches
                // a newly built adapter after a category change.
                recyclerView.setAdapter(categoryWiseDataAdapter);
            }
        } else {
            // Offline: only the panels change. The adapter and the list keep their contents.
            ll_mainlinear.setVisibility(View.GONE);
            ll_nointernet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets widths from the display width in pixels with integer division. For 1080 px, each
     * language image gets 360 and each category tile gets 216. The params are changed in place and
     * take effect at the next layout pass.
     */
    public void setSize() {
        // getSize gives the app window's usable size, which can be smaller than the physical
        // screen.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        // Three language images per screen width.
        int width = screenWidth / 3;
        // Only direct children are checked. Child views of other types keep their layout widths.
        for (int i = 0; i < llLanguage.getChildCount(); i++) {
            View view = llLanguage.getChildAt(i);
            if (view instanceof ImageView) {
                // The cast assumes the child sits inside a LinearLayout, which llLanguage is.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.width = width;
            }
        }

        // Five category tiles per screen width.
        width = screenWidth / 5;
        for (int i = 0; i < llCategory.getChildCount(); i++) {
            View view = llCategory.getChildAt(i);
            // Only LinearLayout children are resized, which matches the type of the category
            // tiles.
            if (view instanceof LinearLayout) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.width = width;
            }
        }
    }

    /**
     * Dispatches on view id. Language ids open LanguageVideoActivity, and category ids set
     * categoryName and rebuild this grid.
     */
    @Override
    public void onClick(View v) {
        // Ids not listed fall through the switch and do nothing.
        switch (v.getId()) {

            // Language pattern repeated below. When online and the language data is loaded, it
            // opens at once. When online but not loaded, it fetches all language lists and opens
            // in the callback. When offline, it shows a toast.
            case R.id.imgGujarati:
                // Bounce feedback plays before the network check, so it shows even when the tap
                // leads to a toast.
                Methods.bounceClick(imgGujarati);

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isLanguageApiLoaded) {
                        intent = new Intent(activity, LanguageVideoActivity.class);
                        // The list travels under the key "list" and the display name under
                        // "language".
                        intent.putExtra("list", SplashActivity.langGujarati);
                        intent.putExtra("language", "Gujarati");
                        startActivity(intent);
                        // Slides the new screen in from the left. onBackPressed plays the reverse
                        // when returning.
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        // The launch is deferred until VideoApiList reports the language lists as
                        // loaded, so the extra holds the filled list.
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                intent = new Intent(activity, LanguageVideoActivity.class);
                                intent.putExtra("list", SplashActivity.langGujarati);
                                intent.putExtra("language", "Gujarati");
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        }).loadLanguageWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow as Gujarati, with SplashActivity.langHindi and the label "Hindi".
            case R.id.imgHindi:
                Methods.bounceClick(imgHindi);

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isLanguageApiLoaded) {
                        intent = new Intent(activity, LanguageVideoActivity.class);
                        intent.putExtra("list", SplashActivity.langHindi);
                        intent.putExtra("language", "Hindi");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                intent = new Intent(activity, LanguageVideoActivity.class);
                                intent.putExtra("list", SplashActivity.langHindi);
                                intent.putExtra("language", "Hindi");
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        }).loadLanguageWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.langEnglish and the label "English".
            case R.id.imgEnglish:
                Methods.bounceClick(imgEnglish);

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isLanguageApiLoaded) {
                        intent = new Intent(activity, LanguageVideoActivity.class);
                        intent.putExtra("list", SplashActivity.langEnglish);
                        intent.putExtra("language", "English");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                intent = new Intent(activity, LanguageVideoActivity.class);
                                intent.putExtra("list", SplashActivity.langEnglish);
                                intent.putExtra("language", "English");
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        }).loadLanguageWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.langPunjabi and the label "Punjabi".
            case R.id.imgPunjabi:
                Methods.bounceClick(imgPunjabi);

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isLanguageApiLoaded) {
                        intent = new Intent(activity, LanguageVideoActivity.class);
                        intent.putExtra("list", SplashActivity.langPunjabi);
                        intent.putExtra("language", "Punjabi");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                intent = new Intent(activity, LanguageVideoActivity.class);
                                intent.putExtra("list", SplashActivity.langPunjabi);
                                intent.putExtra("language", "Punjabi");
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        }).loadLanguageWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.langMarathi and the label "Marathi".
            case R.id.imgMarathi:
                Methods.bounceClick(imgMarathi);

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isLanguageApiLoaded) {
                        intent = new Intent(activity, LanguageVideoActivity.class);
                        intent.putExtra("list", SplashActivity.langMarathi);
                        intent.putExtra("language", "Marathi");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                intent = new Intent(activity, LanguageVideoActivity.class);
                                intent.putExtra("list", SplashActivity.langMarathi);
                                intent.putExtra("language", "Marathi");
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        }).loadLanguageWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.langTamil and the label "Tamil".
            case R.id.imgTamil:
                Methods.bounceClick(imgTamil);

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isLanguageApiLoaded) {
                        intent = new Intent(activity, LanguageVideoActivity.class);
                        intent.putExtra("list", SplashActivity.langTamil);
                        intent.putExtra("language", "Tamil");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                intent = new Intent(activity, LanguageVideoActivity.class);
                                intent.putExtra("list", SplashActivity.langTamil);
                                intent.putExtra("language", "Tamil");
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        }).loadLanguageWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.langTelugu and the label "Telugu".
            case R.id.imgTelugu:
                Methods.bounceClick(imgTelugu);

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isLanguageApiLoaded) {
                        intent = new Intent(activity, LanguageVideoActivity.class);
                        intent.putExtra("list", SplashActivity.langTelugu);
                        intent.putExtra("language", "Telugu");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                intent = new Intent(activity, LanguageVideoActivity.class);
                                intent.putExtra("list", SplashActivity.langTelugu);
                                intent.putExtra("language", "Telugu");
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        }).loadLanguageWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.langBengali and the label "Bengali".
            case R.id.imgBengali:
                Methods.bounceClick(imgBengali);

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isLanguageApiLoaded) {
                        intent = new Intent(activity, LanguageVideoActivity.class);
                        intent.putExtra("list", SplashActivity.langBengali);
                        intent.putExtra("language", "Bengali");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                intent = new Intent(activity, LanguageVideoActivity.class);
                                intent.putExtra("list", SplashActivity.langBengali);
                                intent.putExtra("language", "Bengali");
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        }).loadLanguageWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.langKanada and the label "Kanada".
            case R.id.imgKanada:
                Methods.bounceClick(imgKanada);

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isLanguageApiLoaded) {
                        intent = new Intent(activity, LanguageVideoActivity.class);
                        intent.putExtra("list", SplashActivity.langKanada);
                        intent.putExtra("language", "Kanada");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                intent = new Intent(activity, LanguageVideoActivity.class);
                                intent.putExtra("list", SplashActivity.langKanada);
                                intent.putExtra("language", "Kanada");
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        }).loadLanguageWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.langKashmiri and the label "Kashmiri".
            case R.id.imgKashmiri:
                Methods.bounceClick(imgKashmiri);

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isLanguageApiLoaded) {
                        intent = new Intent(activity, LanguageVideoActivity.class);
                        intent.putExtra("list", SplashActivity.langKashmiri);
                        intent.putExtra("language", "Kashmiri");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                intent = new Intent(activity, LanguageVideoActivity.class);
                                intent.putExtra("list", SplashActivity.langKashmiri);
                                intent.putExtra("language", "Kashmiri");
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        }).loadLanguageWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // The view id is imgMalayala, but the list passed is SplashActivity.langMalayalam and
            // the label is "Malayalam".
            case R.id.imgMalayala:
                Methods.bounceClick(imgMalayala);

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isLanguageApiLoaded) {
                        intent = new Intent(activity, LanguageVideoActivity.class);
                        intent.putExtra("list", SplashActivity.langMalayalam);
                        intent.putExtra("language", "Malayalam");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                intent = new Intent(activity, LanguageVideoActivity.class);
                                intent.putExtra("list", SplashActivity.langMalayalam);
                                intent.putExtra("language", "Malayalam");
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        }).loadLanguageWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.langSindhi and the label "Sindhi".
            case R.id.imgSindhi:
                Methods.bounceClick(imgSindhi);

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isLanguageApiLoaded) {
                        intent = new Intent(activity, LanguageVideoActivity.class);
                        intent.putExtra("list", SplashActivity.langSindhi);
                        intent.putExtra("language", "Sindhi");
                        startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                intent = new Intent(activity, LanguageVideoActivity.class);
                                intent.putExtra("list", SplashActivity.langSindhi);
                                intent.putExtra("language", "Sindhi");
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                            }
                        }).loadLanguageWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Category pattern repeated below. Set the label, then either rebuild the grid at once
            // or fetch the category lists and rebuild in the callback. Offline taps show a toast.
            case R.id.llTrending:
                Methods.bounceClick(llTrending);
                // categoryName is set before the network check. Even an offline tap therefore changes the
                // label used by the next adapter that setRecyclerView builds.
                categoryName = "Trending Video Status";

                // The grid is rebuilt only when online. Offline, the current grid stays on screen.
                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isCategoryApiLoaded) {
                        // Rebuilds the layout manager, listeners and adapter with this category's
                        // list, replacing the rows now shown.
                        setRecyclerView(SplashActivity.catTrending);
                    } else {
                        // Fetches all category lists. The callback then fills the grid from the
                        // trending one.
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                setRecyclerView(SplashActivity.catTrending);
                            }
                        }).loadCategoryWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.catRomantic.
            case R.id.llRomantic:
                Methods.bounceClick(llRomantic);
                categoryName = "Romantic Video Status";

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isCategoryApiLoaded) {
                        setRecyclerView(SplashActivity.catRomantic);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                setRecyclerView(SplashActivity.catRomantic);
                            }
                        }).loadCategoryWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.catCute.
            case R.id.llCute:
                Methods.bounceClick(llCute);
                categoryName = "Cute Video Status";

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isCategoryApiLoaded) {
                        setRecyclerView(SplashActivity.catCute);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                setRecyclerView(SplashActivity.catCute);
                            }
                        }).loadCategoryWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.catEmotional.
            case R.id.llEmotional:
                Methods.bounceClick(llEmotional);
                categoryName = "Emotional Video Status";

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isCategoryApiLoaded) {
                        setRecyclerView(SplashActivity.catEmotional);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                setRecyclerView(SplashActivity.catEmotional);
                            }
                        }).loadCategoryWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.catSad. Its label reads "Sad Full Screen" rather than
            // following the "... Video Status" form of the others.
            case R.id.llSad:
                Methods.bounceClick(llSad);
                categoryName = "Sad Full Screen";

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isCategoryApiLoaded) {
                        setRecyclerView(SplashActivity.catSad);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                setRecyclerView(SplashActivity.catSad);
                            }
                        }).loadCategoryWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.catHindi. This is a category tile, apart from the
            // Hindi language image.
            case R.id.llHindi:
                Methods.bounceClick(llHindi);
                categoryName = "Hindi Video Status";

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isCategoryApiLoaded) {
                        setRecyclerView(SplashActivity.catHindi);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                setRecyclerView(SplashActivity.catHindi);
                            }
                        }).loadCategoryWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.catHeartBroken and the label "Heart Broken Status".
            case R.id.llHeartBroken:
                Methods.bounceClick(llHeartBroken);
                categoryName = "Heart Broken Status";

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isCategoryApiLoaded) {
                        setRecyclerView(SplashActivity.catHeartBroken);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                setRecyclerView(SplashActivity.catHeartBroken);
                            }
                        }).loadCategoryWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.catFunny.
            case R.id.llFunny:
                Methods.bounceClick(llFunny);
                categoryName = "Funny Video Status";

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isCategoryApiLoaded) {
                        setRecyclerView(SplashActivity.catFunny);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                setRecyclerView(SplashActivity.catFunny);
                            }
                        }).loadCategoryWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.catGujarati. This is a category tile, apart from the
            // Gujarati language image.
            case R.id.llGujarati:
                Methods.bounceClick(llGujarati);
                categoryName = "Gujarati Video Status";

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isCategoryApiLoaded) {
                        setRecyclerView(SplashActivity.catGujarati);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                setRecyclerView(SplashActivity.catGujarati);
                            }
                        }).loadCategoryWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;

            // Same flow, with SplashActivity.catWedding.
            case R.id.llWedding:
                Methods.bounceClick(llWedding);
                categoryName = "Wedding Video Status";

                if (Methods.isNetworkConnected(getApplicationContext())) {
                    if (AppController.isCategoryApiLoaded) {
                        setRecyclerView(SplashActivity.catWedding);
                    } else {
                        new VideoApiList(activity, new VideoApiList.ServiceDataLoaded() {
                            @Override
                            public void DataLoaded() {
                                setRecyclerView(SplashActivity.catWedding);
                            }
                        }).loadCategoryWiseVideos();
                    }
                } else
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Used by both the back key and the toolbar navigation icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so the slide-right transition replaces the default exit animation. It
        // mirrors the slide-left used when language screens open.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
