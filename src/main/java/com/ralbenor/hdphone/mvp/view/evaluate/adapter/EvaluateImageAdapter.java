/*
 * Binds the photos and videos of a review-list entry into small image cells through the
 * purposeadapter ListViewAdapter. Every entry uses the evaluate_image_item layout. convert loads a
 * picture into its ImageView and keeps it centre-cropped. For a video the cover image is loaded,
 * and for a photo the picture itself is loaded.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class EvaluateImageAdapter extends ListViewAdapter<EvaluateBean.DataBean.ReviewListBean.SourceList> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private OnChildItemClick mOnChildItemClick;

    /**
     * The raw List goes to the generic superclass unchecked; convert receives its elements as
     * SourceList, so they must be of that type.
     */
    public EvaluateImageAdapter(List data) {
        super(data);
    }

    public void setOnChildItemClick(OnChildItemClick onChildItemClick) {
        this.mOnChildItemClick = onChildItemClick;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.evaluate_image_item;
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int position, EvaluateBean.DataBean.ReviewListBean.SourceList item, int index) {
        // When a redirect installed in changeQuickRedirect handles this call, the binding below is
        // skipped.
        PatchProxyResult _hotfixCallSuper_PatchRedirect = PatchProxy.proxy(new Object[]{parent, holder, new Integer(position), item, new Integer(index)}, this, changeQuickRedirect, false, 11204, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, EvaluateBean.DataBean.ReviewListBean.SourceList.class, Integer.TYPE}, Void.TYPE);
        if (_hotfixCallSuper_PatchRedirect.isSupported) {
            return;
        }
        ImageView img = (ImageView) holder.findView(R.id.iv_evaluate);
        // The scale type is set on every bind, so both videos and photos fill the cell and are
        // cropped.
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A video entry loads cover_url rather than url, so the cell shows a still frame instead
        // of the video source.
        if (item.isVideo()) {
            ImageLoaderV4.getInstance().displayImage(mContext, item.getCover_url(), img);
        } else {
            ImageLoaderV4.getInstance().displayImage(mContext, item.getUrl(), img);
        }
    }

    public interface OnChildItemClick {

    }
}
