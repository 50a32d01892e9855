/*
 * Shows a bottom sheet that lists the coupons for one live video and lets the user claim them.
 * newInstance puts the ids into the argument bundle, and parseArguments reads them back into
 * fields. initView5 sets up the status view. initView6 builds the adapter and sends the list
 * request through the presenter under code 229408. A claim starts from the adapter's
 * onBonusReceived callback under code 229410. Both replies come back to onResponseSuccess or
 * onResponseError, which route by request code. couponList and couponName are the state shared
 * between the request side and the response side.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.adapter.LiveCouponListAdapter;
import com.ralbenor.liveplayermodule.mvp.contract.ILiveCouponContract;
import com.ralbenor.liveplayermodule.mvp.contract.ILiveHomeContract;
import com.ralbenor.liveplayermodule.mvp.contract.LiveCouponPresenterImpl;
import com.ralbenor.liveplayermodule.mvp.entity.CouponBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveCouponBean;
import com.ralbenor.liveplayermodule.mvp.entity.model.LiveCouponAdapterModel;
import com.ralbenor.liveplayermodule.mvp.view.LivePlayerActivity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class LiveCouponDialog extends BaseMvpDialogFragment<ILiveCouponContract.ILiveCouponPresenter> implements ILiveHomeContract.ILiveHomeView, LiveCouponListAdapter.OnCallBack {
    /**
     * Robust redirect slot. When it is set, each guarded method first offers its call to
     * PatchProxy. If isSupported is true, the method returns early, or returns the proxied result,
     * and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView rvContent;
    private LiveCouponListAdapter couponListAdapter;
    private String videoId;
    private String roomTitle;
    private String anchorId;
    /**
     * Backing list for claim updates. onCouponReceived changes the status of a bean here and
     * rebuilds the adapter from this list. While it is empty, a successful claim changes nothing
     * on screen.
     */
    private List<LiveCouponBean.ListBean> couponList = new ArrayList<>();
    private StatusView statusView;
    /**
     * Set from the most recent onBonusReceived and read back when a claim reply arrives for
     * tracking. With two claims in flight, both events carry the later name.
     */
    private String couponName;

    /**
     * Decides from what the adapter already holds, not from the response. An empty reply that
     * arrives after a loaded list keeps the old rows visible.
     */
    private void updateEmptyView() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22450, new Class[0], Void.TYPE).isSupported) return;
        }
        if (couponListAdapter.getData().size() == 0) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    @Override
    public void initData9() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22437, new Class[0], Void.TYPE).isSupported) return;
        }
        // requestCouponList and onBonusReceived return silently while presenter is null, so this
        // has to run before either of them.
        this.presenter = new LiveCouponPresenterImpl(context);
    }

    /**
     * The three values go into the arguments bundle so they are kept with the fragment.
     * parseArguments reads them back under the same keys.
     */
    public static LiveCouponDialog newInstance(String videoId, String roomId, String anchorId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{videoId, roomId, anchorId}, null, changeQuickRedirect, true, 22438, new Class[]{String.class, String.class, String.class}, LiveCouponDialog.class);
            if (proxy.isSupported) return (LiveCouponDialog) proxy.result;
        }
        LiveCouponDialog dialog = new LiveCouponDialog();
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        bundle.putString("roomId", roomId);
        bundle.putString("anchorId", anchorId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initView5(View rootView) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 22443, new Class[]{View.class}, Void.TYPE).isSupported) return;
        }
        rvContent = (RecyclerView) findView(R.id.rv_content);
        statusView = (StatusView) findView(R.id.status_view);
        // The holder is built around rvContent so the status view can swap the list for the empty,
        // loading or error state.
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, rvContent);
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setEmptyImageResource(R.drawable.img_coupon_none);
        statusViewHolder.setEmptyText("当前没有优惠券可用");
        statusViewHolder.setEmptyTextColor(Color.parseColor("#999999"));
        statusViewHolder.setEmptyIconTopMargin(Dimen2Utils.dipToPx(context, 56));
        // 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL (48 | 1). It pins the empty icon and text
        // to the top centre, pushed down by the 56dp margin set above.
        statusViewHolder.setEmptyGravity(49);
        // Retry reruns the same list request, which returns early if presenter or videoId is null.
        statusViewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22459, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                requestCouponList();
            }
        });

    }

    @Override
    public void initView6() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22440, new Class[0], Void.TYPE).isSupported) return;
        }
        //初始化数据。
        initAdapter();
        // initAdapter uses rvContent from initView5, so initView5 has to run first. The list
        // request goes out only after the adapter exists, because the success path writes straight
        // into couponListAdapter.
        requestCouponList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_coupon_dialog_layout;
    }

    @Override
    public void initRequest() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22441, new Class[0], Void.TYPE).isSupported) return;
        }
        findView(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    @Override
    public void parseArguments(@NonNull Bundle bundle) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 22439, new Class[]{Bundle.class}, Void.TYPE).isSupported) return;
        }
        super.parseArguments(bundle);
        videoId = bundle.getString("videoId");
        // The "roomId" argument is stored in roomTitle, which trackCouponClick reports as
        // room_title.
        roomTitle = bundle.getString("roomId");
        anchorId = bundle.getString("anchorId");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22446, new Class[]{Bundle.class}, Void.TYPE).isSupported) return;
        }
        super.onCreate(savedInstanceState);
        // 0 is DialogFragment.STYLE_NORMAL, and R.style.bottom_dialog supplies the theme.
        setStyle(0, R.style.bottom_dialog);
    }

    @Override
    public void onStart() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22445, new Class[0], Void.TYPE).isSupported) return;
        }
        // The window is sized here because the dialog exists by onStart. Width spans the screen
        // and height is 67% of it. For example, a 2000px-tall screen gives (int)(2000 * 0.67) =
        // 1340px, anchored to the bottom edge over a transparent background.
        Window win = getDialog().getWindow();
        if (win != null) {
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            win.setLayout(getScreenWidth(), (int) (getScreenHeight() * 0.67));
            win.setGravity(Gravity.BOTTOM);
        }
        super.onStart();
    }

    private void initAdapter() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22444, new Class[0], Void.TYPE).isSupported) return;
        }
        LiveCouponAdapterModel liveCouponAdapterModel = new LiveCouponAdapterModel();
        // Wraps couponList with an empty string as the second argument; on the first call that
        // list is empty. The model's getList() yields the adapter rows.
        liveCouponAdapterModel.setData(couponList, "");
        if (couponListAdapter == null) {
            couponListAdapter = new LiveCouponListAdapter(liveCouponAdapterModel);
        } else {
            couponListAdapter.setNewData(liveCouponAdapterModel.getList());
            return;
        }
        // Change animations are switched off so that setNewData after a claim redraws rows in
        // place without a fade.
        rvContent.getItemAnimator().setChangeDuration(0);
        rvContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        // Registers this dialog as the adapter's callback, which is how onBonusReceived gets
        // called.
        couponListAdapter.setCallBack(this);
        rvContent.setAdapter(couponListAdapter);
    }

    private void onCloseClick(View view) {
        // The NBS enter and exit calls bracket the handler. Exit runs on both the redirected
        // return and the normal path, so each enter is matched.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22457, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void requestCouponList() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22442, new Class[0], Void.TYPE).isSupported) return;
        }
        // Without a presenter or a videoId, nothing is requested and the status view keeps its
        // current state.
        if (presenter == null || videoId == null) return;
        statusView.showLoading();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putParams("video_id", videoId);
        // Logged-out users still get the list; the token is added only when logged in.
        if (isLogin()) paramsMap.putParams("token", getUserToken());
        // 229408 is the code the response callbacks switch on to tell the list request apart from
        // a claim.
        presenter.loadLiveCoupons(paramsMap, 229408);
    }

    @Override
    public void onRequestStart(int requestCode) {
        NetRequestViewNotifier.notifyCancel(this, requestCode);
    }

    @Override
    public void onCancelled(int requestCode) {
        NetRequestViewNotifier.notifyStart(this, requestCode);
    }

    @Override
    public void onResponseError(RespInfo response, int requestId) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{response, new Integer(requestId)}, this, changeQuickRedirect, false, 22452, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        }
        // Request codes other than the two handled here fall through with no effect.
        switch (requestId) {
            case 229408:
                // A failed list load shows the error state, whose retry button calls
                // requestCouponList.
                statusView.showError();
                break;
            case 229410:
                showResponseToast(response, getString(R.string.live_fail_receive_coupon));
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo response, int requestId) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{response, new Integer(requestId)}, this, changeQuickRedirect, false, 22447, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        }
        switch (requestId) {
            case 229408:
                // Content is shown first, and each null or empty branch below then defers to
                // updateEmptyView. For example, on the first load with an empty bonus_list, the
                // adapter still holds zero rows from initAdapter, so the empty view appears.
                statusView.showContent();
                NewBaseResponse baseResponse = (NewBaseResponse) response.getData();
                if (baseResponse == null) {
                    updateEmptyView();
                } else {
                    LiveCouponBean data = (LiveCouponBean) baseResponse.data;
                    if (data == null) {
                        updateEmptyView();
                    } else {
                        List<LiveCouponBean.ListBean> couponBeans = data.getBonus_list();
                        if (BeanUtils.isNotEmpty(couponBeans)) {
                            // Only a non-empty list replaces the data on screen.
                            setCouponList(couponBeans);
                        } else {
                            updateEmptyView();
                        }
                    }
                }
                break;
            case 229410:
                onCouponReceived(response);
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo response, int requestId) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{response, new Integer(requestId)}, this, changeQuickRedirect, false, 22453, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        }
        switch (requestId) {
            case 229408:
                statusView.showError();
                break;
            case 229410:
                showResponseToast(response, getString(R.string.live_fail_receive_coupon));
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 22454, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;
        }
        showToast(getString(R.string.network_unreachable));
    }

    private void onCouponReceived(RespInfo response) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 22448, new Class[]{RespInfo.class}, Void.TYPE).isSupported) return;
        }
        // A reply without data, or without a bonus code, is dropped with no toast and no state
        // change.
        NewBaseResponse baseResponse = (NewBaseResponse) parseResponseData(response);
        if (baseResponse == null || baseResponse.data == null) {
            return;
        }
        String bouns_code = ((CouponBean) baseResponse.data).getBonus_code();
        if (TextUtils.isEmpty(bouns_code)) {
            return;
        }
        showToast("领取成功");
        trackCouponClick("get_coupon","",bouns_code,couponName);
        // Only the first bean with the returned code is marked "1", then the whole list is rebuilt
        // into the adapter. If no bean matches, the toast and tracking still happen but the list
        // stays unchanged.
        for (LiveCouponBean.ListBean bean : couponList) {
            if (TextUtils.equals(bean.getBonus_code(),bouns_code)){
                bean.setBonus_status("1");
                refreshAdapter(couponList);
                break;
            }
        }
    }

    public void refreshAdapter(List<LiveCouponBean.ListBean> data) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 22449, new Class[]{List.class}, Void.TYPE).isSupported) return;
        }
        // An empty list leaves the adapter as it is rather than clearing it.
        if (!data.isEmpty()) {
            LiveCouponAdapterModel liveCouponAdapterModel = new LiveCouponAdapterModel();
            liveCouponAdapterModel.setData(data, "");
            couponListAdapter.setNewData(liveCouponAdapterModel.getList());
        }
    }

    @Override
    public void onBonusReceived(String bonusCode,String name) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{bonusCode,name}, this, changeQuickRedirect, false, 22455, new Class[]{String.class,String.class}, Void.TYPE).isSupported) return;
        }
        // A blank code is ignored. A logged-out user gets the login dialog and no request, and
        // couponName is left unchanged.
        if (presenter == null || TextUtils.isEmpty(bonusCode)) return;
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        couponName = name;
        trackCouponClick("click_app","立即领取",bonusCode,name);
        //token	String	用户认证token
        //bonus_code	String	红包code
        ParamsMap paramsMap = new ParamsMap().putParams(new String[]{"token", "bonus_code", "type"}, getUserToken(), bonusCode, "1");
        presenter.receiveCoupon(paramsMap, 229410);
    }

    private void setCouponList(List<LiveCouponBean.ListBean> couponBeans) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{couponBeans}, this, changeQuickRedirect, false, 22451, new Class[]{List.class}, Void.TYPE).isSupported) return;
        }
        LiveCouponAdapterModel liveCouponAdapterModel = new LiveCouponAdapterModel();
        // couponList is refilled with the same bean objects the adapter model is built from. Later
        // claim updates therefore change the beans that refreshAdapter redraws.
        couponList.clear();
        couponList.addAll(couponBeans);
        liveCouponAdapterModel.setData(couponBeans, "");
        couponListAdapter.setNewData(liveCouponAdapterModel.getList());
    }

    /**
     * Sends one click event. The page, operation_area, live_type and event_type values are fixed.
     * anchorId, videoId and roomTitle come from the arguments, and the event name, area and coupon
     * fields come from the caller.
     */
    private void trackCouponClick(String eventName,String operateArea,String couponId,String couponName){
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{eventName,operateArea,couponId,couponName}, this, changeQuickRedirect, false, 22456, new Class[]{String.class,String.class,String.class,String.class}, Void.TYPE).isSupported) return;
        }
        SensorDataTracker.getInstance()
                .newSensorData(eventName)
                .withClassId("page_id", LivePlayerActivity.class)
                .withString("streamer_id", anchorId)
                .withString("operation_area", "10059.4")
                .withString("video_id", videoId)
                .withString("live_type", "1")
                .withString("room_title", roomTitle)
                .withString("operation_module",operateArea)
                .withString("event_type","click")
                .withString("coupon_id",couponId)
                .withString("coupon_name",couponName)
                .track();
    }
}
