/*
 * Binds one grid cell that uses a TagItemView as its whole item view. The cell shows a picture, a
 * title, an optional image tag and an optional text tag. Each bind picks the icon image and icon
 * name when they are non-empty and falls back to the model URL and model name otherwise. Both tags
 * get their visibility set on every bind, so a reused view does not keep the tags of an earlier
 * item.
 */
package com.ralbenor.hdphone.mvp.view.home.holder.newsort;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.TagItemView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SortFragmentStyle0Holder extends BaseHolder {
    private static final String TAG = "SortFragmentStyle0Holder";
    public static ChangeQuickRedirect changeQuickRedirect;
    private TagItemView mTagItemView;
    private Context mContext;

    public SortFragmentStyle0Holder(BaseViewHolder helper) {
        View itemView = helper.itemView;
        // The item view itself is cast to TagItemView, so this holder works only with rows whose
        // root view is that class.
        mTagItemView = (TagItemView) itemView;
    }

    @Override
    public void bindHolder(Context context, Object data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 12274, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null data object passes the cast and is logged and ignored by the typed overload. Any
        // other type throws ClassCastException.
        bindHolder(context, (AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) data);
    }

    public void bindHolder(Context context, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, changeQuickRedirect, false, 12272, new Class[]{Context.class, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // mContext is stored before the null check, because setFiltrate needs it to load images
        // and convert dp values.
        mContext = context;
        if (item == null) {
            Logger2.debug(TAG, "SortFragmentStyle0Holder SortBean null or PropertyBean.getSign null");
            return;
        }

        setFiltrate(item);
    }

    private void setFiltrate(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12273, new Class[]{AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the icon image when it is non-empty and otherwise the model URL. The small
        // placeholder drawable is passed along with the image view.
        ImageLoaderV4.getInstance().displayImage(mContext, TextUtils.isEmpty(item.getIcon_img()) ? item.getModel_url() : item.getIcon_img(), mTagItemView.getIvPic(), R.drawable.img_site_gif_small);

        mTagItemView.getTvName().setPadding(Dimen2Utils.dpToPx(mContext, 4.0F), 0, Dimen2Utils.dpToPx(mContext, 4.0F), 0);
        mTagItemView.setTitle(TextUtils.isEmpty(item.getIcon_name()) ? item.getModel_name() : item.getIcon_name());
        // The tag is sized to 36 dp by 36 dp, converted to pixels for this context.
        mTagItemView.setTagSize(Dimen2Utils.dpToPx(mContext, 36.0F), Dimen2Utils.dpToPx(mContext, 36.0F));

        //获取图片标签
        String rdImg = item.getRd_img();
        //获取文字标签
        String ru_str = item.getRu_str();

        Logger2.debug(TAG, "rdImg-->" + rdImg);

        //有图片标签
        if (!TextUtils.isEmpty(rdImg)) {
            mTagItemView.setIvTagVisible(true);
            mTagItemView.loadTagImage(rdImg);
        } else {
            mTagItemView.setIvTagVisible(false);
        }

        //是否有文字标签
        mTagItemView.setTextTagBorderWidth(Dimen2Utils.dpToPx(mContext, 0.5f));
        mTagItemView.setTextTagSize(Dimen2Utils.spToPx(mContext, 9));
        if (!TextUtils.isEmpty(ru_str)) {
            // The offsets (26 dp from the start, 53 dp from the bottom) are set only when the tag
            // is shown. A hidden tag keeps whatever offsets it had before.
            mTagItemView.setTextTagMarginStart(Dimen2Utils.dpToPx(mContext, 26.0F));
            mTagItemView.setTextTagMarginBottom(Dimen2Utils.dpToPx(mContext, 53.0F));
            mTagItemView.setTextTagVisible(true);
            mTagItemView.setTextTagText(ru_str);
        } else {
            mTagItemView.setTextTagVisible(false);
        }
    }
}
