// Stand-in for ViewPagerIndicator 1.x by shizhefei (com.shizhefei.view), which Maven Central does
// not serve: tabs in a horizontal RecyclerView (for many tabs), a click selecting one; the list
// scrolls to the selected tab and the scroll bar is drawn under it.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class RecyclerIndicatorView extends RecyclerView implements Indicator {

    private final LinearLayoutManager layoutManager;
    private final TabsAdapter tabsAdapter = new TabsAdapter();
    private IndicatorAdapter adapter;
    private OnItemSelectedListener itemSelectedListener;
    private OnTransitionListener transitionListener;
    private ScrollBar scrollBar;
    private int selected = -1;
    private int preSelect = -1;
    private int scrollPosition;
    private float scrollOffset;

    private final DataSetObserver observer = () -> tabsAdapter.notifyDataSetChanged();

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setAdapter(tabsAdapter);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter newAdapter) {
        if (adapter != null) {
            adapter.unRegistDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registDataSetObserver(observer);
            if (selected < 0 && adapter.getCount() > 0) {
                selected = 0;
            }
        }
        tabsAdapter.notifyDataSetChanged();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item != selected) {
            preSelect = selected;
            selected = item;
        }
        scrollPosition = item;
        scrollOffset = 0;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(item, 0, 0);
        }
        if (anim) {
            smoothScrollToPosition(item);
        } else {
            scrollToPosition(item);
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

    /** The tab's view while it is laid out in the list, else null. */
    @Override
    public View getItemView(int item) {
        View holderView = layoutManager.findViewByPosition(item);
        return holderView instanceof ViewGroup ? ((ViewGroup) holderView).getChildAt(0) : null;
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

    private float selectPercent(int position) {
        if (position == scrollPosition) {
            return 1 - scrollOffset;
        }
        return position == scrollPosition + 1 ? scrollOffset : 0;
    }

    private void applyTransition() {
        if (transitionListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            int position = getChildAdapterPosition(item);
            if (position != NO_POSITION && item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 0) {
                transitionListener.onTransition(((ViewGroup) item).getChildAt(0), position, selectPercent(position));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scrollBar == null) {
            return;
        }
        View current = layoutManager.findViewByPosition(scrollPosition);
        if (current == null) {
            return;
        }
        View next = layoutManager.findViewByPosition(scrollPosition + 1);
        if (next == null) {
            next = current;
        }
        float center = current.getLeft() + current.getWidth() / 2f
                + ((next.getLeft() + next.getWidth() / 2f) - (current.getLeft() + current.getWidth() / 2f)) * scrollOffset;
        int tabWidth = (int) (current.getWidth() + (next.getWidth() - current.getWidth()) * scrollOffset);
        int width = scrollBar.getWidth(tabWidth);
        int height = scrollBar.getHeight(getHeight());
        View slide = scrollBar.getSlideView();
        slide.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        slide.layout(0, 0, width, height);
        float top = scrollBar.getGravity() == ScrollBar.Gravity.TOP ? 0
                : scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND ? (getHeight() - height) / 2f : getHeight() - height;
        int save = canvas.save();
        canvas.translate(center - width / 2f, top);
        slide.draw(canvas);
        canvas.restoreToCount(save);
    }

    private class TabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout item = new FrameLayout(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameLayout item = (FrameLayout) holder.itemView;
            View old = item.getChildCount() > 0 ? item.getChildAt(0) : null;
            View tab = adapter.getView(position, old, item);
            if (tab != old) {
                item.removeAllViews();
                item.addView(tab);
            }
            item.setOnClickListener(v -> {
                int clicked = holder.getAdapterPosition();
                if (clicked == NO_POSITION) {
                    return;
                }
                int before = selected;
                setCurrentItem(clicked, true);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(tab, clicked, before);
                }
            });
            if (transitionListener != null) {
                transitionListener.onTransition(tab, position, selectPercent(position));
            }
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : adapter.getCount();
        }
    }
}
