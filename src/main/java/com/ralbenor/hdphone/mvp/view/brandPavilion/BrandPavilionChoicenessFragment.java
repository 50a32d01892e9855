/*
 * Ties a browser fragment to the app's shared suspension feed. After the base class binds its
 * data, an observer is registered on the suspended observable held by SuspendedManager. Each
 * update is then bound into this fragment's suspension view, with a scroll callback taken from
 * another of its views. The observer lives from bindData until onDestroy, where it is
 * unregistered.
 */
package com.ralbenor.hdphone.mvp.view.brandPavilion;

import android.view.View;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.SuspendedManager;
import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowserFragment;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.ui.base.suspension.SuspendedObserver;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionBean;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionView;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionViewHelper;
import com.ralbenor.platformsdk.ui.base.suspension.annotations.SuspensionInfo;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ScrollCallback;

/**
 * 品牌馆选好货
 */
@SuspensionInfo(positionId = 53)
public class BrandPavilionChoicenessFragment<T extends IBasePresenter> extends BaseBrowserFragment<T> {


    private SuspendedObserver suspendedObserver;

    @Override
    public void bindData() {
        super.bindData();
        // Runs after super.bindData, and a new observer is created on every bindData call.
        initSuspendedObserver();
    }

    protected void initSuspendedObserver() {
        suspendedObserver = new SuspendedObserver(getClass(), SuspendedManager.getInstance().getSuspendedObservable()) {
            @Override
            public void update(SuspensionBean.SuspensionData data, float marginTopRatio) {

                // Each update looks both views up again by id and passes the owning activity
                // class, the data and the top-margin ratio straight to the helper.
                SuspensionViewHelper.bindSuspensionViewWithCallback(BrandPavilionMainActivity.class, BrandPavilionChoicenessFragment.this.context, (SuspensionView) BrandPavilionChoicenessFragment.this.findViewById2(R.id.sv), data, (ScrollCallback) BrandPavilionChoicenessFragment.this.findViewById2(R.id.ofl), marginTopRatio);
            }
        };
    }

    @Override
    public void initView3(View root) {
        super.initView3(root);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null when bindData never ran, so the check keeps destroy from failing in
        // that case.
        if (suspendedObserver != null) suspendedObserver.unregister();
    }

}
