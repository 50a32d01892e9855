/*
 * Horizontally scrolling tab strip. setTabs inflates one title view per LuxuryTabItem into an
 * inner LinearLayout. A tab click notifies the listener, then restyles the old and the new
 * selection, and onDraw paints a rounded indicator bar centred under the current tab. currentItem
 * and selectedTabView together hold the selection, and setTabSelected updates the latter. After
 * each setTabs, a one-shot layout listener scrolls the strip toward the current tab. The current
 * index is kept across save and restore through SavedState.
 */
package com.ralsavex.base.preview.luxury;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;
import java.util.Locale;

public class LuxuryTabView extends HorizontalScrollView {

    /**
     * Called on click before selectTab runs, so getCurrentItem still returns the previous position
     * inside the callback.
     */
    public interface OnTabChangedListener {
        void onTabChanged(View view,int position);
    }
    public interface LuxuryTabItem{
        String getTitle();
    }

    private OnTabChangedListener tabChangedListener;

    private LinearLayout tabContainer;
    private int currentItem = 0;
    private int tabCount;

    /**
     * When true, selection switches the title between bold and normal typeface.
     */
    private boolean boldText = true;

    /**
     * Fraction from 0 to 1 that onDraw uses to blend the indicator from the current tab toward the
     * next one.
     */
    private float positionOffset = 0;

    /**
     * These are in dip until the constructor converts them to pixels. The text sizes below stay in
     * dip.
     */
    private int tabMinWidth = 52;
    private int tabPaddingLeftRight = 12;
    private int indicatorHeight = 3;
    private int indicatorWidth = 15;
    private int indicatorMarginBottom = 2;
    private int tabTextSelSize = 20;
    private int tabTextUnSelSize = 14;
    /**
     * 选中后的文字颜色
     */
    private int indicatorSelTextColor = 0xFF000000;
    /**
     * 未选中的文字颜色
     */
    private int indicatorUnSelTextColor = 0xFF888888;


    private LinearLayout.LayoutParams tabItemLayoutParams;

    private final RectF indicatorRect = new RectF();

    private Paint indicatorPaint;
    /**
     * The view last styled as selected. selectTab unstyles it before styling the new tab.
     */
    private View selectedTabView;

    private Locale locale;

    /**
     * Last scrollX applied by scrollToTab, kept so that an unchanged target skips scrollTo.
     */
    private int scrollPosition = 0;

    /**
     * When true, selection changes leave the title text colour untouched.
     */
    private boolean ignoreTextColor = false;

    public LuxuryTabView(Context context) {
        this(context, null);
    }

    public LuxuryTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuxuryTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport lets the container stretch to the view width when the tabs are narrower.
        // setWillNotDraw(false) is needed so onDraw runs and paints the indicator.
        setFillViewport(true);
        setWillNotDraw(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabContainer);

