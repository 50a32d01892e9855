package com.welbelix.network.strategy;

import androidx.annotation.NonNull;

import com.welbelix.network.callback.INetRequestCallBack;

/*
    数据解析策略抽象
 */
public interface IDataParseStrategy {

    <T> void parseData(String data, @NonNull final INetRequestCallBack<T> callBack);

    <T> void parseAll(String[] resList, @NonNull final INetRequestCallBack<T> callBack, @NonNull Class<?>[] clazzs);
}
