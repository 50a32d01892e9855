/*
 * Binds a list of commented products to rows of layout_comment_product_list. Each row shows an
 * image loaded from the item's main field, plus its title and its comment text. getCount, getItem
 * and getView first ask the Robust PatchProxy whether a hot patch replaces them, and return the
 * patch's result if one does. getItemId and itemLayoutRes have no such check.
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

public class CommentProductListAdapter extends ABaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's own list, stored without copying, so any later edits the caller makes to it are
     * what this adapter reads.
     */
    List<CommentListBean.DataBean.ShaidanInfoBean> mList;


    public CommentProductListAdapter(Context context, List<CommentListBean.DataBean.ShaidanInfoBean> list) {
        super(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // When changeQuickRedirect holds a patch for this method, PatchProxy reports isSupported
        // and the patch's boxed result is returned instead of running the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15432, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list from the constructor counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CommentListBean.DataBean.ShaidanInfoBean getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false,
                15433, new Class[]{int.class}, CommentListBean.DataBean.ShaidanInfoBean.class);
        if (result.isSupported) {
            return (CommentListBean.DataBean.ShaidanInfoBean) result.result;
        }
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an id follows the position rather than the item
        // when the list changes.
        return i;
    }

    @Override
    public int itemLayoutRes() {
        // This is the layout resource reported to ABaseAdapter for each row; getView expects
        // tv_phone_name, tv_comment and iv_phone in it.
        return R.layout.layout_comment_product_list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder helper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent, helper}, this,
                changeQuickRedirect, false, 15431,
                new Class[]{int.class, View.class, ViewGroup.class, ABaseAdapter.ViewHolder.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // If BeanUtils.containIndex rejects the position, or the entry below is null, convertView
        // is returned without binding, so it keeps whatever text and image it held before.
        if (!BeanUtils.containIndex(mList, position))
            return convertView;

        CommentListBean.DataBean.ShaidanInfoBean item = mList.get(position);
        if (null == item)
            return convertView;

        // Views are looked up through the helper on every call rather than cached in this adapter.
        TextView tv_phone_name = (TextView) helper.findView(convertView, R.id.tv_phone_name);
        TextView tv_comment = (TextView) helper.findView(convertView, R.id.tv_comment);
        ImageView iv_phone = (ImageView) helper.findView(convertView, R.id.iv_phone);

        ImageLoaderV4.getInstance().displayImage(context, item.getMain(), iv_phone);
        tv_phone_name.setText(item.getTitle());
        tv_comment.setText(item.getContents());

        return convertView;
    }
}
