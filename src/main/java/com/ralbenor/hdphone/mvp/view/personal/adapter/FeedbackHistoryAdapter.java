/*
 * Binds feedback history entries for a BaseQuickAdapter list. Each row shows the poster's avatar,
 * name, question type and content, then an optional image grid and an optional list of replies.
 * convert only forwards to bindItem, and both pass through a Robust patch check first. On every
 * bind the grid and reply list get a new FeedbackListImageAdapter or FeedbackListReplyAdapter,
 * built over the item's own lists.
 */
package com.ralbenor.hdphone.mvp.view.personal.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.FeedbackListBean;
import com.ralbenor.hdphone.view.MyGridView;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FeedbackHistoryAdapter extends BaseQuickAdapter<FeedbackListBean.ItemBean, BaseViewHolder> {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The caller supplies the row layout, which has to contain every view id that bindItem looks
	 * up.
	 */
	public FeedbackHistoryAdapter(@LayoutRes int layoutResId,
								  @Nullable List<FeedbackListBean.ItemBean> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(BaseViewHolder helper, FeedbackListBean.ItemBean item) {
		if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 15438,
				new Class[]{BaseViewHolder.class, Object.class}, void.class).isSupported) {
			return;
		}
		bindItem(helper,item);
	}

	/**
	 * Public, so it can also be called outside convert; it does the whole row binding, including
	 * showing or hiding the grid and reply list.
	 */
	public void bindItem(BaseViewHolder helper,FeedbackListBean.ItemBean item){
		if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 15437,
				new Class[]{BaseViewHolder.class, FeedbackListBean.ItemBean.class}, void.class).isSupported) {
			return;
		}

		ImageLoaderV4.getInstance().displayImage(mContext, item.getAvatar(),(ImageView)helper.getView(R.id.iv_portrait));
		helper.setText(R.id.tv_name,item.getUser_name())
				.setText(R.id.tv_type_name,item.getType_name())
				.setText(R.id.tv_content,item.getContent());

		List<String> images_arr = item.getImages_arr();
		// With BaseViewHolder, setGone(id, true) makes the view visible and false sets it GONE so
		// it takes no space; a null or empty image list counts as no images.
		if(images_arr != null && images_arr.size() > 0){
			helper.setGone(R.id.gridView,true);
			// A fresh adapter is set on each bind, so a recycled row never keeps the previous
			// item's images.
			FeedbackListImageAdapter mAdapter= new FeedbackListImageAdapter(images_arr);
			MyGridView gridView = helper.getView(R.id.gridView);
			gridView.setAdapter(mAdapter);
		}else{
			helper.setGone(R.id.gridView,false);
		}

		List<FeedbackListBean.ReplyListBean> reply_list = item.getReply_list();
		// Replies follow the same rule: a null or empty list hides the reply list.
		if(reply_list != null && reply_list.size() > 0){
			helper.setGone(R.id.listView,true);
			FeedbackListReplyAdapter mAdapter= new FeedbackListReplyAdapter(reply_list);
			MyListView mListView = helper.getView(R.id.listView);
			mListView.setAdapter(mAdapter);
		}else{
			helper.setGone(R.id.listView,false);
		}
	}
}
