/*
 * Fills a list of product rows, one per ShaidanInfoBean, showing each product's main picture,
 * title and contents. getView reads the bean at a position and fills three views found in the row
 * through the supplied view holder. getCount, getItem and getItemBean all read the same mList, and
 * getItem delegates to getItemBean. Each overridden method first offers the call to PatchProxy and
 * returns its result when the proxy reports the call as supported.
 */
package com.ralbenor.hdphone.mvp.view.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ABaseAdapter;
import com.ralbenor.hdphone.mvp.entity.personal.CommentListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Lists the products attached to upvoted posts, one row per ShaidanInfoBean (the show-order rows
 * that the comment list's answer carries too).
 */
public class LaudProductListAdapter extends ABaseAdapter {
    /**
     * This static field is shared by all instances and handed to every PatchProxy.proxy call in
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor assigns the caller's list directly, so later changes to that list show up
     * here after the adapter is notified.
     */
    List<CommentListBean.DataBean.ShaidanInfoBean> mList;

    public LaudProductListAdapter(Context context, List<CommentListBean.DataBean.ShaidanInfoBean> list) {
        // The context passed to super supplies the inherited context field that the image loader
        // uses in getView.
        super(context);
        mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ABaseAdapter.ViewHolder viewHolder) {
        // A supported proxy result replaces the whole row binding.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent, viewHolder}, this, changeQuickRedirect, false, 15451, new Class[]{Integer.TYPE, View.class, ViewGroup.class, ABaseAdapter.ViewHolder.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // An out-of-range position returns convertView unfilled, so the row keeps whatever content
        // it had before.
        if (!BeanUtils.containIndex(mList, position)) {
            return convertView;
        }

        CommentListBean.DataBean.ShaidanInfoBean item = mList.get(position);
        // A null entry is also skipped without binding.
        if (item == null) return convertView;

        // These ids are looked up in convertView, so the layout named by itemLayoutRes must
        // contain all three.
        TextView tv_phone_name = (TextView) viewHolder.findView(convertView, R.id.tv_phone_name);
        TextView tv_comment = (TextView) viewHolder.findView(convertView, R.id.tv_comment);
        ImageView iv_phone = (ImageView) viewHolder.findView(convertView, R.id.iv_phone);

        ImageLoaderV4.getInstance().displayImage(context, item.getMain(), iv_phone);
        tv_phone_name.setText(item.getTitle());
        tv_comment.setText(item.getContents());
        return convertView;
    }

    @Override
    public int itemLayoutRes() {
        // This layout is the one that must hold tv_phone_name, tv_comment and iv_phone.
        return R.layout.layout_comment_product_list;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15452, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // The constructor's list must be non-null, because its size is read here without a check.
        return mList.size();
    }

    public CommentListBean.DataBean.ShaidanInfoBean getItemBean(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15453, new Class[]{Integer.TYPE}, CommentListBean.DataBean.ShaidanInfoBean.class);
        if (proxyResult.isSupported) {
            return (CommentListBean.DataBean.ShaidanInfoBean) proxyResult.result;
        }
        // Unlike getView, this method has no range check, so a bad position throws
        // IndexOutOfBoundsException from List.get.
        return mList.get(position);
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15454, new Class[]{Integer.TYPE}, Object.class);
        // Routing through getItemBean means a patch applied to getItemBean also changes what
        // getItem returns.
        return proxyResult.isSupported ? proxyResult.result : getItemBean(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id refers to the same bean only while the list order stays
        // unchanged.
        return position;
    }
}
