/*
 * Decides when to request and show the home page's recommended advert dialog. Bus events 20491,
 * 20492 and 20493 set adClosed, and the first two plus each onResume call checkShadowDialog, which
 * fetches only when adClosed is set, the stored "key_show_shadow" flag is true, and no advert has
 * been shown or is being requested. fetchAdvert sends a per-day DialogCache read from the cache
 * model, and handleAdvertResponse shows the dialog, raises the count and writes the cache back as
 * JSON, or posts event 20495 when no dialog came back.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.hdphone.dialog.NewAdvDialog;
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.NewAdvertBean;
import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.SimpleProgressObserver;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 首页弹框推荐信息Model
 */
public class HomeDialogModel extends HomeFunctionWrapperBaseModel implements HomeFragmentV2Contract.IHomePopModel, LifeCycleCallBack {

    private final String tag = getClass().getSimpleName();
    /**
     * Key under which the DialogCache JSON is stored through the cache model.
     */
    private final String cacheKey = "key_home_dialog";
    /**
     * Set by any of the three bus events and never cleared, so after the first one every later
     * onResume goes on to the shadow-flag check.
     */
    private boolean adClosed;
    /**
     * Set on the first successful response and never reset, so at most one successful fetch
     * happens per model instance, even when that response held no dialog.
     */
    private boolean advertShown = false;
    /**
     * Blocks overlapping requests; set just before a request and cleared in onFinish.
     */
    private boolean advertRequesting = false;
    private final Disposable eventDisposable;
    /**
     * Looked up once in the constructor; stays null when api is null or has no track model, and
     * tracking is then skipped.
     */
    private HomeFragmentV2Contract.IHomeTrackModel trackModel;

    public HomeDialogModel(@Nullable HomeFragmentV2Contract.IModelCenterApi api, @Nullable Context context) {
        super(api, context);

        if (api != null) {
            trackModel = api.getModel(HomeFragmentV2Contract.IHomeTrackModel.class);
        }

        eventDisposable = RxBus.observe(RxBusEvent.class).subscribe(new Consumer<RxBusEvent>() {
            @Override
            public void accept(RxBusEvent rxBusEvent) throws Exception {
                switch (rxBusEvent.code) {
                    // This case needs a non-null context; 20493 below only sets the flag, so the
                    // check waits for the next onResume.
                    case 20491:
                        if (context != null) {
                            adClosed = true;
                            checkShadowDialog();
                            Logger2.log(tag, "EVENT_HOME_RECYCLE_GUIDE_DISMISS");
                        }
                        break;
                    case 20492:
                        adClosed = true;
                        Logger2.log(tag, "EVENT_MAIN_AD_CLICK_CLOSE");
                        checkShadowDialog();
                        break;
                    case 20493:
                        adClosed = true;
                        break;
                }
            }
        });
    }

    /**
     * 判断下显示弹窗信息
     */
    private void checkShadowDialog() {
        if (!adClosed) {
            return;
        }

        boolean tipDialogShown = MMKVUtil.getBoolean("key_show_shadow", false);
        if (tipDialogShown && !advertShown && !advertRequesting) {
            fetchAdvert();
        }
    }

    private void fetchAdvert() {
        if (api == null) {
            return;
        }

        HomeFragmentV2Contract.IRequestModel requestModel = api.getModel(HomeFragmentV2Contract.IRequestModel.class);
        if (requestModel == null) {
            return;
        }

        HomeFragmentV2Contract.IHomeCacheModel cacheModel = api.getModel(HomeFragmentV2Contract.IHomeCacheModel.class);
        String cacheJson = cacheModel.getStringValue(cacheKey);
        DialogCache homeDialogCache = new DialogCache();
        // With no cached JSON a fresh DialogCache is used, whose dayOfYear already equals today.
        if (!TextUtils.isEmpty(cacheJson)) {
            homeDialogCache = JsonUtils.fromJson(cacheJson, DialogCache.class);
        }

        final int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        // The popup count restarts each calendar day. Example: a cache holding dayOfYear 40 and
        // popupCount 2, read on day 41, is sent with count 0 and dayOfYear 41.
        if (currentDay != homeDialogCache.dayOfYear) {
            homeDialogCache.popupCount = 0;
            homeDialogCache.dayOfYear = currentDay;
        }

        HashMap<String, String> params = new ParamsMap();
        params.put("location_type", "1");
        params.put("popupNumber", homeDialogCache.toParamsJson());

        // Effectively final copy so the anonymous observer can capture it; homeDialogCache itself
        // is reassigned above.
        DialogCache dialogCache = homeDialogCache;

        advertRequesting = true;

        requestModel.fetchAdvert(params)
                .subscribe(new SimpleProgressObserver<NewBaseResponse<NewAdvertBean>>(context, 81948) {
                    @Override
                    public void onResponseSuccess(RespInfo<NewBaseResponse<NewAdvertBean>> respInfo, int requestID) {
                        advertShown = true;
                        handleAdvertResponse(respInfo, dialogCache);
                    }

                    // Clearing the flag here allows a later resume or bus event to fetch again,
                    // but only while advertShown is still false.
                    @Override
                    public void onFinish(int requestID) {
                        super.onFinish(requestID);
                        advertRequesting = false;

                    }
                });
        Logger2.log(tag, "getNewHomeAdvertInfo");

    }

