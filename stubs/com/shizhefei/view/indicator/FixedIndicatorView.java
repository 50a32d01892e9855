// Stand-in for ViewPagerIndicator 1.x by shizhefei (com.shizhefei.view), which Maven Central does
// not serve: tabs that share the row's width (or keep their own, in a ScrollIndicatorView), a
// click selecting one; the scroll bar is drawn under the selected tab and slides with the pager.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter adapter;
    private OnItemSelectedListener itemSelectedListener;
    private OnTransitionListener transitionListener;
    private ScrollBar scrollBar;
    private int selected = -1;
    private int preSelect = -1;
    private int scrollPosition;
    private float scrollOffset;
    private boolean splitEqually = true;

    private final DataSetObserver observer = this::buildTabs;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    /** False: each tab keeps its own width (used inside a ScrollIndicatorView). */
    void setSplitEqually(boolean splitEqually) {
        this.splitEqually = splitEqually;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabParams());
        }
    }

    private LayoutParams tabParams() {
        return splitEqually ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setAdapter(IndicatorAdapter newAdapter) {
        if (adapter != null) {
            adapter.unRegistDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registDataSetObserver(observer);
        }
        buildTabs();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    private void buildTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            FrameLayout item;
            View old = null;
            if (i < getChildCount()) {
                item = (FrameLayout) getChildAt(i);
                old = item.getChildAt(0);
            } else {
                item = new FrameLayout(getContext());
                addView(item, tabParams());
            }
            View tab = adapter.getView(i, old, item);
            if (tab != old) {
                item.removeAllViews();
                ViewGroup.LayoutParams params = tab.getLayoutParams();
                item.addView(tab, new FrameLayout.LayoutParams(
                        params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width,
                        params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height,
                        android.view.Gravity.CENTER));
            }
            final int position = i;
            item.setOnClickListener(v -> onTabClick(position));
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        if (selected >= count) {
            selected = count - 1;
        }
        if (selected < 0 && count > 0) {
            selected = 0;
        }
        scrollPosition = Math.max(selected, 0);
        scrollOffset = 0;
        applyTransition();
        invalidate();
    }

    private void onTabClick(int position) {
        int before = selected;
        setCurrentItem(position, true);
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(getItemView(position), position, before);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, count - 1));
        if (item != selected) {
            preSelect = selected;
            selected = item;
        }
        scrollPosition = item;
        scrollOffset = 0;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(item, 0, 0);
        }
        applyTransition();
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return selected;
    }

    @Override
    public int getPreSelectItem() {
        return preSelect;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        applyTransition();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public View getItemView(int item) {
        if (item < 0 || item >= getChildCount()) {
            return null;
        }
        return ((ViewGroup) getChildAt(item)).getChildAt(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        applyTransition();
        invalidate();
    }

    /** How selected each tab is: the scrolled-from tab 1 - offset, the scrolled-to tab offset. */
    private void applyTransition() {
        if (transitionListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            float percent = 0;
            if (i == scrollPosition) {
                percent = 1 - scrollOffset;
            } else if (i == scrollPosition + 1) {
                percent = scrollOffset;
            }
            View tab = getItemView(i);
            if (tab != null) {
                transitionListener.onTransition(tab, i, percent);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean behind = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawScrollBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (scrollBar != null && !behind) {
            drawScrollBar(canvas);
        }
    }

    private void drawScrollBar(Canvas canvas) {
        if (getChildCount() == 0 || scrollPosition >= getChildCount()) {
            return;
        }
        View current = getChildAt(scrollPosition);
        View next = scrollPosition + 1 < getChildCount() ? getChildAt(scrollPosition + 1) : current;
        float center = current.getLeft() + current.getWidth() / 2f
                + ((next.getLeft() + next.getWidth() / 2f) - (current.getLeft() + current.getWidth() / 2f)) * scrollOffset;
        int tabWidth = (int) (current.getWidth() + (next.getWidth() - current.getWidth()) * scrollOffset);
        int width = scrollBar.getWidth(tabWidth);
        int height = scrollBar.getHeight(getHeight());
        View slide = scrollBar.getSlideView();
        slide.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        slide.layout(0, 0, width, height);
        float top;
        switch (scrollBar.getGravity()) {
            case TOP:
                top = 0;
                break;
            case CENTENT_BACKGROUND:
                top = (getHeight() - height) / 2f;
                break;
            default:
                top = getHeight() - height;
        }
        int save = canvas.save();
        canvas.translate(center - width / 2f, top);
        slide.draw(canvas);
        canvas.restoreToCount(save);
    }
}
