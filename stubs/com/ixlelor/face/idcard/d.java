/*
 * Stand-in for the FQL instalment pay SDK (outside Maven; its obfuscated build): called members
 * only. The ID card scan's reports and hand-over: events and errors go to the Android log; the
 * scanned images go to the web action that started the scan.
 */
package com.ixlelor.face.idcard;

import android.util.Log;

import com.ixlelor.web.action.IDCardScanAction;

import org.json.JSONObject;

public final class d {
    private static final String TAG = "IDCardScan";

    private d() {
    }

    /** The page's images for the web page (none yet when the scan starts). */
    public static void a(String frontImage, String backImage) {
        if (frontImage != null || backImage != null) {
            IDCardScanAction.onImagesScanned(frontImage, backImage);
        }
    }

    public static void a(String event) {
        Log.i(TAG, event);
    }

    public static void a(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void a(Throwable e) {
        Log.w(TAG, e);
    }

    public static void a(JSONObject detail) {
        Log.i(TAG, String.valueOf(detail));
    }
}
