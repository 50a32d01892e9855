/*
 * Fetches a customer-service URL from the server for a Base2Activity and, by default, opens the
 * returned jump URL in it. startCustomer checks its input, writes two fields into a map shared by
 * all calls, hooks a lifecycle observer onto the activity, then requestCustomerUrl cancels any
 * earlier request from the same context and subscribes a new observer. requestIds is keyed by
 * context hash code: createObserver adds the entry, the observer's onFinish removes it, and
 * cancelRequest reads it to cancel through RequestMgr. Each method first asks PatchProxy for a
 * replacement and returns that when supported.
 */
package com.ralbenor.platformsdk.logic.core.customer;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

public class CustomerHelper {
    /**
     * Passed to every PatchProxy.proxy call in this class to decide whether a replacement handles
     * the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One map reused by every request on this singleton: putParams overwrites buttonCode and
     * extendData before each request, and this same instance is handed to fetchCustomerUrl.
     */
    private ParamsMap params;
    // request id of the running request, keyed by the hash code of the requesting context
    private ConcurrentHashMap<Integer, Integer> requestIds;

    private CustomerHelper() {
        requestIds = new ConcurrentHashMap<>();
        params = new ParamsMap();
    }

    /**
     * The JVM initializes this nested class, and so builds the single CustomerHelper, on first use
     * in getInstance and only once, even with concurrent callers.
     */
    public static class CustomerHelperHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final CustomerHelper instance = new CustomerHelper();

