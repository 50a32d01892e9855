/*
 * Lets JavaScript running in a WebView open an image viewer. The page calls getImageName with one
 * image value, which is wrapped in a one-entry map and passed to ShowImageActivity, started
 * through the context given to the constructor.
 */
package com.ralbenor.hdphone.browser;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.platformsdk.bean.intercept.ApiLegoTrackPool;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class AccessoryShopScriptInterface {
    /**
     * Static handle passed to the PatchProxy check in getImageName; when that check reports a
     * supported result, the method returns before doing any work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private WebView webView;

    public AccessoryShopScriptInterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * The annotation exposes this method to page script. It reports the call name to
     * ApiLegoTrackPool, stores the argument under key "img0", and starts ShowImageActivity with
     * that map and index 0, so the single entry is the one shown. Any exception while building or
     * starting the intent is printed and swallowed, so the script call never sees a failure.
     */
    @JavascriptInterface
    public void getImageName(String string) {
        if (PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 1032, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("getImageName");
        try {
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("img0", string);
            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putExtra("map", stringHashMap).putExtra("index", 0);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
