/*
 * Shows the logistics tracking screen for one order, identified by an "order_no" intent extra.
 * initView2 looks up the views, initListener creates the presenter, and initRequest reads the
 * order number and sets up the title bar, copy button, track list and status view. initRequest
 * then fires two requests: logistics info under code 98305 and a recycle offer for this device
 * model under 98306. Presenter callbacks branch on that code: only 98305 drives the status view,
 * while 98306 fills and reveals an optional recycle row. The track adapter shares trackDataList,
 * so results are copied into that list rather than replacing it.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.DeviceUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.order.CheckLogisticsContract;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.entity.order.CheckLogisticsBean;
import com.ralbenor.hdphone.mvp.presenter.order.CheckLogisticsPresenterImpl;
import com.ralbenor.hdphone.mvp.view.order.adapter.CheckLogisticsAdapter;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物 流 详 情
 */
@PageInfo(id = 10248)
@Route(path = "/logistics/detail")
@NBSInstrumented
public class CheckLogisticsActivity extends BaseMvpActivity<CheckLogisticsPresenterImpl> implements CheckLogisticsContract.CheckLogisticsView {
    private TitleBar titleBar;
    private TextView copyView;
    private ImageView productImage;
    private TextView productNameView;
    private TextView expressNameView;
    private TextView expressNumView;
    private ListView listView;
    private StatusView statusView;
    private LinearLayout contentLayout;

