/*
 * Headless fragment that receives activity results for image capture and picking and hands each
 * resulting file path to the callback stored under its request code. onCreate reads the isPublic
 * argument and prepares the capture file up front, so the file exists before any camera result
 * arrives. onActivityResult then resolves request 1 from that file and request 2 from the returned
 * URI via Utils.getPath.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker.simple;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseArray;
import android.view.View;

import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RouterFragment extends Fragment {
    /**
     * Callbacks keyed by request code; each one is removed after its result arrives.
     */
    private SparseArray<ActivityLauncher.Callback> callbacks = new SparseArray<ActivityLauncher.Callback>();
    private File photoFile;
    private Uri photoUri;
    /**
     * Chooses a package-named folder under shared Pictures instead of the app's private Pictures
     * folder.
     */
    private boolean isPublic;

    private File createImageFile() {
        // File name is JPEG_ plus a second-resolution timestamp, so two files created within one
        // second get the same name.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        name = String.format("JPEG_%s.jpg", name);

        File dir;
        if (isPublic) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir = new File(dir, getContext().getPackageName());
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } else {
            dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        File file = new File(dir, name);
        String state = EnvironmentCompat.getStorageState(file);
        // Returns null when the storage holding the file isn't mounted; on Android N and later a
        // null path is then reported.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return file;
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ActivityLauncher.Callback callback = callbacks.get(requestCode);
        if (callback != null) {
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From Android N the saved file's own path is reported; before N the
                        // encoded path of photoUri is used.
                        callback.onResult(photoFile == null ? null : String.valueOf(photoFile));
                    } else {
                        callback.onResult(photoUri.getEncodedPath());
                    }
                }
            } else if (requestCode == 2) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    String picturePath = Utils.getPath(getActivity(), uri);
                    callback.onResult(picturePath);
                }
            }
        }
        // Removed even for cancelled or unknown results, so each callback fires at most once.
        callbacks.remove(requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes so the callbacks and capture file survive activity
        // recreation while the camera or picker is open.
        setRetainInstance(true);
        isPublic = getArguments().getBoolean("isPublic", false);
        photoFile = createImageFile();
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
    public void onViewCreated( View view,  Bundle savedInstanceState) {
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
