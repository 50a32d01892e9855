/*
 * Shows a popup listing several coupons from a serialized bean passed in the launch intent, runs a
 * one-second countdown over them, and lets the user claim coupons one at a time or all at once
 * through a presenter. initData2 binds the views, initListener creates the presenter, and
 * initRequest reads the intent, builds the list, starts the timer and fills the title, subtitle,
 * bottom button and background images. Claim responses return through the view callbacks keyed by
 * request id. They mark the matching coupons as status "2", after which refreshBottomState
 * recomputes the bottom button from the list. The coupon list is shared by the adapter, the timer
 * and the claim handlers and its items are changed in place, so each change is followed by an
 * adapter notify.
 */
package com.ralbenor.hdphone.touching.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.hdphone.mvp.entity.order.OrderCouponClaimedBeanV2;
import com.ralbenor.hdphone.touching.adapter.NewPeopleCouponManyAdapter;
import com.ralbenor.hdphone.touching.dialog.contract.NewPeopleCouponContract;
import com.ralbenor.hdphone.touching.dialog.model.ReceiveCouponBean;
import com.ralbenor.hdphone.touching.dialog.presenter.NewPeopleCouponPresenterImpl;
import com.ralbenor.hdphone.touching.params.NewPeopleCouponManyBean;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.buz.ZPMTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registered under this ARouter path so it can be opened by path; everything it shows comes from
 * the intent extras read in initRequest.
 */
