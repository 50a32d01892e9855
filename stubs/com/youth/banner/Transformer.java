// Stand-in for Banner 1.x's com.youth.banner.Transformer (the 1.x API is not served by Maven
// Central): the page animations; Default is the ViewPager's own slide.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
