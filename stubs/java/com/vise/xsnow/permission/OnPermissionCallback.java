/*
 * Replaces com.vise.xsnow.permission.OnPermissionCallback (XSnow, not served by any registry).
 * Working replacement: the answers PermissionManager gives, one call per permission.
 */
package com.vise.xsnow.permission;

public interface OnPermissionCallback {
    void onRequestAllow(String permissionName);

    void onRequestRefuse(String permissionName);

    void onRequestNoAsk(String permissionName);
}
