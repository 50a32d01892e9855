/*
 * Provides a deprecated base activity for pages paired with a presenter. onCreate sets the content
 * view, runs the subclass hooks initView2, initData2 and initListener in that order, binds the
 * presenter and then calls initRequest; onDestroy detaches the presenter and drops it. A subclass
 * must assign presenter by initListener at the latest, because bindPresenter runs only here and a
 * presenter set in initRequest is not bound by this class.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>
 * 说明：
 *   已经废弃
 * </p>
 */
@Deprecated
public abstract class BaseMvpActivity<T extends IBasePresenter> extends FunctionWrapperActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Points to this activity, set as the first step of onCreate before any subclass hook runs.
     */
    public Context context;
    protected T presenter;
    protected int yValue;
    /** The id of the page's last request, kept so that it can be cancelled (pages set it). */
    protected int currentRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30721, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        initContextRef();
        View customView = getCustomView();
        // A custom view takes precedence; getLayoutId is only called when getCustomView returns
        // null.
        if (null!=customView) {
            setContentView(customView);
        }else{
            int layoutResId = getLayoutId();
            setContentView(layoutResId);
        }
        initView2();
        initData2();
        initListener();
        // Binding comes after the init hooks and before initRequest, so requests issued there
        // already reach an attached view.
        bindPresenter();
        initRequest();
    }

    /**
     * 有的界面需要自定义，返回null，则使用layout进行setContentView
     * @return customView
     */
    public View getCustomView(){
        return null;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // 解绑
        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }
    }

    public abstract int getLayoutId();

    public abstract void initView2();

    public abstract void initData2();

    public abstract void initListener();

    public abstract void initRequest();

    private void bindPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // attachView happens only when this page implements IBaseView, while lifecycle binding
        // happens for any non-null presenter.
        if (null != presenter && this instanceof IBaseView) {
            presenter.attachView((IBaseView) this);
        }
        if (null != presenter) {
            presenter.bindActivityLifecycle(this);
        }
    }

    private void initContextRef() {
        context = this;
    }

    public <D extends BaseResponse> D parseResponseData(@Nullable RespInfo<?> respInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 30724, new Class[]{RespInfo.class}, BaseResponse.class);
        if (proxyResult.isSupported) {
            return (D) proxyResult.result;
        }
        // A null respInfo gives null; otherwise getData is cast unchecked to D, so a wrong D fails
        // with a ClassCastException where the caller uses the result.
        if (respInfo == null) return null;
        return (D) respInfo.getData();
    }

}
