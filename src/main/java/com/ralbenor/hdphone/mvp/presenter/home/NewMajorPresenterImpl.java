/*
 * Home-screen presenter that links the main view to a NewMajorModelImpl and a
 * HomeFragmentController, both built in initialize(). initialize() must run before any tab,
 * fragment, redemption or onPageHide call, since those read homeSwitcher or model. onPageShow
 * starts the config and contrast-number loads at once and defers a batch of startup work to the
 * looper's next idle moment. onPageHide waits for a one-time device registration, then fetches
 * newcomer data and either shows a newcomer dialog or tells the view the bridge is ready. The
 * three redeem methods, called from NewComerBonusManager, post a coupon request, toast the
 * outcome, track a get_coupon event and open the jump URL 1.5 s after success.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.bean.NewComerWrapperBean;
import com.ralbenor.hdphone.dialog.NewComerDialog;
import com.ralbenor.hdphone.mvp.contract.main.MajorContract;
import com.ralbenor.hdphone.mvp.contract.main.bean.DrawBonusBean;
import com.ralbenor.hdphone.mvp.contract.main.facade.IHomeSwitchFragment;
import com.ralbenor.hdphone.mvp.model.home.AppSettingManager;
import com.ralbenor.hdphone.mvp.model.home.ContrastNumberManager;
import com.ralbenor.hdphone.mvp.model.home.HomeNewPeopleModel;
import com.ralbenor.hdphone.mvp.model.home.model.HomeFragmentModelImpl;
import com.ralbenor.hdphone.mvp.model.home.model.NewMajorModelImpl;
import com.ralbenor.hdphone.mvp.model.main.DeviceFirstRegisterManager;
import com.ralbenor.hdphone.mvp.model.main.MainLocationManager;
import com.ralbenor.hdphone.mvp.model.main.MainPostAdManger;
import com.ralbenor.hdphone.mvp.model.main.MainTrackerManger;
import com.ralbenor.hdphone.mvp.model.main.MainUpdateManger;
import com.ralbenor.hdphone.mvp.view.home.helper.HomeProductGuideHelper;
import com.ralbenor.hdphone.mvp.view.main.MainRecycleGuideHelper;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.im_module.ZljImHelper;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.SimpleProgressObserver;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.LegoTrackParamHelper;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.welbelix.toastlib.ToastCompat;
import com.ralsavex.module.zzwebresource.ZZWebResource;

public class NewMajorPresenterImpl extends PresenterHelper<MajorContract.IMainView, MajorContract.IMajorModel>
        implements MajorContract.IMajorPresenter {
    /**
     * Holds the simple name of the runtime class, so a subclass logs under its own name.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * Target of every tab, fragment and showFragment call. It is null until initialize() assigns a
     * HomeFragmentController.
     */
    private IHomeSwitchFragment homeSwitcher;

    /**
     * 跟踪通知状态
     */
    private void trackNotificationStatus() {
        // Robust patch hook used by nearly every method here. When an installed patch supports
        // this method, isSupported is true and the original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends "1" or "0" as is_open_notification in a get_device_info event, based on whether
        // notifications are enabled for the app.
        NotificationManagerCompat from = NotificationManagerCompat.from(context);
        SensorDataTracker.getInstance().newSensorData("get_device_info").withString("is_open_notification", from.areNotificationsEnabled() ? "1" : "0").track();
    }
    /**
     * 检查登录状态
     */
    private void checkLoginInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7879, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isLogin = UserInfoHelper.checkIsLogin();
        if (isLogin && TextUtils.isEmpty(UserInfoHelper.getUserId())) {
        }
        if (isLogin && TextUtils.isEmpty(UserInfoHelper.getMobilePhone())) {
        }
    }
    /**
     * 跟踪乐高参数
     */
    private void trackLegoParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7873, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LegoTrackParamHelper.getDeviceToken();
    }
    /**
     * 预加载网页资源
     */
    private void preloadWebResources() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception from lazyFetchResources or preload is logged and swallowed, so a
        // web-resource failure does not stop initImConnection, which runs after this in the idle
        // batch. If lazyFetchResources throws, preload is not reached.
        try {
            ZZWebResource.lazyFetchResources();
            ZZWebResource.preload();
        } catch (Exception e) {
            Logger2.error(this.tag, "e : " + e);
        }
    }
    /**
     * 初始化IM，已登录时登录IM
     */
    private void initImConnection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A logged-in user gets an IM login. Otherwise the IM helper is only initialised with the
        // presenter context.
        if (UserInfoHelper.checkIsLogin()) {
            ZljImHelper.getInstance().login();
        } else {
            ZljImHelper.getInstance().init(this.context);
        }
    }
    @Override
    public void onPageShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(this.tag, "initEvent " + System.currentTimeMillis());
        // These two loads start as soon as the page shows. The rest of the startup work waits for
        // the idle handler below.
        AppSettingManager.getInstance().requestAppConfig();
        ContrastNumberManager.getInstance().loadContrastNumber();
        // The handler is added to the queue of the calling thread's looper, so onPageShow must run
        // on a looper thread. The batch runs when that queue next has nothing left to process.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean queueIdle() {
                // Patch hook with a result: a patch that handles queueIdle supplies its own
                // boolean, which decides whether the handler stays registered.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7899, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // The batch runs in this order: Lego tracking, the web resource fetch, the login
                // check, the OAID load, notification tracking, the guarded web preload and finally
                // IM setup. Only preloadWebResources catches exceptions itself.
                Logger2.debug(tag, "idea " + System.currentTimeMillis());
                emptyHookTwo();
                trackLegoParams();
                ZZWebResource.fetchResources();
                checkLoginInfo();
                new MainPostAdManger().loadOaid(context);
                emptyHookOne();
                trackNotificationStatus();
                preloadWebResources();
                initImConnection();
                // Returning false removes the handler after one run, so each onPageShow call runs
                // the batch once. A second onPageShow adds a new handler and runs it again.
                return false;
            }
        });
    }
    @Override
    public <T> T getFragment(int tabIndex) {
        // If a patch handles getFragment, its Object result is cast unchecked to the caller's T.
        // Otherwise the lookup is delegated to homeSwitcher.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(tabIndex)}, this, changeQuickRedirect, false, 7888, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return (T)proxy.result;
        } else {
            return this.homeSwitcher.getFragment(tabIndex);
        }
    }
    @Override
    public void switchTab(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 7887, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.homeSwitcher.switchTab(index);
    }
    /**
     * Redeems a bonus_type "1" coupon; paramsMap must hold "bonus_code", and jumpUrl is the URL opened
     * 1.5 s after success.
     */
    final void redeemBonusCode(ParamsMap paramsMap, String jumpUrl) {
        if (PatchProxy.proxy(new Object[]{paramsMap, jumpUrl}, this, changeQuickRedirect, false, 7878, new Class[]{ParamsMap.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // fetchDrawBonus serves type "1". The observer gets the presenter context and the same
        // fixed tag 94225 that every request in this class passes.
        this.model.fetchDrawBonus(paramsMap).subscribe(new SimpleProgressObserver<DrawBonusBean>(this.context, 94225) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponseError(RespInfo<DrawBonusBean> info, int reqTag) {
                if (PatchProxy.proxy(new Object[]{info, Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 7914, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The error toast shows the server message only when both info and its data are
                // non-null; otherwise the failure shows nothing. The bad-token listener logs "bad
                // token" when the toast has no valid window.
                if (info != null && info.getData() != null) {
                    ToastCompat.makeText(context, info.getData().getMsg(), Toast.LENGTH_SHORT).setBadTokenListener(toast -> Logger2.debug(NewMajorPresenterImpl.this.tag, "bad token")).show();
                }
            }

            @Override
            public void onResponseSuccess(RespInfo<DrawBonusBean> info, int reqTag) {
                if (PatchProxy.proxy(new Object[]{info, Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 7913, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                DrawBonusBean data = info.getData();
                ToastCompat.makeText(context, "领券成功", Toast.LENGTH_SHORT).setBadTokenListener(toast -> Logger2.debug(NewMajorPresenterImpl.this.tag, "bad token")).show();
                // coupon_id is read back from paramsMap under "bonus_code", so the caller's map
                // must still hold that key. coupon_type "1" matches the bonus type that routed the
                // call here.
                SensorDataTracker.getInstance().newSensorData("get_coupon").withString("operation_area", "10000.15")
                        .withString("coupon_id", paramsMap.get("bonus_code")).withString("coupon_type", "1").track();
                // new Handler() binds to the current thread's looper. After 1500 ms the jump URL
                // is passed to ActivityUrlInterceptUtils with the presenter context.
                new Handler().postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        // The NBS instrumentation brackets run(): preRunMethod on entry and
                        // sufRunMethod on both exits, including the patched early return.
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7918, new Class[0], Void.TYPE).isSupported) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 1500L);
            }

            @Override
            public void onFinish(int reqTag) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 7915, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only forwards to SimpleProgressObserver.onFinish, after the patch check.
                super.onFinish(reqTag);
            }
        });
    }
    /**
     * Type "2" redemption follows the same flow as redeemBonusCode, but it calls
     * fetchDrawBonusDetail and tracks coupon_type "2". paramsMap must still carry "bonus_code" for
     * the tracked coupon_id.
     */
    final void redeemBonusCoupon(ParamsMap paramsMap, String jumpUrl) {
        if (PatchProxy.proxy(new Object[]{paramsMap, jumpUrl}, this, changeQuickRedirect, false, 7877, new Class[]{ParamsMap.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.model.fetchDrawBonusDetail(paramsMap).subscribe(new SimpleProgressObserver<DrawBonusBean>(this.context, 94225) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponseError(RespInfo<DrawBonusBean> info, int reqTag) {
                if (PatchProxy.proxy(new Object[]{info, Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 7908, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Same rule as the type "1" path: a toast appears only when info and its data are
                // both non-null.
                if (info != null && info.getData() != null) {
                    ToastCompat.makeText(context, info.getData().getMsg(), Toast.LENGTH_SHORT).setBadTokenListener(toast -> Logger2.debug(NewMajorPresenterImpl.this.tag, "bad token")).show();
                }
            }

            @Override
            public void onResponseSuccess(RespInfo<DrawBonusBean> info, int reqTag) {
                if (PatchProxy.proxy(new Object[]{info, Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 7907, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                DrawBonusBean data = info.getData();
                ToastCompat.makeText(context, "领券成功", Toast.LENGTH_SHORT).setBadTokenListener(toast -> Logger2.debug(NewMajorPresenterImpl.this.tag, "bad token")).show();
                SensorDataTracker.getInstance().newSensorData("get_coupon").withString("operation_area", "10000.15")
                        .withString("coupon_id", paramsMap.get("bonus_code")).withString("coupon_type", "2").track();
                // Same deferred jump as the other redeem paths: 1500 ms after success, using
                // jumpUrl captured from the method argument.
                new Handler().postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7912, new Class[0], Void.TYPE).isSupported) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 1500L);
            }

            @Override
            public void onFinish(int reqTag) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 7909, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFinish(reqTag);
            }
        });
    }

    /**
     * Type "3" redemption calls fetchDrawBonusList. Unlike the other two paths, it reads coupon_id
     * from the "bonus_id" key, which is the key NewComerBonusManager fills for this type.
     */
    final void redeemBonusId(ParamsMap paramsMap, String jumpUrl) {
        if (PatchProxy.proxy(new Object[]{paramsMap, jumpUrl}, this, changeQuickRedirect, false, 7876, new Class[]{ParamsMap.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.model.fetchDrawBonusList(paramsMap).subscribe(new SimpleProgressObserver<DrawBonusBean>(this.context, 94225) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponseError(RespInfo<DrawBonusBean> info, int reqTag) {
                if (PatchProxy.proxy(new Object[]{info, Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 7902, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (info != null && info.getData() != null) {
                    ToastCompat.makeText(context, info.getData().getMsg(), Toast.LENGTH_SHORT).setBadTokenListener(toast -> Logger2.debug(NewMajorPresenterImpl.this.tag, "bad token")).show();
                }
            }

            @Override
            public void onResponseSuccess(RespInfo<DrawBonusBean> info, int reqTag) {
                if (PatchProxy.proxy(new Object[]{info, Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 7901, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                DrawBonusBean data = info.getData();
                ToastCompat.makeText(context, "领券成功", Toast.LENGTH_SHORT).setBadTokenListener(toast -> Logger2.debug(NewMajorPresenterImpl.this.tag, "bad token")).show();
                // For example, with a code stored under "bonus_id", the get_coupon event carries
                // that code as coupon_id with coupon_type "3".
                SensorDataTracker.getInstance().newSensorData("get_coupon").withString("operation_area", "10000.15")
                        .withString("coupon_id", paramsMap.get("bonus_id")).withString("coupon_type", "3").track();
                new Handler().postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7906, new Class[0], Void.TYPE).isSupported) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 1500L);
            }

            @Override
            public void onFinish(int reqTag) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 7903, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFinish(reqTag);
            }
        });
    }
    /**
     * 显示Fragment
     */
    @Override
    public void showFragment(int homeBar, FragmentActivity fragmentManager, int rootId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(homeBar), fragmentManager, Integer.valueOf(rootId)}, this, changeQuickRedirect, false, 7886, new Class[]{Integer.TYPE, FragmentActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the bar index, the host FragmentActivity and the container view id unchanged to
        // homeSwitcher.
        this.homeSwitcher.showFragment(homeBar, fragmentManager, rootId);
    }
    /**
     * 跟踪事件
     */
    @Override
    public void onTrackEvent(int pageId, int clickId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(pageId), Integer.valueOf(clickId)}, this, changeQuickRedirect, false, 7884, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards both ids to MainTrackerManger.trackPageClick without changing them.
        MainTrackerManger.trackPageClick(pageId, clickId);
    }
    /** 检查更新
     */
    @Override
    public void onTabSelected() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7880, new Class[0], Void.TYPE).isSupported) {
            // Each call builds a fresh MainUpdateManger and runs an update check with the
            // presenter context.
            new MainUpdateManger().checkUpdate(this.context);
        }
    }
    /**
     * 位置管理
     */
    public void startLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7883, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only requests location info. This method is public and is also reached through
        // onTabReselected.
        MainLocationManager.requestLocationInfo();
    }

    @Override
    public void onTabReselected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7881, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reselecting the current tab requests location info again.
        startLocation();
    }

    @Override
    public void onPageHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7885, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The newcomer request below starts only inside onComplete, so it always follows the
        // device registration reported by registerOnce.
        new DeviceFirstRegisterManager().registerOnce(this.context, new DeviceFirstRegisterManager.OnRegisterCompleteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * 注册完成
             */
            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7919, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                NewMajorPresenterImpl.this.model.fetchNewComerWrapper().subscribe(new SimpleProgressObserver<NewBaseResponse<NewComerWrapperBean>>(NewMajorPresenterImpl.this.context, 94225) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponseError(RespInfo<NewBaseResponse<NewComerWrapperBean>> info, int reqTag) {
                        if (PatchProxy.proxy(new Object[]{info, Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 7921, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On error the view is still told the bridge is ready, so it does not wait
                        // on a dialog that will never appear. The view is null-checked before use.
                        if (NewMajorPresenterImpl.this.view != null) {
                            NewMajorPresenterImpl.this.view.onBridgeReady();
                        }
                    }

                    @Override
                    public void onResponseSuccess(RespInfo<NewBaseResponse<NewComerWrapperBean>> info, int reqTag) {
                        if (PatchProxy.proxy(new Object[]{info, Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 7920, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        NewBaseResponse<NewComerWrapperBean> data = info.getData();
                        // A dialog needs a non-null response, wrapper, result and a non-empty
                        // image URL. If any is missing, the view gets onBridgeReady instead. For
                        // example, a result whose imgUrl is "" shows no dialog and calls
                        // onBridgeReady().
                        if (data != null && data.data != null
                                && data.getData().getResult() != null
                                && !TextUtils.isEmpty(data.data.getResult().getImgUrl())) {
                            new HomeNewPeopleModel(context).setClickListener(new NewComerDialog.INewComerClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onConfirm() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7924, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Confirming turns on the recycle and product guides and posts
                                    // an RxBus event with code 20493. It does not call
                                    // onBridgeReady itself.
                                    MainRecycleGuideHelper.getInstance().setGuideEnabled(true);
                                    HomeProductGuideHelper.instance.setCanShowGuide(true);
                                    RxBus.post(new RxBusEvent().setCode(20493));
                                }

                                @Override
                                public void closeDialog() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7923, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // On the dialog path, closing the dialog is the only step that
                                    // calls onBridgeReady.
                                    if (NewMajorPresenterImpl.this.view != null) {
                                        NewMajorPresenterImpl.this.view.onBridgeReady();
                                    }
                                }
                            }).showNewComerDialog(data.data.getResult());
                        } else if (NewMajorPresenterImpl.this.view != null) {
                            NewMajorPresenterImpl.this.view.onBridgeReady();
                        }
                    }

                    @Override
                    public void onFinish(int reqTag) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(reqTag)}, this, changeQuickRedirect, false, 7922, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onFinish(reqTag);
                    }
                });
            }
        });
    }

    /**
     * 初始化，分为创建Model和创建homeSwitcher
     */
    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The redeem methods and onPageHide call through this model, so it must be set before
        // them.
        this.model = new NewMajorModelImpl();
        // The controller receives its own fragment model plus this presenter.
        this.homeSwitcher = new HomeFragmentController(new HomeFragmentModelImpl(), this);
    }

    private void emptyHookTwo() {
    }

    private void emptyHookOne() {
    }

    /**
     * 创建presenter
     */
    public NewMajorPresenterImpl(Context context) {
        super(context);
    }
    /**
     * Robust redirect slot checked by every PatchProxy call in this class. While it stays null,
     * the original method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
