/*
 * Builds the query for the activity product list and hands it to the model, subscribing a silent
 * progress observer from PresenterHelper and returning that observer's request id. initialize must
 * run first, because it is the only code here that assigns the model that requestActList calls.
 */
package com.ralbenor.hdphone.mvp.presenter.act;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.act.ActContrast;
import com.ralbenor.hdphone.mvp.entity.act.ProductActBean;
import com.ralbenor.hdphone.mvp.model.act.ActModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the ActContrast screen (the activity area list); the model is created in initialize.
 */
public class ActPresenterImpl extends PresenterHelper<ActContrast.ActView, ActContrast.ActModel>
    implements ActContrast.ActPresenter {
    /**
     * Static hook read by PatchProxy in initialize; the normal body runs unless a redirect
     * registered here handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestActList(String cateId, String attriIds, String page, int requestId) {
        // The keys are the request parameter names. cate_id and attri_ids pass through
        // StringUtils.emptyIfNull, but page is stored as given, so a null page stays a null entry
        // in the HashMap.
        Map<String, String> params = new HashMap<>();
        params.put("cate_id", StringUtils.emptyIfNull(cateId));
        params.put("attri_ids", StringUtils.emptyIfNull(attriIds));
        params.put("page", page);
        ProgressObserver<ProductActBean> observer = getSilentProgressObserver(requestId);
        // Binding to ActivityEvent.DESTROY ends the subscription when the host activity is
        // destroyed, so the observer gets no callbacks after that.
        model.getActList(params).compose(activityProvider.<ProductActBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7619, new Class[0], void.class).isSupported) {
            return;
        }
        model = new ActModelImpl();
    }
}
