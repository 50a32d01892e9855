/*
 * Activity base that relays its own lifecycle to callbacks added through registerLifeCycle. On
 * back press, resume, pause, stop and destroy it walks a LifeCycleList of LifeCycleCallBack and
 * calls the matching method on each. The list is created in the constructor, walked through its
 * hasNext/getNext cursor and reset after each pass, then destroyed and set to null in onDestroy. A
 * back press reaches the superclass only when no callback consumed it.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.http.base.ActivityLifeCycleBinder;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseMvpActivity2View;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleList;
import com.ralbenor.platformsdk.util.Logger2;

/**
   描    述： 自行管理生命周期中的需要处理的事情
 */

public abstract class LifeBaseMvpActivity<T extends IBasePresenter>
        extends BaseMvpActivity<T> implements IBaseMvpActivity2View {

    private String tag = "LifeBaseMvpActivity";
    private LifeCycleList lifeCycleList;

    public LifeBaseMvpActivity() {
        lifeCycleList = new LifeCycleList();
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void registerLifeCycle(LifeCycleCallBack callback) {
        Logger2.log(tag, "registLifeCycle");
        // The list is null after onDestroy, so a registration made then is ignored.
        if (lifeCycleList != null) {
            lifeCycleList.addCallBack(callback);
        }
    }

    @Override
    public void unregisterLifeCycle(LifeCycleCallBack callback) {
        ActivityLifeCycleBinder.bindLifeCycle(this, callback);
    }

    @Override
    public void initView2() {
    }

    @Override
    public void initData2() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        boolean consume = false;
        if (lifeCycleList != null) {
            while (lifeCycleList.hasNext()) {
                LifeCycleCallBack callBack = lifeCycleList.getNext();
                // The callback is called before the OR, so every callback sees the back press even
                // after an earlier one consumed it. For example, with three callbacks returning
                // false, true, false, all three run and consume ends true.
                consume = callBack.onBackPressed() || consume;
            }
            lifeCycleList.reset();
        }
        if (!consume) {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        // Callbacks are told after the superclass has resumed; in onDestroy the order is reversed,
        // with callbacks first and super.onDestroy last.
        super.onResume();
        Logger2.log(tag, "onResume");
        if (lifeCycleList != null) {
            while (lifeCycleList.hasNext()) {
                LifeCycleCallBack callBack = lifeCycleList.getNext();
                callBack.onResume();
            }
            lifeCycleList.reset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(tag, "onPause");
        if (lifeCycleList != null) {
            while (lifeCycleList.hasNext()) {
                LifeCycleCallBack callBack = lifeCycleList.getNext();
                callBack.onPause();
            }
            lifeCycleList.reset();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.log(tag, "onStop");
        if (lifeCycleList != null) {
            while (lifeCycleList.hasNext()) {
                LifeCycleCallBack callBack = lifeCycleList.getNext();
                callBack.onStop();
            }
            lifeCycleList.reset();
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        Logger2.log(tag, "onDestroy");
        if (lifeCycleList != null) {
            while (lifeCycleList.hasNext()) {
                LifeCycleCallBack callBack = lifeCycleList.getNext();
                callBack.onDestroy();
            }
            // Destroyed and nulled after the final pass, so no later event or registration touches
            // the list.
            lifeCycleList.destroy();
            lifeCycleList = null;
        }

        super.onDestroy();
    }

    /**
     * Unwraps the same way as in BaseMvpFragment: a null info, or data that is not a
     * NewBaseResponse, gives null.
     */
    public <K> K getNewResponseData(RespInfo info) {
        if (info == null) {
            return null;
        } else if (info.getData() instanceof NewBaseResponse) {
            NewBaseResponse newBaseResponse = (NewBaseResponse) info.getData();
            return (K) newBaseResponse.data;
        }
        return null;
    }

}
