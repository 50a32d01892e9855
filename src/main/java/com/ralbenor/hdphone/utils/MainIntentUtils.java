package com.ralbenor.hdphone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * The link that the main page is opened with: the jump address of a push (JPUSH_JUMP_URL, put by
 * MainPageUtils.startMainPage's callers) or the address of a link that opened the app. A link that
 * comes while the page cannot act on it yet (the privacy dialog is open) is saved, and the next
 * dispatch opens it.
 */
public class MainIntentUtils {
    private static final String TAG = "MainIntentUtils";
    public static final String EXTRA_JUMP_URL = "JPUSH_JUMP_URL";

    private static String savedLink;

    /**
     * Opens the saved link, or else the intent's, through the app's link interception. The link is
     * taken off the intent, so a page that is created again does not open it twice.
     */
    public static void dispatchIntent(Intent intent, Context context, boolean fromSplash) {
        String link = savedLink;
        savedLink = null;
        if (TextUtils.isEmpty(link)) {
            link = linkOf(intent);
        }
        if (intent != null) {
            intent.removeExtra(EXTRA_JUMP_URL);
            intent.setData(null);
        }
        Logger2.log(TAG, "dispatchIntent fromSplash=" + fromSplash + " link=" + link);
        if (!TextUtils.isEmpty(link) && context != null) {
            ActivityUrlInterceptUtils.interceptActivityUrl(link, context);
        }
    }

    public static void saveDeepLink(Intent intent) {
        String link = linkOf(intent);
        if (!TextUtils.isEmpty(link)) {
            savedLink = link;
        }
    }

    public static void saveDeepLink(Context context) {
        if (context instanceof Activity) {
            saveDeepLink(((Activity) context).getIntent());
        }
    }

    private static String linkOf(Intent intent) {
        if (intent == null) {
            return null;
        }
        String link = intent.getStringExtra(EXTRA_JUMP_URL);
        if (TextUtils.isEmpty(link)) {
            Uri data = intent.getData();
            link = data == null ? null : data.toString();
        }
        return link;
    }
}
