// Stand-in for the Android Permissions library's Permissions: check() calls onGranted() at once
// when every permission is already granted; otherwise it asks the system for the missing ones
// through a headless support Fragment and calls onGranted() when the answer grants them all. It
// shows no dialogs of its own, so the rationale and the Options titles are not used.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Permissions {

    private static final String FRAGMENT_TAG = "com.nabinbhandari.android.permissions";
    private static final int REQUEST_CODE = 1;

    private Permissions() {
    }

    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.handler = handler;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static class Options {

        public Options setSettingsDialogTitle(String settingsDialogTitle) {
            return this;
        }

        public Options setRationaleDialogTitle(String rationaleDialogTitle) {
            return this;
        }
    }

    /**
     * Headless fragment that receives the system's answer and removes itself afterwards.
     */
    public static class PermissionFragment extends Fragment {

        PermissionHandler handler;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted && handler != null) {
                handler.onGranted();
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
