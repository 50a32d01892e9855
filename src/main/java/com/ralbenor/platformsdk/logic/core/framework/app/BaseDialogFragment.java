/*
 * Gives dialog screens a shared base. onCreateView takes a custom view or inflates getLayoutId,
 * then hands any arguments to parseArguments, and onViewCreated passes the same root view to
 * initView5. Lifecycle callbacks feed a main-thread handler and a visibility dispatcher. That
 * dispatcher runs lazyLoad once on first visibility and then calls onUserVisible or
 * onUserInvisible on each change. The show methods skip work once state is saved, and dismiss
 * always notifies the registered dismiss listener. Helpers cover event-bus posting and
 * subscription, throttled clicks, soft input, toasts built from HTTP error info, child fragment
 * switching and login state read from a routed service.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.ui.base.dialog.IDialogDismissListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.LifeCycleHandler;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.RxPermissionHelper;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.platformsdk.util.Utils;
import com.jakewharton.rxbinding2.view.RxView;
import com.meituan.robust.ChangeQuickRedirect;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public abstract class BaseDialogFragment extends RxDialogFragment implements RxPermissionHelper.OnPermissionResultListener
        , RxPermissionHelper.onPermissionResultNoDialogListenter
{
    /**
     * Simple name of the concrete class, used as the log tag throughout.
     */
    protected final String className = getClass().getSimpleName();
    /**
     * Creation time in milliseconds followed by the class name, so instances of one dialog class
     * created in different milliseconds get different tags.
     */
    protected String uniqueTag = System.currentTimeMillis() + className;
    /**
     * Set by the first visible dispatch and never reset, so lazyLoad runs at most once per
     * instance.
     */
    private boolean lazyLoaded = false;
    private boolean visibleToUser = false;
    /**
     * Set in onAttach and cleared in onDetach, so these are null outside the attached period.
     */
    protected Context context;
    protected Activity activity;
    private View rootView;
    private Toast2Utils toast;
    private IDialogDismissListener dismissListener;

    /**
     * Holds the most recent event built by newRxBusEvent.
     */
    protected RxBusEvent lastEvent;

    /**
     * Subclasses return true to have onCreateView subscribe them to bus events, which are
     * delivered to onReceivedEvent.
     */
    public boolean shouldSubscribeEvents() {
        return false;
    }

    public void onReceivedEvent(RxBusEvent event) {
    }

    private void subscribeEvents() {
        // The subscription is tied to this fragment's lifecycle through observeWithLifecycle; each
        // item is cast to RxBusEvent and forwarded to onReceivedEvent, and errors are ignored.
        RxBus.observeWithLifecycle(RxBusEvent.class, this)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        onEvent((RxBusEvent) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    public void onEvent(@NonNull RxBusEvent event) {
                        onReceivedEvent(event);
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        ;
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    public int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records page entry with the page type "dialog" and the concrete class.
        UiPageTracker.trackPageEnter(getContext(), "dialog", getClass());
    }

    @androidx.annotation.NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Every dialog this fragment shows is a NoLeakDialog built with the fragment's theme.
        return new NoLeakDialog(requireContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        if (shouldSubscribeEvents()) {
            subscribeEvents();
        }
        // A view from getCustomView wins; the layout from getLayoutId is inflated only when it
        // returns null.
        rootView = getCustomView();
        if (rootView == null)
            rootView = inflater.inflate(getLayoutId(), container, false);

        // parseArguments runs after the root view exists but before initView5, so subclasses can
        // read arguments there and use them when binding views.
        if (getArguments() != null)
            parseArguments(getArguments());

        if (getDialog() != null && getDialog().getWindow() != null) {
            int animResID = getAnimationRes();
            Logger2.log(className, "animResID = " + animResID);
            // Zero, the default from getAnimationRes, keeps the window's own animation; only a
            // positive resource id replaces it.
            if (animResID > 0)
                getDialog().getWindow().setWindowAnimations(animResID);
            // Clears the decor view's padding so the root view is laid out without the window's
            // default inset.
            if (getDialog().getWindow().getDecorView() != null)
                getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        }
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    public int getAnimationRes() {
        return 0;
    }

    public View getCustomView() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses bind views here on the root view returned from onCreateView; the handler is
        // told only after binding is done.
        initView5(rootView);
        if (lifeCycleHandler != null)
            lifeCycleHandler.onViewCreated();
    }

    public boolean isRequesting(int requestCode) {
        // True while RequestMgr still holds a request registered under this code.
        return RequestMgr.getInstance().contains(requestCode);
    }

    public void hideSoftInput(View view) {
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏输入法
     */
    public void hideInputMethod() {
        // Nothing to hide before the view exists or while it has no window token.
        if (rootView == null) return;
        IBinder binder = rootView.getWindowToken();
        if (binder != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(binder, 0);
        }
    }

    @Deprecated
    public boolean checkPermissions(String... permissions) {
        return PermissionApplyMaster.hasPermissions(context, permissions);
    }


    /**
     * Builds and remembers an event without posting it; pass the result to postEvent to send it.
     */
    public RxBusEvent newRxBusEvent(Object tag, int eventType) {
        lastEvent = new RxBusEvent();
        lastEvent.data = tag;
        lastEvent.code = eventType;
        return lastEvent;
    }

    /**
     * Main-thread handler tied to this fragment: onViewCreated, onResume, onPause, onStop and
     * onDestroy are forwarded to it, and each dispatched message is also handed to the
     * handleMessage hook below.
     */
    protected LifeCycleHandler lifeCycleHandler = new LifeCycleHandler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.handleMessage(msg);
            BaseDialogFragment.this.handleMessage(msg);
        }
    };

    /**
     * Hook for messages sent through lifeCycleHandler; empty by default.
     */
    public void handleMessage(Message msg) {
    }

    @Override
    public void onDestroy() {
        if (lifeCycleHandler != null)
            lifeCycleHandler.onDestroy();
        super.onDestroy();
    }

    /**
     * Called from onCreateView only when arguments are present.
     */
    public void parseArguments(@androidx.annotation.NonNull Bundle arguments) {
    }

    public abstract void initView5(View rootView);

    public abstract int getLayoutId();

    public void onUserInvisible() {
    }

    public void onUserVisible() {
    }

    public void lazyLoad() {
    }

    public void onDialogCancel() {
    }

    public void postEvent(RxBusEvent rxBusEvent) {
        RxBus.post(rxBusEvent);
    }

    @CallSuper
    public void notifyDismiss() {
        if (dismissListener != null)
            dismissListener.onDismiss();
    }

    public void setDismissListener(IDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 跳转到启动Activity
     *
     * @param activity 需要跳转的Activity类
     * @param bundle   需要传递的数据
     */
    public void startActivityForClass(Class<?> activity, Bundle bundle) {
        // Returns silently when detached, and also when no installed activity resolves the intent,
        // so a missing target does not throw ActivityNotFoundException.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Deprecated
    public void requestPermissions(int requestCode, String... permissions) {
        // Passes the request code and this fragment as both listener interfaces it implements.
        PermissionApplyMaster.requestPermissions(context, new RxPermissionListenerAdapter(requestCode, this, this), permissions);
    }

    /**
     * 防抖点击事件，随页面销毁解除订阅；view为空时使用占位View
     */
    public Observable<Object> clicksThrottled(View view) {
        // A null view is replaced by a new View that is never attached or clicked, so the stream
        // then emits nothing. Only the first click in each 500 ms window passes, and the stream
        // ends at DESTROY.
        return RxView.clicks(view == null ? new View(context) : view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY));
    }

    public void subscribeClick(View view, Consumer consumer) {
        if (view == null) return;
        // Same 500 ms throttle, but the subscription is not bound to a fragment event, and a null
        // view is skipped rather than replaced.
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public void showHttpErrorToast(RespInfo respInfo) {
        showErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
    }

    public void showErrorToast(RespInfo respInfo, String defMsg) {
        // The mapped error text is used only when the error code is non-empty and has a non-empty
        // entry in HttpExceptionHandler.errorMessages; otherwise defMsg is shown.
        if ((respInfo != null) && (!TextUtils.isEmpty(respInfo.getErrorCode()))) {
            if (!TextUtils.isEmpty(HttpExceptionHandler.errorMessages.get(respInfo.getErrorCode()))) {
                String errorCode = respInfo.getErrorCode();
                // For error code "103" the displayed code is the HTTP code instead. For example,
                // errorCode "103" with httpCode "502" formats the text mapped for "103" together
                // with "502".
                if (TextUtils.equals(String.valueOf(103), respInfo.getErrorCode()))
                    errorCode = respInfo.getHttpCode();
                String message = getString(R.string.http_raw_error_code,
                        HttpExceptionHandler.errorMessages.get(respInfo.getErrorCode()), errorCode);
                Logger2.log(className, "showHttpErrorRawMessageToast message = " + message);
                showToastWithDuration(message, 5000);
                return;
            }
        }
        showToastWithDuration(defMsg, 5000);
    }

    public void showResponseToast(RespInfo respInfo, String failMessage) {
        // The server message is shown only when the data is a BaseResponse whose msg and code are
        // both non-empty. For example, msg "Busy" with an empty code falls back to failMessage.
        if ((respInfo != null) && (respInfo.getData() != null) &&
                (respInfo.getData() instanceof BaseResponse)) {
            BaseResponse response = (BaseResponse) respInfo.getData();
            if (!TextUtils.isEmpty(response.getMsg()) &&
                    !TextUtils.isEmpty(response.getCode())) {
                showToastWithDuration(response.getMsg(), 5000);
                return;
            }
        }
        showToastWithDuration(failMessage, 5000);
    }

    public void showNetworkUnreachableToast() {
        showToast(getString(R.string.network_unreachable));
    }

    public void showSoftInput(View view) {
        if (activity == null) return;
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reads the default display's height through the application's WindowManager, and falls back
     * to ScreenUtils when that service is missing.
     */
    public int getDisplayHeight() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return getScreenHeight();
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * Each toast helper creates a new Toast2Utils and stores it in toast, replacing the previous
     * reference; nothing is shown when the fragment has no context.
     */
    public void showToastResource(@StringRes int resId) {
        if (getContext() != null) {
            toast = new Toast2Utils(getContext(), R.layout.toast2_layout, getContext().getResources().getString(resId));
            toast.show();
        }
    }

    public void showToastWithGravity(int gravity, @Nullable String msg) {
        if (getContext() != null) {
            // The toast is placed with the given gravity.
            toast = new Toast2Utils(getContext(), R.layout.toast2_layout, msg, gravity);
            toast.show();
        }
    }

    public void showToast(@Nullable String msg) {
        if (getContext() != null) {
            toast = new Toast2Utils(getContext(), R.layout.toast2_layout, msg);
            toast.show();
        }
    }

    public void showToastWithDuration(@Nullable String msg, int duration) {
        if (getContext() != null) {
            toast = new Toast2Utils(getContext(), R.layout.toast2_layout, msg);
            toast.show();
        }
    }

    @Override
    public final void dismiss() {
        Logger2.log(className, "dismiss -> isStateSaved -> " + isStateSaved());
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
        notifyDismiss();
    }

    public void openAppSettings() {
        // Does nothing once onDetach has cleared the context.
        if (context != null)
            IntentUtils.openAppSettings(context);
    }

    /**
     * 切换fragment
     *
     * @param containerResID 包裹fragment的容器id
     * @param willShow       即将显示的fragment
     * @param tag            tag
     * @param hide           即将隐藏的fragment列表
     */
    public void switchFragment(int containerResID, Base2Fragment willShow, String tag, List<Base2Fragment> hide) {
        Logger2.log(className, "switchFragment " + tag);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (BeanUtils.isNotEmpty(hide)) {
            // Only fragments already added are hidden; null entries and unadded ones are passed
            // over.
            for (Base2Fragment fragment : hide) {
                if (fragment != null && fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                    Logger2.log(className, "switchFragment hide = " + fragment.getClass().getSimpleName());
                }
            }
        }
        Base2Fragment childFragment = findChildFragment(tag);
        // When a child with this tag already exists and willShow is not added, the existing child
        // is shown instead, so a second instance is not added under the same tag.
        if (childFragment != null && !willShow.isAdded()) {
            willShow = childFragment;
        }
        // Adds only when neither instance is in the manager and no earlier switch has already
        // queued willShow. Setting the pending flag stops a quick second call from adding it twice
        // before the asynchronous commit runs.
        if (!willShow.isAdded() && childFragment == null && !willShow.isSwitchPending()) {
            willShow.setSwitchPending(true);
            fragmentTransaction.add(containerResID, willShow, tag);
        }
        fragmentTransaction.show(willShow);
        try {
            // Commit failures are printed and swallowed, so the success log below runs either way.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.log(className, "switchFragment " + tag + "  success");
    }

    /**
     * 切换fragment
     *
     * @param containerResID  包裹fragment的容器id
     * @param willShow        即将显示的fragment
     * @param tag             tag
     * @param willHideFragnen 即将隐藏的fragment列表
     */
    public void switchFragments(int containerResID, Base2Fragment willShow, String tag, Base2Fragment... willHideFragnen) {
        // Wraps the varargs array as the hide list for switchFragment.
        switchFragment(containerResID, willShow, tag, Arrays.asList(willHideFragnen));
    }

    /**
     * Resolved once when the instance is created. If routing finds no provider, the user getters
     * below return empty strings and isLogin returns false.
     */
    private ILoginServiceProvider loginService = ARouter.getInstance().navigation(ILoginServiceProvider.class);

    public String getDeviceUuid() {
        return DeviceUuidFactory.getInstance().getDeviceUuid();
    }

    /**
     * 沿父Activity链向上，返回最顶层的Activity
     */
    public Context getRootContext() {
        Activity root;
        // Starts from the activity set in onAttach and follows getParent until it reaches an
        // activity with no parent; a child activity inside a host yields the host.
        for (root = this.activity; root.getParent() != null; root = root.getParent()) {
        }
        return root;
    }

    public String getUserId() {
        return loginService != null ? loginService.getUserId() : "";
    }

    public String getUserToken() {
        return loginService != null ? loginService.getUserToken() : "";
    }

    public String getUserNickName() {
        return loginService != null ? loginService.getNickName() : "";
    }

    public String getUserLabel() {
        return loginService != null ? loginService.getUserLabel() : "";
    }

    public boolean isLogin() {
        return loginService != null ? loginService.isLogin() : false;
    }

    public String getUserPhone() {
        return loginService != null ? loginService.getPhoneNumber() : "";
    }

    public void cancelRequest(int requestCode) {
        RequestMgr.getInstance().cancel(requestCode);
    }

    public <T extends View> T findView(int resID) {
        // Null before onCreateView has set rootView; the cast to T is unchecked.
        return rootView == null ? null : rootView.findViewById(resID);
    }

    public <T extends Base2Fragment> T findChildFragment(String tag) {
        // Unchecked cast: a fragment of another type under this tag fails with ClassCastException
        // where the result is used as T.
        return (T) getChildFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        Logger2.log(className, "onResume--> onResume: ");
        if (lifeCycleHandler != null)
            lifeCycleHandler.onResume();
        // Only when the visible hint is set; resuming counts as becoming visible unless the
        // fragment is hidden.
        if (getUserVisibleHint()) {
            Logger2.log(className, "onResume--> getUserVisibleHint: " + getUserVisibleHint());
            dispatchVisibility(!isHidden());
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifeCycleHandler != null)
            lifeCycleHandler.onPause();
        Logger2.log(className, "onPause--> onPause: ");
        // With the hint set, pausing always reports the fragment as invisible.
        if (getUserVisibleHint()) {
            dispatchVisibility(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lifeCycleHandler != null)
            lifeCycleHandler.onStop();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.log(className, "setUserVisibleHint--> isVisibleToUser: " + isVisibleToUser);
        // Hint changes before resume are not dispatched; onResume applies the current hint later.
        if (isResumed()) {
            Logger2.log(className, "setUserVisibleHint--> isResumed: " + isResumed());
            dispatchVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log(className, "onHiddenChanged--> hidden: " + hidden);
        // Hide and show changes made while not resumed are likewise left for onResume.
        if (isResumed()) {
            Logger2.log(className, "onHiddenChanged--> isResumed: " + isResumed());
            dispatchVisibility(!hidden);
        }
    }

    /**
     * Central visibility switch, and lazyLoad always runs before onUserVisible. With three resumes
     * of a shown fragment, lazyLoad runs only on the first, while onUserVisible runs all three
     * times.
     */
    private void dispatchVisibility(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        Logger2.log(className, "mIsVisibleForUser--> " + visibleToUser);
        if (isVisibleToUser) {
            if (!lazyLoaded) {
                Logger2.log(getClass().getSimpleName(), " 懒加载一次");
                lazyLoaded = true;
                lazyLoad();
            }
            Logger2.log(getClass().getSimpleName(), " 对用户可见");
            onUserVisible();
        } else {
            Logger2.log(getClass().getSimpleName(), " 对用户不可见");
            onUserInvisible();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment drops its activity reference; helpers that check these
        // fields then return early.
        activity = null;
        context = null;
    }

    private int loadingLayoutId = R.layout.loading_progress_layout;

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after the manager has saved state would make the commit throw
        // IllegalStateException, so the call is skipped silently.
        if (manager != null && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // This overload checks the fragment's own saved state. It returns -1 when no commit
        // happens; otherwise it returns the commit id from super.
        if (transaction != null && !isStateSaved()) {
            return super.show(transaction, tag);
        }
        return -1;
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        if (manager != null && !manager.isStateSaved()) {
            super.showNow(manager, tag);
        }
    }

    @Override
    public void onPermissionResult(int requestCode, List<Permission> permissions, boolean isAllPermissionGranted) {
        Logger2.log(className, "onPermissionResult requestCode = " + requestCode + " , permissions = "
                + permissions + " , isAllPermissionGranted = " + isAllPermissionGranted);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list, boolean isAllNeverAsk) {

    }

    /**
     * Shared by all instances; BaseDialogFragmentFontScaleCallbacks writes it when the
     * configuration changes.
     */
    static float scaledDensity;


    public static ChangeQuickRedirect changeQuickRedirect;
}
