/*
 * Binds one media cell of an evaluation's image grid: a rounded image whose height is a third of
 * the screen width, with a play overlay toggled for video entries. Taps on the cell are reported
 * through the listener. convert casts each data object to the source item type and passes it to
 * bindImage, which does all the binding.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.view.RoundImageView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeRevisionEvaluateImageAdapter extends BaseQuickAdapter {
	/**
	 * Robust patch hook: when a loaded patch reports a call as supported, each method returns at
	 * once and skips the body below.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Receives cell taps; while it is null, taps are ignored.
	 */
	private IAdapterCallBackListener listener;

	protected HomeRevisionEvaluateImageAdapter() {
		super(0);
	}

	public void bindImage(BaseViewHolder holder,
						  HomeRevisionEvaluateContentListBean.SourceItem item) {
		if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11781, new Class[]{BaseViewHolder.class, HomeRevisionEvaluateContentListBean.SourceItem.class}, Void.TYPE).isSupported) {
			return;
		}
		RoundImageView iv_icon = holder.getView(R.id.iv_icon);
		// Height is a third of the screen width minus 48dp of gaps. For example, 1080px at density
		// 3 gives (1080 - 144) / 3 = 312px. Only the height changes, so the width comes from the
		// layout. The cast needs mContext to be an Activity.
		int width = (DisplayUtil.getScreenWidth((Activity) mContext) - Dimen2Utils.dpToPx(mContext, 16 * 3)) / 3;
		ViewGroup.LayoutParams mLayoutParams = iv_icon.getLayoutParams();
		mLayoutParams.height = width;
		iv_icon.setLayoutParams(mLayoutParams);
		iv_icon.setRectAdius(Dimen2Utils.dpToPx(mContext, 4));
		ImageLoaderV4.getInstance().displayRoundImage(mContext, item.getUrl(),
				iv_icon, R.drawable.imgbg, Dimen2Utils.dpToPx(mContext, 4));
		// Type "1" marks a video entry. Only such an entry gets true passed to setGone for the
		// play overlay.
		if ("1".equals(item.getType())) {
			holder.setGone(R.id.iv_play, true);
		} else {
			holder.setGone(R.id.iv_play, false);
		}
		holder.itemView.setOnClickListener(new OnFiveMultiClickListener() {
			@Override
			public void onThrottledClick(View view) {
				if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11783, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// A video sends just this item under "video_cover". An image sends the whole data
				// list under "image", with the position read at tap time.
				if (listener != null) {
					listener.onCallBack(1, "1".equals(item.getType()) ? "video_cover" : "image", "1".equals(item.getType()) ? item : mData, view, holder.getAdapterPosition());
				}
			}
		});
	}

	@Override
	public void convert(BaseViewHolder helper, Object item) {
		if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11782, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// The cast throws ClassCastException if the data list holds any other type.
		bindImage(helper, (HomeRevisionEvaluateContentListBean.SourceItem) item);
	}
}
