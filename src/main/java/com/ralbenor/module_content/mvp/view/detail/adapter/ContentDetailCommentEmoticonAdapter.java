/*
 * Shows comment emoticons in a list, one bordered tile per item with the item's image loaded into
 * it. convert casts the adapter's generic item and passes it to bindEmoticon, which does the
 * drawing.
 */
package com.ralbenor.module_content.mvp.view.detail.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.ContentCommentEmoticonBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>
 * 功能描述：评论表情适配器
 * </p>
 *
 */

public class ContentDetailCommentEmoticonAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ContentDetailCommentEmoticonAdapter() {
        super(R.layout.content_recycler_item_detail_comment_emoticon, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // When Robust's PatchProxy reports the call as handled by a patch, the original body is
        // skipped; the same guard opens every method in both adapters.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 25364, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items must be ContentCommentEmoticonBean.ItemBean, or this cast throws
        // ClassCastException.
        bindEmoticon(helper, (ContentCommentEmoticonBean.ItemBean) item);
    }

    public void bindEmoticon(BaseViewHolder holder, ContentCommentEmoticonBean.ItemBean bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 25363, new Class[]{BaseViewHolder.class, ContentCommentEmoticonBean.ItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves the row untouched, so a recycled row keeps the previous emoticon and
        // background.
        if (null != bean) {
            holder.itemView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext,
                    Color.WHITE, 0.0f, Color.parseColor("#EEEEEE"), 0.5f));
            ImageLoaderV4.getInstance().displayAllTypeImage(mContext, bean.getImg(),
                    (ImageView) holder.getView(R.id.iv_icon));
        }
    }
}
