/*
 * Shows a grid of videos for one language, using a list passed in the launching intent and
 * shuffled once when the screen opens. videoData copies items from languagedatalist into
 * shownlist. On the first load and on retry it attaches the adapter; on each load more from the
 * endless scroll listener it notifies the adapter of the appended range. A network check gates
 * every load and swaps the grid for a no-internet layout with a retry button. On opening it also
 * requests a Facebook interstitial; if that errors, it falls back to an AdMob interstitial that is
 * shown as soon as it loads.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sollarel.watch.video.statusapp.Adapter.AllLaguageDataAdpater;
import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.EndlessRecyclerOnScrollListener;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.Model.LanguageData;
import sollarel.watch.video.statusapp.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class LanguageVideoActivity extends AppCompatActivity {

    /**
     * Built over shownlist before the first videoData call, because videoData reads its item count
     * to find where appended items start.
     */
    AllLaguageDataAdpater languageListDataAdapter;
    LinearLayout ll_gototop, ll_nointernet, ll_mainlinear;
    TextView retry,nointernettext;
    String languageName;
    ArrayList<LanguageData> languagedatalist = new ArrayList<>();
    // The list the adapter reads; videoData appends languagedatalist to it, once on opening and
    // again for each load more.
    ArrayList<LanguageData> shownlist = new ArrayList<>();
    RecyclerView recyclerView;
    private Activity activity;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_video);
        activity = this;
        // Used both as the toolbar title and as an argument to the adapter.
        languageName = getIntent().getStringExtra("language");
        // The caller must put a non-null ArrayList under "list", because the shuffle in the next
        // step throws NullPointerException on null.
        languagedatalist = (ArrayList<LanguageData>) getIntent().getSerializableExtra("list");


        // Shuffled in place once per opening, so every later load more appends the list in this
        // same order.
        Collections.shuffle(languagedatalist);

        // Started before the views are set up; whichever ad loads is shown on its own, with no
        // later call needed.
        setFacebookAds();

        Methods.toolbar(activity, languageName, false);
        recyclerView = findViewById(R.id.recyclarView);
        ll_mainlinear = findViewById(R.id.ll_mainlinear);
        ll_nointernet = findViewById(R.id.ll_nointernet);
        retry = findViewById(R.id.retry);
        nointernettext = findViewById(R.id.nointernettext);
        ll_gototop = findViewById(R.id.ll_gototop);
        // Each row has eight spans: ordinary items take four, so two share a row, and every
        // seventh item takes all eight. For example, positions 0 to 5 fill three rows of two,
        // position 6 gets a full row, and position 13 (13 % 7 == 6) gets the next full row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 8);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position % 7 == 6) {
                    return 8;
                }
                return 4;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int status;
                // findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1) when no item
                // fits fully, and that case also counts as scrolled here.
                boolean isScroll = gridLayoutManager.findFirstCompletelyVisibleItemPosition() != 0;
                // The "go to top" button is only shown once the list has scrolled away from the top
                if (isScroll) {
                    status = View.VISIBLE;
                } else {
                    status = View.GONE;
                }
                ll_gototop.setVisibility(status);
            }
        });

        // Registered through the single-listener setter, so it runs alongside the listener added
        // above instead of replacing it.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Appends the whole shuffled languagedatalist again, so the grid repeats it in the
                // same order.
                videoData(languagedatalist, true);
            }
        });

        ll_gototop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While still offline a tap changes nothing, and the no-internet layout stays.
                if (Methods.isNetworkConnected(getApplicationContext())) {
                    ll_mainlinear.setVisibility(View.VISIBLE);
                    ll_nointernet.setVisibility(View.GONE);
                    // Passes false, so the adapter is set again after the list is appended.
                    videoData(languagedatalist, false);
                }
            }
        });

        // Must exist before the videoData call below, which reads its item count.
        languageListDataAdapter = new AllLaguageDataAdpater(activity, shownlist ,languageName);
        videoData(languagedatalist, false);

    }

    /**
     * Appends videolist to shownlist only when online. On a load more it notifies only the new
     * range: with 20 items shown and 20 added, start is 20 and the call is
     * notifyItemRangeInserted(20, 20). Otherwise it sets the adapter, which redraws the whole
     * list. When offline nothing is appended; the grid is hidden and the no-internet layout is
     * shown.
     */
    public void videoData(Collection<? extends LanguageData> videolist, boolean isLoadMore) {
        if (Methods.isNetworkConnected(getApplicationContext())) {
            ll_mainlinear.setVisibility(View.VISIBLE);
            ll_nointernet.setVisibility(View.GONE);
            // Read before addAll, so it marks the index of the first new item.
            int start = languageListDataAdapter.getItemCount();
            shownlist.addAll(videolist);
            if (isLoadMore) {
                languageListDataAdapter.notifyItemRangeInserted(start, languageListDataAdapter.getItemCount() - start);
            } else {
                recyclerView.setAdapter(languageListDataAdapter);
            }

        } else {
            ll_mainlinear.setVisibility(View.GONE);
            ll_nointernet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slide animation for the closing transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Requests an AdMob ad only when none is loading or loaded, so repeated calls don't stack
     * requests. interstitialAd is set only in the Facebook error path, so this must not run before
     * that path has run.
     */
    private void loadInterstitial() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Shows a ready ad, or else requests one; the AdMob listener's onAdLoaded then calls back here
     * to show it.
     */
    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    private void setFacebookAds() {
        try {
            // The placement id comes from AppController.interstitial_Service, which
            // LoginSignupActivity fills from the login response or from stored values.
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
                    // Fall back to AdMob when the Facebook interstitial fails
                    interstitialAd = new InterstitialAd(LanguageVideoActivity.this);
                    interstitialAd.setAdUnitId(getString(R.string.Admob_Interstitial));

                    interstitialAd.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            showInterstitial();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Both networks failed: no new Facebook request, or the two would ask
                            // each other without end
                        }

                        public void onAdClosed() {
                        }

                        public void onAdOpened() {
                        }

                        public void onAdLeftApplication() {
                        }
                    });
                    // Starts the AdMob request; the listener above shows the ad when it loads.
                    loadInterstitial();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Shows only an ad that is loaded and not invalidated; otherwise nothing is
                    // shown and the AdMob fallback does not run.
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

}
