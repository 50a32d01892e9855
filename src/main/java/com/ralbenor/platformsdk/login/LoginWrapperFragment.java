package com.ralbenor.platformsdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.LoginManager;

/**
 * A fragment without a view that opens the login page for a result and, when the page closes,
 * tells the listener whether the user is now signed in.
 */
public class LoginWrapperFragment extends Fragment {
    private static final String TAG = "LoginWrapperFragment";
    private static final int REQUEST_LOGIN = 0x4c47;

    private Intent loginIntent;
    private LoginManager.OnLoginResultListener listener;

    /** Opens the login page from the given context's activity, or the top one. */
    public static void start(Context context, Intent loginIntent, LoginManager.OnLoginResultListener listener) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (!(activity instanceof FragmentActivity)) {
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginIntent);
            return;
        }
        LoginWrapperFragment fragment = new LoginWrapperFragment();
        fragment.loginIntent = loginIntent;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (loginIntent != null) {
            startActivityForResult(loginIntent, REQUEST_LOGIN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_LOGIN) {
            return;
        }
        if (listener != null) {
            if (UserInfoHelper.checkIsLogin()) {
                listener.onLoginSuccess();
            } else {
                listener.onLoginCancel();
            }
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
