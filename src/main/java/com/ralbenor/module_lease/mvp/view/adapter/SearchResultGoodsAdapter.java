/*
 * Binds each search-result goods entry to a list cell and sizes its cover image from the screen
 * width and the item's proportion. It also fills the name, a struck-through original price, a
 * corner tag, a month price in three text sizes and an optional nested tag list. BaseQuickAdapter
 * calls convert for every bound row. On recycled rows, convert reuses the nested tag adapter
 * already attached to the row instead of configuring that RecyclerView again.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.SearchResultResponse;
import com.ralbenor.module_lease.widget.LeaseGoodsTagView;
import com.ralbenor.module_lease.widget.NoScrollFlexboxLayoutManager;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

public class SearchResultGoodsAdapter extends BaseQuickAdapter<SearchResultResponse.Goods, BaseViewHolder> {

	public SearchResultGoodsAdapter(@Nullable List<SearchResultResponse.Goods> data) {
		super(R.layout.lease_item_search_goods, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SearchResultResponse.Goods item) {
		// Image width is half of (screen width minus 28dp). For example, a 1080px screen at 3x
		// density gives (1080 - 84) / 2 = 498px. Height starts at 0 and is filled in on the next
		// line.
		int[] size = {((DisplayUtil.getScreenWidth((Activity) mContext) - Dimen2Utils.dpToPx(mContext, 28)) / 2), 0};
		// Height is the width divided by the item's proportion, with 1f passed as the fallback.
		// For example, a proportion of "0.75" turns a width of 498 into 664px; the cast truncates.
		size[1] = (int) (size[0] / StringUtils.toFloat(item.getProportion(), 1f));
		ImageView iconView = helper.getView(R.id.iv_icon);
		ImageUtils.setViewSize(iconView, size[0], size[1]);
		//加载图片
		ImageLoaderV4.getInstance().displayImage(mContext, item.getImg_url(), iconView);
		helper.setText(R.id.tv_product_name, item.getProduct_name());
		TextView tvOriPrice = helper.getView(R.id.tv_origin_price);
		// The else branch hides the view, so a recycled row never keeps the previous item's
		// original price.
		if (!TextUtils.isEmpty(item.getOri_default_month_price())) {
			tvOriPrice.setText(String.format("%s%s", "¥", item.getOri_default_month_price()));
			tvOriPrice.setVisibility(View.VISIBLE);
			// OR-ing the flag keeps the paint's other flags. The strike-through stays set on
			// recycled views, which is harmless because the view is only ever used for struck
			// prices.
			tvOriPrice.getPaint().setFlags(tvOriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			tvOriPrice.setVisibility(View.GONE);
		}
		LeaseGoodsTagView tagView = helper.getView(R.id.tagView);
		tagView.bind(item.getCorner_url(), item.getCorner_proportion(), item.getCorner_name());
		// A null price becomes "" so the span offsets below stay in range. With "" the 16sp span
		// covers the empty range [1,1).
		String monthPrice = item.getDefault_month_price() == null ? "" : item.getDefault_month_price();
		StringBuilder builder = new StringBuilder();
		builder.append("¥")
				.append(monthPrice)
				.append("/月");
		SpannableString priceSize = new SpannableString(builder);
		// The span ranges assume a one-character "¥" prefix; a missing month price is shown as empty.
		// "¥" is 10sp, the price digits are 16sp, and "/月" is 10sp.
		priceSize.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// The offsets follow the built string. For example, price "99" gives "¥99/月" of length 5,
		// so the spans are [0,1) at 10sp, [1,3) at 16sp and [3,5) at 10sp.
		priceSize.setSpan(new AbsoluteSizeSpan(16, true), 1, monthPrice.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		priceSize.setSpan(new AbsoluteSizeSpan(10, true), monthPrice.length() + 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		helper.setText(R.id.tv_month_price, priceSize);


		RecyclerView mTagRcv = helper.getView(R.id.rv_tag);
		// An empty tag list hides the nested RecyclerView. The next bind of this row may show it
		// again.
		if (BeanUtils.isEmpty(item.getTag_list())) {
			mTagRcv.setVisibility(View.GONE);
		} else {
			mTagRcv.setVisibility(View.VISIBLE);
			// A missing adapter means this row's RecyclerView has never been set up. The
			// decoration and layout manager are added only then, so recycling doesn't stack extra
			// gap decorations.
			LeaseCommodityDetailTagAdapter adapter = (LeaseCommodityDetailTagAdapter) mTagRcv.getAdapter();
			if (null == adapter) {
				adapter = new LeaseCommodityDetailTagAdapter(item.getTag_list());
				FlexboxLayoutManager manager = new NoScrollFlexboxLayoutManager(mContext);
				manager.setFlexDirection(FlexDirection.ROW);
				manager.setJustifyContent(JustifyContent.FLEX_START);
				FlexboxItemDecoration flexboxItemDecoration = new FlexboxItemDecoration(mContext);
				flexboxItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.lease_commodity_tag_gap_drawable));
				flexboxItemDecoration.setOrientation(FlexboxItemDecoration.BOTH);
				mTagRcv.addItemDecoration(flexboxItemDecoration);
				mTagRcv.setLayoutManager(manager);
				mTagRcv.setNestedScrollingEnabled(false);
			} else {
				// On a recycled row only the data is swapped, and the existing layout and
				// decoration are kept.
				adapter.setNewData(item.getTag_list());
			}
			mTagRcv.setAdapter(adapter);
		}

	}
}
