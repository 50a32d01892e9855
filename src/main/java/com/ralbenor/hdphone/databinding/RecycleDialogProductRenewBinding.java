/*
 * Binds the views of the recycle_dialog_product_renew layout to typed fields, so callers never
 * look them up themselves. Callers either inflate the layout through one of the inflate overloads,
 * which pass the new root to bind, or hand an existing root straight to bind. bind looks up each
 * required child by id in a fixed order. It then either builds the immutable binding or throws,
 * naming the first id it could not find. Every public method except getRootView first offers the
 * call to PatchProxy with the shared static changeQuickRedirect, and runs its own body only when
 * no patch reports the call as supported.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Holds one final field per required view plus the root. Instances come only from bind, since the
 * constructor is private.
 */
public final class RecycleDialogProductRenewBinding implements ViewBinding {
	// Robust hot-fix redirect; when a patch supports a method, its result is returned instead
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The layout root, cast to LinearLayout in bind. The same object is also exposed as
	 * rootContainer.
	 */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RTextView classifyTv;

	@NonNull
	public final ImageView closeIv;

	@NonNull
	public final LinearLayout couponLl;

	/**
	 * Not looked up by id: bind stores the root itself here, so rootContainer and getRootView()
	 * return the same LinearLayout.
	 */
	@NonNull
	public final LinearLayout rootContainer;

	@NonNull
	public final View newCoverBg;

	@NonNull
	public final FrameLayout newGoodsImgLl;

	@NonNull
	public final ImageView newGoodsIv;

	@NonNull
	public final TextView newGoodsLabel;

	@NonNull
	public final TextView newGoodsMoneyTv;

	@NonNull
	public final TextView newGoodsNameTv;

	@NonNull
	public final View oldCoverBg;

	@NonNull
	public final FrameLayout oldGoodsImgLl;

	@NonNull
	public final ImageView oldGoodsIv;

	@NonNull
	public final TextView oldGoodsLabel;

	@NonNull
	public final TextView oldGoodsMoneyTv;

	@NonNull
	public final TextView oldGoodsNameTv;

	@NonNull
	public final RelativeLayout oldModelLayout;

	@NonNull
	public final TextView oldMoneySuffixTv;

	@NonNull
	public final TextView oldRenewBtn;

	@NonNull
	public final TextView renewBtn;

	@NonNull
	public final TextView renewMoneySuffixTv;

	@NonNull
	public final TextView renewMoneyTv;

	@NonNull
	public final TextView subTitleTv;

	@NonNull
	public final RTextView subtitleTagTv;

	@NonNull
	public final TextView titleTv;

	/**
	 * Stores the views exactly as bind found them and does no checks of its own, so the non-null
	 * contract on every field rests on bind.
	 */
	private RecycleDialogProductRenewBinding(@NonNull LinearLayout rootView, @NonNull RTextView classifyTv,
											 @NonNull ImageView closeIv, @NonNull LinearLayout couponLl,
											 @NonNull LinearLayout rootContainer, @NonNull View newCoverBg,
											 @NonNull FrameLayout newGoodsImgLl, @NonNull ImageView newGoodsIv,
											 @NonNull TextView newGoodsLabel, @NonNull TextView newGoodsMoneyTv,
											 @NonNull TextView newGoodsNameTv, @NonNull View oldCoverBg,
											 @NonNull FrameLayout oldGoodsImgLl, @NonNull ImageView oldGoodsIv,
											 @NonNull TextView oldGoodsLabel, @NonNull TextView oldGoodsMoneyTv,
											 @NonNull TextView oldGoodsNameTv, @NonNull RelativeLayout oldModelLayout,
											 @NonNull TextView oldMoneySuffixTv, @NonNull TextView oldRenewBtn,
											 @NonNull TextView renewBtn, @NonNull TextView renewMoneySuffixTv,
											 @NonNull TextView renewMoneyTv, @NonNull TextView subTitleTv,
											 @NonNull RTextView subtitleTagTv, @NonNull TextView titleTv) {
		this.rootView = rootView;
		this.classifyTv = classifyTv;
		this.closeIv = closeIv;
		this.couponLl = couponLl;
		this.rootContainer = rootContainer;
		this.newCoverBg = newCoverBg;
		this.newGoodsImgLl = newGoodsImgLl;
		this.newGoodsIv = newGoodsIv;
		this.newGoodsLabel = newGoodsLabel;
		this.newGoodsMoneyTv = newGoodsMoneyTv;
		this.newGoodsNameTv = newGoodsNameTv;
		this.oldCoverBg = oldCoverBg;
		this.oldGoodsImgLl = oldGoodsImgLl;
		this.oldGoodsIv = oldGoodsIv;
		this.oldGoodsLabel = oldGoodsLabel;
		this.oldGoodsMoneyTv = oldGoodsMoneyTv;
		this.oldGoodsNameTv = oldGoodsNameTv;
		this.oldModelLayout = oldModelLayout;
		this.oldMoneySuffixTv = oldMoneySuffixTv;
		this.oldRenewBtn = oldRenewBtn;
		this.renewBtn = renewBtn;
		this.renewMoneySuffixTv = renewMoneySuffixTv;
		this.renewMoneyTv = renewMoneyTv;
		this.subTitleTv = subTitleTv;
		this.subtitleTagTv = subtitleTagTv;
		this.titleTv = titleTv;
	}

