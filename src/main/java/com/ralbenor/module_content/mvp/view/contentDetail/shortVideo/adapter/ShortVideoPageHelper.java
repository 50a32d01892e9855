/*
 * Offers static page-selected and page-deselected hooks that take a page-select listener and a
 * view holder. Both bodies are empty, so calling them changes nothing.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.adapter;

public final class ShortVideoPageHelper {

    public static void onPageSelected(ShortVideoAdapter.OnVideoPageSelectListener pageSelectListener, ShortVideoViewHolder videoViewHolder) {
    }

    public static void onPageDeselected(ShortVideoAdapter.OnVideoPageSelectListener pageSelectListener, ShortVideoViewHolder videoViewHolder) {
    }
}
