/*
 * Plays one video passed in by intent at five-sixths of screen height, lists related videos
 * beneath it, credits 10 points to locally stored counters once 15 seconds of playback have run,
 * and lets the user save the file to the public Downloads/VideoStatus folder and share it to other
 * apps. onCreate reads the extras, builds the grid, wires the player and buttons, and starts ad
 * loading. The prepared callback starts a countdown, and its "Done!" text is what onBackPressed
 * reads to choose between leaving and the exit dialog. Saving runs in DownloadVideo, which calls
 * downloadFile off the main thread. The presence of the saved file decides whether the download
 * button or the share menu shows.
 */
package sollarel.watch.video.statusapp.ActivityUIData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeBannerAd;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import sollarel.watch.video.statusapp.Adapter.AllCategoryDataAdapter;
import sollarel.watch.video.statusapp.Adapter.AllLaguageDataAdpater;
import sollarel.watch.video.statusapp.Adapter.DownlodedAdapter;
import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class VideoPlayActivity extends AppCompatActivity {

    /**
     * The activity itself, kept so that listeners and timer callbacks can pass it as a Context.
     */
    private Activity activity;
    private FloatingActionButton fabWhatsapp, fabFacebook, fabInstagram, fabMore;
    private FloatingActionMenu fabMenu;
    private LinearLayout adView;
    VideoView videoView;
    String categorynm;
    String videofilename;
    TextView textViewrelated;
    TextView tvTimeCount;
    /**
     * Compared with the id carried by each download-complete broadcast in onDownloadComplete.
     */
    long downloadID;
    ArrayList<Long> list = new ArrayList<>();
    DownloadManager manager;
    private ProgressBar progressbar;
    private TextView tvpercentage, tvPointVideoPlay;
    LinearLayout ll_videoplay, ll_downloadprogress;
    RelativeLayout rlTimeCount;
    private RelativeLayout relativedownloadprogress;
    /**
     * Only one of these three adapters ends up on the grid, chosen by the justcheck and
     * categoryname extras.
     */
    AllCategoryDataAdapter allCategoryDataAdapter;
    AllLaguageDataAdpater allLaguageDataAdpater;
    DownlodedAdapter downlaodadapter;
    RecyclerView recyclarViewrelatedvideo;
    String thumburl;
    /**
     * Extra that selects the adapter: "categoryalltype" or "languagealltype".
     */
    String justcheck;
    /**
     * filename starts as the last URL segment and each share handler sets it back to videofilename
     * before building the saved file's path.
     */
    String videourl, filename;
    /**
     * Created in onPrepared. It is cancelled on exit only if isRunning shows it has ticked, so a
     * pending onFinish cannot credit points after the screen closes.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar pbCount;
    /**
     * Becomes true on the first tick and is not reset afterwards.
     */
    private boolean isRunning;

    private RelativeLayout relativeLayoutFBADMOB;
    private InterstitialAd interstitialAd;
    private NativeBannerAd adNative;
    private LinearLayout llDownload;
    /**
     * Subject and body text attached to every share intent built below.
     */
    public static final String subject = "Download Videos for WhatsApp status";
    public static final String text = "Earn Money Online  (1 Video - RS.10) :- India's Number #01 Pay App  which gives you the highest amount of money, just watching video And get Rupee (1 Video - Rs.10). Download the app now from below link...\nhttps://play.google.com/store/apps/details?id=sollarel.watch.video.statusapp";


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 16 the window flag hides the status bar; from API 16 the decor view's system
        // UI flag is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        setContentView(R.layout.activity_video_play);
        activity = this;
        // Runs before any Methods point getter or editor call in this class, including the
        // toolbar's point display further down.
        Methods.sharedPreferences("UserData");

        try {
            // Ad failures are printed and swallowed so that playback setup continues.
            setFacebookAds();
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }

        Intent intent = getIntent();
        categorynm = intent.getStringExtra("categoryname");

        // The videourl and thumburl extras must be present, because replaceAll on a missing extra
        // throws. Spaces become %20, so "my clip.mp4" becomes "my%20clip.mp4".
        String url = intent.getStringExtra("videourl");
        videourl = url.replaceAll(" ", "%20");
        String thumb = intent.getStringExtra("thumburl");
        thumburl = thumb.replaceAll(" ", "%20");
        justcheck = intent.getStringExtra("justcheck");
        System.out.println("url....." + videourl);


        // Taken from the unescaped URL, so the saved file keeps its spaces. For example,
        // ".../videos/Good_Morning.mp4" gives "Good_Morning.mp4".
        videofilename = url.substring(url.lastIndexOf('/') + 1);
        ll_videoplay = findViewById(R.id.ll_videoplay);
        fabMenu = findViewById(R.id.fabMenu);
        fabWhatsapp = findViewById(R.id.fabWhatsapp);
        fabFacebook = findViewById(R.id.fabFacebook);
        fabInstagram = findViewById(R.id.fabInstagram);
        fabMore = findViewById(R.id.fabMore);
        llDownload = findViewById(R.id.llDownload);
        recyclarViewrelatedvideo = findViewById(R.id.recyclarViewrelatedvideo);

        // The name must contain a dot, or lastIndexOf returns -1 and substring throws.
        // "Good_Morning.mp4" becomes the title "Good Morning".
        String videoname = videofilename.substring(0, videofilename.lastIndexOf("."));
        String videotitle = videoname.replaceAll("_", " ");


        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The toolbar arrow goes through onBackPressed, so it gets the same countdown check as the
        // system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvPointVideoPlay = toolbar.findViewById(R.id.tvPointVideoPlay);
        tvTitle.setText(videotitle);
        // Shows the stored point total, which onFinish refreshes after crediting.
        tvPointVideoPlay.setText(Methods.getPoints());

        // Eight columns, so a span of 4 is half a row.
        final GridLayoutManager myLayoutManager = new GridLayoutManager(getApplicationContext(), 8);
        myLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 6, 13, 20 and so on fill a whole row. The rest pair up two per row,
                // giving three rows of two and then one wide item, repeated.
                if (position % 7 == 6) {
                    return 8;    // spans the whole row
                } else {
                    return 4;
                }
            }
        });

        recyclarViewrelatedvideo.setLayoutManager(myLayoutManager);
        // Lets the grid scroll along with its parent instead of on its own.
        recyclarViewrelatedvideo.setNestedScrollingEnabled(false);
        textViewrelated = findViewById(R.id.textViewrelated);

        // Without a network connection no adapter is set and the grid stays empty.
        if (Methods.isNetworkConnected(getApplicationContext())) {

            // justcheck must not be null here. The three checks are independent, so a later match
            // replaces an earlier adapter.
            if (justcheck.equals("categoryalltype")) {

                ArrayList relatedVideos = (ArrayList) intent.getSerializableExtra("objclass");
                // Shuffles the list read back from the intent in place. The nanoTime seed changes
                // the order on each open.
                Collections.shuffle(relatedVideos, new Random(System.nanoTime()));
                allCategoryDataAdapter = new AllCategoryDataAdapter(activity, relatedVideos, categorynm);
                recyclarViewrelatedvideo.setAdapter(allCategoryDataAdapter);

            }


            if (justcheck.equals("languagealltype")) {

                ArrayList relatedVideos = (ArrayList) intent.getSerializableExtra("objclass");
                Collections.shuffle(relatedVideos, new Random(System.nanoTime()));
                allLaguageDataAdpater = new AllLaguageDataAdpater(activity, relatedVideos, categorynm);
                recyclarViewrelatedvideo.setAdapter(allLaguageDataAdpater);

            }

            // The category name must match "Downloded" exactly. This list is not shuffled.
            if (categorynm.equals("Downloded")) {

                ArrayList relatedVideos = (ArrayList) intent.getSerializableExtra("objclass");
                downlaodadapter = new DownlodedAdapter(activity, relatedVideos);
                recyclarViewrelatedvideo.setAdapter(downlaodadapter);

            }
        }


        int ph = getResources().getDisplayMetrics().heightPixels;
        // Integer division runs before the multiply: 1920 px gives 320 × 5 = 1600, and 1000 px
        // gives 166 × 5 = 830.
        int playerHeight = (ph / 6) * 5;
        int pw = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams videoParams = ll_videoplay.getLayoutParams();
        videoParams.height = playerHeight;
        videoParams.width = pw;
        ll_videoplay.setLayoutParams(videoParams);

        videoView = findViewById(R.id.video_view);

        // Stops any playback before the reset below clears the player for the new URI.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        rlTimeCount = findViewById(R.id.rlTimeCount);
        tvTimeCount = findViewById(R.id.tvTimeCount);


        videoView.reset();
        videoView.setScaleType(ScaleType.FIT_XY);
        videoView.setVideoURI(Uri.parse(videourl));
        // repeat all
        videoView.setRepeatMode(2);
        videoView.setMeasureBasedOnAspectRatioEnabled(true);


        // Playback, the countdown overlay and the reward timer all start only once the stream is
        // prepared, so loading time does not count toward the 15 seconds.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                try {

                    videoView.start();
                    videoView.setScaleType(ScaleType.FIT_XY);

                    rlTimeCount.setVisibility(View.VISIBLE);

                    // use the progress bar
                    final Drawable drawable = getResources().getDrawable(R.drawable.download_progress);
                    pbCount = findViewById(R.id.pbCount);

                    // With max 20, ticks set progress to the seconds left (about 15 down to 1), so
                    // the bar empties from three-quarters. The secondary value of 100 is clamped
                    // to the new max and fills the track.
                    pbCount.setProgress(0);   // Main Progress
                    pbCount.setSecondaryProgress(100); // Secondary Progress
                    pbCount.setMax(20); // Maximum Progress
                    pbCount.setProgressDrawable(drawable);


                    // Runs for 15 s with a tick each second. Exceptions raised later inside its
                    // callbacks are not caught by the surrounding try, which only covers this
                    // setup.
                    countDownTimer = new CountDownTimer(15000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // For 14 500 ms left, minutes is 0 and seconds is 14 − 0 = 14, shown
                            // as "00:14".
                            long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                            long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                            String time = String.format("%02d:%02d", minutes, seconds);

                            tvTimeCount.setText(time);
                            pbCount.setProgress((int) (millisUntilFinished / 1000));
                            isRunning = true;
                        }

                        public void onFinish() {
                            // This exact text marks the reward as earned. onBackPressed compares
                            // against it.
                            tvTimeCount.setText("Done!");
                            pbCount.setProgress(0);

                            // The stored values must be integer strings, or parseInt throws. A
                            // stored "40" becomes "50", and the video count rises by one.
                            int point = Integer.parseInt(Methods.getPoints()) + 10;
                            int tempPoint = Integer.parseInt(Methods.getTempPoint()) + 10;
                            int videoCount = Integer.parseInt(Methods.getVideoCount()) + 1;

                            Methods.editor("point", String.valueOf(point));
                            Methods.editor("tempPoint", String.valueOf(tempPoint));
                            Methods.editor("videoCount", String.valueOf(videoCount));
                            tvPointVideoPlay.setText(Methods.getPoints());

                            rlTimeCount.setVisibility(View.GONE);
                            Toast.makeText(activity, "10 points credited to your wallet.", Toast.LENGTH_SHORT)
                                    .show();


                        }
                    }.start();

                } catch (Exception e) {


                }

            }
        });


        // Clears the player when playback completes.
        videoView.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion() {
                videoView.reset();
            }
        });

        relativedownloadprogress = findViewById(R.id.relative_downloadprogress);
        progressbar = findViewById(R.id.progressbar);
        tvpercentage = findViewById(R.id.tvpercentage);
        ll_downloadprogress = findViewById(R.id.ll_downloadprogress);


        // Same value as videofilename, used to test whether this video is already saved.
        filename = url.substring(url.lastIndexOf("/") + 1);

        // Both the startup check and every share handler look in Downloads/VideoStatus, created
        // here if absent.
        File videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "VideoStatus");
        if (!videoFile.exists()) {
            videoFile.mkdirs();
        }
        File file = new File(videoFile + "/" + filename);
        // A saved copy shows the share menu. Otherwise only the download button shows.
        if (file.exists()) {
            llDownload.setVisibility(View.GONE);
            fabMenu.setVisibility(View.VISIBLE);
        } else {
            llDownload.setVisibility(View.VISIBLE);
            fabMenu.setVisibility(View.GONE);
        }

        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Downloading started.", Toast.LENGTH_LONG).show();
                // A new task is created per click because an AsyncTask instance can execute only
                // once.
                new DownloadVideo().execute();
            }
        });

        // Scans the folder for an entry with this video's name and opens a generic chooser for it.
        // If no file matches, the click does nothing.
        fabMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.bounceClick(fabMore);
                filename = videofilename;
                File videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "VideoStatus");
                if (!videoFile.exists()) {
                    videoFile.mkdirs();
                }
                File[] files = videoFile.listFiles();

                for (int i = 0; i < files.length; i++) {
                    if (filename.equals(files[i].getName())) {

                        Uri videoUri = Uri.fromFile(files[i]);

                        final Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("video/*");
                        share.putExtra(android.content.Intent.EXTRA_TEXT, VideoPlayActivity.text);
                        share.putExtra(Intent.EXTRA_SUBJECT, files[i].getName());
                        share.putExtra(Intent.EXTRA_STREAM, videoUri);
                        startActivity(Intent.createChooser(share, "Share Video"));
                    }
                }
            }
        });

        fabWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.bounceClick(fabWhatsapp);
                filename = videofilename;
                File videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "VideoStatus");
                File file = new File(videoFile + "/" + filename);
                if (file.exists()) {

                    // If the target app is not installed, the click does nothing.
                    if (isPackageExisted("com.whatsapp")) {
                        Uri videoUri = Uri.fromFile(file);

                        final Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("video/*");
                        share.setPackage("com.whatsapp");
                        share.putExtra(Intent.EXTRA_SUBJECT, subject);
                        share.putExtra(Intent.EXTRA_TEXT, VideoPlayActivity.text);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_STREAM, videoUri);
                        startActivity(share);

                    }

                } else {
                    // A missing file starts a download instead, after which the share menu appears
                    // if the file was saved.
                    Toast.makeText(getApplicationContext(), "Video Download to Share Video", Toast.LENGTH_LONG).show();
                    new DownloadVideo().execute();
                }
            }
        });

        fabFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.bounceClick(fabFacebook);
                filename = videofilename;
                File videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "VideoStatus");
                File file = new File(videoFile + "/" + filename);
                if (file.exists()) {

                    // Same flow as the WhatsApp button, aimed at the Facebook app's package.
                    if (isPackageExisted("com.facebook.katana")) {
                        Uri videoUri = Uri.fromFile(file);

                        final Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, subject);
                        share.putExtra(Intent.EXTRA_TEXT, VideoPlayActivity.text);
                        share.setPackage("com.facebook.katana");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_STREAM, videoUri);
                        startActivity(share);

                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Video Download to Share Video", Toast.LENGTH_LONG).show();
                    new DownloadVideo().execute();
                }
            }
        });

        fabInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.bounceClick(fabInstagram);
                filename = videofilename;
                File videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "VideoStatus");
                File file = new File(videoFile + "/" + filename);
                if (file.exists()) {

                    // Same flow again, aimed at the Instagram app's package.
                    if (isPackageExisted("com.instagram.android")) {
                        Uri videoUri = Uri.fromFile(file);

                        final Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, subject);
                        share.putExtra(Intent.EXTRA_TEXT, VideoPlayActivity.text);
                        share.setPackage("com.instagram.android");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_STREAM, videoUri);
                        startActivity(share);

                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Video Download to Share Video", Toast.LENGTH_LONG).show();
                    new DownloadVideo().execute();
                }
            }
        });

        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    /**
     * Shows the progress panel, runs downloadFile on a worker thread, then picks the download
     * button or share menu by whether the file exists.
     */
    private class DownloadVideo extends AsyncTask<String, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both controls are hidden while the progress panel shows, so a second download cannot
            // be started from this screen.
            fabMenu.setVisibility(View.GONE);
            llDownload.setVisibility(View.GONE);
            ll_downloadprogress.setVisibility(View.VISIBLE);
            final Drawable drawable = getResources().getDrawable(R.drawable.dprogress);
            progressbar.setProgress(0);   // Main Progress
            progressbar.setSecondaryProgress(100); // Secondary Progress
            progressbar.setMax(100);
            progressbar.setProgressDrawable(drawable);
        }

        @Override
        protected Integer doInBackground(String... arg0) {
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            // Blocks this worker thread until the stream copy finishes or fails.
            downloadFile(videourl, videofilename, manager);
            return dl_progress;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressbar.setProgress(dl_progress);
        }

        @Override
        protected void onPostExecute(Integer i) {
            ll_downloadprogress.setVisibility(View.GONE);
            // As on opening: the share menu once the file is saved (a failed download leaves none),
            // else the download button again.
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "VideoStatus/" + videofilename);
            if (saved.exists()) {
                fabMenu.setVisibility(View.VISIBLE);
            } else {
                llDownload.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Download failed.", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * doInBackground returns this field and onProgressUpdate applies it. The per-chunk percentage
     * inside downloadFile goes to the bar and label directly.
     */
    int dl_progress;

    /**
     * Opens a connection only to read the content length, then streams the URL into
     * Downloads/VideoStatus/videoName in 1 KB reads. It also enqueues a separate DownloadManager
     * request for the same URL, which shows the system notification.
     */
    @SuppressWarnings({"ResultOfMethodCallIgnored"})
    private void downloadFile(String videoUrl, String videoName, DownloadManager mymanager) {

        try {
            final URL url = new URL(videoUrl);
            final URLConnection connection = url.openConnection();
            connection.connect();

            // lenghtOfFile is used for calculating download progress
            final int lenghtOfFile = connection.getContentLength();

            // A second connection is opened by openStream, separate from the one used for the
            // length.
            InputStream input = new BufferedInputStream(url.openStream(), 8192);

            File videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoStatus");
            if (!videoFile.exists()) {
                // mkdir creates only the last level, so the public Downloads directory must
                // already exist.
                videoFile.mkdir();
            }

            // Output stream
            final OutputStream output = new FileOutputStream(new File(videoFile, videoName));

            // This request sets no destination and runs separately from the copy below.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            mymanager.enqueue(request);
            byte data[] = new byte[1024];

            int count;
            long total = 0;

            // read returns -1 at end of stream, which ends the loop.
            while ((count = input.read(data)) > 0) {
                output.write(data, 0, count);
                total += count;
                // publishing the progress
                try {
                    // total is a long, so total × 100 cannot overflow. With a 2 000 000-byte
                    // length, 500 000 bytes gives 25. A zero length throws ArithmeticException,
                    // which the inner catch absorbs so the copy continues.
                    final int progress = (int) (total * 100 / lenghtOfFile);
                    progressbar.setProgress(progress);
                    // The label is updated by posting to the view's thread rather than from this
                    // worker.
                    tvpercentage.post(new Runnable() {
                        @Override
                        public void run() {
                            tvpercentage.setText(progress + "%");
                        }
                    });
                } catch (Exception e) {
                    System.out.println("HHH..." + e.toString());
                }
            }

            // closing streams
            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            System.out.println("HHH..." + e.toString());
            // A part-written file would pass for a finished download
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "VideoStatus/" + videoName).delete();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, which is
     * mapped to false.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Playback stays paused whether the user leaves or picks Continue in the dialog.
        videoView.pause();
        String timeCount = tvTimeCount.getText().toString();
        // Any text other than "Done!" asks for confirmation before leaving, including the layout's
        // initial text before playback starts.
        if (!timeCount.equals("Done!")) {
            onExitDialog();
        } else {
            if (isRunning) {
                countDownTimer.cancel();
            }
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * EXTRA_DOWNLOAD_ID defaults to -1, so a broadcast without an id does not match.
     */
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long referenceID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadID == referenceID) {
                Toast.makeText(VideoPlayActivity.this, "Download Completed !!!", Toast.LENGTH_SHORT).show();
                ll_downloadprogress.setVisibility(View.GONE);
                fabMenu.setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered.
        unregisterReceiver(onDownloadComplete);
    }

    public void onExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_dialog_exit_video);
        // Not cancelable, so only the two buttons can close it.
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        final Button btnContinue = dialog.findViewById(R.id.btnContinue);
        final Button btnCloseVideo = dialog.findViewById(R.id.btnCloseVideo);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.bounceClick(btnContinue);
                // Only closes the dialog. The countdown keeps running, so the reward can still be
                // earned.
                dialog.dismiss();

            }
        });

        btnCloseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Methods.bounceClick(btnCloseVideo);
                // Releases the player before finishing. Cancelling the timer keeps onFinish from
                // crediting points after exit.
                videoView.release();
                dialog.dismiss();
                if (isRunning) {
                    countDownTimer.cancel();
                }
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

            }
        });
    }

    /**
     * Adds the banner first, then requests an interstitial from com.facebook.ads and shows it as
     * soon as it loads. On error it falls back to the Google interstitial in stGoogleAds.
     */
    private void setFacebookAds() {

        try {
            AdmobBanner();
            final com.facebook.ads.InterstitialAd fbinterstitialAd =
                    new com.facebook.ads.InterstitialAd(this, AppController.interstitial_Service);
            fbinterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    stGoogleAds();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The ad is shown only if it is loaded and not invalidated.
                    if (fbinterstitialAd == null || !fbinterstitialAd.isAdLoaded()) {
                        return;
                    }

                    if (fbinterstitialAd.isAdInvalidated()) {
                        return;
                    }
                    fbinterstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            fbinterstitialAd.loadAd();
        } catch (Exception e) {

        }

    }

    /**
     * Creates the Google Mobile Ads interstitial used as a fallback. It is shown from onAdLoaded
     * and is otherwise silent on failure.
     */
    private void stGoogleAds() {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_Interstitial));
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }
            });

            loadInterstitial();
        } catch (Exception e) {

        }

    }


    private void loadInterstitial() {

        // Request a new ad if one isn't already loaded.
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

    /**
     * Adds a standard-size Google banner to the relativeLayoutFBADMOB container. Any failure,
     * including a container of another view type, is swallowed, so the screen works without the
     * ad.
     */
    private void AdmobBanner() {
        try {
            AdView mAdView = new AdView(this);
            mAdView.setAdUnitId(this.getResources().getString(R.string.Admob_Banner));
            mAdView.setAdSize(AdSize.BANNER);
            LinearLayout myAdLayout = findViewById(R.id.relativeLayoutFBADMOB);
            myAdLayout.addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }

}
