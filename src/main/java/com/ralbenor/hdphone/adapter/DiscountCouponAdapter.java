/*
 * Binds coupon entries to two row layouts, registered as view types 101 and 102, which are filled
 * by the same code. convert casts each item to ItemBean and passes it to bindItem, which logs null
 * items and routes both types to bindCoupon. There the item's getters supply backgrounds, icons,
 * texts and colors, and the adapter's type string together with the item's incr_type chooses
 * between the percentage group and the price group. Each bind attaches two click handlers: the
 * commit button reports the item to the optional OnCallBack, and the instructions area toggles the
 * detail hint by flipping the item's hint tag and rebinding the row.
 */
package com.ralbenor.hdphone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.entity.DiscountCouponAdapterModel;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 优惠券列表适配器类
 */
public class DiscountCouponAdapter extends BaseMultiItemQuickAdapter {
	public static ChangeQuickRedirect changeQuickRedirect;

	private OnCallBack callBack;
	private String type;
	private String highlightColor;
	private String grayColor;

	public DiscountCouponAdapter(DiscountCouponAdapterModel discountCouponAdapterModel, String type) {
		super(discountCouponAdapterModel.getList());
		// Both types bind the same views; only the layout differs.
		addItemType(101, R.layout.adapter_item_coupon);
		addItemType(102, R.layout.adapter_item_coupon_v2);
		// Only the value "2" matters below: together with an item incr_type of "2" it selects the
		// percentage layout.
		this.type = type;
		highlightColor = "#F5A623";
		grayColor = "#999999";
	}

