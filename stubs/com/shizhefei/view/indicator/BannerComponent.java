// Stand-in for ViewPagerIndicator 1.x by shizhefei (com.shizhefei.view), which Maven Central does
// not serve: an IndicatorViewPager for a banner that
// turns to the next page every 3 s (wrapping to the first) from startAutoPlay to stopAutoPlay.
package com.shizhefei.view.indicator;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class BannerComponent extends IndicatorViewPager {

    private final long autoPlayTime = 3000;
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter pages = viewPager.getAdapter();
            int count = pages == null ? 0 : pages.getCount();
            if (!playing || count < 2) {
                return;
            }
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            viewPager.postDelayed(this, autoPlayTime);
        }
    };

    /** indicatorClickable: whether a click on the banner's indicator turns the pages. */
    public BannerComponent(Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        super(indicator, viewPager);
        if (!indicatorClickable) {
            // A click on the indicator does not turn the pages: the tab goes back to the page's.
            indicator.setOnItemSelectListener((view, select, preSelect) -> indicator.setCurrentItem(viewPager.getCurrentItem(), false));
        }
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (playing) {
                    view.removeCallbacks(next);
                    view.postDelayed(next, autoPlayTime);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.removeCallbacks(next);
            }
        });
    }

    public void startAutoPlay() {
        playing = true;
        viewPager.removeCallbacks(next);
        viewPager.postDelayed(next, autoPlayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        viewPager.removeCallbacks(next);
    }
}
