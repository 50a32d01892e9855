package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbenor.platformsdk.R;

/**
 * Tells the web views which requests are ads: those to a host of the ad host list
 * ({@code R.array.ad_filter_hosts}) or to one of its subdomains.
 */
public class ADFilterTool {

    public static boolean isAdUrl(Context context, String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String adHost : context.getResources().getStringArray(R.array.ad_filter_hosts)) {
            if (host.equals(adHost) || host.endsWith("." + adHost)) {
                return true;
            }
        }
        return false;
    }
}
