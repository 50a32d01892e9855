/*
 * Shows one product card in a waterfall list by binding a WaterFallFiveBean onto the child views
 * of an inflated card layout. onInflated caches every child view in fields, and setData reads
 * those fields, so inflation must finish before any bind. The generic setData casts its bean and
 * hands it to the typed setData. That method fills the image, live logo, prices, discount tag,
 * params, rank and labels, then calls setProductBeltInfo, which builds one of three promotion belt
 * layouts chosen by the act param's showType. Belt sizes depend on measured widths, so they are
 * set later in posted runnables. The bold typeface is loaded once and cached, and onViewRecycled
 * stops the looping live animation.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.flexbox.FlexboxLayout;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardActParam;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardDiscountBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductImageBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.WaterFallFiveBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.ProductCardDataHandleHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class WaterfallProductItemCardViewV5JavaV2 extends BaseWaterfallProductItemCard {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Log tag for the belt messages: the runtime simple class name, not a constant.
	 */
	private final String className4 = getClass().getSimpleName();
	private ImageView productImage, videoView;
	private LottieAnimationView liveAnimView;
	private TextView productNameView, priceView, dsPriceView, totalMoneyView,
			totalSpareMoneyView;
	private TextView discountNumView;
	private TextView offerPriceView;
	private TextView paramView, promotionMoneyView, promotionTipView,
			moneyUnitView;
	private View promotionView, countLayout;
	private ViewGroup labelContainer;
	private FlexboxLayout labelFlexLayout;
	private LinearLayout discountContainer;
	private ConstraintLayout  discountLayout;
	private FrameLayout beltContainer;
	private TextView lowestPriceView;

	public WaterfallProductItemCardViewV5JavaV2(@NonNull Context context) {
		super(context);
	}

	public WaterfallProductItemCardViewV5JavaV2(@NonNull Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public WaterfallProductItemCardViewV5JavaV2(@NonNull Context context,
			@Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Cache for the bold asset font, filled on the first successful getDinBold call and reused by
	 * every later bind.
	 */
	private Typeface dinBoldTypeface;

	private Typeface getDinBold() {
		// Each method here starts with the same PatchProxy check: when the result is supported,
		// the body is skipped and the patched result (or nothing, for void methods) is returned
		// instead.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
				changeQuickRedirect, false, 35974, new Class[0],
				Typeface.class);
		if (result.isSupported) {
			return (Typeface) result.result;
		}
		// If loading the asset throws, the stack trace is printed and null is returned. The field
		// stays null, so the next call tries again.
		try {
			if (dinBoldTypeface == null) {
				dinBoldTypeface = Typeface.createFromAsset(getContext()
						.getAssets(), "Akrobat-ExtraBold.otf");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dinBoldTypeface;
	}

	@Override
	int getInflateView() {
		// Layout resource whose views onInflated looks up.
		return R.layout.ui_zljui_layout_comment_product_item_card5_v2;
	}

	@Override
	void onInflated() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 35969, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// These lookups fill the fields that every setData path dereferences, so onInflated must
		// have run before the first bind.
		productImage = findViewById(R.id.ivProduct);
		liveAnimView = findViewById(R.id.ivLive);
		productNameView = findViewById(R.id.tvProductName);
		priceView = findViewById(R.id.tvPrice);
		labelContainer = findViewById(R.id.llLabel);
		dsPriceView = findViewById(R.id.tv_ds_price);
		paramView = findViewById(R.id.tv_param);
		promotionView = findViewById(R.id.rl_promotion);
		promotionMoneyView = findViewById(R.id.tv_promotion_money);
		promotionTipView = findViewById(R.id.tv_promotion_tip);
		moneyUnitView = findViewById(R.id.tvMoneyUnit);
		countLayout = findViewById(R.id.llCountLayout);
		totalMoneyView = findViewById(R.id.tvTotalMoney);
		totalSpareMoneyView = findViewById(R.id.tvTotalSpareMoney);
		videoView = findViewById(R.id.iv_video);
		beltContainer = findViewById(R.id.fl_belt);
		discountLayout = findViewById(R.id.clDiscount1);
		discountNumView = findViewById(R.id.tvDiscountNum);
		offerPriceView = findViewById(R.id.tvOfferPrice);
		labelFlexLayout = findViewById(R.id.llLabel2);
		discountContainer = findViewById(R.id.llDiscount);
		lowestPriceView = findViewById(R.id.tv_lowest_price);

	}

	@Override
	public void onViewRecycled()
 {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 35970, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The base recycle logic runs first. Then the live animation, which setData sets to repeat
		// forever, is cancelled so a recycled card does not keep playing it.
		super.onViewRecycled();
		if (liveAnimView != null) {
			liveAnimView.cancelAnimation();
		}
	}

	@Override
	public void setData(BaseProductItemCard.BaseProductCardBean baseProductCardBean) {
		if (PatchProxy.proxy(new Object[]{baseProductCardBean},
				this, changeQuickRedirect, false, 35976,
				new Class[]{BaseProductItemCard.BaseProductCardBean.class},
				Void.TYPE).isSupported) {
			return;
		}
		// A bean of another type fails this cast with a ClassCastException. A null bean passes the
		// cast and is ignored by the typed setData.
		setData((WaterFallFiveBean) baseProductCardBean);
	}

	// Removes the belt views added by earlier binds, keeping the first child.
	private void resetBeltViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 35972, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (beltContainer.getChildCount() >= 2) {
			for (int idx = 1; idx < beltContainer.getChildCount(); idx++) {
				beltContainer.removeViewAt(idx);
			}
		}
	}

	private void setProductBeltInfo(@NonNull WaterFallFiveBean bean) {
		if (PatchProxy.proxy(new Object[]{bean}, this,
				changeQuickRedirect, false, 35973,
				new Class[]{WaterFallFiveBean.class}, Void.TYPE).isSupported) {
			return;
		}
		// The belt container is cleared first, before a new belt view is added below, so rebinding
		// a recycled card does not stack belts from its earlier data.
		resetBeltViews();
		// With no act param, the promotion area and the count row are hidden.
		final ProductCardActParam param = bean.productCardActParam;
		if (param != null) {
			Logger2.log(className4, "belt count:" + beltContainer.getChildCount()
					+ " showType:" + param.getShowType());
			// showType is compared as a string. TextUtils.equals handles null, so a null showType
			// falls through to the final branch with the plain promotion view.
			if (TextUtils.equals(param.getShowType(), "4")) {
				promotionView.setVisibility(View.GONE);
				final ProductItemBeltViewV1 itemBeltViewV1 = new ProductItemBeltViewV1(
						getContext());
				String leftCouponPrice = null;
				String leftCouponPriceHint = null;
				String leftFontColor = null;
				String leftHintFontColor = null;
				// Left and right content are optional. Any missing part leaves its strings null,
				// and the belt view receives null text and the white fallback colours.
				if (param.getLeft_content() != null) {
					ProductCardActParam.LeftContentBean leftContent = param
							.getLeft_content();
					leftCouponPrice = leftContent.getCouponPrice();
					leftCouponPriceHint = leftContent.getCouponPriceHint();
					leftFontColor = leftContent.getPriceFontColor();
					leftHintFontColor = leftContent.getPriceHintFontColor();
				}
				String rightDes = null;
				String rightFontColor = null;
				if (param.getRight_content() != null) {
					ProductCardActParam.RightContentBean rightContent = param
							.getRight_content();
					rightDes = rightContent.getCouponPriceDes();
					rightFontColor = rightContent.getFontColor();
				}
				itemBeltViewV1.setCouponPrice(leftCouponPrice);
				itemBeltViewV1.setCouponPriceHint(leftCouponPriceHint);
				// Both the price text and the price tag colour come from the left price font
				// colour, with white passed as the fallback.
				itemBeltViewV1.setPriceFontColor(ColorTools.parseColorOrFallback(
						leftFontColor, "#FFFFFF"));
				itemBeltViewV1.setPriceTagColor(ColorTools.parseColorOrFallback(
						leftFontColor, "#FFFFFF"));
				itemBeltViewV1.setPriceHintFontColor(ColorTools.parseColorOrFallback(
						leftHintFontColor, "#FFFFFF"));
				itemBeltViewV1.setCouponPriceDes(rightDes);
				itemBeltViewV1.setPriceDesFontColor(ColorTools.parseColorOrFallback(
						rightFontColor, "#FFFFFF"));
				// The belt starts at full width and a fixed 27dp height. The posted runnable below
				// may replace both once the width is known.
				itemBeltViewV1
						.setLayoutParams(new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ZljUtils.dimen()
										.dp2px(27.0f)));
				beltContainer.addView(itemBeltViewV1);
				if (param.getBg_url() != null) {
					// Resizing is posted so the width is read after the new child has been queued
					// for layout. The background image is requested only after the size is set.
					itemBeltViewV1.post(new Runnable() {
						public static ChangeQuickRedirect changeQuickRedirect;
						public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

						@Override
						public void run() {
							NBSRunnableInstrumentation.preRunMethod(this);
							if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
									false, 35977, new Class[0], Void.TYPE).isSupported) {
								NBSRunnableInstrumentation.sufRunMethod(this);
								return;
							}
							int w = itemBeltViewV1.getWidth();
							// per is the width-to-height ratio of a 27dp-tall belt and is passed
							// as the default ratio. For example, with w = 540 and dp2px(27) = 81,
							// per is about 6.67. Without a proportion the height stays 81; with
							// proportion "4" it becomes 540 / 4 = 135.
							float per = w
									/ (float) (ZljUtils.dimen().dp2px(27));
							float rate = ImageUtils.parseFloatOrDefault(param
									.getBg_url().getProportion(), per);
							int h = (int) (w / rate);
							Logger2.log(className4, "belt width:" + w
									+ " height:" + h);
							ViewGroup.LayoutParams lp = itemBeltViewV1
									.getLayoutParams();
							// lp may be null if the view was detached before the runnable ran. In
							// that case no resize happens, but the image still loads.
							if (lp != null) {
								lp.width = w;
								lp.height = h;
								itemBeltViewV1.setLayoutParams(lp);
							}
							ZljImageLoader.createImageFrom(getContext())
									.fromUrl(param.getBg_url()
											.getBg_url()).into(itemBeltViewV1)
									.start();
							// Every exit from run, including the early patch return, calls
							// sufRunMethod to close the preRunMethod call made at entry.
							NBSRunnableInstrumentation.sufRunMethod(this);
						}
					});
				}
			} else if (TextUtils.equals(param.getShowType(), "5")) {
				promotionView.setVisibility(View.GONE);
				String leftCouponPrice = null;
				String leftCouponPriceHint = null;
				String leftFontColor = null;
				String leftHintFontColor = null;
				// The second belt style shows only the left coupon content; right content is not
				// read in this branch.
				final ProductItemBeltViewV2 itemBeltViewV2 = new ProductItemBeltViewV2(
						getContext());
				if (param.getLeft_content() != null) {
					ProductCardActParam.LeftContentBean leftContent = param
							.getLeft_content();
					leftCouponPrice = leftContent.getCouponPrice();
					leftCouponPriceHint = leftContent.getCouponPriceHint();
					leftFontColor = leftContent.getPriceFontColor();
					leftHintFontColor = leftContent.getPriceHintFontColor();
				}
				itemBeltViewV2.setCouponPrice(leftCouponPrice);
				itemBeltViewV2.setCouponPriceHint(leftCouponPriceHint);
				itemBeltViewV2.setPriceFontColor(ColorTools.parseColorOrFallback(
						leftFontColor, "#FFFFFF"));
				itemBeltViewV2.setPriceHintFontColor(ColorTools.parseColorOrFallback(leftHintFontColor, "#FFFFFF"));
				beltContainer.addView(itemBeltViewV2);
				if (param.getBg_url() != null) {
					// Here the background image is requested right away, before the posted resize,
					// unlike the "4" branch.
					ZljImageLoader.createImageFrom(getContext())
							.fromUrl(param.getBg_url().getBg_url())
							.into(itemBeltViewV2).start();
					itemBeltViewV2.post(new Runnable() {
						public static ChangeQuickRedirect changeQuickRedirect;
						public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

						@Override
						public void run() {
							NBSRunnableInstrumentation.preRunMethod(this);
							if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
									false, 35978, new Class[0], Void.TYPE).isSupported) {
								NBSRunnableInstrumentation.sufRunMethod(this);
								return;
							}
							int w = itemBeltViewV2.getWidth();
							// The same ratio logic as above, with a 40dp baseline height. No
							// layout params were set before addView, so lp is whatever the
							// container assigned to the child.
							float per = w
									/ (float) (ZljUtils.dimen().dp2px(40));
							float rate = ImageUtils.parseFloatOrDefault(param
									.getBg_url().getProportion(), per);
							ViewGroup.LayoutParams lp = itemBeltViewV2
									.getLayoutParams();
							if (lp != null) {
								lp.width = w;
								lp.height = (int) (w / rate);
								itemBeltViewV2.setLayoutParams(lp);
							}
							NBSRunnableInstrumentation.sufRunMethod(this);
						}
					});
				}
			} else {
				// Any other showType uses the promotion view from the inflated layout instead of a
				// new belt child.
				promotionView.setVisibility(View.VISIBLE);
				if (param.getBg_url() != null) {
					// The height is fixed at 40dp before the background loads. It changes to a
					// ratio-based height only in the posted case below.
					promotionView.getLayoutParams()
							.height = ZljUtils.dimen()
							.dp2px(40);
					ZljImageLoader.createImageFrom(getContext())
							.fromUrl(param.getBg_url()
									.getBg_url()).into(promotionView)
							.start();
					// Proportional resizing applies only when a proportion is given and there is
					// no left or right content. With text on top, the promotion view keeps the
					// 40dp height.
					if (!BeanUtils.isEmpty(param.getBg_url()
							.getProportion())
							&& param.getLeft_content() == null
							&& param.getRight_content() == null) {
						promotionView.post(new Runnable() {
							public static ChangeQuickRedirect changeQuickRedirect;
							public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

							@Override
							public void run() {
								NBSRunnableInstrumentation.preRunMethod(this);
								if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
										false, 35979, new Class[0], Void.TYPE).isSupported) {
									NBSRunnableInstrumentation.sufRunMethod(this);
									return;
								}
								int w = promotionView.getWidth();
								float per = w
										/ (float) (ZljUtils
												.dimen().dp2px(40));
								float rate = ImageUtils.parseFloatOrDefault(
										param.getBg_url()
												.getProportion(),
										per);
								ViewGroup.LayoutParams lp = promotionView
										.getLayoutParams();
								if (lp != null) {
									lp.width = w;
									lp.height = (int) (w / rate);
									promotionView.setLayoutParams(lp);
								}
								NBSRunnableInstrumentation.sufRunMethod(this);
							}
						});
					}
				} else {
					// Without a background URL the promotion view is hidden, but the right and
					// left content below are still bound into its child views.
					promotionView.setVisibility(View.GONE);
				}
				final ProductCardActParam.RightContentBean rightContent = param
						.getRight_content();
				// Each right-content field controls its own view: tip from top, unit from left,
				// amount from right. An empty value hides only that view. With no right content
				// all three are hidden.
				if (rightContent != null) {
					if (!TextUtils.isEmpty(rightContent.getTop())) {
						promotionTipView.setVisibility(View.VISIBLE);
						promotionTipView.setText(rightContent.getTop());
					} else {
						promotionTipView.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(rightContent.getLeft())) {
						moneyUnitView.setVisibility(View.VISIBLE);
						moneyUnitView.setText(rightContent.getLeft());
					} else {
						moneyUnitView.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(rightContent.getRight())) {
						promotionMoneyView.setVisibility(View.VISIBLE);
						promotionMoneyView.setText(rightContent.getRight());
						// Only the amount gets the bold font; getDinBold may return null if the
						// asset failed to load.
						promotionMoneyView.setTypeface(getDinBold());
					} else {
						promotionMoneyView.setVisibility(View.GONE);
					}
				} else {
					moneyUnitView.setVisibility(View.GONE);
					promotionMoneyView.setVisibility(View.GONE);
					promotionTipView.setVisibility(View.GONE);
				}

				final ProductCardActParam.LeftContentBean leftContent = param
						.getLeft_content();
				// The count row needs both a full price and a reduce price. If either is empty the
				// whole row is hidden, not just one text.
				if (leftContent != null
						&& !TextUtils.isEmpty(leftContent.getFull_price())
						&& !TextUtils.isEmpty(leftContent.getReduce_price())) {
					countLayout.setVisibility(View.VISIBLE);
					totalMoneyView.setText(leftContent.getFull_price());
					totalSpareMoneyView.setText(leftContent.getReduce_price());
					totalMoneyView.setTypeface(getDinBold());
					totalSpareMoneyView.setTypeface(getDinBold());
				} else {
					countLayout.setVisibility(View.GONE);
				}
			}
		} else {
			// With no act param at all, the promotion area and count row are both hidden. Belt
			// children were already removed by resetBeltViews.
			promotionView.setVisibility(View.GONE);
			countLayout.setVisibility(View.GONE);
		}

	}

	private void setLowestPriceTextView(CharSequence content) {
		if (PatchProxy.proxy(new Object[]{content}, this,
				changeQuickRedirect, false, 35975,
				new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null or empty text hides the lowest-price line, so cards without a lowest price take
		// no space for it.
		if (TextUtils.isEmpty(content)) {
			lowestPriceView.setVisibility(GONE);
		} else {
			lowestPriceView.setVisibility(VISIBLE);
			lowestPriceView.setText(content);
		}
	}

	public void setData(@Nullable WaterFallFiveBean bean) {
		if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect,
				false, 35971, new Class[]{WaterFallFiveBean.class},
				Void.TYPE).isSupported) {
			return;
		}
		// The base bind runs first, even for a null bean. Everything after that is skipped when
		// the bean is null, leaving the views with their previous content.
		super.setData(bean);
		if (bean != null) {

			// The video badge is hidden first, so a recycled card does not keep an earlier badge
			// when the new bean has no cover URL.
			videoView.setVisibility(View.GONE);
			ProductImageBean videoBean = bean.rightTopCover;
			if (videoBean != null && !TextUtils.isEmpty(videoBean.url)) {
				videoView.setVisibility(View.VISIBLE);
				ZljImageLoader.createImageFrom(getContext())
						.fromUrl(bean.rightTopCover.url)
						.into(videoView).start();
			}
			ImageLoaderV4.getInstance().displayImage(getContext(),
					bean.productImg, productImage);
			// With no live logo the Lottie view is hidden and paused if it was still playing from
			// an earlier bind.
			if (TextUtils.isEmpty(bean.mLiveLogo)) {
				liveAnimView.setVisibility(View.GONE);
				if (liveAnimView.isAnimating()) {
					liveAnimView.pauseAnimation();
				}
			} else {
				liveAnimView.setVisibility(View.VISIBLE);
				liveAnimView.setAnimationFromUrl(bean.mLiveLogo);
				// The live logo loops forever. onViewRecycled cancels it when the card leaves the
				// screen.
				liveAnimView.setRepeatCount(LottieDrawable.INFINITE);
				liveAnimView.playAnimation();
			}
			// The ds price row is shown only when BeanUtils reports the value as non-empty.
			if (!BeanUtils.isEmpty(bean.dsPrice)) {
				dsPriceView.setVisibility(View.VISIBLE);
				dsPriceView.setText(bean.dsPrice);
			} else {
				dsPriceView.setVisibility(View.GONE);
			}
			ProductCardDataHandleHelper.setTextWithIcons(productNameView, bean.productDes, bean.productNameTagIcons);
			priceView.setText(bean.salePrice);
			// The sale price text is set before the font is applied to the same view.
			TextViewTools.setAkrobatExtraBoldFontFromApp(priceView);

			String spareMoney = bean.sparePriceStr;
			offerPriceView.setText(spareMoney);
			// An empty spare price goes through setViewInvisible rather than setViewGone, unlike
			// the param text below. The colour falls back to grey "#999999".
			setViewInvisible(offerPriceView, TextUtils.isEmpty(spareMoney));
			offerPriceView.setTextColor(
					ColorTools.parseColorOrFallback(bean.sparePriceColorStr, "#999999"));
			// Strike-through is on only when the line flag is exactly "1". "1".equals also gives
			// false for a null flag.
			offerPriceView.getPaint().setStrikeThruText("1".equals(bean.sparePriceLineStr));

			ProductCardDiscountBean discountBean = bean.tagNew;
			// The discount badge is hidden when the type or the discount is empty, or when the
			// type is "2". For example, type "1" with discount "8.5" shows the badge and type "2"
			// with "8.5" hides it.
			if (BeanUtils.isEmpty(discountBean.getType())
					|| BeanUtils.isEmpty(discountBean.getDiscount())
					|| TextUtils.equals(discountBean.getType(), "2")) {
				discountLayout.setVisibility(View.GONE);
			} else {
				ProductCardDataHandleHelper.setBoldText(discountNumView, discountBean.getDiscount());
				discountLayout.setVisibility(View.VISIBLE);
			}
			// The param text is hidden with setViewGone when it is null or empty, so the views
			// below it move up.
			CharSequence descricp = bean.param;
			paramView.setText(descricp);
			setViewGone(paramView, TextUtils.isEmpty(descricp));
			setRank(bean.rank);
			bindSimpleLabelsGone(labelContainer, bean.mCardList);
			// Belt binding comes after the labels, and the lowest price is set last.
			setProductBeltInfo(bean);
			setLowestPriceTextView(bean.getLowestPrice());
		}
	}

	@Override
	public void setChangeListener(IHolderChangeListener listener) {
		// The listener is handed, with this card, to HolderChangeBinder; nothing is stored on the
		// card here.
		HolderChangeBinder.bind(this, listener);
	}
}
