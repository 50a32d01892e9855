/*
 * Fills one promotion-package row with the first product's picture, name, price and service text,
 * plus a select icon that toggles. bindHolder(Object) casts to ProductPackageBean, and the typed
 * bindHolder seeds isSelect from the first product's flag, hides the divider and calls setData.
 * setData fills the views, wires the click handlers and reports the current selection to the
 * listener. Tapping the icon frame flips isSelect through iconSwitch, and tapping the param text
 * sends the stored product id to onTitleClick; isSelect and mProductid are shared across these
 * calls.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.entity.product.ProductPackageBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.PromotionsAdapter;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * @Function: 促销页面---Two
 */
public class PromotionsTwoHolder extends BaseHolder {
    private static final String TAG = "PromotionsTwoHolder";
    /**
     * Passed to every PatchProxy.proxy call below; when the proxy reports the call as supported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mIVProductSelectIcon;
    private FrameLayout mFLProductSelectIcon;
    private ImageView mIVProductImg;
    private TextView mTVProductPrice, mTVProductParam, mTVProductTitle;
    /**
     * Selection state shared by setData and iconSwitch, seeded in bindHolder from the first
     * product.
     */
    private boolean isSelect;
    private View mViewPromotionsLine;
    private PromotionsAdapter.PromotionsEventListener mPromotionsEventListener;
    /**
     * Set in setData from the first product; it stays null until a non-null product is bound, and
     * showParamDialog passes it on unchanged.
     */
    private String mProductid;

    public PromotionsTwoHolder(BaseViewHolder viewHolder, PromotionsAdapter.PromotionsEventListener listener) {
        super();
        // Views must be looked up here before any bind, since setData and iconSwitch use them
        // without null checks.
        initView(viewHolder);
        this.mPromotionsEventListener = listener;
    }

    private void iconSwitch(ProductPackageBean.ProductPackageData packageData) {
        if (PatchProxy.proxy(new Object[]{packageData}, this, changeQuickRedirect, false, 18084, new Class[]{ProductPackageBean.ProductPackageData.class}, Void.TYPE).isSupported) {
            return;
        }
        // The icon shows the state after the flip: for example, isSelect true gives the unselect
        // drawable, then isSelect becomes false and the listener receives false.
        if (isSelect) {//选中---->未选中
            mIVProductSelectIcon.setImageResource(R.drawable.icon_promotions_unselect);
        } else {
            mIVProductSelectIcon.setImageResource(R.drawable.icon_promotions_select);
        }
        isSelect = !isSelect;
        if (mPromotionsEventListener != null) {
            mPromotionsEventListener.onPackageClick(packageData, isSelect);
        }
        Logger2.log(TAG, "icon切换了--->" + isSelect);
    }

    private void initView(BaseViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 18085, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        mIVProductSelectIcon = viewHolder.getView(R.id.iv_promotions_product_select_icon);
        mFLProductSelectIcon = viewHolder.getView(R.id.fl_promotions_product_select_icon);
        mIVProductImg = viewHolder.getView(R.id.iv_promotions_product);
        mTVProductPrice = viewHolder.getView(R.id.tv_promotions_product_price);
        mTVProductParam = viewHolder.getView(R.id.tv_promotions_product_param);
        mTVProductTitle = viewHolder.getView(R.id.tv_promotions_product_title);
        mViewPromotionsLine = viewHolder.getView(R.id.view_promotions_product_line);
    }

    private void setData(Context mContext, ProductPackageBean.ProductPackageData packageData) {
        if (PatchProxy.proxy(new Object[]{mContext, packageData}, this, changeQuickRedirect, false, 18082, new Class[]{Context.class, ProductPackageBean.ProductPackageData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Default icon; it is replaced below only when the product list is non-empty, so a null
        // module or an empty list leaves the select drawable whatever isSelect holds.
        mIVProductSelectIcon.setImageResource(R.drawable.icon_promotions_select);
        ProductPackageBean.ProductPackageData.ProductModule productModule = packageData.getProduct_module();
        Logger2.log(TAG, "productModule --> " + productModule);
        if (productModule != null) {
            // The lambdas capture this row's packageData, so each tap reports the data bound most
            // recently.
            setOnClick(mFLProductSelectIcon, o -> iconSwitch(packageData));
            setOnClick(mTVProductParam, o -> showParamDialog());
            List<ProductPackageBean.ProductPackageData.ProductModule.Product> Products = productModule.getProduct_list();
            // Only the first product of the list is shown.
            if (Products != null && Products.size() > 0) {
                ProductPackageBean.ProductPackageData.ProductModule.Product product = Products.get(0);
                // If the first product is null, the views and mProductid keep whatever an earlier
                // bind set.
                if (product != null) {
                    ImageLoaderV4.getInstance().displayImage(mContext, product.getMain_pic(), mIVProductImg);
                    mTVProductTitle.setText(product.getProduct_name());
                    // A yuan sign is prefixed, e.g. ori_price 99 shows as ¥99.
                    mTVProductPrice.setText("¥" + product.getOri_price());
                    mProductid = product.getProduct_id();
                    mTVProductParam.setText(product.getServer_str());
                }
                if (!isSelect) {
                    mIVProductSelectIcon.setImageResource(R.drawable.icon_promotions_unselect);
                } else {
                    mIVProductSelectIcon.setImageResource(R.drawable.icon_promotions_select);
                }
                // Fires on every bind, not just on taps, so the listener learns each row's
                // starting selection.
                if (null != mPromotionsEventListener) {
                    mPromotionsEventListener.onPackageClick(packageData, isSelect);

                }
            }

        }
    }

    private void showParamDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != mPromotionsEventListener) {
            mPromotionsEventListener.onTitleClick(mProductid);
        }
    }

    @Override
    public void bindHolder(Context mContext, Object o) {
        if (PatchProxy.proxy(new Object[]{mContext, o}, this, changeQuickRedirect, false, 18086, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-ProductPackageBean argument makes this cast throw ClassCastException.
        bindHolder(mContext, (ProductPackageBean) o);
    }

    public void bindHolder(Context mContext, ProductPackageBean productPackageBean) {
        if (PatchProxy.proxy(new Object[]{mContext, productPackageBean}, this, changeQuickRedirect, false, 18081, new Class[]{Context.class, ProductPackageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no bean or no data, nothing is updated and the views keep their old content.
        if (productPackageBean == null || productPackageBean.getData() == null) {
            Logger2.log(TAG, "ProductPackageBean or ProductPackageBean.getSign() is null");
            return;
        }
        mViewPromotionsLine.setVisibility(View.GONE);
        ProductPackageBean.ProductPackageData.ProductModule productModule = productPackageBean.getData().getProduct_module();
        if (productModule != null) {
            List<ProductPackageBean.ProductPackageData.ProductModule.Product> Products = productModule.getProduct_list();
            if (Products != null && Products.size() > 0) {
                // If the list is missing or empty, isSelect keeps its value from the previous bind
                // of this holder.
                isSelect = Products.get(0).isSelect();
            }
        }

        setData(mContext, productPackageBean.getData());
    }
}
