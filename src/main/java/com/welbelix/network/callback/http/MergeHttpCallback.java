/*
 * Handles the combined result of several requests. The result must be a String array with one raw
 * response per request, and the MergeType annotation must list one target class per response, in
 * the same order. handleResult reads that annotation by reflection, checks that the two counts
 * match, and passes the strings, the types and this callback to the global parse strategy. Any
 * failure, including a result that is not a String array, is reported as error "101" followed by
 * onFinish.
 */
package com.welbelix.network.callback.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.welbelix.network.annotation.MergeType;
import com.welbelix.network.global.ZLjNetworkConstants;
import com.welbelix.network.strategy.IDataParseStrategy;

import java.lang.reflect.Method;

/**
 * 回调返回数据保证一致：onSuccess(T data)
 * 需自行在onSuccess(T data)方法上添加注解 @MergeType({xx.class,aa.class})
 */
public abstract class MergeHttpCallback<T> extends BaseCallback<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Class<?>[] findMergeTypes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37834, new Class[0], Class[].class);
        if (proxy.isSupported) {
            return (Class[]) proxy.result;
        }
        // getDeclaredMethods sees only the methods declared on the concrete subclass itself, so
        // the annotated onSuccess must be declared there and not inherited from an intermediate
        // class.
        Method[] declaredMethods = getClass().getDeclaredMethods();
        for (Method method : declaredMethods) {
            if (method.getName().equals("onSuccess")) {
                return readMergeType(method);
            }
        }
        return null;
    }

    private Class<?>[] readMergeType(Method method) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 37835, new Class[]{Method.class}, Class[].class);
        if (proxy.isSupported) {
            return (Class[]) proxy.result;
        }
        if (method == null) {
            return null;
        }
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }
        // getAnnotation returns null when the method carries no MergeType, so this line then
        // throws a NullPointerException, which the catch in handleResult reports as error 101.
        return method.getAnnotation(MergeType.class).value();
    }

    @Override
    public void handleResult(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 37833, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String[] strArr = (String[]) t;
            Class<?>[] findMergeTypes = findMergeTypes();
            if (findMergeTypes == null) {
                throw new IllegalArgumentException("please write Annotation MergeType on onSuccess()");
            } else if (strArr.length != findMergeTypes.length) {
                throw new IllegalArgumentException("jsonArray.length != observable length");
            } else {
                IDataParseStrategy strategy = ZLjNetworkConstants.dataParseStrategy;
                if (strategy != null) {
                    strategy.parseAll(strArr, this, findMergeTypes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            String errMsg = "解析数据出错:" + e.getMessage();
            onError("101", errMsg);
            onFinish();
        }
    }

    @Override
    public abstract void onSuccess(T t);
}
