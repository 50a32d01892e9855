/*
 * Shows a paged list of arrival-notice items for one notice type, with pull-to-refresh, automatic
 * load-more and deleting one row at a time. bindData reads the type and an optional JSON copy of
 * preloaded rows from the arguments, then fills the shared itemList and builds the adapter over
 * it. onLazyLoad then shows the empty state or starts the first request. requestList sets page and
 * loadType before calling the presenter. The presenter's callbacks switch on the request code and
 * read that same loadType to decide whether to replace or append rows, which indicator to stop and
 * whether to roll the page back. Most methods first pass their arguments to PatchProxy and return
 * early when the result reports isSupported.
 */
package com.ralbenor.hdphone.mvp.view.arrivalnotice;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.arrivalnotice.ArrivalNoticeContract;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.ArrivalNoticeListBean;
import com.ralbenor.hdphone.mvp.presenter.arrivalnotice.ArrivalNoticePresenterImpl;
import com.ralbenor.hdphone.mvp.view.arrivalnotice.adapter.ArrivalNoticeAdapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.module_lease.widget.DefaultItemDecoration;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ArrivalNoticeFragment extends BaseMvpFragment<ArrivalNoticeContract.IArrivalNoticePresenter>
        implements ArrivalNoticeContract.IArrivalNoticeView {
    /**
     * Static, so one value serves every instance; each PatchProxy call in this class, including
     * those in the anonymous listeners, passes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ArrivalNoticeAdapter adapter;
    /**
     * The adapter holds this exact list, so it is only changed in place and then followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<ArrivalNoticeListBean.DataBean.Item> itemList = new ArrayList<>();

    private String noticeType;
    /**
     * Set true when a page arrives with rows and false when a page is empty; while false,
     * requestList(LOAD_MORE) stops the spinner without sending anything.
     */
    private boolean hasMore;

    /**
     * The load type tells handleListResult to replace rows (ON_LOAD, ON_REFRESH) or append them
     * (LOAD_MORE), tells finishLoading which indicator to stop, and tells failure paths whether to
     * undo a page increment.
     */
    private static final int ON_LOAD = 1;
    private static final int LOAD_MORE = 2;
    private static final int ON_REFRESH = 3;
    /**
     * Page number sent with each list request, starting at 1. LOAD_MORE increments it before
     * sending, and each failure or empty reply decrements it again: with page 2 shown, load-more
     * sends 3, a failure puts it back to 2, and the next load-more asks for 3 again.
     */
    private int page = 1;
    private int loadType = ON_LOAD;
    /**
     * The row whose delete is in flight; null means none is pending. onItemRemove sets it and
     * onRequestStart clears it for 208900.
     */
    private ArrivalNoticeListBean.DataBean.Item clickedItem;

    private StatusView statusView;

    public static ArrivalNoticeFragment newInstance(String type, ArrivalNoticeListBean.DataBean data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type, data}, null, changeQuickRedirect, true, 9597, new Class[]{String.class, ArrivalNoticeListBean.DataBean.class}, ArrivalNoticeFragment.class);
        if (proxy.isSupported) {
            return (ArrivalNoticeFragment) proxy.result;
        }
        ArrivalNoticeFragment fragment = new ArrivalNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);

        // Preloaded data is stored only when BeanUtils finds it non-empty; bindData parses the
        // "data" string back into a DataBean.
        if (!BeanUtils.isEmpty(data)) {
            bundle.putString("data", JsonUtils.toJson(data));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 结束刷新和加载
     **/
    private void finishLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // ON_LOAD uses the status view's loading state rather than a pull indicator, so there is
        // nothing to stop here; the result or error handlers replace that state.
        switch (loadType) {
            case ON_LOAD:
                break;
            case LOAD_MORE:
                refreshLayout.finishLoadmore();
                break;
            case ON_REFRESH:
                refreshLayout.finishRefreshing();
                break;
        }
    }

    private void handleListResult(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 9584, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean, null data or an empty push_list are all handled below as an empty page.
        ArrivalNoticeListBean dataBean = getResponseData(respInfo);
        if (dataBean == null || dataBean.getData() == null || BeanUtils.isEmpty(dataBean.getData().getPush_list())) {
            hasMore = false;
            // An empty first load or refresh drops the old rows, but an empty load-more page keeps
            // the rows already shown.
            if (loadType == ON_LOAD || loadType == ON_REFRESH) {
                itemList.clear();
                adapter.notifyDataSetChanged();
            }
            // The empty view appears only when no rows remain, so an empty last page of a
            // load-more leaves the list visible.
            if (BeanUtils.isEmpty(itemList)) {
                statusView.showEmpty();
            }
            // The page that came back empty is undone: after page 3 returns nothing, page is 2
            // again and hasMore is false, which blocks load-more until a refresh resets it.
            if (loadType == LOAD_MORE) {
                page -= 1;
            }
        } else {
            hasMore = true;
            statusView.showContent();
            if (loadType == ON_LOAD || loadType == ON_REFRESH) {
                itemList.clear();
            }
            itemList.addAll(dataBean.getData().getPush_list());
            adapter.notifyDataSetChanged();
        }
        // The host activity gets has_push_count whenever the data object exists, even if its list
        // is empty.
        if (context != null && dataBean != null && dataBean.getData() != null && context instanceof ArrivalNoticeActivity) {
            ((ArrivalNoticeActivity) context).updateEmptyState(dataBean.getData().getHas_push_count());
        }
    }

    /**
     * 设置空数据页面和重试
     */
    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a context no holder is built, so the status view keeps whatever holder it had
        // before.
        if (context == null) {
            return;
        }
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, recyclerView);
        // Type "1" gets the push empty text and image; every other type, including null, gets the
        // no-push ones.
        if (TextUtils.equals(noticeType, "1")) {
            statusViewHolder.setEmptyTextResource(R.string.arrival_notice_list_push_empty_hint);
            statusViewHolder.setEmptyImageResource(R.drawable.arrival_notice_push_empty);
        } else {
            statusViewHolder.setEmptyTextResource(R.string.arrival_notice_list_no_push_empty_hint);
            statusViewHolder.setEmptyImageResource(R.drawable.arrival_notice_no_push_empty);
        }
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9602, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Retry restarts from page 1 and puts the status view into its loading state.
                requestList(ON_LOAD);
            }
        });
        statusViewHolder.setEmptyTextColor(Color.parseColor("#D9000000"));
        // Gravity.TOP | Gravity.CENTER_HORIZONTAL
        statusViewHolder.setEmptyGravity(49);
        // 122 is in dp and is converted to pixels for the current screen density.
        statusViewHolder.setEmptyIconTopMargin(DimenUtil.dp2px(context, 122));
    }

    private void requestList(int loadType) {
        if (PatchProxy.proxy(new Object[]{loadType}, this, changeQuickRedirect, false, 9582, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Before initView4 has created the presenter, no request is sent and the status view is
        // switched to content.
        if (presenter == null) {
            statusView.showContent();
            return;
        }
        switch (loadType) {
            case ON_LOAD:
                page = 1;
                this.loadType = ON_LOAD;
                statusView.showLoading();
                break;
            case LOAD_MORE:
                // With no further pages, the load-more indicator is stopped at once and page and
                // loadType stay as they were.
                if (!hasMore) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                this.loadType = LOAD_MORE;
                page++;
                break;
            case ON_REFRESH:
                page = 1;
                this.loadType = ON_REFRESH;
                break;
        }
        // Keeps the page sent to the server at 1 or above if earlier rollbacks pushed it below
        // zero.
        if (page < 0) {
            page = 1;
        }
        // 208898: 到货提醒列表请求，208900: 删除到货提醒请求
        presenter.requestNoticeList(false, new ParamsMap().putParams(new String[]{"type", "page"}, noticeType, String.valueOf(page)), 208898);
    }


    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pull-down gesture maps to ON_REFRESH and the auto load-more to LOAD_MORE; both go
        // through requestList.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 9599, new Class[]{TwinklingRefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                requestList(ON_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 9600, new Class[]{TwinklingRefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                requestList(LOAD_MORE);
            }
        });
        adapter.setCallBack(new ArrivalNoticeAdapter.ICallBack() {
            @Override
            public void onItemRemove(int position, ArrivalNoticeListBean.DataBean.Item item) {
                if (PatchProxy.proxy(new Object[]{position, item}, this, changeQuickRedirect, false, 9601, new Class[]{Integer.TYPE, ArrivalNoticeListBean.DataBean.Item.class}, Void.TYPE).isSupported) {
                    return;
                }
                // One delete at a time, so each reply for 208900 matches the row it was sent for.
                if (presenter != null && clickedItem == null) {
                    // This same object is later removed from itemList by reference in
                    // onResponseSuccess.
                    clickedItem = item;
                    presenter.requestNoticeCancel(new ParamsMap().putParams("product_id", item.getP_id()), 208900);
                }
            }
        });
    }

    @Override
    public void onRequestStart(int reqType) {
        if (PatchProxy.proxy(new Object[]{reqType}, this, changeQuickRedirect, false, 9589, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(tag, "onFinish --> " + reqType);
        switch (reqType) {
            case 208898:
                // PresenterHelper reports the end of every request (success, failure, no network)
                // through onRequestStart, so the refresh or load-more indicator is stopped here.
                finishLoading();
                break;
            case 208900:
                // The delete has ended either way, so another row may be deleted now.
                clickedItem = null;
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqType) {
        if (PatchProxy.proxy(new Object[]{respInfo, reqType}, this, changeQuickRedirect, false, 9585, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(tag, "onFailed --> " + reqType);
        // A failed list request shows the full error view only when no rows are on screen;
        // otherwise the rows stay and only a message is shown.
        switch (reqType) {
            case 208898:
                Logger2.d(tag, "REQ_GET_ARRIVAL_NOTICE_LIST_DATA -- > " + respInfo);
                if (BeanUtils.isEmpty(itemList)) {
                    statusView.showError();
                }
                showResponseError(respInfo, getString(R.string.net_work_fail_hint_message));
                // Undoes the increment made by requestList for this load-more, so the same page is
                // requested next time.
                if (loadType == LOAD_MORE) {
                    page -= 1;
                }
                break;
            case 208900:
                Logger2.d(tag, "REQ_DEL_ARRIVAL_NOTICE_DATA -- > " + respInfo);
                // A failed delete only shows a message; clickedItem is cleared in onRequestStart,
                // not here.
                showResponseError(respInfo, getString(R.string.net_work_fail_hint_message));
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqType) {
        if (PatchProxy.proxy(new Object[]{respInfo, reqType}, this, changeQuickRedirect, false, 9583, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (reqType) {
            case 208898:
                handleListResult(respInfo);
                break;
            case 208900:
                // The row leaves the list only after the server confirms the delete, so a failed
                // delete leaves it visible.
                showToast(respInfo.getBusinessMsg());
                // clickedItem is set in onItemRemove before the delete request, and no second
                // delete is sent until this request has finished.
                itemList.remove(clickedItem);
                adapter.notifyDataSetChanged();
                // 数据空，就再请求一次C接口
                if (itemList.size() == 0) {
                    requestList(ON_REFRESH);
                }
                break;
        }
    }

    @Override
    public void onLazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without preloaded rows, type "1" shows its empty state without any request, and other
        // types fetch page 1.
        if (BeanUtils.isEmpty(itemList)) {
            if (TextUtils.equals(noticeType, "1")) {
                statusView.showEmpty();
            } else {
                requestList(ON_LOAD);
            }
        } else {
            // With preloaded rows no request is sent, and hasMore is forced true so that the first
            // load-more asks for page 2, since page is still 1.
            hasMore = true;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqType) {
        if (PatchProxy.proxy(new Object[]{respInfo, reqType}, this, changeQuickRedirect, false, 9586, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(tag, "onError --> " + reqType);
        // Handles a list request the same way onResponseError does, but reports through
        // showDefaultError; for deletes only a message is shown.
        switch (reqType) {
            case 208898:
                Logger2.d(tag, "REQ_GET_ARRIVAL_NOTICE_LIST_DATA -- > " + respInfo);
                if (BeanUtils.isEmpty(itemList)) {
                    statusView.showError();
                }
                showDefaultError(respInfo);
                if (loadType == LOAD_MORE) {
                    page -= 1;
                }
                break;
            case 208900:
                Logger2.d(tag, "REQ_DEL_ARRIVAL_NOTICE_DATA -- > " + respInfo);
                showDefaultError(respInfo);
                break;
        }
    }

    @Override
    public void onCancelled(int reqType) {
        if (PatchProxy.proxy(new Object[]{reqType}, this, changeQuickRedirect, false, 9587, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(tag, "onCancel --> " + reqType);
    }

    @Override
    public void onRequestEnd(int reqType) {
        if (PatchProxy.proxy(new Object[]{reqType}, this, changeQuickRedirect, false, 9588, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d(tag, "onNetworkUnreachable --> " + reqType);
        // Only list requests get handling here: a network-unreachable toast, the error view when
        // the list is empty and the load-more page rollback. Delete requests are only logged.
        switch (reqType) {
            case 208898:
                if (BeanUtils.isEmpty(itemList)) {
                    statusView.showError();
                }
                showToastRes(R.string.network_unreachable);
                if (loadType == LOAD_MORE) {
                    page -= 1;
                }
                break;
        }
    }


    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9595, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        refreshLayout = view.findViewById(R.id.trl_refresh);
        // With auto load-more on, reaching the bottom of the list calls onLoadMore without a pull
        // gesture.
        refreshLayout.setAutoLoadMore(true);
        recyclerView = view.findViewById(R.id.rv_content);
        statusView = view.findViewById(R.id.status_view);
    }

    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // requestList sends nothing until this presenter exists.
        presenter = new ArrivalNoticePresenterImpl(context);
    }

    @Override
    public boolean needEventBus() {
        // Returning true subscribes this fragment to the RxBus events handled in onReceivedEvent.
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9591, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only this event code is acted on; it reloads the list from page 1 without the loading
        // view.
        if (event.code == 98305) {
            // 重新刷新C接口
            requestList(ON_REFRESH);
        }
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Arguments come from newInstance, which always sets them and stores "type". bindData also
        // uses recyclerView, so initView3 must have run first.
        noticeType = getArguments().getString("type");

        String data = getArguments().getString("data");

        if (!TextUtils.isEmpty(data)) {
            ArrivalNoticeListBean.DataBean dataBean = JsonUtils.fromJson(data, ArrivalNoticeListBean.DataBean.class);
            // Preloaded rows are added only when the parsed bean and its push_list are both
            // non-empty; otherwise the list starts empty and onLazyLoad decides what to show.
            if (!BeanUtils.isEmpty(dataBean) && !BeanUtils.isEmpty(dataBean.getPush_list())) {
                itemList.addAll(dataBean.getPush_list());
            }
        }

        // The adapter is given itemList itself, so every later change to that list appears after
        // notifyDataSetChanged.
        adapter = new ArrivalNoticeAdapter(itemList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#F5F5F5"), 0, DimenUtil.dp2px(context, 8), Color.WHITE));
        // Configured after the adapter is attached; it needs recyclerView and statusView, which
        // initView3 assigns.
        showEmptyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.arrival_notice_fragment_home;
    }
}
