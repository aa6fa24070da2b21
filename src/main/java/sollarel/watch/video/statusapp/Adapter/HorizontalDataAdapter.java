/*
 * Binds a list of CategoryData to fixed-size tiles. Each tile loads a rounded thumbnail with
 * Glide, shows a loader animation, and takes its label from the video URL over one of six rotating
 * background colours. A tap builds a playlist of up to 20 items from the shared list and opens
 * VideoPlayActivity with it, plus the category name and the tapped video's URLs. Tiles slide in
 * the first time each position is bound, tracked by lastPosition, and each holder sizes its tile
 * once from the screen size rather than on every bind.
 */
package sollarel.watch.video.statusapp.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import sollarel.watch.video.statusapp.ActivityUIData.VideoPlayActivity;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.Model.CategoryData;
import sollarel.watch.video.statusapp.R;

import java.util.ArrayList;

/**
 * Shows category videos as a horizontal row of tiles. getItemViewType is not overridden, so every
 * position reports VIDEO_ITEM_VIEW_TYPE (0) and uses the single tile layout.
 */
public class HorizontalDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //------------------------------------------------------------------------------------
    public static final int VIDEO_ITEM_VIEW_TYPE = 0;
    //------------------------------------------------------------------------------------
    private ArrayList<CategoryData> categoryDataArrayList;
    /**
     * Context used for Glide requests, colour lookup, loading animations and starting the player
     * activity.
     */
    private Activity activity;
    /**
     * Six colour resources picked by position % 6 during bind, so position 7 gets c2 and position
     * 12 gets c1 again.
     */
    private final int[] textbgcolor = {R.color.c1,R.color.c2,R.color.c3,R.color.c4,R.color.c5,R.color.c6};
    /**
     * Passed unchanged to the player as the "categoryname" extra.
     */
    String categoryName;


    //------------------------------------------------------------------------------------

    private int lastPosition = -1;

    //------------------------------------------------------------------------------------
    public HorizontalDataAdapter(Activity activity, ArrayList<CategoryData> categoryDataArrayList,String categoryName) {
        // The list is kept by reference, so getItemCount and every click read the caller's current
        // list.
        this.categoryDataArrayList = categoryDataArrayList;
        this.activity = activity;
        this.categoryName=categoryName;
    }//--------------------end----------------------------------------------------------------

    //----------------------------------------------------------------------------------------

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIDEO_ITEM_VIEW_TYPE:
                // attachToRoot is false because RecyclerView attaches the tile itself.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_horizontallistimg, parent, false);
                holder = new MyViewHolder(view);
                break;

        }//------------end switch----------------------------
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewhold, int position) {

        if (getItemViewType(position) == VIDEO_ITEM_VIEW_TYPE) {
            final MyViewHolder holder = (MyViewHolder) viewhold;
            final CategoryData homePojo = categoryDataArrayList.get(position);

            // CenterCrop fills the tile first, then RoundedCorners rounds the cropped image with a
            // radius of 1 pixel.
            RequestOptions requestOptions = new RequestOptions().
                    transforms(new CenterCrop(), new RoundedCorners(1));

            // The loader drawable goes into its own ImageView, independent of the thumbnail
            // request below.
            Glide.with(activity)
                    .load(R.drawable.stylish_loader)
                    .into(holder.loadinggifview);
            Glide.with(activity).load(homePojo.getThumburl()).apply(requestOptions)
                    .into(holder.videoimg);

            // The label is the file name from the URL: the text after the last '/' (the whole URL
            // if there is none), with underscores turned into spaces and the extension after the
            // last dot removed. For example, .../happy_new_year.mp4 gives "happy new year". The
            // file name must contain a dot, since with none lastIndexOf returns -1 and
            // substring(0, -1) throws.
            String videourl=homePojo.getVideourl();
            int lastSlash=videourl.lastIndexOf('/');
            String substring=videourl.substring(lastSlash+1);
            substring=substring.replaceAll("_"," ");
            int lastDot=substring.lastIndexOf(".");
            substring=substring.substring(0,lastDot);
            holder.videoname.setText(substring);

            // getColor turns the resource id into the ARGB int that setBackgroundColor needs.
            int color = ContextCompat.getColor(activity, textbgcolor[position%6]);
            holder.videoname.setBackgroundColor(color);

            // The listener is replaced on every bind, so a recycled tile opens the item it now
            // shows; homePojo is the item captured at bind time.
            holder.ll_main_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Methods.bounceClick(holder.ll_main_lay);

                    // A fresh list on each click, so the playlist is separate from
                    // categoryDataArrayList.
                    ArrayList<CategoryData> categoryDataList=new ArrayList<>();

                    // Read at click time rather than taken from the bind-time position, so it
                    // matches where the tile is now.
                    int temppos=holder.getAdapterPosition();

                    // Lists shorter than 20 are sent whole and in their own order, not starting at
                    // the tapped item.
                    if (categoryDataArrayList.size()<20){
                        categoryDataList.addAll(categoryDataArrayList);
                    }
                    else {
                        // take 20 items starting at the clicked one, wrapping around to the start
                        for (int i =0 ;i<20;i++){
                            categoryDataList.add(categoryDataArrayList.get(temppos));
                            temppos++;
                            // Wraps to the start. With 25 items and a tap on 22, the playlist is
                            // 22, 23, 24, then 0 to 16. A list of exactly 20 comes out whole but
                            // rotated.
                            if (temppos==categoryDataArrayList.size()){
                                temppos=0;
                            }
                        }
                    }

                    Intent intent=new Intent(activity, VideoPlayActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if a VideoPlayActivity is already in the task,
                    // the activities above it are closed and it is brought to the front instead of
                    // another being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // ArrayList is Serializable, so the playlist goes through that overload of
                    // putExtra.
                    intent.putExtra("objclass",categoryDataList);
                    intent.putExtra("justcheck","categoryalltype");
                    intent.putExtra("categoryname",categoryName);
                    // The tapped item's own URLs are sent separately, alongside the playlist.
                    intent.putExtra("videourl",homePojo.getVideourl());
                    intent.putExtra("thumburl",homePojo.getThumburl());
                    activity.startActivity(intent);
                    // Replaces the default activity transition; it must follow startActivity to
                    // take effect.
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            });
        }//------------end if------------------------------
        // Called on every bind; setAnimation alone decides whether this position still needs its
        // slide-in.
        setAnimation(viewhold.itemView,position);
    }//-------end onBindViewHolder---------------------------------


    //------------------------------------------------------------------------------------
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            // lastPosition only grows and is never reset. After binding 0, 1 and 2, binding 1
            // again does not animate, and positions already passed stay unanimated after the data
            // changes.
            lastPosition = position;
        }
    }
    //------------------------------------------------------------------------------------


    @Override
    public int getItemCount() {
        return categoryDataArrayList.size();
    }

    //-------------------------------------------------------------------------
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_main_lay;
        public ImageView videoimg;
        public LinearLayout ll_videoimg;
        public TextView videoname;
        public ImageView loadinggifview;
        public CardView mycardview;

        /**
         * Runs once per holder, so every tile gets the same size whatever its content.
         */
        public MyViewHolder(View view) {
            super(view);
            ll_main_lay=view.findViewById(R.id.ll_main_lay);
            videoimg=view.findViewById(R.id.videoimg);
            ll_videoimg=view.findViewById(R.id.ll_videoimg);
            videoname=view.findViewById(R.id.videoname);
            loadinggifview=view.findViewById(R.id.loadinggifview);
            mycardview=view.findViewById(R.id.mycardview);

            int screenwidth, screenheight;

            screenwidth = itemView.getResources().getDisplayMetrics().widthPixels;
            screenheight = itemView.getResources().getDisplayMetrics().heightPixels;

            // layoutpadding is doubled to cover both sides of the screen.
            int padding_in_px = 2 * itemView.getResources().getDimensionPixelSize(R.dimen.layoutpadding);

            // Integer maths. On a 1080x1920 screen with a layoutpadding of 10 px, padding is 20,
            // tileWidth = 353, thirdHeight = 633, and tileHeight = 633 - (633 - 117) / 3 = 461.
            int tileWidth = (screenwidth - (padding_in_px)) / 3;
            int thirdHeight = (screenheight - (padding_in_px)) / 3;
            // This works out to roughly two thirds of thirdHeight plus a ninth of tileWidth.
            int tileHeight = thirdHeight - (thirdHeight - (tileWidth / 3)) / 3;

            // Only ll_videoimg is resized; the other views keep their XML sizes.
            ViewGroup.LayoutParams params = ll_videoimg.getLayoutParams();
            params.height = tileHeight;
            params.width=tileWidth;
            ll_videoimg.setLayoutParams(params);

        }//------------end constructor--------------------------
    }//------------end MyViewHolder--------------------------





}
