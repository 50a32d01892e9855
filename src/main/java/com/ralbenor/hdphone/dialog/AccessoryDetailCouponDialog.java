/*
 * Bottom-sheet dialog listing the coupons for a product detail page. initView binds the views,
 * rounds the top corners of the content background, builds the list through initRecyclerView, and
 * chooses between the list and the empty view. initListener wires the close button. refreshCoupons
 * lets the caller swap in a new coupon bean after the views exist, and the callback is handed to
 * the adapter, which reports coupon choices.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ralbenor.hdphone.choiceness.product.adapter.AccessoryCouponAdapt;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.module_share.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

public class AccessoryDetailCouponDialog extends BaseDialog<ProductDetailCouponListBean> {
    private RecyclerView couponList;
    private ImageView closeButton;
    private AccessoryCouponAdapt couponAdapter;
    private TextView noDataView;
    private TextView couponTitle;
    private OnCallBack callBack;

    public AccessoryDetailCouponDialog(Context context,
                                       ProductDetailCouponListBean data,
                                       OnCallBack callBack) {
        super(context, data);
        this.callBack = callBack;
    }

    private void initRecyclerView() {
        couponAdapter = new AccessoryCouponAdapt();
        couponList.setAdapter(couponAdapter);
        // Change animations are turned off in two ways, by a zero change duration and by
        // setSupportsChangeAnimations(false), so refreshed items redraw without a fade.
        couponList.getItemAnimator().setChangeDuration(0);
        couponList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) couponList.getItemAnimator()).setSupportsChangeAnimations(false);
        couponAdapter.setCallBack(callBack);
        // With no data object the adapter starts empty, and initView then shows the empty view.
        if (data.getData() != null) {
            couponAdapter.setNewData(data.getData().getList());
        }
    }

    /**
     * Ignores a null bean or null data, leaving the current list and visibility unchanged.
     * Otherwise the title and list show only for a non-empty list, and the empty view shows when
     * the list is empty.
     */
    public void refreshCoupons(ProductDetailCouponListBean bean) {
        if (bean != null && bean.getData() != null) {
            couponAdapter.setNewData(bean.getData().getList());
            boolean hasCoupons = !BeanUtils.isEmpty(bean.getData().getList());
            couponTitle.setVisibility(hasCoupons ? View.VISIBLE : View.GONE);
            couponList.setVisibility(hasCoupons ? View.VISIBLE : View.GONE);
            noDataView.setVisibility(hasCoupons ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getDialogHeight() {
        // Returns three quarters of the screen height including the navigation bar; for example,
        // 2400 px gives 600 * 3 = 1800. Dividing first truncates, so 2402 also gives 1800. The
        // cast requires the context to be an Activity.
        return (DisplayUtil.getScreenHeightWithNavigationBar((Activity) context) / 4) * 3;
    }

    @Override
    public int getAnimationStyle() {
        return com.ralbenor.hdphone.R.style.AnimBomToTop;
    }

    @Override
    public int getDialogX() {
        return getDefaultX();
    }

    @Override
    public int getDialogY() {
        return getDefaultY();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogMargin() {
        return getDefaultMargin();
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }


    @Override
    protected int getLayoutId() {
        return com.ralbenor.hdphone.R.layout.product_dialog_coupon;
    }

    @Override
    protected void initView() {
        closeButton = findView(R.id.iv_close);
        couponList = findView(com.lanmetra.module_repair.R.id.rv_content);
        noDataView = findView(com.ralbenor.hdphone.R.id.tv_no_data);
        couponTitle = findView(R.id.tv_coupon_title);

        int r = Dimen2Utils.dpToPx(context, 8);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#F8F8F8"));
        // Corner radii come as x/y pairs starting top-left, so only the two top corners get the 8
        // dp radius and the bottom edge stays square.
        drawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        findView(com.lanmetra.module_repair.R.id.ll_content).setBackground(drawable);
        // The adapter is always created, so refreshCoupons can fill the list even if the dialog
        // opened with no coupons.
        initRecyclerView();
        // Uses the same visibility rule as refreshCoupons: a null data object or an empty list
        // shows only the empty view.
        if (data.getData() != null && !BeanUtils.isEmpty(data.getData().getList())) {
            couponTitle.setVisibility(View.VISIBLE);
            couponList.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            couponTitle.setVisibility(View.GONE);
            couponList.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        // The close button is throttled like the other clicks and only dismisses the dialog.
        closeButton.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Receives the id and description of the chosen coupon.
     */
    public interface OnCallBack {
        void onCouponSelected(String couponId, String couponDesc);
    }
}
