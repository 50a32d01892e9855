/*
 * RecyclerView decoration that spaces content-stream cards. With a LinearLayoutManager every item
 * gets 8dp left, top and right insets and no bottom inset. When the adapter is a
 * ContentStreamFragmentAdapter and the position lies in its data, an item of type 32 loses its
 * right inset, and an item that follows a type-0 item loses its top inset.
 */
package com.ralbenor.module_content.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.module_content.mvp.adapter.ContentStreamFragmentAdapter;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContentItemRecylerDIvider extends RecyclerView.ItemDecoration {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 26586, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
			return;
		}
		// Position of this child in the adapter, used both to pick the row and to index the
		// adapter data below.
		int childAdapterPosition = parent.getChildAdapterPosition(view);
		if (parent.getLayoutManager() instanceof LinearLayoutManager) {
			// Every row, the first included, gets 8dp left, top and right and 0 bottom; at density
			// 2 that is 16, 16, 16, 0 px.
			if (childAdapterPosition == 0) {//第一行偏移
				outRect.set(ZljUtils.dimen().dp2px(8.0F), ZljUtils.dimen().dp2px(8.0F), ZljUtils.dimen().dp2px(8.0F), 0);//左 上 右 下
			} else {
				outRect.set(ZljUtils.dimen().dp2px(8.0F), ZljUtils.dimen().dp2px(8.0F), ZljUtils.dimen().dp2px(8.0F), 0);
			}
		}

		if (parent.getAdapter() != null&&parent.getAdapter() instanceof ContentStreamFragmentAdapter) {
			BaseQuickAdapter adapter = (ContentStreamFragmentAdapter) parent.getAdapter();
			// The data lookups run only when BeanUtils.containIndex accepts the position for the
			// adapter's list.
			if (BeanUtils.containIndex(adapter.getData(),childAdapterPosition)) {
				if (((ContentStremDataBean.DataBean.ListBean) adapter.getData().get(childAdapterPosition)).getItem_type() == 32) {
					// Type-32 items reach the right edge; at density 3 the insets 24, 24, 24, 0
					// become 24, 24, 0, 0.
					outRect.right = 0;
				}
				// Position 0 has no previous item, so it skips the lookup that would use index -1.
				if(childAdapterPosition!=0) {
					if (((ContentStremDataBean.DataBean.ListBean) adapter.getData().get(childAdapterPosition - 1)).getItem_type() == 0) {
						// An item placed right after a type-0 item sits flush against it with no
						// top gap.
						outRect.top = 0;
					}
				}
			}
		}

	}
}
