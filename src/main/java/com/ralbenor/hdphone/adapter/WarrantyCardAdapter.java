/*
 * Fills a ListView with warranty card rows, one per map in the data list, read by the keys
 * product_name, tag, rest_time, start_at and end_at. getView inflates adapter_warranty_card only
 * when no recycled view is given, keeps its child views in a ViewHolder stored as the view's tag,
 * and gives the IMEI line a 2dp rounded background at that moment. Each bind then sets the texts
 * and picks the card's 10dp rounded background and the tag and IMEI text colours: nor_color when
 * rest_time is zero, top_color otherwise. getCount, getItem and getView defer to PatchProxy first
 * and return a patch's result when it handles the call.
 */
package com.ralbenor.hdphone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Map;

/**
 * 保卡适配器
 */
public class WarrantyCardAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the caller's own list, so later changes the caller makes to it are what getCount and
     * getView read.
     */
    private ArrayList<Map<String, String>> data;
    private Context context;

    public WarrantyCardAdapter(ArrayList<Map<String, String>> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 861, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 862, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id does not follow its item when the list changes
        // order.
        return position;
    }

    @SuppressLint({"InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, 863, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ViewHolder holder = null;
        Map<String, String> infos = data.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout_ attributes on the layout's root are not applied as
            // ListView params; the lint warning for this is suppressed above.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_warranty_card, null);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_root);
            holder.imeiLine = (LinearLayout) convertView.findViewById(R.id.tv_imei_line);
            GradientDrawable shape = new GradientDrawable();
            //设置颜色
            shape.setColor(context.getResources().getColor(R.color.five_transparent));
            //设置圆角
            shape.setCornerRadius(DimenUtil.dpToPx(context, 2.0F));
            // This background depends on no row data, so it is set once per inflated view, and
            // recycled views keep it.
            holder.imeiLine.setBackground(shape);
            holder.phoneDetailView = (TextView) convertView.findViewById(R.id.tv_phone_detail);
            holder.tagView = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.validityTimeView = (TextView) convertView.findViewById(R.id.tv_validity_time);
            holder.imeiNameView = (TextView) convertView.findViewById(R.id.tv_IMEI_name);
            holder.restDayView = (TextView) convertView.findViewById(R.id.tv_rest_day);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the ViewHolder set on it when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        //组装数据
        holder.phoneDetailView.setText(infos.get("product_name"));
        holder.tagView.setText(infos.get("tag"));
        holder.restDayView.setText(infos.get("rest_time"));
        // The two dates are joined by a dash, and a missing key shows up as the text null.
        holder.validityTimeView.setText(infos.get("start_at") + "-" + infos.get("end_at"));
        // rest_time must parse as an integer, because a missing or non-numeric value makes
        // Integer.valueOf throw NumberFormatException. For example, "0" takes the nor_color
        // branch, while "15" or "-1" takes the top_color branch.
        if (Integer.valueOf(infos.get("rest_time")) == 0) {
            GradientDrawable shape = new GradientDrawable();
            //设置颜色
            shape.setColor(context.getResources().getColor(R.color.nor_color));
            //设置圆角
            shape.setCornerRadius(DimenUtil.dpToPx(context, 10.0F));
            holder.rootLayout.setBackground(shape);
            holder.imeiNameView.setTextColor(context.getResources().getColor(R.color.nor_color));
            holder.tagView.setTextColor(context.getResources().getColor(R.color.nor_color));
        } else {
            GradientDrawable shape = new GradientDrawable();
            //设置颜色
            shape.setColor(context.getResources().getColor(R.color.top_color));
            //设置圆角
            shape.setCornerRadius(DimenUtil.dpToPx(context, 10.0F));
            holder.rootLayout.setBackground(shape);
            holder.imeiNameView.setTextColor(context.getResources().getColor(R.color.top_color));
            holder.tagView.setTextColor(context.getResources().getColor(R.color.top_color));
        }
        return convertView;
    }

    /**
     * Caches a row's child views so that rebinding a recycled row skips findViewById; each
     * inflated row holds one instance in its tag.
     */
    public class ViewHolder {
        RelativeLayout rootLayout;
        LinearLayout imeiLine;
        //手机详情
        TextView phoneDetailView;
        //保固标签
        TextView tagView;
        //保固时效
        TextView validityTimeView;
        //IMEI
        TextView imeiNameView;
        //剩余保固天数
        TextView restDayView;

        ViewHolder() {}
    }


}
