/*
 * Passes scroll changes on to a single preview view. The view is shown only while the horizontal
 * offset is negative, and if it also listens for scrolls it gets the same offsets and is redrawn.
 */
package com.ralsavex.lib.slideback.impl;

import android.view.View;

import com.ralsavex.lib.slideback.inter.IPreViewContainer;
import com.ralsavex.lib.slideback.inter.IScrollChangeListener;

/**
 * 只含一个 preView 的 Container
 */
public class SimplePreViewContainerImpl implements IPreViewContainer, IScrollChangeListener {

    private View previewView;

    @Override
    public void onScrollChanged(View view, int newOffsetX, int newOffsetY) {
        if (previewView != null) {
            // An offset of 0 or more hides it with GONE.
            previewView.setVisibility(newOffsetX < 0 ? View.VISIBLE : View.GONE);
        }

        if (previewView != null && previewView instanceof IScrollChangeListener) {
            ((IScrollChangeListener) previewView).onScrollChanged(view, newOffsetX, newOffsetY);
            previewView.invalidate();
        }

    }

}
