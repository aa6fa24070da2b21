/*
 * Lists recent payments as fixed-width cards that show a photo cropped to a circle, the amount in
 * rupees, a name and a phone number. Tap handling is delegated: each card's root view forwards
 * taps to the CustomItemClickListener with the card's current position. Cards slide in the first
 * time each position is bound, tracked by lastPosition. Each holder sets its card width once from
 * the screen width.
 */
package sollarel.watch.video.statusapp.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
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
import com.bumptech.glide.request.RequestOptions;

import sollarel.watch.video.statusapp.Model.RecentPaymentDetails;
import sollarel.watch.video.statusapp.R;

import java.util.ArrayList;

public class RecentPaymentAdapter extends RecyclerView.Adapter<RecentPaymentAdapter.MyViewHolder> {

    Activity activity;
    ArrayList<RecentPaymentDetails> list;
    /**
     * Receives every card tap. It must be non-null, because the click handler calls it without a
     * check.
     */
    CustomItemClickListener listener;
    /**
     * Highest position animated so far; -1 means no card has been shown yet.
     */
    private int lastPosition = -1;

    //---------------------------------------------------------------------------
    public RecentPaymentAdapter(Activity activity, ArrayList<RecentPaymentDetails> list, CustomItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }//----------end constructor----------------------------------------------------

    //---------------------------------------------------------------------------
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recent_payment_list, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);

        // Registered once per holder here rather than on each bind, and the position is looked up
        // only when the tap happens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLayoutPosition gives the position the user sees at that moment, so it stays
                // correct after the holder is recycled for another row.
                listener.onItemClick(view, holder.getLayoutPosition());
            }
        });

        return holder;
    }

    //---------------------------------------------------------------------------
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        RecentPaymentDetails details = list.get(position);

        // circleCropTransform crops the photo to a circle. The loading GIF is a separate thumbnail
        // request that shows until the full image arrives.
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        Glide.with(activity).load(details.getImage()).apply(requestOptions)
                .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif_transparant))
                .into(holder.imgPhoto);
        // An amount of 500 gives "Rs.500/-"; the value is joined as-is with no number formatting.
        holder.tvAmount.setText("Rs." + details.getAmount() + "/-");
        holder.tvName.setText(details.getName());
        holder.tvNumber.setText(details.getPhone());
        // Only positions above lastPosition animate, so scrolling back up shows cards without the
        // slide-in.
        setAnimation(holder.itemView, position);
    }//------------end onBindViewHolder-----------------------------

    //---------------------------------------------------------------------------
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }//-----------------end----------------------------------------------

    //---------------------------------------------------------------------------
    @Override
    public int getItemCount() {
        return list.size();
    }//------------end getItemCount-----------------------------

    //---------------------------------------------------------------------------
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llMain;
        public ImageView imgPhoto;
        public TextView tvAmount, tvName, tvNumber;

        public MyViewHolder(View view) {
            super(view);

            llMain = view.findViewById(R.id.llMain);
            imgPhoto = view.findViewById(R.id.imgPhoto);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvName = view.findViewById(R.id.tvName);
            tvNumber = view.findViewById(R.id.tvNumber);

            int screenwidth, screenheight;
            screenwidth = view.getResources().getDisplayMetrics().widthPixels;
            screenheight = view.getResources().getDisplayMetrics().heightPixels;

            // A fixed 30 raw pixels, not scaled by screen density.
            int padding_in_px = 30;

            // A quarter of the width left after padding. A 1080-px-wide screen gives (1080 - 30) /
            // 4 = 262 px per card, so four cards fit across.
            int width = (screenwidth - padding_in_px) / 4;
            int height = (screenheight - padding_in_px) / 2;

            ViewGroup.LayoutParams params = llMain.getLayoutParams();
            // Height follows the content; only the width is fixed.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = width;
            llMain.setLayoutParams(params);

        }//------------end MyViewHolder---------------------------
    }//------------end MyViewHolder---------------------------

    //---------------------------------------------------------------------------
    public interface CustomItemClickListener {
        /**
         * position is the holder's layout position at the moment of the tap.
         */
        void onItemClick(View view, int position);
    }//------------end CustomItemClickListener-----------------------------
}
