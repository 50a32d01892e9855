/*
 * Binds one cell of a two-column grid of text labels. The cell's column, taken from the adapter
 * position stored when the holder is built, sets the item's side margins and the parent's
 * alignment. The label shows the icon name, or the model name when the icon name is empty. An
 * optional text tag is shown above it, and the label's background shape switches to match whether
 * the tag is there.
 */
package com.ralbenor.hdphone.mvp.view.home.holder.newsort;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 非轮播第四种样式
 */
public class SortFragmentStyle3Holder extends BaseHolder {
    private static final String TAG = "SortFragmentStyle3Holder";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Read once from getAdapterPosition in the constructor. It is the only input to the left or
     * right column choice.
     */
    private int mPosition;
    private final LinearLayout ll_parent;
    private final FrameLayout fl_item;
    private final TextView tv_name;
    private final RTextView tv_tag;

    public SortFragmentStyle3Holder(BaseViewHolder helper) {
        ll_parent = helper.getView(R.id.ll_parent);
        fl_item = helper.getView(R.id.fl_item);
        tv_name = helper.getView(R.id.tv_name);
        tv_tag = helper.getView(R.id.tv_tag);
        mPosition = helper.getAdapterPosition();
    }

    @Override
    public void bindHolder(Context context, Object data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 12283, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null data object passes the cast and is logged and ignored by the typed overload. Any
        // other type throws ClassCastException.
        bindHolder(context, (AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) data);
    }

    public void bindHolder(Context context, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, changeQuickRedirect, false, 12281, new Class[]{Context.class, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // mContext is stored before the null check, because setFiltrate converts dp margins with
        // it.
        mContext = context;
        if (item == null) {
            Logger2.debug(TAG, "SortFragmentStyle3Holder SortBean null or PropertyBean.getSign null");
            return;
        }

        setFiltrate(item);
    }

    private void setFiltrate(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12282, new Class[]{AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The item's layout params are cast to LinearLayout.LayoutParams, so the item's parent
        // must be a LinearLayout. The margins are written into this object in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_item.getLayoutParams();
        // Even positions give 1 and go in the left column. For example, position 2 gives (2 + 1) %
        // 2 = 1. Odd positions give 0 and go in the right column, as does a stored -1. A remainder
        // of -1, from positions of -2 or below, takes the default branch and leaves the margins
        // untouched.
        int m = (mPosition + 1) % 2;
        switch (m) {
            case 0:
                // Right column: 4 dp on the left and 8 dp on the right, with the item pushed to
                // the right.
                layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 4.0F);
                layoutParams.rightMargin = Dimen2Utils.dpToPx(mContext, 8.0F);
                ll_parent.setGravity(Gravity.RIGHT);
                break;
            case 1:
                // Left column: 12 dp on the left and no right margin, with the item pushed to the
                // left.
                layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 12.0F);
                layoutParams.rightMargin = Dimen2Utils.dpToPx(mContext, 0.0F);
                ll_parent.setGravity(Gravity.LEFT);
                break;
            default:
                break;
        }

        // Shows the icon name when it is non-empty, otherwise the model name.
        tv_name.setText(TextUtils.isEmpty(item.getIcon_name()) ? item.getModel_name() : item.getIcon_name());

        String ru_str = item.getRu_str();

        // With tag text, the tag is shown and the label uses the tag background shape. Without it,
        // the tag is hidden and the label goes back to the normal shape, so a reused cell does not
        // keep an earlier item's look.
        if (!TextUtils.isEmpty(ru_str)) {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(ru_str);
            tv_name.setBackgroundResource(R.drawable.sort_shape_choose_tag);
        } else {
            tv_tag.setVisibility(View.GONE);
            tv_name.setBackgroundResource(R.drawable.sort_shape_normal);
        }
    }
}
