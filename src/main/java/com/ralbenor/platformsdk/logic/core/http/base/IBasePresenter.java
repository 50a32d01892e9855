/*
 * Presenter contract: attachView binds the view and detachView releases it, while the two bind
 * methods accept an RxLifecycle provider for fragment or activity events.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import com.ralbenor.platformsdk.logic.core.framework.app.IBindDataOperation;
import com.ralbenor.platformsdk.logic.core.framework.app.IBindEventOperation;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * @Description 基础 P 接口
 */
public interface IBasePresenter<T extends IBaseView> extends IBindEventOperation, IBindDataOperation {
    void attachView(T mvpView);

    void detachView();

    void bindFragmentLifecycle(LifecycleProvider<FragmentEvent> provider);

    void bindActivityLifecycle(LifecycleProvider<ActivityEvent> rxActivity);
}
