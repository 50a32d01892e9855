/*
 * Picks the splash-ad image for this device from a SplashImageBean request and reports it as a
 * SplashAdResponse with the remaining display time and a clickable flag. When the bean has Android
 * image variants, the winner is the variant whose proportion NumberUtils.findNearest selects
 * against the screen's height-to-width ratio. Otherwise the single Android URL from imgList is
 * used. With no request, or with neither image source, the listener gets onResult(null) instead of
 * onSuccess.
 */
package com.ralbenor.hdphone.mvp.presenter.home.useCase;

import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.entity.home.SplashImageBean;
import com.ralbenor.platformsdk.logic.core.framework.userCase.BaseUseCase;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashAdDataCase extends BaseUseCase<SplashImageBean, SplashAdDataCase.SplashAdResponse> {
	public static ChangeQuickRedirect changeQuickRedirect;
	private String tag = getClass().getSimpleName();

	public static class SplashAdResponse {
		public static ChangeQuickRedirect changeQuickRedirect;
		private String imgUrl;
		private long remainingTime;
		private boolean canClick;

		public SplashAdResponse(String imgUrl, long remainingTime, boolean canClick) {
			this.imgUrl = imgUrl;
			this.remainingTime = remainingTime;
			this.canClick = canClick;
		}

		public String getImgUrl2() {
			return imgUrl;
		}
	}

	@Override
	public void run() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8008, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		Logger2.debug(tag, "SplashAdDataCase  run");
		if (null != request) {
			SplashImageBean data = request;
			SplashImageBean.ImgListBean imgList = data.getImgList();
			String canClick = data.getCanClick();
			long remainingTime = data.getRemainingTime();
			List<SplashImageBean.AndroidImgList> androidImgList = data.getAndroidImgList();
			if (null != androidImgList && androidImgList.size() > 0) {
				double screenHeight = ScreenUtils.getScreenHeight();
				double screenWidth = ScreenUtils.getScreenWidth();
				// fall back to a 1080 px width when the width is unknown
				screenWidth = screenWidth == 0 ? 1080 : screenWidth;
				// The ratio is height over width, so 2400 by 1080 gives about 2.22, and variant
				// proportions are compared on that same height/width scale.
				double currentProportion = screenHeight / screenWidth;
				List<Double> diffProportion = new ArrayList<>();
				for (SplashImageBean.AndroidImgList androidImgList1 : androidImgList) {
					diffProportion.add(StringUtils.parseDouble(androidImgList1.getProportion()));
				}
				Double[] doublesProportion = diffProportion.toArray(new Double[diffProportion.size()]);
				Arrays.sort(doublesProportion);
				// This is the default when no variant's parsed proportion equals the value
				// findNearest returns.
				String imageUrl = androidImgList.get(0).getImgUrl();
				double nearest = NumberUtils.findNearest(currentProportion, doublesProportion);
				for (SplashImageBean.AndroidImgList androidImgList1 : androidImgList) {
					// This is exact double equality against the re-parsed string; the first
					// matching entry in list order wins, so duplicate proportions resolve to the
					// earlier one.
					if (nearest == StringUtils.parseDouble(androidImgList1.getProportion())) {
						imageUrl = androidImgList1.getImgUrl();
						break;
					}
				}
				if (listener != null) {
					listener.onSuccess(new SplashAdResponse(imageUrl, remainingTime, isClickable(canClick)));
				}
				return;
			} else if (null != imgList) {
				String defaultUrl = imgList.getAndroid();
				if (listener != null) {
					listener.onSuccess(new SplashAdResponse(defaultUrl, remainingTime, isClickable(canClick)));
				}
			} else {
				if (listener != null) {
					listener.onResult(null);
				}
			}

		} else {
			if (listener != null) {
				listener.onResult(null);
			}
		}
	}

	/**
	 * Only the exact string "1" means clickable; null, "0", "true" or "1 " all give false.
	 */
	private static boolean isClickable(String state) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, null, changeQuickRedirect, true, 8009, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return TextUtils.equals(state, "1");
	}
}
