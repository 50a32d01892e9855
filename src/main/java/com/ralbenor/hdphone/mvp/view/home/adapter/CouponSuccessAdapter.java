/*
 * Binds gift result rows, each showing a coupon count and its description, into a list through the
 * quick adapter's convert callback, which casts each item and hands it to bindGift.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.GiftResultBean;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CouponSuccessAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CouponSuccessAdapter(@Nullable List data) {
        super(R.layout.coupon_success_list_item_layout, data);
    }

    public void bindGift(BaseViewHolder helper, GiftResultBean.GiftListBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11708, new Class[]{BaseViewHolder.class, GiftResultBean.GiftListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves the recycled row as it was.
        if (item == null) {
            return;
        }
        // The first row gets a 12dp top margin and every later row 8dp; the margin is set on each
        // bind because holders are reused at other positions.
        int position = helper.getAdapterPosition();
        RecyclerView.LayoutParams layoutParams
                = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (position == 0) {
            layoutParams.topMargin = Dimen2Utils.dpToPx(mContext, 12F);
        } else {
            layoutParams.topMargin = Dimen2Utils.dpToPx(mContext, 8F);
        }
        int num = item.getBonus_num();
        String money = item.getBonus_info();
        TextView tvNum = helper.getView(R.id.tv_coupon_num);
        TextView tvDesc = helper.getView(R.id.tv_coupon_desc);
        // The count is shown as plain decimal text, so 3 becomes "3".
        tvNum.setText(String.valueOf(num));
        // An empty description clears any old text on a recycled view.
        if (!TextUtils.isEmpty(money)) {
            tvDesc.setText(money);
        } else {
            tvDesc.setText("");
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11709, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if the list holds anything other than GiftListBean.
        bindGift(helper, (GiftResultBean.GiftListBean) item);
    }
}
