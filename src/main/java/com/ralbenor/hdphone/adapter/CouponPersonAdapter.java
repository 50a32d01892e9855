/*
 * Lists invitees, each a map whose "mobile" entry fills the phone text, next to a progress label
 * counted against five. Rows reuse inflated views through a ViewHolder kept in the view tag.
 * getCount, getItem and getView first defer to a patch redirect when it supports them.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Map;

public class CouponPersonAdapter extends BaseAdapter {
	public static ChangeQuickRedirect changeQuickRedirect;

	private Context context;
	private ArrayList<Map<String, String>> data;

	public CouponPersonAdapter(ArrayList<Map<String, String>> data, Context mContext) {
		this.data = data;
		this.context = mContext;
	}

	@Override
	public int getCount() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 721, new Class[0], Integer.TYPE);
		if (patchProxyResult.isSupported) {
			return ((Integer) patchProxyResult.result).intValue();
		}
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 722, new Class[]{Integer.TYPE}, Object.class);
		if (patchProxyResult.isSupported) {
			return patchProxyResult.result;
		}
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	public class ViewHolder {
		TextView phoneText;
		TextView numText;

		ViewHolder() {}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, 723, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		if (patchProxyResult.isSupported) {
			return (View) patchProxyResult.result;
		}
		ViewHolder holder;
		// Inflates and caches the two text views only when no recycled row is passed in.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_person_coupon, null);
			holder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each entry is expected to have a "mobile" key; a missing key gives null, which string
		// concatenation writes as the text null.
		Map<String, String> map = (Map) data.get(position);
		holder.phoneText.setText("受邀人：" + map.get("mobile"));
		// The label depends on the list size, not on the row. With five or more entries every row
		// shows the fixed completion text. With three entries the rows read 1/5, 2/5 and 3/5.
		if (data.size() >= 5) {
			holder.numText.setText("已完成");
		} else {
			holder.numText.setText((position + 1) + "/5");
		}
		return convertView;
	}
}
