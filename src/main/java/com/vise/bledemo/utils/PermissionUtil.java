/*
 * Wraps the utilcode permission request: the permissions of a named group are asked for and the
 * outcome is mapped onto the two-method PermissionListener.
 */
package com.vise.bledemo.utils;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * 权限申请: group is a PermissionConstants group name such as "STORAGE" or "CALENDAR".
 */
public class PermissionUtil {

    public interface PermissionListener {
        void Success();

        void Fail();
    }

    /**
     * listener must not be null; onGranted calls Success and onDenied calls Fail.
     */
    public static void requestPermission(String group, final PermissionListener listener) {
        PermissionUtils.permissionGroup(group)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        listener.Success();
                    }

                    @Override
                    public void onDenied() {
                        listener.Fail();
                    }
                })
                .request();
    }
}
