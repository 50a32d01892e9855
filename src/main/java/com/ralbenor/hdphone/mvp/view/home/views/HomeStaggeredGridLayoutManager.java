/*
 * StaggeredGridLayoutManager subclass that adds no behaviour; its constructor passes span count
 * and orientation to the parent.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HomeStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public HomeStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

}
