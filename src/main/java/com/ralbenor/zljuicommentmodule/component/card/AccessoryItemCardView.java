/*
 * Builds a white product card by inflating ui_layout_accessory_list_item_card into itself, and
 * lets a caller fill it through setters for the image, name, tag, price, original price, tag chips
 * and divider line. Each constructor runs init, which inflates the layout and caches its child
 * views before it wires the click handler, so the setters work from the moment construction ends.
 * A click anywhere on the card is first sent to AutoTrackClick and then, if a listener was set,
 * passed to OnAccessoryCardClickListener with the card as the view. The setters keep no state of
 * their own, so binding a reused card again simply overwrites the earlier values.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.AlignTextView;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.AccessoryFallsCardTag;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class AccessoryItemCardView extends RelativeLayout {

	public void setOnAccessoryCardClickListener(OnAccessoryCardClickListener clickListener){
		this.clickListener = clickListener;
	}

	private ImageView mainPicView;
	private TextView productTagView;
	private AlignTextView productNameView;
	private LinearLayout tagContainer;
	private TextView priceTagView;
	private TextView priceView;
	private TextView oldPriceView;
	private View lineView;
	private RelativeLayout priceLayout;
	/**
	 * Null until setOnAccessoryCardClickListener is called. The click handler reads it on every
	 * click, so the listener can be set or replaced at any time after construction.
	 */
	private OnAccessoryCardClickListener clickListener;

	public AccessoryItemCardView(Context context) {
		super(context);
		init(context);
	}

	public AccessoryItemCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AccessoryItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Inflation has to come before the listener so that the child views exist. The white
	 * background is set on the card itself, behind the inflated layout.
	 */
	private void init(Context context){
		setBackgroundColor(Color.WHITE);
		initViews(context);
		initListeners();
	}

	private void initListeners() {
		setClickEvent(this);
	}

	private void initViews(Context context) {
		// Passing this as the root attaches the inflated layout to the card, so the returned view
		// is the card itself and each lookup searches its new children.
		View v = LayoutInflater.from(context).inflate(R.layout.ui_layout_accessory_list_item_card, this);
		mainPicView = v.findViewById(R.id.iv_main_pic);
		productNameView = v.findViewById(R.id.tv_product_name);
		productTagView = v.findViewById(R.id.tv_product_tag);
		tagContainer = v.findViewById(R.id.ll_add_tag);
		priceLayout = v.findViewById(R.id.rl_price);
		priceTagView = v.findViewById(R.id.tv_price_tag);
		priceView = v.findViewById(R.id.tv_price);
		oldPriceView = v.findViewById(R.id.tv_old_price);
		lineView = v.findViewById(R.id.line);
	}

	private void setClickEvent(@NonNull View view) {
		view.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Tracking runs on every click, even when no listener is set.
				AutoTrackClick.INSTANCE.autoTrackOnClick(view);
				if (clickListener != null){
					clickListener.onCardClick(view);
				}


			}
		});
	}

	public void setMainImage(String imageUrl){
		ImageLoaderV4.getInstance().displayImage(getContext(),imageUrl,mainPicView);
	}


	public void setAccessoryTag(List<AccessoryFallsCardTag> accessoryCardViewTags) {
		// Clearing first stops chips from an earlier binding from piling up when the card is
		// reused.
		tagContainer.removeAllViews();
		// A null or empty list hides the row as INVISIBLE, so it still takes up its space and the
		// card keeps the same height whether or not an item has tags.
		if (accessoryCardViewTags == null || accessoryCardViewTags.size()<=0){
			tagContainer.setVisibility(View.INVISIBLE);
			return;
		}
		tagContainer.setVisibility(View.VISIBLE);
		for (AccessoryFallsCardTag item :accessoryCardViewTags) {
			// Null entries are skipped, so a list that holds only nulls leaves the row visible but
			// empty.
			if (item == null) {
				continue;
			}
			int deColor = ColorTools.parseColor("#FBF3E1");
			int txtColor = ColorTools.parseColor("#8C7136");
			TextView tv = new TextView(getContext());
			// The 5dp right margin spaces tags apart.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, Dimen2Utils.dpToPx(getContext(), 5f), 0);
			tv.setLayoutParams(lp);
			// These padding values are raw pixels, unlike the margin above, which is converted
			// from dp.
			tv.setPadding(12, 0, 12, 0);
			tv.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), deColor, 2f));
			tv.setMaxLines(1);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setText(item.getTagName());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
			tv.setTextColor(txtColor);
			tagContainer.addView(tv);
		}
	}

	public void setLineVisibale(boolean isV){
		// INVISIBLE rather than GONE keeps the divider's space, so hiding the line does not shift
		// the rest of the layout.
		lineView.setVisibility(isV?View.VISIBLE:View.INVISIBLE);
	}



	public void setProductName(String productName) {
		productNameView.setText(productName);
	}


	public void setProductNameColor(@ColorInt int productNameColor){
		productNameView.setTextColor(productNameColor);
	}

	public void setProductOriPrice(String productOriPrice) {
		// Null or empty text removes the original price from the layout. The strike-through is
		// applied again on each call, whatever the text.
		oldPriceView.setVisibility(TextUtils.isEmpty(productOriPrice)?View.GONE:View.VISIBLE);
		oldPriceView.setText(productOriPrice);
		TextViewTools.setStrikeThrough(oldPriceView);
	}

	public void setProductPrice(String productPrice) {
		// The font is applied on every call, before the text is set.
		TextViewTools.setAkrobatExtraBoldFont(getContext(), priceView);
		priceView.setText(productPrice);
	}

	public void setProductTag(String productTag) {
		productTagView.setText(productTag);
	}


	public void setProductTagColor(@ColorInt int productTagColor) {
		productTagView.setTextColor(productTagColor);
	}

	public interface OnAccessoryCardClickListener{
		void onCardClick(View view);
	}
}
