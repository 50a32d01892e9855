/*
 * Runs the home screen's bottom popup slot, which requests and shows one of four tips in a fixed
 * order: an unpaid-order tip, a new-people image, a recycle-model tip and a last-viewed commodity
 * guide. checkShadowPopup starts the chain only when the stored shadow flag is true.
 * onRequestStart then queues the next request for a tag only while no earlier tip holds data.
 * onResponseSuccess routes each result by tag to a handler that caches the bean and shows or
 * clears its view through the HomeBottomDialogHelper singleton, which all these methods share.
 */
package com.ralbenor.hdphone.mvp.view.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.home.NewHomeBottomTipContract;
import com.ralbenor.hdphone.mvp.entity.home.HomeBottomTipBean;
import com.ralbenor.hdphone.mvp.entity.home.ImgBean;
import com.ralbenor.hdphone.mvp.entity.home.LastCommodityBean;
import com.ralbenor.hdphone.mvp.entity.home.LastCommodityDetailBean;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.presenter.home.NewHomeBottomTipPresenterImpl;
import com.ralbenor.hdphone.mvp.view.home.helper.HomeBottomDialogHelper;
import com.ralbenor.hdphone.utils.DateUtil;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.DeviceUtils;
import com.ralbenor.platformsdk.util.DialogCacheUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;

public class NewHomeBottomTipFragment extends BaseMvpFragment<NewHomeBottomTipContract.INewHomeBottomTipPresenter> implements NewHomeBottomTipContract.INewHomeBottomTipView, LifeCycleCallBack {
    /**
     * Cached unpaid-order tip. It is null when the latest response had none, and that lets the
     * chain go on to the image request.
     */
    private HomeBottomTipBean.Tip tip;

    /**
     * Cached recycle data. While it is non-null, requestLastCommodity returns without requesting.
     */
    private RecycleLocalModelBean.LocalModelVo localModelVo;
    private ImgBean imgBean;
    private LastCommodityBean lastCommodity;
    /**
     * 为 false 时，上次浏览的商品数据返回后立即弹出
     */
    private boolean needShowLastCommodity = true;
    /**
     * 是否还未处理过弹窗数据
     */
    private boolean noDataYet = true;

    /**
     * Once this has been called, requestLastCommodity returns early, because another tip has
     * already claimed the slot.
     */
    private void markDataHandled() {
        noDataYet = false;
    }
    /**
     * 检查阴影弹窗
     */
    private void checkShadowPopup() {
        // Nothing is requested until the shadow flag is stored as true; a missing key counts as
        // false.
        if (MMKVUtil.getBoolean("key_show_shadow", false)) {
            if (presenter == null) return;

            ParamsMap paramsMap = new ParamsMap(1);
            // popupNumber sends the dialog cache value stored under the unpaid-order key along
            // with the request.
            paramsMap.putOpt("popupNumber", DialogCacheUtil.loadDialogCache("home_key_wait_paid_order_url"));
            //未请求底部代办
            if (!HomeBottomDialogHelper.getInstance().isUnPaidOrderDismissed()) {
                // Tag 81946 is the unpaid-order request. If that tip was dismissed, the chain
                // starts at the image request 81949 instead; if both were dismissed, this method
                // requests nothing.
                presenter.computeTipCount(paramsMap, 81946);
            } else if (!HomeBottomDialogHelper.getInstance().isNewPeopleDismissed()) {
                presenter.computeTipOffset(81949);
            }
        }
    }

