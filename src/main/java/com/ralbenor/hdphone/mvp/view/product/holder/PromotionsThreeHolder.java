/*
 * Shows the pat module's product_cw_name as the hint line above the add-on products list, taken
 * from a ProductPackageBean.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.entity.product.ProductPackageBean;
import com.ralbenor.platformsdk.util.Logger2;

public class PromotionsThreeHolder extends BaseHolder {
    private static final String TAG = "PromotionsThreeHolder";
    private TextView mTVPromotionsPartsHint;

    public PromotionsThreeHolder(BaseViewHolder holder) {
        initView(holder);
    }

    private void initView(BaseViewHolder holder) {

        mTVPromotionsPartsHint = holder.getView(R.id.tv_promotions_parts_hint);
    }

    @Override
    public void bindHolder(Context context, Object item) {
        // Casts the untyped item, so anything other than a ProductPackageBean throws
        // ClassCastException.
        bindHolder(context, (ProductPackageBean) item);
    }

    public void bindHolder(Context context, ProductPackageBean item) {
        if (item == null || item.getData() == null) {
            Logger2.d(TAG, "ProductPackageBean or ProductPackageBean.getSign() is null");
            return;
        }
        ProductPackageBean.ProductPackageData.PatModule patModule = item.getData().getPat_module();
        // A missing pat module leaves the hint unchanged rather than cleared, so a reused view
        // keeps its previous text.
        if (patModule != null) {

            String text = patModule.getProduct_cw_name();
            mTVPromotionsPartsHint.setText(text);
        }
    }
}
