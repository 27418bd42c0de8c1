package com.gun0912.tedpermission;

import android.content.Context;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

/**
 * Stand-in for TedPermission 2.x's entry point (com.gun0912:tedpermission 2.x, not served; the
 * served 3.3.0 core has PermissionBuilder and TedPermissionActivity but no TedPermission class).
 * {@code TedPermission.with(context)...check()} checks the permissions and asks for the missing
 * ones through the served TedPermissionActivity, which reports to the PermissionListener.
 */
public class TedPermission {

    public static Builder with(Context context) {
        // The 3.x builder takes its context from its content provider (the application's); 2.x
        // took it here.
        TedPermissionProvider.context = context.getApplicationContext();
        return new Builder();
    }

    public static class Builder extends PermissionBuilder<Builder> {

        public void check() {
            checkPermissions();
        }
    }
}
