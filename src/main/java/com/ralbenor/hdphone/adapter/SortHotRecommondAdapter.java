/*
 * Binds a SortBean's recommend info into a TagItemView row of a BaseQuickAdapter list. convert
 * casts each item and hands it to bindItem, which caches the row's view and adapter position in
 * fields; bindRecommendInfo then fills that cached view with the icon, the title and the tag text
 * size. Each method first asks PatchProxy whether a loaded patch handles the call, and returns
 * early if it does.
 */
package com.ralbenor.hdphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.bean.jsonbean.SortBean;
import com.ralbenor.platformsdk.ui.base.view.TagItemView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import android.view.View;

public class SortHotRecommondAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TagItemView tagItemView;
    private int position;

    protected SortHotRecommondAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, item}, this, changeQuickRedirect, false, 858, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // An item that is not a SortBean fails this cast with ClassCastException, while a null
        // item passes and is hidden later.
        bindItem(baseViewHolder, (SortBean) item);
    }

    public void bindItem(BaseViewHolder helper, SortBean sortBean) {
        if (PatchProxy.proxy(new Object[]{helper, sortBean}, this, changeQuickRedirect, false, 856, new Class[]{BaseViewHolder.class, SortBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // bindRecommendInfo draws into this field, so it must be set here before that call, or a
        // direct call would write to the previous row's view or to null.
        tagItemView = (TagItemView) helper.itemView;
        position = helper.getAdapterPosition();
        bindRecommendInfo(sortBean);
    }

    public void bindRecommendInfo(SortBean sortBean) {
        if (PatchProxy.proxy(new Object[]{sortBean}, this, changeQuickRedirect, false, 857, new Class[]{SortBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // On a missing bean or recommend info the view is hidden, so a recycled view does not show
        // the previous row's content.
        if (sortBean == null || sortBean.getRecommendInfo() == null) {
            Logger2.log(TAG, "SortBean null or PropertyBean.getSign null");
            tagItemView.setVisibility(View.INVISIBLE);
            return;
        }
        tagItemView.setVisibility(View.VISIBLE);
        SortBean.RecommendInfo recomment = sortBean.getRecommendInfo();
        tagItemView.loadPicImage(recomment.getIcon_img_url());
        tagItemView.setTitle(recomment.getTitle());
        // The tag text size is 10sp, converted to pixels with the adapter's context, so it scales
        // with the user's font setting.
        tagItemView.setTextTagSize(Dimen2Utils.spToPx(mContext, 10));
    }
}
