package com.dortefen.carfinancial.cheetahcore.imagepicker.listener;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Callback after selecting media.
 */
public interface OnSelectedListener {

    /**
     * This callback occurs after media is selected.
     *
     * @param uriList media uri info.
     * @param pathList media path info.
     */
    void onImagesSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList);
}
