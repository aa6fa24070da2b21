/*
 * Checks the invite screen's Share Now button. With storage permissions denied it first requests
 * them; once the test grants them and answers the request, it sends a share through the system
 * chooser. The shared intent carries an image stored in the device's media store, a subject and
 * the screen's static invite text.
 */
package sollarel.watch.video.statusapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import sollarel.watch.video.statusapp.ActivityUIData.InviteFriendActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteTest extends AppHost {

    /** Share Now asks for storage, then shares the app icon, the app's name and the invite text through the chooser. */
    @Test
    public void shareNowSendsIconAndTextThroughChooser() throws Exception {
        // AppHost grants storage to every test, so denying it here forces the request path.
        shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = start(new Intent(app(), InviteFriendActivity.class));
        click(activity, R.id.btnShareNow);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing else has been started yet: the share waits for the permission answer.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The test delivers the granted result itself, using the request's own code and
        // permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("Video Status", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(InviteFriendActivity.text, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The app icon is inserted into the external images collection, so its URI starts with
        // that collection's URI.
        assertTrue(image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }
}
