package com.ralbenor.hdphone.mvp.view.home.views.framework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's module views, in the order they were added, ready to be placed in the page.
 */
public class HomeChildFactory {
    private final List<View> views;

    private HomeChildFactory(List<View> views) {
        this.views = views;
    }

    /**
     * Places every module in the header, in order; a module still shown elsewhere is moved.
     */
    public void bindHeaderLayout(LinearLayout headerLayout) {
        headerLayout.removeAllViews();
        for (View view : views) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            headerLayout.addView(view);
        }
    }

    /**
     * The modules, in order, each as a new bean around its view.
     */
    public List<FrameworkBean> getFrameworkBeans() {
        List<FrameworkBean> beans = new ArrayList<>();
        for (View view : views) {
            beans.add(new FrameworkBean(view));
        }
        return beans;
    }

    public static class Builder {
        private final List<View> views = new ArrayList<>();

        public Builder addView(View view) {
            views.add(view);
            return this;
        }

        public HomeChildFactory build() {
            return new HomeChildFactory(views);
        }
    }
}
