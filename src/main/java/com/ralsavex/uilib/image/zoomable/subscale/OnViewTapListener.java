package com.ralsavex.uilib.image.zoomable.subscale;

import android.view.View;

/**
 * A tap on the view outside the shown image (or anywhere while zooming is off); x and y in pixels.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
