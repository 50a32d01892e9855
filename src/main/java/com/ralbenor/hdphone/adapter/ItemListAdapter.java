/*
 * Shows a list of key/value pairs: each map's "key" and "value" entries fill the two text views of
 * the list_item_check2 row layout, which is supplied through itemLayoutRes.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.hdphone.R;

import java.util.ArrayList;
import java.util.Map;

public class ItemListAdapter extends ABaseAdapter {

    /**
     * The constructor replaces this, so the empty list is only an initial default.
     */
    ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();

    @Override
    public int getCount() {
        return list.size();
    }

    public ItemListAdapter(Context context, ArrayList<Map<String, String>> list) {
        super(context);
        this.list = list;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The row view and holder come from the base class. This method only looks up the two text
     * views and copies the strings, so a map lacking an entry leaves that view with no text.
     */
    @Override
    public View getView(int position, View rootView, ViewGroup parent, ABaseAdapter.ViewHolder topHolder) {
        //初始化控件
        TextView key = topHolder.findView(rootView, R.id.tv_key);
        TextView value = topHolder.findView(rootView, R.id.tv_value);
        //设置控件内容
        Map<String, String> map = list.get(position);
        key.setText(map.get("key"));
        value.setText(map.get("value"));
        return rootView;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.list_item_check2;
    }

    /**
     * Ids are list positions, so they change when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
