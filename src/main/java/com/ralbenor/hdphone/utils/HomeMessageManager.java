/*
 * Singleton that tracks the home screen's message badge and unread count and pushes them to
 * registered OnMessageObserver instances. Counts come from two requests: init fetches the content
 * center for the current user, and release fetches message info along with a red-dot flag. One
 * RxBus event triggers release, and another clears the badge and count. Every update is posted
 * through mainHandler, so observers hear about changes on that handler's thread. showRedDot is
 * shared between the network callbacks and those posted runnables.
 */
package com.ralbenor.hdphone.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.entity.customer.ContentMsgBean;
import com.ralbenor.hdphone.mvp.entity.customer.NewMessageCountBean;
import com.ralbenor.hdphone.mvp.model.customer.CustomerServices;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.HomeMessageObservable;
import com.ralbenor.platformsdk.util.IHomeMessage;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeMessageManager extends HomeMessageObservable<IHomeMessage.OnMessageObserver> implements IHomeMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Eager singleton: the constructor runs when the class loads, which subscribes to RxBus and
     * creates mainHandler on the loading thread.
     */
    private static final HomeMessageManager instance = new HomeMessageManager();

    private String tag = this.getClass().getSimpleName();
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The no-argument Handler binds to the looper of the constructing thread and throws if that
     * thread has none. The class must therefore first load on a looper thread, and every dispatch
     * runs there.
     */
    private Handler mainHandler = new Handler();
    /**
     * 1 shows the red dot and 0 hides it. It is written by the response and event handlers and
     * read later, when a posted dispatchRedState runnable runs.
     */
    private int showRedDot;

    public static IHomeMessage getInstance() {
        return instance;
    }

    private HomeMessageManager() {
        RxBus.observe(RxBusEvent.class).subscribe(new Consumer<RxBusEvent>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(RxBusEvent rxBusEvent) throws Exception {
                if (PatchProxy.proxy(new Object[]{rxBusEvent}, this, changeQuickRedirect, false, 20006, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleEvent(rxBusEvent);
            }

            public void handleEvent(RxBusEvent rxBusEvent) throws Exception {
                if (PatchProxy.proxy(new Object[]{rxBusEvent}, this, changeQuickRedirect, false, 20005, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Code 8193 re-fetches message info through release. Code 8194 zeroes the badge
                // and sends a count of 0 with no jump URL. Other codes are ignored.
                int eventCode = rxBusEvent.code;
                switch (eventCode) {
                    case 8193:
                        HomeMessageManager.this.release();
                        break;
                    case 8194:
                        // Must be set before dispatchRedState, because the posted runnable reads
                        // the field only when it runs.
                        showRedDot = 0;
                        HomeMessageManager.this.dispatchRedState();
                        HomeMessageManager.this.dispatchCount(0, null);
                        break;
                }
            }
        });
    }

    /**
     * Posts to mainHandler instead of calling observers directly, so worker-thread callbacks reach
     * observers only on the handler's thread. newCount and jumpUrl are captured by the runnable,
     * and null entries in observers are skipped.
     */
    private void dispatchCount(int newCount, String jumpUrl) {
        if (PatchProxy.proxy(new Object[]{new Integer(newCount), jumpUrl}, this, changeQuickRedirect, false, 19997, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mainHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20008, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                for (OnMessageObserver observer : observers) {
                    if (observer != null)
                        observer.onMessageReceived(newCount, jumpUrl);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Unlike dispatchCount, this captures nothing and reads showRedDot at run time, so two quick
     * posts both deliver the latest value.
     */
    private void dispatchRedState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mainHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20007, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                for (OnMessageObserver observer : observers) {
                    observer.onBadgeChanged(showRedDot);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }


    /**
     * showRed equal to "1" sets the badge, and any other value, null included, clears it. The
     * badge is dispatched before the count. The count comes from contentInfo.number with 0 as the
     * default, e.g. "3" gives 3. A null contentInfo sends no count, and a null response changes
     * nothing.
     */
    private void requestMessageInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZljHttpRequest.newBuilder().urlName("ralsavex").url("zzopen/zljmall/messageInfo").build().request(new HttpCallback<NewMessageCountBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(NewMessageCountBean response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 20010, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResponse(response);
            }

            public void handleResponse(NewMessageCountBean response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 20009, new Class[]{NewMessageCountBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response != null) {
                    Logger2.log(tag, "request=> " + response.toString());
                    if (TextUtils.equals(response.getShowRed(), "1")) {
                        showRedDot = 1;
                    } else {
                        showRedDot = 0;
                    }
                    HomeMessageManager.this.dispatchRedState();

                    NewMessageCountBean.ContentInfo content = response.getContentInfo();
                    if (content != null) {
                        String countStr = content.getNumber();
                        String jumpUrl = content.getJumpUrl();
                        HomeMessageManager.this.dispatchCount(StringUtils.toIntOrDefault(countStr, 0), jumpUrl);
                    }
                }
            }

        });
    }


    /**
     * An empty user ID resets the count to 0 without any request. Otherwise the content center is
     * fetched for that user, and only the count and jump URL are dispatched; the badge is left as
     * it is.
     */
    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String userId = UserInfoHelper.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            ProgressObserver<ContentMsgBean> observer = new ProgressObserver<ContentMsgBean>(BaseApplication.getInstance(), 94224) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponseSuccess(RespInfo<ContentMsgBean> respInfo, int requestId) {
                    if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 20011, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Both respInfo's data and its inner data must be present; if either layer is
                    // missing, the response is dropped without any dispatch.
                    if (respInfo != null && BeanUtils.isAllNotNull(respInfo, respInfo.getData())) {
                        ContentMsgBean.DataBean data = respInfo.getData().getData();
                        if (data != null) {
                            String url = data.getJump_url();
                            String msgCount = data.getNum();
                            // Stays 0 for an empty num; otherwise toIntOrDefault falls back to 0,
                            // e.g. "12" gives 12.
                            int countInt = 0;
                            if (!TextUtils.isEmpty(msgCount)) {
                                try {
                                    countInt = StringUtils.toIntOrDefault(msgCount, 0);
                                } catch (NumberFormatException ignored) {
                                }
                            }
                            HomeMessageManager.this.dispatchCount(countInt, url);
                        }
                    }
                }
            };
            // Whatever thread the observer runs on, its result reaches observers only through
            // dispatchCount's post to mainHandler.
            HttpServicesFactory.getInstance().getService(CustomerServices.class).getContentCenter(userId)
                    .compose(RxObservableLoader.ioToMain()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(observer);
        } else {
            dispatchCount(0, null);
        }
    }

    @Override
    public void addObserver(OnMessageObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 20001, new Class[]{OnMessageObserver.class}, Void.TYPE).isSupported) {
            return;
        }
        // The HomeMessageObservable base stores the observer in the observers collection that the
        // dispatch runnables iterate.
        super.register(observer);
    }

    @Override
    public void removeObserver(OnMessageObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 20002, new Class[]{OnMessageObserver.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unregister(observer);
    }


    /**
     * Fetches fresh message info despite the name; RxBus event 8193 also calls this.
     */
    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestMessageInfo();
    }
}
