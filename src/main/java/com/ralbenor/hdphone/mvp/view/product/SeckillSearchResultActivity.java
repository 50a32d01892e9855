/*
 * Shows search results for a keyword and model id taken from the launching intent, lists them with
 * SeckillAdapter, and lets the user open an item, set or cancel a reminder, or open a session
 * list. Each presenter call carries an integer request code: 151560 for the search, 131084 for
 * adding a reminder and 151562 for cancelling one. The view callbacks switch on that code to route
 * each response, error and network outcome. A successful reminder change is posted on the RxBus as
 * code 73731 or 73732, and this screen also listens for those codes, so the matching row's
 * is_remind flag is updated. The items list is shared by the adapter and every handler, and
 * selectedIndex carries the tapped row from onItemAction to the reminder success handlers. Most
 * methods first ask PatchProxy whether a redirect is supported and return at once when it is.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.SeckillSearchAndRemindContract;
import com.ralbenor.hdphone.mvp.entity.product.SeckillSearchAndRemindResultBean;
import com.ralbenor.hdphone.mvp.presenter.product.SeckillSearchAndRemindPresenterImpl;
import com.ralbenor.hdphone.mvp.view.accessory.SeckillAccessoryActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.SeckillAdapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.SeckillBandXSingleDialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.SeckillRemindDialog;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.module_lease.widget.DefaultItemDecoration;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 秒杀搜索结果
 */
