/*
 * Renders a section title and its description line. The top and bottom padding depend on the
 * adapter position captured at construction. This holder takes no click listener. bindHolder
 * stores the context first, because setTitle converts dp values with it. It returns early when the
 * bean or its title info is missing.
 */
package com.ralbenor.hdphone.mvp.view.home.holder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.SortBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;

public class SortFragmentThreeHolder extends BaseHolder {
	private static final String TAG = "SortFragmentThreeHolder";

	private Context mContext;
	private TextView mTVTitle;
	private TextView mTvTitleDes;
	private LinearLayout mLlTitle;
	private int mPosition;

	public SortFragmentThreeHolder(BaseViewHolder viewHolder) {
		init(viewHolder);
		mPosition = viewHolder.getAdapterPosition();
	}

	private void init(BaseViewHolder baseViewHolder) {
		mLlTitle = baseViewHolder.getView(R.id.ll_title);
		mTVTitle = baseViewHolder.getView(R.id.tv_title);
		mTvTitleDes = baseViewHolder.getView(R.id.tv_title_des);
	}

	@Override
	public void bindHolder(Context context, Object t) {
		bindHolder(context, (SortBean) t);
	}

	public void setTitle(SortBean sortBean) {
		// Position 1 gets padding of 24dp start, 0 top and 12dp bottom. Every other position gets
		// 24dp start, 12dp top and 8dp bottom.
		if (mPosition == 1) {
			mLlTitle.setPadding(Dimen2Utils.dpToPx(mContext, 24),
					0,
					0,
					Dimen2Utils.dpToPx(mContext, 12));
		} else {
			mLlTitle.setPadding(Dimen2Utils.dpToPx(mContext, 24),
					Dimen2Utils.dpToPx(mContext, 12),
					0,
					Dimen2Utils.dpToPx(mContext, 8));
		}

		SortBean.TitleInfo titleInfo = sortBean.getTitleInfo();
		// The title info was checked for null in bindHolder before this call.
		mTVTitle.setText(titleInfo.getTitle());
		mTvTitleDes.setText(titleInfo.getTitle_des());
	}

	public void bindHolder(Context context, SortBean sortBean) {
		mContext = context;
		if (null == sortBean || null == sortBean.getTitleInfo()) {
			Logger2.log(TAG, "SortBean null or PropertyBean.getSign null");
			return;
		}

		setTitle(sortBean);
	}

}
