/*
 * An RxJava Observer base that turns one request into callbacks. onSubscribe checks the network,
 * then either stops (toast, onFinish, dispose) or registers the Disposable with RequestMgr under
 * requestId and calls onStart. onNext converts each BaseResponse into a RespInfo carrying the
 * success flag, business code and message, timing, and the caller's extra arguments, then calls
 * onSuccess. onError builds a failure RespInfo through HttpExceptionHandler. onComplete and
 * onError both call onFinish and unregister the request.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.framework.userCase.UResponse;
import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler;
import com.ralbenor.platformsdk.logic.core.http.RequestIdMgr;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NetworkPingUtil;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;


public abstract class BaseObserver<T extends BaseResponse> implements Observer, UResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = "BaseObserver";
    protected Context context;
    /**
     * invoker and intArg2 have no setter here, so they stay null or 0 unless a subclass assigns
     * them.
     */
    protected String invoker;
    protected int requestCode;
    protected Disposable disposable;

    /**
     * These caller-supplied values are copied into every RespInfo so one callback can tell apart
     * requests sharing a requestCode; set them through the chained setters before subscribing.
     */
    protected int intArg1;
    protected int intArg2;
    protected String strArg1;
    protected String strArg2;
    protected boolean booleanArg1;

    /**
     * elapsedRealtime at subscription; durations are measured from it, so it stays 0 if
     * onSubscribe never ran.
     */
    protected long requestStart;

    /**
     * Key under which the Disposable is stored in RequestMgr; assigned from RequestIdMgr in the
     * constructor.
     */
    protected int requestId = -1;
    /**
     * When true, handleResponse skips the token-expiry check for this request.
     */
    protected boolean tokenSkipped = false;

    public BaseObserver(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
        this.requestId = RequestIdMgr.getInstance().nextId();
    }

    public BaseObserver<T> setIntArg1(int intArg1) {
        this.intArg1 = intArg1;
        return this;
    }

    public BaseObserver<T> setStrArg1(String strArg1) {
        this.strArg1 = strArg1;
        return this;
    }

    public BaseObserver<T> setStrArg2(String strArg2) {
        this.strArg2 = strArg2;
        return this;
    }

    public BaseObserver<T> setBooleanArg1(boolean booleanArg1) {
        this.booleanArg1 = booleanArg1;
        return this;
    }

    public int getRequestId() {
        return requestId;
    }

    public abstract void onSuccess(RespInfo<T> respInfo, int requestCode);

    public void onFailure(RespInfo<T> respInfo, int requestCode) {
    }

    public void onFinish(int requestCode) {
    }

    public abstract void onStart(int requestCode);

    public void showNetworkUnreachable(int requestCode) {
        if (PatchProxy.proxy(new Object[]{requestCode}, this, changeQuickRedirect, false, 30911, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        new Toast2Utils(context, R.layout.toast2_layout, context.getString(R.string.network_unreachable)).show();
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 30907, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            return;
        }
        requestStart = SystemClock.elapsedRealtime();
        // The request is treated as offline only when both the connectivity check and the ping
        // fail; then onStart is never called and only onFinish runs before disposal.
        if (!NetworkUtils.isNetworkConnected(context.getApplicationContext()) && !NetworkPingUtil.isNetworkAvailable()) {
            Logger2.debug(tag, "noNetwork");
            showNetworkUnreachable(requestCode);
            onFinish(requestCode);
            if (!d.isDisposed()) {
                d.dispose();
            }
        } else {
            disposable = d;
            RequestMgr.getInstance().add(requestId, disposable);
            onStart(requestCode);
        }
    }

    @Override
    public void onNext(@NonNull Object value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 30913, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        handleResponse((T) value);
    }

    /**
     * onSuccess is called whether or not the business result succeeded, so subclasses must check
     * the success flag on RespInfo.
     */
    public void handleResponse(@NonNull T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 30908, new Class[]{BaseResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            RespInfo<T> respInfo = new RespInfo<>();
            // A null response, or one with neither code nor respCode, leaves success, code and
            // message unset on respInfo.
            if (t != null && (t.getCode() != null || t.getRespCode() != null)) {
                // Either convention counts as success; for example code null with respCode "0" is
                // a success with business code "0", and code "2" with respCode "0" is still a
                // success.
                boolean success = TextUtils.equals("1", t.getCode())
                        || TextUtils.equals("0", t.getRespCode());
                String businessCode = TextUtils.isEmpty(t.getCode()) ? t.getRespCode() : t.getCode();
                String businessMsg = TextUtils.isEmpty(t.getMsg()) ? t.getErrMsg() : t.getMsg();
                respInfo.setSuccess(success);
                respInfo.setBusinessCode(businessCode);
                respInfo.setBusinessMsg(businessMsg);
                BeanUtils.removeListNullValue(t);
            }
            if (!tokenSkipped) {
                // businessCode can be null here when the response carried no code.
                UserTokenManager.getInstance().handleTokenExpired(context, respInfo.getBusinessCode());
            }
            long endTimeStamp = SystemClock.elapsedRealtime();
            respInfo.setRequestDuration(endTimeStamp - requestStart);
            respInfo.setRequestStart(requestStart);
            respInfo.setRequestEnd(endTimeStamp);

            respInfo.setData(t);
            // The requestCode is stored in hex, so 255 becomes "ff".
            respInfo.setReqTagHex(Integer.toHexString(requestCode));
            respInfo.setInvoker(invoker);
            respInfo.setIntArg1(intArg1);
            respInfo.setIntArg2(intArg2);
            respInfo.setStrArg1(strArg1);
            respInfo.setStrArg2(strArg2);
            respInfo.setBooleanArg1(booleanArg1);
            onSuccess(respInfo, requestCode);
            // Runs only after onSuccess returns; if onSuccess throws, the catch calls onFailure
            // instead and the request stays registered until onComplete or onError removes it.
            RequestMgr.getInstance().remove(requestId);
        } catch (Exception e) {
            // Exceptions thrown while building the result or inside onSuccess land here; they are
            // reported and turned into a failure without timing data.
            ExceptionMonitorTrack.report("ZLJ_KeyDataNull", null, requestCode + "---请求数据处理或者解析异常---" + e.getMessage());
            RespInfo<T> failInfo = new RespInfo<>();
            failInfo.setSuccess(false);
            failInfo.setBusinessMsg(HttpExceptionHandler.handleException(e).message);
            failInfo.setInvoker(invoker);
            failInfo.setReqTagHex(Integer.toHexString(requestCode));
            failInfo.setIntArg1(intArg1);
            failInfo.setIntArg2(intArg2);
            failInfo.setStrArg1(strArg1);
            failInfo.setStrArg2(strArg2);
            failInfo.setBooleanArg1(booleanArg1);
            onFailure(failInfo, requestCode);
        }
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 30909, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.error(tag, "onError", throwable);
        long endTimeStamp = SystemClock.elapsedRealtime();
        long duration = endTimeStamp - requestStart;
        RespInfo<T> respInfo;
        // Exceptions are mapped to HTTP code, error code and message by HttpExceptionHandler,
        // while other Throwables fall into a fixed code 100 with an unknown-error message.
        if (throwable instanceof Exception) {
            HttpExceptionHandler.ResponseThrowable responseThrowable = HttpExceptionHandler.handleException(throwable);
            respInfo = new RespInfo<>();
            respInfo.setSuccess(false);
            respInfo.setHttpCode(String.valueOf(responseThrowable.httpCode));
            respInfo.setBusinessCode(String.valueOf(responseThrowable.errorCode));
            respInfo.setErrorCode(String.valueOf(responseThrowable.errorCode));
            respInfo.setBusinessMsg(responseThrowable.message);
            respInfo.setInvoker(invoker);
            respInfo.setInvoker(invoker);
            respInfo.setReqTagHex(Integer.toHexString(requestCode));
            respInfo.setIntArg1(intArg1);
            respInfo.setIntArg2(intArg2);
            respInfo.setStrArg1(strArg1);
            respInfo.setStrArg2(strArg2);
            respInfo.setRequestDuration(duration);
            respInfo.setRequestStart(requestStart);
            respInfo.setRequestEnd(endTimeStamp);
            onFailure(respInfo, requestCode);
        } else {
            respInfo = new RespInfo<>();
            respInfo.setSuccess(false);
            respInfo.setBusinessCode(String.valueOf(100));
            respInfo.setErrorCode(String.valueOf(100));
            respInfo.setBusinessMsg("未知错误");
            respInfo.setInvoker(invoker);
            respInfo.setInvoker(invoker);
            respInfo.setReqTagHex(Integer.toHexString(requestCode));
            respInfo.setIntArg1(intArg1);
            respInfo.setIntArg2(intArg2);
            respInfo.setStrArg1(strArg1);
            respInfo.setStrArg2(strArg2);
            respInfo.setRequestDuration(duration);
            respInfo.setRequestStart(requestStart);
            respInfo.setRequestEnd(endTimeStamp);
            onFailure(respInfo, requestCode);
        }
        // Here the request is unregistered before onFinish runs, whereas onComplete calls onFinish
        // first.
        RequestMgr.getInstance().remove(requestId);
        onFinish(requestCode);
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "onComplete");
        onFinish(requestCode);
        RequestMgr.getInstance().remove(requestId);
    }
}
