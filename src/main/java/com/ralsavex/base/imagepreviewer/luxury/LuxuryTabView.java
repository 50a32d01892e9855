/*
 * Horizontally scrolling strip of tab titles with a rounded indicator drawn under the selected
 * one. setTabs inflates one title view per LuxuryTabItem into an inner LinearLayout, or relabels
 * the existing views when the count is unchanged, then scrolls the current tab into place after
 * the next layout. Each tab's click handler notifies the OnTabChangedListener, restyles the old
 * and new tab through setTabUnSelect and setTabSelect, and may send a tracking event. currentItem
 * is the state shared by tab creation, onDraw and scrollToTab, and it is saved and restored
 * through SavedState.
 */
package com.ralsavex.base.imagepreviewer.luxury;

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
import com.ralsavex.base.imagepreviewer.R;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.List;
import java.util.Locale;

public class LuxuryTabView extends HorizontalScrollView {

    /**
     * 用于将子View的点击事件回调给外部
     */
    private OnTabChangedListener tabChangedListener;


    /**
     * Called from a tab's click handler before the selection changes, so getCurrentItem() inside
     * onTabClick still returns the previously selected index.
     */
    public interface OnTabChangedListener {
        void onTabClick(View tab, int position);
    }

    /**
     * Tab数量
     */
    private int tabCount;

    /**
     * 当前选择Tab下标
     */
    private int currentItem = 0;

    /**
     * 位置偏移量
     */
    private float positionOffset = 0;

    /**
     * Sole child of this scroll view; it holds one inflated tab view per item, in item order, so
     * child index equals tab position.
     */
    private LinearLayout tabContainer;

    /**
     * 外部定义Tab项布局参数.
     * 控制Tab项的宽、高、比重.
     */
    private LinearLayout.LayoutParams tabItemLayoutParams;

    /**
     * Tab 默认宽度，滚动定位时使用
     */
    private int tabHeight = 52;

    /**
     * Tab Padding
     */
    private int tabPadding = 12;

    /**
     * Indicator 高度
     */
    private int indicatorHeight = 3;

    /**
     * Indicator 宽度
     */
    private int indicatorWidth = 15;

    /**
     * Converted from dp to pixels in the constructor, then possibly replaced by the XML attribute.
     * It lifts the indicator above the bottom padding.
     */
    private int indicatorMarginBottom = 2;

    /**
     * Kept in dp, not pixels, because setTabSelect and setTabUnSelect apply them with
     * COMPLEX_UNIT_DIP.
     */
    private int selectedTextSize = 20;
    private int unselectedTextSize = 14;

    /**
     * ARGB values. They are applied only when ignoreTextColor is false, so the layout's own text
     * color is kept otherwise.
     */
    private int selectedTextColor = 0xff000000;
    private int unselectedTextColor = 0xff888888;

    /**
     * 底部指示器View画笔
     */
    private Paint indicatorPaint;

    /**
     * 底部指示器绘制区域
     */
    private final RectF indicatorRect = new RectF();

    /**
     * 上一次滚动到的ScrollX
     */
    private int lastScrollX = 0;

    /**
     * 选中Tab文字是否加粗
     */
    private boolean bold = true;

    /**
     * 是否忽略文字颜色设置
     */
    private boolean ignoreTextColor = false;

    public LuxuryTabView(Context context) {
        this(context, null);
    }

    public LuxuryTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Locale locale;

    /**
     * Replaces any previous listener; passing null stops click callbacks while selection and
     * tracking still run.
     */
    public void seTabChangedListener(OnTabChangedListener tabChangedListener) {
        this.tabChangedListener = tabChangedListener;
    }

    public LuxuryTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the container to the full width when the tabs together are narrower than this
        // view.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this call the indicator would never be
        // drawn.
        setWillNotDraw(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabContainer);

