/*
 * Binds a recommend entry into a TagItemView: picture URL, title and text tag size. Padding
 * depends on the adapter position captured at construction. The null check lives inside
 * setRecommend, so bindHolder always stores the context first. Taps report that construction-time
 * position to the listener attached in the constructor.
 */
package com.ralbenor.hdphone.mvp.view.home.holder;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.adapter.SortFragmentAdapter;
import com.ralbenor.hdphone.bean.jsonbean.SortBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.platformsdk.ui.base.view.TagItemView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;

public class SortFragmentTwoHolder extends BaseHolder {
	private static final String TAG = "SortFragmentTwoHolder";

	private TagItemView mTagItemview;
	private Context mContext;
	private int mPosition;
	private SortFragmentAdapter.OnItemClickListener mOnItemClickListener;

	public SortFragmentTwoHolder(BaseViewHolder viewHolder, SortFragmentAdapter.OnItemClickListener onItemClickListener) {
		mTagItemview = (TagItemView) viewHolder.itemView;
		mPosition = viewHolder.getAdapterPosition();
		mOnItemClickListener = onItemClickListener;
		// The listener is read at click time; when it is null, the tap does nothing.
		setOnClick(viewHolder.itemView, o -> {
			if (null != mOnItemClickListener) {
				mOnItemClickListener.onItemClick(viewHolder.itemView, mPosition);
			}
		});
	}

	@Override
	public void bindHolder(Context context, Object t) {
		bindHolder(context, (SortBean) t);
	}

	public void setRecommend(SortBean sortBean) {
		// A missing bean or missing recommend info stops here, after the context has already been
		// stored.
		if (null == sortBean || null == sortBean.getRecommendInfo()) {
			Logger2.log(TAG, "SortBean null or PropertyBean.getSign null");
			return;
		}
		// Positions 1 to 3 get 0 top and 16dp bottom padding. For example, position 4 instead gets
		// 4dp top and 8dp bottom.
		if (mPosition == 1 || mPosition == 2 || mPosition == 3) {
			mTagItemview.setPadding(0,
					0,
					0, Dimen2Utils.dpToPx(mContext, 16));
		} else {
			mTagItemview.setPadding(0,
					Dimen2Utils.dpToPx(mContext, 4),
					0,
					Dimen2Utils.dpToPx(mContext, 8));
		}

		SortBean.RecommendInfo recommendInfo = sortBean.getRecommendInfo();
		mTagItemview.loadPicImage(recommendInfo.getIcon_img_url());
		mTagItemview.setTitle(recommendInfo.getTitle());
		// Only the text tag size is set here (10sp); its visibility and text are left as they
		// were.
		mTagItemview.setTextTagSize(Dimen2Utils.spToPx(mContext, 10));
	}

	public void bindHolder(Context context, SortBean sortBean) {
		mContext = context;
		setRecommend(sortBean);
	}

}
