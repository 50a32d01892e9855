package com.ralbenor.module_recycle.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.module_recycle.bean.data.RecVipService;
import com.ralbenor.module_recycle.common.RecycleHelper;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.components.module_recycle.RecVipServeInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.INetRequestView;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the recycle module's screens. After the layout is set it reads the intent
 * (readIntentData); once the presenter is bound it starts the page's requests (loadData).
 * The presenters' observers report to the view through INetRequestView; each report is handed on
 * to the callback that the screens override, as PresenterHelper's observers name them: a success,
 * a failed answer (onFailed), a request with no usable answer (onError), a cancel, an unreachable
 * network, and the end of the request (onFinish).
 */
public abstract class BaseRecycleActivity<T extends IBasePresenter> extends LifeBaseMvpActivity<T>
        implements INetRequestView {

    private RecVipServeInfo vipServeInfo;

    public abstract void readIntentData();

    public abstract void loadData();

    @Override
    public void initData2() {
        readIntentData();
    }

    @Override
    public void initRequest() {
        loadData();
    }

    @Override
    public void onResponseSuccess(RespInfo resp, int reqTag) {
        onSuccess(resp, reqTag);
    }

    @Override
    public void onResponseError(RespInfo resp, int reqTag) {
        onFailed(resp, reqTag);
    }

    @Override
    public void onMergedSuccess(RespInfo resp, int reqTag) {
        onError(resp, reqTag);
    }

    @Override
    public void onCancelled(int reqTag) {
        onCancel(reqTag);
    }

    @Override
    public void onRequestEnd(int reqTag) {
        onNetworkUnreachable(reqTag);
    }

    @Override
    public void onRequestStart(int reqTag) {
        onFinish(reqTag);
    }

    public void onSuccess(RespInfo info, int reqTag) {
    }

    public void onFailed(RespInfo info, int reqTag) {
        showResponseErrorToast(info, getString(R.string.http_raw_error_default_tips));
    }

    public void onError(RespInfo info, int reqTag) {
        showHttpError(info);
    }

    public void onNetworkUnreachable(int reqTag) {
        showNetworkUnreachableToast();
    }

    public void onCancel(int reqTag) {
    }

    public void onFinish(int reqTag) {
    }

    /**
     * The VIP customer service floating over the page, or null when none floats.
     */
    public RecVipServeInfo getVipServeInfo() {
        return vipServeInfo;
    }

    /**
     * Asks for the user's VIP customer service ("/get_kefu"). The callback hears the answer first;
     * unless it shows the service itself, the service floats over the page (its tip beside its
     * avatar, a tap opens its page), or the float goes when the answer names none.
     */
    public void requestVipServices(Map<String, String> params, OnVipServicesCallBack callBack) {
        HttpServicesFactory.getInstance().getServiceByClass(RecVipService.class)
                .getVipInfo(params != null ? params : new HashMap<>())
                .compose(RxObservableLoader.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(resp -> {
                    boolean shown = callBack != null && callBack.onResult(resp);
                    vipServeInfo = shown || resp == null ? null : resp.getData();
                    showVipServe();
                }, throwable -> Logger2.debug(className, "requestVipServices failed: " + throwable));
    }

    /**
     * Folds the floating service to its avatar (the page is being scrolled).
     */
    public void foldVipServe() {
        View tip = getWindow().getDecorView().findViewById(com.ralbenor.module_recycle.R.id.tv_vip_serve_tip);
        if (tip != null) {
            tip.setVisibility(View.GONE);
        }
    }

    private void showVipServe() {
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        View old = decor.findViewById(com.ralbenor.module_recycle.R.id.fl_decor_float_serve);
        if (old != null) {
            decor.removeView(old);
        }
        RecVipServeInfo info = vipServeInfo;
        if (info == null) {
            return;
        }
        View serve = getLayoutInflater().inflate(com.ralbenor.module_recycle.R.layout.recycle_float_vip_serve, decor, false);
        ((TextView) serve.findViewById(com.ralbenor.module_recycle.R.id.tv_vip_serve_tip)).setText(info.getTip());
        ComExtKt.loadImage((ImageView) serve.findViewById(com.ralbenor.module_recycle.R.id.iv_vip_serve_avatar), this, info.getKf_img());
        serve.setOnClickListener(v -> RecycleHelper.INSTANCE.jumpToUrl(this, info.getKf_url()));
        decor.addView(serve);
    }
}
