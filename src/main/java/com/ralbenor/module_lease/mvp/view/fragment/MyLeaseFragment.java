/*
 * Shows a personal-center page made of a menu list fetched for the current user and, when the
 * server returns one, a customer-service number with working hours that the user can dial. All
 * loading goes through LeasePresenterImpl. Request code 36889 fetches the phone data and 36890
 * fetches the menu, and the replies come back through the ILeaseView callbacks, which branch on
 * that code. The menu is fetched again on every resume, on retry from the error view and on bus
 * event 8193, while the phone data is requested only from bindEvent. Tapping a menu row opens a
 * native screen chosen by the URL's nativetype parameter, behind a login check, or else opens the
 * URL in the web browser route; either way the tap is reported to two trackers.
 */
package com.ralbenor.module_lease.mvp.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.CoustomerPhoneBean;
import com.ralbenor.module_lease.entity.LeasePersonalCenterBean;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.activity.LeaseAllBillActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBillDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseMyCouponActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseMyOrderListActivity;
import com.ralbenor.module_lease.mvp.view.adapter.LeasePersonalCenterInfoAdapter;
import com.ralbenor.module_lease.mvp.view.dialog.CallMobileDialog;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The page id 10098 is also the prefix of the operation_area value "10098.1" that is sent with
 * every menu click.
 */
