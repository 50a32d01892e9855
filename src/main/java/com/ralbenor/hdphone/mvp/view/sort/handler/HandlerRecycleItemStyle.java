/*
 * Configures a RecyclerView of group content items from a style code. applyRecycleStyle adjusts
 * the container's padding when the last-item margin is cancelled, converts the style string to an
 * int and hands off to setupRecycleView. setupRecycleView gets an adapter from
 * SortItemAdapterFactory, picks a grid span count and decoration, and forwards item clicks to the
 * caller's listener. Each method first asks the Robust PatchProxy whether a hot patch handles the
 * call, and returns early if one does.
 */
package com.ralbenor.hdphone.mvp.view.sort.handler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.adapter.NewSortFragmentAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.view.sort.decoration.DividerGridItemDecoration;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HandlerRecycleItemStyle {
    /**
     * Read by every PatchProxy check in this class; the patch runtime sets it when a patch is
     * loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static void setupRecycleView(int style, Context context, RecyclerView recyclerView,
                                         List<AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean> list,
                                         final NewSortFragmentAdapter.OnItemClickListener listener,
                                         final int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(style), context, recyclerView, list, listener, new Integer(
            position)}, null, changeQuickRedirect, true, 18692, new Class[]{int.class, Context.class,
            RecyclerView.class, List.class, NewSortFragmentAdapter.OnItemClickListener.class, int.class}, Void.TYPE)
            .isSupported) {
            return;
        }
        // Styles 0 to 3 yield an adapter. Any other code yields null, and then this call sets no
        // adapter, layout manager or click handling on the RecyclerView.
        BaseQuickAdapter adapter = SortItemAdapterFactory.createAdapter(style, list);
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            // The grid has three columns by default (styles 0, 1 and 2) and two for style 3. Style
            // 2 keeps three columns and adds grid divider lines, and each call adds another
            // decoration to the same RecyclerView.
            int spanCount = 3;
            if (style == 3) {
                spanCount = 2;
            } else if (style == 2) {
                recyclerView.addItemDecoration(new DividerGridItemDecoration(context));
            }
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int internalPosition) {
                    if (!PatchProxy.proxy(new Object[]{adapter, view, new Integer(internalPosition)}, this,
                        changeQuickRedirect, false, 18693, new Class[]{BaseQuickAdapter.class, View.class,
                            int.class}, Void.TYPE).isSupported) {
                        // Reports the clicked item, looked up in the same list the adapter was
                        // built from. It also passes the outer position given to setupRecycleView
                        // and the item's index within this grid, so the second cell of group 4
                        // gives (view, list.get(1), 4, 1).
                        listener.onItemChildClick(view, list.get(internalPosition), position,
                            internalPosition);
                    }
                }
            });
        }
    }

    public static void applyRecycleStyle(Context context, String style_type, String cancel_last_item_margin, RecyclerView container,
                                         List<AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean> data,
                                         NewSortFragmentAdapter.OnItemClickListener itemClickListener,
                                         int position) {
        if (PatchProxy.proxy(new Object[]{context, style_type, cancel_last_item_margin, container, data,
            itemClickListener, new Integer(position)}, null, changeQuickRedirect, true,
            18691, new Class[]{Context.class, String.class, String.class, RecyclerView.class, List.class,
                NewSortFragmentAdapter.OnItemClickListener.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.equals accepts a null flag, so only the exact string "1" enables the padding
        // changes.
        boolean isCancel = TextUtils.equals(cancel_last_item_margin, "1");
        if (isCancel) {
            // Style 3 keeps its left, top and right padding and gets a 12dp bottom padding. Style
            // 2 gets 12dp left and right padding and keeps its top and bottom. Other styles keep
            // their padding as it is.
            if (style_type.equals("3")) {// style3 : int paddingLeft, int paddingTop, int paddingRight, int paddingBottom
                container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), Dimen2Utils.dpToPx(context, 12.0F));
            } else if (style_type.equals("2")) {
                container.setPadding(Dimen2Utils.dipToPx(context, 12), container.getPaddingTop(), Dimen2Utils.dipToPx(context, 12), container.getPaddingBottom());
            }
        }

        try {
            // The conversion passes 0 as its default, which maps to the style 0 adapter. A
            // NumberFormatException reaching the catch is only printed, and setupRecycleView does
            // not run.
            int style = StringUtils.toIntOrDefault(style_type, 0);

            setupRecycleView(style, context, container, data,
                    itemClickListener, position);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
