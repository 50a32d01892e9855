/*
 * Builds a white filter bar of four clickable items from one inflated layout and forwards each
 * item's click to a single listener. Every constructor runs initView, which inflates the layout
 * into this view, keeps the four item views, fills the item list and binds the click handlers.
 * onLayout does not call the LinearLayout placement; it lays the children out left to right
 * itself, with gaps derived from the screen width. The getters expose the item views so that
 * callers can restyle them, as setConditionBackground does.
 */
package com.ralbenor.zljuicommentmodule.component.icon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.ui.base.home.app_gray.HomeGray;
import com.ralbenor.platformsdk.ui.base.view.FilterItemView;
import com.ralbenor.platformsdk.ui.base.view.entity.FilterItemViewBean;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件
 */
@HomeGray(type = 4)
public class IconFiltrateConditionView extends RoundLinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;//上下文对象

    //列表的元素
    private List<FilterItemViewBean> items = new ArrayList<>();

    /**
     * These fields are filled in inflateViews. bindClickListeners and setConditionBackground use
     * them without null checks, so inflateViews must run first.
     */
    private FilterItemView synthesizeView, priceView, sortView, propertyView;

    //筛选条件的点击事件
    public interface OnFiltrateConditionListener {
        /**
         * Each method receives the clicked item view. The listener is optional, and clicks are
         * dropped while it is null.
         */
        void onSynthesizeClick(View view);

        void onPriceClick(View view);

        void onSortClick(View view);

        void onPropertyClick(View view);
    }

    //事件监听
    private OnFiltrateConditionListener listener;

    /**
     * The click handlers read this field at click time, so a new listener, or null, takes effect
     * on the next click.
     */
    public void setOnFiltrateConditionListener(OnFiltrateConditionListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36598, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        this.context = context;
        // The order matters: the item views must be inflated and looked up before
        // bindClickListeners attaches handlers to them.
        inflateViews(context);
        initItems();
        bindClickListeners();
        // This replaces whatever background the view had at this point; setConditionBackground can
        // replace it again later.
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 绑定事件
     */
    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36601, new Class[0], Void.TYPE).isSupported)
            return;
        // All four handlers have the same shape: enter the click instrumentation, record the click
        // for tracking, call the matching listener method if one is set, then exit. The
        // early-return path also calls onClickEventExit, so every enter is paired with an exit.
        synthesizeView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36605, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != listener) {
                    listener.onSynthesizeClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }

        });
        priceView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36606, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != listener) {
                    listener.onPriceClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }

        });
        sortView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36607, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != listener) {
                    listener.onSortClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }

        });
        propertyView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36608, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != listener) {
                    listener.onPropertyClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }

        });
    }

    public FilterItemView getTvPrice() {
        return priceView;
    }

    public FilterItemView getTvProperty() {
        return propertyView;
    }

    public FilterItemView getTvSort() {
        return sortView;
    }

    public FilterItemView getTvSynthesize() {
        return synthesizeView;
    }

    /**
     * bm goes on this bar and color goes on each of the four items. A null Drawable therefore
     * clears the bar's own background while the items keep a solid color.
     */
    public void setConditionBackground(Drawable bm, int color) {
        if (PatchProxy.proxy(new Object[]{bm, color}, this, changeQuickRedirect, false, 36603, new Class[]{Drawable.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        setBackground(bm);
        getTvSynthesize().setBackgroundColor(color);
        getTvPrice().setBackgroundColor(color);
        getTvSort().setBackgroundColor(color);
        getTvProperty().setBackgroundColor(color);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{changed ? (byte) 1 : (byte) 0, new Integer(l), new Integer(t), new Integer(r),
                new Integer(b)}, this, changeQuickRedirect, false, 36602, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // The summed measured widths of all children feed the gap calculation below, so this
        // relies on the measure pass having run already.
        int cCount = this.getChildCount();
        int cWidth = 0;
        for (int i = 0; i < cCount; i++) {
            View childView = this.getChildAt(i);
            cWidth += childView.getMeasuredWidth();
        }
        // This is the gap between items: the leftover width after the first term, the children's
        // measured widths and Dimen2Utils.dpToPx(getContext(), 44), split by 3. For example, (1080 -
        // 800 - 132) / 3 = 49. It goes negative if the children are wider than the space.
        int itemMargin = (ScreenUtils.getScreenWidth() - cWidth-Dimen2Utils.dpToPx(getContext(),44))/3;
        // cl is a running left edge: each child starts where the previous one ended, plus its gap.
        // ct is an extra top offset that applies to one child only.
        int cl = 0, ct = 0, cr = 0, cb = 0;
        for (int i = 0; i < cCount; i++) {
            LinearLayout.LayoutParams lp;
            View childView = this.getChildAt(i);
            lp = (LayoutParams) childView.getLayoutParams();
            // Child 0 starts at a fixed Dimen2Utils.dpToPx(getContext(), 22) offset, children 1 and 2
            // get the full gap, and child 3 gets half the gap and is pushed down by
            // Dimen2Utils.dpToPx(getContext(), 13). Any later children also get half the gap.
            if (i == 0) {
                cl = cl + Dimen2Utils.dpToPx(getContext(), 22);
            } else if(i==3){
                cl = cl + itemMargin/2;
                lp.gravity = Gravity.CENTER;
                // Only child 3 is shifted down, by Dimen2Utils.dpToPx(getContext(), 13), on top of
                // its top margin.
                ct += Dimen2Utils.dpToPx(getContext(),13);
            }else {
                if (i <= 3) {
                    cl = cl + itemMargin;
                } else {
                    cl = cl + itemMargin / 2;
                }
            }
            // With the example gap of 49 and 22 dp as 66 px at the same density as the example, a
            // 200 px first child spans 66 to 266, and a second child starts at 315.
            cr = cl + childView.getMeasuredWidth();
            // The top margin is added to both the top and the bottom edge, so the child keeps
            // exactly its measured height.
            cb = lp.topMargin + ct + childView.getMeasuredHeight();
            childView.layout(cl, ct + lp.topMargin, cr, cb);
            // Resetting ct keeps child 3's downward shift from carrying over to any later child.
            ct = 0;
            cl = cr;
        }
    }

    /**
     * 初始化item
     */
    private void initItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36600, new Class[0], Void.TYPE).isSupported)
            return;
        // Each constructor calls initView once, so the list ends up with exactly these four beans,
        // with ids "1" to "4" and a trailing 0.
        items.add(new FilterItemViewBean("1", "综合排序", 0));
        items.add(new FilterItemViewBean("2", "价格", 0));
        items.add(new FilterItemViewBean("3", "机型", 0));
        items.add(new FilterItemViewBean("4", "筛选", 0));
    }

    /**
     * 渲染view
     */
    private void inflateViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36599, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        // Passing this as the root attaches the inflated children to this bar, and the call then
        // returns the bar itself, so the findViewById lookups below search the new children.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ui_layout_product_list_item_condition, this);
        synthesizeView = itemView.findViewById(R.id.tv_synthesize);
        priceView = itemView.findViewById(R.id.tv_price);
        sortView = itemView.findViewById(R.id.tv_sort);
        propertyView = itemView.findViewById(R.id.tv_property);
    }

    /**
     * Every constructor ends in initView, so a bar built in code or from XML gets the same
     * children, items and handlers.
     */
    public IconFiltrateConditionView(Context context) {
        super(context);
        initView(context);
    }

    public IconFiltrateConditionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IconFiltrateConditionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
