// Stand-in for ViewPagerIndicator 1.x by shizhefei (com.shizhefei.view), which Maven Central does
// not serve: the bar drawn under (or over) the
// selected tab, moving with the pager.
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

public interface ScrollBar {

    enum Gravity {
        TOP, BOTTOM, CENTENT_BACKGROUND
    }

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    View getSlideView();

    Gravity getGravity();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
