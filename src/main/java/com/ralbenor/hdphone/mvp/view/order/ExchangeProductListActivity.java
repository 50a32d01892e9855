/*
 * Hosts the exchange-product screen. It reads order details from the launching intent and hands
 * them, under new keys, to an ExchangeProductFragment placed in exchange_rl. It also controls how
 * the user leaves the page. The back key and the title bar's back button show a give-up dialog
 * when exchangeStatus is "1" and otherwise finish. Bus event 24584 sends the cancel request
 * straight away in that same state. The request goes through the presenter built in initListener,
 * and its results arrive through the request callbacks, which only act on request id 229394.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.order.ExchangeProductContract;
import com.ralbenor.hdphone.mvp.entity.order.CancelChangeProductBean;
import com.ralbenor.hdphone.mvp.entity.order.OrderListBean;
import com.ralbenor.hdphone.mvp.presenter.order.ExchangeProductPresenterImpl;
import com.ralbenor.hdphone.mvp.view.order.helper.ExchangeTrackHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;

/**
 * 换货(取消换货)
 */
@NBSInstrumented
@Route(path = "/exchangeProduct/exchangeProductAdress")
@PageInfo(id = 10171, name = "交换商品页")
public class ExchangeProductListActivity extends BaseMvpActivity<ExchangeProductContract.ExchangeProductPresenter> implements ExchangeProductContract.ExchangeProductView {