	/**
	 * Typed accessor with no patch hook; getRoot falls through to it when no patch handles the
	 * call.
	 */
	@NonNull
	public LinearLayout getRootView() {
		return rootView;
	}

	/**
	 * Satisfies ViewBinding: a supporting patch's result is cast to View and returned, otherwise
	 * the same root that getRootView gives.
	 */
	@Override
	@NonNull
	public View getRoot() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3859, new Class[0],
				View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		return getRootView();
	}

	/**
	 * Same as a null parent and no attachment. Without a parent the inflater builds no layout
	 * params for the root, so its layout_ attributes in the XML are not applied. If a patch
	 * handles this overload, the three-argument form is never reached.
	 */
	@NonNull
	public static RecycleDialogProductRenewBinding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 3856,
				new Class[]{LayoutInflater.class}, RecycleDialogProductRenewBinding.class);
		if (result.isSupported) {
			return (RecycleDialogProductRenewBinding) result.result;
		}
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RecycleDialogProductRenewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
														   boolean attachToParent) {
		// The boolean goes to PatchProxy boxed as a Byte, 1 for true and 0 for false, next to the
		// inflater and parent. Static calls here pass a null receiver and true, while getRoot
		// passes this and false.
		PatchProxyResult result = PatchProxy.proxy(
				new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
				null, changeQuickRedirect, true, 3857,
				new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
				RecycleDialogProductRenewBinding.class);
		if (result.isSupported) {
			return (RecycleDialogProductRenewBinding) result.result;
		}
		// Always inflates with attachToRoot false, even when attaching, so the returned view is
		// the layout root rather than the parent. The parent still supplies the root's layout
		// params.
		View root = inflater.inflate(R.layout.recycle_dialog_product_renew, parent, false);
		// Attaching needs a non-null parent, or parent.addView throws NullPointerException. The
		// root is added before bind runs, so if bind throws, the view stays in the parent.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Accepts any root, whether inflated here or elsewhere, as long as it is a LinearLayout that
	 * contains every listed id.
	 */
	@NonNull
	public static RecycleDialogProductRenewBinding bind(@NonNull View rootView) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 3858,
				new Class[]{View.class}, RecycleDialogProductRenewBinding.class);
		if (result.isSupported) {
			return (RecycleDialogProductRenewBinding) result.result;
		}
		// id always holds the id being looked up. When a lookup fails and control breaks out of
		// the labeled block, it still names the missing view.
		int id;
		missingId:
		{
			// View.findViewById also matches the root itself, and lookups stop at the first miss.
			// Example: if classify_tv is found but close_iv is not, id equals R.id.close_iv at the
			// break and no later ids are searched.
			id = R.id.classify_tv;
			RTextView classifyTv = rootView.findViewById(id);
			if (classifyTv == null) {
				break missingId;
			}

			id = R.id.close_iv;
			ImageView closeIv = rootView.findViewById(id);
			if (closeIv == null) {
				break missingId;
			}

			id = R.id.coupon_ll;
			LinearLayout couponLl = rootView.findViewById(id);
			if (couponLl == null) {
				break missingId;
			}

			// This cast runs after the first three lookups. A root that is not a LinearLayout
			// therefore throws ClassCastException here, unless one of those three ids was already
			// missing.
			LinearLayout rootContainer = (LinearLayout) rootView;

			id = R.id.new_cover_bg;
			View newCoverBg = rootView.findViewById(id);
			if (newCoverBg == null) {
				break missingId;
			}

			id = R.id.new_goods_img_ll;
			FrameLayout newGoodsImgLl = rootView.findViewById(id);
			if (newGoodsImgLl == null) {
				break missingId;
			}

			id = R.id.new_goods_iv;
			ImageView newGoodsIv = rootView.findViewById(id);
			if (newGoodsIv == null) {
				break missingId;
			}

			id = R.id.new_goods_label;
			TextView newGoodsLabel = rootView.findViewById(id);
			if (newGoodsLabel == null) {
				break missingId;
			}

			id = R.id.new_goods_money_tv;
			TextView newGoodsMoneyTv = rootView.findViewById(id);
			if (newGoodsMoneyTv == null) {
				break missingId;
			}

			id = R.id.new_goods_name_tv;
			TextView newGoodsNameTv = rootView.findViewById(id);
			if (newGoodsNameTv == null) {
				break missingId;
			}

			id = R.id.old_cover_bg;
			View oldCoverBg = rootView.findViewById(id);
			if (oldCoverBg == null) {
				break missingId;
			}

			id = R.id.old_goods_img_ll;
			FrameLayout oldGoodsImgLl = rootView.findViewById(id);
			if (oldGoodsImgLl == null) {
				break missingId;
			}

			id = R.id.old_goods_iv;
			ImageView oldGoodsIv = rootView.findViewById(id);
			if (oldGoodsIv == null) {
				break missingId;
			}

			id = R.id.old_goods_label;
			TextView oldGoodsLabel = rootView.findViewById(id);
			if (oldGoodsLabel == null) {
				break missingId;
			}

			id = R.id.old_goods_money_tv;
			TextView oldGoodsMoneyTv = rootView.findViewById(id);
			if (oldGoodsMoneyTv == null) {
				break missingId;
			}

			id = R.id.old_goods_name_tv;
			TextView oldGoodsNameTv = rootView.findViewById(id);
			if (oldGoodsNameTv == null) {
				break missingId;
			}

			id = R.id.old_model_layout;
			RelativeLayout oldModelLayout = rootView.findViewById(id);
			if (oldModelLayout == null) {
				break missingId;
			}

			id = R.id.old_money_suffix_tv;
			TextView oldMoneySuffixTv = rootView.findViewById(id);
			if (oldMoneySuffixTv == null) {
				break missingId;
			}

			id = R.id.old_renew_btn;
			TextView oldRenewBtn = rootView.findViewById(id);
			if (oldRenewBtn == null) {
				break missingId;
			}

			id = R.id.renew_btn;
			TextView renewBtn = rootView.findViewById(id);
			if (renewBtn == null) {
				break missingId;
			}

			id = R.id.renew_money_suffix_tv;
			TextView renewMoneySuffixTv = rootView.findViewById(id);
			if (renewMoneySuffixTv == null) {
				break missingId;
			}

			id = R.id.renew_money_tv;
			TextView renewMoneyTv = rootView.findViewById(id);
			if (renewMoneyTv == null) {
				break missingId;
			}

			id = R.id.sub_title_tv;
			TextView subTitleTv = rootView.findViewById(id);
			if (subTitleTv == null) {
				break missingId;
			}

			id = R.id.subtitle_tag_tv;
			RTextView subtitleTagTv = rootView.findViewById(id);
			if (subtitleTagTv == null) {
				break missingId;
			}

			id = R.id.title_tv;
			TextView titleTv = rootView.findViewById(id);
			if (titleTv == null) {
				break missingId;
			}

			// Reached only when all lookups returned non-null. The root is cast again to fill the
			// private rootView field.
			return new RecycleDialogProductRenewBinding((LinearLayout) rootView, classifyTv, closeIv, couponLl,
					rootContainer, newCoverBg, newGoodsImgLl, newGoodsIv, newGoodsLabel, newGoodsMoneyTv,
					newGoodsNameTv, oldCoverBg, oldGoodsImgLl, oldGoodsIv, oldGoodsLabel, oldGoodsMoneyTv,
					oldGoodsNameTv, oldModelLayout, oldMoneySuffixTv, oldRenewBtn, renewBtn, renewMoneySuffixTv,
					renewMoneyTv, subTitleTv, subtitleTagTv, titleTv);
		}
		// getResourceName gives the failing id's full package:type/entry name, which the message
		// appends after its fixed prefix.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
