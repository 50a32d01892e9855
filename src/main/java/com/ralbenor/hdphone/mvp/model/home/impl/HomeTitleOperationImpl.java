/*
 * Carries out the user actions of the home header on behalf of IHomeHeadPartOperation: opening the
 * top advert, the customer-service URL, the search screen or a login prompt. Most of these actions
 * are recorded twice: as a SensorDataTracker event sent through trackSensorData, and as a
 * ZPMTracker click or exposure under "S4976". The Context and page title given to the constructor
 * are shared by every action, and the page title is added to each click_app event. Index changes
 * and all event tracking are handed to HomeHeadPartOperationHelper together with this object.
 */
package com.ralbenor.hdphone.mvp.model.home.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.entity.home.HomeHeadTopAdvertBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.home.views.homeHead.IHomeTitleView;
import com.ralbenor.hdphone.mvp.view.home.views.homeHead.HomeHeadPartOperationHelper;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchActivity;
import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.LoginListenerHelper;
import com.ralbenor.platformsdk.util.LoginManager;
import java.util.StringJoiner;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.List;

/**
 * @Note 首页头部栏操作
 */
public class HomeTitleOperationImpl implements IHomeTitleView.IHomeHeadPartOperation {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag = this.getClass().getSimpleName();
    /**
     * Used to open URLs and start activities. Only openSearch checks it for null.
     */
    private Context context;
    private String pageTitle;

