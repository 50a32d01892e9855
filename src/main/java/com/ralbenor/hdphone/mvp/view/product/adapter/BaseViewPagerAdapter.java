/*
 * Turns a list of data items into a ViewPager whose pages are all built up front by createItemView
 * and kept in views, while a linked Indicator shows the matching position. The constructor
 * registers this object as the pager's adapter and page listener, installs the indicator adapter,
 * and swaps the pager's private scroller for a DurationScroller so setScrollDuration can change
 * animation speed. Pager positions and indicator positions differ near the ends.
 * toIndicatorPosition and toPagerPosition map between them, and onPageScrollStateChanged uses
 * toPagerPosition to jump from an edge page to its counterpart without animation. Subclasses
 * supply the page views and the indicator layout, and may override isItemHidden and the two scroll
 * hooks.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.viewpager.DurationScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewPagerAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * Null when installScroller could not replace the pager's scroller; setScrollDuration then
     * does nothing.
     */
    private DurationScroller scroller;
    protected Context context;

    /**
     * Last pager position reported by onPageSelected. It is read when the scroll state changes, to
     * decide where to jump and whether to hide the indicator.
     */
    private int currentPosition = 0;
    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem, float position);

        void onIndicatorPageSelected(int position);
    }

    protected Indicator indicator;

    /**
     * Built during field initialization, before the constructor body runs. Its methods read items
     * and context only when called, so those fields are set by the time the indicator asks for
     * views.
     */
    private Indicator.IndicatorAdapter indicatorAdapter = initIndicatorAdapter();

    protected List<View> views;

    protected List<T> items;

    protected ViewPager viewPager;

    /**
     * 自动滚动
     */
    protected boolean autoScrollEnabled = true;
    /**
     * 自动滚动间隔
     */
    protected long autoScrollInterval = 3000;

    protected BaseViewPagerAdapter.OnIndicatorPageChangeListener indicatorPageListener;

    public BaseViewPagerAdapter(Context context,
                                final List<T> data, ViewPager viewPager,
                                Indicator indicator) {
        this.context = context;
        views = new ArrayList<View>();
        items = data;
        this.indicator = indicator;
        // Each page view is created once here, in item order, so views.get(i) belongs to
        // items.get(i) and both lists have the same size.
        for (int i = 0; i < items.size(); i++) {
            T t = items.get(i);
            View itemView = createItemView(t, i);
            views.add(itemView);
        }

        this.viewPager = viewPager;

        //如果缓存页面小于data个数还是会调用destroyItem的
        viewPager.setOffscreenPageLimit(items.size());
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
        // The touch listener returns false, so it consumes no events and normal swiping still
        // reaches the pager.
        viewPager.setOnTouchListener(touchListener);
        indicator.setAdapter(indicatorAdapter);

        installScroller();
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    /**
     * Uses reflection to overwrite ViewPager's private mScroller field. If the field is missing or
     * cannot be written, the stack trace is printed and the pager keeps its own scroller, leaving
     * scroller null.
     */
    private void installScroller() {
        try {
            final Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);//取消java语言访问检查,以访问private变量mScroller
            scroller = new DurationScroller(viewPager.getContext());
            mScrollerField.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a pager position to the indicator slot it shows. With four or more pages, pager 0
     * becomes size-2 and pager 1 becomes size-1; with 5 pages, 0 gives 3, 1 gives 4, and 2 to 4
     * stay the same. With two or three pages only pager 0 moves, to size-1 (with 3 pages, 0 gives
     * 2). A single page is never remapped.
     */
    public int toIndicatorPosition(int viewPagerPosition) {
        if (views.size() >= 4 && viewPagerPosition == 0) {
            viewPagerPosition = views.size() - 2;
        }
        if (views.size() >= 4 && viewPagerPosition == 1) {
            viewPagerPosition = views.size() - 1;
        }

        if (views.size() > 1 && views.size() < 4 && viewPagerPosition == 0) {
            viewPagerPosition = views.size() - 1;
        }
        return viewPagerPosition;
    }

    /**
     * Gives the pager position to jump to when resting on an edge page. With four or more pages, 0
     * becomes size-2 and size-1 becomes 1; with 5 pages, 0 goes to 3 and 4 goes to 1. With two or
     * three pages, 0 and size-1 swap (with 3 pages, 0 goes to 2 and 2 goes to 0). Any other
     * position is returned unchanged, so the pager stays where it is.
     */
    public int toPagerPosition(int indicatorPosition) {
        if (views.size() >= 4 && indicatorPosition == 0) {
            indicatorPosition = views.size() - 2;
        } else if (views.size() >= 4 && indicatorPosition == views.size() - 1) {
            indicatorPosition = 1;
        } else if (views.size() > 1 && views.size() < 4 && indicatorPosition == 0) {
            indicatorPosition = views.size() - 1;
        } else if (views.size() > 1 && views.size() < 4 && indicatorPosition == views.size() - 1) {
            indicatorPosition = 0;
        }
        return indicatorPosition;
    }

    /**
     * Hook for subclasses. When it is true for the current page, the settle hook is skipped, a
     * FixedIndicatorView is hidden, and that indicator slot is drawn invisible. The base version
     * returns false for every position.
     */
    public boolean isItemHidden(int pagerPosition) {
        return false;
    }

    /**
     * 创建一个view
     *
     * @param item     数据项
     * @param position item位置
     * @return 自己创建的view
     */
    public abstract View createItemView(T item, int position);

    public abstract int getItemLayout();

    private Indicator.IndicatorAdapter initIndicatorAdapter() {
        return new Indicator.IndicatorAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Only a fresh view is inflated; a recycled convertView is reused as it is.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context)
                            .inflate(getItemLayout(), parent, false);
                }
                if (items != null) {
                    // With more than three items, slots 0 and 1 are made invisible; with two or
                    // three items only slot 0 is. These are the slots toIndicatorPosition never
                    // returns.
                    if (items.size() > 3) {
                        if (isItemHidden(position)) {
                            convertView.setVisibility(View.INVISIBLE);
                        } else if (position == 0 || position == 1) {
                            convertView.setVisibility(View.INVISIBLE);
                        }
                    } else if (items.size() > 1) {
                        if (isItemHidden(position)) {
                            convertView.setVisibility(View.INVISIBLE);
                        } else if (position == 0) {
                            convertView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                return convertView;
            }
            @Override
            public int getCount() {
                if (items == null) {
                    return 0;
                }
                return items.size();
            }
        };
    }

    /**
     * 设置滚动时长
     *
     * @param millisecond 时长(毫秒)
     */
    public void setScrollDuration(int millisecond) {
        if (this.scroller != null) {
            scroller.setScrollDuration(millisecond);
        }
    }

    @Override
    public int getCount() {
        if (views == null) {
            return 0;
        }
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View contentView, Object object) {
        return contentView == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the prebuilt page for a valid position. An out-of-range position gets a blank
        // View that is never added to the container.
        if (BeanUtils.containIndex(views, position)) {
            container.addView(views.get(position));
            return views.get(position);
        }
        return new View(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in views, so instantiateItem can add it again.
        if (BeanUtils.containIndex(views, position)) {
            container.removeView(views.get(position));
        }
    }

    public void onScrollSettled() {

    }

    public void onScrollDragging() {

    }

    /**
     * Dragging only runs onScrollDragging. Idle and settling both reach the settling path, which
     * calls onScrollSettled when the current page is not hidden and autoScrollEnabled is true.
     */
    private void handleScrollState(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING
                || state == ViewPager.SCROLL_STATE_SETTLING) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                //空闲状态
                Logger2.debug("handleTouch", "SCROLL_STATE_IDLE");
            } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                //碰触状态
                Logger2.debug("handleTouch", "SCROLL_STATE_DRAGGING");
                onScrollDragging();
                return;
            }
            //空闲或碰触到放开状态
            Logger2.debug("handleTouch", "SCROLL_STATE_SETTLING");
            //如果第一页或者最后一页不滚动,预留的那两页
            if (isItemHidden(currentPosition)) {
                return;
            }
            if (autoScrollEnabled) {
                onScrollSettled();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        handleScrollState(state);
        indicator.onPageScrollStateChanged(state);
        // Only the settling state stops here. On idle and dragging the pager moves to
        // toPagerPosition(currentPosition) without animation, so resting on or grabbing an edge
        // page snaps it to its counterpart.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            return;
        }
        Logger2.debug("aaaaaa", currentPosition + " ；" + views.size());
        viewPager.setCurrentItem(toPagerPosition(currentPosition), false);
        // Only a FixedIndicatorView is hidden or shown, following isItemHidden for the current
        // page.
        if (indicator instanceof FixedIndicatorView) {
            FixedIndicatorView releaseView = (FixedIndicatorView) indicator;
            if (isItemHidden(currentPosition)) {
                if (releaseView.getVisibility() == View.VISIBLE) {
                    releaseView.setVisibility(View.GONE);
                }
            } else {
                if (releaseView.getVisibility() == View.GONE) {
                    releaseView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // The indicator gets the remapped position, while the listener receives the raw pager
        // position along with the indicator's previously selected item.
        indicator.onPageScrolled(toIndicatorPosition(position), positionOffset,
                positionOffsetPixels);
        if (indicatorPageListener != null) {

            indicatorPageListener.onIndicatorPageChange(indicator.getPreSelectItem(),
                    position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored raw; the position is converted only where the indicator or the edge jump needs
        // it.
        currentPosition = position;
        indicator.setCurrentItem(toIndicatorPosition(position), true);
        if (indicatorPageListener != null) {
            indicatorPageListener.onIndicatorPageSelected(position);
        }
    }

    public void setOnIndicatorPageChangeListener(
            BaseViewPagerAdapter.OnIndicatorPageChangeListener listener) {
        this.indicatorPageListener = listener;
    }

}
