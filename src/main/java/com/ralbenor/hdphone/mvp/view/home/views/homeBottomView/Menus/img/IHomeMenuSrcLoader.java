/*
 * Contract for opening a menu animation source as a stream, returning null when the source cannot
 * be opened.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.img.loader.LoaderRequest;

import java.io.InputStream;

public interface IHomeMenuSrcLoader {
    @Nullable
    InputStream load(@NonNull LoaderRequest<?> request);
}
