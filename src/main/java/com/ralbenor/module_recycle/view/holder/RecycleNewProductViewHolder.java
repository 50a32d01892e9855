/*
 * Binds a new-product recommendation card onto a layout that is already inflated; it does not
 * inflate one itself. The constructor looks up the child views and wires the close and buy clicks,
 * and then the data constructor or update runs show to fill in the image, name, price and an
 * optional tip line. The click handlers read dataBean and rootLayout from fields at click time, so
 * update changes what the buy button opens without rewiring anything. Closing hides the whole root
 * and, on the order detail screen, remembers the close per order in preferences.
 */
package com.ralbenor.module_recycle.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleNewProductBean;
import com.ralbenor.module_recycle.common.RecycleConstant;
import com.ralbenor.module_recycle.common.RecycleHelper;
import com.ralbenor.module_recycle.view.RecycleOrderDetailActivity;
import com.ralbenor.module_recycle.view.RecycleOrderSuccessActivity;
import com.ralbenor.platformsdk.components.IBaseServiceProvider;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;

public class RecycleNewProductViewHolder {
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvPrice;
    private RTextView rtvGoBuyNew;
    private TextView tvDesc;
    private TextView tvClose;
    private View mLineView;

    private Context context;
    private ViewGroup rootLayout;
    private RecycleNewProductBean.DataBean dataBean;
    private String mReOrderNo;
    private String tips;
    /**
     * Resolved through ARouter when the holder is created, before either constructor body runs.
     */
    private IBaseServiceProvider mBaseService = ARouter.getInstance().navigation(IBaseServiceProvider.class);

    public RecycleNewProductViewHolder(Context context, ViewGroup rootLayout,
                                       String reOrderNo) {
        this.context = context;
        this.rootLayout = rootLayout;
        this.mReOrderNo = reOrderNo;
        initLayout();
    }

    public RecycleNewProductViewHolder(Context context, ViewGroup rootLayout,
                                       String reOrderNo,
                                       RecycleNewProductBean.DataBean dataBean,
                                       String tips) {
        // Chaining runs initLayout first, so the views exist before dataBean is set and show
        // dereferences them. With a null rootLayout the views stay null, so data should come with
        // a non-null root.
        this(context, rootLayout, reOrderNo);
        this.dataBean = dataBean;
        this.tips = tips;
        show();
    }

    private void initEvent() {
        // Without a root no views were found, so no listeners are attached.
        if (rootLayout == null) return;
        tvClose.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                rootLayout.setVisibility(View.GONE);
                // The closed flag is saved only when the host is RecycleOrderDetailActivity. The
                // key is the constant prefix followed by the order number, so each order keeps its
                // own closed state.
                if (context != null && context instanceof RecycleOrderDetailActivity) {
                    PreferenceUtil.putBoolean(context,
                            RecycleConstant.INSTANCE.getNewItemIsClose() + mReOrderNo, true);
                }
            }
        });
        rtvGoBuyNew.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // With the three-argument constructor no data may have been supplied yet, so a
                // click before update does nothing.
                if (dataBean == null) return;
                RecycleHelper.INSTANCE.jumpToUrl(v.getContext(),
                        dataBean.getJump_url());
            }
        });
    }

    private void initLayout() {
        if (rootLayout == null) return;
        ivIcon = rootLayout.findViewById(R.id.iv_new);
        tvName = rootLayout.findViewById(R.id.tv_new_name);
        tvPrice = rootLayout.findViewById(R.id.tv_new_money);
        rtvGoBuyNew = rootLayout.findViewById(R.id.rtv_go_buy_new);
        tvDesc = rootLayout.findViewById(R.id.tv_new_desc);
        tvClose = rootLayout.findViewById(R.id.tv_new_close);
        mLineView = rootLayout.findViewById(R.id.line_new);
        initEvent();
    }

    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    private void show() {
        // Nothing is rendered until data arrives, and passing null to update leaves the previous
        // values on screen.
        if (dataBean == null) return;
        ImageLoaderV4.getInstance().displayImage(context,
                dataBean.getMain_pic(), ivIcon);

        tvName.setText(dataBean.getProduct_name());

        // Shows the currency sign plus the new price and passes the bare price as the part to
        // emphasise, with a 20dp size converted to pixels and a red colour.
        ComExtKt.setHighlightedText(tvPrice,
                "¥" + dataBean.getNew_price(),
                dataBean.getNew_price(),
                Dimen2Utils.dpToPx(context, 20),
                Color.parseColor("#FF1A1A"));

        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
        // description and its divider line together.
        if (!TextUtils.isEmpty(tips)) {
            tvDesc.setText(tips);
            mLineView.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces both the data and the tips, then re-renders, reusing the views and listeners set up
     * at construction.
     */
    public void update(RecycleNewProductBean.DataBean dataBean,
                       String tips) {
        this.dataBean = dataBean;
        this.tips = tips;
        show();
    }

    private void trackNewProduct(String goods_id,
                                 String goods_name) {
        // Reports the click_enter_goods_details event with identical properties to two trackers
        // and attributes it to the RecycleOrderSuccessActivity page.
        ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_goods_details")
                .putPageInfoOf(RecycleOrderSuccessActivity.class)
                .putString("operation_area", "10081.3")
                .putString("business_type", "5")
                .putString("is_promotion", "0")
                .putString("goods_id", goods_id)
                .putString("goods_name", goods_name)
                .send();
        // The second tracker gets the same fields through withObject, so both reports must be kept
        // in step when a property changes.
        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withPageInfoClass(RecycleOrderSuccessActivity.class)
                .withObject("operation_area", "10081.3")
                .withObject("business_type", "5")
                .withObject("is_promotion", "0")
                .withObject("goods_id", goods_id)
                .withObject("goods_name", goods_name)
                .track();
    }

}
