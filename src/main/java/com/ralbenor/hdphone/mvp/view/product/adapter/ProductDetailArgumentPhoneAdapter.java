/*
 * Binds the phone parameter rows of a product detail, each showing a parameter name and value.
 * Rows flagged as clickable open an explanation. The click builds a one-button dialog from the
 * item's click title and text and hands it to the OnDialogListener, which decides how to show it.
 * Without a listener, the click builds nothing.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import java.util.List;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.ui.base.view.AlignTextView;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 商品详情 手机参数
 */
public class ProductDetailArgumentPhoneAdapter extends BaseQuickAdapter<CommodityDetailBean.DataBean.ParamValueBean, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnDialogListener dialogListener;

    protected ProductDetailArgumentPhoneAdapter() {
        super(0);
    }

    public ProductDetailArgumentPhoneAdapter(List<CommodityDetailBean.DataBean.ParamValueBean> data) {
        super(R.layout.argument_phone_adapter, data);
    }


    @Override
    public void convert(BaseViewHolder helper, CommodityDetailBean.DataBean.ParamValueBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17245, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertParam(helper, item);
    }


    public void convertParam(BaseViewHolder helper, final CommodityDetailBean.DataBean.ParamValueBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17241, new Class[]{BaseViewHolder.class, CommodityDetailBean.DataBean.ParamValueBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves the row's earlier views and click listener in place.
        if (item == null)   return;

        helper.setText(R.id.tv_name, item.getP_name());
        AlignTextView tvParamValue = (AlignTextView) helper.getView(R.id.tv_value);
        tvParamValue.setText(item.getP_value());
        // Only params flagged "1" show the info icon and get a click listener. Others hide the
        // icon and clear the listener that a recycled view kept from an earlier bound item.
        if ("1".equals(item.getIs_click())) {
            helper.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_content).setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17246, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (dialogListener != null) {
                        // The dialog is 100dp narrower than the screen, with 1.2 line spacing.
                        // mContext is cast to Activity, so the adapter must be used with an
                        // Activity context or the click throws ClassCastException.
                        dialogListener.onShow(DialogUtils.createSingleButtonDialog(mContext, item.getClick_title(), item.getClick_str(), "知道了")
                                .setLineSpacing(0.0f, 1.2f)
                                .setWidth(DisplayUtil.getScreenWidth((Activity) mContext) - DimenUtil.dp2px(mContext, 100.0f)));
                    }

                }
            });
        } else {
            helper.getView(R.id.iv_icon).setVisibility(View.GONE);
            helper.getView(R.id.ll_content).setOnClickListener(null);
        }
    }

    /**
     * The click handler reads this field when it fires, so replacing or clearing the listener
     * affects only clicks made afterwards.
     */
    public void setOnDialogListener(OnDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }


    /**
     * Receives each built dialog; the adapter neither shows nor dismisses it.
     */
    public interface OnDialogListener {
        void onShow(Dialog dialog);
    }
}