        // The dip defaults become pixels first so they can serve as pixel fallbacks for
        // getDimensionPixelSize. For example, 15 dip at density 2 becomes 30 px.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabMinWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabMinWidth, dm);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, dm);
        indicatorMarginBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorMarginBottom, dm);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);


        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LuxuryTabView);
        // Defaults to opaque red. A colour of 0 turns off indicator drawing in onDraw.
        final int indicatorColor = a.getColor(R.styleable.LuxuryTabView_indicatorColor, 0xFFFF0000);
        indicatorMarginBottom = a.getDimensionPixelSize(R.styleable.LuxuryTabView_indicatorMarginBottom, indicatorMarginBottom);
        tabPaddingLeftRight = a.getDimensionPixelSize(R.styleable.LuxuryTabView_tabPaddingLeftRight, tabPaddingLeftRight);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.LuxuryTabView_indicatorHeight, indicatorHeight);
        indicatorWidth = a.getDimensionPixelSize(R.styleable.LuxuryTabView_indicatorWidth, indicatorWidth);

        // Text sizes are converted back to dip here because setTabSelected and setTabUnSelect
        // apply them as dip.
        tabTextSelSize = Math.round(a.getDimension(R.styleable.LuxuryTabView_tabTextSelSize, tabTextSelSize * dm.density) / dm.density);
        // For example, with no attribute at density 3, the default 14 becomes 42 px and divides
        // back to 14.
        tabTextUnSelSize = Math.round(a.getDimension(R.styleable.LuxuryTabView_tabTextUnSelSize, tabTextUnSelSize * dm.density) / dm.density);

        indicatorSelTextColor = a.getColor(R.styleable.LuxuryTabView_indicatorSelTextColor, indicatorSelTextColor);
        indicatorUnSelTextColor = a.getColor(R.styleable.LuxuryTabView_indicatorUnSelTextColor, indicatorUnSelTextColor);
        ignoreTextColor = a.getBoolean(R.styleable.LuxuryTabView_ignoreTextColor, false);
        a.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(indicatorColor);
        tabItemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }


    }

    /**
     * Tabs must be created in ascending position order, because addView inserts at index position
     * and needs that index to be no greater than the current child count.
     */
    private View createTabView(final int position, final String title) {
        final View tabView = LayoutInflater.from(getContext()).inflate(R.layout.image_previewer_original_tab, tabContainer, false);
        initTabTitle((TextView) tabView.findViewById(R.id.tv_title), title);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if(tabChangedListener != null){
                    tabChangedListener.onTabChanged(v,position);
                }
                selectTab(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // setTabSelected also records selectedTabView, so the tab at currentItem becomes the
        // initial selection.
        if (position == getCurrentItem()) {
            setTabSelected(tabView, position);
        } else {
            setTabUnSelect(tabView);
        }

        tabContainer.addView(tabView, position, tabItemLayoutParams);

        return tabView;
    }

    /**
     * Hook for subclasses. A non-positive result makes getTabWidth fall back to tabMinWidth.
     */
    protected int getCustomTabWidth(int position) {
        return -1;
    }

    private int getTabWidth(int position) {
        int width = getCustomTabWidth(position);
        if (width <= 0) {
            width = tabMinWidth;
        }
        return width;
    }

    /**
     * Scrolls so the target tab's left edge sits one tab width from the strip's left. For example,
     * a tab with left 300 px and a tabMinWidth of 156 px (52 dip at density 3) gives scrollX 144.
     * The first tab with offset 0 scrolls to its own left edge.
     */
    private void scrollToTab(int tabPosition, int positionOffset) {
        if (tabCount == 0) {
            return;
        }

        final View selectedChild = tabContainer.getChildAt(tabPosition);
        // A missing child counts as left 0.
        int newScrollX = selectedChild != null ? selectedChild.getLeft() : 0;
        newScrollX += positionOffset;

        if (tabPosition > 0 || positionOffset > 0) {
            newScrollX -= getTabWidth(tabPosition);
        }

        if (newScrollX != scrollPosition) {
            scrollPosition = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Unstyles the previous selection, styles the new one, and then updates the index. It neither
     * notifies the listener nor scrolls.
     */
    private void selectTab(int position) {

        setTabUnSelect(selectedTabView);
        setTabSelected(tabContainer.getChildAt(position), position);

        currentItem = position;
    }

    /**
     * 取消选中这个tabView
     *
     * @param tabView
     */
    private void setTabUnSelect(View tabView) {
        // The tab layout must contain a TextView with id tv_title.
        TextView title = (TextView) tabView.findViewById(R.id.tv_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabTextUnSelSize);
        if (boldText) {
            title.setTypeface(null, Typeface.NORMAL);
        }
        if(!ignoreTextColor){
            title.setTextColor(indicatorUnSelTextColor);
        }
        title.setVisibility(View.VISIBLE);
    }

    /**
     * When the number of items matches the existing child count, the views are reused and only the
     * title text and tag are updated. Reused views get the tag on the title TextView, while
     * rebuilt views get it on the tab root. Otherwise every tab is rebuilt.
     */
    public void setTabs(List<? extends LuxuryTabItem> tabs) {
        // An empty list clears the views and resets tabCount.
        if (tabs == null || tabs.size() == 0) {
            tabCount = 0;
            if (null != tabContainer) {
                tabContainer.removeAllViews();
            }
            return;
        }
        tabCount = tabs.size();

        tabContainer.setGravity(Gravity.LEFT);
        if (tabCount != tabContainer.getChildCount()) {
            tabContainer.removeAllViews();
            for (int i = 0; i < tabCount; i++) {
                // A null item gets an empty title.
                String title = UtilGetter.getCollectionUtil().getItem(tabs,i)!=null?UtilGetter.getCollectionUtil().getItem(tabs,i).getTitle():"";
                View view = createTabView(i, title);
                view.setTag(tabs.get(i));
            }
        } else {
            for (int i = 0; i < tabCount; i++) {
                TextView textView = getTitleView(i);
                if (textView != null) {
                    textView.setText(tabs.get(i).getTitle());
                    textView.setTag(tabs.get(i));
                }
            }
        }
        // Scrolling waits for layout so that the children's getLeft values are valid. The listener
        // removes itself, so it runs once per setTabs call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentItem = getCurrentItem();
                scrollToTab(currentItem, 0);
            }
        });

    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getTabCount() {
        return tabCount;
    }

    /**
     * 得到指定位置的tab
     *
     * @param position 位置
     */
    @Nullable
    public View getTabView(int position) {
        // getChildAt returns null for an index out of range.
        return tabContainer == null ? null : tabContainer.getChildAt(position);
    }

    @Nullable
    public TextView getTitleView(int position) {
        View tabView = getTabView(position);
        return tabView == null ? null : (TextView) tabView.findViewById(R.id.tv_title);
    }


    /**
     * Protected so subclasses can restyle. Any override must still set selectedTabView for
     * selectTab to unstyle the right view later.
     */
    protected void setTabSelected(View view, int position) {
        selectedTabView = view;
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabTextSelSize);
        if (boldText) {
            title.setTypeface(null, Typeface.BOLD);

        }
        if(!ignoreTextColor){
            title.setTextColor(indicatorSelTextColor);
        }
        title.setVisibility(View.VISIBLE);
    }

    /**
     * Only tabs styled after this call use the new colours. Existing titles keep theirs until the
     * next selection change.
     */
    public void setIndicatorColors(int selColor,int unSelColor){
        this.indicatorSelTextColor = selColor;
        this.indicatorUnSelTextColor = unSelColor;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn with no tabs or with a zero indicator colour.
        if (isInEditMode() || tabCount == 0 || indicatorPaint.getColor() == 0) {
            return;
        }
        final int height = getHeight();
        // 取出选中的tab的View
        final View currentTab = tabContainer.getChildAt(currentItem);
        if (currentTab == null) {
            return;
        }

        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        float tabWidth = lineRight - lineLeft;
        // Centres the indicator in the tab. For example, a tab spanning 100 to 200 px with
        // indicatorWidth 45 gives left 127.5 and right 172.5.
        lineLeft = lineLeft + (tabWidth - indicatorWidth) / 2;
        lineRight = lineRight - (tabWidth - indicatorWidth) / 2;

        // positionOffset 当前始终为0
        if (positionOffset > 0f && currentItem < (tabCount - 1)) {
            final View nextTab = tabContainer.getChildAt(currentItem + 1);
            float nextTabLeft = nextTab.getLeft();
            float nextTabRight = nextTab.getRight();
            float nextTabWidth = nextTabRight - nextTabLeft;
            nextTabLeft = nextTabLeft + (nextTabWidth - indicatorWidth) / 2;
            nextTabRight = nextTabRight - (nextTabWidth - indicatorWidth) / 2;

            //当前的 到下一个的位置偏移滑动
            lineLeft = lineLeft * (1f - positionOffset)
                    + positionOffset * nextTabLeft;
            lineRight = lineRight * (1f - positionOffset) + positionOffset
                    * nextTabRight;
        }

        indicatorRect.left = lineLeft;
        // The bar is indicatorHeight tall and ends indicatorMarginBottom above the bottom padding.
        indicatorRect.top = height - indicatorHeight - getPaddingBottom() - indicatorMarginBottom;
        indicatorRect.right = lineRight;
        indicatorRect.bottom = height - getPaddingBottom() - indicatorMarginBottom;

        // 画下面小标
        canvas.drawRoundRect(indicatorRect, indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state was produced by onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Only the index is restored. Titles take the selected style from currentItem when
        // createTabView builds them, which happens in setTabs.
        currentItem = savedState.currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        savedState.currentPosition = currentItem;

        return savedState;
    }

    /**
     * Parcels the selected index after the superclass state. The private constructor must read it
     * in the same order that writeToParcel writes it.
     */
    public static class SavedState extends BaseSavedState {
        int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }

        /**
         * The Parcelable contract requires this creator to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }


    /**
     * Sizes are in dip and take effect the next time a title is styled.
     */
    public void setTabTextSizes(int selSize, int unselSize) {
        tabTextSelSize = selSize;
        tabTextUnSelSize = unselSize;

    }

    /**
     * 初始化tab标题的控件
     * 
     * @param title 标题控件
     * @param tabTitle 标题文字
     */
    protected void initTabTitle(TextView title, String tabTitle) {
        title.setText(tabTitle);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        title.setFocusable(true);
        title.setTypeface(Typeface.create(getResources().getString(R.string.home_font_family), Typeface.NORMAL));
        title.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
    }

    public void seTabChangedListener(OnTabChangedListener mTabChangedListener) {
        this.tabChangedListener = mTabChangedListener;
    }

    public void setBold(boolean bold) {
        boldText = bold;
    }

    /**
     * Public wrapper around selectTab: no listener callback and no scroll.
     */
    public void setSelectTab(int position) {
        selectTab(position);
    }

    /**
     * Only affects tabs created by later rebuilding setTabs calls.
     */
    public void setTabItemLayoutParams(LinearLayout.LayoutParams tabItemLayoutParams) {
        this.tabItemLayoutParams = tabItemLayoutParams;
    }

    public void setTabPadding(int padding){
        tabPaddingLeftRight = padding;
    }
}
