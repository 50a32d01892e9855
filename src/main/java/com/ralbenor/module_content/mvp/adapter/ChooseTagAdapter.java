/*
 * Renders publish tags as selectable chips: convert casts each item to PublishTagBean.Tag and
 * convertTag styles the row from the tag's selected flag and name. Selection state lives in the
 * beans, so a change shows only after the caller flips the flag and the row is rebound.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.PublishTagBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ChooseTagAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChooseTagAdapter(@Nullable List<PublishTagBean.Tag> data) {
        super(R.layout.content_layout_choose_tag_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23825, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertTag(helper, (PublishTagBean.Tag) item);
    }

    public void convertTag(BaseViewHolder helper, PublishTagBean.Tag item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23824, new Class[]{BaseViewHolder.class, PublishTagBean.Tag.class}, Void.TYPE).isSupported) {
            return;
        }
        // The item layout's root view must itself be a TextView, or this cast fails.
        TextView textView = (TextView) helper.itemView;
        // Background and text color follow the same flag, so a chip is styled entirely selected or
        // entirely unselected.
        textView.setBackgroundResource(item.isSelected() ? R.drawable.content_choose_tag_item_selected_bg : R.drawable.content_choose_tag_item_bg);
        textView.setTextColor(ContextCompat.getColor(mContext, item.isSelected() ? R.color.content_color_ff1a1a : R.color.content_color_272727));
        textView.setText(item.getName());
    }
}
