package sollarel.watch.video.statusapp.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import sollarel.watch.video.statusapp.ActivityUIData.VideoPlayActivity;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the videos saved in Downloads/VideoStatus. A tap plays that file in VideoPlayActivity,
 * with the whole list sent along so the player lists the others below it.
 */
public class DownlodedAdapter extends RecyclerView.Adapter<DownlodedAdapter.MyViewHolder> {

    private Activity activity;
    private ArrayList<File> list;

    public DownlodedAdapter(Activity activity, ArrayList<File> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_downloaded_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final File file = list.get(position);

        // Glide shows a frame of the video file as its thumbnail.
        Glide.with(activity).load(file).into(holder.imgThumb);

        // The file name without its extension, underscores shown as spaces.
        String name = file.getName();
        name = name.substring(0, name.lastIndexOf('.')).replaceAll("_", " ");
        holder.tvName.setText(name);

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.bounceClick(holder.llMain);
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("objclass", list);
                // Any value but "categoryalltype" / "languagealltype": the player picks this
                // adapter for its list from the category name "Downloded".
                intent.putExtra("justcheck", "downloaded");
                intent.putExtra("categoryname", "Downloded");
                intent.putExtra("videourl", file.getAbsolutePath());
                intent.putExtra("thumburl", file.getAbsolutePath());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llMain;
        public ImageView imgThumb;
        public TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            llMain = view.findViewById(R.id.llMain);
            imgThumb = view.findViewById(R.id.imgThumb);
            tvName = view.findViewById(R.id.tvName);
        }
    }
}
