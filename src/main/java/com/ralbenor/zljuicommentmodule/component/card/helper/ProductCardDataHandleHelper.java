/*
 * Formats product-card data into TextViews and a FlexboxLayout: prices in bold fonts or with
 * strikethrough, saving text, joined or separated lists, a tag with an optional icon, typed label
 * views, and text preceded by icons. Most helpers write to the view at once. setTextWithIcons is
 * asynchronous: loadTagIcons builds one Observable per icon URL, zips them into a List<Drawable>,
 * and ties the stream to the activity's DESTROY event. A WeakConsumer then passes the list to
 * setTextWithDrawables, which places one image span per drawable in front of the text.
 */
package com.ralbenor.zljuicommentmodule.component.card.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.span.CenterAlignImageSpan;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardInfoBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardLabelBean;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardTagIconBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功  能:商品数据格式化处理辅助类
 */
public class ProductCardDataHandleHelper {

	/**
	 * When this field is non-null, each method first offers its arguments to PatchProxy.proxy. If
	 * the result is marked supported, the method returns at once, or returns the proxied result,
	 * instead of running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 设置文本内容后特殊字体
	 */
	public static void setExtraBoldText(TextView textView, String price){
		if (changeQuickRedirect != null
				&& PatchProxy.proxy(new Object[]{textView,price}, null, changeQuickRedirect, true, 36511, new Class[]{TextView.class,String.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null view or price leaves the view unchanged rather than clearing it.
		if (null == textView || null == price) {
			return;
		}
		textView.setText(price);
		// The typeface is applied after the text, so the view shows the new price in the ExtraBold
		// font.
		ComExtKt.setTypeface(textView, "Akrobat-ExtraBold.otf", true);
	}

	/**
	 * 设置文本内容后特殊字体
	 */
	public static void setBoldText(TextView textView, String price){
		if (changeQuickRedirect != null
				&& PatchProxy.proxy(new Object[]{textView,price}, null, changeQuickRedirect, true, 36512, new Class[]{TextView.class,String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (null == textView || null == price) {
			return;
		}
		textView.setText(price);
		ComExtKt.setTypeface(textView, "Akrobat-Bold.otf", true);
	}

	/**
	 *  设置划线文本
	 */
	public static void setStrikethroughText(TextView textView, String price){
		if (changeQuickRedirect != null
				&& PatchProxy.proxy(new Object[]{textView,price}, null, changeQuickRedirect, true, 36514, new Class[]{TextView.class,String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (null == textView || null == price) {
			return;
		}
		// If the price contains "新机", only the part from that word to the end is struck through.
		// For example, in "99 新机199" the span starts at index 3 and covers "新机199", leaving "99 "
		// plain. Without the word, the whole string is struck.
		SpannableStringBuilder spannableString = new SpannableStringBuilder(price);
		String strNew= "新机";
		if (price.contains(strNew)) {
			int indexNew = price.indexOf(strNew);
			spannableString.setSpan(new StrikethroughSpan(), indexNew, price.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else {
			spannableString.setSpan(new StrikethroughSpan(), 0, price.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		textView.setText(spannableString);
	}

	/**
	 * 设置省xx元
	 */
	public static void setSavingText(TextView textView, String price){
		if (changeQuickRedirect != null
				&& PatchProxy.proxy(new Object[]{textView,price}, null, changeQuickRedirect, true, 36513, new Class[]{TextView.class,String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (null == textView || null == price) {
			return;
		}
		// For example, "200" is shown as "省200元"; the value is inserted unchanged.
		textView.setText("省"+price+"元");
	}

	/**
	 * 设置 xx | xx | xx
	 */
	public static void setSeparatedText(TextView textView, List<String> list){
		if (changeQuickRedirect != null
				&& PatchProxy.proxy(new Object[]{textView,list}, null, changeQuickRedirect, true, 36518, new Class[]{TextView.class,List.class}, Void.TYPE).isSupported) {
			return;
		}
		if (null == textView || null == list) {
			return;
		}
		// Joins the items with " | " and greys only the bar. After appending a separator, length-2
		// points at '|'. For ["A","B"], "A | " has length 4, index 2 is '|', and the result is "A
		// | B". An empty list sets empty text.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for (int i = 0; i < list.size(); i++) {
			builder.append(list.get(i));
			if (i != list.size()-1){
				builder.append(" | ");
				int index = builder.length() - 2;
				builder.setSpan(new ForegroundColorSpan(Color.parseColor("#DADADA")), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		textView.setText(builder);
	}

	/**
	 * 设置文本内容 内容之间用空格隔开
	 */
	public static void setJoinedTextBySpace(TextView textView, List<String> list){
		if (changeQuickRedirect != null
				&& PatchProxy.proxy(new Object[]{textView,list}, null, changeQuickRedirect, true, 36517, new Class[]{TextView.class,List.class}, Void.TYPE).isSupported) {
			return;
		}
		if (null == textView || null == list) {
			return;
		}
		// Every item, including the last, is followed by a space, so the text ends with one. An
		// empty list sets empty text.
		StringBuilder sb = new StringBuilder();
		for (String content: list) {
			sb.append(content);
			sb.append(" ");
		}
		textView.setText(sb);
	}

	/**
	 * @param bean 需要设置的文本及文本背景色参数
	 */
	public static void setTagInfo(TextView textView, ProductCardInfoBean bean){
		if (changeQuickRedirect != null
				&& PatchProxy.proxy(new Object[]{textView,bean}, null, changeQuickRedirect, true, 36515, new Class[]{TextView.class,ProductCardInfoBean.class}, Void.TYPE).isSupported) {
			return;
		}
		if (null == textView || null == bean) {
			return;
		}
		// Text, font colour and a 3-corner solid background all come from the bean, each parsed
		// through ColorTools.
		textView.setText(bean.getTag_name());
		textView.setTextColor(ColorTools.parseColor(bean.getFont_color()));
		textView.setBackground(DrawableTools.createSolidCornerDrawable(textView.getContext(), ColorTools.parseColor(bean.getFill_color()), 3.0f));
		// 加载图标
		if (!BeanUtils.isEmpty(bean.getLogo())){
			SimpleTarget<Drawable> sizeReadySimpleTarget = new SimpleTarget<Drawable>() {
				@Override
				public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
					if (changeQuickRedirect != null
							&& PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 36526, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
						return;
					}
					// Drawables with no positive intrinsic size are ignored, so no zero-sized icon
					// is attached.
					if (resource == null
							|| resource.getIntrinsicWidth() <= 0
							|| resource.getIntrinsicHeight() <= 0) {
						return;
					}
					// The icon is forced to a 15dp square on the left, whatever its source size,
					// with 1.5dp between it and the text.
					int size = Dimen2Utils.dpToPx(textView.getContext(), 15.0f);
					resource.setBounds(0, 0, size, size);
					textView.setCompoundDrawables(resource, null, null, null);
					textView.setCompoundDrawablePadding(Dimen2Utils.dpToPx(textView.getContext(), 1.5f));
				}
			};
			// The target runs when the cache lookup delivers the drawable, so the icon can appear
			// after the text has been set.
			ImageLoaderV4.getInstance().downDrawableFromCache(textView.getContext(),
					bean.getLogo(), sizeReadySimpleTarget);
		}
	}

	/**
	 * 设置标签
	 * @param list 标签 list
	 */
	public static void addLabelViews(FlexboxLayout flexboxLayout, List<ProductCardLabelBean> list){
		if (changeQuickRedirect != null
				&& PatchProxy.proxy(new Object[]{flexboxLayout,list}, null, changeQuickRedirect, true, 36519, new Class[]{FlexboxLayout.class,List.class}, Void.TYPE).isSupported) {
			return;
		}
		// Views are appended to the layout without removing existing children, so repeated calls
		// accumulate labels.
		if (null == flexboxLayout || null == list) {
			return;
		}
		for (ProductCardLabelBean labelBean : list) {
			if (null == labelBean) {
				continue;
			}
			// Null beans and types that createLabelView does not handle produce no view and are
			// skipped.
			View labelView = createLabelView(flexboxLayout.getContext(), labelBean);
			if (null != labelView) {
				flexboxLayout.addView(labelView);
			}
		}
	}

	/**
	 * 创建标签
	 */
	private static View createLabelView(Context context, ProductCardLabelBean labelBean){
		PatchProxyResult result = PatchProxy
				.proxy(new Object[]{context,labelBean}, null, changeQuickRedirect, true, 36520, new Class[]{Context.class, ProductCardLabelBean.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		View view = null;
		// A null type is mapped to an empty string because a switch on a null String throws
		// NullPointerException; the empty string falls into default.
		String type = labelBean.getType();
		if (type == null) {
			type = "";
		}
		switch (type) {
			case "7":
				// 精选
				view = LayoutInflater.from(context).inflate(R.layout.ui_layout_product_card_label_choiceness, null);
				TextView label = view.findViewById(R.id.tv_label);
				label.setBackground(DrawableTools.createSolidCornerDrawable(context, Color.parseColor("#EBFBF8"), 2.0f));
				label.setText(labelBean.getContent());
				break;
			case "3":
				TextView tvActivity = new TextView(context);
				view = tvActivity;
				tvActivity.setText(labelBean.getContent());
				tvActivity.setTextColor(Color.parseColor("#425DB8"));
				tvActivity.setTextSize(10);
				tvActivity.setPadding(Dimen2Utils.dpToPx(context, 3.0f), 0, Dimen2Utils.dpToPx(context, 3.0f), 0);
				tvActivity.setGravity(Gravity.CENTER_VERTICAL);
				tvActivity.setBackground(DrawableTools.createSolidCornerDrawable(context, Color.parseColor("#E9F6FF"), 2.0f));
				// Built in code with FlexboxLayout params, which gives a fixed 14dp height and a
				// 4dp right gap between labels.
				ViewGroup.MarginLayoutParams layoutParams1 = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Dimen2Utils.dpToPx(context, 14.0f));
				layoutParams1.rightMargin = Dimen2Utils.dpToPx(context, 4.0f);
				tvActivity.setLayoutParams(layoutParams1);
				break;
			case "1":
				// 优惠卷使用layout_product_card_label_coupon
				view = LayoutInflater.from(context).inflate(R.layout.ui_layout_product_card_label_coupon, null);
				TextView coupon = view.findViewById(R.id.tv_label);
				coupon.setBackground(DrawableTools.createSolidStrokedCornerDrawable(context, Color.WHITE, 2.0f, Color.parseColor("#ffc8c8"), 0.5f));
				coupon.setText(labelBean.getContent());
				break;
			case "2":
				TextView tvClearance = new TextView(context);
				view = tvClearance;
				tvClearance.setText(labelBean.getContent());
				tvClearance.setTextColor(Color.parseColor("#FF191A"));
				tvClearance.setTextSize(10);
				tvClearance.setPadding(Dimen2Utils.dpToPx(context,3.0f), 0, Dimen2Utils.dpToPx(context,3.0f), 0);
				tvClearance.setGravity(Gravity.CENTER_VERTICAL);
				tvClearance.setBackground(DrawableTools.createSolidStrokedCornerDrawable(context, Color.WHITE, 2.0f, Color.parseColor("#ffc8c8"), 0.5f));
				// Shares type 3's size, padding and margin, but uses red text and the stroked
				// white background also used for coupons.
				ViewGroup.MarginLayoutParams layoutParams2 = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Dimen2Utils.dpToPx(context, 14.0f));
				layoutParams2.rightMargin = Dimen2Utils.dpToPx(context,4.0f);
				tvClearance.setLayoutParams(layoutParams2);
				break;
			default:
				break;
		}
		// Returns null for any type other than 7, 3, 1 or 2; addLabelViews checks for that.
		return view;
	}

	/**
	 * @param text 需要显示的文字内容
	 * @param list 需要拼接的图片
	 */
	public static void setTextWithIcons(TextView textView, String text, List<ProductCardTagIconBean> list){
		if (changeQuickRedirect != null
				&& PatchProxy.proxy(new Object[]{textView,text,list}, null, changeQuickRedirect, true, 36510, new Class[]{TextView.class,String.class,List.class}, Void.TYPE).isSupported) {
			return;
		}
		// Empty text leaves the view untouched even when icons are supplied.
		if (null == textView || BeanUtils.isEmpty(text)) {
			return;
		}
		Context context = textView.getContext();
		loadTagIcons(context, textView, list, text);
	}

	private static void loadTagIcons(Context context, TextView
			textView, List<ProductCardTagIconBean> list, String text){
		if (changeQuickRedirect != null
				&& PatchProxy
				.proxy(new Object[]{context,textView,list,text}, null, changeQuickRedirect, true, 36521, new Class[]{Context.class, TextView.class, List.class, String.class}, Void.TYPE)
				.isSupported) {
			return;
		}
		// Icons are loaded only when the context is a Base2Activity, because the stream is bound
		// to that activity's lifecycle. Otherwise, or with no icons, the plain text is set at
		// once.
		if (BeanUtils.isEmpty(list) || !(context instanceof Base2Activity)) {
			textView.setText(text);
			return;
		}
		List<Observable<Drawable>> observables = new ArrayList<>();
		for (ProductCardTagIconBean iconBean : list) {
			// Entries without an image URL are dropped, so the number of observables can be
			// smaller than the list.
			if (null == iconBean || BeanUtils.isEmpty(iconBean.getImg_url())) {
				continue;
			}
			observables.add(createDrawableObservable(context, iconBean.getImg_url()));
		}
		if (BeanUtils.isEmpty(observables)) {
			textView.setText(text);
			return;
		}
		// zip waits for one drawable from each source and filters out anything that is not a
		// Drawable. A source that completes without emitting (a failed load) makes zip complete
		// empty, and defaultIfEmpty then delivers an empty list, so the consumer falls back to
		// plain text. The view keeps its previous text until a result arrives.
		Observable.zip(observables, drawables -> {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{drawables}, null, changeQuickRedirect, true, 36524, new Class[]{Object[].class}, List.class);
			if (result.isSupported) {
				return (List) result.result;
			}
			List<Drawable> resultDrawables = new ArrayList<>();
			if (!BeanUtils.isEmpty(drawables)) {
				for (Object obj: drawables) {
					if (obj instanceof Drawable) {
						resultDrawables.add(((Drawable) obj));
					}
				}
			}
			return resultDrawables;
		}).defaultIfEmpty(new ArrayList<>())
				.compose(((Base2Activity)context).bindUntilEvent(ActivityEvent.DESTROY))
				.compose(RxObservableLoader.ioToMain())
				.subscribe(new WeakConsumer(context, textView, text));
	}

    /**
     * Holds the context and view weakly so that a pending icon load does not keep them reachable;
     * if either is collected before the result arrives, nothing is set.
     */
    public static class WeakConsumer implements Consumer {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final String text;
        public WeakReference<Context> contextRef;
        public WeakReference<TextView> viewRef;
        public WeakConsumer(Context context, TextView textView, String text) {
            contextRef = new WeakReference<>(context);
            viewRef = new WeakReference<>(textView);
            this.text = text;
        }

        @Override
        public void accept(Object o) throws Exception {
			if (changeQuickRedirect != null
					&& PatchProxy
					.proxy(new Object[]{o}, this, changeQuickRedirect, false, 36532, new Class[]{Object.class}, Void.TYPE)
					.isSupported) {
				return;
			}
			// The raw Consumer receives the List produced by the zip in loadTagIcons.
			onDrawablesLoaded((List<Drawable>) o);
        }

        public void onDrawablesLoaded(List<Drawable> drawables) throws Exception {
            if (changeQuickRedirect != null
                    && PatchProxy.proxy(new Object[]{drawables}, this, changeQuickRedirect, false, 36531, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Stops silently when the activity or the view has already been collected.
            if (contextRef == null || contextRef.get() == null) {
                return;
            }
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            setTextWithDrawables(contextRef.get(), viewRef.get(), text, drawables);
        }
    }

    private static void setTextWithDrawables(@NonNull  Context context, @NonNull TextView textView, String text, List<Drawable> list) {
		if (changeQuickRedirect != null
				&& PatchProxy
				.proxy(new Object[]{context,textView,text,list}, null, changeQuickRedirect, true, 36523, new Class[]{Context.class, TextView.class, String.class, List.class}, Void.TYPE)
				.isSupported) {
			return;
		}
		// The context here is the Base2Activity passed from loadTagIcons. If it is finishing,
		// plain text is set and no spans are built.
		if (context == null || ((Activity)context).isFinishing()) {
			textView.setText(text);
			return;
		}
        if (BeanUtils.isEmpty(list)){
        	textView.setText(text);
			return;
		}
		// 转换为带【图】文字串
        List<Drawable> drawables = new ArrayList<>();
        // Each usable drawable contributes one "图" placeholder, so placeholder i sits at index i
        // ahead of the text.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < list.size(); i++) {
        	Drawable drawable = list.get(i);
			if (null == drawable) {
				continue;
			}
			// Width follows the source aspect ratio at a 15.5dp height. For example, a 100x56
			// image gives about 1.786, and at 31px height the width is (int)(31*1.786)=55. A
			// non-positive ratio, such as an intrinsic width of -1, falls back to the fixed ratio.
			float ratio = drawable.getIntrinsicWidth()*1f / (drawable.getIntrinsicHeight() + 0.0f);
			if (ratio <= 0) {
				ratio = 1.786f;
			}
			int size = Dimen2Utils.dpToPx(context, 15.5f);
			drawable.setBounds(0, 0, (int) (size * ratio), size);
			drawables.add(drawable);
			builder.append("图");
		}
		// If every entry was null, no placeholders exist and the plain text is shown.
		if (BeanUtils.isEmpty(drawables)) {
			textView.setText(text);
			return;
		}
        // The text goes after all the placeholders. With two icons and "Phone", the builder reads
        // "图图Phone", and the spans replace [0,1) and [1,2) with the images.
        builder.append(text);
        for (int i = 0; i < drawables.size(); i++) {
        	CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawables.get(i));
        	builder.setSpan(imageSpan, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		textView.setText(builder);
    }

	private static Observable<Drawable> createDrawableObservable(@NonNull Context context, String iconUrl) {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[]{context,iconUrl}, null, changeQuickRedirect, true, 36522, new Class[]{Context.class, String.class}, Observable.class);
		if (result.isSupported) {
			return (Observable) result.result;
		}
		// Each subscription loads once with a blocking cache lookup and emits a single drawable.
		// Any exception completes the source without emitting, which empties the zip in
		// loadTagIcons.
		return Observable.create(new ObservableOnSubscribe<Drawable>() {
			@Override
			public void subscribe(ObservableEmitter<Drawable> emitter) throws Exception {
				if (changeQuickRedirect != null
						&& PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 36530, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
					return;
				}
				try {
					Drawable drawable = ImageLoaderV4.getInstance().downDrawableBlockFromCache(context, iconUrl);
					emitter.onNext(drawable);
				} catch (Exception e) {
					emitter.onComplete();
				}
			}
		});
	}

}
