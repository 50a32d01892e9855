/*
 * Lets an H5 page decide whether the views around its WebView may take over its touch gestures,
 * and completes the request whether or not a web view exists.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic;

import com.ralbenor.hdphone.mvp.view.webview.logic.entity.WebSlipBean;
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb;
import com.ralsavex.module.webview.container.buz.bridge.NMReq;

/**
 * 类描述：webView滑动事件的相关能力
 */
@AbilityGroupForWeb
public class WebViewAbility extends AbilityForWeb {

    private static final String TAG = "WebViewAbility";

    @AbilityMethodForWeb(param = WebSlipBean.class)
    public void interceptTouchEvent(final NMReq<WebSlipBean> request) {
        // true asks the parent views not to intercept this touch stream, so the page keeps its
        // drags; false lets them intercept again.
        boolean isIntercept = request.getData().isIntercept;
        if (getWebContainer() != null && getWebContainer().getWebView() != null) {
            getWebContainer().getWebView().requestDisallowInterceptTouchEvent(isIntercept);
        }
        request.complete();
    }
}
