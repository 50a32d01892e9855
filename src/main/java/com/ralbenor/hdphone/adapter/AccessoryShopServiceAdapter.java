/*
 * Binds the accessory shop's service entries to list rows: the base list adapter uses the service
 * item layout for each row and calls convert, which writes only the entry's text into the name
 * view.
 */
package com.ralbenor.hdphone.adapter;

import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 配件商服务
 *
 */
public class AccessoryShopServiceAdapter extends ListViewAdapter<AccessoryShopBean.DataBean.ServerBean> {


    public AccessoryShopServiceAdapter(List<AccessoryShopBean.DataBean.ServerBean> serverList) {
        super(serverList);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.accessory_shop_service_item;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void convert(ViewGroup parent, PurposeViewHolder mHolder, int position, AccessoryShopBean.DataBean.ServerBean item, int totalNum) {
        // If a loaded Robust patch handles this call, its work stands and the body below does not
        // run.
        if (PatchProxy.proxy(new Object[]{parent, mHolder, new Integer(position), item, new Integer(totalNum)},
                this, changeQuickRedirect, false, 678,
                new Class[]{ViewGroup.class, PurposeViewHolder.class, int.class, AccessoryShopBean.DataBean.ServerBean.class, int.class},
                void.class).isSupported) {
            return;
        }
        // Null entries return early, leaving the name view untouched.
        if (item == null) return;
        mHolder.setText2(R.id.tv_name, item.getText());
    }
}