@PageInfo(id = 10098, name = "租赁我的页")
@NBSInstrumented
public class MyLeaseFragment extends BaseMvpFragment<LeasePresenterImpl>
        implements LeaseContract.ILeaseView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private TitleBar titleBar;
    /**
     * Set only when a phone response carries a non-empty number. The dial dialog reads it when its
     * message is built and again when the user confirms.
     */
    private String servicePhone;

    private StatusView statusView;
    private RecyclerView recyclerView;
    private TextView workTimeView, callView;
    private View phoneLayout;

    private LeasePersonalCenterInfoAdapter adapter;
    /**
     * The adapter built in bindEvent is given this same list object. Responses therefore clear and
     * refill it in place, and click positions index into it, so the field must never be
     * reassigned.
     */
    private List<LeasePersonalCenterBean.DataBean.MenuBean> menuList = new ArrayList<>();
    /**
     * True when the base utility made the activity's status bar transparent. The title bar then
     * needs a top margin of the status bar height so that it does not sit under the bar.
     */
    private boolean statusBarPadded;

    @Override
    public boolean needEventBus() {
        // Opts this fragment into the event bus, which delivers events to onReceivedEvent.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_fragment_my;
    }

    @Override
    public void initView4() {
        // If context is not yet available, presenter stays null. bindEvent, onReceivedEvent and
        // onResume check for null before they send requests.
        if (context != null) {
            presenter = new LeasePresenterImpl(context);
        }
    }

    @Override
    public void initView3(View rootView) {
        statusView = findViewById2(R.id.statusView);
        recyclerView = findViewById2(R.id.rv_data);
        // Must run after recyclerView is looked up, because the status holder is built around that
        // view.
        initStatusView();
        workTimeView = findViewById2(R.id.tv_work_time);
        callView = findViewById2(R.id.tv_call);
        callView.setOnClickListener(this);
        phoneLayout = findViewById2(R.id.ll_phone);
        titleBar = findViewById2(R.id.titleBar);
    }

    @Override
    public void bindData() {
        if (getActivity() != null) {
            statusBarPadded = StatusBarUtils.setTransparentStatusBar(getActivity(), true);
        }
        // The cast requires titleBar's parent to be a LinearLayout. With any other parent this
        // line throws ClassCastException.
        if (statusBarPadded) {
            ((LinearLayout.LayoutParams) titleBar.getLayoutParams()).topMargin = StatusBarUtils.getStatusBarHeight(context);
        }
        titleBar.applyTransparentStyle();
        titleBar.setBackRes(R.drawable.lease_back);
        // The title-bar listener only handles the back type, which closes the host activity.
        titleBar.setOnTitleClickListener((this::onTitleBarClick));

    }

    private void initStatusView() {
        // The holder wraps the recycler view, so loading, empty, error and content states are
        // swapped over the list area only.
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, recyclerView);
        statusView.setHolder(statusViewHolder);

        statusViewHolder.setEmptyImageResource(R.drawable.icon_faq_list_empty);
        statusViewHolder.setEmptyTextResource(R.string.lease_faq_list_empty_hint);
        statusViewHolder.setRetryBtnListener(this::retryLoad);
        // The 144dp margin is converted to pixels for the current screen density before it is
        // passed on.
        statusViewHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(context, 144.0F));
        statusViewHolder.setEmptyTextColor(ColorTools.parseColor("#8B8B8B"));
        statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    private void onTitleBarClick(TitleBar.ClickType clickType) {
        if (clickType == TitleBar.ClickType.BACK && getActivity() != null) {
            getActivity().finish();
        }
    }

    private void retryLoad() {
        // Retry re-sends only the menu request, not the phone request.
        statusView.showLoading();
        presenter.loadKeyFragment(getUserId(), 36890);
    }

    @Override
    public void bindEvent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter is created with the empty list, and rows appear once a 36890 response fills
        // it.
        adapter = new LeasePersonalCenterInfoAdapter(R.layout.lease_adapter_personal_center_info, menuList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        if (presenter != null) {
            // The loading state set here is cleared only by a menu reply (showContent) or a menu
            // failure (showError). The phone reply requested on the next line never changes the
            // status view.
            statusView.showLoading();
            presenter.loadDefaultFragment(36889);
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestCode) {
        // For the menu request, this callback and onResponseError both leave the status view in
        // its error state, from which the retry button reloads.
        if (requestCode == 36890) {
            statusView.showError();
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestCode) {
        if (requestCode == 36890) {
            statusView.showError();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestCode) {
        switch (requestCode) {
            case 36889:
                CoustomerPhoneBean coustomerPhoneBean = getResponseData(info);
                // The phone block stays hidden unless the bean exists and its service phone is
                // non-empty. The working time is formatted into the lease_work_time string
                // resource.
                if (coustomerPhoneBean != null && !TextUtils.isEmpty(coustomerPhoneBean.getData().getService_phone())) {
                    phoneLayout.setVisibility(View.VISIBLE);
                    workTimeView.setVisibility(View.VISIBLE);
                    workTimeView.setText(getString(R.string.lease_work_time, coustomerPhoneBean.getData().getWork_time()));
                    servicePhone = coustomerPhoneBean.getData().getService_phone();
                    callView.setText(servicePhone);
                }

                break;
            case 36890:
                LeasePersonalCenterBean leasePersonalCenterBean = getResponseData(info);
                // showContent runs before the list is touched, so the recycler becomes visible and
                // then is redrawn by notifyDataSetChanged.
                statusView.showContent();
                // Clearing before addAll makes each reply replace the menu instead of appending to
                // it. If onResume and event 8193 both trigger loads, the last reply to arrive
                // wins.
                menuList.clear();
                menuList.addAll(leasePersonalCenterBean.getData().getMenu());
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            case 8193:
                // Event code 8193 refreshes only the menu, for the current user id.
                if (presenter != null)
                    presenter.loadKeyFragment(getUserId(), 36890);
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The fast-click check drops repeated taps, so only one dial dialog opens at a time.
        if (view.getId() == R.id.tv_call) {
            if (!WidgetUtils.isViewFastClick(view)) {
                new CallMobileDialog
                        (getActivity(), new CallMobileDialog.OnSureClick() {
                            @Override
                            public void onSureClick() {
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // the user still places the call. The NEW_TASK flag is set on the
                                // intent before it starts.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }, "是否拨打客服热线\n" + servicePhone, "拨打", "取消")
                        .setSureTextColor(R.color.lease_common_color)
                        .show();
            }
        }
        // These two tracking calls run for every click, whether or not it was handled. Any new
        // early return must still reach onClickEventExit so that it pairs with the enter call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check on menuList skips clicks whose position is outside the current list,
        // for example after a refresh has shrunk it.
        if (BeanUtils.containIndex(menuList, position)) {
            String url = menuList.get(position).getUrl();
            Map<String, String> paramsMap = StringUtils.parseUrlParams(url);
            // Native routing runs only when nativetype is present and non-empty. Any other value,
            // such as "coupon", matches no case and does nothing, and the web fallback below is
            // not tried for it.
            if (paramsMap != null && paramsMap.containsKey("nativetype") && !TextUtils.isEmpty(paramsMap.get("nativetype"))) {
                String type = paramsMap.get("nativetype");
                switch (type) {
                    case "order":
                        if (isLogin()) {
                            navigateTo(LeaseMyOrderListActivity.class);
                        } else {
                            LoginManager.getInstance().loginDialog(context);
                        }
                        break;
                    case "bill":
                        if (isLogin()) {
                            // For a bill row, an empty order_no opens the list of all bills. A row
                            // with order_no "A1" instead opens the bill detail screen, with "A1"
                            // passed as extra_order_no.
                            if (TextUtils.isEmpty(menuList.get(position).getOrder_no())) {
                                navigateTo(LeaseAllBillActivity.class);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("extra_order_no", menuList.get(position).getOrder_no());
                                navigateWithBundle(LeaseBillDetailActivity.class, bundle);
                            }
                        } else {
                            LoginManager.getInstance().loginDialog(context);
                        }
                        break;
                    case "lease_coupon":
                        if (isLogin()) {
                            navigateTo(LeaseMyCouponActivity.class);
                        } else {
                            LoginManager.getInstance().loginDialog(context);
                        }
                        break;
                    default:
                        break;
                }
            } else if (!checkNeedLogin(paramsMap)) {
                // Reached only for rows without a nativetype. The URL is opened in the web route
                // unless checkNeedLogin has just shown the login dialog, and the page may update
                // its title from the loaded content.
                ZLJRouter.getInstance().build("/common/web/browser")
                        .withString("extra_url", url)
                        .withString("extra_title", menuList.get(position).getTitle())
                        .withBoolean("extra_need_auto_update_title", true)
                        .navigateFrom(context);
            }
            // Tracking runs for every in-range tap, including taps that opened nothing or only
            // showed the login dialog. The index is 1-based, so position 0 is sent as
            // operation_index 1.
            ZLJDataTracker.getInstance().newDataProperty(context, "click_at_rent_my_page")
                    .putPageInfoOf(getClass())
                    .putInt("operation_index", position + 1)
                    .putString("operation_module", menuList.get(position).getTitle())
                    .putString("operation_area", "10098.1")
                    .send();

            SensorDataTracker.getInstance()
                    .newSensorData("click_app")
                    .withPageInfoClass(getClass())
                    .withInt("operation_index", position + 1)
                    .withString("operation_module", menuList.get(position).getTitle())
                    .withString("operation_area", "10098.1")
                    .trackClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu is reloaded on every resume, so returning from a login or an order screen shows
        // the current user's menu. An enter-page event is also sent to both trackers.
        if (presenter != null)
            presenter.loadKeyFragment(getUserId(), 36890);

        ZLJDataTracker.getInstance().newDataProperty(context, "enter_rent_my_page").putPageInfoOf(getClass()).send();
        SensorDataTracker.getInstance()
                .newSensorData("enter_page")
                .withPageInfoClass(getClass())
                .track();
    }

    /**
     * 处理URL参数，是否需要登陆
     *
     * @return 是否需要登陆
     */
    private boolean checkNeedLogin(Map<String, String> paramsMap) {
        // Returns true only when needlogin is exactly "1" and the user is not logged in, and only
        // in that case shows the login dialog. A null map, a missing or empty value, any other
        // value such as "0", or a logged-in user all return false.
        if (paramsMap != null && paramsMap.containsKey("needlogin")
                && !TextUtils.isEmpty(paramsMap.get("needlogin"))) {
            if (TextUtils.equals("1", paramsMap.get("needlogin"))) {
                if (!isLogin()) {
                    LoginManager.getInstance().loginDialog(context);
                    return true;
                }
            }
        }
        return false;
    }
}
