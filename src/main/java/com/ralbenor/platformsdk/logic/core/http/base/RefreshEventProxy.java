/*
 * Process-wide singleton that reacts to pushed events by refetching the user's role data and
 * handing it to the base config module. handleEventPush scans the push's event array and calls
 * refreshUserDynamic once per matching entry. Each call sends its own request through
 * HttpServicesFactory and, when the response carries data, passes that data to
 * BaseConfigModuleServices.checkDynamicUserInfo.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ralbenor.platformsdk.bean.AppUserDynamicBean;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.ui.base.view.service.EventService;
import com.ralbenor.platformsdk.util.BeanUtils;

import io.reactivex.functions.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefreshEventProxy {
    private static RefreshEventProxy instance;

    private RefreshEventProxy() {

    }

    public static RefreshEventProxy getInstance() {
        // Checked once without the lock, to skip synchronization after creation, and again inside
        // it, so two threads racing here do not both create an instance.
        if (instance == null) {
            synchronized (RefreshEventProxy.class) {
                if (instance == null) {
                    instance = new RefreshEventProxy();
                }
            }
        }

        return instance;
    }

    /**
     * 拉取用户动态数据，并交给基础配置模块处理
     */
    @SuppressLint("CheckResult")
    public void refreshUserDynamic() {
        // The Disposable returned by subscribe is discarded, which is what the CheckResult
        // suppression covers; only an onNext consumer is supplied.
        HttpServicesFactory.getInstance().getService(EventService.class)
                .fetchUserRole()
                .compose(RxObservableLoader.subscribeOnly())
                .subscribe(new Consumer<NewBaseResponse<AppUserDynamicBean>>() {
                    @Override
                    public void accept(NewBaseResponse<AppUserDynamicBean> response) throws Exception {
                        // A body that BeanUtils.isEmpty reports as empty ends the handler without
                        // notifying the module.
                        if (BeanUtils.isEmpty(response.getData())) {
                            return;
                        }
                        // The service is looked up by tag and cast, so it must be registered under
                        // BaseConfigModuleServices.TAG as that type, or the cast throws inside the
                        // consumer.
                        AppUserDynamicBean userDynamicBean = response.getData();
                        ((BaseConfigModuleServices) ModuleServicesFactory.getInstance().getService(BaseConfigModuleServices.TAG)).checkDynamicUserInfo(userDynamicBean);

                    }
                });

    }

    /**
     * 事件推送入口，event 中每出现一次 "1" 就刷新一次用户动态数据
     */
    public void handleEventPush(JSONObject json) {
        // Any exception, including the one from a null json, is caught and only printed, so a bad
        // push never reaches the caller.
        try {
            // optJSONArray gives null when the key is missing or does not hold an array, so such
            // pushes do nothing.
            JSONArray eventArray = json.optJSONArray("event");
            if (null != eventArray && eventArray.length() > 0) {
                for (int i = 0; i < eventArray.length(); i++) {
                    String event = eventArray.optString(i);
                    // optString turns each element into text, so the number 1 matches as well as
                    // the string "1"; a payload such as ["1","2","1"] starts two separate
                    // refreshes.
                    if (TextUtils.equals(event, "1")) {
                        refreshUserDynamic();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