@Route(path = "/dialog/new/people/many/coupon")
public class NewPeopleCouponManyDialog extends LifeBaseMvpActivity<NewPeopleCouponContract.INewPeopleCouponPresenter>
        implements NewPeopleCouponContract.INewPeopleCouponView, View.OnClickListener{
    /**
     * These views are looked up in initData2, and initRequest uses them right away, so initData2
     * must have run before initRequest.
     */
    private ConstraintLayout contentLayout;
    private RelativeLayout bottomLayout;
    private ImageView closeImage;
    private TextView titleView;
    private LinearLayout limitLayout;
    private TextView limitText;
    private RecyclerView couponRecyclerView;
    private TextView bottomLimitText;
    private TextView userCouponButton;

    /**
     * Created in initCouponList over couponList; status and countdown changes reach the screen
     * only through its notify calls.
     */
    private NewPeopleCouponManyAdapter couponAdapter;
    /**
     * Starts as an empty bean, but initRequest overwrites it with the intent extra, which may be
     * null; hence the null checks in onBottomButtonClick and updateBottomLimit.
     */
    private NewPeopleCouponManyBean peopleCouponBean = new NewPeopleCouponManyBean();
    /**
     * initRequest replaces this with the bean's list before initCouponList hands the same instance
     * to the adapter, so edits to its items are visible to the adapter.
     */
    private List<NewPeopleCouponManyBean.CouponBean> couponList = new ArrayList<>();
    /**
     * Holds the bottom button status that refreshBottomState writes and updateBottomButton reads;
     * refreshBottomState recreates it if it is null.
     */
    private NewPeopleCouponManyBean.BottomBean bottomBean = new NewPeopleCouponManyBean.BottomBean();
    private NewPeopleCouponManyBean.FrameImgBean frameImgInfo = new NewPeopleCouponManyBean.FrameImgBean();
    /**
     * Timer subscription, disposed either when the longest countdown has run out or in onDestroy.
     */
    private Disposable countDownDisposable;
    /**
     * Only popupType has an initializer; the other four stay null until initRequest reads them
     * from the intent, and actionType then falls back to "unsupport" when empty.
     */
    private String pageId, activityId, needAddWindow, actionType, popupType = "";


    // 是否需要添加页面栈
    private boolean isNeedAddWindow() {
        // True only for the exact string "1", and null compares unequal; when true, navigating
        // away from a coupon or the bottom button also closes this popup.
        return TextUtils.equals(needAddWindow, "1");
    }
    /**
     * Returns the largest countDownTimeStamp among non-null coupons, or 0 for an empty list; for
     * coupons of 5000 and 12000 it returns 12000, which bounds how long the timer runs.
     */
    private long getMaxCountDownTime() {
        if (BeanUtils.isEmpty(couponList)) return 0;
        long maxTime = 0;
        for (NewPeopleCouponManyBean.CouponBean coupon : couponList) {
            if (null == coupon) continue;
            maxTime = Math.max(coupon.getCountDownTimeStamp(), maxTime);
        }
        return maxTime;
    }
    // 没有可领取的优惠券
    private boolean hasNoClaimableCoupon() {
        if (BeanUtils.isEmpty(couponList)) return true;
        for (NewPeopleCouponManyBean.CouponBean coupon : couponList) {
            // Only status "1" counts as claimable; null coupons and every other status are
            // skipped, so a list holding only claimed coupons yields true.
            if (null == coupon || !TextUtils.equals(coupon.getStatus(), "1")) continue;
            return false;
        }
        return true;
    }
    // 倒计时减一秒
    private void tickCountDown() {
        // Each non-null coupon loses 1000 ms per call, clamped at 0, so one starting at 2500 goes
        // to 1500, then 500, then 0, and stays at 0; the whole list is redrawn because any row may
        // have changed.
        if (BeanUtils.isEmpty(couponList)) return;
        for (NewPeopleCouponManyBean.CouponBean coupon : couponList) {
            if (null == coupon) continue;
            long remainTime = coupon.getRemainTime() - 1000L;
            if (remainTime > 0) {
                coupon.setRemainTime(remainTime);
            } else {
                coupon.setRemainTime(0);
            }
        }
        if (null != couponAdapter) {
            couponAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Handles the claim-all response: a non-empty popUpInfo is shown as a toast, each coupon whose
     * planId is among the returned planIds is set to status "2", and one get_coupon event is sent
     * per returned id before the list and the bottom area are refreshed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void handleReceiveResult(RespInfo respInfo) {
        NewBaseResponse<ReceiveCouponBean> resp = parseResponseData(respInfo);
        if (null == resp) return;
        ReceiveCouponBean receive = resp.getData();
        if (null == receive) return;
        String popUpInfo = receive.getPopUpInfo();
        if (!TextUtils.isEmpty(popUpInfo)) {
            showToast(popUpInfo);
        }
        List<String> planIds = receive.getPlanIds();
        // An empty list or empty planIds returns here, after the toast but before any status
        // change, tracking or refresh.
        if (BeanUtils.isEmpty(couponList) || BeanUtils.isEmpty(planIds)) return;
        for (NewPeopleCouponManyBean.CouponBean coupon : couponList) {
            if (null == coupon) continue;
            // Every id is compared against every coupon, so a duplicate id just sets "2" again on
            // the same coupon.
            for (String id : planIds) {
                if (TextUtils.equals(id, coupon.getPlanId())) {
                    // 已领取
                    coupon.setStatus("2");
                }
            }
        }
        // 上报领取
        trackReceivedPlans(planIds);
        couponAdapter.notifyDataSetChanged();
        refreshBottomState();
    }
    // 优惠券领取响应
    private void handleGetCouponSuccess(RespInfo respInfo, int position) {
        OrderCouponClaimedBeanV2 bean = parseResponseData(respInfo);
        // The position is the one sent with the request; an index outside the list skips both the
        // status change and the bottom refresh.
        if (!BeanUtils.containIndex(couponList, position)) return;
        NewPeopleCouponManyBean.CouponBean coupon = couponList.get(position);
        if (null != coupon) {
            trackEvent("get_coupon","click",null,coupon.getPlanId(),null);
            coupon.setStatus("2");
            // Redraws only the claimed row instead of the whole list.
            couponAdapter.notifyItemChanged(position,0);
        }
        // Recomputes the bottom button so it switches to status "2" once no claimable coupon
        // remains.
        refreshBottomState();
    }
    /**
     * Handles coupons of type "1". A claimed coupon opens its jumpUrl, or closes the popup when
     * that is empty. A claimable coupon sends a single claim using its planId as the bonus code,
     * and the row position is carried through to the response. Any other status does nothing.
     */
    private void handleCouponItemClick(NewPeopleCouponManyBean.CouponBean couponBean, int position) {
        if (TextUtils.equals(couponBean.getStatus(), "2")) {
            // 已领取 跳转链接
            String jumpUrl = couponBean.getJumpUrl();
            if (TextUtils.isEmpty(jumpUrl)) {
                finish();
            } else {
                trackEvent("click_app","click","去使用",null, jumpUrl);
                ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, this);
                if (isNeedAddWindow()) finish();
            }
        } else if (TextUtils.equals(couponBean.getStatus(), "1")) {
            // 立即领取
            trackEvent("click_app","click","立即领取",null,null);
            receiveCouponByBonusCode(couponBean.getPlanId(), position, 409601);
        }
    }
    /**
     * Handles coupons of type "2", which never send a claim. Status "1" opens receiveUrl under the
     * label "立即购买" and any other status opens jumpUrl under "去使用". With an empty url, status "1"
     * shows a toast, "2" closes the popup, and other statuses do nothing.
     */
    private void handleCouponActionClick(NewPeopleCouponManyBean.CouponBean couponBean, int position) {
        boolean isClaimableStatus = TextUtils.equals(couponBean.getStatus(), "1");
        String url = isClaimableStatus ? couponBean.getReceiveUrl() : couponBean.getJumpUrl();
        String actionName = isClaimableStatus ? "立即购买" : "去使用";
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.equals(couponBean.getStatus(), "1")) {
                showToast("跳转地址为空");
            } else if (TextUtils.equals(couponBean.getStatus(), "2")) {
                finish();
            }
        } else {
            trackEvent("click_app","click",actionName, null, url);
            ActivityUrlInterceptUtils.interceptActivityUrl(url, this);
            if (isNeedAddWindow()) finish();
        }
    }
    /**
     * popupType "4" navigates with the bottom jumpUrl in the same way as a coupon action click.
     * popupType "2" claims everything by the bean id, and only while the bottom status is "1". Any
     * other popup type ignores the click.
     */
    private void onBottomButtonClick() {
        if (null == peopleCouponBean) return;
        NewPeopleCouponManyBean.BottomBean bottomInfo = peopleCouponBean.getBottomInfo();
        if (null == bottomInfo) return;
        // bottomInfo is the same object initRequest stored in bottomBean, so this status is the
        // one refreshBottomState wrote, unless bottomInfo arrived as null.
        String bottomStatus = bottomInfo.getStatus();
        // The button's current label, either text or afterText as set by updateBottomButton, is
        // tracked as the operation module.
        CharSequence text = userCouponButton.getText();
        String sensorName = text == null ? "" : text.toString();
        if (TextUtils.equals(popupType, "4")) {
            String jumpUrl = bottomInfo.getJumpUrl();
            if (TextUtils.isEmpty(jumpUrl)) {
                if (TextUtils.equals(bottomStatus, "1")) {
                    showToast("跳转地址为空");
                } else if (TextUtils.equals(bottomStatus, "2")) {
                    finish();
                }
            } else {
                trackEvent("click_app", "click", sensorName, null, jumpUrl);
                ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, this);
                if (isNeedAddWindow()) finish();
            }
        } else if (TextUtils.equals(popupType, "2")) {
            // 领取全部
            if (TextUtils.equals(bottomStatus, "1")) {
                trackEvent("click_app","click",sensorName,null, null);
                // Position -1 is passed because the claim-all response is handled by
                // handleReceiveResult, which does not use a position.
                receiveCouponById(peopleCouponBean.getId(), -1, 409602);
            }
        }
    }
    // 是否有领取的优惠券
    private boolean hasReceivedCoupon() {
        // Decides whether bottomLimitText is shown: true as soon as one coupon has status "2".
        if (BeanUtils.isEmpty(couponList)) return false;
        for (NewPeopleCouponManyBean.CouponBean coupon : couponList) {
            if (null == coupon) continue;
            if (TextUtils.equals(coupon.getStatus(), "2")) return true;
        }
        return false;
    }
    /**
     * Starts only when some coupon has a positive countdown. Observable.interval emits 0, 1, 2, …
     * with the first emission immediately, and each emission ticks every coupon down.
     */
    private void startCountDown() {
        long maxCountDownTime = getMaxCountDownTime();
        if (maxCountDownTime > 0) {
            // 开始计时
            countDownDisposable = Observable.interval(0L,1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxObservableLoader.ioToMain())
                    .subscribe(currentCountTime-> onCountDownTick(1000L, maxCountDownTime, currentCountTime));
        }
    }
    /**
     * resetRemainTime runs before the adapter binds so rows start from their full countdown, and
     * the timer starts last, once the adapter it notifies exists.
     */
    private void initCouponList() {
        resetRemainTime();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        couponRecyclerView.setLayoutManager(layoutManager);
        couponAdapter = new NewPeopleCouponManyAdapter(couponList);
        couponRecyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are looked up in couponList by position; an out-of-range position or a
                // null item ignores the click.
                if (!BeanUtils.containIndex(couponList, position)) return;
                NewPeopleCouponManyBean.CouponBean couponBean = couponList.get(position);
                if (null == couponBean) return;
                // Coupon type picks the handler: "1" goes to handleCouponItemClick and "2" to
                // handleCouponActionClick, while any other type ignores the click.
                if (TextUtils.equals(couponBean.getType(), "1")) {
                    handleCouponItemClick(couponBean, position);
                } else if (TextUtils.equals(couponBean.getType(), "2")) {
                    handleCouponActionClick(couponBean, position);
                }
            }
        });
        startCountDown();
    }
    /**
     * Copies each coupon's countDownTimeStamp into remainTime, which tickCountDown then
     * decrements; the stamp itself is left unchanged.
     */
    private void resetRemainTime() {
        if (BeanUtils.isEmpty(couponList)) return;
        for (NewPeopleCouponManyBean.CouponBean couponBean : couponList) {
            if (null == couponBean) continue;
            couponBean.setRemainTime(couponBean.getCountDownTimeStamp());
        }
    }
    /**
     * The timer is stopped once count × tickTime exceeds maxCountTime. With a maximum of 12000,
     * counts 0 to 12 keep running and count 13 (13000 > 12000) disposes after its tick. That makes
     * 14 ticks in all, enough to bring every remainTime to 0.
     */
    private void onCountDownTick(long tickTime,long maxCountTime,Long currentCountTime) {
        tickCountDown();
        // 计时时间超过最大倒计时时间
        if (currentCountTime * tickTime > maxCountTime) {
            // 取消计时
            if (null != countDownDisposable && !countDownDisposable.isDisposed()) {
                countDownDisposable.dispose();
            }
        }
    }
    /**
     * Claims all coupons by the bean id; the loading indicator is shown before the request, and
     * the outcome comes back through the callbacks under the given requestId.
     */
    private void receiveCouponById(String couponId, int position,int requestId) {
        if (presenter == null) return;
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putParamsWithNotNull("id", couponId);
        showLoading2();
        presenter.receiveCoupon(paramsMap,position, requestId);
    }
    /**
     * Claims one coupon by its bonus code through claimOrderCoupon; the position travels with the
     * request so the response can find the row again.
     */
    private void receiveCouponByBonusCode(String bonusCode, int position,int requestId) {
        if (presenter == null) return;
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putParamsWithNotNull("bonusCode", bonusCode);
        showLoading2();
        presenter.claimOrderCoupon(paramsMap,position, requestId);
    }
    /**
     * Accepts any View, so initRequest passes layouts and the bottom button as targets; an empty
     * url or a null view loads nothing.
     */
    private void loadImage(String url, View imageView) {
        if (TextUtils.isEmpty(url) || null == imageView) return;
        ZljImageLoader.createImageFrom(this)
                .fromUrl(url)
                .into(imageView).start();
    }
    /**
     * Only toggles visibility; the subtitle text itself is set separately in initRequest.
     */
    private void updateLimitLayout(String limitText) {
        if (TextUtils.isEmpty(limitText)) {
            limitLayout.setVisibility(View.GONE);
        } else {
            limitLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Visibility follows hasReceivedCoupon, while the text is set only when peopleCouponBean is
     * non-null.
     */
    private void updateBottomLimit() {
        boolean hasReceived = hasReceivedCoupon();
        bottomLimitText.setVisibility(hasReceived ? View.VISIBLE : View.GONE);
        if (null == peopleCouponBean) return;
        bottomLimitText.setText(peopleCouponBean.getBottomTopText());
    }
    /**
     * Colour and alpha are reset on every call so an earlier dimmed state does not persist. Status
     * "1" shows text, while "2" shows afterText and, for popupType "2", the same colour at half
     * alpha. Any other status keeps the previous label.
     */
    private void updateBottomButton() {
        if (null == bottomBean) return;
        String status = bottomBean.getStatus();
        String text = bottomBean.getText();
        String afterText = bottomBean.getAfterText();
        userCouponButton.setTextColor(ColorTools.parseColor("#DF3200"));
        userCouponButton.setAlpha(1f);
        if (TextUtils.equals(status, "1"))
            userCouponButton.setText(text);
        else if (TextUtils.equals(status, "2")) {
            userCouponButton.setText(afterText);
            if (TextUtils.equals(popupType, "2")) {
                userCouponButton.setTextColor(ColorTools.parseColor("#80DF3200"));
            }
        }
        // The bottom margin is 15dp when there is text above the button and 30dp otherwise.
        int marginBottom = 30;
        if (!TextUtils.isEmpty(peopleCouponBean.getBottomTopText())) marginBottom = 15;
        RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) userCouponButton.getLayoutParams();
        buttonLayoutParams.bottomMargin = Dimen2Utils.dpToPx(context, marginBottom);
        userCouponButton.setLayoutParams(buttonLayoutParams);
    }
    // 上报事件
    private void trackEvent(String action,String event_type,String operation_module,String coupon_id,String activity_url) {
        // 神策埋点
        SensorDataTracker.getInstance().newSensorData(action)
                .withPageIdValue(pageId)
                .withString("event_type",event_type)
                .withString("operation_area","10000.6")
                .withString("activity_id",activityId)
                .withString("activity_type",popupType)
                .withString("operation_module",operation_module)
                .withString("coupon_id",coupon_id)
                .withString("activity_url",activity_url)
                .track();
        // Every call sends the sensor event above. popup_show, get_coupon and click_app each also
        // send a ZPM event carrying activityId as the plan id, and any other action stops here.
        // action must be non-null for the later equals calls, and every caller passes a literal.
        if ("popup_show".equals(action)) {
            HashMap<String,String> paramsMap = new HashMap<>();
            paramsMap.put(ZljLegoParamsKey.RedPackageType.INSTANCE.getPlanId(),activityId);
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "201");
            ZPMTracker.INSTANCE.trackPopupShow(
                    actionType,
                    popupType,
                    ZljLegoParamsValue.PopupValue.INSTANCE.getCouponPopupValue(),
                    paramsMap);
        } else if (action.equals("get_coupon")) {
            HashMap<String,String> paramsMap = new HashMap<>();
            paramsMap.put(ZljLegoParamsKey.RedPackageType.INSTANCE.getPlanId(),activityId);
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getCouponId(),coupon_id);
            paramsMap.put(ZljLegoParamsKey.PopupType.INSTANCE.getPopupName(), popupType);
            ZPMTracker.INSTANCE.trackGetCoupon(
                    actionType,
                    "201",
                    0,
                    paramsMap);
        } else if (action.equals("click_app")) {
            HashMap<String,String> paramsMap = new HashMap<>();
            paramsMap.put(ZljLegoParamsKey.RedPackageType.INSTANCE.getPlanId(), activityId);
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "201");
            paramsMap.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(),activity_url);
            ZPMTracker.INSTANCE.trackPopupClick(
                    actionType,
                    popupType,
                    ZljLegoParamsValue.PopupValue.INSTANCE.getCouponPopupValue(),
                    0,
                    operation_module,
                    paramsMap);
        }
    }
    /**
     * Status becomes "2" when nothing is claimable, including for an empty list, and "1"
     * otherwise, overriding whatever status the bean arrived with. It runs at startup and after
     * each successful claim.
     */
    private void refreshBottomState() {
        if (null == bottomBean) {
            bottomBean = new NewPeopleCouponManyBean.BottomBean();
        }
        if (hasNoClaimableCoupon()) {
            bottomBean.setStatus("2");
        } else {
            bottomBean.setStatus("1");
        }
        updateBottomButton();
        updateBottomLimit();
    }
    private void trackReceivedPlans(List<String> planIds) {
        // Sends one get_coupon event per returned id, including ids that matched no coupon in the
        // list.
        for (String id : planIds) {
            trackEvent("get_coupon","click",null,id,null);
        }
    }
    // 409601: 按优惠券码领取, 409602: 按活动 id 领取
    @Override
    public void onRequestStart(int requestId) {
        // Only the two claim request ids get handling; any other id reaches default and does
        // nothing.
        switch (requestId) {
            case 409601:
            case 409602:
                hideLoading2();
            default:
                break;
        }
    }
    @Override
    public void onRequestEnd(int requestId) {
        // Only the two claim request ids show a toast here; other ids are ignored.
        switch (requestId) {
            case 409601:
            case 409602:
                showNetworkUnreachableToast();
            default:
                break;
        }
    }
    @Override
    public void onResponseError(RespInfo respInfo,int requestId) {
        // Error toasts are limited to the two claim request ids.
        switch (requestId) {
            case 409601:
            case 409602:
                showResponseErrorToast(respInfo, "receive is failed");
            default:
                break;
        }
    }
    @Override
    public void onMergedSuccess(RespInfo respInfo,int requestId) {
        // Shows the HTTP error toast for the two claim request ids only.
        switch (requestId) {
            case 409601:
            case 409602:
                showHttpErrorToast(respInfo,"receive is failed");
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo,int requestId) {
        switch (requestId) {
            case 409601:
                // Reads the row position back from the response's first int argument and passes it
                // to the single-claim handler.
                int position = respInfo.getIntArg1();
                handleGetCouponSuccess(respInfo, position);
                break;
            case 409602:
                // The claim-all response updates coupons by plan id, so no position is needed.
                handleReceiveResult(respInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the popup without a transition.
        overridePendingTransition(0,0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_people_coupon_many;
    }

    @Override
    public void initData2() {
        // The window takes full width and wraps its content height, centred, so this activity
        // appears as a dialog.
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        contentLayout = findViewById(R.id.cl_content);
        GrayManager.INSTANCE.enableGrayLayer(contentLayout);
        bottomLayout = findViewById(R.id.rl_bottom);
        titleView = findViewById(R.id.tv_title);
        limitLayout = findViewById(R.id.ll_limit);
        limitText = findViewById(R.id.tv_limit_text);
        bottomLimitText = findViewById(R.id.tv_bottom_limit);
        userCouponButton = findViewById(R.id.tv_user_coupon);
        // The close icon and the bottom button share onClick, which dispatches by view id.
        userCouponButton.setOnClickListener(this);
        closeImage = findViewById(R.id.iv_close);
        closeImage.setOnClickListener(this);
        couponRecyclerView = findViewById(R.id.rv_coupon);
    }

    @Override
    public void initListener() {
        // The presenter is created here, so the presenter null checks in the request helpers only
        // skip requests made before this point.
        presenter = new NewPeopleCouponPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        Logger2.debug(className, "FeedbackDialogActivity start");
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra leaves peopleCouponBean null; the other bean fields then keep their
            // empty defaults and couponList stays empty, so no timer starts.
            peopleCouponBean = (NewPeopleCouponManyBean) intent.getSerializableExtra("peopleCoupon");
            pageId = intent.getStringExtra("pageId");
            activityId = intent.getStringExtra("activityId");
            needAddWindow = intent.getStringExtra("needAddWindow");
            actionType = intent.getStringExtra("actionType");
            if (TextUtils.isEmpty(actionType)) actionType = "unsupport";
            if (null != peopleCouponBean) {
                bottomBean = peopleCouponBean.getBottomInfo();
                frameImgInfo = peopleCouponBean.getFrameImgInfo();
                // The bean's list replaces the field before initCouponList hands it to the
                // adapter.
                couponList = peopleCouponBean.getCouponList();
                popupType = peopleCouponBean.getType();
            }
        }
        // initCouponList runs even when no bean arrived, so the adapter always exists for later
        // notify calls.
        initCouponList();
        if (null != peopleCouponBean) {
            titleView.setText(peopleCouponBean.getTitle());
            limitText.setText(peopleCouponBean.getSubTitle());
            updateLimitLayout(peopleCouponBean.getSubTitle());
            // The bottom status is recomputed from the coupon list rather than taken as delivered.
            refreshBottomState();
            if (null != frameImgInfo) {
                // 背景图片
                loadImage(frameImgInfo.getTop(),contentLayout);
                loadImage(frameImgInfo.getBottom(),bottomLayout);
                loadImage(frameImgInfo.getReceiveButtonBg(),userCouponButton);
            }
        }
        // Exposure is tracked once per initRequest, whether or not a bean arrived.
        trackEvent("popup_show","explosure",null,null,null);
    }

    @Override
    public void onClick(View v) {
        // Every click is passed to AutoTrackClick before being dispatched by id.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_user_coupon) {
            // 底部按钮点击
            onBottomButtonClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops a countdown that has not yet run out, so no tick runs after
        // destruction.
        if (null != countDownDisposable && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }
}
