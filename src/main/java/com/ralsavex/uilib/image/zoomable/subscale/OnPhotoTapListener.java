package com.ralsavex.uilib.image.zoomable.subscale;

import android.view.View;

/**
 * A tap on the shown image; x and y are where it fell, as fractions (0 to 1) of the image's width
 * and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
