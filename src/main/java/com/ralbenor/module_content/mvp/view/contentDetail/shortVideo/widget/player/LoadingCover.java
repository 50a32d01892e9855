/*
 * Shows a loading layer over the short-video player while it buffers. The controller forwards the
 * player's loading-start and loading-end events here, and these switch the whole cover between
 * VISIBLE and GONE. Its layout needs no view binding.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget.player;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.cover.BaseCover;
import sylatec.com.playerlibrary.cover.ICoverController;

import com.ralbenor.module_content.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LoadingCover extends BaseCover {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public LoadingCover(@NonNull Context context, @NonNull ICoverController controller) {
        super(context, controller);
    }

    /**
     * No child views are cached, because the cover is only shown or hidden as a whole.
     */
    @Override
    public void bindView(View coverLayoutView) {
    }

    @Override
    public int getCoverLayoutId() {
        return R.layout.content_video_cover_loading;
    }

    @Override
    public int getCoverLevel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24901, new Class[0], Integer.TYPE);
        // Uses levelHigh(10), below ImageCover's 20, unless a patch redirect supplies another
        // level.
        return proxyResult.isSupported ? (int) proxyResult.result : levelHigh(10);
    }

    @Override
    public void onLoadingStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLoadingStart();
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLoadingEnd();
        // GONE rather than INVISIBLE, so the hidden cover takes no layout space. It becomes
        // visible again on the next loading start.
        this.setVisibility(View.GONE);

    }
}