    /**
     * Shared by every PatchProxy.proxy call below. Whenever a call reports isSupported, the method
     * returns at once and skips its own body, returning the proxied result where a value is
     * expected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Base2Fragment exchangeFragment;
    /**
     * Tag under which the fragment is added. It lets showExchangeFragment reuse an instance that
     * findFragment returns instead of always creating a new one.
     */
    private final String fragmentTag = "exchange_product_tag";
    /**
     * This field and the ones below up to exchangeSearch are filled from the launching intent in
     * readIntentExtras. They stay null when an extra is missing.
     */
    private String isCts;
    private String orderNo;
    private String price;
    private String totalAmount;
    /**
     * Only the exact string "1" counts. Null, empty or any other value makes the back paths and
     * event 24584 finish the page directly.
     */
    private String exchangeStatus;
    private OrderListBean.ExchangeSearch exchangeSearch;
    private TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_product;
    }

    @Override
    public void onCancelled(int requestId) {
        NetRequestViewNotifier.notifyCancel(this, requestId);
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13882, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Colours the status bar to match the exchange page title.
        StatusBarUtils.setStatusBarColorRes(this, R.color.exchange_product_title);
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13883, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        // Title-bar clicks are routed to onTitleBarClick, which reacts only to BACK.
        titleBar.setOnTitleClickListener(this::onTitleBarClick);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter reports back to this activity as its view. requestCancelExchange sends
        // nothing until this line has run.
        presenter = new ExchangeProductPresenterImpl(this);

    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13894, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Extras must be read first, because showExchangeFragment copies these fields into the
        // fragment arguments.
        readIntentExtras();
        showExchangeFragment();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13885, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onBackPressed is not called. The page closes only through finish() in handleBack,
        // or stays open behind the give-up dialog.
        handleBack();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the touch for monitoring before normal dispatch; the returned value is left
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void showExchangeFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13891, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        exchangeFragment = findFragment(fragmentTag);
        if (exchangeFragment == null) {
            exchangeFragment = new ExchangeProductFragment();
        }

        // Intent keys are renamed for the fragment: "iscts" becomes "is_cts", "orderno" becomes
        // "order_no" and "totalAmount" becomes "total_amount". Price and exchange_search keep
        // their names, and null fields are stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("is_cts", isCts);
        bundle.putString("order_no", orderNo);
        bundle.putString("price", price);
        bundle.putString("total_amount", totalAmount);
        bundle.putSerializable("exchange_search", exchangeSearch);
        exchangeFragment.setArguments(bundle);
        switchFragment(R.id.exchange_rl, exchangeFragment, fragmentTag, null);
    }

    private boolean isExchangeStatusOne() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13886, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // TextUtils.equals accepts null, so a missing status yields false and the page simply
        // finishes.
        return TextUtils.equals(exchangeStatus, "1");
    }

    private void onTitleBarClick(TitleBar.ClickType clickType) {
        if (PatchProxy.proxy(new Object[]{clickType}, this, changeQuickRedirect, false, 13901, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only BACK is handled; any other click type is ignored.
        switch (clickType) {
            case BACK:
                handleBack();
                break;
            default:
                break;
        }
    }

    private void showGiveUpDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The title is a single space and is hidden below, so only the content text and the two
        // buttons show.
        ConfirmDialog dialog = new ConfirmDialog(context, " ");
        dialog.setConfirmText("继续换货");
        dialog.setConfirmColor(R.color.text_color_4A90E2);
        dialog.setConfirmTextSize(16);
        dialog.setCancelColor(R.color.black);
        dialog.setCancelTextSize(16);
        dialog.setCancelText("放弃换货");
        // Confirm ("continue exchange") only closes the dialog and keeps the user on the page.
        // Cancel ("give up exchange") sends the cancel request before dismissing. Both record
        // which button was pressed.
        dialog.setCallback(new ConfirmDialog.ICallback() {
            @Override
            public void onConfirm(int extra) {
                if (PatchProxy.proxy(new Object[]{extra}, this, changeQuickRedirect, false, 13904, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ExchangeTrackHelper.trackPopupClick("继续换货");

                dialog.dismiss();
            }

            @Override
            public void onCancel(int extra) {
                if (PatchProxy.proxy(new Object[]{extra}, this, changeQuickRedirect, false, 13903, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                requestCancelExchange();
                ExchangeTrackHelper.trackPopupClick("放弃换货");
                dialog.dismiss();
            }
        });
        // Not cancelable, so the user must pick one of the two buttons.
        dialog.setDialogCancelable(false);
        dialog.setTitleVisible(false);
        // Warns that after giving up the exchange the original order will continue to ship.
        dialog.setContentText("放弃换货后原订单将继续发货，是否要放弃？");
        dialog.setContentTextSize(14);
        dialog.setContentColor(R.color.text_color_999999);
        dialog.show();

        TextView textView = dialog.getContentText();
        if (textView != null) {
            // The line count is only known after the TextView has been laid out, so the check is
            // posted to run after show(). Text that fits on one line keeps its gravity, while text
            // wrapping onto two or more lines is aligned to the start.
            textView.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // The pre and suf calls bracket the run for monitoring. The early-return path
                    // also calls sufRunMethod, so each pre is matched.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13905, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    if (textView.getLineCount() > 1) {
                        textView.setGravity(Gravity.START);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
        // Records that the dialog was shown, after it is displayed.
        ExchangeTrackHelper.trackPopupShow();
    }

    private void handleBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13884, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isExchangeStatusOne()) {
            showGiveUpDialog();
        } else {
            finish();
        }
    }

    private void requestCancelExchange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a presenter the request is skipped silently and the page stays open.
        if (presenter != null) {
            // The body carries the order number from the intent and the current user token.
            // orderNo may be null if the extra was missing.
            HashMap<String, String> map = new ParamsMap();
            map.put("order_no", orderNo);
            map.put("token", getUserToken());
            // 229394 is the request id the callbacks below switch on to recognise this cancel
            // call.
            presenter.requestChangeStatus(map, 229394);
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        // Opts in to bus events, so onReceivedEvent is called.
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13889, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handles the event first, then the codes below are handled here.
        super.onReceivedEvent(event);
        switch (event.code) {
            // Code 24583 closes the page unconditionally.
            case 24583:
                finish();
                break;
            case 24584:
                // Event data whose string form is "1" finishes the page without any request, even
                // when exchangeStatus is "1".
                if (event.data != null && TextUtils.equals(event.data.toString(), "1")) {
                    finish();
                    return;
                }
                //换货状态为1时需要请求取消接口
                if (isExchangeStatusOne()) {
                    // Unlike the back path, no dialog is shown here.
                    requestCancelExchange();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {
        if (PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 13900, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Requests other than 229394 are ignored in this and the following callbacks.
        switch (requestId) {
            case 229394:
                // As soon as the cancel request starts, an event with code 151560 is posted to the
                // bus and the page is closed, without waiting for the response.
                postEvent(createEvent(null, 151560));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 13899, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        switch (requestId) {
            case 229394:
                // For the cancel request this shows the network-unreachable toast.
                showNetworkUnreachableToast();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo response, int requestId) {
        if (PatchProxy.proxy(new Object[]{response, new Integer(requestId)}, this, changeQuickRedirect, false, 13898, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        switch (requestId) {
            case 229394:
                // Shows the HTTP error toast, with "Operation failed, please retry" as the
                // fallback text.
                showHttpErrorToast(response, "操作失败，请重试");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo response, int requestId) {
        if (PatchProxy.proxy(new Object[]{response, new Integer(requestId)}, this, changeQuickRedirect, false, 13897, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        switch (requestId) {
            case 229394:
                // Shows the response error toast with the same fallback text.
                showResponseErrorToast(response, "操作失败，请重试");
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo response, int requestId) {
        if (PatchProxy.proxy(new Object[]{response, new Integer(requestId)}, this, changeQuickRedirect, false, 13895, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        switch (requestId) {
            case 229394:
                // The parsed reply decides between a success toast and an error toast.
                handleCancelSuccess(response);
                break;
            default:
                break;
        }
    }

    private void handleCancelSuccess(RespInfo response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13896, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parsed data is cast to CancelChangeProductBean. A null result, or one whose check()
        // fails, falls through to the error toast.
        CancelChangeProductBean exchangeProductBean = (CancelChangeProductBean) parseResponseData(response);
        if (exchangeProductBean != null && exchangeProductBean.check()) {
            // The server message is shown when present. An empty or null message gives the default
            // "You have cancelled the exchange".
            showToast(TextUtils.isEmpty(exchangeProductBean.getData().getMsg()) ? "您已取消换货" : exchangeProductBean.getData().getMsg());
        } else {
            showResponseErrorToast(response, "操作失败，请重试");
        }
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13893, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // With no intent every field keeps its previous value, which is null on first creation.
        if (getIntent() != null) {
            isCts = getIntent().getStringExtra("iscts");
            orderNo = getIntent().getStringExtra("orderno");
            price = getIntent().getStringExtra("price");
            totalAmount = getIntent().getStringExtra("totalAmount");
            exchangeStatus = getIntent().getStringExtra("exchange_status");
            exchangeSearch = (OrderListBean.ExchangeSearch) getIntent().getSerializableExtra("exchange_search");
        }

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13892, new Class[0], Void.TYPE).isSupported) {
            // The end marker is still recorded when the body is skipped, keeping begin and end
            // paired.
            NBSAppInstrumentation.activityResumeEndIns();

            return;
        }

        // An enter_page event is sent to both trackers on every resume, before super.onResume,
        // tagged with this class's page info (id 10171).
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(getClass())
                .track();
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_page")
                .putPageInfoOf(getClass()).send();
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creation is wrapped in begin and end monitoring calls, with no other behaviour added.
        NBSAppInstrumentation.activityCreateBeginIns(this);

        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code for monitoring before normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart and start below are likewise bracketed by monitoring calls around the super
        // call.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported before super.onStop, with no end marker.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();

    }
}
