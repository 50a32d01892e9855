package com.ralbenor.platformsdk.logic.core.image.listener;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded drawable instead of a view showing it.
 */
public interface IGetDrawableListener {
    void onDrawable(Drawable drawable);
}
