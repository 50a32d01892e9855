/*
 * Base MVP presenter that passes network results to an attached view and ties requests to a bound
 * activity or fragment lifecycle. The constructor stores the context and runs the subclass's
 * initialize(). attachView and the lifecycle binders then fill the shared fields, and detachView
 * clears all of them. wrapObservable applies the bound lifecycle to a request. The
 * getProgressObserver factories build ProgressObserver subclasses whose callbacks reach the view
 * only while it is attached, so results that arrive after detachView are dropped.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.content.Context;

import com.ralbenor.platformsdk.logic.core.framework.app.BindDataHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BindEventHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

/**
 * Describe: MVP的presenter基类
 */
public abstract class PresenterHelper<T extends IBaseView,Q extends IBaseModel> implements IBasePresenter<T> {
    /**
     * Passed to every observer built here; detachView sets it to null, so an observer created
     * after that gets a null context.
     */
    protected Context context;
    /**
     * wrapObservable checks this provider first and uses the fragment provider only when this one
     * is null.
     */
    protected LifecycleProvider<ActivityEvent> activityProvider;
    protected LifecycleProvider<FragmentEvent> fragmentProvider;
    public T view;
    protected Q model;
    /**
     * initialize() is called from here, before the subclass's own field initializers and
     * constructor body have run, so it can rely on context but not on fields the subclass sets
     * itself.
     */
    public PresenterHelper(Context context) {
        this.context = context;
        initialize();
    }

    /**
     * 初使化
     */
    public abstract void initialize();


    @Override
    public void bindData() {
        BindDataHelper.bindData(this);
    }

    @Override
    public void bindEvent() {
        BindEventHelper.bindEvent(this);
    }

    @Override
    public void attachView(T view) {
        this.view = view;
        Logger2.log("jpx","attachView");
    }

    @Override
    public void detachView() {
        // Clearing view is what stops the observers' callbacks from reaching it; clearing the
        // providers makes wrapObservable return later requests without a lifecycle binding.
        this.view = null;
        this.context = null;
        this.activityProvider = null;
        this.fragmentProvider = null;
        this.model = null;
        Logger2.log("jpx","detachView");
    }

    @Override
    public void bindActivityLifecycle(LifecycleProvider<ActivityEvent> provider) {
        this.activityProvider = provider;
        Logger2.log("jpx","attachProvider");
    }
    @Override
    public void bindFragmentLifecycle(LifecycleProvider<FragmentEvent> provider) {
        this.fragmentProvider = provider;
        Logger2.log("jpx","attachFragmentProvider");
    }

    /**
     * Returns the response body typed as whatever the caller assigns it to; a null request gives
     * null. The cast is unchecked, so a type mismatch shows up as a ClassCastException where the
     * caller uses the result, not inside this method.
     */
    public <D extends BaseResponse> D getResponseData(RespInfo request) {
        if (null == request) {
            return null;
        }
        return (D) request.getData();
    }

    /**
     * Ties a request to the lifecycle this presenter was bound to, the activity's or the
     * fragment's, so that its observer is not fed after the owner is destroyed.
     */
    public <R> Observable<R> wrapObservable(Observable<R> observable) {
        // If both providers are bound, the activity's wins; with neither bound, the observable
        // comes back unchanged and is not cut off on destroy.
        if (activityProvider != null) {
            return observable.compose(activityProvider.<R>bindUntilEvent(ActivityEvent.DESTROY));
        }
        if (fragmentProvider != null) {
            return observable.compose(fragmentProvider.<R>bindUntilEvent(FragmentEvent.DESTROY));
        }
        return observable;
    }

    /**
     * Each callback below forwards to the view and logs, and each is guarded by view != null so
     * that nothing reaches a detached view.
     */
    public <M extends BaseResponse> ProgressObserver<M> getProgressObserver2(int requestId) {
        return new ProgressObserver<M>(context,requestId) {
            @Override
            public void onResponseError(RespInfo<M> request, int requestId) {
                if (view != null) {
                    view.onResponseError(request,requestId);
                    Logger2.log("PresenterHelper","getProgressObserver-->onFailed-->"+requestId);
                }
            }
            @Override
            public void onResponseSuccess(RespInfo<M> request, int requestId) {
                if (view != null) {
                    view.onResponseSuccess(request,requestId);
                    Logger2.log("PresenterHelper","getProgressObserver-->onSuccess-->"+requestId);
                }
            }

            // ProgressObserver.onFailure ends up here, and the view hears about it through
            // onMergedSuccess rather than onResponseError.
            @Override
            public void onNoDataResponse(RespInfo<M> request, int requestId) {
                if (view != null) {
                    view.onMergedSuccess(request,requestId);
                    Logger2.log("PresenterHelper","getProgressObserver-->onError-->"+requestId);
                }
            }

            @Override
            public void onCancelled(int requestId) {
                if (view != null) {
                    view.onCancelled(requestId);
                    Logger2.log("PresenterHelper","getProgressObserver-->onCancel-->"+requestId);
                }
            }

            // Replaces ProgressObserver's version without calling it, so the base handling and the
            // notifyStart step are skipped and the view gets onRequestEnd instead.
            @Override
            public void showNetworkUnreachable(int requestId) {
                if (view != null) {
                    view.onRequestEnd(requestId);
                    Logger2.log("PresenterHelper","getProgressObserver-->onNetworkUnreachable-->"+requestId);
                }
            }

            // Reported to the view as onRequestStart; the dialog's cancel listener calls this
            // right after onCancelled.
            @Override
            public void onFinish(int requestId) {
                if (view != null) {
                    view.onRequestStart(requestId);
                    Logger2.log("PresenterHelper","getProgressObserver-->onFinish-->"+requestId);
                }
            }
        };
    }

    /**
     * getProgressObserver2's routing with no progress dialog; a caller may turn it on again.
     */
    public <M extends BaseResponse> ProgressObserver<M> getSilentProgressObserver(int requestId) {
        // Only the flag changes. ProgressObserver builds its dialog lazily in onStart, so turning
        // the flag off before onStart means no dialog is ever built.
        ProgressObserver<M> observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        return observer;
    }

    /**
     * Same routing as getProgressObserver2, but only onFinish logs, and showNetworkUnreachable is
     * not overridden. That case therefore falls to ProgressObserver, which runs the base handling
     * and then notifies ProgressObserverViewNotifier rather than the view.
     */
    public <M extends BaseResponse> ProgressObserver<M> getProgressObserver(int requestId) {
        return new ProgressObserver<M>(context,requestId) {
            @Override
            public void onResponseError(RespInfo<M> request, int requestId) {
                if (view != null) {
                    view.onResponseError(request,requestId);
                }
            }
            @Override
            public void onResponseSuccess(RespInfo<M> request, int requestId) {
                if (view != null) {
                    view.onResponseSuccess(request,requestId);
                }
            }

            @Override
            public void onNoDataResponse(RespInfo<M> request, int requestId) {
                if (view != null) {
                    view.onMergedSuccess(request,requestId);
                }
            }

            @Override
            public void onCancelled(int requestId) {
                if (view != null) {
                    view.onCancelled(requestId);
                }
            }

            @Override
            public void onFinish(int requestId) {
                if (view != null) {
                    view.onRequestStart(requestId);
                    Logger2.log("PresenterHelper","getProgressObserver-->onFinish-->"+requestId);
                }
            }
        };
    }
}
