/*
 * Runs the runtime permission request from a retained fragment with no view and relays one
 * combined answer to a PermissionHelper. requestPermissions stores the helper and asks under a
 * fixed request code. onRequestPermissionsResult folds the per-permission results into one granted
 * flag and one rationale flag and calls helper.done once. isGranted and isRevoked query the host
 * activity and throw if the fragment is detached.
 */
package com.dortefen.financial.borrow.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PermissionsFragment extends Fragment {

    /**
     * Links the result callback to requests made here; results with any other code are ignored.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 42;

    private PermissionHelper helper;

    @TargetApi(Build.VERSION_CODES.M)
    boolean isGranted(String permission) {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("This fragment must be attached to an activity.");
        }
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isRevoked(String permission) {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("This fragment must be attached to an activity.");
        }
        // Asks the package manager whether device policy has revoked this permission for the app.
        return activity.getPackageManager().isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the stored helper across configuration changes while a
        // request is pending.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE: {
                // The first entry seeds both flags and later entries fold in: granted stays true
                // only if every result is granted, and the second flag turns true if any key
                // returns true for shouldShowRequestPermissionRationale. For example, [granted,
                // denied] gives isGranted false. Empty arrays skip the loop and pass true and
                // false.
                boolean isGranted = true;
                boolean isPermanentlyDenied = false;
                for (int i = 0; i < permissions.length; i++) {
                    String key = permissions[i];
                    Logger.d("onRequestPermissionsResult  " + key);
                    if (i == 0) {
                        isGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                        isPermanentlyDenied = shouldShowRequestPermissionRationale(key);
                    } else {
                        isGranted &= (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                        isPermanentlyDenied |= shouldShowRequestPermissionRationale(key);
                    }
                }
                // The helper is null if this instance never called requestPermissions, for example
                // when the fragment was recreated.
                if (null != helper) {
                    helper.done(isGranted, isPermanentlyDenied);
                }
                break;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    void requestPermissions(PermissionHelper mHelper, @NonNull String[] permissions) {
        // The helper is stored before asking because the answer arrives later, in
        // onRequestPermissionsResult.
        this.helper = mHelper;
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
