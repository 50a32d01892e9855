package com.ralbenor.platformsdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.LoginManager;

/**
 * A fragment without a view that opens the login page for a result and tells the listener how it
 * ended: RESULT_OK is a login, anything else a cancel. It removes itself once the result is in.
 */
public class LoginWrapperFragment extends Fragment {
    private static final String TAG = "LoginWrapperFragment";
    private static final int REQUEST_LOGIN = 0x1001;

    private Intent loginIntent;
    private LoginManager.OnLoginResultListener listener;

    public static void start(Context context, Intent loginIntent, LoginManager.OnLoginResultListener listener) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (!(activity instanceof FragmentActivity)) {
            // No screen to carry the result: open the page the plain way.
            Context starter = activity != null ? activity : context;
            if (activity == null) {
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            starter.startActivity(loginIntent);
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        LoginWrapperFragment fragment = new LoginWrapperFragment();
        fragment.loginIntent = loginIntent;
        fragment.listener = listener;
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (loginIntent == null) {
            // Recreated by the system without its request: nothing to wait for.
            remove();
            return;
        }
        startActivityForResult(loginIntent, REQUEST_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_LOGIN) {
            return;
        }
        if (listener != null) {
            if (resultCode == Activity.RESULT_OK) {
                listener.onLoginSuccess();
            } else {
                listener.onLoginCancel();
            }
        }
        remove();
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
