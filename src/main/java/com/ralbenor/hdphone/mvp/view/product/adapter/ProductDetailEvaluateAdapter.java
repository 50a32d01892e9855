/*
 * Binds one product review per row: the header name, time and avatar, the text, a wrapping row of
 * comma-separated tags and up to three images in fixed slots. The tag list goes into a nested
 * adapter that is created once per row view and reused when the row is recycled. The image slot
 * height is worked out on the first bind and kept in a field for later rows. Taps on an image, or
 * on the image count, go through onImageClick, which packs the review's image URLs into a map for
 * the listener set with setCallBackListener.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.zljui.component.evaluate.EvaluateHeaderInfoComp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductDetailEvaluateAdapter
		extends BaseQuickAdapter<CommodityDetailBean.DataBean.ReviewBean, BaseViewHolder> {
	private static final String CLASS_NAME = ProductDetailEvaluateAdapter.class
			.getName();
	/**
	 * Pixel height of each image slot; 0 means not yet computed, and bindEvaluate fills it in once
	 * from the screen width.
	 */
	private float imageHeight;
	/**
	 * Read at tap time, so it can be set after rows are bound; taps are dropped while it is null.
	 */
	private IAdapterCallBackListener callBackListener;

	public ProductDetailEvaluateAdapter() {
		super(R.layout.evaluate_phone_adapter_new);
	}

	@Override
	public void convert(BaseViewHolder helper,
							CommodityDetailBean.DataBean.ReviewBean item) {
		bindEvaluate(helper,item);
	}

	public void bindEvaluate(BaseViewHolder helper,
							  CommodityDetailBean.DataBean.ReviewBean item) {
		if (item == null) {
			Logger2.log(CLASS_NAME, "item is null");
			return;
		}
		if (imageHeight == 0) {
			// The horizontal padding is two 16dp margins plus two 2dp gaps; if dpToPx gives 48px
			// and 6px, that is 108px, so a 1080px-wide screen gives (1080 - 108) / 3 = 324px per
			// slot.
			int allPadding = Dimen2Utils.dpToPx(mContext, 16.0F)*2+Dimen2Utils.dpToPx(mContext, 2.0F)*2;
			imageHeight = (ScreenUtils.getScreenWidth() - allPadding)/3.0F;
		}
		EvaluateHeaderInfoComp headerInfoComp = helper.getView(R.id.ev_header);
		headerInfoComp.setName(item.getUser_name());
		headerInfoComp.setTime(item.getCreated_at());
		headerInfoComp.setHeaderImage(item.getAvatar());
		//是否显示进店看看
		headerInfoComp.setShopButtonVisibility(View.GONE);
		helper.setText(R.id.tv_des,item.getContent());
		String tagStr = item.getTag_str();

		RecyclerView rvLabel = helper.getView(R.id.rv_label);
		// Tags arrive as one string: "a,b" becomes two labels, String.split drops trailing empty
		// pieces so "a,b," also gives two, and "a,,b" keeps an empty middle label.
		if (!BeanUtils.isEmpty(tagStr)) {
			rvLabel.setVisibility(View.VISIBLE);
			List<Object> labelList;
			if(tagStr.contains(",")){
				String [] labels = tagStr.split(",");
				labelList = new ArrayList<>(Arrays.asList(labels));
			}else {
				labelList = new ArrayList<>();
				labelList.add(tagStr);
			}
			ProductDetailEvaluateLabelAdapter labelAdapter = (ProductDetailEvaluateLabelAdapter) rvLabel.getAdapter();
			// Only a fresh row view has no adapter yet, so the layout manager and adapter are set
			// up once and later binds only replace the data.
			if (labelAdapter == null) {
				labelAdapter = new ProductDetailEvaluateLabelAdapter();
				FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
				// In Flexbox, 1 means wrap onto new lines and 0 packs labels from the start of
				// each line.
				flexboxLayoutManager.setFlexWrap(1);
				flexboxLayoutManager.setJustifyContent(0);
				rvLabel.setLayoutManager(flexboxLayoutManager);
				rvLabel.setNestedScrollingEnabled(false);
				rvLabel.setAdapter(labelAdapter);
			}
			labelAdapter.setNewData(labelList);
		} else {
			rvLabel.setVisibility(View.GONE);
		}
		// Only the first three entries get slots, but later ones still count toward the total
		// shown in the third slot and are still sent on a tap.
		List<CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean> reviewList = item.getReview_img();
		if(BeanUtils.isEmpty(reviewList)){
			//隐藏
			helper.setGone(R.id.ll_three_evaluate_icon,false);
		}else {
			helper.setGone(R.id.ll_three_evaluate_icon,true);
			// The second and third slots are hidden first, so a recycled row does not keep images
			// from an earlier review with more of them.
			helper.setGone(R.id.iv_evaluate_two,false);
			helper.setGone(R.id.fl_three,false);
			for (int i = 0; i < reviewList.size(); i++) {
				if(reviewList.get(i) == null){
					continue;
				}
				if (i == 0) {
					setImageHeight(helper.getView(R.id.iv_evaluate_one));
					loadEvaluateImage(mContext, reviewList, i, helper.getView(R.id.iv_evaluate_one));
					helper.setVisible(R.id.iv_evaluate_one,true);
				} else if (i == 1) {
					setImageHeight(helper.getView(R.id.iv_evaluate_two));
					loadEvaluateImage(mContext, reviewList, i, helper.getView(R.id.iv_evaluate_two));
					helper.setVisible(R.id.iv_evaluate_two,true);
				} else if(i == 2) {
					// The third slot takes the same height, and its frame also shows the total
					// count: five images give "共5张". Tapping the count reports position 0.
					ViewGroup.LayoutParams params = helper
							.getView(R.id.iv_evaluate_three).getLayoutParams();
					params.height = (int) imageHeight;
					helper.getView(R.id.iv_evaluate_three).setLayoutParams(params);
					loadEvaluateImage(mContext, reviewList, i, helper.getView(R.id.iv_evaluate_three));
					helper.setVisible(R.id.fl_three,true);
					helper.setVisible(R.id.tv_three_size,true).setText(R.id.tv_three_size,String.format("共%s张",reviewList.size()));
					helper.getView(R.id.tv_three_size).setOnClickListener(new OnFiveMultiClickListener() {
						@Override
						public void onThrottledClick(View v) {
							onImageClick(reviewList, 0);
						}
					});
				}
			}
		}
		// These listeners are set on every bind, so each one captures this review's list; with no
		// images, onImageClick gets an empty list and does nothing.
		helper.getView(R.id.iv_evaluate_one).setOnClickListener(new OnFiveMultiClickListener() {
			@Override
			public void onThrottledClick(View v) {
				onImageClick(reviewList, 0);
			}
		});
		helper.getView(R.id.iv_evaluate_two).setOnClickListener(new OnFiveMultiClickListener() {
			@Override
			public void onThrottledClick(View v) {
				onImageClick(reviewList, 1);
			}
		});
		helper.getView(R.id.iv_evaluate_three).setOnClickListener(new OnFiveMultiClickListener() {
			@Override
			public void onThrottledClick(View v) {
				onImageClick(reviewList, 2);
			}
		});
	}
	/**
	 * Rounds only the outer corners of the strip with a 6dp radius. One image gets all corners and
	 * two get left and right. With three or more, the first is rounded on the left and the third
	 * on the right, and the middle one is loaded square.
	 */
	private void loadEvaluateImage(Context context,
								   List<CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean> evaluateInfoBean,
								   int position,
								   ImageView imageView) {
		Logger2.log("CommodityFiveAdapter","url -->"+evaluateInfoBean.get(position).getUrl());
		RoundedCornersTransformation.CornerType type = null;
		if (evaluateInfoBean.size() == 1) {
			type = RoundedCornersTransformation.CornerType.ALL;
		} else if (evaluateInfoBean.size() == 2) {
			if (position == 0) {
				type = RoundedCornersTransformation.CornerType.LEFT;
			} else if (position == 1) {
				type = RoundedCornersTransformation.CornerType.RIGHT;
			}
		} else {
			if (position == 0) {
				type = RoundedCornersTransformation.CornerType.LEFT;
			} else if (position == 1) {
				//不处理
			} else if (position == 2) {
				type = RoundedCornersTransformation.CornerType.RIGHT;
			}
		}

		if (type == null) {
			ImageLoaderV4.getInstance()
					.displayImage(context, evaluateInfoBean.get(position).getUrl(),
							imageView, R.drawable.zlj_default_image);
		} else {
			ImageLoaderV4.getInstance()
					.displayCropRoundImage(context, evaluateInfoBean.get(position).getUrl(),
							imageView, R.drawable.zlj_default_image,
							Dimen2Utils.dpToPx(mContext, 6.0F), type);
		}
	}
	/**
	 * Applies the cached slot height, so bindEvaluate must compute imageHeight before calling
	 * this.
	 */
	private void setImageHeight(ImageView imageView){
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.height = (int) imageHeight;
		imageView.setLayoutParams(params);
	}

	/**
	 * 图片处理以及埋点
	 * @param evaluateInfoBean 评论图片列表
	 * @param p 位置
	 */
	private void onImageClick(List<CommodityDetailBean.DataBean.ReviewBean.ReviewImgBean> evaluateInfoBean, int p) {
		// Keys follow the list index, so a list with a null second entry gives only img0 and img2.
		// The listener receives code 1, the event name, this map, no view and the tapped position
		// p.
		if(!BeanUtils.isEmpty(evaluateInfoBean)){
			HashMap<String, String> eventParams = new HashMap<>(evaluateInfoBean.size());
			for (int i = 0; i < evaluateInfoBean.size(); i++) {
				if(evaluateInfoBean.get(i) != null){
					eventParams.put("img"+i, evaluateInfoBean.get(i).getUrl());
				}
			}
			if(callBackListener != null){
				callBackListener.onCallBack(1,"click_evaluate_img",eventParams,null,p);
			}
		}
	}

	public void setCallBackListener(IAdapterCallBackListener callBackListener) {
		this.callBackListener = callBackListener;
	}
}
