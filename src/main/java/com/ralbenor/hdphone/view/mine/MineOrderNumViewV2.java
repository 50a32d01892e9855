/*
 * Shows a list of order entries as a grid of up to four columns, each cell a tag item with a
 * title, an image and a count badge. setNewData takes either a MineQuantityBean.Data, whose
 * getMy_orders list is used, or any other object, in which case the list comes from
 * AppConfigService. setData then either rebuilds the grid through populate or refills the existing
 * adapter. InnerAdapter picks its cell layout from the list size and binds each UserMineOrderBean
 * in bindOrder, and taps go through onItemClick to the OnOrderNumClickListener when one is set.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService;
import com.ralbenor.hdphone.mvp.entity.home.MineQuantityBean;
import com.ralbenor.platformsdk.bean.mine.UserMineOrderBean;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.ui.base.view.TagItemView;
import com.ralbenor.platformsdk.ui.base.view.TagItemViewV2;
import com.ralbenor.platformsdk.ui.base.view.TagViewConstraintLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;

public class MineOrderNumViewV2 extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until populate runs with a non-null list; each populate replaces it.
     */
    private InnerAdapter adapter;
    private Context context;
    /**
     * The raw object last passed to setNewData, kept for getData whether or not it held an order
     * list.
     */
    private Object data;
    private OnOrderNumClickListener clickListener;

    public MineOrderNumViewV2(Context context) {
        this(context, null);
    }

    /**
     * Columns are the list size capped at 4, with at least 1. For example, 6 items give 4 columns in two rows, and
     * 3 items give 3 columns in one row. Each call builds a fresh layout manager and adapter.
     * Nested scrolling is off so the grid scrolls with its parent.
     */
    private void populate(List<UserMineOrderBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 20863, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        setNestedScrollingEnabled(false);
        if (list != null) {
            int i = 4;
            if (list.size() < 4) {
                i = Math.max(list.size(), 1);
            }
            setLayoutManager(new GridLayoutManager(this.context, i));
            this.adapter = new InnerAdapter(list);
            // The click handler is attached to each new adapter, so replacing the adapter in
            // populate keeps taps routed to onItemClick.
            this.adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                onItemClick(baseQuickAdapter, view, position);
            });
            setAdapter(this.adapter);
        }
    }

    /**
     * Does nothing without a listener. Otherwise it passes the tapped view, its position and the
     * bean at that position in the adapter data.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, new Integer(i)}, this, changeQuickRedirect, false, 20865, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported || this.clickListener == null) {
            return;
        }
        this.clickListener.onOrderNumClick(view, i, (UserMineOrderBean) baseQuickAdapter.getData().get(i));
    }

    public Object getData() {
        return this.data;
    }

    /**
     * Reads the count from the adapter built by populate, so it reflects the last list that
     * rebuilt or refilled the grid.
     */
    public int getListSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20864, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.adapter.getItemCount();
    }

    public void setData(List<UserMineOrderBean> list) {
        UserMineOrderBean userMineOrderBean;
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 20862, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list keeps the current items and clears their badges instead of emptying the
        // grid. With no items at all it only removes the padding.
        if (list == null) {
            if (this.adapter == null || this.adapter.getData().size() <= 0) {
                setPadding(0, 0, 0, 0);
                return;
            }
            boolean changed = false;
            Iterator<UserMineOrderBean> iterator = this.adapter.getData().iterator();
            while (iterator.hasNext()) {
                userMineOrderBean = iterator.next();
                // Every non-null item whose total is not already "0" is set to "0", which makes
                // bindOrder hide its badge. The adapter is redrawn only if at least one total
                // changed.
                if (userMineOrderBean != null && !"0".equals(userMineOrderBean.getTotal())) {
                    userMineOrderBean.setTotal("0");
                    changed = true;
                }
            }
            if (changed) {
                this.adapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        // List.hashCode is defined over the elements, so a list whose elements hash the same as
        // the current data only swaps the data in the adapter. Any other list, or the first list,
        // goes through populate, which also recomputes the column count and the cell layout.
        if (this.adapter == null || list.hashCode() != this.adapter.getData().hashCode()) {
            populate(list);
        } else {
            this.adapter.setNewData(list);
        }
    }

    public void setNewData(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 20861, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.data = obj;
        // Only a MineQuantityBean.Data supplies its own list. Any other object, null included,
        // falls back to the orders held by AppConfigService, and nothing happens when that service
        // is missing.
        if (obj instanceof MineQuantityBean.Data) {
            setData(((MineQuantityBean.Data) obj).getMy_orders());
            return;
        }
        AppConfigService appConfigService = (AppConfigService) ModuleServicesFactory.getInstance().getService2(BaseConfigModuleServices.TAG);
        if (appConfigService != null) {
            setData(appConfigService.getMineOrders());
        }
    }

    public void setOnOrderNumClickListener(OnOrderNumClickListener onOrderNumClickListener) {
        this.clickListener = onOrderNumClickListener;
    }

    public MineOrderNumViewV2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    /**
     * The two-argument constructor passes -1 as the style attribute here. This background drawable
     * is the same one MineOrderNumViewV3 uses.
     */
    public MineOrderNumViewV2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        setBackground(ContextCompat.getDrawable(context, R.drawable.home_mine_module_shape));
    }

    public interface OnOrderNumClickListener {
        void onOrderNumClick(View view, int i, UserMineOrderBean userMineOrderBean);
    }

    public static class InnerAdapter extends BaseQuickAdapter<UserMineOrderBean, BaseViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public InnerAdapter(@Nullable List<UserMineOrderBean> list) {
            // More than two items use adapter_layout_item_mine_order, and two or fewer use the v2
            // layout; for example, 3 items pick the first and 2 pick the second. The list must be
            // non-null for size(), which populate ensures.
            super(list.size() > 2 ? R.layout.adapter_layout_item_mine_order : R.layout.adapter_layout_item_mine_order_v2, list);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, UserMineOrderBean userMineOrderBean) {
            if (PatchProxy.proxy(new Object[]{baseViewHolder, userMineOrderBean}, this, changeQuickRedirect, false, 20867, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            bindOrder(baseViewHolder, userMineOrderBean);
        }

        /**
         * Which branch runs depends on the class of the view inflated at tagItem. A view of
         * neither class is made visible with no content set.
         */
        public void bindOrder(BaseViewHolder baseViewHolder, UserMineOrderBean userMineOrderBean) {
            if (PatchProxy.proxy(new Object[]{baseViewHolder, userMineOrderBean}, this, changeQuickRedirect, false, 20866, new Class[]{BaseViewHolder.class, UserMineOrderBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (userMineOrderBean == null) {
                return;
            }
            ViewGroup tagView = (TagViewConstraintLayout) baseViewHolder.getView(R.id.tagItem);
            // With neither an image nor a title the cell is hidden but keeps its grid space, since
            // INVISIBLE still takes room in the layout.
            if (TextUtils.isEmpty(userMineOrderBean.getImgUrl()) && TextUtils.isEmpty(userMineOrderBean.getTitle())) {
                tagView.setVisibility(View.INVISIBLE);
                return;
            }
            // Visibility is set back every time because holders are reused, and an earlier bind
            // may have hidden this one.
            tagView.setVisibility(View.VISIBLE);
            if (tagView instanceof TagItemView) {
                TagItemView tagItemView = (TagItemView) tagView;
                tagItemView.setTitle(userMineOrderBean.getTitle());
                ZljImageLoader.createImageFrom(mContext).fromUrl(userMineOrderBean.getImgUrl()).into(tagItemView.getIvPic()).start();
                // The badge shows the total text only when the total is non-null and not "0"; a
                // null or "0" total hides it.
                if (!"0".equals(userMineOrderBean.getTotal()) && userMineOrderBean.getTotal() != null) {
                    tagItemView.setTextTagVisible(true);
                    tagItemView.setTextTagText(userMineOrderBean.getTotal());
                } else {
                    tagItemView.setTextTagVisible(false);
                }
            } else if (tagView instanceof TagItemViewV2) {
                TagItemViewV2 tagItemViewV2 = (TagItemViewV2) tagView;
                tagItemViewV2.setTitle(userMineOrderBean.getTitle());
                ZljImageLoader.createImageFrom(mContext).fromUrl(userMineOrderBean.getImgUrl()).into(tagItemViewV2.getIvPic()).start();
                if (!"0".equals(userMineOrderBean.getTotal()) && userMineOrderBean.getTotal() != null) {
                    tagItemViewV2.setTextTagVisible(true);
                    tagItemViewV2.setTextTagText(userMineOrderBean.getTotal());
                } else {
                    tagItemViewV2.setTextTagVisible(false);
                }
            }
        }
    }
}
