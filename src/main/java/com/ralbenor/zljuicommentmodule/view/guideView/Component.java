package com.ralbenor.zljuicommentmodule.view.guideView;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view that a {@link Guide} places beside its highlighted target: on which side of the target
 * ({@link #getAnchor()}), lined up with which edge of it ({@link #getFitPosition()}), moved by the
 * offsets in pixels.
 */
public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    /** Lined up with the target's left (or top) edge. */
    int FIT_START = 16;
    /** Lined up with the target's right (or bottom) edge. */
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
