/*
 * Shows a bottom sheet that lists coupons for the shopping cart, built on BaseDialog with a
 * ProductDetailCouponListBean as its data. initView finds the views, rounds the top corners of the
 * content background, and either fills the RecyclerView or shows the no-data text, depending on
 * whether the bean's list is empty. setupRecyclerView wraps the data in a fresh
 * ShopCartCouponAdapterModel and ShopCartCouponAdapt and gives the adapter the OnCallBack received
 * at construction, which is the path by which a coupon choice reaches the caller. updateCouponList
 * rebinds new data and rebuilds the list, while bindData only wires up the close button.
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

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ShopCartCouponAdapt;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.entity.product.ShopCartCouponAdapterModel;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShopCartCouponDialog extends BaseDialog<ProductDetailCouponListBean> {
    private RecyclerView recyclerView;
    private ShopCartCouponAdapt adapter;
    /**
     * Handed to each new adapter in setupRecyclerView; it is null when the protected constructor
     * was used.
     */
    private OnCallBack callBack;

    protected ShopCartCouponDialog() {
        super(null, null);
    }

    public ShopCartCouponDialog(Context context, ProductDetailCouponListBean data, OnCallBack callBack) {
        super(context, data);
        this.callBack = callBack;
    }

    /**
     * Shows the list again with the coupons' new states (a coupon just drawn).
     */
    public void updateCouponList(ProductDetailCouponListBean data) {
        // The adapter is non-null only after setupRecyclerView has run, so the list is rebuilt
        // only if initView found coupons; if initView showed the no-data text instead, the views
        // keep that state here.
        bindData(data);
        if (adapter != null) {
            setupRecyclerView();
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeImage = (ImageView) findView(R.id.iv_close);
        recyclerView = (RecyclerView) findView(R.id.rv_content);
        noDataView = (TextView) findView(R.id.tv_no_data);
        hintView = (TextView) findView(R.id.tv_hint);
        // Corner radii are x/y pairs in clockwise order starting at top-left, so only the two top
        // corners get the 8 dp radius and the bottom edge, which rests on the screen bottom, stays
        // square.
        int radius = Dimen2Utils.dpToPx(context, 8.0F);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#F8F8F8"));
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        findView(R.id.ll_content).setBackground(drawable);
        // The list of data.getData() is read here only when getData() is not null, as
        // setupRecyclerView also checks getData() for null.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A new model and adapter are created on every call, so a refresh replaces the whole list
        // rather than updating items in place.
        ShopCartCouponAdapterModel adapterModel = new ShopCartCouponAdapterModel();
        adapter = new ShopCartCouponAdapt(adapterModel);
        recyclerView.setAdapter(adapter);
        // A zero change duration and disabled change animations stop rows from cross-fading when
        // they are refreshed; the cast below relies on the RecyclerView's default item animator
        // being a SimpleItemAnimator.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setCallBack(callBack);
        // When getData() is null the adapter is left with no items.
        if (data.getData() != null) {
            adapterModel.setData(data.getData());
            adapter.setNewData(adapterModel.getLists());
        }
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4588, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Close dismisses the dialog through OnFiveMultiClickListener's onThrottledClick; the
        // anonymous class again declares its own changeQuickRedirect.
        closeImage.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 4589, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
    }

    /**
     * Implemented by the caller and passed on to the adapter; the dialog itself never calls it.
     */
    public interface OnCallBack {
        void onCouponSelected(String couponId, String excludeId);
    }

    private ImageView closeImage;
    private TextView noDataView;
    private TextView hintView;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4583, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Three quarters of the screen height including the navigation bar, with the division done
        // before the multiplication. Example: 2341 px / 4 = 585, times 3 gives 1755 px. The
        // context must be an Activity for this cast to succeed.
        return DisplayUtil.getScreenHeightWithNavigationBar(((Activity) context)) / 4 * 3;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_dialog_coupon;
    }

    @Override
    public int getOffsetX() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4584, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultOffsetX();
    }

    @Override
    public int getOffsetY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4582, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultOffsetY();
    }

    @Override
    public int getMarginTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4585, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultMarginTop();
    }
}