    private String orderNo;
    /**
     * The same list instance is handed to trackAdapter, so it is refilled in place with clear and
     * addAll and the adapter is then notified. Assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<CheckLogisticsBean.DataBean.TrackDataBean> trackDataList = new ArrayList<>();
    private CheckLogisticsAdapter trackAdapter;
    private ClipboardManager clipboardManager;
    /**
     * Set only when the response reports is_sign "0"; the copy button does nothing while it is
     * null or empty.
     */
    private String expressNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_logistics;
    }

    private void findViews() {
        titleBar = findViewById(com.ixlelor.fql_pay.R.id.title_bar);
        statusView = findViewById(R.id.status_view);
        contentLayout = findViewById(com.lanmetra.module_repair.R.id.ll_content);

        productImage = findViewById(com.ralbenor.module_user.R.id.iv_main_pic);

        productNameView = findViewById(com.ralbenor.module_user.R.id.tv_product_name);
        expressNameView = findViewById(R.id.tv_express_name);
        expressNumView = findViewById(R.id.tv_express_num);

        copyView = findViewById(R.id.tv_copy);

        listView = findViewById(R.id.listView);
    }

    @Override
    public void initListener() {
        // The presenter must exist before initRequest sends the logistics and recycle requests
        // through it.
        presenter = new CheckLogisticsPresenterImpl(this);
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initRequest() {
        loadOrderNo();
        initContentViews();
    }

    private void loadOrderNo() {
        if (getIntent() != null) {
            this.orderNo = getIntent().getStringExtra("order_no");
        }
    }

    private void initContentViews() {
        titleBar.setTitle("物流跟踪");
        titleBar.setTitleSize(getResources().getDimension(R.dimen.text_size_18));
        titleBar.setTitleColor(ContextCompat.getColor(context, R.color.text_color));
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType type) {
                switch (type) {
                    case BACK:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        // The clipboard service reference is null-checked on each click. A valid click copies
        // expressNo as plain text and shows a toast.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        bindClickById(R.id.tv_copy, (Consumer<Object>) o -> {
            if (clipboardManager != null && !TextUtils.isEmpty(expressNo)) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text/plain", expressNo));
                new Toast2Utils(context, R.layout.toast_layout, "快递单号已复制").show();
            }
        });

        // The adapter and status view are set up before requestLogistics so that its callbacks
        // find both ready.
        trackAdapter = new CheckLogisticsAdapter(trackDataList);
        listView.setAdapter(trackAdapter);

        setupStatusView();
        requestLogistics();
        requestRecycleModel();
    }

    private void requestRecycleModel() {
        // ParamsMap is a HashMap here. It holds the device model name and, for a logged-in user,
        // the user id, and the response comes back under 98306.
        HashMap<String, String> params = new ParamsMap();
        params.put("model_name", DeviceUtils.getModel());
        if (isLogin()) {
            params.put("user_id", getUserId2());
        }
        presenter.requestRecycleLocalModel(params, 98306);
    }

    private void bindRecycleModel(RecycleLocalModelBean recycleLocalModelBean) {
        // If the bean, its data or the local model is missing, the method returns before the row
        // is touched, so the row's visibility stays as the layout set it.
        if (recycleLocalModelBean == null || recycleLocalModelBean.getData_2() == null) {
            return;
        }
        RecycleLocalModelBean.LocalModelVo localModelVo = recycleLocalModelBean.getData_2().getLocalModelVo();
        if (localModelVo == null) {
            return;
        }

        // These views are looked up on each call rather than kept in fields, since they are only
        // needed when an offer arrives.
        View mRlRecycle = findViewById(R.id.rl_recycle);
        View mVDiv = findViewById(R.id.v_div_recycle);
        ImageView mIvModelImg = findViewById(R.id.iv_model_img);
        TextView mTvRecycleTitle = findViewById(R.id.tv_recycle_title);
        TextView mTvLabel = findViewById(R.id.tv_label);
        TextView mTvDesc = findViewById(R.id.tv_desc);
        TextView mTvRecycleBtn = findViewById(R.id.tv_recycle_btn);

        mTvRecycleTitle.setText(StringUtils.emptyIfNull(localModelVo.getTitle()));
        mTvLabel.setText(StringUtils.emptyIfNull(localModelVo.getIconText()));

        // Without a model object, the title and label are still set and the row is made visible,
        // but with no image, button text, description or click action.
        if (localModelVo.getModel() != null) {
            ImageLoaderV4.getInstance().displayRoundImage(context, localModelVo.getModel().getModelImg(), mIvModelImg, Dimen2Utils.dpToPx(context, 4.0F));
            mTvRecycleBtn.setText(StringUtils.emptyIfNull(localModelVo.getModel().getBtnText()));
            ComExtKt.setTypeface(mTvDesc, "DINMittelschrift.otf", true);
            // The price inside the subtitle is drawn in red (#FF1A1A), and the description uses
            // the DINMittelschrift.otf font.
            mTvDesc.setText(StringUtils.highlightText(localModelVo.getSubtitle(), localModelVo.getModel().getPrice(), Color.parseColor("#FF1A1A")));
            bindClickById(R.id.rl_recycle, (Consumer<Object>) o -> {
                // The model is read again at click time, and a null there just ignores the click.
                // Otherwise its jump URL is opened and the button text is tracked.
                if (localModelVo.getModel() == null) {
                    return;
                }
                ActivityUrlInterceptUtils.interceptActivityUrl(localModelVo.getModel().getJumpUrl(), context);

                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(context.getClass())
                        .withString("operation_module", localModelVo.getModel().getBtnText())
                        .trackClick();
            });
        }

        mRlRecycle.setVisibility(View.VISIBLE);
        mVDiv.setVisibility(View.VISIBLE);
    }

    /**
     * Only the logistics request (98305) affects the status view. For it, a merged success, the
     * end of the request and a cancellation all switch to the error state.
     */
    @Override
    public void onMergedSuccess(RespInfo msg, int requestCode) {
        if (requestCode == 98305) {
            statusView.showError();
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        if (requestCode == 98305) {
            statusView.showError();
        }
    }

    @Override
    public void onResponseError(RespInfo msg, int requestCode) {
        // A logistics error shows the empty state, then toasts the response's own message when the
        // body parses.
        if (requestCode == 98305) {
            statusView.showEmpty();
            CheckLogisticsBean checkLogisticsBean = parseResponseData(msg);
            if (checkLogisticsBean != null) {
                showToast(checkLogisticsBean.getMsg());
            }
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        if (requestCode == 98305) {
            statusView.showError();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo msg, int requestCode) {
        switch (requestCode) {
            case 98305:
                CheckLogisticsBean checkLogisticsBean = parseResponseData(msg);
                // A missing bean or missing data falls through to the empty state. Otherwise
                // content is shown and filled.
                if (checkLogisticsBean != null && checkLogisticsBean.getData() != null) {
                    statusView.showContent();
                    CheckLogisticsBean.DataBean data = checkLogisticsBean.getData();
                    ImageLoaderV4.getInstance().displayImage(context, data.getProduct_img(), productImage);
                    // is_sign "0" shows the courier name, tracking number and copy button, and
                    // stores the number for copying. "1" hides those and puts the signed label in
                    // the product name view. Any other value leaves the visibility as it was.
                    if (TextUtils.equals(data.getIs_sign(), "0")) {
                        expressNo = data.getExpress_no();
                        productNameView.setVisibility(View.GONE);
                        expressNumView.setVisibility(View.VISIBLE);
                        expressNameView.setVisibility(View.VISIBLE);
                        copyView.setVisibility(View.VISIBLE);
                        expressNameView.setText(data.getExpress_name());
                        expressNumView.setText(getString(R.string.express_no, data.getExpress_no()));
                    } else if (TextUtils.equals(data.getIs_sign(), "1")) {
                        productNameView.setVisibility(View.VISIBLE);
                        expressNameView.setVisibility(View.GONE);
                        expressNumView.setVisibility(View.GONE);
                        copyView.setVisibility(View.GONE);
                        productNameView.setText("已签收");
                    }
                    List<CheckLogisticsBean.DataBean.TrackDataBean> track_data = data.getTrack_data();

                    // A null track list keeps the previous entries, while a non-null one, even an
                    // empty one, replaces them.
                    if (track_data != null) {
                        trackDataList.clear();
                        trackDataList.addAll(track_data);
                        trackAdapter.notifyDataSetChanged();
                    }
                } else {
                    statusView.showEmpty();
                }
                break;
            case 98306:
                // bindRecycleModel tolerates a null result, so a body that parses to nothing
                // simply leaves the recycle row as it is.
                RecycleLocalModelBean localModelBean = (RecycleLocalModelBean) parseResponseData(msg);
                bindRecycleModel(localModelBean);
                break;
            default:
        }
    }

    /**
     * Public because it is also the status view's retry action. With no order number or no
     * logged-in user it only logs and returns, so the status view keeps its current state, which
     * is loading on the first call. Otherwise it sends the token and order number as 98305.
     */
    public void requestLogistics() {
        if (TextUtils.isEmpty(orderNo)) {
            Logger2.log("jpx", "mOrder_no is null or empty");
            return;
        }

        if (!UserInfoHelper.checkIsLogin()) {
            Logger2.log("jpx", "the user is not login");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", getUserToken());
        map.put("order_no", orderNo);
        presenter.requestLogisticsInfo(map, 98305);
    }

    private void setupStatusView() {
        // The holder wraps contentLayout and supplies the empty image and hint. Retry reruns
        // requestLogistics, and the view starts in the loading state until a callback changes it.
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, contentLayout);
        statusViewHolder.setEmptyImageResource(R.drawable.bargain_empty_icon);
        statusViewHolder.setEmptyTextResource(R.string.logistics_empty_hint);
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setRetryBtnListener(this::requestLogistics);
        statusView.showLoading();
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onDestroy() {
        // Drops the clipboard reference before the activity is destroyed.
        if (clipboardManager != null) {
            clipboardManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarStyle(this);
        findViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // Each resume sends enter_page with the order number, which is null when no order_no was
        // read.
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(getClass())
                .withString("order_id", orderNo)
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
