/*
 * Forwards a click to the adapter's onOriginalImageClick. It passes the title view, image URI,
 * media item, tag and drawee view captured at construction, plus the view that was clicked. One
 * instance is bound to one image's values, so each item needs its own listener.
 */
package com.ralsavex.base.preview.luxury;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ralsavex.uilib.image.zoomable.subscale.ExcellentDraweeView;
import com.ralsavex.uilib.vo.MediaVo;

public final class MediaPagerClickListener implements View.OnClickListener {
    public MediaPagerClickListener(LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter, TextView titleView, Uri uri, MediaVo mediaVo, String tag, ExcellentDraweeView draweeView) {
        this.adapter = adapter;
        this.titleView = titleView;
        this.uri = uri;
        this.mediaVo = mediaVo;
        this.tag = tag;
        this.draweeView = draweeView;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is passed last, after the values fixed at construction.
        this.adapter.onOriginalImageClick(this.titleView, this.uri, this.mediaVo, this.tag, this.draweeView, v);
    }

    public final LuxuryLocalMediaPager.MediaPagerAdapterV2 adapter;
    public final TextView titleView;
    public final Uri uri;
    public final MediaVo mediaVo;
    public final String tag;
    public final ExcellentDraweeView draweeView;
}
