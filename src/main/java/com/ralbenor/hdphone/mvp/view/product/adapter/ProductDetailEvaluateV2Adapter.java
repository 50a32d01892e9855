/*
 * Binds one review row of the newer layout: the user name, text, title line and a bordered avatar,
 * plus a horizontal media strip when the review has a video or images. bindImages turns the review
 * into a list of media items and hands it to a nested ProductDetailEvaluateImgVideoAdapter,
 * created once per row view and reused on recycling. That nested adapter gets the listener only
 * when it is created, so a listener set after a row is first bound does not reach that row's media
 * taps.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.view.imageview.RoundWithAnnulusImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailEvaluateV2Adapter
		extends BaseQuickAdapter<HomeRevisionEvaluateContentListBean.EvaluateItemBean, BaseViewHolder> {
	private static final String CLASS_NAME = ProductDetailEvaluateV2Adapter.class
			.getName();
	private IAdapterCallBackListener callBackListener;

	public ProductDetailEvaluateV2Adapter() {
		super(R.layout.evaluate_phone_adapter_new_v2);
	}

	@Override
	public void convert(BaseViewHolder helper,
						   HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
		bindEvaluate(helper, item);
	}

	public void bindEvaluate(BaseViewHolder helper,
							 HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
		if (item == null) {
			Logger2.log(CLASS_NAME, "item is null");
			return;
		}

		helper.setText(R.id.tv_name, item.getUser_name())
				.setText(R.id.tv_des, item.getContent())
				.setText(R.id.tv_attri, item.getTitle());
		RoundWithAnnulusImageView rivAvatar = helper.getView(R.id.iv_avatar);
		rivAvatar.setBorderEnabled(true);
		rivAvatar.setBorderWidth(1);
		rivAvatar.setBorderColor(Color.parseColor("#0D000000"));
		ImageLoaderV4.getInstance().displayImage(mContext, item.getAvatar(), rivAvatar);

		RecyclerView rvImg = helper.getView(R.id.rv_img);
		if (TextUtils.isEmpty(item.getVideo_url()) && BeanUtils.isEmpty(item.getSource_list())) {
			rvImg.setVisibility(View.GONE);
		} else {
			rvImg.setVisibility(View.VISIBLE);
			bindImages(helper, item);
		}


		// The divider shows on every row but the last: with three reviews, rows 0 and 1 get it and
		// row 2 does not.
		helper.setGone(R.id.view_line, helper.getAdapterPosition() != mData.size() - 1);

	}

	private void bindImages(BaseViewHolder helper, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
		RecyclerView rvImg = helper.getView(R.id.rv_img);
		List<HomeRevisionEvaluateContentListBean.SourceItem> sourceItemList = new ArrayList<>();
		// A video takes precedence over images. When a video URL exists, the strip holds one item
		// with the cover as its picture, type "1" so a tap reports a video, and the video URL that
		// makes the tile show its play icon. The source list is then ignored.
		if (!TextUtils.isEmpty(item.getVideo_url())) {
			HomeRevisionEvaluateContentListBean.SourceItem videoItem = new HomeRevisionEvaluateContentListBean.SourceItem();
			videoItem.setProportion("1");
			videoItem.setUrl(item.getCover_url());
			videoItem.setType("1");
			videoItem.setVideo_direction(item.getVideo_direction());
			videoItem.setVideo_url(item.getVideo_url());
			sourceItemList.add(videoItem);
		} else if (!BeanUtils.isEmpty(item.getSource_list())) {
			sourceItemList.addAll(item.getSource_list());
		}

		ProductDetailEvaluateImgVideoAdapter imgVideoAdapter =
				(ProductDetailEvaluateImgVideoAdapter) rvImg.getAdapter();
		// Only a new row view lacks an adapter; a recycled row keeps its existing one, with the
		// listener it got then, and only takes the new list.
		if (imgVideoAdapter == null) {
			imgVideoAdapter = new ProductDetailEvaluateImgVideoAdapter();
			imgVideoAdapter.setCallBackListener(callBackListener);
			rvImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			rvImg.setNestedScrollingEnabled(false);
			rvImg.setAdapter(imgVideoAdapter);
		}

		imgVideoAdapter.setNewData(sourceItemList);
	}

	public void setCallBackListener(IAdapterCallBackListener callBackListener) {
		this.callBackListener = callBackListener;
	}
}
