/*
 * Spaces the items of a list whose adapter is NewClassIfyAdaptV2, choosing left, top and right
 * insets of 6dp or 0 from each item's type, with the bottom inset always 0. Type 7 items get no
 * inset and split the list into runs. Types 6 and 9 are laid out three per row counted from the
 * last type 7 item before them, and type 5 three per row from the list start. Types 8 and 10 get
 * 6dp on the left, top and right. Other adapters and other item types leave outRect as passed in.
 */
package com.ralbenor.hdphone.other;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.adapter.NewClassIfyAdaptV2;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 设置间距
 */
public class RecyclerDivider extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 19392, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, void.class);
        if (proxy.isSupported) {
            return;
        }
        // The cast below only works for this adapter type, so the instanceof check guards it.
        if (!BeanUtils.isEmpty(parent.getAdapter()) && parent.getAdapter() instanceof NewClassIfyAdaptV2) {
            BaseQuickAdapter<AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean, ?> adapter = (NewClassIfyAdaptV2) parent.getAdapter();
            int margin;
            int veMargin;
            int position = parent.getChildAdapterPosition(view);
            // Types 6 and 9 skip to the run-based layout in the final else branch.
            if (adapter.getItem(position).getItemType() != 6 && adapter.getItem(position).getItemType() != 9) {
                if (adapter.getItem(position).getItemType() == 7) {
                    outRect.set(0, 0, 0, 0);
                } else if (adapter.getItem(position).getItemType() == 5) {
                    //第一项为类型 8 或 10 时,按去掉第一项后的位置三列排布
                    if (adapter.getItem(0).getItemType() == 8 || adapter.getItem(0).getItemType() == 10) {
                        // Example: with a type 8 item at position 0, positions 1, 4 and 7 are
                        // first-column cells and get 6dp on the left, top and right.
                        if ((position - 1) % 3 == 0) {
                            margin = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                            veMargin = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                            outRect.set(margin, veMargin, margin, 0);
                        } else {
                            // Second- and third-column cells get no left inset, so the 6dp between
                            // columns comes only from the right inset of the cell before.
                            if ((position -0 -1) % 3 == 2 || (position-0 -1) % 3 == 1) {
                                int left = 0;
                                int top = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                                int right = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                                outRect.set(left, top, right, 0);
                            }
                        }
                    } else {
                        // Without that leading item the columns count from 0, so positions 0, 3
                        // and 6 start each row.
                        if (position % 3 == 0) {
                            margin = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                            veMargin = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                            outRect.set(margin, veMargin, margin, 0);
                        } else {
                            if ((position -0) % 3 == 2 || (position-0) % 3 == 1) {
                                int left = 0;
                                int top = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                                int right = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                                outRect.set(left, top, right, 0);
                            }
                        }
                    }
                } else if (adapter.getItem(position).getItemType() == 8) {
                    margin = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                    veMargin = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                    outRect.set(margin, veMargin, margin, 0);
                } else if (adapter.getItem(position).getItemType() != 9) {
                    if (adapter.getItem(position).getItemType() == 10) {
                        int bottom = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                        int left = bottom;
                        int top = bottom;
                        int right = bottom;
                        outRect.set(left, top, right, 0);

                    }
                }
            } else {
                //相对于前面最后一个类型 7 条目的位置
                int start = 0;
                // Ends with the index of the latest type 7 item before this one, or 0 when none
                // precedes it.
                for (int i = 0; i < position; i++) {
                    if (adapter.getItem(i).getItemType() == 7) {
                        start = i;
                    }
                }
                int left;
                int top;
                int right;
                int bottom;
                // Example: a type 7 item at 4 and this item at 8 give 4, which is the first cell
                // of the second row after that header.
                position = position - start;
                if (position % 3 == 1) {
                    // Relative positions 1 to 3 form the first row after the type 7 item, so that
                    // row gets no top inset, while later rows get 6dp on top.
                    if (position <= 3) {
                        left = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                        top = 0;
                        right = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                        bottom = 0;
                        outRect.set(left, top, right, bottom);
                    } else {
                        left = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                        top = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                        right = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                        bottom = 0;
                        outRect.set(left, top, right, bottom);
                    }
                } else {
                    // When no type 7 item precedes, an item at index 0 gives relative position 0
                    // and is treated as a third-column cell of the first row.
                    if (position % 3 == 2 || position % 3 == 0) {
                        if (position <= 3) {
                            left = 0;
                            top = 0;
                            right = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                            bottom = 0;
                            outRect.set(left, top, right, bottom);
                        } else {
                            left = 0;
                            top = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                            right = Dimen2Utils.dipToPx(ApplicationContext.getInstance(), 6);
                            bottom = 0;
                            outRect.set(left, top, right, bottom);
                        }
                    }
                }
            }
        }
    }
}
