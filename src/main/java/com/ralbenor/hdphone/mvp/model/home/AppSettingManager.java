/*
 * Fetches the app configuration and the user's role together, applies each response as it arrives,
 * and notifies one registered listener when anything changed. requestAppConfig merges the two
 * requests and routes each emission by the type of its data to initConfig or updateUserDynamic.
 * Each of those appends a changed flag to the shared settingChanges list. Once two flags are
 * present, calculateDifference ORs them and calls the listener's complete on the main thread if
 * any flag is true. initConfig also reports a flip of the force-update flag through
 * onHomeStyleChanged and reloads the bottom menus.
 */
package com.ralbenor.hdphone.mvp.model.home;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.gray.app_gray.GrayConfigData;
import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService;
import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.bean.AppUserDynamicBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.view.service.EventService;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.CopyOnWriteArrayList;

public class AppSettingManager {
    /**
     * Eagerly created singleton, so every caller shares the same listener and flag list.
     */
    private static final AppSettingManager instance = new AppSettingManager();

    private String tag = "SettingObserver";
    private OnAppSettingCompleteListener listener;
    /**
     * Holds one changed flag per applied response, in arrival order. Copy-on-write lets
     * calculateDifference iterate a snapshot even if another add happens meanwhile.
     */
    private CopyOnWriteArrayList<Boolean> settingChanges = new CopyOnWriteArrayList<>();

    public static AppSettingManager getInstance() {
        return instance;
    }

    /**
     * Each call clears settingChanges and subscribes to both requests again, so the size check
     * can see 2 once per call.
     */
    public void requestAppConfig() {
        settingChanges.clear();
        // Merging delivers both responses through the same consumer in whichever order they
        // complete, so the size check below works for either order.
        Observable.merge(
                HttpServicesFactory.getInstance().getService(MainServices.class).getInitConfig()
                        .compose(RxObservableLoader.subscribeOnly()),
                HttpServicesFactory.getInstance().getService(EventService.class).fetchUserRole()
                        .compose(RxObservableLoader.subscribeOnly()))
                .compose(RxObservableLoader.subscribeOnly())
                .subscribe(new Consumer<NewBaseResponse>() {
                    @Override
                    public void accept(NewBaseResponse response) throws Exception {
                        Logger2.log(tag, "accept threadName " + Thread.currentThread().getName());
                        // A null response adds no flag, so the count of two is not reached on this
                        // pass.
                        if (response != null) {
                            Object data = response.data;
                            // The two instanceof checks are independent. Data of neither type adds
                            // no flag, and complete is then not called.
                            if (data instanceof AppConfigInfoBean) {
                                AppSettingManager.this.initConfig((AppConfigInfoBean) data);
                            }
                            if (data instanceof AppUserDynamicBean) {
                                updateUserDynamic((AppUserDynamicBean) data);
                            }
                            // both config and user info responses have arrived
                            if (settingChanges.size() == 2) {
                                calculateDifference();
                            }
                        } else {
                            // Reports the null response to the exception monitor, using the top
                            // activity as context.
                            ExceptionMonitorTrack.track("ZLJ_KeyDataNull",
                                    ActivityUtils.getTopActivity(),
                                    "initConfig接口数据为空");
                        }
                    }
                });
    }

    /**
     * Applies a config response in this order: update the stored user id when present, push
     * settings to the gray config, save the config to learn whether it changed, notify the
     * listener and the menu manager, then record the flag.
     */
    private void initConfig(@NonNull AppConfigInfoBean configInfoBean) {
        if (configInfoBean.getUserInfo() != null) {
            String zzUid = configInfoBean.getUserInfo().getZzUid();
            UserInfoHelper.updateZzUserId(zzUid);
            Logger2.log(tag, " initConfig: zzUserId = " + zzUid);
        }
        Logger2.log(tag, "配置信息 ");
        // Read before saveAppConfig and again after it, so any change in between shows up as a
        // difference between the two values.
        boolean oldHomeStyle = ConfigInfoHelper.instance.isForceUpdate();
        AppConfigInfoBean.AppSetting setting = configInfoBean.getSettings();
        GrayConfigData.INSTANCE.applyAppSetting(setting);
        // The service registered under BaseConfigModuleServices.TAG is cast to AppConfigService,
        // and the boolean that saveAppConfig returns becomes this response's flag.
        boolean settingChange = ((AppConfigService) ModuleServicesFactory.getInstance()
                .getService2(BaseConfigModuleServices.TAG)).saveAppConfig(configInfoBean);
        boolean newHomeMain = ConfigInfoHelper.instance.isForceUpdate();
        Logger2.log(tag, "oldHomeStyle=> " + oldHomeStyle + "  newHomeMain=> " + newHomeMain
                + " settingChange " + settingChange);
        // For example, false before and true after posts onHomeStyleChanged(true) to the UI
        // thread. Equal values post nothing.
        if (listener != null && oldHomeStyle != newHomeMain) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onHomeStyleChanged(newHomeMain);
                }
            });
        }
        //导航栏配置
        if (setting != null) {
            // Menus are reloaded only when the response carries settings.
            MainBottomMenusManager.instance.loadMenus(setting.getMenus());
        }
        // This is the config half of the two flags the consumer waits for.
        settingChanges.add(settingChange);
        if (settingChange) {
            // The RxBus event is posted only when saveAppConfig reported a change.
            RxBus.post(new RxBusEvent().setCode(20497));
        }
    }

    /**
     * Applies a role response through checkDynamicUserInfo and records whether the role changed as
     * one of the two flags.
     */
    private void updateUserDynamic(@NonNull AppUserDynamicBean bean) {
        boolean roleChange = ((AppConfigService) ModuleServicesFactory.getInstance()
                .getService2(BaseConfigModuleServices.TAG)).checkDynamicUserInfo(bean);
        Logger2.log(tag, "用户信息 roleChange " + roleChange);
        settingChanges.add(roleChange);
    }

    /**
     * ORs all recorded flags. With [false, true] the loop sets finalIsChanged to true; with
     * [false, false] it stays false and complete is skipped.
     */
    private void calculateDifference() {
        boolean finalIsChanged = false;
        for (boolean change : settingChanges) {
            if (change) {
                finalIsChanged = true;
            }
        }
        Logger2.log(tag, "calculateDifference finalIsChanged " + finalIsChanged +
                " mOnAppSettingCompleteListener" + listener);

        // Copied into a final local so the anonymous consumer can capture it.
        final boolean isChanged = finalIsChanged;

        // just emits at subscription, so subscribing on the main-thread scheduler makes the
        // callback run on the Android main thread.
        Observable.just(1).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (isChanged && listener != null) {
                    listener.complete();
                    Logger2.log(tag, "thread " + Thread.currentThread().getName());
                }
            }
        });
    }

    /**
     * Only one listener slot exists: a new call replaces the previous listener, and passing null
     * stops notifications.
     */
    public void setOnAppSettingChangeListener(OnAppSettingCompleteListener listener) {
        this.listener = listener;
    }


    public interface OnAppSettingCompleteListener {

        /**
         * Called on the UI thread with the new force-update value whenever initConfig sees that
         * value flip.
         */
        void onHomeStyleChanged(boolean isNewHomeStyle);

        /**
         * Called on the main thread after both responses are applied, if at least one reported a
         * change.
         */
        void complete();
    }
}
