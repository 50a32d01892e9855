/*
 * An RxJava Consumer for a fetched browse list. accept hands the response to handleLatestBrowse,
 * which logs it and forwards it to callback.onBrowseLoaded only when respCode is "0"; null or
 * other codes are dropped.
 */
package com.ralbenor.hdphone.mvp.common.browse;

import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.platformsdk.util.Logger2;

import io.reactivex.functions.Consumer;

public class LatestBrowseLoadedConsumer implements Consumer<LatestBrowseBean> {
    /**
     * No constructor sets this field, so it must be assigned before accept runs.
     */
    LatestBrowseHttpRequest.LatestBrowseDataCallBack callback;

    public void handleLatestBrowse(LatestBrowseBean bean) {
        Logger2.log("LatestBrowseModel", "accept " + bean);
        if (bean == null || !TextUtils.equals(bean.getRespCode(), "0")) {
            return;
        }

        callback.onBrowseLoaded(bean);
    }

    @Override
    public void accept(LatestBrowseBean latestBrowseBean) throws Exception {
        handleLatestBrowse(latestBrowseBean);
    }
}