    public HomeTitleOperationImpl(Context context, String pageTitle) {
        this.context = context;
        this.pageTitle = pageTitle;
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6819, new Class[0], void.class).isSupported) {
            return;
        }
        // The header's refresh callback leads to the customer-service entry, with all its early
        // exits.
        openCustomerService();
    }

    /**
     * 顶部广告点击
     */
    @Override
    public void showTopAdvert(HomeHeadTopAdvertBean advertBean) {
        if (PatchProxy.proxy(new Object[]{advertBean}, this, changeQuickRedirect, false, 6821,
                new Class[]{HomeHeadTopAdvertBean.class}, void.class).isSupported) {
            return;
        }
        // A null advert does nothing at all: no navigation and no tracking.
        if (advertBean != null) {
            // The boolean returned by interceptActivityUrl is ignored here, unlike in openSearch,
            // so tracking follows whether or not the URL was handled.
            ActivityUrlInterceptUtils.interceptActivityUrl(advertBean.getJumpUrl(), context);
            trackSensorData(SensorDataTracker.getInstance()
                    .newSensorData("click_app")
                    .withPageInfoClass(NewHomeMainFragment.class)
                    .withString("operation_area", "10001.30")
                    .withString("activity_id", advertBean.getAdId())
                    .withString("activity_url", advertBean.getJumpUrl())
                    .withString("page_title", pageTitle)
                    .withString("event_type", "click"));
            // The ZPM click repeats the advert id and jump URL sent to the sensor event, under the
            // sort name 顶部广告.
            HashMap<String, String> params = new HashMap<>();
            ZljLegoParamsKey key = ZljLegoParamsKey.INSTANCE;
            params.put(key.getSortName(), "顶部广告");
            params.put(key.getJumpUrl(), advertBean.getJumpUrl());
            params.put(key.getActivityId(), advertBean.getAdId());
            ZPMTracker.INSTANCE.trackZpmClick("S4976","130",0,params);
        }
    }

    @Override
    public void scrollToIndex(int index) {
        HomeHeadPartOperationHelper.onSelectIndex(this, index);
    }

    @Override
    public void setSearchIndex(int index) {
        HomeHeadPartOperationHelper.onIndexChanged(this, index);
    }

    @Override
    public void trackSensorData(SensorDataTracker.SensorData sensorData) {
        // Every sensor event in this class passes through here, so a change to
        // HomeHeadPartOperationHelper.trackEvent affects them all.
        HomeHeadPartOperationHelper.trackEvent(this, sensorData);
    }

    @Override
    public void onSearchClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6818, new Class[0], void.class).isSupported) {
            return;
        }
        // The click is recorded, under the 购物车 label, before the login check, so it is tracked
        // even for users who are already logged in.
        trackSensorData(SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(NewHomeMainFragment.class)
                .withString("operation_area", "10001.1")
                .withString("operation_module", "购物车")
                .withString("page_title", pageTitle)
                .withString("event_type", "click"));
        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), "购物车");
        ZPMTracker.INSTANCE.trackZpmClick("S4976","101",2, params);
        requireLogin();
    }

    @Override
    public void showSearchKeyword(HomeSearchKeywordBean.DataBean.KeywordBean keywordBean, long i, List<HomeSearchKeywordBean.DataBean.KeywordBean> showList) {
        if (PatchProxy.proxy(new Object[]{keywordBean, new Long(i), showList}, this, changeQuickRedirect, false, 6820,
                new Class[]{HomeSearchKeywordBean.DataBean.KeywordBean.class, long.class, List.class}, void.class).isSupported) {
            return;
        }
        // The tapped keyword is opened first. The rest of the method only reports which keywords
        // had been shown, so a null or empty list stops after navigation.
        openSearch(keywordBean);
        if (BeanUtils.isNEmpty(showList)) return;
        int size = showList.size();
        // i is treated as the last shown index and capped at the list's end. With size 3 and i =
        // 5, i becomes 2 and entries 0 to 2 are reported. With i = 1, entries 0 and 1 are
        // reported. A negative i reports nothing.
        if (i + 1 > size) i = size - 1;
        StringJoiner wordsJoiner = new StringJoiner(";");
        StringJoiner logIdsJoiner = new StringJoiner(";");
        // Null entries are skipped for both joiners together, so words and log ids stay aligned. A
        // null title or log id inside an entry is written as the text null by StringJoiner.
        for (int index = 0; index <= i; index++) {
            HomeSearchKeywordBean.DataBean.KeywordBean showKeywordBean = showList.get(index);
            if (showKeywordBean != null) {
                wordsJoiner.add(showKeywordBean.getTitle());
                logIdsJoiner.add(showKeywordBean.getLogId());
            }
        }
        // The exposure carries no page_title, unlike the click events.
        trackSensorData(SensorDataTracker.getInstance()
                .newSensorData("area_show")
                .withPageInfoClass(NewHomeMainFragment.class)
                .withString("search_word", wordsJoiner.toString())
                .withString("log_id", logIdsJoiner.toString())
                .withString("operation_area", "10001.1")
                .withString("event_type", "explosure"));
        // The ZPM exposure is handed to ProductTrackIdleServices instead of being sent now. The
        // runnable reads the joiners when it runs, and nothing is added to them after this point.
        ProductTrackIdleServices.getInstance().addTask(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // preRunMethod is paired with sufRunMethod on both exits, including the early
                // return when the proxy claims the call.
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6825, new Class[0], void.class).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                // The ';' separators become '&' for ZPM, so "a;b" is sent as "a&b". A ';' inside a
                // title is converted as well.
                String keyWord = wordsJoiner.toString().replace(";", "&");
                HashMap<String, String> params = new HashMap<>();
                String search_logIds = logIdsJoiner.toString().replace(";", "&");
                params.put(ZljLegoParamsKey.INSTANCE.getKeyWord(), keyWord);
                params.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getSearchLogId(), search_logIds);
                ZPMTracker.INSTANCE.trackAreaExposure("S4976", new AreaExposureCommonParams().setSectionId("101").setExtraCustomParams(params));
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * 跳转客服
     */
    public void openCustomerService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6823, new Class[0], void.class).isSupported) {
            return;
        }
        // A missing menu, a missing message center or an empty URL each end the method silently,
        // with no navigation and no tracking.
        AppConfigInfoBean.MessageMenu messageMenu = ConfigInfoHelper.instance.getMessageMenu();
        if (messageMenu == null) return;

        AppConfigInfoBean.MessageCenter messageCenter = messageMenu.getMessageCenter();

        if (messageCenter == null) return;
        String url = messageCenter.getJumpUrl();
        if (TextUtils.isEmpty(url)) return;

        ActivityUrlInterceptUtils.interceptActivityUrl(url, context);

        // The click is tracked only after the URL has been passed to interceptActivityUrl.
        trackSensorData(SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(NewHomeMainFragment.class)
                .withString("operation_module", "客服")
                .withString("operation_area", "10001.1")
                .withString("page_title", pageTitle)
                .withString("event_type", "click"));
        HashMap<String, String> params = new HashMap<>();
        ZljLegoParamsKey key = ZljLegoParamsKey.INSTANCE;
        params.put(key.getSortName(), "客服");
        ZPMTracker.INSTANCE.trackZpmClick("S4976","101",1,params);
    }

    public void openSearch(HomeSearchKeywordBean.DataBean.KeywordBean keywordBean) {
        if (PatchProxy.proxy(new Object[]{keywordBean}, this, changeQuickRedirect, false, 6824,
                new Class[]{HomeSearchKeywordBean.DataBean.KeywordBean.class}, void.class).isSupported) {
            return;
        }
        // Without a context nothing happens, not even tracking.
        if (context == null) return;
        trackSensorData(SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withString("operation_module", "搜索栏")
                .withString("operation_area", "10001.1")
                .withString("page_title", pageTitle)
                .withPageInfoClass(NewHomeMainFragment.class)
                .withString("event_type", "click"));

        // This click is recorded on every search open, including those started from
        // showSearchKeyword.
        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), "搜索栏");
        ZPMTracker.INSTANCE.trackZpmClick("S4976","101",0,params);

        if (keywordBean != null) {
            // The keyword's own jump URL takes priority. Only when interceptActivityUrl returns
            // false does the search screen open, prefilled with the keyword's title and sf.
            if (!ActivityUrlInterceptUtils.interceptActivityUrl(keywordBean.getJump_url(), context)) {
                Bundle bundle = new Bundle();
                bundle.putString("searchWord", keywordBean.getTitle());
                bundle.putString("sf", keywordBean.getSf());
                Intent intent = new Intent(context, ProductSearchActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else {
            // Without a keyword, the search screen opens with no extras.
            context.startActivity(new Intent(context, ProductSearchActivity.class));
        }
    }

    public void requireLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6822, new Class[0], void.class).isSupported) {
            return;
        }
        // Users who are already logged in get no prompt.
        if (UserInfoHelper.checkIsLogin()) {
            return;
        }
        // On success the listener does nothing further. On cancel it passes itself to
        // LoginListenerHelper.registerLoginListener.
        LoginManager instance = LoginManager.getInstance()
                .setLoginResultListener(new LoginManager.OnLoginResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoginSuccess() {
                    }

                    @Override
                    public void onLoginCancel() {
                        LoginListenerHelper.registerLoginListener(this);
                    }
                });
        // The listener is set on the manager before the dialog is shown, so the dialog's outcome
        // reaches it.
        instance.loginDialog(context);
    }
}
