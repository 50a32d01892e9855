/*
 * Presenter for the mine content screen whose overrides are empty or delegate onward. initialize
 * creates no model, the lifecycle binding methods store nothing, and attachView forwards to an
 * empty bindView, so the superclass versions of these methods do not run.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_content.mvp.contract.MineContentContract;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

public class MineContentPresenterImpl extends PresenterHelper<MineContentContract.MineContentView, MineContentContract.MineContentModel> implements MineContentContract.MineContentPresenter {

    public MineContentPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void bindActivityLifecycle(LifecycleProvider oneBox) {

    }

    @Override
    public void bindFragmentLifecycle(LifecycleProvider oneBox) {

    }

    public void bindView(MineContentContract.MineContentView view) {

    }

    @Override
    public void attachView(MineContentContract.MineContentView view) {
        bindView(view);
    }

    @Override
    public void detachView() {
        // Only detachView reaches the PresenterHelper implementation.
        super.detachView();
    }
}
