/*
 * A popup window that acts as the click listener for its item views: each click reads the item
 * from the view's tag, forwards it to the listener and closes the popup.
 */
package com.ralsavex.uilib.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.vo.MorePopWindowItemVo;

@NBSInstrumented
public class ZZMorePopWindow extends PopupWindow implements View.OnClickListener {

	private OnItemClickListener itemClickListener;

	public void dispatchItemClick(MorePopWindowItemVo moreItem) {
		// Items with no operateId, and clicks when no listener is set, are dropped silently.
		if (moreItem != null && !TextUtils.isEmpty(moreItem.getOperateId())) {
			if (itemClickListener != null) {
				itemClickListener.onItemClick(moreItem);
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v);
		AutoTrackClick.INSTANCE.autoTrackOnClick(v);
		// The tag must be a MorePopWindowItemVo or null; any other type throws here.
		dispatchItemClick((MorePopWindowItemVo) v.getTag());
		dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);

	}

	public interface OnItemClickListener {
		void onItemClick(MorePopWindowItemVo menuItem);
	}
}