@NBSInstrumented
public class SeckillSearchResultActivity
        extends BaseMvpActivity<SeckillSearchAndRemindContract.ISeckillSearchAndRemindPresenter>
        implements SeckillSearchAndRemindContract.ISeckillSearchAndRemindView {

    /**
     * Static handle passed to every PatchProxy.proxy check in this class; each check also passes
     * its own method number, arguments and argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Intent extra keys read in readIntentExtras; openSearch reuses EXTRA_KEYWORD when it starts
     * SeckillSearchActivity.
     */
    private static final String EXTRA_KEYWORD = "extra_keyword";
    private static final String EXTRA_MODEL_ID = "extra_model_id";
    /**
     * Set once from the intent. When it is empty, setupList hides the keyword text and loadData
     * shows the empty state without sending a request.
     */
    private String keyword;
    private String modelId;
    private TextView searchTextView;
    private EditText searchEdit;
    private ImageView backIcon;
    private BaseQuickAdapter adapter;
    /**
     * The one backing list handed to SeckillAdapter. Handlers change it in place and then notify
     * the adapter, so it must not be reassigned after setupList.
     */
    private List<SeckillSearchAndRemindResultBean.ItemBean> items = new ArrayList<>();
    private StatusView statusView;
    private RecyclerView resultList;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Row index of the last item action, read later by onSetRemindSuccess and
     * onCancelRemindSuccess to find the row the response belongs to.
     */
    private int selectedIndex;
    /**
     * Int handle returned by the last search request, handed to isRequestInProgress before the
     * next search is issued.
     */
    private int requestDisposable;

    @Override
    public void initData2() {
        // When PatchProxy reports a redirect for this method, the body is skipped; the same guard
        // opens most methods below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16727, new Class[0], void.class).isSupported) {
            return;
        }
        // The views must be found before initStatusView, which wraps refreshLayout in the status
        // holder.
        backIcon = (ImageView) findView(R.id.iv_back);
        searchEdit = (EditText) findView(R.id.et_search);
        searchTextView = (TextView) findView(R.id.tv_search);
        statusView = (StatusView) findView(R.id.status_view);
        resultList = (RecyclerView) findView(R.id.rv_content);
        refreshLayout = (TwinklingRefreshLayout) findView(R.id.trl_refresh);
        initStatusView();
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16729, new Class[0], void.class).isSupported) {
            return;
        }
        // loadData checks for a null presenter and shows the error state, so the presenter must
        // exist before initRequest's first load.
        presenter = new SeckillSearchAndRemindPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16730, new Class[0], void.class).isSupported) {
            return;
        }
        // Order matters here: setupList reads keyword, and initListeners casts adapter and
        // registers its listener, so the adapter must already be built. Swapping the calls would
        // dereference a null adapter. The first load comes last and uses mode 1, the only mode
        // that shows the loading state.
        readIntentExtras();
        setupList();
        initListeners();
        loadData(1);
    }

    @Override
    public boolean shouldInitRxBus() {
        // Returning true subscribes the screen to RxBus events, which arrive in onReceivedEvent.
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16749,
                new Class[]{RxBusEvent.class}, void.class).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
        // 73731 is the code posted by onSetRemindSuccess and 73732 the code posted by
        // onCancelRemindSuccess, so they set is_remind to "1" and "0".
        switch (event.code) {
            case 73731:
                updateRemindState(event, "1");
                break;
            case 73732:
                updateRemindState(event, "0");
                break;
            default:
                break;
        }
    }

    private void updateRemindState(RxBusEvent event, String status) {
        if (PatchProxy.proxy(new Object[]{event, status}, this, changeQuickRedirect, false, 16750,
                new Class[]{RxBusEvent.class, String.class}, void.class).isSupported) {
            return;
        }
        // The payload is the map built by the reminder success handlers, with product_id,
        // activity_id and product_type keys.
        Map<String, String> data = (Map<String, String>) event.data;
        String id = data.get("product_id");
        String type = data.get("product_type");
        // With an empty map there is no row to match, so the whole search reloads in mode 3,
        // keeping the current content visible.
        if (BeanUtils.isEmpty(data)) {
            loadData(3);
            return;
        }
        if (BeanUtils.isEmpty(items)) return;
        int position = -1;
        // Finds the first row whose id matches. Type "1" compares product_id and type "2" compares
        // sku_id; any other type matches nothing. Example: {product_type "2", product_id "88"}
        // matches the row whose sku id is "88", because the senders put the sku id under
        // product_id for types other than "1".
        for (int i = 0; i < items.size(); i++) {
            SeckillSearchAndRemindResultBean.ItemBean itemBean = items.get(i);
            if (TextUtils.equals("1", type) && TextUtils.equals(itemBean.getProduct_id(), id)) {
                position = i;
                break;
            }
            if (TextUtils.equals("2", type) && TextUtils.equals(itemBean.getSku_id(), id)) {
                position = i;
                break;
            }
        }
        // With no match the list is left unchanged; with a match, only that one row is rebound.
        if (position == -1 || !BeanUtils.containIndex(items, position)) return;
        SeckillSearchAndRemindResultBean.ItemBean itemBean = items.get(position);
        itemBean.setIs_remind(status);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16726, new Class[0], void.class).isSupported) {
            return;
        }
        // Sets a white status bar.
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.seckill_activity_search_result;
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16744, new Class[0], void.class).isSupported) {
            return;
        }
        keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        modelId = getIntent().getStringExtra(EXTRA_MODEL_ID);
    }

    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16728, new Class[0], void.class).isSupported) {
            return;
        }
        // The holder wraps refreshLayout so the status view can swap in the loading, empty and
        // error states. Its retry button calls onRetry, which reloads in mode 1.
        StatusViewHolder statusViewHolder = new StatusViewHolder(this, refreshLayout);
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setEmptyImageResource(R.drawable.icon_empty_seckill_search_result);
        statusViewHolder.setEmptyTextResource(R.string.empty_activity_seckill_search_result);
        statusViewHolder.setEmptyTextGravity(Gravity.CENTER);
        statusViewHolder.setRetryBtnListener(this::onRetry);
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16732, new Class[0], void.class).isSupported) {
            return;
        }
        // The search field acts as a button: tapping it reopens search with the current keyword.
        // Tapping the keyword text reopens search with a blank query.
        bindClick(backIcon, this::onBackClick);
        bindClick(searchEdit, this::onSearchClick);
        bindClick(searchTextView, this::onClearClick);
        // loadData sends no paging parameter and each response replaces the list, so only
        // pull-to-refresh is enabled and load-more is turned off.
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Mode 3 keeps the rows on screen while reloading. The refresh spinner is stopped
                // in onRequestStart when code 151560 comes back.
                loadData(3);
            }
        });
        ((SeckillAdapter) adapter).setOnEventListener(new SeckillAdapter.OnEventListener() {
            @Override
            public void onButtonClick(String action, int position) {
                onItemAction(action, position);
            }

            @Override
            public void onCountdownTick(int position, long millisUntilFinished) {
                postUpdateRemainTime(position, millisUntilFinished);
            }

            @Override
            public void onSeckillEnd(int position) {
                postRefresh(position);
            }
        });
    }

    private void setupList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16743, new Class[0], void.class).isSupported) {
            return;
        }
        // The current keyword is shown in tv_search; tapping it reopens search with a blank query.
        if (!TextUtils.isEmpty(keyword)) {
            searchTextView.setVisibility(View.VISIBLE);
            searchTextView.setText(keyword);
        } else {
            searchTextView.setVisibility(View.GONE);
        }
        adapter = new SeckillAdapter(items);
        resultList.setAdapter(adapter);
        resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Row divider using the colour #FFF9F9F9, with 8dp converted to pixels for the device's
        // screen density.
        resultList.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#FFF9F9F9"), 0, DimenUtil.dp2px(this, 8.00f), Color.WHITE));
    }

    private void loadData(int from) {
        if (PatchProxy.proxy(new Object[]{new Integer(from)}, this, changeQuickRedirect, false, 16731,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Without a presenter no request can be sent, so the error state is shown and its retry
        // leads back here.
        if (null == presenter) {
            statusView.showError();
            return;
        }
        // An empty keyword never reaches the server; the empty state with the search-result image
        // and text is shown instead.
        if (TextUtils.isEmpty(keyword)) {
            statusView.showEmpty();
            return;
        }
        // Mode 1 (first load and retry) shows the loading state. Mode 3 (pull-to-refresh, an RxBus
        // event with an empty map, a countdown end) reloads behind the current content.
        if (from == 1) {
            statusView.showLoading();
        }
        isRequestInProgress(requestDisposable);
        // Keys pair with values by position: keyword, model_id, user_id. Code 151560 sends the
        // result to handleSearchResult, and failures to the 151560 branches of the error
        // callbacks.
        requestDisposable = presenter.requestSearchHistory(
                new ParamsMap().putParams(
                        new String[]{"keyword", "model_id", "user_id",},
                        keyword, modelId, getUserId2()
                ), 151560);
    }

    private void handleSearchResult(RespInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 16748, new Class[]{RespInfo.class},
                void.class).isSupported) {
            return;
        }
        SeckillSearchAndRemindResultBean data = (SeckillSearchAndRemindResultBean) parseResponseData(info);
        // A null or empty result shows the empty state only when nothing is listed yet. Otherwise
        // the previous results stay as they are.
        if (null == data || null == data.getData() || BeanUtils.isEmpty(data.getData().getList())) {
            if (BeanUtils.isEmpty(items)) statusView.showEmpty();
            return;
        }
        List<SeckillSearchAndRemindResultBean.ItemBean> list = data.getData().getList();
        // Each item is stamped with SystemClock.elapsedRealtime, the milliseconds since boot,
        // which wall-clock changes do not affect. All items from one response get the same
        // reading.
        for (SeckillSearchAndRemindResultBean.ItemBean itemBean : list)
            itemBean.setReviseTime(SystemClock.elapsedRealtime());
        statusView.showContent();
        // Clearing and refilling keeps the same list instance the adapter holds, so
        // notifyDataSetChanged sees the new rows.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16763, new Class[0], void.class).isSupported) {
            return;
        }
        loadData(1);
    }

    private void postRefresh(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 16741,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // A Handler built with no arguments posts to the calling thread's looper, so the reload
        // runs after the adapter's callback has returned.
        new Handler().post(() -> onDelayedRefresh(index));
    }

    /*执行刷新逻辑*/
    private void onDelayedRefresh(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 16756,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // The row may be gone after a reload. A valid index triggers a full silent reload, not a
        // single-row update.
        if (BeanUtils.containIndex(items, index)) {
            loadData(3);
        }
    }

    private void postUpdateRemainTime(int index, long millis) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Long(millis)}, this, changeQuickRedirect, false, 16740,
                new Class[]{int.class, long.class}, void.class).isSupported) {
            return;
        }
        new Handler().post(() -> updateRemainTime(index, millis));
    }

    private void updateRemainTime(int index, long millis) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Long(millis)}, this, changeQuickRedirect, false, 16757,
                new Class[]{int.class, long.class}, void.class).isSupported) {
            return;
        }
        // The threshold is 5 × 60 × 1000 = 300000 ms. Example: a tick of 240000 ms on a row with
        // status "2" changes the status to "4" and rebinds the row. A tick of 360000 ms changes
        // nothing, and once the status is "4" later ticks also change nothing.
        if (BeanUtils.containIndex(items, index) && millis <= 5 * 60 * 1000
                && TextUtils.equals("2", items.get(index).getStatus())) {
            Logger2.d(className, "UpdateRemainTime --> " + index);
            items.get(index).setStatus("4");
            adapter.notifyItemChanged(index);
        }
    }

    private void onItemAction(String action, int index) {
        if (PatchProxy.proxy(new Object[]{action, new Integer(index)}, this, changeQuickRedirect, false, 16733,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        if (!BeanUtils.containIndex(items, index)) return;
        // Stored for every valid action so the reminder success callbacks can find this row once
        // the request returns.
        selectedIndex = index;
        SeckillSearchAndRemindResultBean.ItemBean itemBean = items.get(index);
        // Action strings come from SeckillAdapter; an unknown action is ignored.
        switch (action) {
            case "shopping":
            case "jump_detail":
                openProductDetail(itemBean);
                break;
            case "set_remind":
                setRemind(itemBean);
                break;
            case "cancel_remind":
                showCancelRemindDialog(itemBean);
                break;
            case "check_screening":
                // type_id "0" opens NewSecondKillActivity and closes this screen. Any other
                // type_id opens SpecialSpikeListActivity for the item's activity.
                if (TextUtils.equals("0", itemBean.getType_id())) {
                    openSecondKill(itemBean);
                } else {
                    openSpecialSpikeList(itemBean, index);
                }
                break;
            default:
                break;
        }
    }

    private void showRemindDialog(SeckillSearchAndRemindResultBean.ItemBean itemBean) {
        if (PatchProxy.proxy(new Object[]{itemBean}, this, changeQuickRedirect, false, 16736,
                new Class[]{SeckillSearchAndRemindResultBean.ItemBean.class}, void.class).isSupported) {
            return;
        }
        // Two labels fill the reminder dialog. The string the dialog returns on click is sent as
        // the mobile parameter of the reminder request.
        List<String> labels = new ArrayList<>(2);
        labels.add(getString(R.string.start_action_set_hire));
        labels.add(getString(R.string.start_action_set_hire_text));
        SeckillRemindDialog dialog = new SeckillRemindDialog(this, labels);
        dialog.setOnDialogClickListener(s -> addRemindAlert(itemBean, s));
        dialog.show();
    }

    /*发送提醒请求*/
    private void addRemindAlert(SeckillSearchAndRemindResultBean.ItemBean itemBean, String phone) {
        if (PatchProxy.proxy(new Object[]{itemBean, phone}, this, changeQuickRedirect, false, 16759,
                new Class[]{SeckillSearchAndRemindResultBean.ItemBean.class, String.class}, void.class).isSupported) {
            return;
        }
        // If the presenter is null, the request is dropped silently.
        if (null == presenter) return;
        Map<String, String> paramsMap = new HashMap<>(4);
        paramsMap.put("activity_id", itemBean.getActivity_id());
        // For product_type "2" the sku id is sent as product_id; for any other type the product id
        // is sent. Example: type "2", sku "S1", product "P1" sends "S1".
        paramsMap.put("product_id", TextUtils.equals("2", itemBean.getProduct_type()) ?
                itemBean.getSku_id() : itemBean.getProduct_id());
        paramsMap.put("mobile", phone);
        paramsMap.put("product_type", itemBean.getProduct_type());
        paramsMap.put("user_id", getUserId2());
        paramsMap.put("token", getUserToken());
        // Code 131084 sends success to onSetRemindSuccess and failure to the 131084 branches of
        // the error callbacks.
        presenter.requestSeckillSearch(paramsMap, 131084);
    }

    private void showCancelRemindDialog(SeckillSearchAndRemindResultBean.ItemBean itemBean) {
        if (PatchProxy.proxy(new Object[]{itemBean}, this, changeQuickRedirect, false, 16739,
                new Class[]{SeckillSearchAndRemindResultBean.ItemBean.class}, void.class).isSupported) {
            return;
        }
        // A user who is not logged in gets the login dialog instead of the confirmation; setRemind
        // uses the same check.
        if (!UserInfoHelper.checkIsLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        if (null == presenter) return;
        SeckillBandXSingleDialog dialog = new SeckillBandXSingleDialog(this, "取消提醒",
                "取消提醒后，我们将不会给您发送推送以及短信哦",
                "知道啦");
        // The cancel request is sent only after the user confirms in the dialog.
        dialog.setOnSureClickListener(() -> requestCancelRemind(itemBean));
        dialog.show();
    }

    private void requestCancelRemind(SeckillSearchAndRemindResultBean.ItemBean itemBean) {
        if (PatchProxy.proxy(new Object[]{itemBean}, this, changeQuickRedirect, false, 16758,
                new Class[]{SeckillSearchAndRemindResultBean.ItemBean.class}, void.class).isSupported) {
            return;
        }
        // Keys pair with values by position, with the same product_id choice as addRemindAlert.
        // Code 151562 routes the response to onCancelRemindSuccess.
        presenter.requestRecommendList(new ParamsMap().putParams(
                new String[]{
                        "token", "activity_id", "product_id", "product_type"
                },
                getUserToken(), itemBean.getActivity_id(),
                TextUtils.equals("2", itemBean.getProduct_type()) ?
                        itemBean.getSku_id() : itemBean.getProduct_id(),
                itemBean.getProduct_type()
        ), 151562);
    }

    private void openSpecialSpikeList(SeckillSearchAndRemindResultBean.ItemBean itemBean, int index) {
        if (PatchProxy.proxy(new Object[]{itemBean, new Integer(index)}, this, changeQuickRedirect, false, 16738,
                new Class[]{SeckillSearchAndRemindResultBean.ItemBean.class, int.class}, void.class).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_activity_id", itemBean.getActivity_id());
        startActivitySafely(SpecialSpikeListActivity.class, bundle);
    }

    private void openProductDetail(SeckillSearchAndRemindResultBean.ItemBean itemBean) {
        if (PatchProxy.proxy(new Object[]{itemBean}, this, changeQuickRedirect, false, 16737,
                new Class[]{SeckillSearchAndRemindResultBean.ItemBean.class}, void.class).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // product_type "1" opens SeckillProductDetailActivity with the picture and sk. "2" opens
        // SeckillAccessoryActivity with sku_id. Any other type opens nothing.
        if (TextUtils.equals("1", itemBean.getProduct_type())) {
            bundle.putString("id", itemBean.getProduct_id());
            bundle.putString("activity_id", itemBean.getActivity_id());
            bundle.putString("product_pic", itemBean.getMain_pic());
            bundle.putString("sk", itemBean.getSk());
            startActivitySafely(SeckillProductDetailActivity.class, bundle);
        } else if (TextUtils.equals("2", itemBean.getProduct_type())) {
            bundle.putString("id", itemBean.getProduct_id());
            bundle.putString("activity_id", itemBean.getActivity_id());
            bundle.putString("sku_id", itemBean.getSku_id());
            startActivitySafely(SeckillAccessoryActivity.class, bundle);
        }
    }

    private void setRemind(SeckillSearchAndRemindResultBean.ItemBean itemBean) {
        if (PatchProxy.proxy(new Object[]{itemBean}, this, changeQuickRedirect, false, 16735,
                new Class[]{SeckillSearchAndRemindResultBean.ItemBean.class}, void.class).isSupported) {
            return;
        }
        // Login is checked before the reminder dialog is shown, because the reminder request sends
        // the user id and token.
        if (!UserInfoHelper.checkIsLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        showRemindDialog(itemBean);
    }

    private void openSecondKill(SeckillSearchAndRemindResultBean.ItemBean itemBean) {
        if (PatchProxy.proxy(new Object[]{itemBean}, this, changeQuickRedirect, false, 16734,
                new Class[]{SeckillSearchAndRemindResultBean.ItemBean.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(this, NewSecondKillActivity.class);
        // The only caller runs when type_id is "0", so from this screen the type extra is always
        // "1".
        intent.putExtra("type", TextUtils.equals("0", itemBean.getType_id()) ? "1" : "2");
        intent.putExtra("extra_activity_id", itemBean.getActivity_id());
        // Type "1" sends the product id and any other type sends the sku id. A null or empty id
        // becomes "" so the extra is never null.
        if (TextUtils.equals("1", itemBean.getProduct_type())) {
            intent.putExtra("extra_product_id",
                    TextUtils.isEmpty(itemBean.getProduct_id()) ? "" : itemBean.getProduct_id());
        } else {
            intent.putExtra("extra_sku_id",
                    TextUtils.isEmpty(itemBean.getSku_id()) ? "" : itemBean.getSku_id());
        }
        // With CLEAR_TOP set and finish called, this results screen closes once the session screen
        // opens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityIfResolvable(intent);
        finish();
    }

    private void onSearchClick(Object ignore) throws Exception {
        if (PatchProxy.proxy(new Object[]{ignore}, this, changeQuickRedirect, false, 16761, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        openSearch(keyword);
    }

    private void onClearClick(Object ignore) throws Exception {
        if (PatchProxy.proxy(new Object[]{ignore}, this, changeQuickRedirect, false, 16760, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        openSearch("");
    }

    private void openSearch(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 16742, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Any open SeckillSearchActivity is closed through ActivityUtils before a new one starts.
        ActivityUtils.finishActivity(SeckillSearchActivity.class);
        Intent intent = new Intent(this, SeckillSearchActivity.class);
        // An empty keyword starts the search screen with no keyword extra.
        if (!TextUtils.isEmpty(keyword)) {
            intent.putExtra(EXTRA_KEYWORD, keyword);
        }
        startActivityIfResolvable(intent);
    }

    private void onBackClick(Object ignore) throws Exception {
        if (PatchProxy.proxy(new Object[]{ignore}, this, changeQuickRedirect, false, 16762, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        finish();
    }

    @Override
    public void onResponseSuccess(RespInfo info, int from) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(from)}, this, changeQuickRedirect, false, 16745,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        // Routes each success by the request code the call was sent with; unknown codes are
        // ignored.
        switch (from) {
            case 131084:
                onSetRemindSuccess();
                break;
            case 151560:
                handleSearchResult(info);
                break;
            case 151562:
                onCancelRemindSuccess();
                break;
            default:
                break;
        }
    }

    private void onCancelRemindSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16747, new Class[0], void.class).isSupported) {
            return;
        }
        showToast("已取消提醒~");
        // The toast shows even if the row is gone. The event is sent only while selectedIndex
        // still points into items.
        if (!BeanUtils.containIndex(items, selectedIndex)) return;
        SeckillSearchAndRemindResultBean.ItemBean itemBean = items.get(selectedIndex);
        Map<String, String> map = new HashMap<>(3);
        // This id choice mirrors the request's: type "1" sends product_id and any other type sends
        // sku_id, so updateRemindState can match the row by product type.
        map.put("product_id", TextUtils.equals("1", itemBean.getProduct_type()) ?
                itemBean.getProduct_id() : itemBean.getSku_id());
        map.put("activity_id", itemBean.getActivity_id());
        map.put("product_type", itemBean.getProduct_type());
        // This screen also receives 73732, so updateRemindState sets the row's is_remind to "0".
        postEvent(createEvent(map, 73732));
    }

    private void onSetRemindSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16746, new Class[0], void.class).isSupported) {
            return;
        }
        showToast("设置成功~");
        if (!BeanUtils.containIndex(items, selectedIndex)) return;
        SeckillSearchAndRemindResultBean.ItemBean itemBean = items.get(selectedIndex);
        Map<String, String> map = new HashMap<>(3);
        map.put("product_id", TextUtils.equals("1", itemBean.getProduct_type()) ?
                itemBean.getProduct_id() : itemBean.getSku_id());
        map.put("activity_id", itemBean.getActivity_id());
        map.put("product_type", itemBean.getProduct_type());
        // Code 73731 returns to this screen, so updateRemindState sets the row's is_remind to "1".
        postEvent(createEvent(map, 73731));
    }

    @Override
    public void onCancelled(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 16753,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Only logs the code.
        Logger2.d(className, "onCancel --> " + requestCode);
    }

    @Override
    public void onResponseError(RespInfo info, int from) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(from)}, this, changeQuickRedirect, false, 16751,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        // For 151560 the error state replaces the list only when nothing is shown; the other codes
        // only show a toast.
        Logger2.d(className, "onFailed --> " + from);
        switch (from) {
            case 131084:
                Logger2.d(className, "REQ_SECKILL_ADD_ALERT --> " + info);
                showResponseErrorToast(info, getString(R.string.net_work_fail_hint_message));
                break;
            case 151560:
                Logger2.d(className, "REQ_GET_TYPE_SEARCH_RESULT --> " + info);
                if (BeanUtils.isEmpty(items)) statusView.showError();
                showResponseErrorToast(info, getString(R.string.net_work_fail_hint_message));
                break;
            case 151562:
                Logger2.d(className, "REQ_CANCEL_REMINDER --> " + info);
                showResponseErrorToast(info, getString(R.string.net_work_fail_hint_message));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestStart(int from) {
        if (PatchProxy.proxy(new Object[]{new Integer(from)}, this, changeQuickRedirect, false, 16755,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // When search code 151560 comes back, any pull-to-refresh spinner is stopped.
        Logger2.d(className, "onFinish --> " + from);
        if (from == 151560) {
            refreshLayout.finishRefreshing();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int from) {
        if (PatchProxy.proxy(new Object[]{info, new Integer(from)}, this, changeQuickRedirect, false, 16752,
                new Class[]{RespInfo.class, int.class}, void.class).isSupported) {
            return;
        }
        // Handles the same three codes as onResponseError, but reports through showHttpError.
        Logger2.d(className, "onError --> " + from);
        switch (from) {
            case 131084:
                Logger2.d(className, "REQ_SECKILL_ADD_ALERT --> " + info);
                showHttpError(info);
                break;
            case 151560:
                Logger2.d(className, "REQ_GET_TYPE_SEARCH_RESULT --> " + info);
                if (BeanUtils.isEmpty(items)) statusView.showError();
                showHttpError(info);
                break;
            case 151562:
                Logger2.d(className, "REQ_CANCEL_REMINDER --> " + info);
                showHttpError(info);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int from) {
        if (PatchProxy.proxy(new Object[]{new Integer(from)}, this, changeQuickRedirect, false, 16754,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        Logger2.d(className, "onNetworkUnreachable --> " + from);
        // Unknown codes return before the toast, so only the three request codes show the
        // network-unreachable message. The search also shows the error state when the list is
        // empty.
        switch (from) {
            case 131084:
            case 151562:
                break;
            case 151560:
                if (BeanUtils.isEmpty(items)) statusView.showError();
                break;
            default:
                return;
        }
        showToast(getString(R.string.network_unreachable));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is passed to NBSGestureInstrument before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The begin and end instrumentation calls bracket super.onCreate, so the recorded span
        // includes the base class's setup.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The instrumentation calls bracket super.onRestart in the same way as onCreate.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // The instrumentation calls bracket super.onResume in the same way as onCreate.
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The instrumentation calls bracket super.onStart in the same way as onCreate.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop runs.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