	@Override
	public void convert(BaseViewHolder helper, Object item) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 727, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE);
		if (patchProxyResult.isSupported) {
			return;
		}
		// Every item is cast to ItemBean, so the list must hold only that type or the cast throws
		// ClassCastException.
		bindItem(helper, (DiscountCouponAdapterModel.ItemBean) item);
	}

	public void bindItem(BaseViewHolder holder, DiscountCouponAdapterModel.ItemBean item) {
		if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 724, new Class[]{BaseViewHolder.class, DiscountCouponAdapterModel.ItemBean.class}, Void.TYPE).isSupported) {
			return;
		}
		if (item == null) {
			Logger2.log(BaseQuickAdapter.TAG, "item is null");
		} else if (holder.getItemViewType() == 101 || holder.getItemViewType() == 102) {
			bindCoupon(holder, item);
		}
	}

	private void bindCoupon(BaseViewHolder helper, DiscountCouponAdapterModel.ItemBean item) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 725, new Class[]{BaseViewHolder.class, DiscountCouponAdapterModel.ItemBean.class}, Void.TYPE);
		if (patchProxyResult.isSupported) {
			return;
		}
		if (item == null) {
			return;
		}
		// The bean supplies ready resource ids, drawables, texts and colors, so this method only
		// copies them into views.
		helper.setBackgroundRes(R.id.iv_coupon_left_bg, item.getCouponBg());
		helper.setBackgroundRes(R.id.iv_coupon_left_icon, item.getCouponIcon());
		ImageLoaderV4.getInstance().displayImage(mContext, item.getCouponStateIcon(), (ImageView) helper.getView(R.id.iv_already));
		helper.getView(R.id.tv_commit).setBackground(item.getCouponCommitBg());

		// The divider above the hint gets a vertical gradient built from two color strings,
		// recreated on every bind.
		helper.getView(R.id.v_line_3).setBackground(DrawableTools.createVerticalGradientDrawable(ColorTools.parseColor("#0D000000"),ColorTools.parseColor("#00000000"),
						Dimen2Utils.dipToPx(ApplicationContext.getInstance2(),0)));

		helper.setText(R.id.tv_coupon_left_icon_text, item.getCouponIconTest());
		helper.setText(R.id.tv_title, item.getCouponTitle());
		helper.setText(R.id.tv_time, item.getCouponTime());
		helper.setText(R.id.tv_hint, item.getCouponDetailHint());

		helper.setText(R.id.tv_commit, item.getCouponCommitText());

		helper.setTextColor(R.id.tv_commit, item.getCouponCommitTextColor());

		// BaseViewHolder.setGone shows the view when the flag is true and sets it GONE otherwise.
		// The left icon and its text therefore appear only when the icon text is non-empty, and
		// the commit button only when it has text.
		helper.setGone(R.id.iv_coupon_left_icon, !TextUtils.isEmpty(item.getCouponIconTest()));
		helper.setGone(R.id.tv_coupon_left_icon_text, !TextUtils.isEmpty(item.getCouponIconTest()));
		helper.setGone(R.id.tv_commit, !TextUtils.isEmpty(item.getCouponCommitText()));

		// Both branches below set the two groups again, so the branch taken decides them. For
		// example, type "2" with incr_type "1" still ends with the price group shown and the
		// recycle group hidden.
		helper.setGone(R.id.group_shop, !"2".equals(type));
		helper.setGone(R.id.group_recycle, "2".equals(type));
		// The percentage layout needs both strings to equal "2"; it fills the percent fields and
		// hides the plain price hint.
		if ("2".equals(type) && "2".equals(item.getIncr_type())) {
			helper.setGone(R.id.group_shop, false);
			helper.setGone(R.id.group_recycle, true);

			helper.setText(R.id.tv_coupon_precent_hint, item.getCouponPriceHint());
			helper.setText(R.id.tv_price_precent, item.getCouponPrice());

			helper.setTextColor(R.id.tv_price_precent, item.getCouponPriceTextColor());
			helper.setTextColor(R.id.tv_coupon_precent_hint, item.getCouponPriceTextColor());
			helper.setTextColor(R.id.tv_coupon_percent, item.getCouponPrecentTextColor());

			helper.setGone(R.id.tv_coupon_price_hint, false);
		} else {
			helper.setText(R.id.tv_coupon_price_hint, item.getCouponPriceHint());
			helper.setText(R.id.tv_coupon_price, item.getCouponPrice());
			helper.setTextColor(R.id.tv_coupon_price_mark, item.getCouponPriceTextColor());
			helper.setTextColor(R.id.tv_coupon_price, item.getCouponPriceTextColor());
			helper.setTextColor(R.id.tv_coupon_price_hint, item.getCouponPriceTextColor());

			// The price hint appears only when it has text.
			helper.setGone(R.id.tv_coupon_price_hint, !TextUtils.isEmpty(item.getCouponPriceHint()));
			helper.setGone(R.id.group_shop, true);
			helper.setGone(R.id.group_recycle, false);
		}

		//显示使用说明
		if (!BeanUtils.isEmpty(item.getCouponDetailHint())) {
			helper.setGone(R.id.tv_instructions, true);
			helper.setGone(R.id.iv_instructions, true);
			if (!TextUtils.isEmpty(item.getHintTag()) && !"0".equals(item.getHintTag())) {
				helper.setGone(R.id.tv_hint, true);
				helper.setGone(R.id.v_line_3, true);
				helper.setBackgroundRes(R.id.iv_instructions, R.drawable.product_coupon_instruction_up_arrow_icon_normal);
			} else {
				helper.setGone(R.id.tv_hint, false);
				helper.setGone(R.id.v_line_3, false);
				helper.setBackgroundRes(R.id.iv_instructions, R.drawable.product_coupon_instruction_bottom_arrow_icon_normal);
			}
		} else {
			// Without a detail hint, the expander, the hint and the divider are all hidden
			// whatever hintTag holds.
			helper.setGone(R.id.tv_instructions, false);
			helper.setGone(R.id.iv_instructions, false);
			helper.setGone(R.id.tv_hint, false);
			helper.setGone(R.id.v_line_3, false);
		}

		//按钮提交点击事件
		helper.getView(R.id.tv_commit).setOnClickListener(new OnFiveMultiClickListener() {

			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onThrottledClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 728, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// The callback is optional; without one, the click does nothing. The state
				// argument is always 2 from this button.
				if (callBack != null) {
					callBack.onCouponClick(item, 2);
				}
			}
		});

		//使用说明展开/收起点击事件
		helper.getView(R.id.v_touch_instructions).setOnClickListener(new OnFiveMultiClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onThrottledClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 729, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// Starts with the up arrow used when opening, and switches to the down arrow if
				// the section is currently open.
				int srcId = R.drawable.product_coupon_instruction_up_arrow_icon_normal;
				if (!TextUtils.isEmpty(item.getHintTag()) && !"0".equals(item.getHintTag())) {
					srcId = R.drawable.product_coupon_instruction_bottom_arrow_icon_normal;
					helper.setGone(R.id.tv_hint, false);
					helper.setGone(R.id.v_line_3, false);
					// The open state is stored on the bean rather than the view, so the next bind
					// redraws it from hintTag even after the row is recycled.
					item.setHintTag("0");
				} else {
					helper.setGone(R.id.tv_hint, true);
					helper.setGone(R.id.v_line_3, true);
					item.setHintTag("1");
				}
				helper.setBackgroundRes(R.id.iv_instructions, srcId);
				// The rebind applies the same visibility again from the updated hintTag, keeping
				// the row consistent with the direct view changes above.
				notifyItemChanged(helper.getAdapterPosition());
			}
		});
	}


	public void setCallBack(OnCallBack callBack) {
		this.callBack = callBack;
	}

	public interface OnCallBack {
		/**
		 * 优惠券点击事件
		 *
		 * @param couponDetail 优惠券信息
		 */
		void onCouponClick(DiscountCouponAdapterModel.ItemBean couponDetail, int state);
	}
}
