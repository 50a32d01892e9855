/*
 * A video view that plays through a ShortVideoController it creates and installs itself. The first
 * start() on each instance shows a toast warning about mobile data if Wi-Fi is not connected. It
 * also exposes the controller's cover image and double-click listener.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget.player;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import sylatec.com.playerlibrary.playerView.VideoBaseView;
import sylatec.com.playerlibrary.util.NetworkUtils;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.welbelix.toastlib.ToastCompat;

public class ShortVideoView extends VideoBaseView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final ShortVideoController controller;
    /**
     * Set after the first warning and never cleared, so the warning appears at most once per view
     * instance, even across later start() calls.
     */
    private boolean mobileDataWarned = false;

    public ShortVideoView(Context context) {
        super(context);
        controller = new ShortVideoController(context);
        setController(controller);
    }


    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.start();
        // The check runs after super.start(), so playback begins whether or not the warning is
        // shown.
        if (!NetworkUtils.isWifiConnected(getContext()) && !mobileDataWarned) {
            mobileDataWarned = true;
            // If the toast's window token is rejected, the listener only logs it, and playback is
            // not affected.
            ToastCompat.makeText(getContext(), "当前为非Wi-Fi环境，请注意流量消耗", Toast.LENGTH_SHORT).setBadTokenListener(toast -> {
                if (PatchProxy.proxy(new Object[]{toast}, null, changeQuickRedirect, true, 24952, new Class[]{Toast.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ShortVideoView", "bad token");
            }).show();
        }
    }

    public ImageView getImageCover() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24950, new Class[0], ImageView.class);
        if (result.isSupported) {
            return (ImageView) result.result;
        }
        return controller.getmImageCover();
    }

    public void setOnDoubleClickListener(ShortVideoController.OnDoubleClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 24951, new Class[]{ShortVideoController.OnDoubleClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener is ignored, so this method can replace a controller's listener but
        // cannot clear it.
        if (listener != null && controller != null) {
            controller.setOnDoubleClickListener(listener);
        }
    }


}
