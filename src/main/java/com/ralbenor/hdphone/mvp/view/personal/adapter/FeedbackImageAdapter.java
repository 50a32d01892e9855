/*
 * Shows the images picked for a feedback form, plus a take-photo cell marked by isTakePhone, and
 * forwards taps to an optional OnImageClickListener. The take-photo cell shows the default
 * feedback icon, while other cells load their image path and expose a delete button. Tapping the
 * image calls onTakePhotoClick or onImageClick(position); tapping delete calls
 * onDeleteClick(position), but only for ordinary images. convert and both click handlers check for
 * a Robust patch first, and the handlers bracket their work with NBSActionInstrumentation enter
 * and exit calls.
 */
package com.ralbenor.hdphone.mvp.view.personal.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.FeedbackImageBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class FeedbackImageAdapter extends ListViewAdapter<FeedbackImageBean> {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Optional; while it is null, taps are still tracked but nothing else happens.
	 */
	private OnImageClickListener mOnImageClickListener;

	public FeedbackImageAdapter(List<FeedbackImageBean> datas) {
		super(datas);
	}

	public void setOnImageClickListener(OnImageClickListener monImageClickListener) {
		mOnImageClickListener = monImageClickListener;
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.feedback_image_item;
	}

	@Override
	public void convert(ViewGroup parent, PurposeViewHolder viewHolder, int viewType, FeedbackImageBean item, final int position) {
		if (PatchProxy.proxy(new Object[]{parent, viewHolder, new Integer(viewType), item, new Integer(position)}, this,
				changeQuickRedirect, false, 15439,
				new Class[]{ViewGroup.class, PurposeViewHolder.class, int.class, FeedbackImageBean.class, int.class},
				void.class).isSupported) {
			return;
		}

		// The take-photo cell and image cells are told apart only by isTakePhone, which the click
		// handlers below check again at tap time.
		if(item.isTakePhone()){
			viewHolder.setGone(R.id.iv_delete,true);
			ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.feedback_icon_default,viewHolder.getImageView(R.id.iv));
		}else{
			viewHolder.setVisible(R.id.iv_delete,true);
			ImageLoaderV4.getInstance().displayImage(mContext, item.getImagePath(),viewHolder.getImageView(R.id.iv));
		}

		// The listeners capture item and position from this bind, so the position reported is the
		// one from the cell's most recent bind.
		viewHolder.setOnClickListener2(R.id.iv, new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15441,
						new Class[]{View.class}, void.class).isSupported) {
					// Exit is also called on the patched path, so every enter is matched by an
					// exit.
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				AutoTrackClick.INSTANCE.autoTrackOnClick(v);
				if(item.isTakePhone()){
					if(mOnImageClickListener != null)
						mOnImageClickListener.onTakePhotoClick();
				}else{
					if(mOnImageClickListener != null)
						mOnImageClickListener.onImageClick(position);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		viewHolder.setOnClickListener2(R.id.iv_delete, new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15442,
						new Class[]{View.class}, void.class).isSupported) {
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				AutoTrackClick.INSTANCE.autoTrackOnClick(v);
				// A delete tap on the take-photo cell is ignored.
				if(!item.isTakePhone()){
					if(mOnImageClickListener != null)
						mOnImageClickListener.onDeleteClick(position);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	/**
	 * Callback for the three tap actions; the positions passed are the ones convert received for
	 * the tapped cell.
	 */
	public interface OnImageClickListener {
		void onTakePhotoClick();
		void onImageClick(int position);
		void onDeleteClick(int position);
	}
}
