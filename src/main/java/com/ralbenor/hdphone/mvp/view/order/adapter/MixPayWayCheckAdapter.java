/*
 * Displays each mix-payment option in a list row with its icon, its name and a checked or
 * unchecked mark. Every row uses the same layout. Before binding, convert checks PatchProxy, so a
 * registered redirect can take over.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.MixPayWayCheckBean;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MixPayWayCheckAdapter extends ListViewAdapter<MixPayWayCheckBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MixPayWayCheckAdapter(List<MixPayWayCheckBean> dataList) {
        super(dataList);
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int type, MixPayWayCheckBean item, int pos) {
        // When the redirect reports the call as supported, the row is left to it and nothing below
        // runs.
        if (PatchProxy.proxy(new Object[]{parent, holder, new Integer(type), item, new Integer(pos)}, this,
                changeQuickRedirect, false, 14531, new Class[]{ViewGroup.class, PurposeViewHolder.class,
                int.class, MixPayWayCheckBean.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        String payWayType = item.getPayWayType();
        // Types "1" to "4" each select one fixed icon. TextUtils.equals also accepts null, so a
        // null or unknown type sets no icon.
        if (TextUtils.equals(payWayType, "1")) {
            holder.setImageRes(R.id.tv_icon, R.drawable.pay_ali_way);
        } else if (TextUtils.equals(payWayType, "2")) {
            holder.setImageRes(R.id.tv_icon, R.drawable.pay_ali_huabei_way);
        } else if (TextUtils.equals(payWayType, "3")) {
            holder.setImageRes(R.id.tv_icon, R.drawable.pay_wechat_way);
        } else if (TextUtils.equals(payWayType, "4")) {
            holder.setImageRes(R.id.tv_icon, R.drawable.pay_jd_way);
        }
        holder.setText2(R.id.tv_pay_way, item.getPayName());
        // Every row gets exactly one of the two check drawables, so a reused row never shows the
        // previous item's check state.
        if (item.isCheck()) {
            holder.setImageRes(R.id.iv_check, R.drawable.pay_way_check);
        } else {
            holder.setImageRes(R.id.iv_check, R.drawable.pay_way_uncheck);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The viewType argument is ignored; every row inflates this one layout.
        return R.layout.mix_pay_way_check_item;
    }
}
