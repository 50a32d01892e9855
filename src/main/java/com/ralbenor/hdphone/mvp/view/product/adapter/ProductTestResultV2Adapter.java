/*
 * Binds a list of check-result entries into four row kinds. Type 1 is a header with title,
 * description, problem text and an arrow. Type 2 is one image chunk. Type 3 is one text chunk
 * shown through a nested vertical list. Type 4 is a horizontal strip of slide images. Rows of
 * types 2 and 3 select their piece of an entry by getChunkPosition, which indexes into img_list or
 * check_ext. A header checks the entry right after it in mData to choose its arrow, so its look
 * depends on which rows follow it. Call setSideMargin and setCallBackListener before rows bind,
 * because both values are read while binding.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductTestResultV2Adapter extends
		BaseMultiItemQuickAdapter<CommodityDetailBean.DataBean.CheckTermInfo, BaseViewHolder> {
	/**
	 * Amount in dp subtracted from the screen width when sizing type-2 images; while it stays 0
	 * the images span the full screen width.
	 */
	private int sideMargin;
	/**
	 * Handed to the nested image-list adapter only when that adapter is first created in a type-4
	 * row, so later changes do not reach lists already built.
	 */
	private IAdapterCallBackListener callBackListener;
	/**
	 * Top, left and right margins of the image view in a type-2 row, captured from the first one
	 * bound and null until then; used to restore margins on recycled views that earlier showed
	 * chunk 0.
	 */
	private int[] defaultIconMargins;

	public ProductTestResultV2Adapter(List<CommodityDetailBean.DataBean.CheckTermInfo> data) {
		super(data);
		// These keys must match the values returned by each entry's getItemType, because convert
		// switches on the same numbers.
		addItemType(1,
				R.layout.product_recycler_item_test_result_one_v2);
		addItemType(2,
				R.layout.product_recycler_item_test_result_two_a);
		addItemType(3,
				R.layout.product_recycler_item_test_result_text_v2);
		addItemType(4,
				R.layout.product_recycler_item_model_result_img);
	}

	/**
	 * 预加载列表中的图片
	 *
	 * @param list 图片列表
	 */
	private void preloadImages(List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> list) {
		if (BeanUtils.isEmpty(list)) {
			return;
		}
		for (CommodityDetailBean.DataBean.CheckTermInfo.ImgBean item : list) {
			// Asks the image loader to cache each URL ahead of time, so these images are already
			// requested before any image row binds.
			ImageLoaderV4.getInstance().preloadDrawableToCache(mContext, item.getImg_url());
		}
	}

	@Override
	protected void convert(BaseViewHolder holder, CommodityDetailBean.DataBean.CheckTermInfo item) {
		if (item == null) {
			return;
		}
		switch (holder.getItemViewType()) {
			case 1:
				GradientDrawable gradientDrawable = new GradientDrawable();
				//圆角背景色
				gradientDrawable.setCornerRadius(DimenUtil.dp2px(mContext, 5));
				gradientDrawable.setColor(Color.parseColor("#F3F7FE"));
				holder.getView(com.lanmetra.module_repair.R.id.ll_content).setBackground(gradientDrawable);
				holder.setText(R.id.tv_model_name, item.getTitle());
				TextView mTvProblem = holder.getView(R.id.tv_problem);
				TextView mTvModelDesc = holder.getView(R.id.tv_model_desc);
				List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> imgBeans = item.getImg_list();
				List<CommodityDetailBean.DataBean.CheckTermInfo.TextBean> textBeans = item.getCheck_ext();
				Drawable drawable;
				String modelDesc;
				// A non-empty check_ext_describe takes priority; otherwise the plain describe text
				// is shown.
				if (BeanUtils.isEmpty(item.getCheck_ext_describe())) {
					modelDesc = item.getDescribe();
				} else {
					modelDesc = item.getCheck_ext_describe();
				}
				// With no text chunks, images or slide pictures there is nothing below the header,
				// so it gets a right arrow. Otherwise it gets a bottom arrow, which flips to a top
				// arrow when the next row is a chunk row. Example: a header at position 5 followed
				// by a type-3 row at 6 shows the top arrow; if position 6 is another header, or
				// does not exist, it shows the bottom arrow.
				if (BeanUtils.isEmpty(textBeans) && BeanUtils.isEmpty(imgBeans) && BeanUtils.isEmpty(item.getSlide_pic_index())) {
					drawable = mContext.getResources().getDrawable(R.drawable.icon_prodcut_detail_test_result_right_arrow);
				} else {
					drawable = mContext.getResources().getDrawable(R.drawable.product_detail_test_result_list_bottom_arrow_v2);
					// Stops the lookahead past the end of mData when the header is the last row.
					if (BeanUtils.containIndex(mData, holder.getAdapterPosition() + 1)) {
						CommodityDetailBean.DataBean.CheckTermInfo nextCheckTermInfo = mData.get(holder.getAdapterPosition() + 1);
						if (nextCheckTermInfo != null) {
							switch (nextCheckTermInfo.getItemType()) {
								case 4:
								case 2:
								case 3:
									drawable = mContext.getResources().getDrawable(R.drawable.product_detail_test_result_list_top_arrow_v2);
									break;
							}
						}
					}
				}
				// Packaged entries show only the chosen description, in the problem view with the
				// arrow on its right, and hide the description view.
				if (TextUtils.equals("1", item.getIs_package())) {
					if (!BeanUtils.isEmpty(drawable)) {
						// setCompoundDrawables draws a drawable at its current bounds, so the
						// bounds are set first; without them the icon takes no space.
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
					}
					mTvModelDesc.setVisibility(View.GONE);
					mTvProblem.setVisibility(View.VISIBLE);
					mTvProblem.setText(modelDesc);
					mTvProblem.setCompoundDrawables(null, null, drawable, null);
				} else {
					mTvModelDesc.setVisibility(View.VISIBLE);
					Drawable yesDrawable = mContext.getResources().getDrawable(R.drawable.product_test_result_no_problem_icon_normal);
					if (yesDrawable != null)
						yesDrawable.setBounds(0, 0, yesDrawable.getMinimumWidth(), yesDrawable.getMinimumHeight());
					Drawable mistakeDrawable = ContextCompat.getDrawable(mContext, R.drawable.mistake_phone);
					if (!BeanUtils.isEmpty(mistakeDrawable))
						mistakeDrawable.setBounds(0, 0, mistakeDrawable.getMinimumWidth(), mistakeDrawable.getIntrinsicHeight());
					// With no failure text, the problem line is hidden, the description keeps an
					// 8dp right margin, and the arrow goes on the description line next to the
					// tick icon.
					if (TextUtils.isEmpty(item.getFail_ext_describe())) {
						mTvProblem.setVisibility(View.GONE);
						((LinearLayout.LayoutParams) mTvModelDesc.getLayoutParams()).rightMargin = Dimen2Utils.dpToPx(mContext, 8);
						if (!BeanUtils.isEmpty(modelDesc) && drawable != null) {
							drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
							mTvModelDesc.setCompoundDrawables(yesDrawable, null, drawable, null);
							mTvModelDesc.setCompoundDrawablePadding(DimenUtil.dp2px(mContext, 4));
						} else {
							mTvModelDesc.setCompoundDrawables(null, null, null, null);
						}
					} else {
						// With failure text, the problem line shows the mistake icon and the
						// arrow, and the description gets a 12dp right margin and only the tick
						// icon.
						mTvProblem.setVisibility(View.VISIBLE);
						mTvProblem.setText(item.getFail_ext_describe());
						((LinearLayout.LayoutParams) mTvModelDesc.getLayoutParams()).rightMargin = Dimen2Utils.dpToPx(mContext, 12);
						if (!BeanUtils.isEmpty(item.getFail_ext_describe()) && drawable != null) {
							drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
							mTvProblem.setCompoundDrawables(mistakeDrawable, null, drawable, null);
							mTvProblem.setCompoundDrawablePadding(DimenUtil.dp2px(mContext, 4));
						} else {
							mTvProblem.setCompoundDrawables(null, null, null, null);
						}
						if (!BeanUtils.isEmpty(modelDesc) && drawable != null) {
							drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
							mTvModelDesc.setCompoundDrawables(yesDrawable, null, null, null);
							mTvModelDesc.setCompoundDrawablePadding(DimenUtil.dp2px(mContext, 4));
						} else {
							mTvModelDesc.setCompoundDrawables(null, null, null, null);
						}
					}
					mTvModelDesc.setText(modelDesc);
				}
				// Images are preloaded only when the entry has images but no text chunks.
				if (BeanUtils.isEmpty(textBeans) && !BeanUtils.isEmpty(imgBeans)) {
					preloadImages(imgBeans);
				}
				break;
			case 2:
				List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> imgList = item.getImg_list();
				// A chunk index outside img_list returns without touching the view, so a recycled
				// view keeps whatever it showed before.
				if (!BeanUtils.containIndex(imgList, item.getChunkPosition())) {
					return;
				}
				CommodityDetailBean.DataBean.CheckTermInfo.ImgBean imgBean = imgList.get(item.getChunkPosition());
				if (imgBean == null) {
					return;
				}
				ImageView iv_icon = holder.getView(com.ralbenor.devicecheck.R.id.iv_icon);
				// Example: a 1080px screen with sideMargin 16 at density 3 gives 1080 - 48 =
				// 1032px wide. getProportionFromUrl is passed 4.16f as its default argument, and a
				// ratio of 4.16 gives a height of 1032 / 4.16 = 248px.
				int width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, sideMargin);
				ImageUtils.setViewSize(iv_icon, width, (int) (width / StringUtils.getProportionFromUrl(imgBean.getImg_url(), 4.16f)));
				ImageLoaderV4.getInstance().displayImage(mContext, imgBean.getImg_url(), iv_icon);
				// Only the first chunk gets the top spacing and zero side margins. Other chunks
				// get the layout's own margins back.
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) iv_icon.getLayoutParams();
				// Captured once from the first bound view, on the assumption that every type-2 row
				// inflates the same layout with the same margins.
				if (defaultIconMargins == null) {
					defaultIconMargins = new int[]{params.topMargin, params.leftMargin, params.rightMargin};
				}
				if (item.getChunkPosition() == 0) {
					params.topMargin = DimenUtil.dp2px(mContext, 8);
					params.leftMargin = DimenUtil.dp2px(mContext, 0);
					params.rightMargin = DimenUtil.dp2px(mContext, 0);
				} else {
					params.topMargin = defaultIconMargins[0];
					params.leftMargin = defaultIconMargins[1];
					params.rightMargin = defaultIconMargins[2];
				}
				iv_icon.setLayoutParams(params);
				break;
			case 3:
				// The chunk index points into check_ext; when it is out of range the row is left
				// as it was.
				if (!BeanUtils.containIndex(item.getCheck_ext(), item.getChunkPosition()))//没有去分包后数据
					break;
				CommodityDetailBean.DataBean.CheckTermInfo.TextBean textBean = item.getCheck_ext().get(item.getChunkPosition());
				if (null == textBean) {
					return;
				}

				// Copies the parent entry's is_package value onto every result, so each item
				// handed to the nested list carries it.
				if (!BeanUtils.isEmpty(textBean.getList())) {
					for (CommodityDetailBean.DataBean.CheckTermInfo.TextBean.ResultBean resultBean : textBean.getList()) {
						if (!BeanUtils.isEmpty(resultBean)) {
							resultBean.setIs_package(item.getIs_package());
						}
					}
				}
				RecyclerView rvResult = (RecyclerView) holder.getView(R.id.rv_result);
				ProductTestResultTextV2Adapter productTestResultTextAdapter = (ProductTestResultTextV2Adapter) rvResult.getAdapter();
				// The nested adapter and its layout manager are created once per view holder;
				// later binds reuse them and only swap the data.
				if (productTestResultTextAdapter == null) {
					productTestResultTextAdapter = new ProductTestResultTextV2Adapter();
					rvResult.setAdapter(productTestResultTextAdapter);
					rvResult.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
					rvResult.setNestedScrollingEnabled(false);
				}
				productTestResultTextAdapter.setNewData(textBean.getList());
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvResult.getLayoutParams();
				// Only the last text chunk gets a 16dp bottom margin. With three chunks, chunk 2
				// gets 16dp and chunks 0 and 1 get 0.
				if (item.getChunkPosition() == item.getCheck_ext().size() - 1) {
					layoutParams.bottomMargin = Dimen2Utils.dpToPx(mContext, 16);
				} else {
					layoutParams.bottomMargin = Dimen2Utils.dpToPx(mContext, 0);
				}
				rvResult.setLayoutParams(layoutParams);
				if (BeanUtils.isEmpty(textBean.getTitle())) {
					// Passing false makes the title GONE, so an empty title takes no space.
					holder.setGone(com.ralbenor.module_share.R.id.tv_title, false);
				} else {
					holder.setVisible(com.ralbenor.module_share.R.id.tv_title, true)
							.setText(com.ralbenor.module_share.R.id.tv_title, textBean.getTitle());
				}
				break;
			case 4:
				RecyclerView rvImgList = holder.getView(R.id.rv_img_list);
				// Flattens the imgs of every non-null slide model into one URL list; models
				// holding 2 and 3 images give 5 URLs, in order.
				List<String> models = new ArrayList<>();
				List<CommodityDetailBean.DataBean.NewBannerModel> slide_pic_index = item.getSlide_pic_index();
				if (!BeanUtils.isEmpty(slide_pic_index))
				{
					for (CommodityDetailBean.DataBean.NewBannerModel mode : slide_pic_index) {
						if (mode!=null)
						{
							List<String> imgs = mode.getImgs();
							if (!BeanUtils.isEmpty(imgs))
								models.addAll(imgs);
						}
					}
				}
				ProductTestResultImgListAdapter productTestResultImgListAdapter = (ProductTestResultImgListAdapter) rvImgList.getAdapter();
				// The callback is attached only here at creation, so setCallBackListener must run
				// before the first type-4 row binds.
				if (null == productTestResultImgListAdapter) {
					productTestResultImgListAdapter = new ProductTestResultImgListAdapter();
					productTestResultImgListAdapter.setListener(callBackListener);
					rvImgList.setAdapter(productTestResultImgListAdapter);
					rvImgList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
					rvImgList.setNestedScrollingEnabled(false);
				}
				productTestResultImgListAdapter.setNewData(models);
		}
	}

	public void setCallBackListener(IAdapterCallBackListener listener) {
		this.callBackListener = listener;
	}

	/**
	 * This value is in the units Dimen2Utils.dpToPx converts, and it is read at bind time in image
	 * rows.
	 */
	public void setSideMargin(int sideMargin) {
		this.sideMargin = sideMargin;
	}
}
