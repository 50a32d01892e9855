/*
 * Static helper that maps a home base model to a Drawable, holding no state.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models;

import android.graphics.drawable.Drawable;

public final class HomeModelDrawables {
    public static Drawable loadDrawable(IHomeBaseModel iHomeBaseModel) {
        return null;
    }
}
