/*
 * Builds a sort and filter bar of three tabs inflated from a layout. Price cycles through NONE,
 * INCREASE, DECREASE and back to NONE, while brand and latest each toggle on and off. Clicks go
 * through onClick, which drops fast repeat clicks and, for price and latest only, clicks while the
 * bar is disabled. The state setters then update the check box, arrows or background and report to
 * an optional OnTabSelectionListener. Calling the public setters directly notifies the same way,
 * except that clearing the brand tab never notifies.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <p>
 * 筛选条目View
 */
@NBSInstrumented
public class SortFilterBarView extends FlexboxLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout priceTab;
    private CheckBox priceCheckBox;
    private ImageView priceArrowUp;
    private ImageView priceArrowDown;
    /**
     * This frame is shown or hidden as a whole by setBrandVisibility; clicks are taken by
     * brandTabLayout inside it.
     */
    private FrameLayout brandTab;
    private LinearLayout brandTabLayout;
    /**
     * This highlight is visible only while the brand tab is selected.
     */
    private View brandBackground;
    private CheckBox brandCheckBox;
    private ImageView brandArrow;
    private LinearLayout latestTab;
    private CheckBox latestCheckBox;

    public enum PriceStatus {
        /**
         * 上升
         */
        INCREASE,

        /**
         * 下降
         */
        DECREASE,

        /**
         * 无
         */
        NONE
    }

    /**
     * 价格状态，默认无状态
     */
    private PriceStatus priceStatus = PriceStatus.NONE;

    /**
     * 品牌选择状态
     */
    private boolean brandSelected = false;

    /**
     * 最新选择状态
     */
    private boolean latestSelected = false;

    public SortFilterBarView(Context context) {
        this(context, null);
    }

    public SortFilterBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortFilterBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Every view is found by id in the inflated layout. Only the three inner tab layouts get this
     * view as their click listener. The brand tab starts cleared, and since no listener can be set
     * yet, no callback fires.
     */
    private void initViews() {
        View view = View.inflate(context, R.layout.lease_sort_filter_bar, this);
        priceTab = view.findViewById(R.id.ll_price);
        priceCheckBox = view.findViewById(R.id.cb_price);
        priceArrowUp = view.findViewById(R.id.iv_price_arrow_up);
        priceArrowDown = view.findViewById(R.id.iv_price_arrow_down);
        brandTab = view.findViewById(R.id.fl_brand);
        brandBackground = view.findViewById(R.id.view_brand_bg);
        brandTabLayout = view.findViewById(R.id.ll_brand);
        brandCheckBox = view.findViewById(R.id.cb_brand);
        brandArrow = view.findViewById(R.id.iv_brand_arrow);
        latestTab = view.findViewById(R.id.ll_latest);
        latestCheckBox = view.findViewById(R.id.cb_latest);
        priceTab.setOnClickListener(this);
        brandTabLayout.setOnClickListener(this);
        latestTab.setOnClickListener(this);
        setBrandTabStatus(false);
    }

    public interface OnTabSelectionListener {

        /**
         * 回调价格Tab按钮被选中事件
         *
         * @param priceStatus {@link PriceStatus}
         */
        void onPriceTabSelected(PriceStatus priceStatus);

        /**
         * 回调品牌Tab按钮被选中事件
         *
         * @param selected 品牌Tab是否被选中，true表示被选中
         */
        void onBrandTabSelected(boolean selected);

        /**
         * 回调最新Tab按钮被选中事件
         *
         * @param selected 最新Tab是否被选中，true表示被选中
         */
        void onLatestTabSelected(boolean selected);
    }

    /**
     * Every callback site checks for null, so with no listener the tabs still change their look.
     */
    private OnTabSelectionListener tabSelectionListener;

    /**
     * Checks the price tab, turns the up arrow blue and the down arrow black, and reports
     * INCREASE. It runs even if the status is already INCREASE, so the listener can hear the same
     * status twice.
     */
    public void selectPriceIncrease() {
        priceCheckBox.setChecked(true);
        priceArrowUp.setImageResource(R.drawable.lease_icon_triangle_up_blue);
        priceArrowDown.setImageResource(R.drawable.lease_icon_triangle_down_black);
        priceStatus = PriceStatus.INCREASE;
        if (tabSelectionListener != null) {
            tabSelectionListener.onPriceTabSelected(priceStatus);
        }
    }

    /**
     * Clears the check, turns both arrows black, and reports NONE.
     */
    public void selectPriceNone() {
        priceCheckBox.setChecked(false);
        priceArrowDown.setImageResource(R.drawable.lease_icon_triangle_down_black);
        priceArrowUp.setImageResource(R.drawable.lease_icon_triangle_up_black);
        priceStatus = PriceStatus.NONE;
        if (tabSelectionListener != null) {
            tabSelectionListener.onPriceTabSelected(priceStatus);
        }
    }

    public void selectPriceDecrease() {
        priceCheckBox.setChecked(true);
        priceArrowDown.setImageResource(R.drawable.lease_icon_triangle_down_blue);
        priceArrowUp.setImageResource(R.drawable.lease_icon_triangle_up_black);
        priceStatus = PriceStatus.DECREASE;
        if (tabSelectionListener != null) {
            tabSelectionListener.onPriceTabSelected(priceStatus);
        }
    }


    /**
     * Every exit path calls trackViewOnClick and onClickEventExit exactly once, keeping the
     * instrumentation enter and exit paired. Any new early return must keep that pair.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A click for which isViewFastClick returns true is ignored for all three tabs before the
        // id is checked.
        if (WidgetUtils.isViewFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.ll_price) {
            // isEnabled is this bar's flag, not the tab's. A disabled bar blocks price and latest
            // clicks, but the brand branch has no such check.
            if (!isEnabled()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Starting from NONE, three clicks report INCREASE, DECREASE and NONE in turn.
            if (priceStatus == PriceStatus.NONE) {
                selectPriceIncrease();
            } else if (priceStatus == PriceStatus.INCREASE) {
                selectPriceDecrease();
            } else if (priceStatus == PriceStatus.DECREASE) {
                selectPriceNone();
            }
        } else if (v.getId() == R.id.ll_brand) {
            if (brandSelected) {
                setBrandTabStatus(false);
            } else {
                setBrandTabStatus(true);
            }
        } else if (v.getId() == R.id.ll_latest) {
            if (!isEnabled()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (latestSelected) {
                setLatestTabStatus(false);
            } else {
                setLatestTabStatus(true);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 修改品牌Tab状态
     *
     * @param selected 是否选中
     */
    public void setBrandTabStatus(boolean selected) {
        // The flag is stored before the callback, so the listener sees the new state. Only
        // selecting notifies; clearing restyles without a callback.
        brandSelected = selected;
        if (selected) {
            brandBackground.setVisibility(VISIBLE);
            brandCheckBox.setChecked(true);
            brandArrow.setImageResource(R.drawable.lease_icon_triangle_up_blue);
            if (tabSelectionListener != null) {
                tabSelectionListener.onBrandTabSelected(brandSelected);
            }
        } else {
            brandCheckBox.setChecked(false);
            brandBackground.setVisibility(GONE);
            brandArrow.setImageResource(R.drawable.lease_icon_triangle_down_black);
        }
    }

    /**
     * 修改品牌Tab文字
     *
     * @param tabText Tab文字，为空时显示默认文字
     */
    public void setBrandTabText(String tabText) {
        // Only the check box's checked state follows the text. brandSelected, the arrow and the
        // background stay as they are, so the next click still toggles from brandSelected.
        if (TextUtils.isEmpty(tabText)) {
            brandCheckBox.setText("品牌");
            brandCheckBox.setChecked(false);
        } else {
            brandCheckBox.setText(tabText);
            brandCheckBox.setChecked(true);
        }
    }

    /**
     * 设置品牌Tab是否显示
     *
     * @param visibility true是显示，false隐藏
     */
    public void setBrandVisibility(boolean visibility) {
        // GONE removes the whole brand frame from layout, so it stops taking up space.
        brandTab.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * 修改最新Tab状态
     *
     * @param selected 是否选中
     */
    public void setLatestTabStatus(boolean selected) {
        // This always notifies, even when the value is unchanged; setLatestTabStatus(false) on a
        // cleared tab still calls onLatestTabSelected(false).
        latestSelected = selected;
        latestCheckBox.setChecked(latestSelected);
        if (tabSelectionListener != null) {
            tabSelectionListener.onLatestTabSelected(latestSelected);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnTabSelectionListener(OnTabSelectionListener listener) {
        this.tabSelectionListener = listener;
    }

}
