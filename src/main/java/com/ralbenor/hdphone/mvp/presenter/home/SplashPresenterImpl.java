/*
 * Drives the splash screen. bindData records the first launch time, then checks the APK signature
 * and a config flag to choose between showing a privacy dialog and going straight into the splash
 * flow. Confirming either dialog runs onPrivacyAgreed, which accepts the policy, sets up device
 * config and runs start tasks; when they finish, the splash hides and the deep link or the launch
 * intent is dispatched. On the direct path a download listener is registered and a two-second
 * countdown starts, and a downloaded splash image reaches showSplashImages through
 * SplashDownLoadListener. The awaitingJump flag and the splashImage field are shared by the
 * countdown callbacks, the click handlers and the tracking methods.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.home.SplashContract;
import com.ralbenor.hdphone.mvp.entity.home.SplashImageBean;
import com.ralbenor.hdphone.mvp.model.home.BrowseModeLogHttp;
import com.ralbenor.hdphone.mvp.model.home.NewSplashModelImpl;
import com.ralbenor.hdphone.mvp.model.main.SplashDownloadManager;
import com.ralbenor.hdphone.mvp.utils.RxCountDown;
import com.ralbenor.hdphone.mvp.view.home.dialog.BaseAbstractPrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.factory.EnumPrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.factory.IPrivacyDialogFactory;
import com.ralbenor.hdphone.mvp.view.home.factory.PrivacyDialogFactory;
import com.ralbenor.hdphone.utils.MainIntentUtils;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.OnProjectExecuteListener;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.StartTaskUtils;
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.safe.apksign.ApkSignCheckTools;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ThreadUtils;
import com.ralbenor.platformsdk.util.UrlJumpUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.lib.apkextinfo.ApkExtInfo;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Every method here opens with a PatchProxy.proxy call carrying its own integer id. When the
 * returned result reports isSupported, the redirected code has handled the call, and the method
 * returns at once, taking its result from proxy.result when it has one.
 */
