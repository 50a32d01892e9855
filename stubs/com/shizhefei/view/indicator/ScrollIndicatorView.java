// Stand-in for ViewPagerIndicator 1.x by shizhefei (com.shizhefei.view), which Maven Central does
// not serve: tabs in a row that scrolls sideways to
// keep the selected tab in view; with split auto, tabs that fit share the whole width.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView tabs;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new FixedIndicatorView(context);
        tabs.setSplitEqually(false);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** When the tabs are narrower than the view, they are stretched to fill it. */
    public void setSplitAuto(boolean splitAuto) {
        setFillViewport(splitAuto);
        requestLayout();
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        tabs.setAdapter(adapter);
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return tabs.getIndicatorAdapter();
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        tabs.setCurrentItem(item, anim);
        post(() -> scrollToTab(tabs.getCurrentItem(), 0, anim));
    }

    @Override
    public int getCurrentItem() {
        return tabs.getCurrentItem();
    }

    @Override
    public int getPreSelectItem() {
        return tabs.getPreSelectItem();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        tabs.setOnItemSelectListener((view, select, preSelect) -> {
            scrollToTab(select, 0, true);
            if (listener != null) {
                listener.onItemSelected(view, select, preSelect);
            }
        });
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        tabs.setOnTransitionListener(listener);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        tabs.setScrollBar(scrollBar);
    }

    @Override
    public View getItemView(int item) {
        return tabs.getItemView(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
        scrollToTab(position, positionOffset, false);
    }

    /** Centres the tab (or the point between it and the next one) when the row can scroll. */
    private void scrollToTab(int position, float offset, boolean smooth) {
        if (position < 0 || position >= tabs.getChildCount()) {
            return;
        }
        View current = tabs.getChildAt(position);
        View next = position + 1 < tabs.getChildCount() ? tabs.getChildAt(position + 1) : current;
        float center = current.getLeft() + current.getWidth() / 2f
                + ((next.getLeft() + next.getWidth() / 2f) - (current.getLeft() + current.getWidth() / 2f)) * offset;
        int x = (int) (center - getWidth() / 2f);
        if (smooth) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }
}
