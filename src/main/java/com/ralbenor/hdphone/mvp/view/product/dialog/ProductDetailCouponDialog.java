/*
 * Shows a bottom sheet of the product's coupons. initView rounds the panel's top corners. It then
 * shows the hint and coupon list when the bean holds a non-empty list, and a no-data text
 * otherwise. When the list is shown, setupRecyclerView creates ProductDetailCouponAdapter, gives
 * it the caller's OnCallBack and fills it through ProductDetailCouponAdapterModel, which turns the
 * bean's data into adapter rows. After the first show, updateCouponList lets the caller bind a
 * fresh bean and rebuild the rows. The sheet's height is three quarters of the screen height,
 * navigation bar included.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.content.Context;

import android.app.Activity;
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

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponAdapterModel;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailCouponAdapter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

/**
 * <p>Describe 优惠券弹框</p>
 */

public class ProductDetailCouponDialog extends BaseDialog<ProductDetailCouponListBean> {

    private ImageView closeIcon;
    private RecyclerView recyclerView;

    private TextView noDataView;
    private TextView hintView;
    /**
     * Supplied by the caller and passed only to the adapter; this class never calls it directly.
     */
    private OnCallBack callBack;

    /**
     * Stays null when initView found no coupons, and updateCouponList then skips the row refresh.
     */
    private ProductDetailCouponAdapter couponAdapter;


    protected ProductDetailCouponDialog() {
        super(null, null);
    }

    public ProductDetailCouponDialog(Context context, ProductDetailCouponListBean data, OnCallBack callBack) {
        super(context, data);
        this.callBack = callBack;
    }

    /** Shows the list again with the coupons' new states (a coupon just claimed). */
    public void updateCouponList(ProductDetailCouponListBean data) {
        bindData(data);
        // Rows are rebuilt only when an adapter exists and the new bean has data. If the first
        // bean had no coupons, the no-data view stays visible even when a later bean has some.
        if (couponAdapter != null && data != null && data.getData() != null) {
            ProductDetailCouponAdapterModel adapterModel = new ProductDetailCouponAdapterModel();
            adapterModel.setData(data.getData());
            couponAdapter.setNewData(adapterModel.getLists());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_dialog_coupon;
    }

    @Override
    public void initView() {
        closeIcon = (ImageView) findView(R.id.iv_close);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        noDataView = (TextView) findView(R.id.tv_no_data);
        hintView = (TextView) findView(R.id.tv_hint);
        // Light grey panel with 8dp rounded top corners and square bottom corners.
        int corner = Dimen2Utils.dpToPx(context, 8);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#F8F8F8"));
        shape.setCornerRadii(new float[]{corner, corner, corner, corner, 0, 0, 0, 0});
        findView(R.id.ll_content).setBackground(shape);
        // data itself is dereferenced here, so the dialog must be built with a non-null bean.
        if (data.getData() != null && !BeanUtils.isEmpty(data.getData().getList())) {
            hintView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            setupRecyclerView();
        } else {
            hintView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {
        ProductDetailCouponAdapterModel adapterModel = new ProductDetailCouponAdapterModel();
        // The adapter is built on an empty model and filled only after the callback is set.
        couponAdapter = new ProductDetailCouponAdapter(adapterModel);
        recyclerView.setAdapter(couponAdapter);
        // With zero change duration and change animations switched off, a refreshed coupon row
        // redraws in place without the default cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        couponAdapter.setCallBack(callBack);
        if (data.getData() != null) {
            adapterModel.setData(data.getData());
            couponAdapter.setNewData(adapterModel.getLists());
        }
    }

    @Override
    public void initListener() {
        closeIcon.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getMarginLeft() {
        return defaultMarginLeft();
    }

    @Override
    public int getMarginRight() {
        return defaultMarginRight();
    }

    @Override
    public int getDialogHeight() {
        // The context must be an Activity or this cast fails. The division happens before the
        // multiplication, so 2400px gives 600 * 3 = 1800, and 2403px also gives 1800.
        int screenHeight = DisplayUtil.getScreenHeightWithNavigationBar((Activity) context);
        return screenHeight / 4 * 3;
    }

    @Override
    public int getMarginBottom() {
        return defaultMarginBottom();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return true;
    }

    /**
     * Handed to the adapter; onCouponSelected receives a coupon id and onCancel takes no
     * arguments.
     */
    public interface OnCallBack {
        void onCouponSelected(String couponId);

        void onCancel();
    }
}
