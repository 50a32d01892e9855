/*
 * Feeds a list of image cover entries to an adapter view through ABaseAdapter, binding each row's
 * image and showing a play icon for video entries. getCount, getItem and getImageCoverInfo read
 * the list given at construction. getView fills the view holder's image views and loads the
 * picture with ImageLoaderV4. Each patched method first asks the Robust PatchProxy for a
 * replacement result.
 */
package com.ralbenor.hdphone.mvp.view.treasure.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ABaseAdapter;
import com.ralbenor.hdphone.mvp.entity.common.ImageCoverInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ImageCoverAdapter extends ABaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list is kept by reference as passed in and read on every call, so its contents at call
     * time are what get shown.
     */
    private List<ImageCoverInfo> mList;

    public ImageCoverAdapter(Context context, List<ImageCoverInfo> list) {
        super(context);
        this.mList = list;
    }

    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18696, new Class[0], Integer.TYPE);
        if (!result.isSupported) {
            // A null or empty list counts as zero rows, going by the BeanUtils.isEmpty check.
            return !BeanUtils.isEmpty(this.mList) ? this.mList.size() : 0;
        }
        return ((Integer) result.result).intValue();
    }

    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18698, new Class[]{Integer.TYPE}, Object.class);
        if (!result.isSupported) {
            return getImageCoverInfo(position);
        }
        return result.result;
    }

    /**
     * Ids are just the row index, so an item's id changes if the list order changes.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public int itemLayoutRes() {
        return R.layout.adapter_image_cover;
    }

    public View getView(int position, View convertView, ViewGroup parent, ABaseAdapter.ViewHolder holder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent, holder}, this, changeQuickRedirect, false, 18695, new Class[]{Integer.TYPE, View.class, ViewGroup.class, ABaseAdapter.ViewHolder.class}, View.class);
        if (!result.isSupported) {
            // An index outside the list, or a null entry, returns the recycled view unchanged, so
            // that view keeps whatever it last showed.
            if (!BeanUtils.containIndex(this.mList, position)) {
                return convertView;
            }
            ImageCoverInfo info = this.mList.get(position);
            if (info == null) {
                return convertView;
            }
            ImageView iv = (ImageView) holder.findView(convertView, R.id.iv_image);
            ImageView iv_play = (ImageView) holder.findView(convertView, R.id.iv_play);
            // The play overlay is set both ways because convertView may be reused from a video
            // row.
            if (info.isVideo()) {
                iv_play.setVisibility(View.VISIBLE);
            } else {
                iv_play.setVisibility(View.GONE);
            }
            ImageLoaderV4.getInstance().displayImage(this.context, info.getImageUrl(), iv);
            return convertView;
        }
        return (View) result.result;
    }

    public ImageCoverInfo getImageCoverInfo(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18697, new Class[]{Integer.TYPE}, ImageCoverInfo.class);
        if (!result.isSupported) {
            // Returns null for a null or empty list. Otherwise it indexes directly, so the caller
            // must pass a position below the list size.
            return BeanUtils.isEmpty(this.mList) ? null : this.mList.get(position);
        }
        return (ImageCoverInfo) result.result;
    }
}
