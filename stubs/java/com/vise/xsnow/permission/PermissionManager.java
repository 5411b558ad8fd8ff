/*
 * Replaces com.vise.xsnow.permission.PermissionManager (XSnow, not served by any registry).
 * Working replacement: checks each permission with ContextCompat.checkSelfPermission; those not
 * yet granted are asked from the system through a headless fragment, and each answer is reported
 * as allowed, refused, or refused with "don't ask again".
 */
package com.vise.xsnow.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private static final String FRAGMENT_TAG = "PermissionManager";
    private static final int REQUEST_CODE = 0x7e5;
    private static final PermissionManager instance = new PermissionManager();
    private Activity activity;

    public static PermissionManager instance() {
        return instance;
    }

    public PermissionManager with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void request(OnPermissionCallback callback, String... permissions) {
        Activity activity = this.activity;
        if (activity == null || callback == null || permissions == null) {
            return;
        }
        List<String> asked = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onRequestAllow(permission);
            } else {
                asked.add(permission);
            }
        }
        if (asked.isEmpty()) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.callback = callback;
            fragment.permissions = asked.toArray(new String[0]);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        } else {
            // No fragment host to receive the answer: the permissions count as refused.
            for (String permission : asked) {
                callback.onRequestRefuse(permission);
            }
        }
    }

    /**
     * Asks once it is attached and removes itself after the answer.
     */
    public static class RequestFragment extends Fragment {
        OnPermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            for (int i = 0; i < names.length && i < results.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onRequestAllow(names[i]);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), names[i])) {
                    callback.onRequestRefuse(names[i]);
                } else {
                    callback.onRequestNoAsk(names[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
