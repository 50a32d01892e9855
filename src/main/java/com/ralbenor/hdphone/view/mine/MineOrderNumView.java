/*
 * Builds a deprecated personal-center header row with four order-count cells (buy, sold, renew,
 * rent) laid out in one non-wrapping flex line. The constructor inflates the layout into this
 * view, looks up each cell and its badge, styles the row, and sends each cell tap to an optional
 * listener before analytics tracking. setNewData stores any object for getData and resets all four
 * badges through the private setters. getWeight identifies the view with a fixed header weight
 * constant.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.MineQuantityBean;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 个人中心 订单数量
 */
@Deprecated
public class MineOrderNumView extends FlexboxLayout implements IMineHeaderView {
    /**
     * The context passed in at construction.
     */
    private Context context;
    private FrameLayout buyOrderLayout;
    private FrameLayout soldOrderLayout;
    private FrameLayout renewOrderLayout;
    private FrameLayout rentOrderLayout;
    private RTextView buyNumView;
    private RTextView soldNumView;
    private RTextView renewNumView;
    private RTextView rentNumView;

    /**
     * Optional: when it is null, taps are still tracked but nothing else happens.
     */
    private OnOrderNumClickListener clickListener;

    /**
     * Holds whatever object was last passed to setNewData, of any type.
     */
    private Object data;

    public MineOrderNumView(Context context) {
        this(context, null);
    }

    public MineOrderNumView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MineOrderNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the inflated children become children of this flex layout,
        // which lets the findViewById calls below find them at once.
        LayoutInflater.from(context).inflate(R.layout.layout_mine_order_view, this, true);
        FlexboxLayout flContainer = findViewById(com.ralbenor.devicecheck.R.id.fl_container);
        buyOrderLayout = findViewById(R.id.fl_buy_order);
        buyNumView = findViewById(R.id.tv_buy_num);
        soldOrderLayout = findViewById(R.id.fl_sold_order);
        soldNumView = findViewById(R.id.tv_sold_num);
        renewOrderLayout = findViewById(R.id.fl_renew_order);
        renewNumView = findViewById(R.id.tv_renew_num);
        rentOrderLayout = findViewById(R.id.fl_rent_order);
        rentNumView = findViewById(R.id.tv_rent_num);

        //布局方向 0-->从左到右
        //每个分散的Item之间的间距都相同
        setFlexDirection(FlexDirection.ROW);
        // NOWRAP keeps all four cells on one line; SPACE_BETWEEN puts the first and last cells at
        // the padded edges with equal gaps between them.
        setFlexWrap(FlexWrap.NOWRAP);
        setJustifyContent(JustifyContent.SPACE_BETWEEN);
        setBackground(ContextCompat.getDrawable(context, R.drawable.home_mine_module_shape));
        // Padding is 33 dp left and right and 15 dp top and bottom, converted to pixels for the
        // screen density.
        setPadding(Dimen2Utils.dpToPx(context, 33.0F), Dimen2Utils.dpToPx(context, 15.0F),
                Dimen2Utils.dpToPx(context, 33.0F), Dimen2Utils.dpToPx(context, 15.0F));

        // Each cell calls its own listener method first, if a listener is set, and is then tracked
        // for analytics in every case.
        buyOrderLayout.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onBuyClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        soldOrderLayout.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onSoldClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        renewOrderLayout.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onRenewClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        rentOrderLayout.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onRentClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void setBuyNum(String num) {
        // A null, empty or "0" count hides the badge with INVISIBLE rather than GONE, so it keeps
        // its space and the row does not shift. For example, "0" gives an invisible badge and "3"
        // shows 3. The text is set even when the badge is hidden.
        buyNumView.setVisibility(TextUtils.isEmpty(num) || "0".equals(num) ? INVISIBLE : VISIBLE);
        buyNumView.setText(num);
    }

    private void setReNewNum(String num) {
        renewNumView.setVisibility(TextUtils.isEmpty(num) || "0".equals(num) ? INVISIBLE : VISIBLE);
        renewNumView.setText(num);
    }

    private void setRentNum(String num) {
        rentNumView.setVisibility(TextUtils.isEmpty(num) || "0".equals(num) ? INVISIBLE : VISIBLE);
        rentNumView.setText(num);
    }

    private void setSoldNum(String num) {
        soldNumView.setVisibility(TextUtils.isEmpty(num) || "0".equals(num) ? INVISIBLE : VISIBLE);
        soldNumView.setText(num);
    }

    @Override
    public MineHeaderEnum.MineHeaderWeight getWeight() {
        // Always returns the same constant, whatever data is set.
        return MineHeaderEnum.MineHeaderWeight.MINE_ORDER_NUM;
    }

    @Override
    public void setNewData(Object data) {
        // getData returns the value stored here.
        this.data = data;
        // Both branches pass null to all four setters, so every badge ends up invisible whether or
        // not the data is a MineQuantityBean.Data.
        if (data instanceof MineQuantityBean.Data) {
            MineQuantityBean.Data quantity = ((MineQuantityBean.Data) data);
            //设置数量
            setBuyNum(null);
            setSoldNum(null);
            setRentNum(null);
            setReNewNum(null);
        } else {
            //为空 初始化
            setBuyNum(null);
            setSoldNum(null);
            setRentNum(null);
            setReNewNum(null);
        }
    }

    @Override
    public Object getData() {
        return data;
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks but not the tracking.
     */
    public void setOnOrderNumClickListener(OnOrderNumClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * One callback per cell; the view passed in is the tapped cell layout.
     */
    public interface OnOrderNumClickListener {
        void onBuyClick(View view);

        void onSoldClick(View view);

        void onRenewClick(View view);

        void onRentClick(View view);
    }
}
