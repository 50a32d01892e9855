/*
 * Shows a product's presentation images in a vertical list that does not scroll and is cut to a
 * fixed height when very tall, with a "more" button that expands and collapses it. handleData
 * works out the total height of the images from the screen width and each image's proportion, then
 * picks a state. resetHeight applies a state and stores the opposite one in heightType. A click
 * passes that stored state back to resetHeight, so heightType, allHeight and nowHeight are shared
 * between the three methods.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailProductPresentationV2Adapter;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.MaxHeightRecyclerView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Map;

/**
 * Desc 商品详情静态详情，按比例展示
 */
public class ProductDetailProductPresentationV2Holder extends BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder>  {
	private static final String TAG = "ProductDetailProductPre";
	public static final String CLICK_ITEM_PRESENTATION = "click_item_presentation";
	private int layout = R.layout.product_recycle_item_detail_product_presentation_v2;
	/**
	 * Collapsed height in pixels; only lists taller than 5500 (this value plus 1000) are
	 * collapsed.
	 */
	private final int defaultHeight = 4500;
	private final int MAX_HEIGHT = 1;
	private final int HIDE_HEIGHT = 2;
	private final int NORMAL_HEIGHT = 3;
	/**
	 * Holds the state the next resetHeight call will apply, not the one on screen: applying
	 * MAX_HEIGHT stores HIDE_HEIGHT, and applying HIDE_HEIGHT stores MAX_HEIGHT.
	 */
	private int heightType;
	private int allHeight;
	private int nowHeight;

	@Override
	public void handleData() {
		super.handleData();
		// A null or empty list hides the whole section; setGone with true makes it visible here.
		if (mData.getProduct_presentation() != null && mData.getProduct_presentation().size() > 0) {
			mHolder.setGone(R.id.ll_product_presentation, true);
			RecyclerView recyclerView = mHolder.getView(R.id.rv_content);
			ProductDetailProductPresentationV2Adapter adapter = (ProductDetailProductPresentationV2Adapter) recyclerView.getAdapter();
			// Adapter and layout manager are set up only the first time this view is bound; later
			// binds just replace the data.
			if (adapter == null) {
				adapter = new ProductDetailProductPresentationV2Adapter();
				recyclerView.setAdapter(adapter);
				// With vertical scrolling refused and nested scrolling off, the list lays out all
				// its rows, and the outer page does the scrolling.
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
					@Override
					public boolean canScrollVertically() {
						return false;
					}
				};
				linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
				recyclerView.setLayoutManager(linearLayoutManager);
				recyclerView.setNestedScrollingEnabled(false);
				recyclerView.setFocusableInTouchMode(false);
				recyclerView.requestFocus();
			}
			adapter.setNewData(mData.getProduct_presentation());
			//计算出所有图片组合高度
			allHeight = 0;
			for (int i = 0; i < adapter.getData().size(); i++) {
				CommodityDetailBean.DataBean.ProductPresentation productPresentation = (CommodityDetailBean.DataBean.ProductPresentation) adapter.getData().get(i);
				String proportion = productPresentation.getProportion();
				if (BeanUtils.isEmpty(proportion)) {
					// When the bean has no proportion, the "proportion" query parameter of the
					// image URL is used.
					Map<String, String> serviceMap = StringUtils.parseUrlParams(productPresentation.getImg_url());
					if (serviceMap.containsKey("proportion")) {
						proportion = serviceMap.get("proportion");
					}
				}
				double proportion_value = StringUtils.parseFloat(proportion);
				// A missing, unparsable or non-positive ratio uses about 0.94, so an item's height
				// is ScreenUtils.getScreenWidth() divided by 0.94, e.g. 1000 gives 1063.
				if (proportion_value <= 0) {
					proportion_value = ( 1f / 1.0638298f );
				}
				int a_height = (int) (ScreenUtils.getScreenWidth() / proportion_value);
				allHeight = (int) NumberUtils.add2(allHeight, a_height);
			}

			// E.g. a total of 6000 is over 5500, so the list starts collapsed at 4500; a total of
			// 5200 is shown in full with no button.
			if (allHeight > defaultHeight + 1000) {
				heightType = MAX_HEIGHT;
				nowHeight = defaultHeight;
			} else {
				heightType = NORMAL_HEIGHT;
				nowHeight = allHeight;
			}
			// Applies the chosen state and flips heightType, so the first click expands a
			// collapsed list.
			resetHeight(heightType, mHolder.getView(R.id.rv_content));
		} else {
			mHolder.setGone(R.id.ll_product_presentation, false);
		}

	}

	@Override
	public void handleEvent() {
		super.handleEvent();
		mHolder.getView(R.id.ll_more).setOnClickListener(v -> {
			if (mCallBack != null) {
				// Sends the button's current text, event code 5 and the adapter position before
				// the toggle changes the text.
				mCallBack.onCallBack(5, CLICK_ITEM_PRESENTATION, mHolder.<TextView>getView(R.id.tv_more).getText().toString(), null, mHolder.getAdapterPosition());
			}
			resetHeight(heightType, mHolder.getView(R.id.rv_content));
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
	}

	/**
	 * @param type
	 *         1 限制高度   2 显示全部  3 无需展开
	 * @param recyclerView
	 * @return 按钮文案
	 */
	private String resetHeight(int type, MaxHeightRecyclerView recyclerView) {

		String text = "";
		if (type == HIDE_HEIGHT) {
			heightType = MAX_HEIGHT;
			nowHeight = allHeight;
			ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.icon_product_detail_show, mHolder.getView(R.id.iv_more));
			text = "收起信息";
			mHolder.setText(R.id.tv_more, "收起信息");
		} else if (type == MAX_HEIGHT) {
			heightType = HIDE_HEIGHT;
			nowHeight = defaultHeight;
			ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.icon_product_detail_high, mHolder.getView(R.id.iv_more));
			text = "展开更多信息";
			mHolder.setText(R.id.tv_more, "展开更多信息");
		} else {
			// NORMAL_HEIGHT leaves the height untouched and, below, hides the button.
			nowHeight = -1;
		}

		// setVisible makes v_more invisible rather than gone outside the collapsed state.
		mHolder.setVisible(R.id.v_more, type == MAX_HEIGHT);
		mHolder.setGone(R.id.ll_more, !(type == NORMAL_HEIGHT));

		if (nowHeight != -1) {
			recyclerView.setMaxHeight(nowHeight);
			// Layout params are reset to wrap content so the new maximum height is measured again,
			// and the adapter is refreshed to lay out the rows again.
			recyclerView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
			if (recyclerView.getAdapter() != null) {
				recyclerView.getAdapter().notifyDataSetChanged();
			}
		}

		return text;
	}


}
