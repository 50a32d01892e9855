/*
 * Binds each activity entry of an accessory detail into a list row with a tag title, content text
 * and a divider line. BaseQuickAdapter calls convert once per bound row. The tag title takes its
 * color from the tag info, and an optional extra text is appended to the content in its own color.
 * The divider is hidden on the final row. Row clicks pass through OnFiveMultiClickListener and go
 * to the listener stored by setCallBackListener, with the key "click_activity", the item, the
 * clicked view and the row's current position.
 */
package com.ralbenor.hdphone.choiceness.product.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

/**
 * @Description :配件标签Adapter
 */

public class AccessoryDetailActivityAdapter extends BaseQuickAdapter<AccessoryDetailBean.ActivityBean, BaseViewHolder> {

    /**
     * Null until setCallBackListener is called; it is read at click time, so clicks before then
     * are dropped and a later call affects rows that are already bound.
     */
    private IAdapterCallBackListener callBackListener;

    public AccessoryDetailActivityAdapter() {
        // Every row is inflated from this one layout, so the tag, content and divider view ids
        // used in convert must exist in it.
        super(R.layout.product_recycle_item_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessoryDetailBean.ActivityBean item) {
        // A null item returns before any view is touched, so a recycled row keeps the text,
        // divider state and click handler from its previous binding.
        if (item == null) {
            return;
        }

        //设置标签信息
        TextView tvTitle = helper.getView(com.ralbenor.module_share.R.id.tv_title);
        AccessoryDetailBean.ActivityBean.TagInfoBean tag_info = item.getTag_info();
        if (tag_info != null) {
            tvTitle.setText(tag_info.getText());
            // ColorTools falls back to the given color string when the tag color cannot be used; a
            // null tag_info leaves both the title text and its color unchanged.
            tvTitle.setTextColor(ColorTools.parseColorOrFallback(tag_info.getColor(), "#262626"));
        }
        //设置文本信息
        TextView tvContent = helper.getView(R.id.tv_content);
        // Empty content skips the extra text as well, and tvContent keeps whatever text it held
        // before.
        if (!BeanUtils.isEmpty(item.getContent())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(item.getContent());
            if (item.getAddation_info() != null && !BeanUtils.isEmpty(item.getAddation_info().getText())) {
                String text = item.getAddation_info().getText();
                ssb.append(text);

                int newColor = Color.parseColor("#262626");
                String colorStr = item.getAddation_info().getColor();
                if (!BeanUtils.isEmpty(colorStr)) {
                    try {
                        // Color.parseColor needs a leading '#', so a bare value such as "ff0000"
                        // becomes "#ff0000" before parsing.
                        if (!colorStr.contains("#")) {
                            colorStr = "#" + colorStr;
                        }
                        newColor = Color.parseColor(colorStr);
                    } catch (Exception e) {
                        // Color.parseColor throws on a string it cannot read, and the extra text
                        // then keeps the same color it would have had with no color given.
                        newColor = Color.parseColor("#262626");
                    }
                }
                // The span starts at the content length and ends at the builder length, so only
                // the appended text is colored: content "Save " (5 chars) plus extra "20" gives a
                // span from 5 to 7.
                int beginSpend = item.getContent().length();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(newColor);
                ssb.setSpan(foregroundColorSpan, beginSpend, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContent.setText(ssb);
        }
        //控制底部线条
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setVisible(R.id.view_line, false);
        } else {
            helper.setVisible(R.id.view_line, true);
        }

        helper.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callBackListener != null) {
                    // The position is read again when the click happens, so it reflects moves that
                    // happened after binding.
                    callBackListener.onCallBack(-1, "click_activity",
                            item, v, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

}
