/*
 * Fetches the dialog tip from the server and continues the chain only once it arrives. intercept
 * always returns true, so its proxy never moves on by itself; for a markLevel below 5 it stores
 * the config in pendingConfig and sends a request. A non-null response is written to
 * pendingConfig.uiData and passed on through forwardToNext, which reaches the proxy's dispatch and
 * the next node. With markLevel 5 or more, or a null response, nothing is forwarded and the run
 * stops here.
 */
package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

import com.ralbenor.hdphone.dialog.appCoupon.IInterceptorDispatcher;
import com.ralbenor.hdphone.dialog.appCoupon.datas.AppDiscountUIData;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttp;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DataControllerInterceptor extends BaseInterceptor implements IAppCouponInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;;
    private String logTag = "数据";

    /**
     * Read when the response arrives, not when the request is sent, so a second intercept before
     * the first response makes that response fill the newer config.
     */
    private AppDiscountConfig pendingConfig;


    private void requestTip(final AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4656, new Class[]{AppDiscountConfig.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // 发送请求
        ZljHttp.cancel(143376);
        CouponLog.log(logTag, "发送请求");
        ZljHttpRequest.getBuilder().tag(143376)
                .urlName("ralsavex")
                .params(new ParamsMap("pageId", PageAcquireUtil.getPageId(config)))
                .url("/zzopen/zljmall/spCouponTip")
                .build()
                .request(new HttpCallback<AppDiscountUIData>() {

                    @Override
                    public void onFinish() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4661, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // onFinish only logs; moving the chain on is left to onSuccess.
                        CouponLog.log(logTag, "onRequestFinish");
                    }

                    @Override
                    public void onSuccess(AppDiscountUIData o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 4662, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onDataLoaded(o);
                    }

                    public void onDataLoaded(AppDiscountUIData data) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4660, new Class[]{AppDiscountUIData.class}, Void.TYPE);
                        if (proxy.isSupported) {
                            return;
                        }
                        CouponLog.log(logTag, "onSuccess " + data);
                        // A null body ends the run: no uiData is set and no next node is called.
                        if (null != data) {
                            pendingConfig.uiData = data;
                            // Passes the stored config, not the data argument, so the next node
                            // receives the same config object with uiData filled.
                            forwardToNext(pendingConfig);
                        }
                    }
                });
    }

    @Override
    public void attach(IInterceptorDispatcher dispatcher) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dispatcher}, this, changeQuickRedirect, false, 4659, new Class[]{IInterceptorDispatcher.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Delegates to BaseInterceptor so the proxy is stored as nextDispatcher and forwardToNext
        // and notifyNext can reach it.
        super.attach(dispatcher);
    }

    @Override
    public boolean intercept(AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4655, new Class[]{AppDiscountConfig.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        CouponLog.log(logTag, "process " + config);
        if (config.markLevel >= 5) {
            CouponLog.log(logTag, "不需要请求");
            // Example: markLevel 5 returns true without any request, so the proxy neither passes
            // on nor reports to the manager.
            return true;
        } else {
            this.pendingConfig = config;
            requestTip(config);
            // Also true here: the chain waits for the response instead of advancing now.
            return true;
        }
    }

    @Override
    public void forwardToNext(AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4658, new Class[]{AppDiscountConfig.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Reaches the attached proxy's dispatch, which asks the manager for the node at this
        // node's index plus one.
        super.forwardToNext(config);
    }

    @Override
    public void notifyNext(AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4657, new Class[]{AppDiscountConfig.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Reaches the proxy's dispatchFinal and then the manager's handle, which in
        // AppCouponProcessor restarts the chain from the root.
        super.notifyNext(config);
    }
}
