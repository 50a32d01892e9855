/*
 * Stand-in for the FQL instalment pay SDK's web library (outside Maven): called members only.
 * The SDK's web action that started an ID card scan for a page; the stand-in's bridge
 * (SDKJsBridge) offers pages no method, so no page waits for the images: they are logged.
 */
package com.ixlelor.web.action;

import android.util.Log;

public final class IDCardScanAction {
    private IDCardScanAction() {
    }

    public static void onImagesScanned(String frontImage, String backImage) {
        Log.i("IDCardScanAction", "images scanned: " + (frontImage == null ? 0 : frontImage.length())
                + "+" + (backImage == null ? 0 : backImage.length()) + " chars");
    }
}
