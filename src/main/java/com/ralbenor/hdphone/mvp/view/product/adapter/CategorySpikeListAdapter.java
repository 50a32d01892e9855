/*
 * Binds a list of timed-sale activity entries to a RecyclerView, choosing a layout by item type.
 * Type 1 is an activity card with a countdown and a nested product grid, type 2 is a banner with a
 * title and subtitle, and type 3 is a plain image. Banner heights are derived from the screen
 * width minus 24dp and each item's proportion. Countdown state uses the server time adjusted by
 * SnapUpTimeHelper with the RespInfo last passed to setRespInfo, which is null until it is set.
 * Countdown ends and product taps are reported through ICallback.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ABaseAdapter;
import com.ralbenor.hdphone.mvp.entity.product.CategorySpikeListBean;
import com.ralbenor.hdphone.mvp.model.treasure.SnapUpTimeHelper;
import com.ralbenor.hdphone.view.FullGridView;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class CategorySpikeListAdapter extends BaseMultiItemQuickAdapter {

	private Context context;

	private ICallback callback;

	/**
	 * Width in pixels used to size banners: screen width minus 24dp.
	 */
	private double itemWidth;

	private SnapUpTimeHelper snapUpTimeHelper = SnapUpTimeHelper.getInstance();

	private RespInfo respInfo;

	public CategorySpikeListAdapter(Context context,
			List<CategorySpikeListBean.DataBean.ActivityListBean> data) {
		super(data);
		addItemType(1, R.layout.adapter_category_spike_list_item_content);
		addItemType(2, R.layout.adapter_category_spike_list_item_banner);
		addItemType(3, R.layout.adapter_category_spike_list_item_photo);
		this.context = context;
		itemWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dipToPx(context, 24);
	}

	/**
	 * Every item in this adapter is cast to ActivityListBean; any other type throws
	 * ClassCastException.
	 */
	@Override
	public void convert(BaseViewHolder helper, Object item) {
		bindItem(helper, (CategorySpikeListBean.DataBean.ActivityListBean) item);
	}

	public void bindItem(final BaseViewHolder helper, final CategorySpikeListBean.DataBean.ActivityListBean item) {
		if (item == null) {
			Logger2.debug(BaseQuickAdapter.TAG, "item is null");
			return;
		}
		// Looked up before the switch, and each of the three item types dereferences it.
		final ImageView ivPhoto = helper.getView(R.id.iv_photo);
		switch (item.getItemType()) {

			case 1:
				final CountdownView countdownView = helper.getView(R.id.countDownView);
				final TextView tvAction = helper.getView(R.id.tv_action);
				final TextView tvStatusText = helper.getView(R.id.tv_status_text);
				final FrameLayout flProductContainer = helper.getView(R.id.fl_product_container);
				final FullGridView gvData = helper.getView(R.id.gv_data);
				gvData.setOnTouchInvalidPositionListener((motionEvent) -> false);

				// A new DataListAdapter is created on each bind because holders are recycled
				// across activities. With no products, both the grid and its container are hidden.
				if (!BeanUtils.isEmpty(item.getProduct_list())) {
					gvData.setVisibility(View.VISIBLE);
					flProductContainer.setVisibility(View.VISIBLE);
					gvData.setClickable(false);
					gvData.setAdapter(new DataListAdapter(context, item.getProduct_list()));
				} else {
					gvData.setVisibility(View.GONE);
					flProductContainer.setVisibility(View.GONE);
				}

				setBannerHeight(ivPhoto, item.getType_banner_proportion());
				ImageLoaderV4.getInstance().displayImage(context, item.getType_banner_url(), ivPhoto);
				if (TextUtils.isEmpty(item.getAction())) {
					tvAction.setVisibility(View.GONE);
				} else {
					tvAction.setVisibility(View.VISIBLE);
					tvAction.setText(item.getAction());
				}
				// All three times must be positive; otherwise the countdown and status are hidden.
				// Times are in seconds: server time is converted to milliseconds for
				// calculateAdjustedTime and back to seconds, while countdown durations are passed
				// in milliseconds.
				if (item.getServer_time() > 0 && item.getEnd_time() > 0 && item.getStart_time() > 0) {
					long serverTime = item.getServer_time();
					tvStatusText.setVisibility(View.VISIBLE);
					serverTime = snapUpTimeHelper.calculateAdjustedTime(respInfo, (serverTime * 1000)) / 1000;
					// Example: with start 1000, end 1600 and adjusted server time 1200, the text
					// reads as ending and the countdown gets 400000 ms. Server time 900 counts
					// 100000 ms to the start, and 1600 or later shows the ended text.
					if (serverTime >= item.getStart_time()) {
						if (serverTime >= item.getEnd_time()) {
							countdownView.setVisibility(View.GONE);
							tvStatusText.setText("本场次已结束");
							countdownView.stop();
						} else {
							countdownView.setVisibility(View.VISIBLE);
							tvStatusText.setText("后结束");
							countdownView.start((item.getEnd_time() - serverTime) * 1000);
						}
					} else {
						countdownView.setVisibility(View.VISIBLE);
						tvStatusText.setText("后开始");
						countdownView.start((item.getStart_time() - serverTime) * 1000);
					}
				} else {
					// tvStatusText is hidden here and set visible again when an item with valid
					// times is bound to the holder.
					countdownView.setVisibility(View.GONE);
					countdownView.stop();
					tvStatusText.setVisibility(View.GONE);
				}
				// Listeners are reassigned on each bind so they capture this item. The position is
				// read from the holder when the event fires, not at bind time.
				countdownView.setOnCountdownEndListener(cv -> onCountdownEnd(helper, countdownView, item, cv));
				gvData.setOnItemClickListener((parent, view, position, id) -> onDataItemClick(gvData, helper,
						item, parent, view, position, id));
				break;
			case 2:
				setBannerHeight(ivPhoto, item.getBanner_proportion());
				ivPhoto.setVisibility(TextUtils.isEmpty(item.getBanner_url()) ? View.GONE : View.VISIBLE);
				ImageLoaderV4.getInstance().displayImage(context, item.getBanner_url(), ivPhoto);
				final TextView tvTitle = helper.getView(R.id.tv_title);
				final TextView tvSubTitle = helper.getView(R.id.tv_sub_title);
				tvTitle.setText(item.getMain_cw());
				tvSubTitle.setText(item.getSec_cw());
				break;

			case 3:
				setBannerHeight(ivPhoto, item.getType_banner_proportion());
				ImageLoaderV4.getInstance().displayImage(context, item.getType_banner_url(), ivPhoto);
				break;

			default:
				break;
		}
	}

	private void onCountdownEnd(final BaseViewHolder helper, final CountdownView countdownView,
								final CategorySpikeListBean.DataBean.ActivityListBean item, final CountdownView cv) {
		if (callback != null) {
			// Type 2 marks a countdown that reached zero, whether it was counting to the start or
			// to the end.
			callback.onActivityAction(helper.getAdapterPosition(), countdownView, item, 2);
		}
	}

	private void onDataItemClick(final FullGridView gvData, final BaseViewHolder helper,
								 final CategorySpikeListBean.DataBean.ActivityListBean item, AdapterView parent, View view, int position, long id) {
		// Tracking runs for every tap, while the callback, with type 1, is filtered by
		// isViewFastClick on the grid.
		AutoTrackClick.INSTANCE.autoTrackAdapterViewOnItemClick(parent, view, position, id);
		if (!WidgetUtils.isViewFastClick(gvData)) {
			if (callback != null) {
				callback.onActivityAction(helper.getAdapterPosition(), view, item, 1);
			}
		}
	}

	/**
	 * Height is itemWidth / proportion; for example, 1000 px wide with proportion 2.5 gives 400
	 * px. Non-positive proportions leave the height untouched, which also avoids dividing by zero.
	 */
	private void setBannerHeight(final ImageView ivPhoto, final double proportion) {
		if (proportion > 0) {
			final ViewGroup.LayoutParams layoutParams = ivPhoto.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.height = (int) (itemWidth / proportion);
			}
		}
	}

	public void setCallback(ICallback callback) {
		this.callback = callback;
	}

	/**
	 * Feeds the product grid of a type 1 card from that activity's own product list.
	 */
	public class DataListAdapter extends ABaseAdapter {
		private List<CategorySpikeListBean.DataBean.ActivityListBean.ProductListBean> list;

		public DataListAdapter(Context context,
							   List<CategorySpikeListBean.DataBean.ActivityListBean.ProductListBean> list) {
			super(context);
			this.list = list;
		}

		@Override
		public int itemLayoutRes() {
			return R.layout.adapter_data_list;
		}

		@Override
		public int getCount() {
			return BeanUtils.isEmpty(list) ? 0 : list.size();
		}

		@Override
		public Object getItem(int i) {
			// Returns null when the list is null or empty.
			return BeanUtils.isEmpty(list) ? null : list.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup, ABaseAdapter.ViewHolder holder) {
			// Views are filled only for an in-range, non-null product; otherwise the recycled view
			// is returned unchanged.
			if (BeanUtils.containIndex(list, position) && list.get(position) != null) {
				final ImageView ivPhoto = (ImageView) holder.findView(convertView, R.id.iv_photo);
				final TextView tvOriPrice = (TextView) holder.findView(convertView, R.id.tv_ori_price);
				final TextView tvPrice = (TextView) holder.findView(convertView, R.id.tv_price);
				// Both prices are formatted through the get_money string resource.
				tvPrice.setText(CategorySpikeListAdapter.this.context.getString(R.string.get_money,
						list.get(position).getPrice()));
				tvOriPrice.setText(CategorySpikeListAdapter.this.context.getString(R.string.get_money,
						list.get(position).getOri_price()));
				// setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
				// original price appears crossed out.
				tvOriPrice.getPaint()
						.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				ImageLoaderV4.getInstance().displayImage(CategorySpikeListAdapter.this.context,
						list.get(position).getMain_pic(), ivPhoto);
			}
			return convertView;
		}
	}

	/**
	 * Type is 1 for a product tap in the grid and 2 for a finished countdown. Position is the
	 * holder's adapter position at that moment.
	 */
	public interface ICallback {
		void onActivityAction(int position, View view, CategorySpikeListBean.DataBean.ActivityListBean item, int type);
	}

	public void setRespInfo(RespInfo respInfo) {
		this.respInfo = respInfo;
	}
}
