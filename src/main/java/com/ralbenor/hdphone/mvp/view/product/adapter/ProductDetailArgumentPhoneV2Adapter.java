/*
 * Shows one product parameter as a name and value row, with the value drawn in an AlignTextView.
 * Rows that the bean marks as clickable show an icon and report taps through the listener set by
 * setCallBack.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.ui.base.view.AlignTextView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.util.List;

public class ProductDetailArgumentPhoneV2Adapter extends BaseQuickAdapter<CommodityDetailBean.DataBean.ParamValueBean, BaseViewHolder> {
    /**
     * Read when a tap happens, not when the row binds, so a listener set later still reaches rows
     * already shown.
     */
    private IAdapterCallBackListener callBack;

    public ProductDetailArgumentPhoneV2Adapter(List<CommodityDetailBean.DataBean.ParamValueBean> data) {
        super(R.layout.product_recycle_item_argument_phone_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommodityDetailBean.DataBean.ParamValueBean item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_name, item.getP_name());
        AlignTextView alignTextView = holder.getView(R.id.tv_value);
        alignTextView.setText(item.getP_value());
        // is_click must be the string "1". Any other value, including null, hides the icon and
        // clears the listener that a recycled row kept from an earlier item.
        if ("1".equals(item.getIs_click())) {
            holder.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
            // Taps arrive through onThrottledClick. They report code 5 with the tag click_param,
            // the bean, the tapped view and the adapter position read at tap time. That position
            // can be RecyclerView.NO_POSITION (-1) if the row has left the adapter.
            holder.getView(R.id.ll_content).setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if(null != callBack){
                        callBack.onCallBack(5, "click_param",
                                item,v, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            holder.getView(R.id.iv_icon).setVisibility(View.GONE);
            holder.getView(R.id.ll_content).setOnClickListener(null);
        }
        // A new rounded background with a 0.5dp border is built and set on every bind, so each row
        // owns its own drawable.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#F5F6FA"));
        drawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 5));
        drawable.setStroke(Dimen2Utils.dpToPx(mContext, 0.5f),Color.parseColor("#DDDFE8"));
        holder.itemView.setBackground(drawable);
    }

    public void setCallBack(IAdapterCallBackListener listener) {
        this.callBack = listener;
    }
}
