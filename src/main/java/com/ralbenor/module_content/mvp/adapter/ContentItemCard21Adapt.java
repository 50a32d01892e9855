/*
 * Binds a numbered list of short text entries from a content stream card. convertMore draws a rank
 * badge from the row's adapter position and sets the entry text, and clicks on the row root go to
 * the adapter's item-child click listener.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ContentItemCard21Adapt extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ContentItemCard21Adapt(@Nullable List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.More> data) {
        super(R.layout.content_item_card21, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23829, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertMore(helper, (ContentStremDataBean.DataBean.ListBean.ItemDataBean.More) item);
    }

    public void convertMore(BaseViewHolder helper, ContentStremDataBean.DataBean.ListBean.ItemDataBean.More item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23828, new Class[]{BaseViewHolder.class, ContentStremDataBean.DataBean.ListBean.ItemDataBean.More.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null items are skipped before any view is touched.
        if(null==item)return;
        // The rank is positional, not taken from the item: adapter position 0 shows "1".
        int position=helper.getAdapterPosition();
        TextView tv_position=helper.getView(R.id.position);
        // position + 1 is added before the string append, so position 2 yields "3", not "21".
        tv_position.setText(position + 1 + "");
        // A new rounded drawable in a fixed color is built on every bind.
        tv_position.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.parseColor("#FF673E"),3));

        helper.setText(R.id.content,item.getText());
        helper.addOnClickListener(R.id.root);
    }
}
