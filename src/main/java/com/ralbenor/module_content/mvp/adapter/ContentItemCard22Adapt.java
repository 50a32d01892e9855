/*
 * Binds text rows with a topic icon for a content stream card. convertMore sets the entry text,
 * routes clicks on the row root to the adapter's item-child click listener, and loads the item's
 * icon URL into the image view.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ContentItemCard22Adapt extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ContentItemCard22Adapt(@Nullable List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.More> data) {
        super(R.layout.content_item_card22, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23831, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertMore(helper, (ContentStremDataBean.DataBean.ListBean.ItemDataBean.More) item);
    }

    public void convertMore(BaseViewHolder helper, ContentStremDataBean.DataBean.ListBean.ItemDataBean.More item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 23830, new Class[]{BaseViewHolder.class, ContentStremDataBean.DataBean.ListBean.ItemDataBean.More.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null items are skipped before any view is touched.
        if(null==item)return;
        helper.setText(R.id.content,item.getText());
        helper.addOnClickListener(R.id.root);
        ImageView image=helper.getView(R.id.huati);
        // The same drawable serves as the placeholder while loading and as the image when loading
        // fails. The chain sets URL, drawables and target before start(), the call that ends it.
        ZljImageLoader.createImageFrom(mContext).fromUrl(item.getIcon_img()).placeholder(R.drawable.iconhuati).error(R.drawable.iconhuati).into(image).start();
    }


}
