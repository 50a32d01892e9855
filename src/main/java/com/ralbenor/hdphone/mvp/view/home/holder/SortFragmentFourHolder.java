/*
 * Fills a TagItemView with a filtrate entry: a picture, a title, an optional corner image tag and
 * an optional text tag. The click handler is attached once, in the constructor. It reports the
 * adapter position captured at that moment. bindHolder must store the context before setFiltrate
 * runs, because every dp and sp conversion reads mContext. For both the picture and the title, the
 * icon field wins over the model field whenever it is non-null.
 */
package com.ralbenor.hdphone.mvp.view.home.holder;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.SortFragmentAdapter;
import com.ralbenor.hdphone.bean.jsonbean.SortBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.TagItemView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;

public class SortFragmentFourHolder extends BaseHolder {
	private static final String TAG = "SortFragmentFourHolder";

	private TagItemView mTagItemView;
	private Context mContext;
	private int mPosition;
	private SortFragmentAdapter.OnItemClickListener mOnItemClickListener;

	public SortFragmentFourHolder(BaseViewHolder viewHolder, SortFragmentAdapter.OnItemClickListener onItemClickListener) {
		mTagItemView = (TagItemView) viewHolder.itemView;
		mPosition = viewHolder.getAdapterPosition();
		mOnItemClickListener = onItemClickListener;
		// The lambda reads mOnItemClickListener at click time, so a null listener makes clicks do
		// nothing.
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

	public void setFiltrate(SortBean sortBean) {
		SortBean.FiltrateInfo filtrateInfo = sortBean.getFiltrateInfo();

		// Only null falls back to model_url; an empty icon_img string is still passed to the
		// loader.
		ImageLoaderV4.getInstance().displayImage(mContext, filtrateInfo.getIcon_img() == null ? filtrateInfo.getModel_url() : filtrateInfo.getIcon_img(),
				mTagItemView.getIvPic(), R.drawable.img_site_gif_small);
		// Gives the name 4dp of horizontal padding and none vertically.
		mTagItemView.getTvName().setPadding(Dimen2Utils.dpToPx(mContext, 4),
				0,
				Dimen2Utils.dpToPx(mContext, 4), 0);
		// The title follows the same null-only rule: icon_name if non-null, else model_name.
		mTagItemView.setTitle(filtrateInfo.getIcon_name() == null ? filtrateInfo.getModel_name() : filtrateInfo.getIcon_name());

		mTagItemView.setTagSize(Dimen2Utils.dpToPx(mContext, 36), Dimen2Utils.dpToPx(mContext, 36));

		String rdImg = filtrateInfo.getRd_img();
		String rightUp = filtrateInfo.getRu_str();
		Logger2.log(TAG, "rdImg-->" + rdImg);
		// TextUtils.isEmpty is true for both null and "", so either one hides the image tag.
		if (!TextUtils.isEmpty(rdImg)) {
			mTagItemView.setIvTagVisible(true);
			mTagItemView.loadTagImage(rdImg);
		} else {
			mTagItemView.setIvTagVisible(false);
		}

		// Border width and text size are applied whether or not the text tag ends up visible.
		mTagItemView.setTextTagBorderWidth(Dimen2Utils.dpToPx(mContext, 0.5f));
		mTagItemView.setTextTagSize(Dimen2Utils.spToPx(mContext, 9));
		// When shown, the text tag sits 35dp from the start with a 50dp bottom margin.
		if (!TextUtils.isEmpty(rightUp)) {
			mTagItemView.setTextTagMarginStart(Dimen2Utils.dpToPx(mContext, 35));
			mTagItemView.setTextTagMarginBottom(Dimen2Utils.dpToPx(mContext, 50));
			mTagItemView.setTextTagVisible(true);
			mTagItemView.setTextTagText(rightUp);
		} else {
			mTagItemView.setTextTagVisible(false);
			// The text is cleared as well as hidden, so no text from a previous bind remains.
			mTagItemView.setTextTagText("");
		}
	}

	public void bindHolder(Context context, SortBean sortBean) {
		mContext = context;
		// A missing bean or missing filtrate info leaves the view untouched.
		if (null == sortBean || null == sortBean.getFiltrateInfo()) {
			Logger2.log(TAG, "SortBean null or PropertyBean.getSign null");
			return;
		}
		setFiltrate(sortBean);
	}

}
