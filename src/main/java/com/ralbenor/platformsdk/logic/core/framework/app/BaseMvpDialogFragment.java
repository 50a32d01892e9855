/*
 * Pairs a dialog fragment with a presenter. When the host activity has been created it runs
 * initData9, binds the presenter, then runs initView6 and initRequest; onDestroy detaches the
 * presenter and clears it. Unlike the activity base, data setup comes before binding and view
 * setup after, so a subclass should assign presenter in initData9 at the latest. onCreateView,
 * onStart and onResume only wrap the superclass calls in NBS session begin and end markers.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class BaseMvpDialogFragment<T extends IBasePresenter> extends BaseDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The begin marker comes before the redirect check, and both return paths emit the
        // matching end marker, so begin and end always pair up.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 30725, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            View row = (View) proxyResult.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return row;
        }

        // The view comes entirely from BaseDialogFragment; this class adds only the timing
        // markers.
        View row = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return row;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30726, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // initData9 runs before bindPresenter so it can create the presenter; initView6 and
        // initRequest then see it attached.
        initData9();
        bindPresenter();
        initView6();
        initRequest();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    private void bindPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same rule as the activity base: attachView only when this fragment implements IBaseView,
        // lifecycle binding for any non-null presenter.
        if (null != presenter && this instanceof IBaseView) {
            presenter.attachView((IBaseView) this);
        }
        if (null != presenter) {
            presenter.bindFragmentLifecycle(this);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // 解绑
        if (null != presenter) {
            // Detached after super.onDestroy and set to null, so a destroyed fragment no longer
            // holds the presenter.
            presenter.detachView();
            presenter = null;
        }
    }

    public abstract void initRequest();

    public abstract void initView6();

    public abstract void initData9();

    /**
     * Takes a raw RespInfo; a null gives null, otherwise getData is cast unchecked to D, so a
     * wrong D fails only where the caller uses the result.
     */
    public <D extends BaseResponse> D parseResponseData(RespInfo respInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 30729, new Class[]{RespInfo.class}, BaseResponse.class);
        if (proxyResult.isSupported) {
            return (D) proxyResult.result;
        }
        if (respInfo == null) return null;
        return (D) respInfo.getData();
    }
}
