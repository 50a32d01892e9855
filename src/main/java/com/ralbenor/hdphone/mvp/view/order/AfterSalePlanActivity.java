/*
 * Shows the progress of an after-sale request. The track list arrives as a Parcelable intent
 * extra, is copied into trackList and shown through AfterSalePlanAdapter in listView, while
 * statusView switches between content and an empty state. When the extra_show_allow extra equals
 * "1", a bar with two buttons is shown. The allow button sends request 102417 through
 * AfterSalePlanPresenterImpl, and the other button opens the customer service entrance. Results
 * come back through the view callbacks keyed by that id, and a success hides the bar and posts an
 * allow_after_sale event.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.order.AfterSalePlanContact;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleDetailBean;
import com.ralbenor.hdphone.mvp.presenter.order.AfterSalePlanPresenterImpl;
import com.ralbenor.hdphone.mvp.view.order.adapter.AfterSalePlanAdapter;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:售后进度
 */
@NBSInstrumented
public class AfterSalePlanActivity extends BaseMvpActivity<AfterSalePlanContact.IAfterSalePlanPresenter> implements AfterSalePlanContact.IAfterSalePlanView {

    @Override
    public void initView2() {
        // Each method first asks PatchProxy whether a replacement is registered under its numeric
        // id. When isSupported is true, the replacement has already run and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
//几个控件初始化
        this.titleBar = (TitleBar) findViewById(R.id.titleBar);
        this.statusView = (StatusView) findViewById(R.id.statusView);
        this.listView = (ListView) findViewById(R.id.listView);
        this.allowLayout = (RelativeLayout) findViewById(R.id.rl_allow);
        this.allowTextView = (TextView) findViewById(R.id.tv_allow);
        this.noAllowTextView = (TextView) findViewById(R.id.tv_no_allow);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13770, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //presenter
        this.presenter = new AfterSalePlanPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13771, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Backgrounds are applied here rather than in initData2, so the two TextViews must already
        // be bound when this runs, or the calls throw.
        applyButtonBackgrounds();


        // The allow button calls requestAllow, which uses presenter. The presenter is created in
        // initListener, so a click before that would throw.
        this.bindClick(this.allowTextView, new Consumer<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object value) throws Exception {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13783, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                requestAllow();
            }
        });
        this.bindClick(this.noAllowTextView, new Consumer<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object value) throws Exception {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13784, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                reportEntranceEvent();
            }
        });

//titleBar点击监听
        this.titleBar.setOnTitleClickListener((TitleBar.ClickType type) -> {
            // The lambda only forwards the click type; handleTitleClick decides what happens.
            handleTitleClick(type);
        });
        // Installs the empty-state holder before the intent data below selects content or empty.
        initStatusView();
//获得页面传过来的数据
        Intent intent = getIntent();
        // Without an intent, afterId and showAllow stay null, trackList stays empty, the allow bar
        // is hidden and neither statusView state is chosen.
        if (intent != null) {
            this.afterId = intent.getStringExtra("extra_after_id");
            this.showAllow = intent.getStringExtra("extra_show_allow");
            //获取进度列表数据
            ArrayList<AfterSaleDetailBean.AftersaleTrackListBean> list = intent.getParcelableArrayListExtra("extra_track_list");
            // A null or empty list shows the empty state. Otherwise the items are copied into
            // trackList, for example three track entries give a trackList of size three.
            if (list != null && list.size() > 0) {
                this.trackList.addAll(list);
                this.statusView.showContent();
            } else {
                this.statusView.showEmpty();
            }

        }
        // The adapter is given trackList itself, which is already filled at this point.
        AfterSalePlanAdapter adapter = new AfterSalePlanAdapter(this.trackList);
        this.listView.setAdapter(adapter);
        // TextUtils.equals is null-safe, so a missing extra (null) or any value other than "1",
        // such as "0", hides the bar.
        if (TextUtils.equals(this.showAllow, "1")) {
            this.allowLayout.setVisibility(View.VISIBLE);
        } else {
            this.allowLayout.setVisibility(View.GONE);
        }
    }

    private void applyButtonBackgrounds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The allow button uses the same color for stroke and fill, giving a solid rounded button.
        // The other button gets a colored stroke on a white fill.
        this.allowTextView.setBackground(this.createStrokeDrawable(0.5F, R.color.text_color_FF1A1A, R.color.text_color_FF1A1A));
        this.noAllowTextView.setBackground(this.createStrokeDrawable(0.5F, R.color.text_colot_n, R.color.white));
    }

    /**
     * Builds a rounded rectangle with a stroke width converted from strokeWidthDp to pixels and
     * colors resolved from resource ids. The corner radius is fixed at 12 dp, whatever the stroke
     * width.
     */
    private GradientDrawable createStrokeDrawable(float strokeWidthDp, int strokeColorRes, int fillColorRes) {
        Object[] args = new Object[]{strokeWidthDp, strokeColorRes, fillColorRes};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 13773, paramTypes, GradientDrawable.class);
        if (result.isSupported) {
            // When a replacement handles the call, the drawable it returns is used as it is.
            return (GradientDrawable) result.result;
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke(Dimen2Utils.dpToPx(this, strokeWidthDp), ContextCompat.getColor(this, strokeColorRes));
            drawable.setColor(ContextCompat.getColor(this, fillColorRes));
            drawable.setCornerRadius((float) Dimen2Utils.dpToPx(this, 12.0F));
            return drawable;
        }
    }

    private void handleTitleClick(TitleBar.ClickType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 13781, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only BACK is handled, by finishing the activity; any other click type is ignored.
        switch (type) {
            case BACK:
                this.finish();
                return;
            default:
        }
    }

    /**
     * Opens the customer service entrance with a JSON payload that carries only the current user
     * id. It does not send request 102417 and leaves the allow bar as it is.
     */
    private void reportEntranceEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13774, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        //客服参数
        String jsonData = (new CustomerParams()).setUserId(this.getUserId2()).toJson();
        //跳转到客服页面
        CustomerHelper.getInstance().startCustomer(this.context, "zlj_entrance_after_sale_plan", jsonData, null);
    }


