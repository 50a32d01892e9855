/*
 * Provides a base fragment that merges three visibility signals (resume and pause, hide and show,
 * and the user-visible hint) into one deduplicated state, with a one-time lazy-load callback on
 * the first visible moment. onCreateView may subscribe to the event bus, builds the content view
 * from createContentView or getLayoutId, then passes arguments to initArguments; onViewCreated
 * then runs initData3 before initView3. The context and activity are held from onAttach until
 * onDetach, and the overlay, keyboard and navigation helpers return early when they are null.
 * Other helpers cover throttled clicks, toasts built from response errors, login details from an
 * optional provider, and showing one child fragment among its siblings in a single transaction.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.helper.ResponseHelper;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.LifeCycleHandler;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.RxPermissionHelper;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.Permission;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.ralsavex.zpm.ZPMManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class Base2Fragment extends RxFragment implements RxPermissionHelper.OnPermissionResultListener
        , RxPermissionHelper.onPermissionResultNoDialogListenter {
    /**
     * Passed by the error-toast helpers to showToastWithDuration as its time argument.
     */
    private static final int DURATION = 5000;
    /**
     * Package-private and shared by every instance; Base2FragmentFontScaleCallbacks rewrites it
     * from the application's display metrics when the font scale changes.
     */
    static float scaledDensity;
    protected final String tag = getClass().getSimpleName();
    public Context context;
    protected View contentView;
    protected Activity activity;
    protected RxBusEvent lastEvent;
    protected boolean skipZpmTrack = false;
    /**
     * Creation time in milliseconds followed by the simple class name, so two instances of one
     * class created in the same millisecond get the same value.
     */
    protected String instanceId = System.currentTimeMillis() + tag;
    //是否懒加载过了
    private boolean lazyLoaded = false;
    /**
     * Last state passed through dispatchVisibility; it starts false, so the first visible dispatch
     * always gets through.
     */
    private boolean visibleForUser = false;
    /**
     * Set by a parent's switchFragment when it queues this fragment for adding, so repeated
     * switches before the add commits do not add it twice; nothing here resets it.
     */
    private boolean switchPending;
    private int loadingLayoutId = R.layout.loading_progress_layout;
    /**
     * Inflated once by showLoading3 and reused; it counts as showing only while it has a parent
     * view.
     */
    private RelativeLayout loadingLayout;
    /**
     * Each toast call replaces it, so it holds only the most recent toast.
     */
    private Toast2Utils toastUtils;
    /**
     * Looked up through ARouter when the fragment is constructed; when it is null, the profile
     * getters return an empty string and isLogin returns false.
     */
    @Nullable
    private ILoginServiceProvider loginProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);

    /**
     * Runs on the main looper and forwards every message to onHandleMessage; the lifecycle
     * callbacks below notify it on view creation, resume, pause, stop and destroy.
     */
    protected LifeCycleHandler lifeCycleHandler = new LifeCycleHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };


    /**
     * Does nothing when the state is unchanged, because onResume, onPause, onHiddenChanged and
     * setUserVisibleHint can report the same change more than once. Example: resume with the hint
     * true and not hidden gives true, so onLazyLoad runs and then onUserVisible; a hide while
     * resumed gives false and onUserInvisible; a later show calls only onUserVisible.
     */
    private void dispatchVisibility(boolean currentVisible) {
        if (visibleForUser == currentVisible) {
            return;
        }
        visibleForUser = currentVisible;
        Logger2.log(tag, "mIsVisibleForUser--> " + visibleForUser);
        if (currentVisible) {
            if (!lazyLoaded) {
                Logger2.log(getClass().getSimpleName(), " 懒加载一次");
                lazyLoaded = true;
                onLazyLoad();
            }

            Logger2.log(getClass().getSimpleName(), " 对用户可见");
            onUserVisible();
        } else {
            Logger2.log(getClass().getSimpleName(), " 对用户不可见");
            onUserInvisible();
        }

    }

    /**
     * 页面懒加载，首次对用户可见，就会执行，由 {@link Base2Fragment#dispatchVisibility(boolean)} 调用，是否执行请看这个源码
     */
    public void onLazyLoad() {

    }

    /**
     * 此方法基于setUserVisibleHint、show和onResume实现
     * 在setUserVisibleHint为true、show()和onResume的时候均调用此方法
     */
    public void onUserVisible() {

    }


    /**
     * 此方法基于setUserVisibleHint、hide和onPause实现
     * 在setUserVisibleHint为false、hide()和onPause()中调用此方法
     */
    public void onUserInvisible() {

    }

    /**
     * Override to handle messages sent to lifeCycleHandler; it is called on the main thread.
     */
    public void onHandleMessage(Message msg) {

    }

    /**
     * @param permission 必要权限
     * @return 是否有权限
     */
    @Deprecated
    public boolean checkPermissions2(String... permission) {
        // Uses the attached context field, which is null before onAttach and after onDetach.
        return PermissionApplyMaster.hasPermissions(context, permission);
    }

    /**
     * 在要用的地方调用，申请权限
     *
     * @param permissions 申请的权限集合
     * @param requestCode 请求时的标志
     */
    @Deprecated
    public void applyPermissions(int requestCode, String... permissions) {
        // The adapter gets requestCode and this fragment as both result listeners, so results
        // arrive at onPermissionResult or onPermissionsDenied.
        PermissionApplyMaster.requestPermissions(context, new RxPermissionListenerAdapter(requestCode, this, this), permissions);
    }

    public int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Deprecated
    @Override
    public void onPermissionResult(int requestCode, List<Permission> perResultList, boolean isAllPermissionGranted) {
        // The default only logs; subclasses override it to act on the result.
        Logger2.log(tag, "onPermissionResult requestCode = " + requestCode + " , permissions = " + perResultList + " , isAllPermissionGranted = " + isAllPermissionGranted);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perNameResultList, boolean isAllPermissionGranted) {

    }

    /**
     * True while RequestMgr still tracks requestId.
     */
    public boolean isRequestRunning(int requestId) {
        return RequestMgr.getInstance().contains(requestId);
    }

    public void setSwitchPending(boolean switchPending) {
        this.switchPending = switchPending;
    }

    public boolean isSwitchPending() {
        return switchPending;
    }


    /**
     * 移除加载动画
     */
    public void removeLoadingLayout() {
        // Only detaches the overlay; the inflated layout is kept so the next showLoading3 can
        // reuse it.
        if (loadingLayout != null) {
            ViewGroup parentView = (ViewGroup) loadingLayout.getParent();
            if (parentView != null) {
                parentView.removeView(loadingLayout);
            }
        }
    }

    /**
     * A null view is replaced by a new unattached View, so callers get a stream that never emits
     * instead of null. throttleFirst passes the first click in each 500 ms window, and the stream
     * ends at the DESTROY event.
     */
    public Observable<Object> observeClicks(View view) {
        return RxView.clicks((view == null) ? new View(context) : view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY));
    }

    public void setVisible2(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public void setInvisible(View view) {
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    /**
     * The lookup goes through findViewById2, so a missing id or a view not yet created binds
     * nothing.
     */
    public void bindClickById(@IdRes int id, Consumer onNext) {
        bindClickListener(findViewById2(id), onNext);
    }

    /**
     * 点击事件处理
     * 添加了0.5秒防抖动处理
     * note:回调参数为Object类型，注意类型强转
     *
     * @param onNext onNext
     */
    @SuppressLint("CheckResult")
    public void bindClickListener(View view, Consumer onNext) {
        if (view == null) {
            return;
        }

        // Unlike observeClicks, this subscription is not composed with a lifecycle binding.
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    /**
     * Called from onCreateView only when needEventBus returns true; each received RxBusEvent goes
     * to onReceivedEvent, and errors are dropped by the empty onError.
     */
    public void initRxBus() {
        Logger2.log(tag, "initRxBus fragment: " + getClass().getSimpleName());
        RxBus.observeWithLifecycle(RxBusEvent.class, this)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        // The stream is filtered by RxBusEvent.class, but the raw Observer
                        // receives Object, hence the cast.
                        handleEvent((RxBusEvent) o);
                    }

                    void handleEvent(@io.reactivex.annotations.NonNull RxBusEvent o) {
                        onReceivedEvent(o);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 需要在子类中改掉回调方法
     *
     * @param event 事件
     */
    public void onReceivedEvent(RxBusEvent event) {

    }

    /**
     * Fragment 是否可以收到Bus事件
     *
     * @return 默认false,表示不可以
     */
    public boolean needEventBus() {
        // Return true in a subclass to make onCreateView subscribe through initRxBus.
        return false;
    }

    public boolean isVisibleForUser() {
        return visibleForUser;
    }

    /**
     * Records the event in lastEvent but does not send it; pass the result to postEvent.
     */
    public RxBusEvent createEvent(Object object, int what) {
        RxBusEvent rxBusEvent = new RxBusEvent();
        lastEvent = rxBusEvent;
        rxBusEvent.data = object;
        rxBusEvent.code = what;
        return rxBusEvent;
    }

    /**
     * 通过 数据 + 额外数据 + what, 创建一个事件
     */
    public RxBusEvent createEventWithData(Object object, Object extra, int what) {
        RxBusEvent rxBusEvent = new RxBusEvent();
        // Like createEvent, this overwrites lastEvent before filling the fields.
        lastEvent = rxBusEvent;
        rxBusEvent.data = object;
        rxBusEvent.extra = extra;
        rxBusEvent.code = what;
        return rxBusEvent;
    }

    public void startActivityIfResolvable(Intent intent) {
        // Checking resolveActivity skips intents that no installed activity can handle instead of
        // letting startActivity throw; a null intent is ignored. getActivity() must be non-null
        // here.
        if (intent != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }

    }

    public void navigateTo(Class<?> intentClass) {
        navigateWithBundle(intentClass, null);
    }

    public void navigateWithBundle(Class<?> intentClass, Bundle bundle) {
        // Returns silently while the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), intentClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Opens intentClass with the bundle for a result, which comes back to this fragment's
     * onActivityResult with requestCode.
     */
    public void launchForResult(Class<?> intentClass, Bundle bundle, int requestCode) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), intentClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // This path has no resolveActivity check, unlike navigateWithBundle.
        startActivityForResult(intent, requestCode);
    }

    public void postEvent(RxBusEvent event) {
        RxBus.post(event);
    }

    public String getTrimmedText(EditText edittext) {
        // A null field gives an empty string rather than null.
        return (edittext == null) ? "" : edittext.getText().toString().trim();
    }

    public String getRawText(EditText edittext) {
        return (edittext == null) ? "" : edittext.getText().toString();
    }

    /**
     * @return 该方法用于是否弹出加载框
     */
    public boolean isLoadingShowing() {
        // The overlay counts as showing exactly while it is attached to a parent: showLoading3
        // attaches it and removeLoadingLayout detaches it.
        return loadingLayout != null && loadingLayout.getParent() != null;
    }

    /**
     * Adds the overlay to the window's decor view, so it covers the whole window and not only this
     * fragment's layout; it needs both context and activity to be attached.
     */
    public void showLoading3() {
        if (context == null || activity == null) {
            return;
        }
        Window mWindow = activity.getWindow();
        if (mWindow == null) {
            return;
        }
        ViewGroup decorView = ((ViewGroup) mWindow.getDecorView());
        if (decorView == null) return;
        // A second call while the overlay is attached returns here, so the overlay is never added
        // twice.
        if (isLoadingShowing()) {
            //已经显示了，就不再去做什么了
            return;
        }
        if (loadingLayout == null) {
            // Passing decorView as the root with attachToRoot false gives the layout its
            // parameters, while the addView below attaches it.
            loadingLayout = (RelativeLayout) LayoutInflater.from(context)
                    .inflate(loadingLayoutId, decorView, false);
        }
        loadingLayout.setClickable(false);
        if (loadingLayout.getParent() == null) {
            decorView.addView(loadingLayout);
        }
        loadingLayout.requestFocus();
    }

    public void showSoftInput(final View view) {
        if (activity == null) {
            return;
        }
        if (null != view) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null)
                inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }

    }

    public void hideSoftInput() {
        if (activity == null) {
            return;
        }
        // peekDecorView returns null when the decor view is not created yet, and a null window
        // token means it is not attached; either way there is no keyboard to hide.
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            IBinder windowToken = v.getWindowToken();
            if (windowToken != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }


    /**
     * @return 用户ID
     */
    public String getUserId() {
        // Each profile getter below asks the login provider and falls back to an empty string when
        // no provider was found.
        if (loginProvider != null) {
            return loginProvider.getUserId();
        }
        return "";
    }

    /**
     * 不推荐使用
     *
     * @return 登录token
     */
    @Deprecated
    public String getUserToken() {
        if (loginProvider != null) {
            return loginProvider.getUserToken();
        }
        return "";
    }

    /**
     * @return 手机号码, 可能为空
     */
    public String getPhoneNumber() {
        if (loginProvider != null) {
            return loginProvider.getPhoneNumber();
        }
        return "";
    }

    /**
     * 用户头像地址
     */
    public String getProfilePhotoUrl() {
        if (loginProvider != null) {
            return loginProvider.getProfilePhotoUrl();
        }
        return "";
    }

    /**
     * 用户昵称
     */
    public String getNickName() {
        if (loginProvider != null) {
            return loginProvider.getNickName();
        }
        return "";
    }

    public boolean isLogin() {
        return loginProvider != null && loginProvider.isLogin();
    }

    /**
     * 获取设备UUId
     *
     * @return UUId
     */
    public String getDeviceUuid() {
        return DeviceUuidFactory.getInstance().getDeviceUuid();
    }

    /**
     * Uses the server's message only when both its message and code are non-empty; otherwise
     * defaultMsg is shown. Example: a BaseResponse with message "x" and an empty code shows
     * defaultMsg.
     */
    public void showResponseError(RespInfo info, String defaultMsg) {
        if (info != null && info.getData() instanceof BaseResponse) {
            BaseResponse baseResponse = ((BaseResponse) info.getData());
            if (!TextUtils.isEmpty(ResponseHelper.getResponseMessage(baseResponse))
                    && !TextUtils.isEmpty(ResponseHelper.getResponseCode(baseResponse))) {
                showToastWithDuration(ResponseHelper.getResponseMessage(baseResponse), DURATION);
            } else {
                showToastWithDuration(defaultMsg, DURATION);
            }
        } else {
            showToastWithDuration(defaultMsg, DURATION);
        }
    }

    /**
     * @param defaultMsg http请求失败时 会有这个错误信息
     */
    public void showRawMessage(RespInfo info, String defaultMsg) {
        // Formats R.string.http_raw_error_code only when the error code has an entry in
        // HttpExceptionHandler.errorMessages; otherwise, or for null info, defaultMsg is shown.
        if (info != null) {
            if (!TextUtils.isEmpty(info.getErrorCode()) && !TextUtils.isEmpty(HttpExceptionHandler.errorMessages.get(info.getErrorCode()))) {
                String errorCode = info.getErrorCode();
                // For code "103" the HTTP status is displayed instead, while the message is still
                // looked up by "103". Example: error code "103" with HTTP code "500" shows the
                // "103" message with code "500".
                if (TextUtils.equals(String.valueOf(103), info.getErrorCode())) {
                    errorCode = info.getHttpCode();
                }
                String errorStr = getString(R.string.http_raw_error_code, HttpExceptionHandler.errorMessages.get(info.getErrorCode()), errorCode);
                Logger2.log(tag, "showHttpErrorRawMessageToast message = " + errorStr);
                showToastWithDuration(errorStr, DURATION);
            } else {
                showToastWithDuration(defaultMsg, DURATION);
            }
        } else {
            showToastWithDuration(defaultMsg, DURATION);
        }
    }

    public void showDefaultError(RespInfo info) {
        // The fallback text is a fixed string resource, used when showRawMessage cannot map the
        // error code.
        String defaultMsg = getString(R.string.http_raw_error_default_tips);
        showRawMessage(info, defaultMsg);
    }

    public void showNetworkUnreachable() {
        showToast(getString(R.string.network_unreachable));
    }

    /**
     * 显示toast
     *
     * @param messageId 弹出内容Message ID数字
     */
    public void showToastRes(@StringRes int messageId) {
        // Uses getContext() instead of the stored field; it is null when the fragment is not
        // attached, and then no toast is shown.
        Context context = getContext();
        if (context != null) {
            toastUtils = new Toast2Utils(getContext(),
                    R.layout.toast2_layout, getContext().getResources().getString(messageId));
            toastUtils.show();
        }
    }

    public void showToast(@Nullable String message) {
        Context context = getContext();
        if (context != null) {
            toastUtils = new Toast2Utils(getContext(), R.layout.toast2_layout, message);
            toastUtils.show();
        }
    }


    public void showToastWithDuration(@Nullable String message, int time) {
        Context context = getContext();
        if (context != null) {
            toastUtils = new Toast2Utils(getContext(), R.layout.toast2_layout, message);
            toastUtils.show();
        }
    }

    public void showToastWithGravity(int gravity, @Nullable String message) {
        Context context = getContext();
        if (context != null) {
            toastUtils = new Toast2Utils(getContext(), R.layout.toast2_layout, message, gravity);
            toastUtils.show();
        }
    }

    public void cancelRequest(int requestCode) {
        // Delegates to RequestMgr; afterwards isRequestRunning reports on the same request id.
        RequestMgr.getInstance().cancel(requestCode);
    }

    /**
     * 提供切换子Fragment的方法（）
     *
     * @param resId        替换fragment到的布局id
     * @param toFragment   需要替换上去的fragment
     * @param toFragmenTag fragment的Tag
     * @param all          所有的子fragment,tag和fragment可以为null
     */
    public void switchFragment(@IdRes int resId,
                               Base2Fragment toFragment,
                               String toFragmenTag,
                               List<Base2Fragment> all) {
        // Hides each added fragment in all, prefers a child already registered under the tag over
        // an instance that is not added, adds toFragment only when it is neither added, registered
        // nor pending, and then shows it. Example: two calls for tag "B" before the first commit
        // runs: the first adds B and marks it pending, the second only shows it.
        Logger2.log(tag, "switchFragment " + toFragmenTag);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (BeanUtils.isNotEmpty(all)) {
            for (Base2Fragment base2Fragmen : all) {
                if (base2Fragmen != null && base2Fragmen.isAdded()) {
                    transaction.hide(base2Fragmen);
                    Logger2.log(tag, "switchFragment hide = " + base2Fragmen.getClass().getSimpleName());
                }
            }
        }
        Base2Fragment childFragment = findChildFragment(toFragmenTag);
        // A fragment already registered under this tag replaces a passed instance that is not
        // added, so the registered one is shown.
        if (childFragment != null && !toFragment.isAdded()) {
            toFragment = childFragment;
        }
        //避免复现同样的fragment
        if (!toFragment.isAdded() && childFragment == null) {
            //防止在fragment没有被add之前,反复的执行,
            if (!toFragment.isSwitchPending()) {
                toFragment.setSwitchPending(true);
                transaction.add(resId, toFragment, toFragmenTag);
            }
        }
        // Runs even when the add was skipped, so a fragment that is already added or pending is
        // still shown.
        transaction.show(toFragment);

        try {
            // Allowing state loss lets a switch go through after the state is saved; any exception
            // is caught and printed, so the success log still runs.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger2.log(tag, "switchFragment " + toFragmenTag + "  success");
    }

    /**
     * 使用此方法避免传参时出现class为空的问题
     * 使用此方法避免强转警告和父子fragment找不到的问题
     *
     * @param tag 绑定的fragment中 tag，必须和绑定时一样
     * @param <T>
     * @return 指定的fragment
     */
    @SuppressWarnings("unchecked")
    public <T extends Base2Fragment> T findChildFragment(String tag) {
        // Returns null when no child has this tag; if the tagged fragment is not a T, the
        // ClassCastException appears where the caller assigns the result.
        return (T) getChildFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both attach overloads store their argument, and onDetach clears both fields.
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
        // Reports a page enter once per onCreate; onResume, onPause and onDestroyView report
        // separately to ZPMManager.
        UiPageTracker.trackPageEnter(getContext(), "fragment", getClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters: the bus is subscribed first, then the view is built, then arguments are
        // read, all before onViewCreated runs initData3 and initView3.
        if (needEventBus()) {
            initRxBus();
        }
        contentView = createContentView(container);
        // createContentView takes precedence; a layout id of 0 with no custom view returns null,
        // so the fragment has no view.
        if (contentView == null && getLayoutId() != 0) {
            contentView = inflater.inflate(getLayoutId(), container, false);
        }
        if (getArguments() != null) {
            initArguments(getArguments());
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData3 runs before initView3, and initView3 gets the contentView field rather than
        // the view parameter.
        initData3(savedInstanceState);
        initView3(this.contentView);
        if (null != lifeCycleHandler) {
            lifeCycleHandler.onViewCreated();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subclasses set skipZpmTrack to true to skip ZPMManager's attach, detach and record
        // calls.
        if (!skipZpmTrack) {
            ZPMManager.FragmentLifecycle.INSTANCE.detachFragmentPage(this);
        }
        if (null != lifeCycleHandler) {
            lifeCycleHandler.onPause();
        }
        Logger2.log(tag, "onPause--> onPause: ");
        // Only a fragment whose hint is true reports invisibility on pause.
        if (getUserVisibleHint()) {
            dispatchVisibility(false);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != lifeCycleHandler) {
            lifeCycleHandler.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!skipZpmTrack) {
            ZPMManager.FragmentLifecycle.INSTANCE.attachFragmentPage(this);
        }
        Logger2.log(tag, "onResume--> onResume: ");
        if (null != lifeCycleHandler) {
            lifeCycleHandler.onResume();
        }
        if (getUserVisibleHint()) {
            Logger2.log(tag, "onResume--> getUserVisibleHint: " + getUserVisibleHint());
            // A resumed fragment that is hidden, for example by a parent's switchFragment, stays
            // invisible.
            dispatchVisibility(!isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log(tag, "onHiddenChanged--> hidden: " + hidden);
        // Hide and show changes before resume are not dispatched; onResume dispatches them later.
        if (isResumed()) {
            Logger2.log(tag, "onHiddenChanged--> isResumed: " + isResumed());
            dispatchVisibility(!hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.log(tag, "setUserVisibleHint--> isVisibleToUser: " + isVisibleToUser);
        // The hint can change while the fragment is not resumed; the isResumed guard leaves that
        // case to onResume.
        if (isResumed()) {
            Logger2.log(tag, "setUserVisibleHint--> isResumed: " + isResumed());
            dispatchVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!skipZpmTrack) {
            ZPMManager.FragmentLifecycle.INSTANCE.recordFragmentPage(this);
        }
    }

    @Override
    public void onDestroy() {
        // The handler is notified before super.onDestroy runs.
        if (null != lifeCycleHandler) {
            lifeCycleHandler.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on, helpers that check context or activity return early.
        this.context = null;
        this.activity = null;
    }

    public void initArguments(@androidx.annotation.NonNull Bundle arguments) {
    }

    public void initData3(@Nullable Bundle savedInstanceState) {
    }

    public abstract void initView3(View view);

    /**
     * May be 0 when createContentView supplies the view.
     */
    public abstract int getLayoutId();

    /**
     * Return a non-null view to skip inflating getLayoutId.
     */
    public View createContentView(ViewGroup viewGroup) {
        return null;
    }

    /**
     * 插桩代码获取获取模块的具体信息
     */
    public BaseConfigModuleServices getModuleServices() {
        // Looks the service up by BaseConfigModuleServices.TAG and casts it.
        return (BaseConfigModuleServices) ModuleServicesFactory.getInstance().getService(BaseConfigModuleServices.TAG);
    }

    /**
     * 获取平台上配置的 groupId
     */
    public String getGroupId2() {
        // Null when no such service is registered.
        return getModuleServices() != null ? getModuleServices().getGroupId() : null;
    }

    public <T extends View> T findViewById2(@IdRes int id) {
        // Returns null before onCreateView sets contentView or when the id is missing; only the
        // content view's subtree is searched.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

}
