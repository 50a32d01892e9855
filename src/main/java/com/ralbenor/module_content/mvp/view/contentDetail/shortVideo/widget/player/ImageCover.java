/*
 * Shows a still image over the short-video player until playback starts, then fades it out. The
 * cover inflates content_video_img_cover, and bindView caches the ImageView with id ivImgCover so
 * callers can reach it through getImageView. Before bindView runs, that getter returns null.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget.player;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.cover.BaseCover;
import sylatec.com.playerlibrary.cover.ICoverController;

import com.ralbenor.module_content.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ImageCover extends BaseCover {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public ImageCover(@NonNull Context context, @NonNull ICoverController controller) {
        super(context, controller);
    }

    private ImageView coverImageView;

    @Override
    public void bindView(View coverLayoutView) {
        // When a Robust patch redirect claims this call, the patched code has already run, so the
        // lookup below is skipped.
        if (PatchProxy.proxy(new Object[]{coverLayoutView}, this, changeQuickRedirect, false, 24898, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        coverImageView = coverLayoutView.findViewById(R.id.ivImgCover);
    }

    @Override
    public int getCoverLayoutId() {
        return R.layout.content_video_img_cover;
    }

    @Override
    public int getCoverLevel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24899, new Class[0], Integer.TYPE);
        // Passes 20 to levelHigh, above the 10 that LoadingCover passes, unless a patch supplies
        // the level.
        return proxyResult.isSupported ? (int)proxyResult.result : levelHigh(20);
    }

    public ImageView getImageView() {
        return coverImageView;
    }

    @Override
    public void onPlayStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPlayStart();
        // Fades from the current alpha to 0 over 500 ms. Nothing in this class restores the alpha,
        // so the image stays invisible for later plays.
        coverImageView.animate().alpha(0f).setDuration(500).start();

    }
}
