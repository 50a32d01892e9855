/*
 * Claims a gift bag from a JSON parameter. It parses the parameter and posts a draw request with
 * the bag id, the page source and the current user's id and token, and handles the reply on the
 * main thread. On success it picks a live FragmentActivity and preloads the gift image through
 * ImageLoaderV4. Only once the image is ready does it show the gift dialog or the failure dialog,
 * chosen by the returned status. Server messages on error or empty replies become toasts, as does
 * the image toast text when no image is given or the image fails to load.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.hdphone.mvp.entity.home.GiftResultBean;
import com.ralbenor.hdphone.mvp.model.home.GiftService;
import com.ralbenor.hdphone.mvp.view.home.dialog.AdvGetFailDialog;
import com.ralbenor.hdphone.mvp.view.home.dialog.NewGiftPackageDialog;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAdvertInfoBean;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserverViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetRedPacketHandle {
	/**
	 * Static hook passed to every PatchProxy.proxy call in this class; each anonymous callback
	 * below declares its own.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 领取红包
	 */
	public static void receiveRedPacket(final Context context, String param) {
		// When PatchProxy reports the call as supported, a patched body has already handled it and
		// the method returns before any work; the same guard opens every method in this file.
		if (PatchProxy.proxy(new Object[]{context, param}, null, changeQuickRedirect, true, 8687, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// A parameter that parses to null ends the method with no request and no toast.
		JsAdvertInfoBean jsAdvertInfoBean = JsonUtils.fromJson(param, JsAdvertInfoBean.class);
		if (jsAdvertInfoBean == null) {
			return;
		}
		Logger2.debug("GetRedPacketHandle", "JsAdvertInfoBean:" + jsAdvertInfoBean.toString());
		ParamsMap paramsMap = new ParamsMap();
		paramsMap.putOpt("bag_id", jsAdvertInfoBean.getBag_id());
		paramsMap.putOpt("page_source", jsAdvertInfoBean.getPage_source());
		paramsMap.putOpt("user_id", UserInfoHelper.getUserId());
		paramsMap.putOpt("token", UserInfoHelper.getUserToken());
		// Any earlier draw still pending under request id 81950 is cancelled first, so only the
		// newest claim's callbacks can fire.
		if (RequestMgr.getInstance().contains(81950)) {
			RequestMgr.getInstance().cancel(81950);
		}
		// The observer is registered under the same request id used for the cancel above; the
		// caller's context is captured here and is still used for toasts after the reply arrives.
		ProgressObserver progressObserver = new ProgressObserver<NewBaseResponse<GiftResultBean>>(BaseApplication.getInstance(), 81950) {

			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onResponseSuccess(RespInfo<NewBaseResponse<GiftResultBean>> respInfo, int reqId) {
				if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqId)}, this, changeQuickRedirect, false, 8688, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				NewBaseResponse data = respInfo.getData();
				// An empty envelope or payload ends handling silently, with no dialog or toast.
				if (data == null || data.data == null) {
					return;
				}
				FragmentActivity activity;
				// Dialogs need a running FragmentActivity, so the caller's context is used when it
				// is one and not finishing; otherwise the current top activity is taken, and if
				// none is found the reply is dropped.
				if (context instanceof FragmentActivity) {
					activity = (FragmentActivity) context;
					if (activity.isFinishing()) {
						activity = (Base2Activity) ActivityUtils.getTopActivity();
					}
				} else {
					activity = (FragmentActivity) ActivityUtils.getTopActivity();
				}
				final GiftResultBean giftResultBean = (GiftResultBean) data.data;
				if (giftResultBean == null || activity == null) {
					return;
				}
				// With no image URL but a toast text, the toast replaces the dialog entirely and
				// the image load below is skipped.
				if (TextUtils.isEmpty(giftResultBean.getImg()) && !TextUtils.isEmpty(giftResultBean.getImg_toast())) {
					new Toast2Utils(context, giftResultBean.getImg_toast(), 17).show();
					return;
				}
				ImageLoaderV4 instance = ImageLoaderV4.getInstance();
				final FragmentActivity hostActivity = activity;
				// Dialogs open only from the image callbacks, so the gift image is already cached
				// when the dialog that shows it appears; if the load fails, no dialog opens at
				// all.
				instance.downDrawableFromCache(hostActivity, giftResultBean.getImg(), new SimpleTarget() {
					public static ChangeQuickRedirect changeQuickRedirect;

					public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
						if (PatchProxy.proxy(new Object[]{drawable, transition}, this, changeQuickRedirect, false, 8691, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
							return;
						}
						Logger2.debug("GetRedPacketHandle", "" + giftResultBean.getStatus());
						// Status 1 opens NewGiftPackageDialog with the whole result as its
						// "giftInfo" argument; any other status, for example 0 or 2, opens
						// AdvGetFailDialog with the same result.
						int status = giftResultBean.getStatus();
						if (status == 1) {
							NewGiftPackageDialog newGiftPackageDialog = new NewGiftPackageDialog();
							Bundle bundle = new Bundle();
							bundle.putParcelable("giftInfo", giftResultBean);
							newGiftPackageDialog.setArguments(bundle);
							newGiftPackageDialog.show(hostActivity.getSupportFragmentManager(), NewGiftPackageDialog.class.getSimpleName());
							return;
						}
						AdvGetFailDialog advGetFailDialog = new AdvGetFailDialog(hostActivity, giftResultBean);
						advGetFailDialog.show();
					}

					@Override
					public void onLoadFailed(@Nullable Drawable drawable) {
						if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 8692, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
							return;
						}
						super.onLoadFailed(drawable);
						// A failed image load falls back to the toast text, and stays silent when
						// that text is empty too.
						if (!TextUtils.isEmpty(giftResultBean.getImg_toast())) {
							new Toast2Utils(context, giftResultBean.getImg_toast(), 17).show();
						}
					}

					@Override
					public void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
						if (PatchProxy.proxy(new Object[]{obj, transition}, this, changeQuickRedirect, false, 8693, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
							return;
						}
						onResourceReady((Drawable) obj, (Transition<? super Drawable>) transition);
					}
				});
			}

			@Override
			public void onResponseError(RespInfo<NewBaseResponse<GiftResultBean>> respInfo, int reqId) {
				if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqId)}, this, changeQuickRedirect, false, 8689, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				// An error reply shows a toast only when the server sent a business message;
				// otherwise it ends silently.
				if (!TextUtils.isEmpty(respInfo.getBusinessMsg())) {
					Toast2Utils toast2Utils = new Toast2Utils(context, TextUtils.isEmpty(respInfo.getBusinessMsg()) ? "领取礼包失败" : respInfo.getBusinessMsg(), Gravity.CENTER);// 显示红包失败
					toast2Utils.show();
				}
			}

			@Override
			public void onNoDataResponse(RespInfo<NewBaseResponse<GiftResultBean>> respInfo, int reqId) {
				if (PatchProxy.proxy(new Object[]{respInfo, new Integer(reqId)}, this, changeQuickRedirect, false, 8690, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				// The no-data path first lets ProgressObserverViewNotifier publish the result for
				// this request id, then applies the same toast rule as the error path.
				ProgressObserverViewNotifier.notifyResult(this, respInfo, reqId);
				if (!TextUtils.isEmpty(respInfo.getBusinessMsg())) {
					Toast2Utils toast2Utils = new Toast2Utils(context, TextUtils.isEmpty(respInfo.getBusinessMsg()) ? "领取礼包失败" : respInfo.getBusinessMsg(), Gravity.CENTER);// 显示红包失败
					toast2Utils.show();
				}
			}
		};
		// Progress display is turned off, so the claim runs without a loading indicator.
		progressObserver.setShowProgress(false);
		// The request runs on an IO thread and ioToMain delivers the callbacks on the main thread,
		// where the dialogs and toasts are created.
		HttpServicesFactory.getInstance().getService(GiftService.class)
				.drawGift(paramsMap)
				.compose(RxObservableLoader.ioToMain())
				.subscribe(progressObserver);
	}

}
