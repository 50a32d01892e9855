/*
 * Contract for clipping a view to a rounded-rectangle or oval outline, or clearing that clip.
 */
package com.ralbenor.platformsdk.ui.base.view.windowView;

import android.graphics.Rect;

public interface IStyleSetter {
    void clearClip();

    void setRoundRectShape(float radius);

    void setOvalRectShape(Rect rect);
}
