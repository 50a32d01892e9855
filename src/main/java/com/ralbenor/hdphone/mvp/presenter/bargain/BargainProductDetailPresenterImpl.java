/*
 * Loads bargain product detail data through the model, bound to the activity's DESTROY event. When
 * a video in the detail rows is clicked, it opens FullScreenVideoActivity. The model comes from
 * initialize. The video handler does not use the model; it needs only a context and returns early
 * when that context is null, as it may be for an instance built with the protected constructor.
 */
package com.ralbenor.hdphone.mvp.presenter.bargain;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.contract.bargain.BargainProductDetailContrast;
import com.ralbenor.hdphone.mvp.model.bargain.BargainProductDetailModelImpl;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class BargainProductDetailPresenterImpl extends PresenterHelper<BargainProductDetailContrast.IBargainProductDetailView, BargainProductDetailContrast.IBargainProductDetailModel>
        implements BargainProductDetailContrast.IBargainProductDetailPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies a null context to PresenterHelper.
     */
    protected BargainProductDetailPresenterImpl() {
        super(null);
    }

    public BargainProductDetailPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7663, new Class[0], void.class).isSupported) {
            return;
        }
        model = new BargainProductDetailModelImpl();
    }

    @Override
    public int getBargainProductDetail(Map<String, String> params, int requestId) {
        // Without a model, this sends nothing and returns requestId unchanged; otherwise it
        // returns the observer's id.
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // Unlike the other bargain presenters, this fetch is bound directly to the activity's
            // DESTROY event rather than wrapped.
            model.fetchBargainProductDetail(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    /**
     * A video of the detail rows plays full screen.
     */
    @Override
    public void handleVideoClick(String url, int position) {
        // An empty or null url, or a missing context, means the click is ignored. position is not
        // used.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, FullScreenVideoActivity.class);
        // The url is passed under the extra_video_url key, so the receiving screen must read that
        // same key.
        intent.putExtra("extra_video_url", url);
        context.startActivity(intent);
    }
}
