/*
 * Builds a white card with 8f rounded corners by inflating ui_layout_accessory_falls_item_card
 * into itself, then sizes its main picture as a square based on the screen width. Each constructor
 * runs init, which sets the background, inflates and caches the child views, resizes the picture
 * and wires the click handler, in that order. Callers fill the card through setters for the image,
 * name, parameter text, price, old price, action tags and footprint row. Clicks go to
 * AutoTrackClick first and then, if one was set, to OnAccessoryFallsCardClickListener with the
 * card as the view.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.AccessoryFallsCardTag;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class AccessoryItemFallsCardView extends FrameLayout {

	private LinearLayout contentLayout;
	private ImageView mainPicView;
	private TextView productNameView;
	private TextView productTagView;
	private LinearLayout actionContainer;
	private RelativeLayout priceLayout;
	private TextView priceTagView;
	private TextView priceView;
	private TextView oldPriceView;
	private TextView footprintView;
	/**
	 * Null until setOnAccessoryFallsCardClickListener is called. It is checked on every click, so
	 * it can be set at any time after construction.
	 */
	private OnAccessoryFallsCardClickListener clickListener;
	public AccessoryItemFallsCardView(@NonNull Context context) {
		super(context);
		init(context);
	}

	public AccessoryItemFallsCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AccessoryItemFallsCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}


	private void init(Context context){
		setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.WHITE, 8f));
		initViews(context);
		// Resizing reads mainPicView and its layout params, so it has to run after initViews has
		// inflated the layout and found the picture.
		resizeMainPic();
		initListeners();
	}

	private void initListeners() {
		setClickEvent(this);
	}
	private void initViews(Context context) {
		// With this as the root, the layout is attached to the card and the returned view is the
		// card, so each lookup searches the inflated children.
		View v = LayoutInflater.from(context).inflate(R.layout.ui_layout_accessory_falls_item_card, this);
		contentLayout = v.findViewById(R.id.ll_content);
		mainPicView = v.findViewById(R.id.iv_main_pic);
		productNameView = v.findViewById(R.id.tv_produce_name);
		productTagView = v.findViewById(R.id.tv_produce_tag);
		actionContainer = v.findViewById(R.id.ll_add_action);
		priceLayout = v.findViewById(R.id.rl_price);
		priceTagView = v.findViewById(R.id.tv_price_tag);
		priceView = v.findViewById(R.id.tv_price);
		oldPriceView = v.findViewById(R.id.tv_old_price);
		footprintView = v.findViewById(R.id.tv_footprint);
	}

	private void setClickEvent(@NonNull View view) {
		view.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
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

	/**
	 * 调整main pic 的大小
	 */
	public void resizeMainPic() {
		// For example, if 50dp comes to 150px on a screen 1080px wide, this gives 930, and the
		// picture becomes 465 by 465.
		int screenWidth = ScreenUtils.getScreenWidth()-Dimen2Utils.dpToPx(getContext(),50f);
		int mainPicWidth = screenWidth / 2;
		// Height is taken from the same value as width, which keeps the picture square.
		int mainPicHeight = (screenWidth) / 2;
		ViewGroup.LayoutParams lp = mainPicView.getLayoutParams();
		lp.width = mainPicWidth;
		lp.height = mainPicHeight;
		// Setting the params back asks for a new layout pass with the changed size.
		mainPicView.setLayoutParams(lp);
	}

	public void applyProductNameStyle() {
		// Only the font changes here. No setter in this class resets it, so a reused card keeps
		// the style once it has been applied.
		TextViewTools.setAkrobatExtraBoldFont(getContext(), productNameView);
	}

	public void setAccessoryActionTag(List<AccessoryFallsCardTag> accessoryFallsCardTags) {
		// Clearing first stops tags from an earlier binding from building up on a reused card.
		actionContainer.removeAllViews();
		// A null or empty list leaves the row INVISIBLE, so its space is kept and the card height
		// stays stable.
		if (accessoryFallsCardTags  == null || accessoryFallsCardTags.size()<=0){
			actionContainer.setVisibility(View.INVISIBLE);
			return;
		}
		actionContainer.setVisibility(View.VISIBLE);
		for (AccessoryFallsCardTag item :accessoryFallsCardTags) {
			// Null entries are skipped, so a list made only of nulls shows an empty but visible
			// row.
			if (item == null) {
				continue;
			}
			TextView tv = new TextView(getContext());
			int deColor = ColorTools.parseColor("#FBF3E1");
			int txtColor = ColorTools.parseColor("#8C7136");
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, Dimen2Utils.dpToPx(getContext(), 5f), 0);
			tv.setLayoutParams(lp);
			tv.setMaxLines(1);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			// The padding is in raw pixels, while the margin above is converted from dp.
			tv.setPadding(12, 3, 12, 3);
			tv.setText(item.getTagName());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,9f);
			tv.setTextColor(txtColor);
			// The background is drawn with createSolidStrokedDrawable from white and #FBF3E1,
			// whereas the list card fills its chips with that colour through
			// createSolidCornerDrawable.
			tv.setBackground(DrawableTools.createSolidStrokedDrawable(getContext(), Color.WHITE, 2f, deColor));
			actionContainer.addView(tv);
		}
	}

	public void setAccessoryParams(String params) {
		// The parameter text is written into the tag view.
		productTagView.setText(params);
	}

	public void setFootVisibale(boolean isV){
		// GONE takes the footprint row out of the layout, so the card gets shorter when the row is
		// hidden.
		footprintView.setVisibility(isV?View.VISIBLE:View.GONE);
	}

	public void setOldPrice(String oldPrice) {
		oldPriceView.setText(oldPrice);
		// Null or empty text hides the old price entirely. The strike-through is applied again on
		// every call.
		oldPriceView.setVisibility(TextUtils.isEmpty(oldPrice)?View.GONE:View.VISIBLE);
		TextViewTools.setStrikeThrough(oldPriceView);
	}

	public void setOnAccessoryFallsCardClickListener(OnAccessoryFallsCardClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setProductName(String productName) {
		productNameView.setText(productName);
	}

	public void setProductnameColor(@ColorInt int color){
		productNameView.setTextColor(color);
	}
	public void setProductPrice(String price) {
		// No font is applied here, unlike the list card's price setter. The text is set as given.
		priceView.setText(price);
	}

	public interface OnAccessoryFallsCardClickListener{
		void onCardClick(View view);
	}
}
