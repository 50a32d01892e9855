/*
 * Lists check results. Each entry is a map: "option_name" gives the label, and "check_rs" picks
 * one of three status images. getCount and getItem read the caller's list directly. getView
 * receives the row view and a ViewHolder, looks up the label text view and status image through
 * it, fills them for that position and returns the same view.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Map;

public class CheckItemListAdapter extends ABaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy. Passing
     * null makes getCount and getItem throw.
     */
    ArrayList<Map<String, String>> list = new ArrayList<>();


    public CheckItemListAdapter(Context context, ArrayList<Map<String, String>> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.list_item_check;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 686, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 687, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder hold) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent, hold}, this, changeQuickRedirect, false, 688, new Class[]{Integer.TYPE, View.class, ViewGroup.class, ViewHolder.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        TextView keyView = (TextView) hold.findView(convertView, R.id.tv_key);
        ImageView valueView = (ImageView) hold.findView(convertView, R.id.iv_value);
        Map<String, String> map = list.get(position);
        keyView.setText(map.get("option_name"));
        // "check_rs" must be present, because a missing key makes equals throw. "0" shows gn_3,
        // "1" shows gn_1 and "2" shows gn_2. Any other value sets no image, so a recycled row
        // keeps the image it showed before.
        if (map.get("check_rs").equals("0")) {
            valueView.setImageResource(R.drawable.gn_3);
        } else if (map.get("check_rs").equals("1")) {
            valueView.setImageResource(R.drawable.gn_1);
        } else if (map.get("check_rs").equals("2")) {
            valueView.setImageResource(R.drawable.gn_2);
        }
        return convertView;
    }
}