    @Override
    public void initView3(View rootView) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_bottom_tip;
    }

    @Override
    public void initView4() {
        // Calls that run before this one find presenter null and return early.
        presenter = new NewHomeBottomTipPresenterImpl(context);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onUserVisible() {
        // Each time the fragment becomes visible, the whole request chain starts again.
        checkShadowPopup();
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // The commodity guide is removed when the page is hidden, so it does not stay on the
        // container.
        if (HomeBottomDialogHelper.getInstance().isCommodityGuideShown()) {
            HomeBottomDialogHelper.getInstance().dismissCommodityGuide(contentView);
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            // Event 20491 re-runs the check only while a context is attached.
            case 20491:
                if (context == null) return;
                checkShadowPopup();
                break;
            case 8194:
                // Event 8194 clears the container only while the unpaid-order tip is the one
                // showing.
                if (HomeBottomDialogHelper.getInstance().isUnPaidOrderTipShown()) {
                    HomeBottomDialogHelper.getInstance().clearView((ViewGroup) contentView);
                }
                break;
            case 20495:
                handleLastCommodityEvent();
                break;
        }
    }

    @Override
    public void onCancelled(int requestTag) {
        NetRequestViewNotifier.notifyCancel(this, requestTag);
    }

    @Override
    public boolean isLifeCycleEnabled() {
        return LifeCycleDefaults.isLifeCycleEnabled(this);
    }

    @Override
    public void onRequestStart(int requestTag) {
        // The chain moves forward when a request starts, not when it succeeds. Each check
        // therefore reads state left by earlier responses; for example, when 81949 starts,
        // requestRecycleModel still sees tip and imgBean from before.
        switch (requestTag) {
            case 81951:
                requestLastCommodity();
                break;
            case 81949:
                requestRecycleModel();
                break;
            case 81946:
                //代办为空时请求下一个弹窗
                if (tip == null) {
                    if (presenter != null) {
                        presenter.computeTipOffset(81949);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestTag) {
        NetRequestViewNotifier.notifyFinish(this, requestTag);
    }

    @Override
    public void onResponseError(RespInfo response, int requestTag) {
        NetRequestViewNotifier.notifyFailure(this, response, requestTag);
    }

    @Override
    public void onMergedSuccess(RespInfo response, int requestTag) {
        NetRequestViewNotifier.notifyResult(this, response, requestTag);
    }

    @Override
    public void onResponseSuccess(RespInfo response, int requestTag) {
        switch (requestTag) {
            case 81946:
                handleTipResponse(response);
                break;

            case 81949:
                handleImgResponse(response);

                break;

            case 81951:
                handleRecycleResponse(response);
                break;
            case 81956:
                // Tag 81956 carries the last-viewed commodity, which is cached whether or not it
                // is shown now.
                NewBaseResponse<LastCommodityDetailBean> responseData = getResponseData(response);
                if (responseData != null && responseData.data != null && responseData.data.getTip() != null) {
                    lastCommodity = responseData.data.getTip();
                    // needShowLastCommodity is false only after event 20495 arrived before any
                    // data did, so the guide appears as soon as the data lands. Otherwise the data
                    // waits for the next event.
                    if (!needShowLastCommodity) {
                        showLastCommodityDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void handleImgResponse(RespInfo response) {
        NewBaseResponse<ImgBean> imgResponse = getResponseData(response);
        // An image response counts only if its URL is non-empty.
        if (imgResponse != null && imgResponse.data != null
                && !TextUtils.isEmpty(imgResponse.data.getImgUrl())) {
            markDataHandled();
            ImgBean newImgBean = imgResponse.data;
            // An equal hashCode is treated as the same content, which is re-shown only if its tip
            // is not on screen. Different content replaces the cache and is shown every time.
            if (imgBean != null && imgBean.hashCode() == newImgBean.hashCode()) {
                if (!HomeBottomDialogHelper.getInstance().isNewPeopleTipShown()) {
                    HomeBottomDialogHelper.getInstance().showNewPeopleTip(context, (ViewGroup) contentView, newImgBean);
                }
            } else {
                imgBean = newImgBean;
                HomeBottomDialogHelper.getInstance().showNewPeopleTip(context, (ViewGroup) contentView, imgBean);
            }
        } else {
            // Without a usable image the cache is cleared, so requestRecycleModel can go ahead.
            // The container is cleared only if the new-people tip is showing.
            imgBean = null;
            if (HomeBottomDialogHelper.getInstance().isNewPeopleTipShown()) {
                HomeBottomDialogHelper.getInstance().clearView((ViewGroup) contentView);
            }
        }
    }

    private void handleRecycleResponse(RespInfo response) {
        RecycleLocalModelBean localModelBean = getResponseData(response);
        // Only a present LocalModelVo counts as recycle data.
        if (localModelBean != null && localModelBean.data != null && localModelBean.getData_2().getLocalModelVo() != null) {
            //解析数据
            RecycleLocalModelBean.LocalModelVo localModelVo = localModelBean.getData_2().getLocalModelVo();
            markDataHandled();
            // Uses the same hashCode comparison as the image handler: the same data is re-shown
            // only when its tip is off screen.
            if (this.localModelVo != null && this.localModelVo.hashCode() == localModelVo.hashCode()) {
                if (!HomeBottomDialogHelper.getInstance().isRecycleTipShown()) {
                    HomeBottomDialogHelper.getInstance().showRecycleTip(context, (ViewGroup) contentView, localModelVo);
                }
            } else {
                this.localModelVo = localModelVo;
                HomeBottomDialogHelper.getInstance().showRecycleTip(context, (ViewGroup) contentView, this.localModelVo);
            }
        } else {
            // Clearing the cache lets requestLastCommodity issue its request on a later round.
            localModelVo = null;
            // Like the other handlers, this clears the container only when the recycle tip is
            // the one showing.
            if (HomeBottomDialogHelper.getInstance().isRecycleTipShown()) {
                HomeBottomDialogHelper.getInstance().clearView((ViewGroup) contentView);
            }
        }
    }

    private void handleTipResponse(RespInfo response) {
        HomeBottomTipBean tipBean = getResponseData(response);
        if (tipBean != null && tipBean.getData() != null && tipBean.getData().getTip() != null) {
            markDataHandled();
            HomeBottomTipBean.Tip tipData = tipBean.getData().getTip();

            // An equal tip that is already cached is not shown again, even when its view has been
            // cleared.
            if (tip == null || tip.hashCode() != tipData.hashCode()) {
                tip = tipData;
                HomeBottomDialogHelper.getInstance().showUnPaidOrderTip(context, (ViewGroup) contentView, tip);
            }
        } else {
            // A null tip makes the next start of 81946 queue the image request.
            tip = null;
            if (HomeBottomDialogHelper.getInstance().isUnPaidOrderTipShown()) {
                HomeBottomDialogHelper.getInstance().clearView((ViewGroup) contentView);
            }
        }
    }

    /**
     * 已有上次浏览的商品则立即弹出，否则等数据返回后再弹出
     */
    private void handleLastCommodityEvent() {
        // If the data is already cached, the guide shows now; otherwise the flag makes the 81956
        // response show it.
        if (lastCommodity != null) {
            showLastCommodityDialog();
        } else {
            needShowLastCommodity = false;
        }
    }

    /**
     * 请求上次浏览的商品
     */
    private void requestLastCommodity() {
        // Requests only when the presenter exists, no tip has claimed the slot, no recycle data is
        // cached and the commodity guide is not active.
        if (presenter == null || !noDataYet) return;
        if (localModelVo != null) return;
        if (HomeBottomDialogHelper.getInstance().isCommodityGuideActive()) return;

        //每天弹出一次
        String lastRequestTime = MMKVUtil.getString("home_current_day_time_bottom", "0");
        String currentDate = DateUtil.getCurrentDate();
        Logger2.log(tag, lastRequestTime + ":" + currentDate);
        //每天弹出一次
        if (!TextUtils.equals(lastRequestTime, currentDate)) {
            // The data is marked as handled before the request goes out, so a second 81951 start
            // in the same round does not ask again.
            markDataHandled();
            presenter.computeTipHeight(81956);
        }
    }

    /**
     * 请求回收弹窗
     */
    private void requestRecycleModel() {
        //顺序为底部代办，新人好礼，回收，上次浏览的商品
        if (tip == null && imgBean == null && presenter != null && !HomeBottomDialogHelper.getInstance().isRecycleTipDismissed()) {
            // The request sends the device model, the user id only when the user is logged in, and
            // the cached value for the recycle key.
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("model_name", DeviceUtils.getDeviceModel());
            if (UserInfoHelper.checkIsLogin()) {
                paramsMap.put("user_id", UserInfoHelper.getUserId());
            }
            paramsMap.putOpt("popupNumber", DialogCacheUtil.loadDialogCache("home_key_recycler_url"));

            presenter.computeTipPosition(paramsMap, 81951);

        }
    }

    private void showLastCommodityDialog() {
        // Today's date is stored when the guide is shown, not when it is requested, so
        // requestLastCommodity skips its request until the date changes.
        MMKVUtil.putString("home_current_day_time_bottom", DateUtil.getCurrentDate());
        //显示二次浮层信息
        HomeBottomDialogHelper.getInstance().showCommodityGuide(context, (ViewGroup) contentView, lastCommodity);
    }
}
