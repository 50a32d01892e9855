package com.ralbenor.hdphone.mvp.view.home.views.framework;

import android.view.View;

/**
 * One module of the home page, as the content list places it: the view that holds it.
 */
public class FrameworkBean {
    public final View containView;

    public FrameworkBean(View containView) {
        this.containView = containView;
    }
}
