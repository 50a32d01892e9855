/*
 * Binds one row of item_feedback_list_reply per reply to a feedback entry, showing the replying
 * admin's portrait, name, creation time and contents. FeedbackHistoryAdapter builds a new instance
 * over each entry's reply list. A registered Robust patch can replace convert.
 */
package com.ralbenor.hdphone.mvp.view.personal.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.FeedbackListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FeedbackListReplyAdapter extends ListViewAdapter<FeedbackListBean.ReplyListBean> {
	public static ChangeQuickRedirect changeQuickRedirect;

	public FeedbackListReplyAdapter(List<FeedbackListBean.ReplyListBean> datas) {
		super(datas);
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.item_feedback_list_reply;
	}

	@Override
	public void convert(ViewGroup parent, PurposeViewHolder viewHolder, int viewType, FeedbackListBean.ReplyListBean item, int position) {
		if (PatchProxy.proxy(new Object[]{parent, viewHolder, new Integer(viewType), item, new Integer(position)}, this,
				changeQuickRedirect, false, 15446,
				new Class[]{ViewGroup.class, PurposeViewHolder.class, int.class, FeedbackListBean.ReplyListBean.class, int.class},
				void.class).isSupported) {
			return;
		}

		// The portrait view is fetched with findView and cast to ImageView before the loader fills
		// it.
		ImageLoaderV4.getInstance().displayImage(mContext,item.getAdmin_img(), (ImageView) viewHolder.findView(R.id.iv_reply_portrait));
		// The time is shown as the raw create_at string, with no formatting applied here.
		viewHolder.setText2(R.id.tv_reply_name,item.getAdmin_name())
				.setText2(R.id.tv_reply_time,item.getCreate_at())
				.setText2(R.id.tv_reply_content,item.getContents());
	}
}
