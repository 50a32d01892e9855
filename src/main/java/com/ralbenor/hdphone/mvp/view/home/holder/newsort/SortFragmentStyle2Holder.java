/*
 * Binds one cell of a three-column image grid in another row style. bindHolder aligns the cell's
 * parent layout by column and then loads the icon image, or the model URL when the icon image is
 * empty. The column comes from the adapter position, which is stored once when the holder is
 * built. Null items are logged as warnings and leave the cell unchanged.
 */
package com.ralbenor.hdphone.mvp.view.home.holder.newsort;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 非轮播第二种样式
 */
public class SortFragmentStyle2Holder extends BaseHolder {
    private static final String TAG = "SortFragmentStyle2Holder";
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mImageView;
    private Context mContext;
    /**
     * Taken from getAdapterPosition in the constructor and never updated. When the holder has no
     * position yet, RecyclerView returns -1 here.
     */
    private int mPosition;
    private LinearLayout ll_parent;

    public SortFragmentStyle2Holder(BaseViewHolder viewHolder) {
        View iv_type = viewHolder.getView(R.id.iv_type);
        mImageView = (ImageView) iv_type;
        ll_parent = viewHolder.getView(R.id.ll_parent);
        mPosition = viewHolder.getAdapterPosition();
    }

    @Override
    public void bindHolder(Context context, Object data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 12280, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null data object passes the cast and is dropped by the typed overload. Any other type
        // throws ClassCastException.
        bindHolder(context, (AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) data);
    }

    public void bindHolder(Context context, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, changeQuickRedirect, false, 12278, new Class[]{Context.class, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // mContext is stored before the null check, so setFiltrate can load the image.
        mContext = context;
        if (item == null) {
            Logger2.warn(TAG, "SortFragmentStyle2Holder SortBean null or PropertyBean.getSign null");
            return;
        }
        // Position + 1 modulo 3: remainder 1 is the first column (left), 0 the third (right), 2
        // the middle (centred horizontally).
        int m = (mPosition + 1) % 3;

        switch (m) {
            case 0:
                //每行三列，第三列
                ll_parent.setGravity(Gravity.RIGHT);
                break;
            case 1:
                //第 1，4 列，左对齐
                ll_parent.setGravity(Gravity.LEFT);
                break;
            default:
                ll_parent.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
        // Alignment is set here rather than in setFiltrate, so calling the public setFiltrate
        // directly changes only the image.
        setFiltrate(item);
    }

    public void setFiltrate(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12279, new Class[]{AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Precondition: item is non-null and mContext has been set. The icon image is used when
        // non-empty, otherwise the model URL, with the small placeholder drawable.
        com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4.getInstance().displayImage(mContext, android.text.TextUtils.isEmpty(item.getIcon_img()) ? item.getModel_url() : item.getIcon_img(), mImageView, R.drawable.img_site_gif_small);
    }
}
