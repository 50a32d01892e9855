/*
 * Binds each promotion entry of a product detail into one row. The row shows a colored tag title,
 * the content text with an optional colored trailing note, and a model name fitted into the width
 * left over after layout. Color strings are parsed with a dark fallback. A click on the row goes
 * to the callback listener with code 5 for type "2" and code 4 for any other type.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 商品详情活动
 */
public class ProductDetailActivityAdapter extends BaseQuickAdapter<CommodityDetailBean.DataBean.ActivityBean, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IAdapterCallBackListener callBackListener;

    public ProductDetailActivityAdapter() {
        super(R.layout.product_recycle_item_activity);
    }

    @Override
    public void convert(BaseViewHolder helper, CommodityDetailBean.DataBean.ActivityBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17238, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertActivity(helper, item);
    }

    public void convertActivity(final BaseViewHolder helper, final CommodityDetailBean.DataBean.ActivityBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17237, new Class[]{BaseViewHolder.class, CommodityDetailBean.DataBean.ActivityBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves the recycled row as it was last bound.
        if (item == null)   return;

        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        CommodityDetailBean.DataBean.ActivityBean.TagInfoBean tagInfoBean = item.getTag_info();
        // Without tag info, this bind does not set the title's text or color.
        if (null != tagInfoBean) {
            tvTitle.setText(tagInfoBean.getText());
            String tagColor = tagInfoBean.getColor();
            // With an empty tag color the title uses the default dark text color.
            if (!BeanUtils.isEmpty(tagColor)) {
                try {
                    // A color without # gets one, so "FF5500" becomes "#FF5500". A string that
                    // still fails to parse falls back to the dark default.
                    tvTitle.setTextColor(ColorTools.parseColor(tagColor.contains("#") ? tagColor : "#" + tagColor));
                } catch (Exception e) {
                    tvTitle.setTextColor(Color.parseColor("#262626"));
                }
            } else {
                tvTitle.setTextColor(Color.parseColor("#262626"));
            }
        }

        final TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        if (!BeanUtils.isEmpty(item.getContent())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(item.getContent());
            if (item.getAddation_info() != null && !BeanUtils.isEmpty(item.getAddation_info().getText())) {
                ssb.append(item.getAddation_info().getText());
                // Default used when the note has no color or its color fails to parse.
                int linkColor = Color.parseColor("#262626");

                String linkCoLor = item.getAddation_info().getColor();
                if (!BeanUtils.isEmpty(linkCoLor)) {
                    try {
                        linkColor = ColorTools.parseColor(linkCoLor.contains("#") ? linkCoLor : "#" + linkCoLor);
                    } catch (Exception e) {
                        linkColor = Color.parseColor("#262626");
                    }
                }
                // The span starts at the content length, so only the appended note is colored.
                // Content "Save 50" (7 chars) plus note "Details" colors positions 7 to 14.
                ssb.setSpan(new ForegroundColorSpan(linkColor), item.getContent().length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ViewGroup.LayoutParams lp = tvContent.getLayoutParams();
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) lp;
                // Leaves room on the right for the arrow plus 16dp. getWidth is read at bind time,
                // so an arrow that is not yet laid out counts as 0.
                relativeLayoutParams.rightMargin = helper.getView(R.id.iv_right_arrow).getWidth() + ZljUtils.dimen().dp2px(16);
                tvContent.setLayoutParams(relativeLayoutParams);
            }
            tvContent.setText(ssb);
        } else {
            // Cleared so a recycled row does not show an earlier item's content.
            tvContent.setText("");
        }

        final TextView tvProductName = (TextView) helper.getView(R.id.tv_product_name);
        if (!BeanUtils.isEmpty(item.getModel_name())) {
            tvProductName.setVisibility(View.VISIBLE);
            // Posted so the widths below are read after the row is laid out. The name's text is
            // set only when the runnable runs.
            tvProductName.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17239, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    // Leftover width is the row minus content, title, arrow and 28dp of padding. A
                    // row of 1080 with content 500, title 200, arrow 48 and 28dp at 84px leaves a
                    // max width of 248.
                    final int useMaxWidth = (helper.itemView.getWidth() - tvContent.getWidth() - tvTitle.getWidth() - helper.getView(R.id.iv_right_arrow).getWidth() - ZljUtils.dimen().dp2px(14 * 2));
                    // With zero or negative leftover width, the name is hidden and its text is not
                    // set.
                    if (useMaxWidth <= 0) {
                        tvProductName.setVisibility(View.GONE);
                    } else {
                        tvProductName.setMaxWidth(useMaxWidth);
                        tvProductName.setText(item.getModel_name());
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        } else {
            tvProductName.setVisibility(View.GONE);
        }
        // The divider is set both ways so that a recycled row that was once the last row shows it
        // again.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setVisible(R.id.view_line, false);
        } else {
            helper.setVisible(R.id.view_line, true);
        }
        helper.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17240, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callBackListener != null) {
                    if (!BeanUtils.isEmpty(item.getType()) && TextUtils.equals("2", item.getType())) {
                        // The position is read at click time, so it gives where the row is now
                        // rather than where it was when bound.
                        callBackListener.onCallBack(5, "click_activity", item, v, helper.getAdapterPosition());
                    } else {
                        callBackListener.onCallBack(4, "click_activity", item, v, helper.getAdapterPosition());
                    }
                }
            }
        });
    }

    /**
     * Until this is set, or after it is set to null, row clicks report nothing.
     */
    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