    private void handleAdvertResponse(RespInfo respInfo, DialogCache dialogCache) {
        NewBaseResponse<NewAdvertBean> dataResponse = getResponseData(respInfo);

        if (dataResponse == null || dataResponse.data == null || dataResponse.data.getDialogInfo() == null) {
            notifyNoDialog();
            return;
        }

        advertShown = true;
        NewAdvertBean response = dataResponse.data;

        showAdvertDialog(response.getDialogInfo());

        // Count and id are saved whenever a dialog came back, even if showAdvertDialog returned
        // early without showing it. Example: count 0 becomes 1 and the new id is stored for the
        // next request's popupNumber.
        dialogCache.popupCount++;
        dialogCache.dialogId = response.getDialogInfo().getDialogId();
        if (null != api) {
            api.getModel(HomeFragmentV2Contract.IHomeCacheModel.class)
                    .putCacheValue(cacheKey, JsonUtils.toJson(dialogCache));
        }
    }

    private void notifyNoDialog() {
        RxBus.post(new RxBusEvent().setCode(20495));
    }

    /**
     * The cast is unchecked; the caller's expected response type decides what D is.
     */
    public <D extends BaseResponse> D getResponseData(RespInfo respInfo) {
        if (respInfo == null) {
            return null;
        }
        return (D) respInfo.getData();
    }

    public void showAdvertDialog(NewAdvertBean.AdvertDialogBean response) {
        if (context == null || response == null) {
            return;
        }

        boolean shouldShow = true;
        String type = response.getRate_type();
        // Any non-empty rate type other than "1" shows at most once per jump URL, compared with
        // the last stored URL; an empty type or "1" always passes.
        if (!TextUtils.isEmpty(type) && !TextUtils.equals(type, "1")) {//一次性消费的弹窗，多次不重复显示
            String lastUrl = MMKVUtil.getString("home_key_advert_url");
            shouldShow = !TextUtils.equals(response.getActivityJumpUrl(), lastUrl);
        }
        if (!shouldShow) return;

        // Shows only when the context is a Base2Activity that is the top activity and whose
        // default fragment has PageInfo id 10001; otherwise nothing is shown or stored.
        if (context instanceof Base2Activity) {
            Base2Activity activity = (Base2Activity) context;
            if (activity != ActivityUtils.getTopActivity()) {
                return;
            }
            Fragment fragment = activity.getDefaultFragment();
            if (fragment == null || fragment.getClass().getAnnotation(PageInfo.class) == null) {
                return;
            }

            PageInfo pageInfo = fragment.getClass().getAnnotation(PageInfo.class);
            if (pageInfo.id() != 10001) {
                return;
            }

            // The URL is stored before the image loads, so a failed image load still counts as
            // shown for the once-per-URL check.
            MMKVUtil.putString("home_key_advert_url", response.getActivityJumpUrl());
            ImageLoaderV4.getInstance().downDrawableFromCache(context, response.getImgUrl(), new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The dialog is built only once the image drawable is ready, and its tracking
                    // data goes to trackModel when one exists.
                    NewAdvDialog advDialog = new NewAdvDialog(context, response);
                    advDialog.setTrackModel(this::trackData);
                    advDialog.show();
                }

                private void trackData(@NonNull SensorDataTracker.SensorData data) {
                    if (trackModel != null) {
                        trackModel.trackSensorData(data);
                    }
                }
            });
        }

    }


    @Override
    public void onDestroy() {
        Logger2.log(tag, "onDestroy");
        // Only the bus subscription is released; no flags are reset.
        if (eventDisposable != null) eventDisposable.dispose();
    }

    /**
     * Per-day popup record, saved whole as JSON and read back with JsonUtils; dayOfYear defaults
     * to today.
     */
    public static class DialogCache {
        public String dialogId;
        public int popupCount;
        public int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        DialogCache() {}

        /**
         * The popup count goes under the key "day" and the last dialog id under "dialogId".
         */
        public String toParamsJson() {
            ParamsMap map = new ParamsMap();
            map.putParamsWithNotNull("dialogId", dialogId);
            map.putParamsWithNotNull("day", String.valueOf(popupCount));
            return JsonUtils.toJson(map);
        }
    }

    @Override
    public void onPause() {
        Logger2.log(tag, "onPause");
    }

    @Override
    public void onResume() {
        Logger2.log(tag, "onResume");
        // Each resume retries the check, which fetches only once all its conditions hold.
        checkShadowDialog();
    }
}
