/*
 * Binds filtered product list items of six view types into RecyclerView rows through the
 * quick-adapter base class. convert casts each item to RevisionFiltrateBean.DataBean, and
 * convertItem picks a binder from the item type: recommend, product card, footer, parts row, full
 * item or type 6. The product binders share formatPrice and two tag-row builders, and each clears
 * its tag container before adding views because view holders are recycled. Most clicks are
 * registered as child ids with the base adapter, but product-card clicks go to the listener set
 * through setOnItemClickListener. When a row is attached in a staggered grid, a footer or
 * recommend row that is the last list entry is made to span all columns.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.RevisionFiltrateBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.view.TagTextView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardView;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewProperty;

import java.util.ArrayList;
import java.util.List;

public class FiltrateContentAdapter extends BaseMultiItemQuickAdapter{
	/**
	 * Only product-card rows (type 2) call this listener, through onChildClick; other rows report
	 * clicks through the base adapter's child-click ids.
	 */
	private FiltrateContentAdapter.OnItemClickListener itemClickListener;


    /**
     * Starts with a null data list, so items have to be supplied through the base adapter before
     * anything is bound.
     */
    protected FiltrateContentAdapter(  ) {
		super(null);
	}

	@Override
    public void convert ( BaseViewHolder helper, Object item ) {
		// Assumes every list entry is a DataBean; the cast happens before the null check in
		// convertItem.
		convertItem(helper, (RevisionFiltrateBean.DataBean)item);
    }

	public void convertItem(BaseViewHolder helper, RevisionFiltrateBean.DataBean item) {
		if (item == null) {
			Logger2.log(BaseQuickAdapter.TAG, "item is null");
			return;
		}

		// Types outside 1 to 6 match no case, so the recycled row keeps whatever an earlier bind
		// left in it.
		switch (item.getItemType()) {
			case 1:
				bindRecommend(helper, item);
				break;

			case 2:
				bindProductCard(helper, item);
				break;

			case 3:
				bindFooter(helper, item);
				break;

			case 4:
				bindPartsItem(helper, item);
				break;

			case 5:
				bindFullItem(helper, item);
				break;

			case 6:
				bindType6(helper, item);
				break;
		}
	}

	/**
	 * Same layout as bindFullItem, but without the coupon label, and with the tag line taken from
	 * pretty_str instead of being joined from the params.
	 */
	private void bindType6(BaseViewHolder helper, RevisionFiltrateBean.DataBean item) {
		helper.addOnClickListener(R.id.ll_root);
		View tv_footprint = helper.getView(R.id.tv_footprint);
		if ( tv_footprint != null )tv_footprint.setVisibility(item.isShowReadLabel() ? View.VISIBLE : View.GONE);

		LinearLayout ll_root = helper.getView(R.id.ll_root);
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.white));
		gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 8));
		ll_root.setBackground(gradientDrawable);

		ImageView iv_main_pic = helper.getView(R.id.iv_main_pic);
		// The picture is a square, half of the screen width minus 50 dp. If dpToPx(50) returns 150
		// on a 1080 px wide screen, both sides are (1080 − 150) / 2 = 465 px.
		int w = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 50)) / 2;
		int h = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 50)) / 2;
		ViewGroup.LayoutParams layoutParams = iv_main_pic.getLayoutParams();
		layoutParams.width = w;
		layoutParams.height = h;
		iv_main_pic.setLayoutParams(layoutParams);
		ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), iv_main_pic);

		TextView tv_produce_name = helper.getView(R.id.tv_produce_name);
		tv_produce_name.setText(item.getProduct_name());
		tv_produce_name.setTextColor(item.isHasRead() ? ContextCompat.getColor(mContext, R.color.text_colot_n) :
				ContextCompat.getColor(mContext, R.color.text_color));

		helper.setText(R.id.tv_price, formatPrice(item.getPrice()));
		TextViewTools.setAkrobatExtraBoldFont(mContext, (TextView) helper.getView(R.id.tv_price));
		// setGone shows the view when its flag is true, so the old price is shown only when
		// ori_price_str is non-empty.
		helper.setGone(R.id.tv_old_price, !TextUtils.isEmpty(item.getOri_price_str()));
		helper.setText(R.id.tv_old_price, item.getOri_price_str());
		TextViewTools.setStrikeThrough((TextView) helper.getView(R.id.tv_old_price));
		helper.setText(R.id.tv_produce_tag, item.getPretty_str());

		LinearLayout linearLayout = helper.getView(R.id.ll_add_action);
		// Clearing is required because the holder is reused; without it, tags from an earlier item
		// would pile up in the row.
		linearLayout.removeAllViews();
		addFeatureTagViews(linearLayout, item);
	}

	/**
	 * Builds at most three outlined tag views; with no tags, the row is made INVISIBLE rather than
	 * GONE, so it still takes up its height.
	 */
	private void addFeatureTagViews(LinearLayout parent, RevisionFiltrateBean.DataBean item) {
		List<RevisionFiltrateBean.DataBean.FeatureTagBean> feature_tag = item.getFeature_tag();
		if (feature_tag != null && feature_tag.size() > 0) {
			parent.setVisibility(View.VISIBLE);
			// The cap counts list positions, not shown tags, so a null among the first three
			// entries leaves fewer than three tags even when more follow.
			int size = feature_tag.size() > 3 ? 3 : feature_tag.size();
			for (int i = 0; i < size; i++) {
				RevisionFiltrateBean.DataBean.FeatureTagBean actionTag = feature_tag.get(i);
				if ( actionTag == null )continue;
				TagTextView tagTextView = new TagTextView(mContext);
				int fontColor = ContextCompat.getColor(mContext, R.color.text_color_262626);
				int tagBackGroundColor = ContextCompat.getColor(mContext, R.color.choiceness_filtrate_text_tag_color);
				try {
					// The color strings are stored without a leading '#'. If the font color parses
					// but the border color fails, the parsed font color stays and the border keeps
					// its default. A null value becomes "#null", which fails and keeps both
					// defaults.
					fontColor = Color.parseColor("#" + actionTag.getFont_color());
					tagBackGroundColor = Color.parseColor("#" + actionTag.getColor());
				} catch (Exception e) {
					e.printStackTrace();
				}
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 0, Dimen2Utils.dpToPx(mContext, 5), 0);
				tagTextView.setLayoutParams(layoutParams);
				tagTextView.setMaxLines(1);
				tagTextView.setEllipsize(TextUtils.TruncateAt.END);
				// setPadding takes raw pixels, unlike the margin, which goes through dpToPx.
				tagTextView.setPadding(12, 3, 12, 3);
				tagTextView.setText(actionTag.getTag_name());
				tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				tagTextView.setTextColor(fontColor);

				GradientDrawable gradientDrawable = new GradientDrawable();
				gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.white));
				// The tag color is used only for the 0.5 dp border; the fill is always white.
				gradientDrawable.setStroke(Dimen2Utils.dpToPx(mContext, 0.5f), tagBackGroundColor);
				gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 2));

				tagTextView.setBackground(gradientDrawable);
				parent.addView(tagTextView);
			}
		} else {
			parent.setVisibility(View.INVISIBLE);
		}
	}

	private void bindFullItem ( BaseViewHolder helper, RevisionFiltrateBean.DataBean item ) {
		helper.addOnClickListener(R.id.ll_root);
		View tv_footprint = helper.getView(R.id.tv_footprint);
		if ( tv_footprint != null )tv_footprint.setVisibility(item.isShowReadLabel() ? View.VISIBLE : View.GONE);
		helper.setText(R.id.tv_coupon, "领券");
		helper.setBackgroundRes(R.id.tv_coupon, R.drawable.filtrate_list_label_coupon);
		// The coupon label is shown only when coupon_tag equals "1".
		helper.setGone(R.id.tv_coupon, TextUtils.equals(item.getCoupon_tag(), "1"));

		LinearLayout ll_root = helper.getView(R.id.ll_root);
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.white));
		gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 8));
		ll_root.setBackground(gradientDrawable);

		ImageView iv_main_pic = helper.getView(R.id.iv_main_pic);
		int w = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 50)) / 2;
		int h = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 50)) / 2;
		ViewGroup.LayoutParams layoutParams = iv_main_pic.getLayoutParams();
		layoutParams.width = w;
		layoutParams.height = h;
		iv_main_pic.setLayoutParams(layoutParams);
		ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), iv_main_pic);

		TextView tv_produce_name = helper.getView(R.id.tv_produce_name);
		tv_produce_name.setText(item.getProduct_name());
		tv_produce_name.setTextColor(item.isHasRead() ? ContextCompat.getColor(mContext, R.color.text_colot_n) :
				ContextCompat.getColor(mContext, R.color.text_color));

		helper.setText(R.id.tv_price, formatPrice(item.getPrice()));
		TextViewTools.setAkrobatExtraBoldFont(mContext, (TextView) helper.getView(R.id.tv_price));
		helper.setGone(R.id.tv_old_price, !TextUtils.isEmpty(item.getOri_price_str()));
		helper.setText(R.id.tv_old_price, item.getOri_price_str());
		TextViewTools.setStrikeThrough((TextView) helper.getView(R.id.tv_old_price));

		List<RevisionFiltrateBean.DataBean.ParamBean> param = item.getParam();
		if (param != null && !param.isEmpty()) {
			StringBuilder stringBuilder = new StringBuilder();
			for (RevisionFiltrateBean.DataBean.ParamBean data : param) {
				if ( data == null )continue;
				// Each name is followed by " | ". For names A and B the builder holds "A | B | ",
				// and deleting the last '|' leaves "A | B  ".
				stringBuilder.append(data.getParam_name()).append(" | ");
			}
			// The builder stays empty when every param is null; the check then hides the tag line,
			// so lastIndexOf never returns -1 to deleteCharAt.
			if (TextUtils.isEmpty(stringBuilder.toString())) {
				helper.setGone(R.id.tv_produce_tag, false);
			} else {
				helper.setGone(R.id.tv_produce_tag, true)
						.setText(R.id.tv_produce_tag, stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("|")).toString());
			}
		} else {
			helper.setGone(R.id.tv_produce_tag, false);
		}

		LinearLayout linearLayout = helper.getView(R.id.ll_add_action);
		linearLayout.removeAllViews();
		addFeatureTagViews(linearLayout, item);
	}

	private void bindPartsItem(BaseViewHolder helper, RevisionFiltrateBean.DataBean item) {
		addPartsClickListener(helper, item);
		bindPartsContent(helper, item);
	}

	private void bindRecommend(BaseViewHolder helper, RevisionFiltrateBean.DataBean item) {
		helper.addOnClickListener(R.id.tv_recommend);
	}

	/**
	 * 设置Product属性
	 *
	 * @param data 填充数据
	 */
	private void setProductProperties ( RevisionFiltrateBean.DataBean data, ProductItemCardView cardView ) {
		List<RevisionFiltrateBean.DataBean.ParamBean> paramBeans = data.getParam();
		List<ProductCardViewProperty> properties = null;
		boolean isHasRead = data.isHasRead();
		// Read items get one tag color and condition color, unread items another; every property
		// in the card uses the same pair.
		int tagColor = isHasRead ?  ColorTools.parseColor("#B2B2B2") : ColorTools.parseColor("#464646");
		int conditionColor =  isHasRead ? ColorTools.parseColor("#B2B2B2") : ColorTools.parseColor("#999999");
		if (paramBeans != null && !paramBeans.isEmpty()) {
			properties = new ArrayList<>();
			for (RevisionFiltrateBean.DataBean.ParamBean param : paramBeans) {
				if ( param == null )continue;
				properties.add(new ProductCardViewProperty(
						param.getParam_name(),
						param.getTag_name(),
						tagColor,
						conditionColor));
			}
		}
		// Passes null when there are no params, which leaves the card to handle an empty property
		// list.
		cardView.setProductProperty(properties);
	}

	/**
	 * 设置Product行为
	 *
	 * @param data 填充数据
	 */
	private void setProductActions ( RevisionFiltrateBean.DataBean data, ProductItemCardView cardView ) {
		// Unlike addFeatureTagViews, this passes every non-null tag, with no cap of three, and
		// hands the color strings to the card without parsing them.
		List<RevisionFiltrateBean.DataBean.FeatureTagBean> actionTags = data.getFeature_tag();
		List<ProductCardViewAction> actions = null;
		if (actionTags != null && !actionTags.isEmpty()) {
			actions = new ArrayList<>();
			for (RevisionFiltrateBean.DataBean.FeatureTagBean actionTag : actionTags) {
				if ( actionTag == null )continue;
				actions.add(new ProductCardViewAction(actionTag.getTag_name(), actionTag.getFont_color(), actionTag.getColor()));
			}
		}

		cardView.setProductAction(actions);
	}

	private void bindProductCard(BaseViewHolder helper, RevisionFiltrateBean.DataBean item) {
		ProductItemCardView card_view = helper.getView(R.id.product_card_view);
		// 设置图片
		card_view.loadMainImage(item.getMain_pic());
		// An is_vs value of "2" selects the checked contrast icon; any other value, including
		// null, selects the unchecked one.
		if (TextUtils.equals(item.getIs_vs(), "2")) {
			card_view.setContrastIcon(R.drawable.list_icon_contrast_checked);
		} else {
			card_view.setContrastIcon(R.drawable.list_icon_contrast_unchecked);
		}
		// 角标
		RevisionFiltrateBean.NewActionTag new_activity_tag = item.getNew_activity_tag();
		// The corner symbol is the new activity tag's name, or null when the item has no such tag.
		String symbol = null;
		if (null != new_activity_tag) {
			symbol = new_activity_tag.getTag_name();
		}
		card_view.setProductNameColor(item.isHasRead() ?  ColorTools.parseColor("#B2B2B2") : ColorTools.parseColor("#333333"));
		card_view.setProductName(item.getProduct_name(), symbol, "", "");
		card_view.setProductPrice(formatPrice(item.getPrice()));
		card_view.setProductOriPrice(item.getOri_price_str());
		setProductProperties(item, card_view);
		setProductActions(item, card_view);
		// The adapter position is read when the click happens, not when the row is bound, so the
		// listener gets the row's current position.
		card_view.setOnProductCardClickListener(view -> onChildClick(helper, view));
		helper.addOnClickListener(R.id.iv_contrast);
	}

	private void bindFooter(BaseViewHolder helper, RevisionFiltrateBean.DataBean item) {
		// Status 1 shows the progress bar together with the text; statuses 2 and 3 hide the bar
		// and show only the text. Any other status changes nothing, so the row keeps its earlier
		// state.
		switch (item.getFooter_status()) {
			case 1:
				helper.setGone(R.id.pb_loading, true)
						.setGone(R.id.tv_loading, true)
						.setText(R.id.tv_loading, "正在加载...");
				break;

			case 2:
				helper.setGone(R.id.pb_loading, false)
						.setGone(R.id.tv_loading, true)
						.setText(R.id.tv_loading, "没有更多数据~");
				break;

			case 3:
				helper.setGone(R.id.pb_loading, false)
						.setGone(R.id.tv_loading, true)
						.setText(R.id.tv_loading, "网络异常,点击重试~");
				break;
		}

		// The text click is registered whatever the status, so the base adapter's child-click
		// listener receives it in every state.
		helper.addOnClickListener(R.id.tv_loading);
	}

	private void bindPartsContent(BaseViewHolder helper, RevisionFiltrateBean.DataBean item) {
		ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), (ImageView) helper.getView(R.id.iv_main_pic_parts));
		TextView tv_produce_name = helper.getView(R.id.tv_produce_name_parts);
		tv_produce_name.setText(item.getProduct_name());
		tv_produce_name.setTextColor(item.isHasRead() ?  ColorTools.parseColor("#B2B2B2") : ColorTools.parseColor("#333333"));
		((TextView) helper.getView(R.id.tv_product_tag_parts)).setTextColor(ColorTools.parseColor(!item.isHasRead() ? "#464646" : "#B2B2B2"));
		// The divider is hidden only on the last entry of the list. With 10 items, position 9
		// hides it and positions 0 to 8 show it. setVisible leaves the space taken.
		helper.setVisible(R.id.line, helper.getAdapterPosition() >= mData.size() - 1 ? false : true);
		helper.setText(R.id.tv_price_parts, formatPrice(item.getPrice()));
		TextViewTools.setAkrobatExtraBoldFont(mContext, (TextView) helper.getView(R.id.tv_price_parts));
		helper.setGone(R.id.tv_old_price_parts, !TextUtils.isEmpty(item.getOri_price_str()));
		helper.setText(R.id.tv_old_price_parts, item.getOri_price_str());
		TextViewTools.setStrikeThrough((TextView) helper.getView(R.id.tv_old_price_parts));
		helper.setText(R.id.tv_product_tag_parts, item.getPretty_str());
		LinearLayout linearLayout = helper.getView(R.id.ll_add_tag_parts);
		linearLayout.removeAllViews();
		addFeatureTextViews(linearLayout, item.getFeature_tag());
	}

	/**
	 * Unlike addFeatureTagViews, this has no limit on the tag count, and it uses fixed fill and
	 * font colors instead of the tag's own colors.
	 */
	private void addFeatureTextViews(LinearLayout parent, List<RevisionFiltrateBean.DataBean.FeatureTagBean> dataBeans) {
		if (dataBeans != null && dataBeans.size() > 0) {
			parent.setVisibility(View.VISIBLE);
			for (RevisionFiltrateBean.DataBean.FeatureTagBean tag : dataBeans) {
				if ( tag == null )continue;
				int bgColor = ColorTools.parseColor("#FBF3E1");
				int fontColor = ColorTools.parseColor("#8C7136");

				TextView textView = new TextView(mContext);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 0, DimenUtil.dpToPx(mContext, 5F), 0);
				textView.setLayoutParams(layoutParams);
				// Padding is given in raw pixels, while the right margin goes through
				// DimenUtil.dpToPx.
				textView.setPadding(12, 0, 12, 0);
				textView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, bgColor, 2F));
				textView.setMaxLines(1);
				textView.setEllipsize(TextUtils.TruncateAt.END);
				textView.setText(tag.getTag_name());
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
				textView.setTextColor(fontColor);
				parent.addView(textView);
			}
		} else {
			parent.setVisibility(View.INVISIBLE);
		}
	}

	private void addPartsClickListener(BaseViewHolder helper, RevisionFiltrateBean.DataBean item) {
		helper.addOnClickListener(R.id.rl_root_parts);
	}

	// Drops a one-digit zero fractional part; other fractions are kept as they are.
	private String formatPrice(String price) {
		// A null price binds as an empty string. "12.0" becomes "12", while "12.00" and "12." are
		// returned unchanged, because split drops the trailing empty part of "12." and leaves one
		// element.
		if (price == null) return "";
		if ( price.contains(".")) {
			String[] split = price.split("\\.");
			if (split.length > 1) {
				if (split[1].equals("0")) {
					price = split[0];
				}
			}
		}
		return price;
	}


	public void setOnItemClickListener(FiltrateContentAdapter.OnItemClickListener listener){
		this.itemClickListener = listener;
	}

	private void onChildClick(BaseViewHolder viewHolder, View view) {
		if (null != itemClickListener) {
			itemClickListener.onItemClick(view, viewHolder.getAdapterPosition());
		}
	}


	@Override
	public void onViewAttachedToWindow ( RecyclerView.ViewHolder holder ) {
		// Forwards the plain RecyclerView callback to the BaseViewHolder overload; every holder
		// this adapter creates is assumed to be a BaseViewHolder.
		onViewAttachedToWindow((BaseViewHolder)holder);
	}

	@Override
	public void onViewAttachedToWindow(BaseViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		// Only layout params of a staggered grid support full span; this check keeps the cast in
		// setFullSpanIfNeeded from failing under other layout managers.
		if (isStaggeredItem(holder)) {
			// Uses the layout position, which is compared against the size of the data list to
			// find the last entry.
			setFullSpanIfNeeded(holder, holder.getLayoutPosition());
		}
	}

	private boolean isStaggeredItem(RecyclerView.ViewHolder holder) {
		if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
			return true;
		}
		return false;
	}

	private void setFullSpanIfNeeded(RecyclerView.ViewHolder holder, int position) {
		if (isLastLoadingItem(holder, position)) {
			StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
			// The change is made on the attached view's own layout params, so it takes effect
			// without a new layout request being made here.
			params.setFullSpan(true);
		}
	}

	private boolean isLastLoadingItem(RecyclerView.ViewHolder holder, int position) {
		// 3: footer item, 1: recommend item
		boolean isLoading =
				holder.getItemViewType() == 3
						|| holder.getItemViewType() == 1;

		// Both conditions are needed. With 21 entries, a footer at position 20 spans all columns,
		// while a recommend row at position 5 stays in one column.
		return isLoading && position == mData.size() - 1;
	}

	public interface OnItemClickListener {
		/**
		 * position is the holder's adapter position at the moment of the click.
		 */
		void onItemClick ( View view, int position );
	}
}
