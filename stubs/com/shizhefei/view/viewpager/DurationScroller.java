// Stand-in for ViewPagerIndicator 1.x by shizhefei (com.shizhefei.view), which Maven Central does
// not serve: a Scroller whose scrolls take a set time,
// to slow down or speed up a ViewPager's page changes.
package com.shizhefei.view.viewpager;

import android.content.Context;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    private int scrollDuration = -1;

    public DurationScroller(Context context) {
        super(context);
    }

    /** Every scroll takes this many ms; a negative value keeps the asked duration. */
    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration >= 0 ? scrollDuration : duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, 250);
    }
}
