/*
 * Lays out home icons as columns: each outer item is a list of icons shown in its own vertical
 * RecyclerView, one fifth of the usable screen width. bindIcons sets up the inner list the first
 * time a holder is bound, and afterwards only swaps in data that has changed. Icon clicks go to
 * iconClickListener with both the icon's position in its column and the column's outer position.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeIconBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HomIconsRowAdapter extends HomeIconBaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String logTag;

    public void bindIcons(BaseViewHolder helper, List<HomeIconBean> item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11710, new Class[]{BaseViewHolder.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.ryRow);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A present adapter marks a holder that is already set up, so the layout, layout manager
        // and click listener are created only once per holder.
        if (recyclerView.getAdapter() == null) {
            Logger2.log(logTag, "绑定");
            // Width is the screen width minus 24dp, split in five; on a 1080px screen at 3x
            // density, (1080 - 72) / 5 = 201px, with integer division dropping any remainder.
            int width = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 24f)) / 5;
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new HomeIconsAdapterV2();
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
            // The column is read from the holder when an icon is clicked, so a holder rebound to
            // another position reports its current column.
            ((HomeIconsAdapterV2) adapter).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 11712, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    HomeIconBean bean = (HomeIconBean) adapter.getItem(position);
                    if (iconClickListener != null) {
                        if (BeanUtils.isNotNull(bean)) {
                            // Icons without a title or an image URL are ignored on click.
                            if (TextUtils.isEmpty(bean.getTitle())
                                    || TextUtils.isEmpty(bean.getIcon_img_url())) {
                                return;
                            }
                            iconClickListener.onIconClick(bean, position, helper.getAdapterPosition());
                        }
                    }
                }
            });
        }
        HomeIconsAdapterV2 adapterV2 = (HomeIconsAdapterV2) adapter;
        List<HomeIconBean> list = adapterV2.getData();
        // Compares list hash codes rather than references; List.hashCode is computed from the
        // elements, so a list with equal content skips setNewData, while a change in any element's
        // hash refreshes the inner list.
        if (list.hashCode() != item.hashCode()) {
            Logger2.log(logTag, "刷新");
            adapterV2.setNewData(item);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11711, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unchecked cast: the outer data must hold List<HomeIconBean> items.
        bindIcons(helper, (List<HomeIconBean>) item);
    }
}
