/*
 * Three refresh callbacks; onRefreshIndex receives a boxed Integer, which may be null.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.interfaces;

public interface OnRefreshDataListener {
    void onRefreshData();

    void onRefreshIndex(Integer integer);

    void onRefreshFinish();
}
