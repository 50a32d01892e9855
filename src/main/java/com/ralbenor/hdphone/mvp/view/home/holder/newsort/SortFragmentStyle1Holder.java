/*
 * Binds one cell of a three-column image grid. The cell's column sets how its image is aligned
 * inside the parent layout, and the image is the icon image or, when that is empty, the model URL.
 * The constructor records the adapter position once. Every later setFiltrate call aligns the cell
 * from that stored value.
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
 * 一行三排
 */
public class SortFragmentStyle1Holder extends BaseHolder {
    private static final String TAG = "SortFragmentStyle1Holder";
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mImageView;
    private Context mContext;
    /**
     * Read once from getAdapterPosition when the holder is built, and not changed by later binds.
     * When the holder has no position yet, RecyclerView returns -1 here.
     */
    private int mPosition;
    private final LinearLayout ll_parent;

    public SortFragmentStyle1Holder(BaseViewHolder viewHolder) {
        View itemView = viewHolder.getView(R.id.iv_type);
        mImageView = (ImageView) itemView;
        ll_parent = viewHolder.getView(R.id.ll_parent);
        // For example, a stored position of 4 gives (4 + 1) % 3 = 2, the centred column. A stored
        // -1 gives 0 and is aligned right.
        mPosition = viewHolder.getAdapterPosition();
    }

    @Override
    public void bindHolder(Context context, Object data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 12277, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null data object passes the cast and is logged and ignored by the typed overload. Any
        // other type throws ClassCastException.
        bindHolder(context, (AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) data);
    }

    public void bindHolder(Context context, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, changeQuickRedirect, false, 12275, new Class[]{Context.class, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // mContext is stored before the null check, because setFiltrate needs it to load the
        // image.
        mContext = context;
        if (item == null) {
            Logger2.debug(TAG, "SortFragmentStyle1Holder SortBean null or PropertyBean.getSign null");
            return;
        }

        setFiltrate(item);
    }

    /**
     * Precondition: item is non-null and mContext has been set. bindHolder keeps both rules, but
     * calling this public method directly does not.
     */
    public void setFiltrate(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12276, new Class[]{AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Position + 1 modulo 3 gives the column: positions 0, 3 left (1), 2, 5 right (0), and the
        // middle column is centred horizontally.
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

        // Falls back to the model URL when the icon image is empty. The small placeholder drawable
        // is passed along with the image view.
        ImageLoaderV4.getInstance().displayImage(mContext, TextUtils.isEmpty(item.getIcon_img()) ? item.getModel_url() : item.getIcon_img(), mImageView, R.drawable.img_site_gif_small);

    }
}
