/*
 * Variant of the arrival-notice card with no notice button; its layout gives only a title view.
 * setData lets the base card bind first. Then, only for ProductCardNewArrivalNoticeBean data with
 * non-empty text, it replaces the title; other beans keep the base binding unchanged.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNewArrivalNoticeBean;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;

public class ProductItemCardViewV16_V3 extends BaseProductItemCard<BaseProductItemCard.BaseProductCardBean>{
    private TextView titleView;
    public ProductItemCardViewV16_V3(@NonNull Context context) {
        super(context);
    }

    public ProductItemCardViewV16_V3(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemCardViewV16_V3(@NonNull Context context,
                                  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        // titleView stays null until this runs, so setData relies on inflation having happened
        // before it is called with a notice bean.
        titleView = findViewById(R.id.tv_title);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_v16_3;
    }


    @Override
    public void setData(BaseProductCardBean data) {
        super.setData(data);
        if(data instanceof ProductCardNewArrivalNoticeBean){
            ProductCardNewArrivalNoticeBean notice = (ProductCardNewArrivalNoticeBean) data;
            // Empty text leaves the previous title, so a recycled card can keep text from an
            // earlier bean.
            if(!BeanUtils.isEmpty(notice.getText())){
                titleView.setText(notice.getText());
            }
        }

    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        HolderChangeBinder.bindChangeListener(this, listener);
    }
}
