/*
 * Abstract line run through execute with a context and bus; getAction always reports invoke,
 * whatever setAction stored.
 */
package com.ralsavex.zzrouter.vo;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 开启和获取其他模块的服务的线路
 */
public abstract class InvokeLine extends RouteBase<InvokeLine> {

    public abstract void execute(@NonNull Context context, @NonNull RouteBus routeBus);

    @Override
    public String getAction() {
        return "invoke";
    }
}
