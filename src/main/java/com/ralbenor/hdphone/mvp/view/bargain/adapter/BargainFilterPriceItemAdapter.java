package com.ralbenor.hdphone.mvp.view.bargain.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainFilterDataBean;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import java.util.List;

/**
 * Binds the preset price options for a bargain filter. Each option shows pv_name in an RTextView
 * styled as selected or unselected from the bean's check flag. Taps are only registered as child
 * clicks on tv_pv_name, so the host's item-child listener decides what changes; this adapter never
 * sets the flag itself.
 */
public class BargainFilterPriceItemAdapter extends BaseQuickAdapter<BargainFilterDataBean.DataBean
        .FilterDataBeanX.FilterDataBean, BaseViewHolder> {
    public BargainFilterPriceItemAdapter(int layoutResId,
                                         @Nullable List<BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean> data) {
        super(layoutResId, data);
    }

    /**
     * The selected style uses dialog_sure_color for both border and fill with white text.
     */
    private void setSelectedStyle(RTextView tvView) {
        tvView.setBorderColor(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
        tvView.setFillColor(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
        tvView.setBorderWidth(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvView.setCornerRadius(Dimen2Utils.dpToPx(mContext, 4));
        tvView.setFontColor(ContextCompat.getColor(mContext, R.color.white));
    }

    /**
     * The unselected style uses a white fill with the text_color_evaluate border and text. Both
     * styles set every attribute, including the same border width and corner radius, so a recycled
     * view fully switches between them.
     */
    private void setUnselectedStyle(RTextView tvView) {
        tvView.setBorderColor(ContextCompat.getColor(mContext, R.color.text_color_evaluate));
        tvView.setFillColor(ContextCompat.getColor(mContext, R.color.white));
        tvView.setBorderWidth(Dimen2Utils.dpToPx(mContext, 0.5f));
        tvView.setCornerRadius(Dimen2Utils.dpToPx(mContext, 4));
        tvView.setFontColor(ContextCompat.getColor(mContext, R.color.text_color_evaluate));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BargainFilterDataBean.DataBean.FilterDataBeanX.FilterDataBean bean) {
        baseViewHolder.setText(R.id.tv_pv_name, bean.getPv_name());
        RTextView tvView = baseViewHolder.getView(R.id.tv_pv_name);
        if (bean.isCheck()) {
            setSelectedStyle(tvView);
        } else {
            setUnselectedStyle(tvView);
        }
        // Registering the child id routes taps to the adapter's OnItemChildClickListener with
        // tv_pv_name as the view id.
        baseViewHolder.addOnClickListener(R.id.tv_pv_name);
    }
}
