/*
 * Lists the files in the public Downloads folder's VideoStatus subfolder and shows them in a
 * two-column grid through DownlodedAdapter. It keeps only regular files whose names have an
 * extension, sorted by name. If none qualify, a no-videos message takes the grid's place. All of
 * this runs once in onCreate, so a file saved while the screen is open appears only when the
 * screen is opened again.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import sollarel.watch.video.statusapp.Adapter.DownlodedAdapter;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The videos VideoPlayActivity saved in Downloads/VideoStatus, in a two-column grid.
 */
public class DownloadedVideoActivity extends AppCompatActivity {

    private Activity activity;
    private RecyclerView rvDownloaded;
    private TextView tvNoVideos;
    /**
     * Filled once in onCreate and handed to the adapter as the same list object; the adapter also
     * sends it on to the player.
     */
    private ArrayList<File> listDownloaded = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_video);
        activity = this;
        Methods.toolbar(activity, "Downloaded Videos", false);

        rvDownloaded = findViewById(R.id.rvDownloaded);
        tvNoVideos = findViewById(R.id.tvNoVideos);

        File videoFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "VideoStatus");
        // listFiles returns null when the folder does not exist or cannot be read; the check below
        // then leaves the list empty, which shows tvNoVideos.
        File[] files = videoFolder.listFiles();
        if (files != null) {
            // File ordering compares path names, and all files share one folder, so this sorts by
            // file name, e.g. "a_clip.mp4" before "b_clip.mp4".
            Arrays.sort(files);
            for (File file : files) {
                // VideoPlayActivity takes the title from the part before the extension.
                if (file.isFile() && file.getName().lastIndexOf('.') > 0) {
                    // ".nomedia" has its dot at index 0 and "clip" has none (-1), so both are
                    // skipped; the adapter cuts each name at its last dot and could not do that
                    // for them.
                    listDownloaded.add(file);
                }
            }
        }

        if (listDownloaded.isEmpty()) {
            tvNoVideos.setVisibility(View.VISIBLE);
            rvDownloaded.setVisibility(View.GONE);
        } else {
            // The layout manager and adapter are set only when there is something to show.
            rvDownloaded.setLayoutManager(new GridLayoutManager(activity, 2));
            rvDownloaded.setAdapter(new DownlodedAdapter(activity, listDownloaded));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
