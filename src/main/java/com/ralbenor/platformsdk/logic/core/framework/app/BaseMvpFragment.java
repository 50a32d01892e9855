/*
 * Base fragment for a presenter-driven page. In onActivityCreated it runs initView4, then attaches
 * the presenter, then calls bindData and then bindEvent. onDestroy detaches the presenter and
 * drops it. The response helpers unwrap the data held by a RespInfo. onCreateView, onStart and
 * onResume wrap the superclass calls in NBSFragmentSession begin/end calls.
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
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class BaseMvpFragment<T extends IBasePresenter>
        extends Base2Fragment {
    protected T presenter;

    protected int pageState;

    public BaseMvpFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    /**
     * The presenter gets this fragment as its view only when the fragment implements IBaseView,
     * but any non-null presenter is bound to the fragment lifecycle. A presenter still null at
     * this point is skipped, so subclasses must assign it before onActivityCreated.
     */
    private void attachPresenterView() {
        if (this.presenter != null && this instanceof IBaseView) {
            this.presenter.attachView((IBaseView)this);
        }

        if (this.presenter != null) {
            this.presenter.bindFragmentLifecycle(this);
        }

    }

    /**
     * 初始化UI view
     */
    public abstract void initView4();

    /**
     * 设置页面的view数据
     */
    public abstract void bindData();

    /**
     * 设置数据的处理事件
     */
    public abstract void bindEvent();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are set up before the presenter is attached, and bindData runs after, so data
        // binding (including the presenter's own bindData in BaseMvpFragment2) sees an attached
        // presenter.
        this.initView4();
        this.attachPresenterView();
        this.bindData();
        this.bindEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the field is null, so any later presenter use by a subclass needs its own
        // null check.
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }

    }

    /**
     * D is inferred from the caller's assignment and no type check is made here; a null info gives
     * null.
     */
    public <D extends BaseResponse> D getResponseData(RespInfo info) {
        if (info == null) {
            return null;
        } else {
            return (D) info.getData();
        }
    }


    /**
     * Returns the inner data of a NewBaseResponse; a null info, or data of any other type, gives
     * null.
     */
    public <K> K getNewResponseData(RespInfo info) {
        if (info == null) {
            return null;
        }else if (info.getData() instanceof NewBaseResponse) {
            NewBaseResponse newBaseResponse = (NewBaseResponse) info.getData();
            return (K) newBaseResponse.data;
        }
        return null;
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
}
