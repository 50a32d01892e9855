/*
 * Shows one tab of the user's coupons, for the coupon type passed in the "CouponStatus" argument,
 * with an optional box for exchanging a code. bindData sets up the adapter and listeners, then
 * asks the presenter for a page of coupons under request id 12295. An exchange goes out under
 * request id 12296. Both answers come back through the onResponse callbacks, where the request id
 * picks the branch. pageIndex and isRefresh are shared by every path that loads data, and they
 * decide whether a page replaces the list or is appended to it.
 */
package com.ralbenor.hdphone.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.RevisionCouponActivity;
import com.ralbenor.hdphone.adapter.DiscountCouponAdapter;
import com.ralbenor.hdphone.bean.jsonbean.CouponBean;
import com.ralbenor.hdphone.entity.DiscountCouponAdapterModel;
import com.ralbenor.hdphone.mvp.contract.personal.PersonalContract;
import com.ralbenor.hdphone.mvp.presenter.personal.PersonalPresenterImpl;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RevisionCouponFragment extends BaseMvpFragment<PersonalPresenterImpl> implements PersonalContract.PersonalView,DiscountCouponAdapter.OnCallBack{

    /**
     * Set in onAttach; used for the adapter layout, the status views, toasts and link handling.
     */
    private Context context;
    private DiscountCouponAdapter adapter;
    /**
     * Holds the id returned by the last exchangeCoupon call, which onCancelled uses.
     */
    private int requestId;
    private StatusView statusView;
    private RecyclerView recyclerView;
    /**
     * 兑换：layout/image/close/exchange_btn/edt/refresh_layout
     */
    private ImageView clearEditText;
    private TextView convertBtn;
    private EditText convertEdt;
    private RelativeLayout mRlConvertLayout;
    private ZljRefreshLayout refreshLayout;

    /**
     * Stays empty; it only seeds the first adapter model, so the list starts blank until a page
     * arrives.
     */
    private List<CouponBean.DataBean.ListBean> couponList = new ArrayList<>();
    /**
     * 兑换成功刷新数据
     */
    private OnExchangeCouponSuccess exchangeSuccessListener;

    /**
     * One-based page sent as "page". It goes back to 1 on refresh, retry or a successful exchange,
     * and goes up by one for each load-more.
     */
    private int pageIndex = 1;
    /**
     * True when the next list response should replace the rows, false when it should be appended.
     * It also drives the load-more end handling.
     */
    private boolean isRefresh = true;

    private String couponStatus;

    /**
     * The listener is optional; if none is set, a successful exchange only reloads and shows a
     * toast.
     */
    public void setExchangeSuccessListener(OnExchangeCouponSuccess exchangeSuccessListener) {
        this.exchangeSuccessListener = exchangeSuccessListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.revision_coupon_frament;
    }

    @Override
    public void initView4() {
        // bindData and every request depend on this presenter, so it must exist before them;
        // loadServeData and submitData do nothing while it is null.
        presenter = new PersonalPresenterImpl(getContext());
    }

    @Override
    public void initArguments(@NonNull Bundle bundle) {
        // Sent as "type" on both requests and stamped onto each coupon. "1", "2" and "3" also pick
        // the tab name in onCouponClick.
        couponStatus=bundle.getString("CouponStatus");
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void bindEvent() {
    }

    /**
     * Needs initView3 to have found the views and initView4 to have made the presenter, because
     * every step here uses them.
     */
    @Override
    public void bindData() {
        if (TextUtils.equals(couponStatus, "3")){//=3 租赁券tab不显示兑换框
            mRlConvertLayout.setVisibility(View.GONE);
        }else{
            mRlConvertLayout.setVisibility(View.VISIBLE);
        }
        initAdapter();
        addListener();
        statusView.showLoading();
        loadServeData();
    }



    /**
     * Builds the list request from the current pageIndex. The result comes back later in
     * onResponseSuccess or onResponseError under id 12295, not as a return value.
     */
    private void loadServeData() {
        if (presenter != null) {
            HashMap<String, String> params = new ParamsMap();
            params.put("user_id", getUserId());
            params.put("status", "1");
            params.put("type", couponStatus);
            params.put("page", String.valueOf(pageIndex));
            params.put("token", getUserToken());
            //网络请求
            presenter.getAddressInfo(params, 12295);
        }
    }

    private void addListener() {
        // The click goes through OnFiveMultiClickListener's onThrottledClick, so repeated taps are
        // throttled before an exchange is sent.
        convertBtn.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                submitData();
            }
        });

        clearEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                convertEdt.setText("");
            }
        });

        convertEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text decides the clear icon and button style, so a box holding only
                // spaces looks empty, just as submitData treats it.
                String content = s.toString().trim();
                updateClearState(content);
                // Keeps the cursor at the end after each edit, including after the clear icon
                // empties the box.
                convertEdt.setSelection(convertEdt.length());
            }
        });
        convertEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    convertEdt.setCursorVisible(true);
                } else {
                    convertEdt.setCursorVisible(false);
                }
            }
        });
        // Load-more is tied to the RecyclerView; each trigger asks for the next page through
        // loadMoreData.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, recyclerView);
    }

    /**
     * On the first call it creates the adapter and turns off change animations, so rows update in
     * place without a fade. Later calls only replace the adapter's data.
     */
    private void initAdapter() {
        DiscountCouponAdapterModel model = new DiscountCouponAdapterModel();
        model.setData(couponList, couponStatus, "我的优惠券");
        if (adapter == null) {
            adapter = new DiscountCouponAdapter(model, couponStatus);
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            adapter.setCallBack(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(model.getList());
        }
    }

    private void loadMoreData() {
        // pageIndex goes up before the request is sent, so a page-1 list followed by a load-more
        // asks for page 2.
        pageIndex++;
        isRefresh = false;
        loadServeData();
    }

    private void updateClearState(String content) {
        if (TextUtils.isEmpty(content)) {
            clearEditText.setVisibility(View.GONE);
            convertBtn.setBackgroundResource(R.drawable.coupon_convert_default_shape);
        } else {
            clearEditText.setVisibility(View.VISIBLE);
            convertBtn.setBackgroundResource(R.drawable.coupon_convert_shape);
        }
    }

    /**
     * An empty trimmed code shows a toast and focuses the box without sending anything. Otherwise
     * the token, the code and couponStatus as "type" go out under id 12296.
     */
    private void submitData() {
        String exchangeCode = convertEdt.getText().toString().trim();
        if (TextUtils.isEmpty(exchangeCode)) {
            new Toast2Utils(context, R.layout.toast_layout, "请输入兑换码").show();
            convertEdt.requestFocus();
            return;
        }
        // 兑换
        if (presenter != null) {
            requestId = presenter.exchangeCoupon(new ParamsMap().putParams(
                    new String[]{"token", "exchange_code", "type"},
                    getUserToken(), exchangeCode, couponStatus
            ), 12296);
        }
    }

    @Override
    public void initView3(View rootView) {

        statusView = (StatusView) rootView.findViewById(R.id.status_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRlConvertLayout = (RelativeLayout) rootView.findViewById(R.id.rl_convert);
        convertBtn = (TextView) rootView.findViewById(R.id.tv_convert);
        convertEdt = (EditText) rootView.findViewById(R.id.et_convert_num);
        clearEditText = (ImageView) rootView.findViewById(R.id.iv_clear);

        refreshLayout = (ZljRefreshLayout) rootView.findViewById(R.id.zljRefreshLayout);
        // The holder is built around the refresh layout, so the loading, empty and error states
        // appear in its place.
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, refreshLayout);
        statusView.setHolder(statusViewHolder);

        statusViewHolder.setEmptyImageResource(R.drawable.img_coupon_none);
        statusViewHolder.setEmptyText("当前没有优惠券可用");
        statusViewHolder.setEmptyTextColor(Color.parseColor("#999999"));
        statusViewHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(context, 56));
        statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Retry and pull-to-refresh both reset to page 1 with isRefresh set, so the answer
        // replaces the list.
        statusViewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                pageIndex = 1;
                isRefresh = true;
                loadServeData();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                isRefresh = true;
                loadServeData();
            }
        });

    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        // For the list request, a failed load-more marks the footer as failed. A failed refresh
        // shows the error view only when no rows are shown, so rows already on screen stay
        // visible.
        if (requestId == 12295) {
            if (!isRefresh) {
                adapter.loadMoreFail();
            } else if (adapter.getData().size() == 0) {
                statusView.showError();
            }
        } else if (requestId == 12296) {
            // For an exchange, the server's business message is shown as it is.
            showToast(respInfo.getBusinessMsg());
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 12295) {
            statusView.showError();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 12295) {
            // Any null level in bean, data or list ends load-more and then picks the empty or
            // content view from the rows the adapter already holds.
            CouponBean couponBean = (CouponBean) respInfo.getData();
            if (couponBean != null) {
                CouponBean.DataBean data = couponBean.getData();
                if (data != null) {
                    List<CouponBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        // Each coupon's status is set to this tab's couponStatus before the
                        // adapter model is built, as long as couponStatus is not empty.
                        for (CouponBean.DataBean.ListBean bean : list) {
                            if (!TextUtils.isEmpty(couponStatus)) {
                                bean.setCoupon_status(couponStatus);
                            }
                        }
                        handleCoupontStatus(isRefresh, list);
                        updateEmptyState();
                    } else {
                        adapter.loadMoreEnd();
                        updateEmptyState();
                    }
                } else {
                    adapter.loadMoreEnd();
                    updateEmptyState();
                }
            } else {
                adapter.loadMoreEnd();
                updateEmptyState();
            }


        } else if (requestId == 12296) {
            // A successful exchange reloads from page 1 so the new coupon appears, and the
            // listener is told once about the exchange.
            isRefresh = true;
            pageIndex = 1;
            loadServeData();
            showToast("兑换成功");

            if (exchangeSuccessListener != null) {
                exchangeSuccessListener.onExchangeSuccess();
            }
        }
    }

    /**
     * Reads the adapter's rows after the update, so an empty later page never hides rows that were
     * loaded earlier.
     */
    private void updateEmptyState() {
        if (adapter.getData().size() == 0) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    /**
     * Fewer than five items means there are no more pages. Example: a refresh that returns 3 items
     * replaces the list and calls loadMoreEnd(true). A load-more that returns 7 items appends them
     * and calls loadMoreComplete. A load-more that returns 0 items adds nothing and calls
     * loadMoreEnd(false).
     */
    private void handleCoupontStatus(boolean isRefresh, List<CouponBean.DataBean.ListBean> list) {
        int size = list == null ? 0 : list.size();
        DiscountCouponAdapterModel model = new DiscountCouponAdapterModel();
        model.setData(list, couponStatus, "我的优惠券");
        // A refresh replaces the whole list.
        if (isRefresh) {
            adapter.setNewData(model.getList());
        } else {
            if (size > 0) {
                adapter.addData(model.getList());
            }
        }

        if (size < 5) {
            boolean autoLoadEnable = isRefresh;
            adapter.loadMoreEnd(autoLoadEnable);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onCancelled(int requestId) {
        // Cancels the id stored from the last exchange; the requestId argument is not used.
        RequestMgr.getInstance().cancel(this.requestId);
    }

    @Override
    public void onRequestStart(int requestId) {
        // The pull-to-refresh spinner is closed as soon as the list request starts, not when it
        // ends.
        if (requestId == 12295) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onRequestEnd(int position) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes hidden, the keyboard is closed only for the "1" tab. The context
        // check skips this before onAttach.
        if (!isVisibleToUser && context != null && !TextUtils.isEmpty(couponStatus)) {
            if (TextUtils.equals(couponStatus, "1")) {
                AppConfigUtils.hideKeyboardFromEditText(convertEdt, context);
            }
        }
    }

    /**
     * 兑换兑换成功的回调
     */
    public interface OnExchangeCouponSuccess {
        void onExchangeSuccess();
    }

    /**
     * 去使用的回调
     */
    @Override
    public void onCouponClick(DiscountCouponAdapterModel.ItemBean itemBean, int position) {
        // Only the adapter's code 2 acts: it opens the coupon's jump URL, then sends a "click_app"
        // event with the tab name. Any status other than "1", "2" or "3" leaves tab_name empty.
        if (position == 2) {
            //跳转
            String tabName = "";
            switch (couponStatus) {
                case "1":
                    tabName = "商城券";
                    break;
                case "2":
                    tabName = "回收券";
                    break;
                case "3":
                    tabName = "租赁券";
                    break;
            }
            ActivityUrlInterceptUtils.interceptActivityUrl(itemBean.getActivity_jump_url(), context);
            SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(RevisionCouponActivity.class)
                    .withString("operation_module", "去使用")
                    .withString("tab_name", tabName)
                    .withString("coupon_id", itemBean.getBonus_id())
                    .withString("coupon_name", itemBean.getBonus_info())
                    .track();
        }
    }
}
