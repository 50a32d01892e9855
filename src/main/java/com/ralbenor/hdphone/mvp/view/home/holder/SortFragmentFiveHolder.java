/*
 * Shows a filtrate entry's image in a single image view and reports taps on it. Binding checks the
 * bean first, then posts the sizing and loading work so it runs after layout. The image height
 * comes from the view's width divided by the bean's banner proportion. The context saved in
 * bindHolder is the one the posted runnable later uses to load the image.
 */
package com.ralbenor.hdphone.mvp.view.home.holder;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.SortFragmentAdapter;
import com.ralbenor.hdphone.bean.jsonbean.SortBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;

import io.reactivex.functions.Consumer;

public class SortFragmentFiveHolder extends BaseHolder {
	private static final String TAG = "SortFragmentFiveHolder";

	private ImageView mIVLeaderBoard;
	private Context mContext;
	private int mPosition;
	private SortFragmentAdapter.OnItemClickListener mOnItemClickListener;

	public SortFragmentFiveHolder(BaseViewHolder viewHolder, SortFragmentAdapter.OnItemClickListener onItemClickListener) {
		init(viewHolder);
		// The position is read once, here; every later click reports this value, not the position
		// at click time.
		mPosition = viewHolder.getAdapterPosition();
		mOnItemClickListener = onItemClickListener;
	}

	private void init(BaseViewHolder baseViewHolder) {
		mIVLeaderBoard = baseViewHolder.getView(R.id.iv_leader_board);

	}

	@Override
	public void bindHolder(Context context, Object t) {
		bindHolder(context, (SortBean) t);
	}

	public void setFiltrate(SortBean sortBean) {

		final SortBean.FiltrateInfo filtrateInfo = sortBean.getFiltrateInfo();
		final String url = filtrateInfo.getImg_url();
		Logger2.log(TAG, "url --> " + url);
		// Size the image once the view has been laid out and its width is known
		mIVLeaderBoard.post(new Runnable() {
			@Override
			public void run() {
				// A proportion that parses to zero or less falls back to 4.38, so a 1080px-wide
				// view gets height (int)(1080 / 4.38) = 246.
				float banner_proportion = StringUtils.parseFloat(filtrateInfo.getBanner_proportion());
				if (banner_proportion <= 0f) {
					banner_proportion = 4.38f;
				}
				int height = (int) (mIVLeaderBoard.getWidth() / banner_proportion);
				// This reads the width inside the posted runnable because it is only known after
				// layout.
				ImageUtils.setViewSize(mIVLeaderBoard, mIVLeaderBoard.getWidth(), height);
				ImageLoaderV4.getInstance().displayImage(mContext, url, mIVLeaderBoard);
			}
		});
		setOnClick(mIVLeaderBoard, new Consumer() {
			@Override
			public void accept(Object o) throws Exception {
				// With no listener, the tap is ignored.
				if (null != mOnItemClickListener) {
					mOnItemClickListener.onItemClick(mIVLeaderBoard, mPosition);
				}
			}
		});
	}

	public void bindHolder(Context context, SortBean sortBean) {
		mContext = context;
		// A missing bean or missing filtrate info skips all view updates.
		if (null == sortBean || null == sortBean.getFiltrateInfo()) {
			Logger2.log(TAG, "SortBean null or FiltrateInfo null");
			return;
		}

		setFiltrate(sortBean);
	}

}
