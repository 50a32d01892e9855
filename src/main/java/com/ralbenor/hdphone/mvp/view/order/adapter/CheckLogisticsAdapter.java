/*
 * Fills logistics tracking rows in a list view, using one layout for every row. The generic
 * convert casts each item to a track entry. The typed overload then colours the row by its item
 * type, passes its text to TelTools and toggles the connector line.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.CheckLogisticsBean;
import com.ralbenor.hdphone.mvp.utils.TelTools;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CheckLogisticsAdapter extends ListViewAdapter {
    /**
     * Robust hot-patch hook, checked at the start of each method; when a patch reports itself
     * supported, it replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CheckLogisticsAdapter(List mDatas) {
        super(mDatas);
    }

    @Override
    public int getItemLayoutId(int position) {
        // Every position uses the same layout, so rows differ only by the colours and icon set in
        // convert.
        return R.layout.check_logistics_item;
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int position, Object item, int itemType) {
        if (PatchProxy.proxy(new Object[]{parent, holder, new Integer(position), item, new Integer(itemType)}, this, changeQuickRedirect, false, 14505, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        convert(parent, holder, position, (CheckLogisticsBean.DataBean.TrackDataBean) item, itemType);
    }

    public void convert(ViewGroup parent, PurposeViewHolder holder, int position, CheckLogisticsBean.DataBean.TrackDataBean item, int itemType) {
        if (PatchProxy.proxy(new Object[]{parent, holder, new Integer(position), item, new Integer(itemType)}, this, changeQuickRedirect, false, 14503, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, CheckLogisticsBean.DataBean.TrackDataBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Item type 0 gets the normal text colour and the checked tag icon, and every other type
        // gets the muted login text colour and the plain icon. Both branches fill the same two
        // text fields from the item.
        if (itemType == 0) {
            holder.setTextColor2(R.id.tv_time, ContextCompat.getColor(mContext, R.color.text_color))
                    .setTextColor2(R.id.tv_progress, ContextCompat.getColor(mContext, R.color.text_color))
                    .setBackgroundRes(R.id.iv_tag, R.drawable.logistics_icon_checked)
                    .setText2(R.id.tv_progress, item.getInfo())
                    .setText2(R.id.tv_time, item.getDatetime());
        } else {
            holder.setTextColor2(R.id.tv_time, ContextCompat.getColor(mContext, R.color.other_login_text_color))
                    .setTextColor2(R.id.tv_progress, ContextCompat.getColor(mContext, R.color.other_login_text_color))
                    .setBackgroundRes(R.id.iv_tag, R.drawable.logistics_icon)
                    .setText2(R.id.tv_progress, item.getInfo())
                    .setText2(R.id.tv_time, item.getDatetime());
        }

        TextView textView = holder.getTextView(R.id.tv_progress);
        // Hands the progress view and the info string to TelTools with a blue colour, after the
        // plain text was set above, so the tool works on a view that is already filled.
        TelTools.setTelNumberLinks(mContext, textView, item.getInfo(),
                ContextCompat.getColor(mContext, R.color.google_blue), true);
        // Compares the data size with itemType + 1. For example, with 5 entries an itemType of 4
        // calls setGone(line, true), and any other type calls setGone(line, false).
        if (mDatas.size() == itemType + 1) {
            holder.setGone(R.id.line, true);
        } else {
            holder.setGone(R.id.line, false);
        }
    }

    /**
     * Opens the dialer with the number prefilled through a tel: URI; ACTION_DIAL does not place
     * the call itself.
     */
    private void launchCallPhone(String phone) {
        if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 14504, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mContext.startActivity(intent);
    }
}
