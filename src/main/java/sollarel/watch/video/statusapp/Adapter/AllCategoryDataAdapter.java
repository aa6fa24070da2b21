/*
 * Fills a RecyclerView grid with video cards for one category and puts a Facebook native ad slot
 * after every six videos. getItemCount and getItemViewType decide which slot is which, and
 * onBindViewHolder finds a video slot's list entry by subtracting the ad slots before it. Tapping
 * a card builds a playlist of up to 20 entries and starts VideoPlayActivity with it and the tapped
 * video's URLs. Each ad slot sends a new NativeAd request when it is bound. When that ad loads,
 * inflateAd builds the card inside the holder's container and registers it with the ad SDK.
 */
package sollarel.watch.video.statusapp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import sollarel.watch.video.statusapp.ActivityUIData.VideoPlayActivity;
import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.Model.CategoryData;
import sollarel.watch.video.statusapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for one category's videos. categoryName is sent on as the "categoryname" extra when a video
 * opens. Ad slots at positions 6, 13, 20 and so on are counted inside getItemCount on top of the
 * list, so every list entry still gets its own video card.
 */
public class AllCategoryDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    String categoryName;
    /**
     * Backs both the slot count and the playlists. Only the reference is stored, so changes made
     * to this list elsewhere appear only after the adapter is notified.
     */
    private ArrayList<CategoryData> categoryDataArrayList;
    private Activity activity;
    /**
     * Reassigned on every inflateAd call, so it points only at the most recently built ad card,
     * whichever slot that card is in.
     */
    private LinearLayout adView;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int VIDEO_ITEM_VIEW_TYPE = 0;
    public static final int AD_ITEM_VIEW_TYPE = 1;
    /**
     * Title background colours, chosen by slot position modulo 6, so ad slots also use up a colour
     * in the cycle.
     */
    private final int[] textbgcolor = new int[]{
            R.color.c1,
            R.color.c2,
            R.color.c3,
            R.color.c4,
            R.color.c5,
            R.color.c6};

    public AllCategoryDataAdapter(Activity activity, ArrayList<CategoryData> categoryDataArrayList, String categoryName) {
        this.categoryDataArrayList = categoryDataArrayList;
        this.activity = activity;
        this.categoryName = categoryName;
    }

    /**
     * Inflates either a video card or an ad frame according to the view type. The null return is
     * not reached, because getItemViewType only returns the two types above.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIDEO_ITEM_VIEW_TYPE) {
            LayoutInflater inflaterCat = LayoutInflater.from(parent.getContext());
            View view = inflaterCat.inflate(R.layout.single_videoimg, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == AD_ITEM_VIEW_TYPE) {
            LayoutInflater inflaterCat = LayoutInflater.from(parent.getContext());
            View adView = inflaterCat.inflate(R.layout.item_facebook_native_ad, parent, false);
            return new AdHolder(adView);
        }
        return null;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
        int viewType = getItemViewType(position);

        if (viewType == VIDEO_ITEM_VIEW_TYPE) {

            final MyViewHolder holder = (MyViewHolder) holder1;
            // The ad slots before this position hold no list entry
            final CategoryData homePojo = categoryDataArrayList.get(position - position / 7);
            // CenterCrop runs first so the thumbnail fills the image view, then RoundedCorners
            // rounds the cropped result by a radius of one pixel.
            RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(1));

            // The loader GIF goes into its own image view; the thumbnail request below targets
            // only videoimg.
            Glide.with(activity).load(R.drawable.stylish_loader).into(holder.loadinggifview);
            Glide.with(activity).load(homePojo.getThumburl()).apply(options).into(holder.videoimg);

            // Title is the file name of the video without its extension, underscores shown as spaces
            String videoUrl = homePojo.getVideourl();
            // Example: a URL ending in /Happy_Birthday.mp4 gives Happy_Birthday.mp4, then Happy
            // Birthday.mp4, then Happy Birthday. The file name must contain a dot, or lastIndexOf
            // returns -1 and substring throws.
            String name = videoUrl.substring(videoUrl.lastIndexOf('/') + 1);
            // replaceAll takes a regex, but an underscore has no special meaning in one, so each
            // underscore is replaced literally.
            name = name.replaceAll("_", " ");
            name = name.substring(0, name.lastIndexOf('.'));
            holder.videoname.setText(name);

            // Uses the slot position, not the entry index. For example, slot 7 (entry 6) gives 7 %
            // 6 = 1, which is c2.
            int mColor = ContextCompat.getColor(activity, textbgcolor[position % 6]);
            holder.videoname.setBackgroundColor(mColor);

            // The holder's position is read when the tap happens, not taken from the bound
            // position, because the slot may have moved since it was bound.
            holder.ll_main_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Methods.bounceClick(holder.ll_main_lay);
                    ArrayList<CategoryData> list = new ArrayList<>();
                    // Applies the same slot-to-entry conversion as the bind step, this time to the
                    // current adapter position.
                    int tempposition = holder.getAdapterPosition();
                    tempposition -= tempposition / 7;

                    // Playlist of up to 20 videos starting at the clicked one, wrapping around
                    if (categoryDataArrayList.size() < 20) {

                        // With fewer than 20 entries, the whole list goes in its original order
                        // and does not start at the tapped entry.
                        list.addAll(categoryDataArrayList);

                    } else {
                        // Example with 25 items and a click at 22: entries 22, 23, 24, then 0
                        // through 16. Ad slots are not list entries, so every one of the 20 is a
                        // video.
                        for (int i = 0; i < 20; i++) {
                            list.add(categoryDataArrayList.get(tempposition));
                            tempposition++;
                            // Wraps back to entry 0 at the end of the list. With at least 20
                            // entries, the 20 steps never repeat an entry.
                            if (tempposition == categoryDataArrayList.size()) {
                                tempposition = 0;
                            }
                        }
                    }
                    Intent intent = new Intent(activity, VideoPlayActivity.class);

                    // With FLAG_ACTIVITY_CLEAR_TOP, if a VideoPlayActivity is already in the task,
                    // the activities above it are closed instead of a second player being stacked
                    // on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The ArrayList is passed as a Serializable extra, so its entries must be
                    // serializable for the intent to be delivered.
                    intent.putExtra("objclass", list);
                    intent.putExtra("justcheck", "categoryalltype");
                    intent.putExtra("categoryname", categoryName);
                    // The tapped video's URLs go separately from the playlist, because with fewer
                    // than 20 entries the playlist does not start with it.
                    intent.putExtra("videourl", homePojo.getVideourl());
                    intent.putExtra("thumburl", homePojo.getThumburl());
                    activity.startActivity(intent);

                }
            });

        } else if (viewType == AD_ITEM_VIEW_TYPE) {
            try {
                final AdHolder adHolder = (AdHolder) holder1;


                // Clears any card left in this holder from the slot it showed before it was
                // recycled.
                if (adHolder.llFacebookNative != null) adHolder.llFacebookNative.removeAllViews();

                // A new request on every bind. Ads are not cached by position, so a slot that
                // scrolls back into view loads a new ad.
                final NativeAd nativeAd = new NativeAd(activity, AppController.native_Service);
                // Stored before loading so that onAdLoaded can check whether this request is still
                // the holder's current one.
                adHolder.nativeAd = nativeAd;
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    // Failures are ignored, and the cleared container gets no content.
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ignores callbacks for any ad other than the one the holder was last
                        // bound to, so a recycled slot never gets a second card.
                        if (adHolder.nativeAd != ad) {
                            return;
                        } else {
                            // Shows the container and hides the txtAdvertiseLibrary text before
                            // the card is filled in.
                            adHolder.llFacebookNative.setVisibility(View.VISIBLE);
                            adHolder.txtAdvertiseLibrary.setVisibility(View.GONE);
                            inflateAd(activity, nativeAd, adHolder.llFacebookNative);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                nativeAd.loadAd();
            } catch (Exception ex) {
                // Any exception while setting up the request is printed to standard output, and
                // the slot stays empty.
                System.out.println("" + ex.toString());
            }


        }
    }

    /**
     * Builds the native ad card inside llFacebookNative and registers it with the SDK.
     * unregisterView runs first so that views tied to this ad by an earlier registration are
     * released before the new card is registered.
     */
    private void inflateAd(Context context, NativeAd nativeAd, LinearLayout llFacebookNative) {
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added by hand, so the card gets the
        // container's layout params and is attached only once.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_fb, llFacebookNative, false);
        llFacebookNative.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Added at index 0 after the container is cleared, so it always holds exactly one
        // AdChoices view.
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the card layout stays the same
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Only the title and the button respond to taps; the media and icon views are passed
        // separately below.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Example: 20 entries give 20 + 20/6 = 23 slots, with ads at 6, 13 and 20. An empty list gives
     * 0 slots.
     */
    @Override
    public int getItemCount() {
        // One ad slot after every six videos
        return categoryDataArrayList.size() + categoryDataArrayList.size() / 6;
    }

    /**
     * Depends only on the position, so the pattern is the same on every bind and matches the count
     * from getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        // Every seventh slot shows a native ad
        if ((position % 7 == 6)) {
            return AD_ITEM_VIEW_TYPE;
        } else {
            return VIDEO_ITEM_VIEW_TYPE;
        }
    }

    /**
     * Sizes the thumbnail frame once, when the holder is created, from the full screen metrics
     * rather than the RecyclerView's own width.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView loadinggifview, videoimg;
        public TextView videoname;
        public CardView mycardview;
        public LinearLayout ll_main_lay, ll_videoimg;
        private final int mWidth, mHeight;

        public MyViewHolder(View view) {
            super(view);
            ll_main_lay = view.findViewById(R.id.ll_main_lay);
            videoimg = view.findViewById(R.id.videoimg);
            ll_videoimg = view.findViewById(R.id.ll_videoimg);
            videoname = view.findViewById(R.id.videoname);
            loadinggifview = view.findViewById(R.id.loadinggifview);
            mycardview = view.findViewById(R.id.mycardview);

            DisplayMetrics displayMetrics = itemView.getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            int layoutpadding = itemView.getResources().getDimensionPixelSize(R.dimen.layoutpadding) * 2;
            // Two columns: each card is half the screen width after padding is taken off both
            // sides.
            mWidth = (screenWidth - layoutpadding) / 2;
            mHeight = (screenHeight - layoutpadding) / 2 - 130;
            ViewGroup.LayoutParams layoutParams = ll_videoimg.getLayoutParams();
            // Example: a 1080x1920 screen with 16 px padding gives layoutpadding 32, mWidth
            // (1080-32)/2 = 524, and mHeight (1920-32)/2 - 130 = 814. The height is then 814 -
            // (814-524)/3 = 814 - 96 = 718.
            layoutParams.height = mHeight - ((mHeight - mWidth) / 3);
            layoutParams.width = mWidth;
            ll_videoimg.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds the container the native ad card is built in, plus the txtAdvertiseLibrary text that
     * is hidden once an ad loads.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout llFacebookNative;
        // The ad requested at the last bind
        NativeAd nativeAd;

        TextView txtAdvertiseLibrary;

        AdHolder(View itemView) {
            super(itemView);
            txtAdvertiseLibrary = itemView.findViewById(R.id.txtAdvertiseLibrary);
            llFacebookNative = itemView.findViewById(R.id.llFacebookNative);
        }
    }

}
