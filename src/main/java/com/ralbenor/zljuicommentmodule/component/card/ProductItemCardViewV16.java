/*
 * Binds a product card whose layout has a title and a notice button, both looked up in onInflated.
 * setData lets the base card bind first. It then styles the notice as a red rounded button and,
 * for ProductCardNewArrivalNoticeBean data, fills the button and title from the bean.
 * setArrivalNotice separately switches the title between two fixed texts, so whichever of the two
 * runs last decides the title.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNewArrivalNoticeBean;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;

public class ProductItemCardViewV16 extends BaseProductItemCard<BaseProductItemCard.BaseProductCardBean>{
    private TextView noticeView;
    private TextView titleView;
    public ProductItemCardViewV16(@NonNull Context context) {
        super(context);
    }

    public ProductItemCardViewV16(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemCardViewV16(@NonNull Context context,
                                  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        noticeView = findViewById(R.id.new_tv_notice);
        titleView = findViewById(R.id.tv_title);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_v16;
    }

    /**
     * When false, the notice is made INVISIBLE rather than GONE, so its space stays reserved. The
     * title becomes the out-of-stock arrival-notice text when true and the pull-down-to-refresh
     * network text when false.
     */
    public void setArrivalNotice(boolean showArrivalNotice){
        noticeView.setVisibility(showArrivalNotice ?
                VISIBLE : INVISIBLE);
        if(showArrivalNotice){
            titleView.setText("对不起，该类目商品暂无库存 设置到货通知，可以收到上架短信提醒");
        }else {
            titleView.setText("网速不给力，下拉刷新试试~");
        }
    }

    @Override
    public void setData(BaseProductCardBean data) {
        super.setData(data);
        // The background is rebuilt on every bind with 14.0F as the corner radius, so the button
        // look does not depend on the layout's own drawable.
        noticeView.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.parseColor("#FF1A1A"),
                14.0F));
        if(data instanceof ProductCardNewArrivalNoticeBean){
            ProductCardNewArrivalNoticeBean notice = (ProductCardNewArrivalNoticeBean) data;
            // Button text that BeanUtils.isEmpty reports empty removes the notice with GONE,
            // unlike setArrivalNotice, which keeps its space.
            if(!BeanUtils.isEmpty(notice.getButtonText())){
                noticeView.setText(notice.getButtonText());
                noticeView.setVisibility(View.VISIBLE);
            }else {
                noticeView.setVisibility(View.GONE);
            }
            // Empty bean text leaves the title set by the base bind or an earlier call in place.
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
