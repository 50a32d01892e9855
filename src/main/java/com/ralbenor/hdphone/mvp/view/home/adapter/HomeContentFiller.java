/*
 * Binds home block entries, each a title with an optional text colour, into a list row through the
 * quick adapter's convert callback, which casts each item and calls bindContent.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.ContentEnter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HomeContentFiller extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeContentFiller(@Nullable List data) {
        super(R.layout.home_block_content_item, data);
    }

    public void bindContent(BaseViewHolder helper, ContentEnter.ContentMsg item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11713, new Class[]{BaseViewHolder.class, ContentEnter.ContentMsg.class}, Void.TYPE).isSupported) {
            return;
        }
        // Binding is skipped when either the holder or the item is null.
        if (BeanUtils.isAllNotNull(helper, item)) {
            helper.setText(R.id.tvBlock, item.getTitle());
            // With no colour given, a recycled view is reset to the layout's original colour.
            TextView tvBlock = helper.getView(R.id.tvBlock);
            // The layout's original colours are saved on the view under the tvBlock id the first
            // time it is bound, before any custom colour overwrites them.
            if (tvBlock.getTag(R.id.tvBlock) == null) {
                tvBlock.setTag(R.id.tvBlock, tvBlock.getTextColors());
            }
            // Example: an item with a colour string gets that colour; the next item bound to the
            // same view with an empty string gets the saved ColorStateList back.
            if (!TextUtils.isEmpty(item.getTextColor())) {
                helper.setTextColor(R.id.tvBlock, ColorTools.parseColor(item.getTextColor()));
            } else {
                tvBlock.setTextColor((ColorStateList) tvBlock.getTag(R.id.tvBlock));
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11714, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindContent(helper, (ContentEnter.ContentMsg) item);
    }
}