@NBSInstrumented
public class SplashPresenterImpl extends PresenterHelper<SplashContract.INewSplashView, SplashContract.INewSplashModel>
        implements SplashContract.INewSplashPresenter {
    /**
     * Static redirect hook read by every PatchProxy.proxy call in this class; each anonymous class
     * declares its own hook with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private String logTag = this.getClass().getSimpleName();
    /**
     * A single listener instance is handed out by getSkipClickListener, so the view always
     * registers the same object, and every click goes to handleClick.
     */
    private View.OnClickListener clickListener = v -> handleClick(v);
    /**
     * Stays true until the two-second countdown reaches zero or a clickable countdown takes over.
     * The runnable in showSplashImages renders the downloaded image only while it is still true,
     * so an image that arrives after the first countdown has ended is not shown.
     */
    private boolean awaitingJump = true;
    /**
     * Set by showSplashImages from the download result and may be null. trackSkipClick,
     * dismissPrivacyDialog and startClickableCountdown check it for null themselves, while
     * trackAdShow relies on its caller's check.
     */
    private SplashImageBean splashImage;

    public SplashPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Asks the view to hide its splash and does nothing when the view is null. It is called both
     * from the direct path in bindData and after the start tasks finish.
     */
    private void onSplashReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7968, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (view != null) {
            view.hideSplash();
        }
    }

    /**
     * Builds the first privacy dialog that bindData shows, of type DIALOG_3, wired to the refuse
     * listener so that cancelling it opens a DIALOG_1 follow-up instead of ending the flow. A new
     * factory is created on each call.
     */
    private IPrivacyDialogFactory createPrivacyDialogFactory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7970, new Class[0], IPrivacyDialogFactory.class);
        if (proxy.isSupported) {
            return (IPrivacyDialogFactory) proxy.result;
        }

        EnumPrivacyDialog type = EnumPrivacyDialog.DIALOG_3;
        IPrivacyDialogFactory factory = PrivacyDialogFactory.getInstance().createDialog(type, context);
        factory.setOnPrivacyListener(createRefuseListener(type));
        return factory;
    }

    /**
     * Returns true only when ApkExtInfo yields a non-empty link for this context; the link is then
     * routed through ActivityUrlInterceptUtils and tracked as a deep_link event. In
     * onProjectFinish a false result makes the caller dispatch the activity's own intent instead,
     * so only one of the two launch paths runs there.
     */
    private boolean handleDeepLink() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7969, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        String deepLink = ApkExtInfo.getLink(context);
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        }

        ActivityUrlInterceptUtils.interceptActivityUrl(deepLink, context);
        Logger2.log(logTag, "deepLink-->" + deepLink);
        SensorDataTracker.getInstance().newSensorData("deep_link")
                .withString("event_type", "detail")
                .withString("deep_link_url", deepLink)
                .track();
        return true;
    }

    /**
     * Listener for the follow-up dialog that opens after a refusal. Both protocol links open their
     * URL. Confirm uploads an agree log, reports the button text and runs onPrivacyAgreed. Cancel
     * reports the text and calls setSkipVisible(false), and unlike the refuse listener it opens no
     * further dialog.
     */
    private BaseAbstractPrivacyDialog.OnPrivacyListener createPrivacyListener(EnumPrivacyDialog privacyDialog) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{privacyDialog}, this, changeQuickRedirect, false, 7965, new Class[]{EnumPrivacyDialog.class}, BaseAbstractPrivacyDialog.OnPrivacyListener.class);
        if (proxy.isSupported) {
            return (BaseAbstractPrivacyDialog.OnPrivacyListener) proxy.result;
        }

        return new BaseAbstractPrivacyDialog.OnPrivacyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUserProtocolClick(View view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 8001, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                UrlJumpUtils.openUrl(context, url);
            }

            @Override
            public void onPrivacyProtocolClick(View view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 8000, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                UrlJumpUtils.openUrl(context, url);
            }

            @Override
            public void onConfirm(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8002, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                HomePrivacyPresenter.uploadProtocolLog("agree");
                // The button text is reported only when the clicked view is a TextView; for any
                // other view the report is skipped, but the confirmation still proceeds.
                if (view instanceof android.widget.TextView) {
                    BrowseModeLogHttp.reportClick(privacyDialog, ((android.widget.TextView) view).getText().toString());
                }
                onPrivacyAgreed();
            }

            @Override
            public void onCancel(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7999, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (view instanceof android.widget.TextView) {
                    BrowseModeLogHttp.reportClick(privacyDialog, ((android.widget.TextView) view).getText().toString());
                }
                // The outer presenter's view is named explicitly because the parameter called view
                // shadows that field.
                SplashPresenterImpl.this.view.setSkipVisible(false);
            }
        };
    }

    /**
     * Listener for the first dialog. It matches createPrivacyListener except on cancel, where the
     * refusal chains to a new DIALOG_1 dialog carrying createPrivacyListener and reports that
     * popup as shown.
     */
    private BaseAbstractPrivacyDialog.OnPrivacyListener createRefuseListener(EnumPrivacyDialog privacyDialog) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{privacyDialog}, this, changeQuickRedirect, false, 7963, new Class[]{EnumPrivacyDialog.class}, BaseAbstractPrivacyDialog.OnPrivacyListener.class);
        if (proxy.isSupported) {
            return (BaseAbstractPrivacyDialog.OnPrivacyListener) proxy.result;
        }

        return new BaseAbstractPrivacyDialog.OnPrivacyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUserProtocolClick(View view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 7993, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                UrlJumpUtils.openUrl(context, url);
            }

            @Override
            public void onPrivacyProtocolClick(View view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 7992, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                UrlJumpUtils.openUrl(context, url);
            }

            @Override
            public void onConfirm(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7994, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                HomePrivacyPresenter.uploadProtocolLog("agree");
                if (view instanceof android.widget.TextView) {
                    BrowseModeLogHttp.reportClick(privacyDialog, ((android.widget.TextView) view).getText().toString());
                }
                onPrivacyAgreed();
            }

            @Override
            public void onCancel(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7991, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (view instanceof android.widget.TextView) {
                    BrowseModeLogHttp.reportClick(privacyDialog, ((android.widget.TextView) view).getText().toString());
                }

                // A fresh factory is built on each cancel. The listener attached to it opens no
                // further dialog on cancel, so the chain stops at this second dialog.
                EnumPrivacyDialog nextType = EnumPrivacyDialog.DIALOG_1;
                IPrivacyDialogFactory factory = PrivacyDialogFactory.getInstance().createDialog(nextType, context);
                factory.setOnPrivacyListener(createPrivacyListener(nextType));
                factory.show2();
                BrowseModeLogHttp.reportPopupShow(nextType);
            }
        };
    }

    /**
     * Runs after the user confirms either dialog. Policy acceptance and permission registration
     * come before initDeviceConfig. The stored version info is rewritten only when the version
     * name differs; that also stores the privacy version string that bindData compares, so on the
     * next launch it can take the direct path.
     */
    private void onPrivacyAgreed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7964, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ConfigInfoHelper.instance.onPrivacyAccepted();
        ZZPrivacy.privacyPolicy().acceptPrivacyPolicy();
        ZZPrivacy.permission().registerPermissions(ZLJPermissionConfig.appPermissionDetails);
        initDeviceConfig();
        if (isVersionChanged()) {
            saveVersionInfo();
        }
        // Only onProjectFinish drives the UI; the other callbacks only log progress.
        StartTaskUtils.INSTANCE.executeTask(new OnProjectExecuteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProjectFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7998, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                Log.i("StartTaskAnnotationMgr",
                        "SplashPresenterImpl \u542f\u52a8\u4efb\u52a1\u5168\u90e8\u6267\u884c\u7ed3\u675f");
                // After all start tasks finish, skip is made visible and the splash is hidden. The
                // launch is then handed to a packaged deep link or, when there is none and a
                // context exists, to the activity's own intent. The cast requires the context to
                // be an Activity.
                skipToMain();
                onSplashReady();
                if (!handleDeepLink() && context != null) {
                    MainIntentUtils.dispatchIntent(((Activity) context).getIntent(), context, true);
                }
            }

            @Override
            public void onMainThreadTasksFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7995, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                Log.i("StartTaskAnnotationMgr",
                        "\u4e3b\u7ebf\u7a0b\u6267\u884c\u7684\u4efb\u52a1\u5df2\u7ecf\u8dd1\u5b8c\u4e86");
            }

            @Override
            public void onTaskFinish(@NonNull String taskName) {
                if (PatchProxy.proxy(new Object[]{taskName}, this, changeQuickRedirect, false, 7997, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                Log.i("StartTaskAnnotationMgr",
                        "\u4efb\u52a1\u6267\u884c\u7ed3\u675f\uff0c\u4efb\u52a1\u540d\u79f0\uff1a" + taskName);
            }

            @Override
            public void onProjectStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7996, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                Log.i("StartTaskAnnotationMgr", "\u5f00\u59cb\u6267\u884c\u542f\u52a8\u4efb\u52a1");
            }
        });
    }

    /**
     * Starts a two-second countdown bound to the view's lifecycle fragment; the view must be
     * non-null because getLifecycleFragment is called directly. The first tick at zero or below
     * clears awaitingJump and makes skip visible, and the flag stops this from happening twice. If
     * a clickable countdown has already cleared the flag, this countdown does nothing. Errors and
     * completion are ignored.
     */
    private void startSplashCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7957, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        RxCountDown.countDownWithFragment(view.getLifecycleFragment(), 2L, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onTick(Long second) {
                if (PatchProxy.proxy(new Object[]{second}, this, changeQuickRedirect, false, 7985, new Class[]{Long.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (second <= 0L && awaitingJump) {
                    awaitingJump = false;
                    Logger2.log(logTag, "onNext");
                    skipToMain();
                }
            }

            @Override
            public void onNext(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 7986, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The raw Observer delivers ticks as Object, so each one is cast to Long before
                // being handled.
                onTick((Long) o);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    /**
     * Compares the stored version name with the installed one. When nothing is stored, the default
     * "4.9.0" is compared instead, so an install whose version name equals "4.9.0" reports no
     * change and skips saveVersionInfo.
     */
    private boolean isVersionChanged() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7972, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        String versionName = AppConfigUtils.getVersionName(context);
        return !TextUtils.equals(MMKVUtil.getStringOrDefault("user_key_app_current_version_name", "4.9.0"), versionName);
    }

    /**
     * The instrumentation enter and exit calls must stay paired on every return path, including
     * the early redirect return. Only the view with id tv_skip_ad acts: it tracks the skip and
     * makes skip visible. Clicks on any other view are only auto-tracked.
     */
    private void handleClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7975, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (v.getId() == R.id.tv_skip_ad) {
            trackSkipClick();
            skipToMain();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Initialises the device UUID before loading config; in this class it runs only from
     * onPrivacyAgreed, after the policy has been accepted.
     */
    private void initDeviceConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7973, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        DeviceUuidFactory.getInstance().init(context);
        ConfigInfoHelper.instance.initConfig();
    }

    /**
     * Stores the bean and tracks an ad impression only when the bean is non-null with more than
     * zero remaining time. The log records the calling thread. Rendering is posted to the UI
     * thread, and the state is checked again there because awaitingJump and the view can change
     * between posting and running.
     */
    private void showSplashImages(Drawable splashDrawable, Drawable logoDrawable, Drawable adDrawable, SplashImageBean splashImageBean) {
        if (PatchProxy.proxy(new Object[]{splashDrawable, logoDrawable, adDrawable, splashImageBean}, this, changeQuickRedirect, false, 7959, new Class[]{Drawable.class, Drawable.class, Drawable.class, SplashImageBean.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger2.log(logTag, "onAdLoadComplete splashDrawable:" + splashDrawable + " logoDrawable:" + logoDrawable
                + "adDrawable:" + adDrawable + " " + Thread.currentThread());
        this.splashImage = splashImageBean;
        if (splashImageBean != null && splashImageBean.getRemainingTime() > 0L) {
            trackAdShow();
        }
        if (view != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7987, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }

                    if (awaitingJump && view != null) {
                        view.showCountdown(0);
                        view.setProgress(0);
                        // A fixed label is used when no bean is present.
                        String jumpText = splashImage != null ? splashImage.getJumpButText()
                                : "\u70b9\u51fb\u8df3\u8f6c\u8be6\u60c5\u9875";
                        view.showMessage(jumpText);
                        // When both a logo image and a banner image exist, the logo's proportion
                        // string is parsed to a float with 2.34 as the default, the ad and logo
                        // drawables fill the background and bottom, and the top image is cleared.
                        // Otherwise the single splash drawable goes on top.
                        if (splashImage != null && splashImage.getLogoImage() != null
                                && splashImage.getBannerImage() != null) {
                            float ratio = StringUtils.parseFloat(splashImage.getLogoImage().getProportion(), 2.34F);
                            view.setImageResource(0);
                            view.setImageAlpha(ratio);
                            view.setBackgroundImage(adDrawable);
                            view.setBottomImage(logoDrawable);
                            view.setTopImage(null);
                        } else {
                            view.setImageResource(8);
                            view.showAdvertisement();
                            view.setTopImage(splashDrawable);
                        }
                        // Runs in both layouts. It returns early when there is no bean and
                        // otherwise chooses between a clickable countdown and setSkipCount(8).
                        startClickableCountdown();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * Reached when the splash download fails; its only effect is to make skip visible.
     */
    private void onDownloadFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7960, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        skipToMain();
    }

    /**
     * Posts to the UI thread, so it can be called from countdown, start-task or download
     * callbacks. Its only effect is setSkipVisible(true) when a view is attached, and repeated
     * calls from the several paths just set the same state again.
     */
    private void skipToMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7956, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7984, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }

                if (view != null) {
                    view.setSkipVisible(true);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Writes the current time only while the stored value reads 0, so the first launch time is
     * written once and later launches keep it; a stored 0 counts as never recorded.
     */
    private void recordFirstLaunchTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7966, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (ZljUtils.getStorage().getLongValue("key_app_first_launch_time") == 0L) {
            ZljUtils.getStorage().putLongValue("key_app_first_launch_time", System.currentTimeMillis());
        }
    }

    /**
     * Writes the installed version name, the version code and the fixed privacy version string
     * together. isVersionChanged reads the name, and bindData reads the code and the privacy
     * string to decide whether to show the dialog again.
     */
    private void saveVersionInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7971, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        int versionCode = AppConfigUtils.getVersionCode(context);
        MMKVUtil.putString("user_key_app_current_version_name", AppConfigUtils.getVersionName(context));
        MMKVUtil.putInt("key_app_last_app_version_code", versionCode);
        MMKVUtil.putString("key_app_last_privacy_version", "ZLJSZ20260820");
    }

    /**
     * Sends an ad_show sensor event and a ZPM area exposure built from splashImage, which must be
     * non-null; showSplashImages calls this only after assigning a non-null bean with more than
     * zero remaining time.
     */
    private void trackAdShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7962, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Logger2.log(logTag, "sensorDataAdShow ");
        SensorDataTracker.getInstance().newSensorData("ad_show")
                .withPageId(10055)
                .withString("event_type", "explosure")
                .withString("activity_name", splashImage.getTitle())
                .withString("activity_type", "1")
                .withString("ad_time", String.valueOf(splashImage.getRemainingTime()))
                .track();

        // Sized for the two entries put below.
        HashMap<String, String> extraParams = new HashMap<>(2);
        ZljLegoParamsKey legoParamsKey = ZljLegoParamsKey.INSTANCE;
        extraParams.put(legoParamsKey.getJumpUrl(), splashImage.getActivityJumpUrl());
        extraParams.put(legoParamsKey.getModuleContent(), splashImage.getTitle());
        ZPMTracker.INSTANCE.trackAreaExposure("R9325", new AreaExposureCommonParams().setSectionId("100").setExtraCustomParams(extraParams));
    }

    /**
     * Logs first, then returns without tracking when no bean has arrived, so a skip made before
     * the image downloads is not reported. With a bean present, it records a click_app event and a
     * ZPM click whose sort name is added through putParamsWithNotNull.
     */
    private void trackSkipClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7955, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Logger2.log(logTag, "\u8df3\u8fc7 " + splashImage);
        if (splashImage == null) {
            return;
        }

        SensorDataTracker.getInstance().newSensorData("click_app")
                .withInt("page_id", 10055)
                .withString("activity_name", splashImage.getTitle())
                .withString("activity_type", "1")
                .withString("activity_url", splashImage.getActivityJumpUrl())
                .withString("operation_module", "\u8df3\u8fc7")
                .trackClick();

        ParamsMap params = new ParamsMap(4);
        ZljLegoParamsKey legoParamsKey = ZljLegoParamsKey.INSTANCE;
        params.put(legoParamsKey.getModuleContent(), splashImage.getTitle());
        params.put(legoParamsKey.getJumpUrl(), splashImage.getActivityJumpUrl());
        params.putParamsWithNotNull(legoParamsKey.getSortName(), "\u8df3\u8fc7");
        ZPMTracker.INSTANCE.trackZpmClick("R9325", "100", 1, params);
    }

    /**
     * 启动可点击的倒计时
     */
    private void startClickableCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7961, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Without a bean there is nothing to count down, so the skip count is left untouched.
        if (this.splashImage == null) {
            return;
        }

        // A canClick value of exactly "1" starts a countdown of the bean's remaining seconds and
        // clears awaitingJump so the two-second countdown no longer acts. For example, with a
        // remaining time of 5 the title first shows "5", then each tick value, and skip becomes
        // visible at zero or on error. Any other value, including null, calls setSkipCount(8) and
        // starts no countdown.
        if (TextUtils.equals("1", splashImage.getCanClick())) {
            awaitingJump = false;
            long countdownTime = splashImage.getRemainingTime();
            view.setSkipCount(0);
            view.showTitle(String.valueOf(countdownTime));
            RxCountDown.countDownWithFragment(view.getLifecycleFragment(), countdownTime, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                public void onTick(Long second) {
                    if (PatchProxy.proxy(new Object[]{second}, this, changeQuickRedirect, false, 7988, new Class[]{Long.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The view is checked here, although the code above uses it directly, because
                    // a tick can run later when view may be null.
                    if (null != view) {
                        view.showTitle(String.valueOf(second));
                    }
                    if (second <= 0) {
                        skipToMain();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 7989, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    skipToMain();
                }

                @Override
                public void onNext(@NonNull Object o) {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 7990, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onTick((Long) o);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            view.setSkipCount(8);
        }
    }

    /**
     * Returns the same listener instance on every call.
     */
    @Override
    public View.OnClickListener getSkipClickListener() {
        return clickListener;
    }

    /**
     * Acts only when a bean exists with canClick "1" and a non-empty jump URL. The URL is
     * intercepted first, then skip is made visible. After that, a click_app event is sent with
     * activity_id taken from the map that parseLowerCaseParams builds from the URL, along with a
     * ZPM click.
     */
    @Override
    public void dismissPrivacyDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7954, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Logger2.log(logTag, "点击背景图 " + splashImage);
        if (splashImage != null && TextUtils.equals(splashImage.getCanClick(), "1") && !TextUtils.isEmpty(splashImage.getActivityJumpUrl())) {
            // 点击背景图，打点神策
            String activityJumpUrl = splashImage.getActivityJumpUrl();
            Logger2.log(logTag, "activity_jump_url = " + activityJumpUrl);
            // Parsed before interception so that activity_id is available for the event sent
            // below.
            Map<String, String> paramsMap = StringUtils.parseLowerCaseParams(activityJumpUrl);
            ActivityUrlInterceptUtils.interceptActivityUrl(activityJumpUrl, context);
            skipToMain();
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withString("activity_name", splashImage.getTitle())
                    .withInt("page_id", 10055)
                    .withString("activity_url", activityJumpUrl)
                    .withString("activity_type", "1")
                    .withString("activity_id", paramsMap.get("activity_id"))
                    .withString("operation_module_name", "APP启动广告页")
                    .trackClick();

            ParamsMap zpmParams = new ParamsMap(4);
            ZljLegoParamsKey legoParamsKey = ZljLegoParamsKey.INSTANCE;
            zpmParams.put(legoParamsKey.getModuleContent(), splashImage.getTitle());
            zpmParams.put(legoParamsKey.getJumpUrl(), activityJumpUrl);
            zpmParams.putParamsWithNotNull(legoParamsKey.getSortName(), "点击广告");

            ZPMTracker.INSTANCE.trackZpmClick("R9325", "100", 0, zpmParams);


        }
    }

    /**
     * Only creates the model; it does not touch the view or start the splash flow, which is done
     * in bindData.
     */
    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7974, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        model = new NewSplashModelImpl();
    }

    /**
     * Replaces the download manager's listener with one that holds this presenter weakly, so a
     * pending download does not keep the presenter reachable. Within this class only the direct
     * path in bindData calls it.
     */
    public void registerDownloadListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7958, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        SplashDownloadManager.getInstance().setOnDownLoadListener(new SplashDownLoadListener(this));
    }

    /**
     * Decides the launch path from the signature, the isChatEnabled flag and the stored version
     * data. A valid signature is required before any privacy handling happens.
     */
    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7967, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Logger2.log(logTag, "bindData" + ConfigInfoHelper.instance.isChatEnabled());
        recordFirstLaunchTime();

        if (ApkSignCheckTools.isSignatureValid(context)) {
            Logger2.log(logTag, "signature: " + true);
            // When the flag is false, the policy is refused, the privacy dialog is shown if a view
            // exists, and MainIntentUtils.saveDeepLink is called.
            if (ConfigInfoHelper.instance.isChatEnabled()) {
                ZZPrivacy.privacyPolicy().acceptPrivacyPolicy();
                ZZPrivacy.permission().registerPermissions(ZLJPermissionConfig.appPermissionDetails);

                // Example: with a stored code of 120, an installed code of 121 and a stored
                // privacy string that differs from the constant, the dialog is shown. With an
                // installed code of 121 and a stored code of 121, the direct path runs whatever
                // the privacy string is.
                int currentAppVersion = AppConfigUtils.getVersionCode(context);
                // A missing stored code reads as 0, so any installed code above 0 counts as newer.
                int preAppVersion = MMKVUtil.getInt("key_app_last_app_version_code", 0);
                String newPrivacyVersion = "ZLJSZ20260820";
                String cachedPrivacyVersion = MMKVUtil.getString("key_app_last_privacy_version");
                boolean sameVersion = TextUtils.equals(cachedPrivacyVersion, newPrivacyVersion);

                if (currentAppVersion > preAppVersion && !sameVersion) {    // 如果隐私政策有修改变动重新弹出，需用户重新授权 隐私政策；
                    if (view != null) {
                        view.showPrivacyDialog(createPrivacyDialogFactory());
                    }
                } else {
                    // Direct path: the status is set to NORMAL, the intent is dispatched when the
                    // context is an Activity, and the splash hides. The download listener is
                    // registered before the countdown starts, so a result can arrive while the
                    // countdown runs.
                    AppStatusManager.getInstance().setStatus(AppStatusManager.AppStatus.NORMAL);
                    Logger2.log(logTag, "splash disposeIntentData");
                    if (this.context instanceof Activity) {
                        MainIntentUtils.dispatchIntent(((Activity) this.context).getIntent(), context, true);
                    }
                    onSplashReady();
                    registerDownloadListener();
                    startSplashCountdown();

                }
            } else {
                ZZPrivacy.privacyPolicy().refusePrivacyPolicy();

                if (view != null) {
                    view.showPrivacyDialog(createPrivacyDialogFactory());
                }
                MainIntentUtils.saveDeepLink(context);
            }

        } else {
            // With an invalid signature no privacy dialog and no countdown start; only the skip
            // button is hidden.
            Logger2.log(logTag, "signature: " + false);
            if (view != null) {
                view.hideSkipButton();
            }

        }
    }

    /**
     * Static, so it holds no implicit reference to the presenter, which it reaches only through
     * the weak reference. Both callbacks return silently once the presenter has been collected. A
     * successful load forwards the three drawables and the bean to showSplashImages, and a failed
     * load calls onDownloadFinished.
     */
    public static class SplashDownLoadListener implements SplashDownloadManager.OnDownLoadCompleteListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final WeakReference<SplashPresenterImpl> presenterRef;

        public SplashDownLoadListener(SplashPresenterImpl presenter) {
            presenterRef = new WeakReference<>(presenter);
        }


        @Override
        public void onLoadSuccess(Drawable localFile, Drawable logoFile, Drawable maskFile, SplashImageBean bean) {
            if (PatchProxy.proxy(new Object[]{localFile, logoFile, maskFile, bean}, this, changeQuickRedirect, false, 8003, new Class[]{Drawable.class, Drawable.class, Drawable.class, SplashImageBean.class}, Void.TYPE).isSupported) {
                return;
            }

            if (presenterRef != null) {
                SplashPresenterImpl presenter = presenterRef.get();
                if (presenter == null) {
                    return;
                }
                presenter.showSplashImages(localFile, logoFile, maskFile, bean);
            }
        }

        @Override
        public void onLoadFailed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8004, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            if (presenterRef != null) {
                SplashPresenterImpl presenter = presenterRef.get();
                if (presenter == null) {
                    return;
                }
                presenter.onDownloadFinished();
            }
        }
    }
}
