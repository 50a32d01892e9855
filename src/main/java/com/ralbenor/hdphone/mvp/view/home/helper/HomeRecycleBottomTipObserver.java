/*
 * Forwards each successful RecycleLocalModelBean response to the owner manager's onTipInfoLoaded.
 * owner must be set before a success arrives, because onSuccess dereferences it without a check.
 */
package com.ralbenor.hdphone.mvp.view.home.helper;

import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.SimpleProgressObserver;

/**
 * 回收底部提示观察者
 */

class HomeRecycleBottomTipObserver extends SimpleProgressObserver<RecycleLocalModelBean> {
    HomeRecycleBottomTipManager owner;

    protected HomeRecycleBottomTipObserver() {
        super(null, 0);
    }

    @Override
    public void onSuccess(RespInfo<RecycleLocalModelBean> respInfo, int id) {
        owner.onTipInfoLoaded(respInfo);
    }
}
