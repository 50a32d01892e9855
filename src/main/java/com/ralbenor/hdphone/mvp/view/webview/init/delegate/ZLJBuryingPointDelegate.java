/*
 * Sends tracking events from the web container to the Lego tracker. Each call builds a new
 * tracker, attaches the optional parameter map, uses the event id as the action type and the page
 * code as the page type, then sends it.
 */
package com.ralbenor.hdphone.mvp.view.webview.init.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.webview.container.delegate.IBuryingPointDelegate;
import com.ralsavex.zljlego.track.LegoManager;

import java.util.Map;

public class ZLJBuryingPointDelegate implements IBuryingPointDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onBuryingPoint(@NonNull String eventId, @NonNull String pageCode, @Nullable Map<String, String> params) {
        // If a redirect in changeQuickRedirect supports this method, it handles the call and no
        // tracker is built.
        if (PatchProxy.proxy(new Object[]{eventId, pageCode, params}, this, changeQuickRedirect, false, 19072, new Class[]{String.class, String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        LegoManager.getInstance()
                .createTracker()
                .addParams(params)
                .setActionType(eventId)
                .setPageType(pageCode)
                .track();
    }
}