//<editor-fold desc="成员变量">
    private TitleBar titleBar;
    private StatusView statusView;
    private ListView listView;
    private RelativeLayout allowLayout;
    /**
     * allowTextView sends the allow request, and noAllowTextView opens the customer entrance
     * instead; both are bound in initData2 and are null until then.
     */
    private TextView allowTextView;
    private TextView noAllowTextView;


    /**
     * statusView 初始化工作
     */
    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The holder is built around listView with the empty image and hint text. Its retry
        // callback is empty, because the track list comes from the intent rather than from a
        // request.
        StatusViewHolder holder = new StatusViewHolder(this.context, this.listView);
        holder.setEmptyImageResource(R.drawable.bargain_empty_icon);
        holder.setEmptyTextResource(R.string.after_sale_pay_plan_empty_hint);
        this.statusView.setHolder(holder);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {

            @Override
            public void onRetry() {
            }
        });

    }
//</editor-fold>

    /**
     * 接口相关
     */
//<editor-fold desc="接口操作">
    public void requestAllow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13776, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The token is added only for a logged-in user. after_id is always put, and it is null if
        // the intent lacked extra_after_id.
        Map<String, String> params = new HashMap<>();
        if (isLogin()) {
            params.put("token", this.getUserToken());
        }
        params.put("after_id", this.afterId);
        // 102417 is the id that onResponseError, onResponseSuccess, onMergedSuccess and
        // onRequestEnd switch on, so it must match there.
        this.presenter.checkPlan(params, 102417);
    }

    /**
     * Start and cancel need no handling on this screen.
     */
    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, requestId}, this, changeQuickRedirect, false, 13778, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An error for request 102417 shows a toast built from respInfo and the text "allow is
        // failed". Other ids are ignored.
        switch (requestId) {
            case 102417:
                this.showResponseErrorToast(respInfo, "allow is failed");
            default:

        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, requestId}, this, changeQuickRedirect, false, 13777, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // On success the allow bar is hidden, so the request cannot be sent again from this
        // screen. An allow_after_sale event with code 28676 is then posted.
        switch (requestId) {
            case 102417:
//allowTextView点击之后，整个allowLayout 不显示
                this.allowLayout.setVisibility(View.GONE);
                //发送同意售后事件
                this.postEvent(this.createEvent("allow_after_sale", 28676));

            default:

        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, requestId}, this, changeQuickRedirect, false, 13779, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestId) {
            case 102417:
                this.showHttpError(respInfo);
            default:

        }
    }

    @Override
    public void onCancelled(int requestId) {
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 13780, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestId) {
            case 102417:
                this.showNetworkUnreachableToast();
            default:
        }
    }


//</editor-fold>
    private List<AfterSaleDetailBean.AftersaleTrackListBean> trackList = new ArrayList<>();
    /**
     * afterId and showAllow are read once from the intent in initRequest; afterId is later sent as
     * the after_id parameter by requestAllow.
     */
    private String afterId;
    private String showAllow;


//<editor-fold desc="生命周期">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides wrap each super call between NBSAppInstrumentation begin and end
        // calls. onStop is the exception: it makes a single call before super.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id looked up in initData2.
        return R.layout.activity_after_sale_plan;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key and touch events are reported to NBS instrumentation before normal handling, and the
        // super result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
//</editor-fold>
}
