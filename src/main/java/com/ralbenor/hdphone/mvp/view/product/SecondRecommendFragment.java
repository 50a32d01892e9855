/*
 * Binds the fragment_second_recommend layout. Its one working step is initView4, which creates a
 * SecondRecommendPresenterImpl when no presenter is set. View lookup, event binding, data binding
 * and the request callbacks all have empty bodies, so the fragment requests and shows no data
 * itself.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.view.View;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.SecondRecommendContract;
import com.ralbenor.hdphone.mvp.presenter.product.SecondRecommendPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SecondRecommendFragment extends BaseMvpFragment<SecondRecommendContract.ISecondRecommendPresenter> implements SecondRecommendContract.ISecondRecommendView {
    /**
     * Hook read by the PatchProxy.proxy guard in initView4. When the guard reports isSupported,
     * presenter creation is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onRequestStart(int reqId) {

    }

    @Override
    public void onResponseError(RespInfo data, int reqId) {

    }

    @Override
    public void onResponseSuccess(RespInfo data, int reqId) {

    }

    @Override
    public void onMergedSuccess(RespInfo data, int reqId) {

    }

    @Override
    public void onCancelled(int reqId) {

    }

    @Override
    public void onRequestEnd(int reqId) {

    }

    @Override
    public void initView3(View view) {

    }

    /**
     * Keeps an existing presenter and creates one only when the field is null.
     */
    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            presenter = new SecondRecommendPresenterImpl(context);
        }
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void bindData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_second_recommend;
    }
}
