/*
 * Checks that VideoApiList failures load nothing, driving the app with AppHost's launch, click and
 * waitFor helpers. One test sends each list request to the other list's address, so the answers
 * lack the expected keys; the other test makes the server fail the full-screen list.
 */
package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sollarel.watch.video.statusapp.ActivityUIData.SplashActivity;
import sollarel.watch.video.statusapp.ActivityUIData.WatchVideoActivity;
import sollarel.watch.video.statusapp.CommonClass.AppController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class VideoApiListTest extends AppHost {

    /** VideoApiList rule: an answer lacking the expected keys leaves the loaded flag unset and the listener untold. */
    @Test
    public void missingKeyLoadsNothing() throws Exception {
        Activity activity = WatchVideoTest.watch();
        String categories = SplashActivity.categoryUrl;
        // Swap the two static addresses, so the category tap fetches the language answer and the
        // language tap fetches the category answer.
        SplashActivity.categoryUrl = SplashActivity.languageUrl;
        SplashActivity.languageUrl = categories;
        try {
            click(activity, R.id.llTrending);
            Dialog loading = ShadowDialog.getLatestDialog();
            // The dialog hiding marks the request as finished; the grid still showing the
            // full-screen titles proves the bad answer changed nothing.
            waitFor(() -> !loading.isShowing());
            assertFalse(AppController.isCategoryApiLoaded);
            assertEquals(WatchVideoTest.server("fullscreen", null), WatchVideoTest.grid(activity));

            click(activity, R.id.imgHindi);
            Dialog loadingLanguages = ShadowDialog.getLatestDialog();
            waitFor(() -> !loadingLanguages.isShowing());
            assertFalse(AppController.isLanguageApiLoaded);
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // The static addresses outlive this test, so both are put back; languageUrl is
            // restored first because categoryUrl still holds the original language address.
            SplashActivity.languageUrl = SplashActivity.categoryUrl;
            SplashActivity.categoryUrl = categories;
        }
    }

    /** VideoApiList rule: a server error on the full-screen list closes the loading dialog and loads nothing. */
    @Test
    public void serverErrorLoadsNothing() throws Exception {
        backend.failing("video/fullscreen");
        launch();
        // Let the start's failed fetch settle before the video screen opens and raises its own
        // loading dialog.
        waitFor(AppHost::callsAnswered);
        Activity activity = start(new Intent(app(), WatchVideoActivity.class));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertFalse(AppController.isFullScreenApiLoaded);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclarView)).getChildCount());
    }
}
