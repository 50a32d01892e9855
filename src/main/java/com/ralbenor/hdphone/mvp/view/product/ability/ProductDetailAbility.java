/*
 * Exposes product-detail actions to web pages through the webview bridge: each annotated method
 * receives an NMReq, checks that a helper is present, forwards the request data to the
 * IProductDetailJsBridge helper and, for most calls, answers the page with complete. The helper is
 * fetched and given the host activity in onAttach, and released in onDetach, so bridge calls are
 * only served between the two. Replies use code "0" for success, and only hasLiveWindow sends
 * "-100" when no helper is present.
 */
package com.ralbenor.hdphone.mvp.view.product.ability;

import com.ralbenor.hdphone.mvp.view.product.ability.abs.IProductDetailJsBridge;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsBrowsePictureParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsLiveWindowParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsPasteTextParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductDetailParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductOldChangeNewParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductVideoParams;
import com.ralbenor.hdphone.mvp.view.product.ability.callback.ProductDetailH5CallBack;
import com.ralbenor.hdphone.mvp.view.product.ability.helper.ProductDetailJsBridgeHelper;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;
import com.ralsavex.module.webview.container.buz.bridge.NMReq;

@AbilityGroupForWeb
public class ProductDetailAbility extends AbilityForWeb {
	/**
	 * Set in onAttach and null before it, which is why every bridge method goes through
	 * assertHelperNotNull first.
	 */
	private IProductDetailJsBridge mHelper;

	@Override
	public void onAttach() {
		super.onAttach();
		// This is the only point where this class hands the helper a Context, here the host
		// activity.
		mHelper = ProductDetailJsBridgeHelper.getInstance();
		mHelper.onAttach(getHostActivity());
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Guarded so a detach without a prior attach does not dereference null, though in a
		// debuggable build the guard throws instead.
		if (assertHelperNotNull())
			mHelper.onDetach();
	}

    /**
	 * 返回true继续执行，false则停止
	 */
	private boolean assertHelperNotNull() {
		// A missing helper is treated as a programming error: debuggable builds fail fast with
		// IllegalStateException, while other builds return false and the caller skips its work.
		if (mHelper == null) {
			if (ActivityUtils.isDebuggable(getHostActivity())) {
			    throw new IllegalStateException("mHelper not null");
			} else {
				return false;
			}
		}
		return true;
	}

    @AbilityMethodForWeb(param = InvokeParam.class)
    public void registerScreenshots(NMReq<InvokeParam> request) {
        if (assertHelperNotNull()) {
            // No CompletionHandler is passed and complete is not called here, so any reply to the
            // page is left to the helper, which receives the request.
            mHelper.registerScreenshots(request, null);
        }
    }

    @AbilityMethodForWeb(param = InvokeParam.class)
    public void cancelScreenshots(NMReq<InvokeParam> request) {
        if (assertHelperNotNull()) {
            mHelper.cancelScreenshots();
            request.complete("0", "调用成功"); // 调用完成，需要执行 complete
        }
    }

	@AbilityMethodForWeb(param = JsProductDetailParams.class)
	public void productDetailScreenshotShare(NMReq<JsProductDetailParams> request) {
		if (assertHelperNotNull()) {
			mHelper.productDetailScreenshotShare(request.getData());
            request.complete("0", "调用成功"); // 调用完成，需要执行 complete
		}
	}

    @AbilityMethodForWeb(param = InvokeParam.class)
    public void hasLiveWindow(NMReq<InvokeParam> request) {
        if (assertHelperNotNull()) {
            // Turned into a string flag for the page, true becoming "1" and false "-1", then
            // converted with BeanUtils.objectToMap to form the reply data.
            boolean liveWindow = mHelper.hasLiveWindow();
            JsLiveWindowParams res = new JsLiveWindowParams();
            res.setIsMiniWindow(liveWindow ? "1" : "-1");
            request.complete("0", "调用成功", BeanUtils.objectToMap(res));
        } else {
            // Unlike the other methods, this one still answers the page when the helper is
            // missing.
            request.complete("-100", "调用失败");
        }
    }

    @AbilityMethodForWeb(param = JsBrowsePictureParams.class)
    public void browsePicture(NMReq<JsBrowsePictureParams> request) {
        if (assertHelperNotNull()) {
            mHelper.browsePicture(request.getData());
            request.complete("0", "调用成功"); // 调用完成，需要执行 complete
        }
    }

    @AbilityMethodForWeb(param = JsProductVideoParams.class)
    public void browseVideo(NMReq<JsProductVideoParams> request) {
        if (assertHelperNotNull()) {
            mHelper.browseVideo(request.getData());
            request.complete("0", "调用成功"); // 调用完成，需要执行 complete
        }
    }

	@AbilityMethodForWeb(param = JsPasteTextParams.class)
	public void pasteText(NMReq<JsPasteTextParams> request) {
		if (assertHelperNotNull()) {
			mHelper.pasteText(request.getData());
            request.complete("0", "调用成功"); // 调用完成，需要执行 complete
		}
	}

	@AbilityMethodForWeb(param = JsProductOldChangeNewParams.class)
	public void popOldChangeNew(NMReq<JsProductOldChangeNewParams> request) {
		if (assertHelperNotNull()) {
            // No completion is sent from here; the request goes through callBack.b, and the helper
            // receives that callback along with the page data.
            ProductDetailH5CallBack callBack = new ProductDetailH5CallBack();
            callBack.b(request);
			mHelper.popOldChangeNew(request.getData(), callBack);
		}
	}

	@AbilityMethodForWeb(param = JsProductDetailParams.class)
	public void productDetailShare(NMReq<JsProductDetailParams> request) {
		if (assertHelperNotNull()) {
			mHelper.productDetailShare(request.getData());
            request.complete("0", "调用成功"); // 调用完成，需要执行 complete
		}
	}

}