        // The field defaults are dp values and become pixels here, before attributes are read. For
        // example, the 52 dp tab width becomes 104 px at density 2.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabHeight, dm);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, dm);
        indicatorMarginBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorMarginBottom, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LuxuryTabView);

        int indicatorColor = a.getColor(R.styleable.LuxuryTabView_indicatorColor, 0xffff0000);
        // Dimension attributes override the converted defaults and are already in pixels.
        indicatorMarginBottom = a.getDimensionPixelSize(R.styleable.LuxuryTabView_indicatorMarginBottom, indicatorMarginBottom);
        tabPadding = a.getDimensionPixelSize(R.styleable.LuxuryTabView_tabPaddingLeftRight, tabPadding);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.LuxuryTabView_indicatorHeight, indicatorHeight);
        indicatorWidth = a.getDimensionPixelSize(R.styleable.LuxuryTabView_indicatorWidth, indicatorWidth);
        // The default is passed in pixels (dp times density) and the result is divided by density
        // to get dp again. Example: at density 3, a default of 20 gives 60 px, then 20 dp. An
        // attribute of 18dp gives 54 px, then 18.
        selectedTextSize = Math.round(a.getDimension(R.styleable.LuxuryTabView_tabTextSelSize, selectedTextSize * dm.density) / dm.density);
        unselectedTextSize = Math.round(a.getDimension(R.styleable.LuxuryTabView_tabTextUnSelSize, unselectedTextSize * dm.density) / dm.density);
        selectedTextColor = a.getColor(R.styleable.LuxuryTabView_indicatorSelTextColor, selectedTextColor);
        unselectedTextColor = a.getColor(R.styleable.LuxuryTabView_indicatorUnSelTextColor, unselectedTextColor);
        ignoreTextColor = a.getBoolean(R.styleable.LuxuryTabView_ignoreTextColor, false);

        a.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(indicatorColor);

        // One LayoutParams object is shared by every tab added later: wrap-content width and full
        // height, unless replaced through setTabItemLayoutParams.
        tabItemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        if (locale == null) {
            this.locale = getResources().getConfiguration().locale;
        }
    }

    /**
     * 创建Tab项View
     *
     * @param position  tab下标
     * @param tabTitle  tab标题
     * @param tabTypeId tab名称，用于点击埋点
     * @param pageId    埋点页面id，为空时不上报
     * @return 创建的Tab View
     */
    private View createTabView(final int position, String tabTitle, final String tabTypeId, final String pageId) {
        // Inflated without attaching so that addView below can insert it at the exact position
        // with the shared layout params.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.image_previewer_original_tab, tabContainer, false);
        TextView tab_title = tabView.findViewById(R.id.tv_title);
        initTabText(tab_title, tabTitle);
        tabView.setOnClickListener(createTabClickListener(position, tabTypeId, pageId));
        // Styles the new view from currentItem. The selected one also becomes selectedView, which
        // selectTab later needs in order to unstyle it.
        if (position == getCurrentItem()) {
            // set selected
            setTabSelect(tabView, position);
        } else {
            // set unselected
            setTabUnSelect(tabView);
        }
        // Inserting at the position index keeps child order equal to tab order, which getChildAt
        // lookups elsewhere rely on.
        tabContainer.addView(tabView, position, tabItemLayoutParams);
        return tabView;
    }

    /**
     * Builds a new listener per call that captures position, tab name and page id. setTabs calls
     * it again on reuse so that updated names are tracked.
     */
    private OnClickListener createTabClickListener(final int position, final String tabTypeId, final String pageId) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                //对子View的点击事件进行了监控并回调，免去使用tab.setOnclick()的需要
                if (null != tabChangedListener) {
                    // Runs before selectTab, so the listener sees the old selection in this view's
                    // state.
                    tabChangedListener.onTabClick(v, position);
                }
                // Changes only text styling and currentItem; the strip is not scrolled here.
                selectTab(position);

                // A null pageId skips the tracking call. The position and the tab's name are sent
                // with it.
                if (pageId != null) {
                    ZPMTracker.INSTANCE.trackClickWithSortName(pageId, "431", position, tabTypeId, null);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    private int getTabWidth(int position) {
        int customTabWidth = getCustomTabWidth(position);
        // Values of zero or less fall back to tabHeight, which is in pixels. With
        // getCustomTabWidth returning -1, every tab uses that default.
        return customTabWidth <= 0 ? tabHeight : customTabWidth;
    }

    /**
     * Subclasses may override this to return a per-position pixel width used by scrollToTab; the
     * base always returns -1.
     */
    protected int getCustomTabWidth(int position) {
        return -1;
    }

    /**
     * 滚动底部滚动条View
     *
     * @param position   当前位置
     * @param offsetPair 偏移量
     */
    private void scrollToTab(int position, int offsetPair) {
        if (tabCount == 0) {
            return;
        }

        View tabView = tabContainer.getChildAt(position);
        // Starts from the tab's left edge inside the container. A missing child counts as 0, so an
        // out-of-range position scrolls relative to the start.
        int newScrollX = (tabView != null ? tabView.getLeft() : 0) + offsetPair;

        // For every tab but the first at zero offset, this leaves one tab width of space to the
        // left. Example: tab left 300 px and tab width 104 px gives scrollX 196.
        if (position > 0 || offsetPair > 0) {
            newScrollX -= getTabWidth(position);
        }
        // Skips scrollTo when the target has not changed since the last call.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * 点击tab 切换tab
     *
     * @param position 要选中的tab下标
     */
    private void selectTab(int position) {
        // selectedView must already point at a tab. createTabView sets it for currentItem, so this
        // works only after setTabs has built the tabs.
        setTabUnSelect(selectedView);
        setTabSelect(tabContainer.getChildAt(position), position);
        currentItem = position;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getTabCount() {
        return tabCount;
    }

    @Nullable
    public View getTabView(int index) {
        // getChildAt returns null for an index outside the children, so both lookups return null
        // instead of throwing for bad indexes.
        return tabContainer == null ? null : tabContainer.getChildAt(index);
    }

    @Nullable
    public TextView getTabTitleView(int index){
        View tabView = getTabView(index);
        return tabView == null ? null : tabView.findViewById(R.id.tv_title);
    }

    /**
     * 当前选中的Tab View
     */
    private View selectedView;

    /**
     * 选中Tab
     *
     * @param tab View
     */
    protected void setTabSelect(View tab, int position) {
        // Recording the view here is what lets the next selectTab unstyle it.
        this.selectedView = tab;
        TextView textView = tab.findViewById(R.id.tv_title);
        // The size is used in dp; XML dimensions are converted from pixels to dp when read.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
        // When bold is off the typeface is never touched, so tabs keep whatever typeface the
        // layout gives them.
        if (bold) {
            textView.setTypeface(null, Typeface.BOLD);
        }
        if (!ignoreTextColor) {
            textView.setTextColor(selectedTextColor);
        }
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * 取消选中Tab
     *
     * @param tab View
     */
    private void setTabUnSelect(View tab) {
        TextView textView = tab.findViewById(R.id.tv_title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unselectedTextSize);
        if (bold) {
            textView.setTypeface(null, Typeface.NORMAL);
        }
        if (!ignoreTextColor) {
            textView.setTextColor(unselectedTextColor);
        }
        textView.setVisibility(View.VISIBLE);

    }

    public void setTabs(List<? extends LuxuryTabItem> tabs, final String pageId) {
        // Null or empty input clears the tabs and resets tabCount.
        if (tabs == null || tabs.size() == 0) {
            if (tabContainer != null) {
                tabContainer.removeAllViews();
            }
            tabCount = 0;
            return;
        }

        this.tabCount = tabs.size();
        // Keeps the selection in range for the new list. Example: currentItem 4 with a new list of
        // 3 resets it to 0.
        if (currentItem >= tabCount) {
            currentItem = 0;
        }
        //使子View靠左
        tabContainer.setGravity(Gravity.LEFT);
        // Rebuild only when the count changes; with the same count the existing views are reused
        // and their text, tag and click listener are updated.
        if (tabCount != tabContainer.getChildCount()) {
            tabContainer.removeAllViews();
            for (int index = 0; index < tabCount; index++) {
                createTabView(index,
                        UtilExport.ARRAY.getItem(tabs, index) != null
                                ? UtilExport.ARRAY.getItem(tabs, index).getTitle() : "",
                        UtilExport.ARRAY.getItem(tabs, index) != null
                                ? UtilExport.ARRAY.getItem(tabs, index).getTabName() : "", pageId)
                        .setTag(tabs.get(index));
            }
        } else {
            for (int i = 0; i < tabCount; i++) {
                TextView titleView = getTabTitleView(i);
                if(titleView != null){
                    titleView.setText(tabs.get(i).getTitle());
                    // In this path the tag is set on the title TextView as well as on the tab
                    // view itself.
                    titleView.setTag(tabs.get(i));
                }
                View tabView = getTabView(i);
                if (tabView != null) {
                    tabView.setTag(tabs.get(i));
                    tabView.setOnClickListener(createTabClickListener(i, tabs.get(i).getTabName(), pageId));
                }
            }
        }
        // Child positions are known only after layout, so scrolling waits for the next global
        // layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so that each setTabs call scrolls once instead of
                // on every later layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentItem = getCurrentItem();
                scrollToTab(currentItem, 0);
            }
        });
    }

    /**
     * @param selectedSize Tab选中时字体大小
     * @param normalSize   Tab未选中大小
     */
    public void setTextSizes(int selectedSize, int normalSize) {
        // Values are in dp. They take effect only when a tab is next selected or unselected;
        // already styled tabs keep their sizes.
        this.selectedTextSize = selectedSize;
        this.unselectedTextSize = normalSize;
    }

    /**
     * Read by setTabSelect and setTabUnSelect only, so existing tabs change color on their next
     * selection change.
     */
    public void setTextColors(int selectedColor, int unselectedColor) {
        this.selectedTextColor = selectedColor;
        this.unselectedTextColor = unselectedColor;
    }

    /**
     * 初始化Tab Text
     *
     * @param textView Text View
     * @param title    Tab名称
     */
    protected void initTabText(TextView textView, String title) {
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setFocusable(true);
        // tabPadding is in pixels and applied to both sides. setTabPadding affects only tabs
        // created after that call.
        textView.setPadding(tabPadding, 0, tabPadding, 0);
    }

    /**
     * Read at each select or unselect. Turning it off after tabs are styled leaves their current
     * typeface in place.
     */
    public void setBold(boolean bold) {
        this.bold = bold;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fully transparent indicator color (int value 0) skips drawing altogether.
        if (isInEditMode() || tabCount == 0 || indicatorPaint.getColor() == 0) {
            return;
        }
        int height = getHeight();
        View currentTabView = tabContainer.getChildAt(currentItem);
        if (currentTabView == null) {
            return;
        }
        // lineTop and lineBottom below hold the indicator's left and right x coordinates, centred
        // on the tab. Example: tab 100 to 200 px with indicatorWidth 30 gives 135 to 165.
        float lineLeft = currentTabView.getLeft();
        float lineRight = currentTabView.getRight();
        float tabWidth = lineRight - lineLeft;
        float lineTop = lineLeft + (tabWidth - indicatorWidth) / 2;
        float lineBottom = lineRight - (tabWidth - indicatorWidth) / 2;
        // Blends linearly toward the centred span of the next tab when positionOffset is between 0
        // and 1. At 0.5 the indicator sits halfway between the two tabs.
        if (positionOffset > 0f && currentItem < tabCount - 1) {
            View nextTabView = tabContainer.getChildAt(currentItem + 1);
            final float nextTabLeft = nextTabView.getLeft();
            final float nextTabRight = nextTabView.getRight();
            final float nextTabWidth = nextTabRight - nextTabLeft;
            lineTop = (positionOffset * (nextTabLeft + (nextTabWidth - indicatorWidth) / 2)
                    + (1.0f - positionOffset) * lineTop);
            lineBottom = (positionOffset * (nextTabRight - (nextTabWidth - indicatorWidth) / 2)
                    + (1.0f - positionOffset) * lineBottom);
        }
        indicatorRect.left = lineTop;
        // The bar's bottom sits at the view height minus bottom padding and margin, and its top is
        // one indicatorHeight above that.
        indicatorRect.top = height - indicatorHeight - getPaddingBottom() - indicatorMarginBottom;
        indicatorRect.right = lineBottom;
        indicatorRect.bottom = height - getPaddingBottom() - indicatorMarginBottom;
        // A corner radius of half the height gives rounded ends.
        canvas.drawRoundRect(indicatorRect, (float) indicatorHeight / 2, (float) indicatorHeight / 2, indicatorPaint);
    }

    /**
     * getTitle supplies the visible tab text; getTabName is passed as the tab's id to the click
     * tracking call.
     */
    public interface LuxuryTabItem {
        String getTabName();

        String getTitle();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state was produced by onSaveInstanceState below; any other Parcelable type
        // fails this cast.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentItem = savedState.currentPosition;
        // Only currentItem is restored. The tab views are restyled from it when setTabs next
        // rebuilds them, and onDraw uses it for the indicator.
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState savedState = new SavedState(superState);
        savedState.currentPosition = currentItem;
        return savedState;
    }

    /**
     * Carries only the selected index on top of the parent's scroll state.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads the int after the parent's fields, matching the order in which writeToParcel
            // writes them.
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }

    /**
     * Same path as a tap but without the listener callback or tracking.
     */
    public void setSelectTab(int index) {
        selectTab(index);
    }

    /**
     * Used only by createTabView, so it applies to tabs built after this call.
     */
    public void setTabItemLayoutParams(LinearLayout.LayoutParams tabItemLayoutParams) {
        this.tabItemLayoutParams = tabItemLayoutParams;
    }

    /**
     * Pixel value read by initTabText; existing tabs keep their padding.
     */
    public void setTabPadding(int tabPaddingLeftRight) {
        this.tabPadding = tabPaddingLeftRight;
    }
}
