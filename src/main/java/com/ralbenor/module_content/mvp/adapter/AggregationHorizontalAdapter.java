/*
 * Binds each tag item of a horizontal list into a single TextView chip: the channel name as its
 * text, a width from setItemWidth or a 30dp default, and a blue or grey rounded background chosen
 * by the item's selected flag. Clicks on the chip are registered as child clicks, so the owning
 * screen handles selection through the base adapter's child-click listener and rebinds to show the
 * new state.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.AggregationBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AggregationHorizontalAdapter extends BaseQuickAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Width in pixels applied to every chip, where 0, the default, means use 30dp. A change only
     * affects rows bound afterwards, so set it before data is shown or refresh the list.
     */
    private int itemWidth;

    public AggregationHorizontalAdapter(@Nullable List data) {
        super(R.layout.content_aggregtion_horizontal, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // When a runtime patch claims this method, PatchProxy reports isSupported and the normal
        // binding is skipped.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23804, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items must be AggregationBean.TagIds; any other type fails here with a
        // ClassCastException.
        bindTagView(helper, (AggregationBean.TagIds) item);
    }

    public void bindTagView(BaseViewHolder helper, AggregationBean.TagIds item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23803, new Class[]{BaseViewHolder.class, AggregationBean.TagIds.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(item)) {
            return;
        }
        TextView textView = helper.getView(R.id.text);
        textView.setText(item.getChannel_name());
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        // For example, setItemWidth(240) gives every chip 240px, while leaving it at 0 gives the
        // 30dp default converted by Dimen2Utils.
        if (itemWidth == 0) {
            layoutParams.width = Dimen2Utils.dpToPx(mContext, 30);
        } else {
            layoutParams.width = itemWidth;
        }
        textView.setLayoutParams(layoutParams);
        // Only the exact string "1" counts as selected, and null or any other value gets the
        // unselected style. Both branches set background and text colour, so a recycled chip never
        // keeps the other state's look.
        if (TextUtils.equals("1", item.getSelected())) {
            textView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#E4F2FF"), 6f));
            textView.setTextColor(ColorTools.parseColor("#2592FF"));
        } else {
            textView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#F5F5F5"), 6f));
            textView.setTextColor(ColorTools.parseColor("#000000"));
        }
        helper.addOnClickListener(R.id.text);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}
