/*
 * Keeps a per-position cache of suspension entries fetched from the home service and pushes
 * changes to the shared SuspendedObservable. requestSuspension fetches the list, diffs it against
 * the cache by position id, and calls refreshObserver for new, changed and vanished positions,
 * while unchanged ones are left alone. When the observable asks to refresh a position, the cached
 * entry for that id is pushed back. The marginTopRatio from the latest response goes with every
 * push.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.ralbenor.hdphone.mvp.model.home.HomeModuleServices;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.suspension.BaseSuspendedObservable;
import com.ralbenor.platformsdk.ui.base.suspension.SuspendedObservable;
import com.ralbenor.platformsdk.ui.base.suspension.SuspendedObserver;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionBean;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SuspendedManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Eagerly created singleton, so the constructor and its observable listener are set up when
     * the class loads.
     */
    private static SuspendedManager instance = new SuspendedManager();
    /**
     * Parsed from the latest response that carries a suspension list; it stays 0 until then.
     */
    private float marginTopRatio;
    private String tag = getClass().getSimpleName();
    /**
     * Cache keyed by position id, the record of what observers last received; the diff in
     * requestSuspension compares against it.
     */
    private ConcurrentHashMap<String, SuspensionBean.SuspensionData> suspensionDataMap = new ConcurrentHashMap<>();
    private SuspendedObservable suspendedObservable;

    private SuspendedManager() {
        SuspendedObservable observable = SuspendedObservable.getInstance();
        this.suspendedObservable = observable;
        observable.setNoticeListener(new BaseSuspendedObservable.OnObserverUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void refreshObserverData(String positionId, SuspendedObserver suspendedObserver) {
                if (PatchProxy.proxy(new Object[]{positionId, suspendedObserver}, this, changeQuickRedirect, false, 8789, new Class[]{String.class, SuspendedObserver.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A position never received, or already removed, is pushed as null.
                SuspensionBean.SuspensionData suspensionData = SuspendedManager.this.suspensionDataMap.get(positionId);
                SuspendedManager.this.refreshObserver(positionId, suspensionData);
            }

            public void onObserverRemoved(SuspendedObserver suspendedObserver) {
            }

            @Override
            public void onRefresh(Object positionId, Object observer) {
                // Arguments arrive untyped and are cast; an id that is not a String or an observer
                // that is not a SuspendedObserver throws ClassCastException.
                if (PatchProxy.proxy(new Object[]{positionId, observer}, this, changeQuickRedirect, false, 8791,
                        new Class[]{Object.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                refreshObserverData((String) positionId, (SuspendedObserver) observer);
            }

            @Override
            public void onRemove(Object observer) {
                if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 8790,
                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onObserverRemoved((SuspendedObserver) observer);
            }
        });
    }

    public static SuspendedManager getInstance() {
        return instance;
    }

    private void refreshObserver(String positionId, SuspensionBean.SuspensionData suspensionData) {
        if (PatchProxy.proxy(new Object[]{positionId, suspensionData}, this, changeQuickRedirect, false, 8787, new Class[]{String.class, SuspensionBean.SuspensionData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each push carries the ratio current at call time, so positions left unchanged by a later
        // response keep the ratio they were last pushed with.
        this.suspendedObservable.notifyObserver(positionId, suspensionData, this.marginTopRatio);
        Logger2.log(this.tag, "刷新observer " + suspensionData);
    }

    public SuspendedObservable getSuspendedObservable() {
        return this.suspendedObservable;
    }

    public void requestSuspension() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call sends a new request; overlapping responses are applied in arrival order
        // against the same cache.
        Observable observable = HttpServicesFactory.getInstance().getService(HomeModuleServices.class).getSuspension(new ParamsMap()).compose(RxObservableLoader.ioToMain());
        // Tagged with request code 94221, which onResponseSuccess checks so responses carrying
        // another code are ignored.
        ProgressObserver<NewBaseResponse<SuspensionBean>> observer = new ProgressObserver<NewBaseResponse<SuspensionBean>>(BaseApplication.getInstance(), 94221) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponseSuccess(RespInfo<NewBaseResponse<SuspensionBean>> respInfo, int requestCode) {
                // Also exits when the request code differs or respInfo is null; an envelope with
                // null data below leaves the cache untouched.
                if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 8792, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported || requestCode != 94221 || respInfo == null) {
                    return;
                }
                NewBaseResponse<SuspensionBean> data = respInfo.getData();
                if (data != null) {
                    SuspensionBean suspensionBean = data.data;
                    // Snapshot of ids cached before this response; each id that reappears is
                    // crossed off, and the ids left over are removed afterwards.
                    List<String> tempsNeedDealIds = new ArrayList<>(SuspendedManager.this.suspensionDataMap.keySet());
                    Logger2.log(SuspendedManager.this.tag, "suspensionBean=> " + suspensionBean);
                    Logger2.log(SuspendedManager.this.tag, "tempsNeedDealIds=> " + tempsNeedDealIds);
                    // A null bean or null list leaves every snapshot id uncrossed, so the loop
                    // below clears the whole cache and pushes null to each position.
                    if (suspensionBean != null && suspensionBean.getSuspension() != null) {
                        SuspendedManager.this.marginTopRatio = StringUtils.parseFloat(suspensionBean.getMarginTopRatio());
                        for (SuspensionBean.SuspensionData suspensionData : suspensionBean.getSuspension()) {
                            if (suspensionData != null) {
                                String positionId = suspensionData.getPositionId();
                                // Example: the cache holds A and B and the response lists A
                                // unchanged plus C. A matches by equals and is skipped, C is new
                                // and pushed, and B stays in the snapshot and is removed with a
                                // null push.
                                if (!SuspendedManager.this.suspensionDataMap.containsKey(positionId)) {
                                    SuspendedManager.this.suspensionDataMap.put(positionId, suspensionData);
                                    SuspendedManager.this.refreshObserver(positionId, suspensionData);
                                    Logger2.log(SuspendedManager.this.tag, "数据源=》" + positionId + "添加数据");
                                } else {
                                    SuspensionBean.SuspensionData cachedData = SuspendedManager.this.suspensionDataMap.get(positionId);
                                    if (suspensionData.equals(cachedData)) {
                                        Logger2.log(SuspendedManager.this.tag, "数据源=》" + positionId + "相同，不需要刷新");
                                    } else {
                                        SuspendedManager.this.suspensionDataMap.put(positionId, suspensionData);
                                        SuspendedManager.this.refreshObserver(positionId, suspensionData);
                                        Logger2.log(SuspendedManager.this.tag, "数据源=》" + positionId + "不相同，更新数据");
                                    }
                                    // Only ids already cached are crossed off, since new ids were
                                    // never in the snapshot; a position listed twice in one
                                    // response is compared against its own first occurrence.
                                    tempsNeedDealIds.remove(positionId);
                                }
                            }
                        }
                    }
                    // Ids missing from the response are dropped and their observers notified with null
                    for (String key : tempsNeedDealIds) {
                        // remove returns null for an id no longer present, so no second null push
                        // happens for it.
                        SuspensionBean.SuspensionData removedData = SuspendedManager.this.suspensionDataMap.remove(key);
                        if (removedData != null) {
                            Logger2.log(SuspendedManager.this.tag, "删除 " + removedData);
                            Logger2.log(SuspendedManager.this.tag, "删除 通知 观察者" + key);
                            SuspendedManager.this.refreshObserver(key, null);
                        }
                    }
                }
            }
        };
        observer.setShowProgress(false);
        observable.compose(RxObservableLoader.ioToMain()).subscribe(observer);
    }
}
