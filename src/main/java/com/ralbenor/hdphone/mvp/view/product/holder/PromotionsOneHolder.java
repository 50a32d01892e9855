/*
 * Shows the product module's name and value strings from a ProductPackageBean in two text views at
 * the top of the promotions list.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.entity.product.ProductPackageBean;
import com.ralbenor.platformsdk.util.Logger2;

public class PromotionsOneHolder extends BaseHolder {
    private static final String TAG = "PromotionsOneHolder";
    private TextView mTVCwName;
    private TextView mTVCwValue;

    public PromotionsOneHolder(BaseViewHolder holder) {
        initView(holder);
    }

    private void initView(BaseViewHolder holder) {
        mTVCwName = holder.getView(R.id.tv_cw_name);
        mTVCwValue = holder.getView(R.id.tv_cw_value);
    }


    /**
     * Casts the untyped item, so anything other than a ProductPackageBean throws
     * ClassCastException.
     */
    @Override
    public void bindHolder(Context context, Object item) {
        bindHolder(context, (ProductPackageBean) item);
    }

    public void bindHolder(Context context, ProductPackageBean item) {
        // A missing bean or data only logs and returns, leaving the text views as they were.
        if (item == null || item.getData() == null) {
            Logger2.d(TAG, "ProductPackageBean or ProductPackageBean.getSign() is null");
            return;
        }
        ProductPackageBean.ProductPackageData.ProductModule productModule = item.getData().getProduct_module();
        // Without a product module the text views are not cleared, so a recycled view keeps its
        // earlier text.
        if (productModule != null) {

            mTVCwName.setText(productModule.getProduct_cw_name());
            mTVCwValue.setText(productModule.getProduct_cw_value());
        }
    }
}