        private CustomerHelperHolder() {
        }
    }

    public static CustomerHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30393, new Class[0], CustomerHelper.class);
        if (result.isSupported) {
            return (CustomerHelper) result.result;
        }
        return CustomerHelperHolder.instance;
    }

    /**
     * A null callback is replaced by createCallback's default only when context is non-null, so a
     * null context with a null callback returns with no notification. Params are written before
     * the request because requestCustomerUrl reads the shared map.
     */
    public void startCustomer(Context context, String buttonCode, String displayName, CustomerCallback<CustomerServicesUrlBean> callback) {
        if (PatchProxy.proxy(new Object[]{context, buttonCode, displayName, callback}, this, changeQuickRedirect, false, 30386, new Class[]{Context.class, String.class, String.class, CustomerCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == callback && null != context) {
            callback = createCallback(context);
        }
        // Rejects empty buttonCode or displayName, a null context, or any context that is not a
        // Base2Activity, since bindLifecycle needs its Lifecycle; the callback then gets
        // onError(null) rather than a RespInfo.
        if (BeanUtils.isEmpty(buttonCode) || BeanUtils.isEmpty(displayName) || null == context || !(context instanceof Base2Activity)) {
            if (null != callback) callback.onError(null);
            return;
        }

        // displayName is stored under the extendData key, through putParams' second argument named
        // campId.
        putParams(buttonCode, displayName);

        // Adds a new lifecycle observer on every call, so repeated starts register one observer
        // per call until each fires.
        bindLifecycle(context);

        requestCustomerUrl(context, callback);
    }

    /**
     * The default callback is bound to context: success opens the returned jump URL through
     * ActivityUrlInterceptUtils, and both error and failure call showRespInfoError with the
     * http_raw_error_default_tips string as its second argument.
     */
    private CustomerCallback<CustomerServicesUrlBean> createCallback(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30387, new Class[]{Context.class}, CustomerCallback.class);
        if (result.isSupported) {
            return (CustomerCallback) result.result;
        }
        return new CustomerCallback<CustomerServicesUrlBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(RespInfo<CustomerServicesUrlBean> respInfo) {
                if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 30395, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                openCustomerUrl(respInfo);
            }

            @Override
            public void onError(RespInfo<CustomerServicesUrlBean> respInfo) {
                if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 30398, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastHelperUtil.showRespInfoError(respInfo, context.getString(R.string.http_raw_error_default_tips));
            }

            @Override
            public void onFailure(RespInfo<CustomerServicesUrlBean> respInfo) {
                if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 30397, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastHelperUtil.showRespInfoError(respInfo, context.getString(R.string.http_raw_error_default_tips));
            }

            private void openCustomerUrl(RespInfo<CustomerServicesUrlBean> respInfo) {
                if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 30396, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens nothing unless the response, its data and the nested data are all present;
                // e.g. a response whose inner data is null neither opens a page nor shows a toast.
                if (null == respInfo || null == respInfo.getData() || null == respInfo.getData().getData()) {
                    return;
                }
                ActivityUrlInterceptUtils.interceptActivityUrl(respInfo.getData().getData().getJump_url(), context);
            }
        };
    }

    /**
     * Wraps callback so success, no-data (onError3, forwarded as callback.onError) and failure
     * results reach it, and stores the observer's request id before returning, so the id is
     * recorded before the subscription starts.
     */
    private CustomerObserver createObserver(Context context, CustomerCallback<CustomerServicesUrlBean> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 30389, new Class[]{Context.class, CustomerCallback.class}, CustomerObserver.class);
        if (result.isSupported) {
            return (CustomerObserver) result.result;
        }
        CustomerObserver<CustomerServicesUrlBean> observer = new CustomerObserver<CustomerServicesUrlBean>(context, 38183) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(RespInfo<CustomerServicesUrlBean> respInfo) {
                if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 30399, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != callback) {
                    callback.onSuccess(respInfo);
                }
            }

            @Override
            public void onError3(RespInfo<CustomerServicesUrlBean> respInfo) {
                if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 30401, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != callback) {
                    callback.onError(respInfo);
                }
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30402, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("CustomerHelper", "mRequestIdPool -> " + requestIds.toString());
                requestIds.remove(context.hashCode());
            }

            @Override
            public void onFailure(RespInfo<CustomerServicesUrlBean> respInfo) {
                if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 30400, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != callback) {
                    callback.onFailure(respInfo);
                }
            }
        };
        observer.setShowProgress(false);
        // Keyed by hashCode, so each context has at most one tracked id; a newer request from the
        // same context overwrites the earlier one.
        requestIds.put(context.hashCode(), observer.getRequestId());
        return observer;
    }

    private void putParams(String buttonCode, String campId) {
        if (PatchProxy.proxy(new Object[]{buttonCode, campId}, this, changeQuickRedirect, false, 30392, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        params.putOpt("buttonCode", buttonCode);
        params.putOpt("extendData", campId);
    }

    /**
     * The context is already known to be a Base2Activity here; the observer added below cancels
     * that activity's pending request when its lifecycle event fires.
     */
    private void bindLifecycle(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30390, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context instanceof Base2Activity) {
            Base2Activity activity = (Base2Activity) context;
            activity.getLifecycle().addObserver(new CustomerLifeCycleObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLifeCycleEvent(LifecycleObserver observer) {
                    if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 30403, new Class[]{LifecycleObserver.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (null != activity) {
                        activity.getLifecycle().removeObserver(observer);
                        cancelRequest(context);
                    }
                }
            });
        }
    }

    /**
     * Returns when no id is recorded for this context (none started, or already finished). It
     * cancels only ids RequestMgr still tracks, and leaves the requestIds entry for onFinish to
     * remove.
     */
    private void cancelRequest(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30391, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        int contextId = context.hashCode();
        Integer reqId = requestIds.get(contextId);
        Logger2.log("CustomerHelper", "reqId -> " + reqId);
        if (null == reqId) {
            return;
        }
        if (RequestMgr.getInstance().contains(reqId))
            RequestMgr.getInstance().cancel(reqId);
    }

    private void requestCustomerUrl(Context context, CustomerCallback<CustomerServicesUrlBean> callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 30388, new Class[]{Context.class, CustomerCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // This must run before createObserver stores the new id, or the lookup would return the
        // new request's id instead of the earlier one. E.g. two quick taps: the first request is
        // cancelled and the second's id replaces it.
        cancelRequest(context);
        CustomerService service = HttpServicesFactory.getInstance().getServiceByClass(CustomerService.class);
        Observable<CustomerServicesUrlBean> observable = service.fetchCustomerUrl(params);
        // createObserver is evaluated as the argument, before subscribe runs, so the id is in
        // requestIds before any result can arrive.
        observable.compose(RxObservableLoader.ioToMain()).subscribe(createObserver(context, callback));
    }
}
