/*
 * Fills each cell of a review detail's media grid with either a video cover or a photo, sized by
 * the kind of entry. The list given to the constructor is kept by reference and must not be null,
 * because getCount and getItem read it directly. getView reuses the holder's views, so each call
 * resets the scale type, the play icon and the size for its own entry.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ABaseAdapter;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateDetailBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class EvaluateDetailImageAdapter extends ABaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<EvaluateDetailBean.DataBean.ReviewInfoBean.SourceList> mList;

    public EvaluateDetailImageAdapter(Context context, List<EvaluateDetailBean.DataBean.ReviewInfoBean.SourceList> list) {
        super(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // When a redirect is installed in changeQuickRedirect and handles this call, its result is
        // returned and the body below is skipped; the same check opens the other overridden
        // methods.
        PatchProxyResult _hotfixCallSuper_PatchRedirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11198, new Class[0], Integer.TYPE);
        if (_hotfixCallSuper_PatchRedirect.isSupported) {
            return ((Integer) _hotfixCallSuper_PatchRedirect.result).intValue();
        }
        return mList.size();
    }

    @Override
    public EvaluateDetailBean.DataBean.ReviewInfoBean.SourceList getItem(int position) {
        PatchProxyResult _hotfixCallSuper_PatchRedirect = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11199, new Class[]{Integer.TYPE}, EvaluateDetailBean.DataBean.ReviewInfoBean.SourceList.class);
        if (_hotfixCallSuper_PatchRedirect.isSupported) {
            return (EvaluateDetailBean.DataBean.ReviewInfoBean.SourceList) _hotfixCallSuper_PatchRedirect.result;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids follow list order and change when entries are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        PatchProxyResult _hotfixCallSuper_PatchRedirect = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent, holder}, this, changeQuickRedirect, false, 11197, new Class[]{Integer.TYPE, View.class, ViewGroup.class, ViewHolder.class}, View.class);
        if (_hotfixCallSuper_PatchRedirect.isSupported) {
            return (View) _hotfixCallSuper_PatchRedirect.result;
        }
        // When BeanUtils.containIndex rejects the position, the recycled view is returned as it
        // was, with nothing bound.
        if (!BeanUtils.containIndex(mList, position)) {
            return convertView;
        }
        EvaluateDetailBean.DataBean.ReviewInfoBean.SourceList item = mList.get(position);
        ImageView image = (ImageView) holder.findView(convertView, R.id.iv_img);
        // The existing params object is changed in place and set back after the branches, so the
        // new width and height apply to the image.
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // Both branches set the scale type and the icon visibility, because a recycled view may
        // still show a video's play icon or FIT_CENTER from its previous entry.
        if (item.isVideo()) {
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.findView(convertView, R.id.iv_video_icon).setVisibility(View.VISIBLE);
            // Only the exact string "1" picks the vertical size; any other value, including null,
            // falls to the horizontal branch.
            if ("1".equals(item.getVideo_direction())) {
                ImageLoaderV4.getInstance().displayImage(context, item.getCover_url(), image);
                layoutParams.width = (int) context.getResources().getDimension(R.dimen.video_ver_width);
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.video_ver_height);
            } else {
                // Horizontal covers load through displayImageFitCenter, while vertical covers use
                // plain displayImage.
                ImageLoaderV4.getInstance().displayImageFitCenter(context, item.getCover_url(), image);
                layoutParams.width = (int) context.getResources().getDimension(R.dimen.video_hor_width);
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.video_hor_height);
            }
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.findView(convertView, R.id.iv_video_icon).setVisibility(View.GONE);
            ImageLoaderV4.getInstance().displayImage(context, item.getUrl(), image);
            // Photos always get a 111dp square, whatever the size of the source image.
            layoutParams.width = DimenUtil.dpToPx(context, 111.0F);
            layoutParams.height = DimenUtil.dpToPx(context, 111.0F);
        }
        image.setLayoutParams(layoutParams);

        return convertView;
    }

    /**
     * item布局 res
     *
     * @return 布局资源id
     */
    @Override
    public int itemLayoutRes() {
        return R.layout.layout_eva_detail_item;
    }
}
