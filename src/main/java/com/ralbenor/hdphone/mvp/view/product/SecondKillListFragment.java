/*
 * Shows the product list for one activity, whose id and period label come from the fragment
 * arguments. A list request (request code 151554) builds the rows of the list adapter: a header
 * row of type 1 and one type-3 row per product. From the server's activity status and times it
 * sets a header countdown toward the start or the end. While the activity is running and is_fall
 * is "1", a one-second ticker keeps an estimated server clock and applies scheduled price drops. A
 * model filter popup holds a pending selection and a confirmed selection, and the confirmed ids go
 * into the next request. RxBus events and reminder results trigger reloads. Status changes are
 * reported by posting event 77825 with the activity id.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.iwgang.countdownview.BackgroundCountdown;
import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.SecondKillFragmentContract;
import com.ralbenor.hdphone.mvp.entity.product.SeckillActivityInfoBean;
import com.ralbenor.hdphone.mvp.entity.product.SecondKillListBean;
import com.ralbenor.hdphone.mvp.presenter.product.SecondKillListPresenterImpl;
import com.ralbenor.hdphone.mvp.view.accessory.SeckillAccessoryActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.SecondKillFiltratePopAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.SecondKillListAdapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.SeckillBandXSingleDialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.SeckillRemindDialog;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.popupwindow.EasyPopup;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SecondKillListFragment extends BaseMvpFragment<SecondKillListPresenterImpl> implements SecondKillFragmentContract.SecondKillListView {

    private RecyclerView recyclerView;
    private StatusView statusView;
    private TwinklingRefreshLayout refreshLayout;
    private TextView endHintView, timeHintView;
    private CountdownView countDownView;
    private RelativeLayout timeLayout;

    private TextView filtrateView, resetView, confirmView;
    private RecyclerView filtrateRecyclerView;
    private View filtrateLine;
    private LinearLayout filtrateContentLayout;

    /**
     * Holds the per-second price ticker. It is cleared on each list response that reaches the
     * rebuild, before a new ticker may start, so a reload does not stack a second ticker on the
     * first.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private SecondKillFiltratePopAdapter filtratePopAdapter;
    private EasyPopup filtratePopup;

    private SecondKillListAdapter secondKillListAdapter;

    private String activityId;
    /**
     * Scroll target set by event 77827, keyed by activity_id, sku_id and product_id.
     * scrollToPendingProduct consumes it and then nulls it, but keeps it while the list is still
     * empty so the next successful response can use it.
     */
    private HashMap<String, String> pendingParams;
    /**
     * Seconds counted by the ticker. On reaching 600 (ten minutes) it resets to 0 and forces a
     * reload. It lives on the fragment, so the count carries over when a reload starts a fresh
     * ticker.
     */
    private long countDownTicks;
    private String extraStartTime;
    /**
     * Status from the first response, updated only on a detected transition ("1" to "0", or "2" to
     * "1"). Later responses are compared against it to spot the change.
     */
    private String lastActivityStatus;
    /**
     * True after a list request fails, errors or is cancelled, and false after any success.
     * onUserVisible retries the request while it is true.
     */
    private boolean refreshError = false;
    /**
     * Backs the filter adapter. bindFiltratePopup refills it in place so the adapter, which was
     * built once over this same list, sees new entries after a notify.
     */
    private List<SecondKillListBean.FiltratePopBean> filtratePopList = new ArrayList<>();
    /**
     * Backs the product adapter. Row 0 is the header (type 1) when activity info exists, and the
     * product rows (type 3) fill the tail. Position arithmetic in several methods relies on
     * products being the last rows.
     */
    private List<SecondKillListBean> secondKillList = new ArrayList<>();
    /**
     * Check state inside the popup that has not been confirmed yet. toggleFiltrate throws it away
     * in favour of confirmedModelIds when the popup is opened or dismissed.
     */
    private HashSet<String> selectedModelIds = new HashSet<>();
    /**
     * Filter applied to requests, copied from selectedModelIds on confirm and emptied on reset or
     * when the activity has ended.
     */
    private HashSet<String> confirmedModelIds = new HashSet<>();

    /**
     * Packs the two arguments under the same keys that bindData reads back.
     */
    public static SecondKillListFragment newInstance(String activityId, String extraStartTime) {
        Bundle mBundle = new Bundle();
        mBundle.putString("activity_id", activityId);
        mBundle.putString("extra_start_time", extraStartTime);
        SecondKillListFragment secondKillListFragment = new SecondKillListFragment();
        secondKillListFragment.setArguments(mBundle);
        return secondKillListFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_second_kill;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Views are looked up in the inherited contentView. Views inside the filter popup are not
     * found here; bindFiltratePopup resolves them lazily once the popup exists.
     */
    @Override
    public void initView3(View mRootView) {
        refreshLayout = contentView.findViewById(R.id.trl_refresh);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        statusView = contentView.findViewById(R.id.statusView);
        endHintView = contentView.findViewById(R.id.tv_end_hint);
        timeLayout = contentView.findViewById(R.id.rl_time);
        timeHintView = contentView.findViewById(R.id.tv_time_hint);
        countDownView = contentView.findViewById(R.id.countDownView);

        filtrateView = contentView.findViewById(R.id.tv_filtrate);
        filtrateLine = contentView.findViewById(R.id.line_filtrate);
    }

    /**
     * Creates the presenter only if the base class has not already supplied one.
     * requestSecondKillList quietly stops when presenter is null.
     */
    @Override
    public void initView4() {
        if (presenter == null) {
            presenter = new SecondKillListPresenterImpl(context);
        }
    }

    /**
     * The status view, filter look, adapter and refresh listener are set up first. The first list
     * request comes last because it uses refreshLayout, the adapter's backing list and activityId.
     * If activityId is still empty at this point, the request only closes the refresh indicator.
     */
    @Override
    public void bindEvent() {
        initStatusView();
        bindFiltrateClick();
        setFiltrateIcon(R.drawable.icon_activity_filter_arrow_down);
        setFiltrateBackground(R.color.kill_filtrate_color_f1f1f1, R.color.kill_filtrate_color_f1f1f1, 4f);
        initProductList();
        initRefresh();
        requestSecondKillList();
    }

    @Override
    public void bindData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString("activity_id");
            extraStartTime = bundle.getString("extra_start_time");
        }
    }

    /**
     * Stops and nulls the header countdown so later callbacks (onCountdownTick checks for null)
     * cannot touch it. Clearing disposables ends the price ticker.
     */
    @Override
    public void onDestroy() {
        if (countDownView != null) {
            countDownView.stop();
            countDownView = null;
        }
        super.onDestroy();
        disposables.clear();
    }

    /**
     * Reloads only for events that name this fragment's activity id. Codes 73731 and 73732 carry a
     * Map holding activity_id, 73730 carries the id as a String, 77827 carries a scroll target,
     * and code 1 reloads only while the fragment is visible to the user.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        Logger2.debug(tag, "event.eventId-->" + event.code);
        switch (event.code) {
            case 73731:
            case 73732:
                if (event.data instanceof Map) {
                    Map<String, String> dataMap = (Map) event.data;
                    String paramActivityId = dataMap.get("activity_id");
                    if (TextUtils.equals(activityId, paramActivityId)) {
                        requestSecondKillList();
                    }
                }
                break;
            case 73730:
                // Unlike the Map cases, the data is cast without a type check, so this code
                // expects a String payload.
                String activity_id = (String) event.data;
                if (TextUtils.equals(activityId, activity_id)) {
                    requestSecondKillList();
                }
                break;
            case 77825:
                String endedActivityId = (String) event.data;
                // the comparison result is not used
                TextUtils.equals(activityId, endedActivityId);
                break;
            case 77827:
                if (event.data instanceof HashMap) {
                    HashMap<String, String> map = (HashMap) event.data;
                    if (map != null && map.size() > 0) {
                        String paramActivityId = map.get("activity_id");
                        if (TextUtils.equals(activityId, paramActivityId)) {
                            // Stores the target before scrolling. If no rows exist yet,
                            // scrollToPendingProduct returns early and keeps the map, and the next
                            // successful list response retries it.
                            pendingParams = map;
                            scrollToPendingProduct();
                        }
                    }
                }
                break;
            case 1:
                Logger2.debug(tag, "the network is connect");
                if (isVisibleForUser()) {
                    Logger2.debug(tag, "the network is connect fragment is Visible");
                    requestSecondKillList();
                }
                break;
        }
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
     * from the drawable's minimum size first. The icon goes on the right side of the filter label.
     */
    private void setFiltrateIcon(@DrawableRes int resid) {
        Drawable drawable = getResources().getDrawable(resid);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        filtrateView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Builds a rounded rectangle. The first colour fills it and the second colour draws a 0.5dp
     * stroke. The radius is given in dp and converted to px.
     */
    private void setFiltrateBackground(@ColorRes int resid, @ColorRes int color, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, resid));
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(context, radius));
        gradientDrawable.setStroke(Dimen2Utils.dpToPx(context, 0.5f), ContextCompat.getColor(context, color));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        filtrateView.setBackground(gradientDrawable);
    }

    private void clearFiltrateIcon() {
        filtrateView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Default look: grey fill and border, down arrow, default text colour and the fixed default
     * label.
     */
    private void showFiltrateDefault() {
        setFiltrateIcon(R.drawable.icon_activity_filter_arrow_down);
        setFiltrateBackground(R.color.kill_filtrate_color_f1f1f1, R.color.kill_filtrate_color_f1f1f1, 4f);
        filtrateView.setTextColor(ContextCompat.getColor(context, R.color.text_colot_r));
        filtrateView.setText("筛选机型");
    }

    /**
     * Selected look: white fill with an accent border and accent text, no arrow, and the chosen
     * model names as the label.
     */
    private void showFiltrateSelected(String text) {
        setFiltrateBackground(R.color.white, R.color.dialog_sure_color, 4f);
        clearFiltrateIcon();
        filtrateView.setTextColor(ContextCompat.getColor(context, R.color.dialog_sure_color));
        filtrateView.setText(text);
    }

    /**
     * Sends the list query with activity_id, user_id when logged in, and the confirmed model
     * filter. The early returns still close the pull-to-refresh indicator so the spinner does not
     * stay open.
     */
    private void requestSecondKillList() {
        if (TextUtils.isEmpty(activityId)) {
            Logger2.debug(tag, "activity_id is empty");
            refreshLayout.finishRefreshing();
            return;
        }
        if (presenter == null) {
            Logger2.debug(tag, "presenter is null");
            refreshLayout.finishRefreshing();
            return;
        }
        HashMap<String, String> params = new HashMap<>();

        if (isLogin()) {
            params.put("user_id", getUserId());
        }
        // Joins the confirmed ids with commas and then strips the trailing comma. For example,
        // {"a","b"} gives "a,b;" becomes "a,b". HashSet order is unspecified, so the order of ids
        // can vary. With no ids the parameter is left out.
        StringBuilder stringBuilder = new StringBuilder();

        for (String string : confirmedModelIds) {
            stringBuilder.append(string);
            stringBuilder.append(",");
        }
        String select_model_ids = "";
        if (stringBuilder.toString().length() > 0) {
            select_model_ids = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        }
        params.put("activity_id", activityId);
        if (!TextUtils.isEmpty(select_model_ids)) {
            params.put("select_model_ids", select_model_ids);
        }
        if (null != presenter) {
            // pageState holds the handle of the last list request. If RequestMgr still holds it,
            // that request is running and this call is dropped, which keeps overlapping triggers
            // (timer, events, refresh) from sending duplicates.
            if (RequestMgr.getInstance().contains(pageState)) {
                Logger2.debug(tag, "secondkilllistfragment reqid is hasRunning");
                return;
            }
            pageState = presenter.querySecondKillDetail(params, 151554);
        }
    }

    /**
     * For the list request code, the pull-to-refresh indicator is closed in this callback.
     */
    @Override
    public void onRequestStart(int requestCode) {
        Logger2.debug(tag, "onFinish-->" + requestCode);
        if (requestCode == 151554) {
            refreshLayout.finishRefreshing();
        }
    }

    /**
     * Handles three request codes: 151554 rebuilds the list, 151555 confirms a reminder was set,
     * and 151581 confirms a reminder was cancelled. Both reminder codes reload so the rows show
     * the new reminder state.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        Logger2.debug(tag, "onSuccess-->" + requestCode);
        switch (requestCode) {
            case 151554:
                refreshError = false;
                SecondKillListBean secondKillListBean = (SecondKillListBean) getResponseData(respInfo);
                // A response with no data shows the empty state only when nothing is on screen
                // yet. If rows are already shown, event 77825 is posted with the activity id
                // instead.
                if (secondKillListBean == null || secondKillListBean.getData() == null) {
                    if (secondKillList.size() == 0) {
                        statusView.showEmpty();
                    } else {
                        RxBusEvent eventBean = createEvent(activityId, 77825);
                        postEvent(eventBean);
                    }
                    break;
                }
                statusView.showContent();
                filtrateLine.setVisibility(View.VISIBLE);

                SeckillActivityInfoBean seckillActivityInfoBean = secondKillListBean.getData().getActivity_info();
                if (seckillActivityInfoBean != null) {
                    // Detects status transitions across reloads. For example, the first response
                    // says "2" and it is stored; a later response says "1", so "1" is stored,
                    // 77825 is posted and the method returns without rebuilding the list. A repeat
                    // of the same status falls through to a normal rebuild.
                    if (TextUtils.isEmpty(lastActivityStatus)) {
                        lastActivityStatus = seckillActivityInfoBean.getActivity_status();
                    } else if (TextUtils.equals(lastActivityStatus, "1")) {
                        if (TextUtils.equals(seckillActivityInfoBean.getActivity_status(), "0")) {
                            Logger2.debug(tag, "refresh-->正在抢购变为活动结束");
                            lastActivityStatus = seckillActivityInfoBean.getActivity_status();
                            postEvent(createEvent(activityId, 77825));
                            return;
                        }
                    } else if (TextUtils.equals(lastActivityStatus, "2")) {
                        if (TextUtils.equals(seckillActivityInfoBean.getActivity_status(), "1")) {
                            Logger2.debug(tag, "refresh-->即将开始变为正在抢购");
                            lastActivityStatus = seckillActivityInfoBean.getActivity_status();
                            postEvent(createEvent(activityId, 77825));
                            return;
                        }
                    }
                }
                // The list is rebuilt from scratch on every successful response with data, so the
                // adapter positions computed later refer to this new layout.
                secondKillList.clear();
                secondKillListBean.getData().setWindowsWidth(getScreenWidth());
                if (seckillActivityInfoBean != null) {
                    SecondKillListBean bean1 = new SecondKillListBean();
                    bean1.setItemType(1);
                    bean1.setData(secondKillListBean.getData());
                    secondKillList.add(bean1);

                    SecondKillListBean bean2 = new SecondKillListBean();
                    bean2.setItemType(2);
                    // The server times are in seconds and are turned into a millisecond duration.
                    // If the status is "1" with end_time 1000 and server_time 940, during is
                    // 60000. If the status is "2", during is start_time minus server_time. Any
                    // other status leaves during at 0.
                    long serverTime = seckillActivityInfoBean.getServer_time();
                    long activityEndTime = seckillActivityInfoBean.getEnd_time();
                    long activityStartTime = seckillActivityInfoBean.getStart_time();
                    long curCountDown = serverTime;
                    long during = 0; // 毫秒

                    // minute is parsed as a decimal number of minutes and turned into seconds. For
                    // example, "2.5" gives 150, so count_down_end_time becomes start_time + 150.
                    // The ticker stops once its estimated server clock passes that value.
                    long count_down_end_time = (long) (StringUtils.parseDouble(seckillActivityInfoBean.getMinute()) * 60);
                    seckillActivityInfoBean.setCount_down_end_time(activityStartTime + count_down_end_time);
                    String activityStatus = seckillActivityInfoBean.getActivity_status();
                    if (TextUtils.equals(activityStatus, "1")) {
                        during = (activityEndTime - curCountDown) * 1000; //毫秒
                    } else if (TextUtils.equals(activityStatus, "2")) {
                        long seconds = activityStartTime - curCountDown;
                        // 秒
                        during = seconds * 1000;
                        // The under-five-minutes flag decides later whether a product row opens
                        // the detail page or offers a reminder. For example, 200 s to the start
                        // gives 200000 ms, which is below 300000, so the flag is true.
                        if (during >= (1000 * 60 * 5)) {
                            seckillActivityInfoBean.setIs_less_five_minute(false);
                        } else {
                            seckillActivityInfoBean.setIs_less_five_minute(true);
                        }
                    }
                    // revise_time turns the server-relative duration into a local wall-clock
                    // deadline, so the countdown stays correct even if the device clock differs
                    // from the server's.
                    seckillActivityInfoBean.setRevise_time(System.currentTimeMillis() + during);
                    bean2.setData(secondKillListBean.getData());
                    updateActivityStatusView(secondKillListBean, seckillActivityInfoBean);
                }
                List<SecondKillListBean.ProductBean> productBeans = secondKillListBean.getData().getProduct_list();
                if (productBeans != null) {
                    // Adds one type-3 row per product. Each row is the same response object, so a
                    // row does not carry its own product. Instead, its distance from the tail of
                    // the list picks the product (see launchProductDetail).
                    for (SecondKillListBean.ProductBean productBean : productBeans) {
                        secondKillListBean.setItemType(3);
                        secondKillList.add(secondKillListBean);
                    }
                }
                Logger2.debug(tag, "mSecondList size is " + secondKillList.size());
                secondKillListAdapter.notifyDataSetChanged();

                // A scroll request that arrived before any rows existed is retried here, but only
                // when the target has all three of activity_id, sku_id and product_id.
                if (pendingParams != null && pendingParams.size() > 0) {
                    String param_activity_id = pendingParams.get("activity_id");
                    String sku_id = pendingParams.get("sku_id");
                    String product_id = pendingParams.get("product_id");
                    if (!TextUtils.isEmpty(param_activity_id) && !TextUtils.isEmpty(sku_id) && !TextUtils.isEmpty(product_id)) {
                        scrollToPendingProduct();
                    }
                }

                disposables.clear();
                if (seckillActivityInfoBean != null && secondKillList.size() > 0) {
                    String is_fall = seckillActivityInfoBean.getIs_fall();
                    // The price ticker runs only when is_fall is "1" and the activity is currently
                    // running (status "1").
                    if (TextUtils.equals(is_fall, "1") && TextUtils.equals(seckillActivityInfoBean.getActivity_status(), "1")) {
                        startCountDown(secondKillListBean.getData());
                    }
                }
                // The popup is rebound on each response so that new filter data replaces the old
                // entries and the checks and label are synced again.
                List<SecondKillListBean.FiltratePopBean> filtratePopBeans = secondKillListBean.getData().getFilter_data();
                if (filtratePopBeans != null) {
                    bindFiltratePopup(filtratePopBeans);
                }
                break;
            case 151555:
                showToast("设置成功~");
                requestSecondKillList();
                break;
            case 151581:
                showToast("已取消提醒~");
                requestSecondKillList();
                break;
        }
    }

    /**
     * Finds the first product whose product_id or sku_id matches the target and scrolls to its
     * row. For example, with the header at row 0 the first type-3 row is 1, so a match at product
     * index 2 scrolls to row 3. The target is cleared afterwards, even when nothing matched or the
     * activity id differed.
     */
    private void scrollToPendingProduct() {
        if (pendingParams != null && pendingParams.size() > 0) {
            if (secondKillList.size() == 0) {
                return;
            }
            String param_activity_id = pendingParams.get("activity_id");
            String sku_id = pendingParams.get("sku_id");
            String product_id = pendingParams.get("product_id");
            if (TextUtils.equals(activityId, param_activity_id)) {
                if (secondKillList.size() > 0) {
                    // Row 0 is read for the product list because every row carries the same
                    // response data.
                    SecondKillListBean data = secondKillList.get(0);
                    SecondKillListBean.DataBean dataBean = data.getData();
                    if (dataBean != null) {
                        List<SecondKillListBean.ProductBean> productBeanList = dataBean.getProduct_list();
                        int dePosition = -1;
                        if (productBeanList != null) {
                            for (int i = 0; i < productBeanList.size(); i++) {
                                SecondKillListBean.ProductBean productBean = productBeanList.get(i);
                                if (TextUtils.equals(productBean.getProduct_id(), product_id) ||
                                        TextUtils.equals(productBean.getSku_id(), sku_id)) {
                                    dePosition = i;
                                    break;
                                }
                            }
                        }
                        int offPosition = 0;   // 处理header的影响
                        for (int i = 0; i < secondKillList.size(); i++) {
                            if (secondKillList.get(i).getItemType() == 3) {
                                offPosition = i;
                                break;
                            }
                        }
                        if (dePosition != -1 && secondKillList.size() > (dePosition + offPosition)) {
                            if (recyclerView != null) {
                                recyclerView.scrollToPosition(dePosition + offPosition);
                            }
                        }
                    }
                }
            }
            pendingParams.clear();
            pendingParams = null;
        }
    }

    /**
     * Starts a main-thread ticker that fires every second. cur_count_down_time starts at the
     * server time and grows by one each tick, acting as an estimate of the server clock in
     * seconds. beginPosition is the first product row, for example 6 rows minus 5 products gives
     * 1, and it is used to refresh only the product rows.
     */
    private void startCountDown(SecondKillListBean.DataBean dataBean) {
        SeckillActivityInfoBean seckillActivityInfoBean = dataBean.getActivity_info();
        List<SecondKillListBean.ProductBean> productBeans = dataBean.getProduct_list();

        long serverTime = seckillActivityInfoBean.getServer_time();
        int beginPosition = secondKillList.size() - productBeans.size();
        seckillActivityInfoBean.setCur_count_down_time(serverTime);
        disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onComplete() {
                Logger2.debug(tag, "onComplete-->");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Logger2.debug(tag, "onError-->");
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                // The interval emits 0 right away; skipping it makes the first clock increment
                // happen one second after start.
                if (aLong == 0) return;

                if (countDownTicks >= (10 * 60)) {
                    countDownTicks = 0;
                    requestSecondKillList();
                    return;
                } else {
                    countDownTicks++;
                }
                String is_fall = seckillActivityInfoBean.getIs_fall();
                long curCountTime = seckillActivityInfoBean.getCur_count_down_time();
                curCountTime++;
                seckillActivityInfoBean.setCur_count_down_time(curCountTime);
                boolean needNotify = false;

                if (TextUtils.equals(seckillActivityInfoBean.getActivity_status(), "1") && TextUtils.equals(is_fall, "1")) {
                    for (SecondKillListBean.ProductBean productBean : productBeans) {
                        Map<String, String> fallMaps = productBean.getFall_price_arr();
                        // Keys of fall_price_arr are server seconds written as decimal strings.
                        // When the estimated clock hits a key, that product's price is replaced.
                        // Only products with status "1" are changed, and the code expects every
                        // such product to have a non-null map.
                        if (TextUtils.equals(productBean.getStatus(), "1") && fallMaps.containsKey(String.valueOf(curCountTime))) {
                            Logger2.debug(tag, "containsKey(curCountTime)-->" + curCountTime);
                            needNotify = true;
                            productBean.setPrice(fallMaps.get(String.valueOf(curCountTime)));
                        }
                    }
                    if (needNotify) {
                        // Notifies only the product range, and only when some price changed, so
                        // the header row is not rebound every second.
                        secondKillListAdapter.notifyItemRangeChanged(beginPosition, productBeans.size());
                    }
                    Logger2.debug(tag, "curCountTime-->" + curCountTime + " Count_down_end_time->" +
                            seckillActivityInfoBean.getCount_down_end_time());
                    // Once the clock passes count_down_end_time the ticker is disposed. A 60 s
                    // timer, bound to the fragment's DESTROY event, then posts 77825 so the
                    // activity state is refreshed after the lowest price is reached.
                    if (curCountTime > seckillActivityInfoBean.getCount_down_end_time()) {
                        disposables.dispose();
                        Observable.timer(60, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        Logger2.debug(tag, "减少到最低价,等60秒");
                                        postEvent(createEvent(activityId, 77825));
                                    }
                                });
                    }
                }
            }
        }));
    }

    /**
     * A failed list request marks refreshError and shows the empty state only when no rows exist,
     * so content already shown stays. Failed reminder requests show a generic network failure
     * message.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        Logger2.debug(tag, "onFailed-->" + requestCode);
        String message;
        switch (requestCode) {
            case 151554:
                refreshError = true;
                if (secondKillList.size() == 0) {
                    statusView.showEmpty();
                }
                break;
            case 151555:
            case 151581:
                message = context.getString(R.string.net_work_fail_hint_message);
                showResponseError(respInfo, message);
                break;
            default:
                break;
        }
    }

    /**
     * For the list request this shows the error state with its retry button when no rows exist.
     * For reminder requests it shows the response's message, falling back to a generic network
     * error text.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        Logger2.debug(tag, "onError-->" + requestCode);
        String message;
        switch (requestCode) {
            case 151554:
                refreshError = true;
                if (secondKillList.size() == 0) {
                    statusView.showError();
                }
                break;
            case 151555:
            case 151581:
                message = context.getString(R.string.net_work_error_hint_message);
                showRawMessage(respInfo, message);
                break;
            default:
                break;
        }
    }

    /**
     * A cancelled list request is marked as an error so that becoming visible again retries it.
     */
    @Override
    public void onCancelled(int requestCode) {
        Logger2.debug(tag, "onCancel-->" + requestCode);
        if (requestCode == 151554) {
            refreshError = true;
        }
    }

    /**
     * For the list request this marks refreshError and shows the error state when no rows exist,
     * so onUserVisible retries it later.
     */
    @Override
    public void onRequestEnd(int requestCode) {
        Logger2.debug(tag, "onNetworkUnreachable-->" + requestCode);
        if (requestCode == 151554) {
            refreshError = true;
            if (secondKillList.size() == 0) {
                statusView.showError();
            }
        }
    }

    /**
     * Retries only after an earlier list request failed, so simply switching back to a fragment
     * that loaded fine does not reload it.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        Logger2.debug(tag, "is visible");
        if (refreshError) {
            Logger2.debug(tag, "is visible and the mIsRefreshError is true");
            requestSecondKillList();
        }
    }

    /**
     * The status holder wraps the refresh layout, so the empty and error screens take its place.
     * Its retry button sends the list request again.
     */
    private void initStatusView() {
        StatusViewHolder viewHolder = new StatusViewHolder(context, refreshLayout);
        statusView.setHolder(viewHolder);
        viewHolder.setEmptyImageResource(R.drawable.second_kill_empty);
        viewHolder.setEmptyTextResource(R.string.second_kill_empty_hint);
        viewHolder.setRetryBtnListener(this::onRetryClick);
    }

    private void bindFiltrateClick() {
        bindClickListener(filtrateView, this::onFiltrateClick);
    }

    /**
     * Each call inflates a fresh view, but the content layout reference is taken only from the
     * first inflation. Only the first view becomes popup content, because bindFiltratePopup builds
     * the popup once. The content area is fixed at 123dp high.
     */
    private View createFiltratePopupView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.second_kill_filtrate_popwindow, null);
        if (filtrateContentLayout == null) {
            filtrateContentLayout = contentView.findViewById(R.id.ll_filtrate_content);
        }
        ViewGroup.LayoutParams params = filtrateContentLayout.getLayoutParams();
        params.height = Dimen2Utils.dpToPx(context, 123);
        filtrateContentLayout.setLayoutParams(params);
        return contentView;
    }

    /**
     * Refills the shared filter list and then creates the popup, grid adapter and button handlers
     * only on first use. Views are found through the popup after its content is set. It finishes
     * by redrawing the checks from selectedModelIds and the label from confirmedModelIds.
     */
    private void bindFiltratePopup(List<SecondKillListBean.FiltratePopBean> popBeanList) {
        if (context == null) {
            return;
        }
        filtratePopList.clear();
        filtratePopList.addAll(popBeanList);
        View rootView = createFiltratePopupView();
        if (filtratePopup == null) {
            filtratePopup = (EasyPopup.create().setContentView(rootView)
                    .setAnimationStyle(R.style.CenterTopPopAnim)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(false)
                    .setWidth(getScreenWidth()))
                    .apply();
            filtratePopup.setOnDismissListener(this::onFiltratePopupDismiss);
        }
        if (filtrateRecyclerView == null) {
            filtrateRecyclerView = filtratePopup.findViewById(R.id.rv_left_condition);
        }

        if (filtratePopAdapter == null) {
            // The adapter is given filtratePopList itself, so later in-place refills appear after
            // refreshFiltrateChecks calls notifyDataSetChanged.
            filtratePopAdapter = new SecondKillFiltratePopAdapter(R.layout.adapter_second_kill_filtrate_pop, filtratePopList);
            filtrateRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            filtratePopAdapter.bindToRecyclerView(filtrateRecyclerView);
            filtratePopAdapter.setOnItemClickListener(this::onFiltrateItemClick);
        }
        if (resetView == null) {
            resetView = filtratePopup.findViewById(R.id.tv_reset);
            bindClickListener(resetView, this::onResetClick);
        }
        if (confirmView == null) {
            confirmView = filtratePopup.findViewById(R.id.tv_confirm);
            bindClickListener(confirmView, this::onConfirmClick);
        }

        refreshFiltrateChecks();
        if (!confirmedModelIds.isEmpty()) {
            updateFiltrateLabel();
        }
    }

    /**
     * Change animations are turned off so the per-second notifyItemRangeChanged calls for price
     * drops do not cross-fade the product rows.
     */
    private void initProductList() {
        secondKillListAdapter = new SecondKillListAdapter(secondKillList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(secondKillListAdapter);
        secondKillListAdapter.setOnItemClickListener(this::onProductItemClick);
        secondKillListAdapter.setOnItemChildClickListener(this::onProductChildClick);
    }

    /**
     * Pull-to-refresh reloads the whole list; load-more is disabled because the list comes in a
     * single response.
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                requestSecondKillList();
            }
        });
    }

    /**
     * Syncs the pending selection with the confirmed one before showing the popup under the
     * divider line.
     */
    private void onFiltrateClick(Object o) throws Exception {
        toggleFiltrate(R.drawable.icon_activity_filter_arrow_up);
        showFiltratePopup(filtrateLine);
    }

    /**
     * On dismiss, the same sync throws away any checks that were not confirmed.
     */
    private void onFiltratePopupDismiss() {
        toggleFiltrate(R.drawable.icon_activity_filter_arrow_down);
    }

    /**
     * Flips the tapped entry's check and mirrors it in selectedModelIds. Nothing is requested
     * until confirm is tapped.
     */
    private void onFiltrateItemClick(BaseQuickAdapter adapter, View view, int position) {
        SecondKillListBean.FiltratePopBean filtratePopBean = filtratePopList.get(position);
        if (filtratePopBean.isCheck()) {
            selectedModelIds.remove(filtratePopBean.getModel_id());
        } else {
            selectedModelIds.add(filtratePopBean.getModel_id());
        }
        filtratePopBean.setCheck(!filtratePopBean.isCheck());
        filtratePopAdapter.notifyItemChanged(position);
    }

    /**
     * Reset clears the pending checks. It reloads only when a confirmed filter was actually
     * applied, so resetting an unfiltered list sends no request. The popup is dismissed in both
     * cases.
     */
    private void onResetClick(Object o) throws Exception {
        if (!selectedModelIds.isEmpty()) {
            selectedModelIds.clear();
            clearFiltrateSelection();
        }
        if (!confirmedModelIds.isEmpty()) {
            confirmedModelIds.clear();
            showFiltrateDefault();
            requestSecondKillList();
        }
        dismissFiltratePopup();
    }

    /**
     * Confirm replaces the applied filter with the pending one and reloads. Confirming with
     * nothing checked removes the filter.
     */
    private void onConfirmClick(Object o) throws Exception {
        confirmedModelIds.clear();
        confirmedModelIds.addAll(selectedModelIds);
        updateFiltrateLabel();
        dismissFiltratePopup();
        requestSecondKillList();
    }

    /**
     * Only product rows open a detail page on a whole-row tap; the header ignores such taps.
     */
    private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getItemViewType(position) == 3) {
            launchProductDetail(position);
        }
    }

    /**
     * Child taps: the banner on the header row opens its link. On a product row the hint button
     * opens the detail for statuses "0", "1", "3" and "4". For status "2" it opens the detail when
     * under five minutes remain, and otherwise shows the reminder dialog. Other statuses do
     * nothing.
     */
    private void onProductChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (adapter.getItemViewType(position)) {
            case 1:
                if (view.getId() == R.id.iv_banner) {
                    onBannerClick(position);
                }
                break;
            case 3:
                if (view.getId() == R.id.tv_hint) {
                    SecondKillListBean killListBean = secondKillList.get(position);
                    SecondKillListBean.DataBean dataBean = killListBean.getData();
                    List<SecondKillListBean.ProductBean> productBeans = dataBean.getProduct_list();
                    // Maps the adapter position to a product index by counting back from the tail.
                    // For example, 6 rows and 5 products give an offset of 1, so position 3 is
                    // product 2. A negative result means a header row, and the tap is ignored.
                    int productPosition = position - (secondKillList.size() - productBeans.size());
                    if (productPosition < 0) {
                        Logger2.debug(tag, "launchKillProductActivity-->productPosition is small zero");
                        return;
                    }
                    SecondKillListBean.ProductBean productBean = productBeans.get(productPosition);
                    if (TextUtils.equals(productBean.getStatus(), "0") || TextUtils.equals(productBean.getStatus(), "3")) {
                        launchProductDetail(position);
                    } else if (TextUtils.equals(productBean.getStatus(), "1")) {
                        launchProductDetail(position);
                    } else if (TextUtils.equals(productBean.getStatus(), "2")) {
                        SeckillActivityInfoBean seckillActivityInfoBean = dataBean.getActivity_info();
                        if (seckillActivityInfoBean.isIs_less_five_minute()) {
                            launchProductDetail(position);
                        } else {
                            showRemindDialog(seckillActivityInfoBean, productBean);
                        }
                    } else if (TextUtils.equals(productBean.getStatus(), "4")) {
                        launchProductDetail(position);
                    }
                }
                break;
        }

    }

    /**
     * Login comes first. If is_remind is "1", a confirm dialog cancels the reminder. If it is "0",
     * a phone dialog sets one with request code 151555. The product id sent is product_id for type
     * "1", sku_id for type "2", and an empty string otherwise.
     */
    private void showRemindDialog(SeckillActivityInfoBean seckillActivityInfoBean, SecondKillListBean.ProductBean productBean) {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        if (context == null) {
            return;
        }
        String is_remind = productBean.getIs_remind();
        if (TextUtils.equals(is_remind, "1")) {
            SeckillBandXSingleDialog mDialog = new SeckillBandXSingleDialog(context, "取消提醒", "取消提醒后，我们将不会给您发送推送以及短信哦", "知道啦");
            mDialog.setOnSureClickListener(() -> cancelRemind(productBean));
            mDialog.show();
        } else if (TextUtils.equals(is_remind, "0")) {
            List<String> stringList = new ArrayList<>(2);
            String title1 = getString(R.string.start_action_set_hire);
            stringList.add(title1);
            String title2 = getString(R.string.start_action_set_hire_text);
            stringList.add(title2);
            SeckillRemindDialog mDialog = new SeckillRemindDialog(context, stringList);
            mDialog.setOnDialogClickListener(new SeckillRemindDialog.OnDialogClickListener() {
                @Override
                public void onPhoneConfirmed(String phone) {
                    if (presenter != null) {
                        String product_type = productBean.getProduct_type();
                        String productId = "";
                        if (TextUtils.equals(product_type, "1")) {
                            productId = productBean.getProduct_id();
                        } else if (TextUtils.equals(product_type, "2")) {
                            productId = productBean.getSku_id();
                        }
                        Map<String, String> params = new HashMap<>(4);
                        params.put("activity_id", seckillActivityInfoBean.getActivity_id());
                        params.put("product_id", productId);
                        params.put("product_type", product_type);
                        params.put("mobile", phone);
                        params.put("user_id", getUserId());
                        params.put("token", getUserToken());
                        presenter.querySecondKillStatus(params, 151555);
                    }
                }
            });
            mDialog.show();
        }
    }

    private void onRetryClick() {
        requestSecondKillList();
    }

    /**
     * When the countdown to the start finishes, the activity has begun, so the activity change
     * event is posted.
     */
    private void onStartCountdownEnd(SeckillActivityInfoBean seckillActivityInfoBean, SecondKillListBean killListBean, CountdownView countdownView) {
        Logger2.debug(tag, "距开始倒计时结束-->");
        postActivityEvent(seckillActivityInfoBean, killListBean, "1");
    }

    /**
     * Runs every second during the countdown to the start. When the remaining whole seconds are
     * 300 or 299, the list is reloaded as the five-minute mark passes; the two-second window
     * allows for uneven ticks, and a duplicate call is dropped while the first request runs. It
     * then recomputes the under-five-minutes flag from revise_time.
     */
    private void onCountdownTick(SeckillActivityInfoBean seckillActivityInfoBean, CountdownView countdownView, long time) {
        if (countDownView != null) {
            int remainTime = (int) (countDownView.getRemainTime() / 1000);
            if (remainTime <= 300 && remainTime >= (300 - 1)) {
                requestSecondKillList();
            }
        }
        if ((seckillActivityInfoBean.getRevise_time() - System.currentTimeMillis()) >= (1000 * 60 * 5)) {
            seckillActivityInfoBean.setIs_less_five_minute(false);
        } else {
            seckillActivityInfoBean.setIs_less_five_minute(true);
        }
    }

    /**
     * When the countdown to the end finishes, the activity has ended, so the same change event is
     * posted.
     */
    private void onEndCountdownEnd(SeckillActivityInfoBean seckillActivityInfoBean, SecondKillListBean killListBean, CountdownView countdownView) {
        Logger2.debug(tag, "距结束倒计时结束-->");
        postActivityEvent(seckillActivityInfoBean, killListBean, "0");
    }

    /**
     * Posts code 77825 directly on RxBus with only the activity id from the info bean as its data.
     */
    private void postActivityEvent(SeckillActivityInfoBean seckillActivityInfoBean, SecondKillListBean killListBean, String activityStatus) {
        RxBusEvent rxBusEvent = new RxBusEvent();
        rxBusEvent.data = seckillActivityInfoBean.getActivity_id();
        rxBusEvent.code = 77825;
        RxBus.post(rxBusEvent);
    }

    /**
     * Builds the label in the order of the popup list, not the HashSet's order. For example, with
     * entries A, B, C and ids for C and A confirmed, the label is "A/C". Confirmed ids with no
     * matching entry are skipped.
     */
    private String getSelectedModelNames() {
        StringBuilder selectedLabelBuilder = new StringBuilder();
        for (SecondKillListBean.FiltratePopBean filtratePopBean : filtratePopList) {
            if (confirmedModelIds.contains(filtratePopBean.getModel_id())) {
                // A "/" separates the names when more than one model is confirmed. With one
                // model the label is just that name.
                if (selectedLabelBuilder.length() > 0) {
                    selectedLabelBuilder.append("/");
                }
                selectedLabelBuilder.append(filtratePopBean.getModel_name());
            }
        }
        return selectedLabelBuilder.toString();
    }

    /**
     * The popup exists only after the first filter data has arrived, so both helpers do nothing
     * before then.
     */
    private void dismissFiltratePopup() {
        if (filtratePopup != null) {
            filtratePopup.dismiss();
        }
    }

    private void showFiltratePopup(View showingView) {
        if (filtratePopup != null) {
            filtratePopup.showAtAnchorView(showingView, 2, 0, 0, 0);
        }
    }

    /**
     * Unchecks every entry without touching either id set; the callers manage the sets.
     */
    private void clearFiltrateSelection() {
        for (SecondKillListBean.FiltratePopBean filtratePopBean : filtratePopList) {
            filtratePopBean.setCheck(false);
        }
        if (filtratePopAdapter != null) {
            filtratePopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * If none of the confirmed ids match a popup entry, the name string is empty and the default
     * look comes back.
     */
    private void updateFiltrateLabel() {
        String selectedLabel = getSelectedModelNames();
        if (!TextUtils.isEmpty(selectedLabel)) {
            showFiltrateSelected(selectedLabel);
        } else {
            showFiltrateDefault();
        }
    }

    /**
     * Brings the pending selection back to the confirmed one, dropping unconfirmed changes. For
     * example, with {a} confirmed and b checked without confirming, opening or dismissing the
     * popup resets the selection to {a}. The arrow icon is swapped only when neither set has any
     * ids.
     */
    private void toggleFiltrate(@DrawableRes int resid) {
        if (selectedModelIds.isEmpty()) {
            if (!confirmedModelIds.isEmpty()) {
                selectedModelIds.addAll(confirmedModelIds);
                refreshFiltrateChecks();
            } else {
                setFiltrateIcon(resid);
            }
        } else {
            selectedModelIds.clear();
            selectedModelIds.addAll(confirmedModelIds);
            refreshFiltrateChecks();
        }
    }

    /**
     * Opens the header banner's link through the URL interceptor; an empty link is ignored.
     */
    private void onBannerClick(int position) {
        SecondKillListBean treasureListBean = secondKillList.get(position);
        SecondKillListBean.DataBean dataBean = treasureListBean.getData();
        if (dataBean != null) {
            SeckillActivityInfoBean seckillActivityInfoBean = dataBean.getActivity_info();
            if (seckillActivityInfoBean != null) {
                String banner_jump_url = seckillActivityInfoBean.getBanner_jump_url();
                if (!TextUtils.isEmpty(banner_jump_url)) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(banner_jump_url, context);
                }
            }
        }
    }

    /**
     * Nothing happens when the activity info has status "0". Product type "1" opens the product
     * detail with id, activity_id, main picture and sk, and type "2" opens the accessory page with
     * product_id and sku_id. The two tracking events are sent for every type that gets past those
     * checks, and operation_index is the adapter position plus one, so header rows are included in
     * the count.
     */
    private void launchProductDetail(int position) {
        SecondKillListBean tempObject = secondKillList.get(position);
        SecondKillListBean.DataBean dataBean = tempObject.getData();
        List<SecondKillListBean.ProductBean> productBeans = dataBean.getProduct_list();
        int productPosition = position - (secondKillList.size() - productBeans.size());
        if (productPosition < 0) {
            Logger2.debug(tag, "launchKillProductActivity-->productPosition is small zero");
            return;
        }
        SeckillActivityInfoBean seckillActivityInfoBean = secondKillList.get(position).getData().getActivity_info();
        if (!BeanUtils.isEmpty(seckillActivityInfoBean)) {
            if (TextUtils.equals(secondKillList.get(position).getData().getActivity_info().getActivity_status(), "0")) {
                return;
            }
        }
        Bundle mBundle = new Bundle();
        if (TextUtils.equals("1", productBeans.get(productPosition).getProduct_type())) {
            mBundle.putString("id", String.valueOf(productBeans.get(productPosition).getProduct_id()));
            mBundle.putString("activity_id", secondKillList.get(position).getData().getActivity_info().getActivity_id());
            mBundle.putString("product_pic", productBeans.get(productPosition).getMain_pic());
            mBundle.putString("sk", productBeans.get(productPosition).getSk());
            navigateWithBundle(SeckillProductDetailActivity.class, mBundle);
        } else if (TextUtils.equals("2", productBeans.get(productPosition).getProduct_type())) {
            mBundle.putString("product_id", String.valueOf(productBeans.get(productPosition).getProduct_id()));
            mBundle.putString("activity_id", secondKillList.get(position).getData().getActivity_info().getActivity_id());
            mBundle.putString("sku_id", productBeans.get(productPosition).getSku_id());
            navigateWithBundle(SeckillAccessoryActivity.class, mBundle);
        }

        //data tracker
        ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_promotion_goods_details")
                .putPageClass("page_id", SecondKillFragment.class)
                .putString("activity_id", secondKillList.get(position).getData().getActivity_info().getActivity_id())
                .putString("goods_id", productBeans.get(productPosition).getProduct_id())
                .putString("event_type", "click")
                .putInt("operation_index", position + 1)
                .putString("promotion_type", productBeans.get(productPosition).getProduct_type())
                .putString("promotion_period", extraStartTime)
                .send();

        //sa tracker
        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withClassId("page_id", SecondKillFragment.class)
                .withString("activity_id", secondKillList.get(position).getData().getActivity_info().getActivity_id())
                .withString("goods_id", productBeans.get(productPosition).getProduct_id())
                .withString("event_type", "click")
                .withInt("operation_index", position + 1)
                .withString("business_type", "13")
                .withString("promotion_type", productBeans.get(productPosition).getProduct_type())
                .withString("promotion_period", extraStartTime)
                .withString("product_type", productBeans.get(productPosition).getProduct_type())
                .track();
    }

    /**
     * Status "0" shows the end text, stops the timer, closes the popup and drops the filter,
     * reloading unfiltered if a filter was applied. Status "1" counts down to the end. Status "2"
     * counts down to the start with a per-second check. All three colour the timer the same way.
     */
    private void updateActivityStatusView(SecondKillListBean killListBean, SeckillActivityInfoBean seckillActivityInfoBean) {
        String activityStatus = seckillActivityInfoBean.getActivity_status();
        if (TextUtils.equals(activityStatus, "0")) { // 已结束
            endHintView.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
            endHintView.setText(seckillActivityInfoBean.getActivity_end_cw());
            countDownView.stop();
            dismissFiltratePopup();
            // 清除筛选记录
            if (!selectedModelIds.isEmpty()) {
                selectedModelIds.clear();
            }
            if (!confirmedModelIds.isEmpty()) {
                confirmedModelIds.clear();
                // The reload here sees an empty confirmedModelIds, so this branch runs once; the
                // next response with status "0" has no confirmed ids left to clear.
                requestSecondKillList();
            }
        } else if (TextUtils.equals(activityStatus, "1")) {   // 结束倒计时 进行中
            endHintView.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            endHintView.setText("");
            timeHintView.setText("后结束");
            timeHintView.setTextColor(ContextCompat.getColor(context, R.color.bargain_count_down_right_text_color));
            BackgroundCountdown backgroundCountdown = (BackgroundCountdown) countDownView.getCountdown();
            backgroundCountdown.setTimeBgColor(ContextCompat.getColor(context, R.color.time_countdown_ff3b42));
            backgroundCountdown.setSuffixTextColor(ContextCompat.getColor(context, R.color.time_countdown_ff3b42));
            // The remaining time is the local deadline minus now. For example, a revise_time 60000
            // ms ahead starts a one-minute countdown; if it has already passed, the timer shows
            // zeros.
            startCountdown(countDownView, seckillActivityInfoBean.getRevise_time() - System.currentTimeMillis());
            countDownView.setOnCountdownEndListener(view -> onEndCountdownEnd(seckillActivityInfoBean, killListBean, view));
        } else if (TextUtils.equals(activityStatus, "2")) {    //  即将开始
            endHintView.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            endHintView.setText("");
            timeHintView.setText("后开始");
            timeHintView.setTextColor(ContextCompat.getColor(context, R.color.bargain_count_down_right_text_color));
            BackgroundCountdown backgroundCountdown = (BackgroundCountdown) countDownView.getCountdown();
            backgroundCountdown.setTimeBgColor(ContextCompat.getColor(context, R.color.time_countdown_ff3b42));
            backgroundCountdown.setSuffixTextColor(ContextCompat.getColor(context, R.color.time_countdown_ff3b42));
            countDownView.setOnCountdownEndListener(view -> onStartCountdownEnd(seckillActivityInfoBean, killListBean, view));
            // The interval listener feeds onCountdownTick once per 1000 ms. It is set before start
            // so the first tick is caught.
            countDownView.setOnCountdownIntervalListener(1000, (view, time) -> onCountdownTick(seckillActivityInfoBean, view, time));
            startCountdown(countDownView, seckillActivityInfoBean.getRevise_time() - System.currentTimeMillis());
        }
    }

    /**
     * A zero or negative time stops the view and shows all zeros instead of starting a countdown
     * that is already over.
     */
    private void startCountdown(CountdownView countdownView, long time) {
        if (countdownView != null) {
            if (time > 0) {
                countdownView.start(time);
            } else {
                countdownView.stop();
                countdownView.allShowZero();
            }
        }
    }

    /**
     * Unchecks all entries and then checks those in selectedModelIds, so the checks match the set
     * exactly. Before the adapter exists this does nothing.
     */
    private void refreshFiltrateChecks() {
        if (filtratePopAdapter != null) {
            for (SecondKillListBean.FiltratePopBean filtratePopBean : filtratePopList) {
                filtratePopBean.setCheck(false);
            }
            for (SecondKillListBean.FiltratePopBean filtratePopBean : filtratePopList) {
                if (selectedModelIds.contains(filtratePopBean.getModel_id())) {
                    filtratePopBean.setCheck(true);
                }
            }
            filtratePopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the id by product type the same way the reminder dialog does. The request is sent with
     * code 151581, whose success shows a toast and reloads.
     */
    private void cancelRemind(SecondKillListBean.ProductBean productBean) {
        Map<String, String> params = new HashMap<>();
        String product_type = productBean.getProduct_type();
        String productId = "";
        if (TextUtils.equals(product_type, "1")) {
            productId = productBean.getProduct_id();
        } else if (TextUtils.equals(product_type, "2")) {
            productId = productBean.getSku_id();
        }
        params.put("token", getUserToken());
        params.put("activity_id", activityId);
        params.put("product_id", productId);
        params.put("product_type", product_type);
        if (presenter != null) {
            presenter.querySecondKillList(params, 151581);
        }
    }
}
