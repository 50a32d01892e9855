/*
 * Binds each part item into a grid cell with a rounded light background, an icon, the part name
 * and a click that goes to an optional listener. The icon width comes from the screen width so
 * that four cells fit across. The icon height is that width times the item's proportion.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailProductRecommend2Bean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.image.builder.ZljRoundedCornetType;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

/**
 * Func   拆解件
 */
public class ProductDetailRecommendPart2Adapter extends BaseQuickAdapter<ProductDetailProductRecommend2Bean.ProductSpuDataBean.ProductSpuItemBean,
        BaseViewHolder> {

    /**
     * Set through setListener; while it is null, taps on a cell do nothing.
     */
    private IAdapterCallBackListener listener;

    public ProductDetailRecommendPart2Adapter() {
        super(R.layout.product_recycle_item_detail_recommend_part2_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailProductRecommend2Bean.ProductSpuDataBean.ProductSpuItemBean item) {
        if (item == null) {
            return;
        }
        helper.itemView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#FAFAFA"), 6));
        // Screen width less 56dp, split four ways; e.g. 1080px at density 3 gives (1080 - 168) / 4
        // = 228px.
        int width = ((ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 56)) / 4);
        //动态修改高
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.iv_icon).getLayoutParams();
        if (layoutParams != null) {
            // Falls back to 1.1851852 when the proportion can't be parsed, so a 228px width gives
            // an icon (int)(228 * 1.1851852) = 270px tall.
            float ratios = ImageUtils.parseFloatOrDefault(item.getProportion(), 1.1851852F);
            layoutParams.height = (int) (width * ratios);
            helper.getView(R.id.iv_icon).setLayoutParams(layoutParams);
        }
        ZljImageLoader.createImageFrom(mContext).fromUrl(item.getImg())
                .into(helper.getView(R.id.iv_icon))
                .radius(6)
                .roundedCorners(ZljRoundedCornetType.TOP)
                .start();
        helper.setText(R.id.tv_part_name, item.getName());
        helper.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Position is read at click time, not bind time, so it follows later moves of the
                // cell; the callback sends code 4 with tag click_pat_item.
                if(null != listener) listener.onCallBack(4, "click_pat_item", item, null, helper.getAdapterPosition());
            }
        });
    }

    public void setListener(IAdapterCallBackListener listener) {
        this.listener = listener;
    }
}
