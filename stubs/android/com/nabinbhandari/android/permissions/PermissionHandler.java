// Stand-in for the Android Permissions library's PermissionHandler: told when every permission
// asked for through Permissions.check is granted.
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {

    public abstract void onGranted();
}
