/*
 * Lays out three fixed coupon-status tabs in one centred row and gives one of them its own text
 * size and colour, all read from XML attributes. Tab numbers are 1-based: tab i is child i-1 and
 * maps to ViewPager page i-1. A tab click only moves the attached pager. The highlight is redrawn
 * when the pager reports the new page and calls setSelectedPosition. Until setupWithViewPager has
 * run, clicks change nothing, but setSelectedPosition still restyles the tabs.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.util.ColorTools;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 类的介绍：选项卡
 */
public class LeaseCouponTabView extends FlexboxLayout {
    /**
     * These colours and sizes belong to the highlighted tab and to the other tabs. The sizes come
     * from getDimension, so they are pixels and are applied with COMPLEX_UNIT_PX.
     */
    private int selectedTextColor;
    private int normalTextColor;
    private float selectedTextSize;
    private float normalTextSize;
    /**
     * This is the 1-based number of the highlighted tab, 1 by default.
     */
    private int selectedPosition;
    /**
     * Index i-1 holds the title of tab i.
     */
    private static final String[] tabTitles = {"未使用", "已使用", "已过期"};
    /**
     * This is null until setupWithViewPager runs, and every use checks for null.
     */
    private ViewPager viewPager;

    public LeaseCouponTabView(Context context) {
        this(context, null);
    }

    public LeaseCouponTabView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LeaseCouponTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read only from the layout XML. The fallback sizes 18 and 15 are used as
        // raw pixels, not dp.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeaseCouponTabView);
        selectedTextColor = a.getColor(R.styleable.LeaseCouponTabView_lease_selected_text_color,
                ColorTools.parseColor("#333333"));
        normalTextColor = a.getColor(R.styleable.LeaseCouponTabView_lease_normal_text_color,
                ColorTools.parseColor("#303030"));
        selectedTextSize = a.getDimension(
                R.styleable.LeaseCouponTabView_lease_selected_text_size, 18f);
        normalTextSize = a.getDimension(
                R.styleable.LeaseCouponTabView_lease_normal_text_size, 15f);
        selectedPosition =
                a.getInteger(R.styleable.LeaseCouponTabView_lease_selected_position, 1);
        a.recycle();
        setFlexDirection(FlexDirection.ROW);
        setJustifyContent(JustifyContent.SPACE_AROUND);
        setAlignItems(AlignItems.CENTER);
        // The tab whose number equals selectedPosition gets the selected style, so with the
        // default of 1 the first title starts highlighted. A value outside 1..3 leaves all three
        // tabs in the normal style.
        for (int i = 1; i <= 3; ++i) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER);
            textView.setText(tabTitles[i - 1]);
            if (i == selectedPosition) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                textView.setTextColor(selectedTextColor);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                textView.setTextColor(normalTextColor);
            }
            textView.setOnClickListener(new MyClickListener(i));
            addView(textView, i - 1);
        }
    }

    /**
     * Compares each child's 0-based index with position - 1, so position 3 highlights child 2. It
     * then moves an attached pager to page position - 1 with smooth scrolling. IntRange is only a
     * lint hint and is not checked at runtime.
     */
    public void setSelectedPosition(@IntRange(from = 1, to = 3) int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); ++i) {
            TextView tv = (TextView) getChildAt(i);
            if (i == position - 1) { // 是否是选中的标签
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                tv.setTextColor(selectedTextColor);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                tv.setTextColor(normalTextColor);
            }
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(position - 1, true);
        }
    }

    /**
     * Handles one tab: it turns the tab's stored 1-based number into a 0-based page index and asks
     * the pager to scroll there. The instrumentation enter and exit calls bracket the work.
     */
    @NBSInstrumented
    private class MyClickListener implements OnClickListener {
        private int position;

        MyClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (viewPager != null) {
                viewPager.setCurrentItem(position - 1, true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Stores the pager and adds a page listener that turns the 0-based selected page back into a
     * 1-based tab, so page 0 highlights tab 1. Calling this again adds another listener and keeps
     * the earlier ones.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                setSelectedPosition(position + 1);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
