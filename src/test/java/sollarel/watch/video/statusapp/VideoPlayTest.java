/*
 * Covers the play screen: the points credited after fifteen seconds of prepared playback, the exit
 * dialog before that, downloading into Downloads/VideoStatus, the share intents, and the
 * downloaded list replaying the file. play signs a user in with 50 points and opens the first grid
 * video. prepared fires the video's prepared callback by hand, and saved names the file a download
 * lands in. The main looper's clock is moved on with idleFor to reach the credit delay.
 */
package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import sollarel.watch.video.statusapp.ActivityUIData.DownloadedVideoActivity;
import sollarel.watch.video.statusapp.ActivityUIData.VideoPlayActivity;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.Model.CategoryData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayTest extends AppHost {

    /** A signed-in user taps the first video of the video screen's grid. */
    static Activity play(String mobile) throws Exception {
        // The user starts with 50 points, so a credit of ten shows as 60; each test passes its own
        // number.
        signedIn(mobile, 50);
        Activity watch = WatchVideoTest.watch();
        RecyclerView grid = watch.findViewById(R.id.recyclarView);
        grid.getChildAt(0).performClick();
        Activity play = follow(watch);
        assertEquals(VideoPlayActivity.class, play.getClass());
        return play;
    }

    static void prepared(Activity play) {
        // The ExoMedia VideoView registers a wrapper that ignores its MediaPlayer argument, so
        // null is enough to run the screen's prepared handling.
        shadowOf((android.widget.VideoView) play.findViewById(R.id.video_view)).getOnPreparedListener().onPrepared(null);
    }

    static File saved(String url) {
        // Mirrors where a download lands: the last URL segment under Downloads/VideoStatus, so
        // .../files/Clip_1.mp4 becomes Downloads/VideoStatus/Clip_1.mp4.
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoStatus"),
                url.substring(url.lastIndexOf('/') + 1));
    }

    /** 15 s after the video is prepared 10 points, tempPoint and videoCount are credited; back then leaves without asking. */
    @Test
    public void watchingCreditsTenPoints() throws Exception {
        Activity play = play("9000006031");
        // Seed tempPoint so the credit shows as 5 + 10 = 15, next to points of 50 + 10 = 60.
        Methods.editor("tempPoint", "5");
        prepared(play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        assertEquals("60", Methods.getPoints());
        assertEquals("15", Methods.getTempPoint());
        assertEquals("1", Methods.getVideoCount());
        assertEquals("60", ((TextView) play.findViewById(R.id.tvPointVideoPlay)).getText().toString());
        assertEquals("10 points credited to your wallet.", ShadowToast.getTextOfLatestToast());

        // The latest dialog staying the same after back shows that no exit dialog was raised once
        // the credit was given.
        Dialog before = ShadowDialog.getLatestDialog();
        play.onBackPressed();
        assertTrue(play.isFinishing());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /** Back before the 15 s asks through the exit dialog; continue stays, close video leaves uncredited. */
    @Test
    public void backBeforeCreditAsks() throws Exception {
        Activity play = play("9000006032");
        prepared(play);
        // Five seconds is short of the fifteen, so back must ask first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        play.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnContinue).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(play.isFinishing());

        play.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCloseVideo).performClick();
        assertTrue(play.isFinishing());
        // Running past the fifteen seconds after leaving shows the pending credit was dropped:
        // points stay at 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("50", Methods.getPoints());
    }

    /** Download saves the server's file, the share buttons send it, the downloaded list plays it. */
    @Test
    public void downloadShareAndDownloadedList() throws Exception {
        Activity play = play("9000006033");
        String url = play.getIntent().getStringExtra("videourl");
        File file = saved(url);
        // Before any download the downloaded list is empty and shows its no-videos panel, which
        // needs the target file to be absent.
        Activity none = start(new Intent(app(), DownloadedVideoActivity.class));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tvNoVideos).getVisibility());

        click(play, R.id.llDownload);
        // The share menu appearing marks the download's end, and at that point the percentage
        // reads 100%.
        waitFor(() -> play.findViewById(R.id.fabMenu).getVisibility() == View.VISIBLE);
        assertEquals("100%", ((TextView) play.findViewById(R.id.tvpercentage)).getText().toString());
        byte[] expected;
        // The saved bytes must match what the server serves at the same URL.
        try (InputStream in = new URL(url).openStream()) {
            expected = in.readAllBytes();
        }
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering a package named com.whatsapp lets the WhatsApp button target it; the share
        // carries the saved file's URI.
        shadowOf(app().getPackageManager()).installPackage(whatsapp);
        click(play, R.id.fabWhatsapp);
        Intent share = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The more button wraps the same send intent in a chooser.
        click(play, R.id.fabMore);
        Intent chooser = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        Activity downloaded = start(new Intent(app(), DownloadedVideoActivity.class));
        idle();
        // Titles drop the extension and turn underscores into spaces, so Clip_1.mp4 gives "Clip
        // 1".
        String title = file.getName().substring(0, file.getName().lastIndexOf('.')).replace('_', ' ');
        Set<String> titles = WatchVideoTest.grid(downloaded, R.id.rvDownloaded, R.id.tvName);
        assertEquals(new TreeSet<>(Set.of(title)), titles);
        ((RecyclerView) downloaded.findViewById(R.id.rvDownloaded)).getChildAt(0).performClick();
        Activity replay = follow(downloaded);
        assertEquals("Downloded", replay.getIntent().getStringExtra("categoryname"));
        // The replay is opened on the local file path, and its share menu shows at once because
        // the file is already saved.
        assertEquals(file.getAbsolutePath(), replay.getIntent().getStringExtra("videourl"));
        assertEquals(titles, WatchVideoTest.grid(replay, R.id.recyclarViewrelatedvideo, R.id.tvName));
        assertEquals(View.VISIBLE, replay.findViewById(R.id.fabMenu).getVisibility());
    }

    /** A failed download offers the download again, not the share menu; a name with a space is then saved and shared. */
    @Test
    public void failedDownloadOffersItAgain() throws Exception {
        launch();
        String url = BACKEND_URL + "files/Rain Song.mp4";
        // The intent is built by hand so the video name carries a space, with one clip as the
        // related list.
        Intent intent = new Intent(app(), VideoPlayActivity.class).putExtra("videourl", url)
                .putExtra("thumburl", BACKEND_URL + "files/Rain Song.png").putExtra("categoryname", "Trending Video Status")
                .putExtra("justcheck", "categoryalltype").putExtra("objclass", WatchVideoTest.clips(1, CategoryData::new));
        Activity play = start(intent);
        // The failure is set only after the screen has started, so only the download request
        // fails.
        backend.failing("files/Rain Song.mp4");
        click(play, R.id.llDownload);
        // The progress panel going away marks the failed attempt's end; the download button comes
        // back and no file is left.
        waitFor(() -> play.findViewById(R.id.ll_downloadprogress).getVisibility() == View.GONE);
        assertEquals(View.GONE, play.findViewById(R.id.fabMenu).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.llDownload).getVisibility());
        assertFalse(saved(url).exists());

        // Called with no paths, after which the retry succeeds and the saved name keeps its space.
        backend.failing();
        click(play, R.id.llDownload);
        waitFor(() -> play.findViewById(R.id.fabMenu).getVisibility() == View.VISIBLE);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app().getPackageManager()).installPackage(whatsapp);
        click(play, R.id.fabWhatsapp);
        assertEquals(Uri.fromFile(saved(url)), shadowOf(play).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
