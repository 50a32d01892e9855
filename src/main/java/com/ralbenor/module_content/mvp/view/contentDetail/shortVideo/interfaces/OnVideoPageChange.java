/*
 * Generic page-change callback: the page may be null, while the tag is declared non-null.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface OnVideoPageChange<T> {
    void onPageChanged(@Nullable T page);
    void onPageTag(@NonNull String tag);
}
