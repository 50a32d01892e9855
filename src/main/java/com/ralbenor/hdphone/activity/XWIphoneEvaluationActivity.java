/*
 * Shows a paged list of phone evaluation entries in a pull-to-refresh ListView and fetches each
 * page through a presenter. initData2 finds the views and wires the status view, initListener
 * creates the presenter, and initRequest binds the adapter and listeners and then starts the first
 * load. requestData treats a missing presenter as an empty result, so the presenter has to exist
 * before that first load. The fields page, loadMode, hasData and dataList are shared between
 * requestData and the response callbacks, which use them to decide whether a page replaces the
 * rows or is appended.
 */
package com.ralbenor.hdphone.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.XWEvaluationAdapter;
import com.ralbenor.hdphone.bean.jsonbean.PhoneEvaluationBean;
import com.ralbenor.hdphone.mvp.contract.home.PhoneEvaluationContract;
import com.ralbenor.hdphone.mvp.presenter.home.PhoneEvaluationPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class XWIphoneEvaluationActivity extends BaseMvpActivity<PhoneEvaluationContract.IPhoneEvaluationPresenter>
        implements PhoneEvaluationContract.IPhoneEvaluationView {
    /**
     * Request id passed to the presenter and matched in each callback's switch, so only replies to
     * this paging request reach the list logic.
     */
    private static final int REQ_GET_PHONE_VIDEO_LIST = 81933;

    // load modes: first load, load more, pull to refresh
    private static final int LOAD_MODE_FIRST = 1;
    private static final int LOAD_MODE_MORE = 2;
    private static final int LOAD_MODE_REFRESH = 3;

    private TitleBar titleBar;
    private ListView listView;
    private StatusView statusView;

    private View footerView;//页脚说明
    private TwinklingRefreshLayout refreshLayout;
    /**
     * The adapter is built on this same list instance, and handleResponse changes it in place and
     * then notifies the adapter.
     */
    private ArrayList<PhoneEvaluationBean.DataBean> dataList=new ArrayList();
    private XWEvaluationAdapter adapter;

    /**
     * One-based page number sent as the "page" parameter. A load-more raises it first, and it is
     * stepped back when that page comes back empty or fails, so it stays on the last page actually
     * received.
     */
    private int page = 1;
    /**
     * Mode of the request in flight. The callbacks read it to choose between replacing and
     * appending rows, and to pick which gesture animation to end.
     */
    private int loadMode = LOAD_MODE_FIRST;
    /**
     * Set to false after a response with no rows. That blocks further load-more requests until a
     * first load or refresh returns data again.
     */
    private boolean hasData;

    @Override
    public void initData2() {
        titleBar = (TitleBar) findView(R.id.title_bar);
        refreshLayout = (TwinklingRefreshLayout) findView(R.id.refreshLayout);
        listView = (ListView) findView(R.id.listView);
        statusView = (StatusView) findView(R.id.status_view);
        // Inflated once. It is added under the list when a later page comes back empty, to mark
        // the end, and removed again by a refresh.
        footerView = getLayoutInflater().inflate(R.layout.phone_evaluation_footer, null);
        initStatusView();
    }


    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }


    private void setTitleFromIntent() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    private void initStatusView() {
        // The holder swaps refreshLayout for the loading, empty and error states. Retry restarts
        // from page one.
        StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(holder);
        holder.setRetryBtnListener(() -> onRetry());
    }

    private void onTitleClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    private void initAdapter() {
        adapter = new XWEvaluationAdapter(context, dataList);
        listView.setAdapter(adapter);
    }

    private void initListeners() {
        titleBar.setOnTitleClickListener(clickType -> onTitleClick(clickType));
        // Scrolling to the end of the list fires onLoadMore without a pull gesture.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestData(LOAD_MODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestData(LOAD_MODE_MORE);
            }
        });
    }

    private void onRetry() {
        requestData(LOAD_MODE_FIRST);
    }




    /**
     * Ends only the animation of the gesture that started the request. A first load has no
     * gesture, so nothing is finished.
     */
    private void finishRefresh() {
        switch (loadMode) {
            case LOAD_MODE_MORE:
                refreshLayout.finishLoadmore();
                break;
            case LOAD_MODE_REFRESH:
                refreshLayout.finishRefreshing();
                break;
            default:
                break;
        }
    }

    /**
     * Sets page and mode for the given type, then sends one request. Example: after page 3 has
     * loaded, a load-more sends page 4. If page 4 comes back empty, handleResponse steps page back
     * to 3 and clears hasData.
     */
    private void requestData(int type) {
        if (presenter == null) {
            statusView.showEmpty();
            return;
        }
        switch (type) {
            case LOAD_MODE_FIRST:
                page = 1;
                loadMode = LOAD_MODE_FIRST;
                statusView.showLoading();
                break;
            case LOAD_MODE_MORE:
                // When the last page was empty, the animation is stopped at once and no request
                // goes out.
                if (!hasData) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                loadMode = LOAD_MODE_MORE;
                page++;
                break;
            case LOAD_MODE_REFRESH:
                loadMode = LOAD_MODE_REFRESH;
                page = 1;
                // The footer is present only after an empty response, so a refresh that starts
                // from that state takes it off before reloading page one.
                if (!hasData) {
                    listView.removeFooterView(footerView);
                }
                break;
            default:
                break;
        }
        if (page < 0) {
            page = 1;
        }

        // The page number travels as a string under the single key "page".
        presenter.computeEvaluationPrice(new ParamsMap().putParams(new String[]{"page"}, String.valueOf(page)), REQ_GET_PHONE_VIDEO_LIST);
    }

    /**
     * On an empty reply, the empty state is shown if no rows exist yet; otherwise the end footer
     * is appended and a load-more rolls page back. On a reply with data, the content is shown and
     * the rows are merged by mode.
     */
    private void handleResponse(RespInfo info) {
        PhoneEvaluationBean bean = (PhoneEvaluationBean) parseResponseData(info);
        if (bean == null || BeanUtils.isEmpty(bean.getData())) {
            hasData = false;
            if (BeanUtils.isEmpty(dataList)) {
                statusView.showEmpty();
            } else {
                listView.addFooterView(footerView);
            }
            if (loadMode == LOAD_MODE_MORE) {
                page--;
            }
            return;
        }
        hasData = true;
        statusView.showContent();
        // A first load or refresh fetches page one, so its rows replace the old ones; a load-more
        // appends after them.
        if (loadMode == LOAD_MODE_FIRST || loadMode == LOAD_MODE_REFRESH) {
            dataList.clear();
        }
        List<PhoneEvaluationBean.DataBean> videoList = bean.getData();
        dataList.addAll(videoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        // Until this runs, presenter is null and requestData only shows the empty state.
        presenter = new PhoneEvaluationPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        // The adapter must be set before the first request, because handleResponse calls
        // notifyDataSetChanged on it.
        setTitleFromIntent();
        initAdapter();
        initListeners();
        requestData(LOAD_MODE_FIRST);
    }

    @Override
    public void onRequestStart(int requestId) {
        Logger2.log(className, "onFinish --> " + requestId);
        switch (requestId) {
            case REQ_GET_PHONE_VIDEO_LIST:
                finishRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo info, int requestId) {
        Logger2.log(className, "onFailed --> " + requestId);
        switch (requestId) {
            case REQ_GET_PHONE_VIDEO_LIST:
                Logger2.log(className, "REQ_GET_PHONE_VIDEO_LIST -- > " + info);
                if (BeanUtils.isEmpty(dataList)) {
                    statusView.showError();
                }
                showResponseErrorToast(info, getString(R.string.net_work_fail_hint_message));
                if (loadMode == LOAD_MODE_MORE) {
                    page--;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        switch (requestId) {
            case REQ_GET_PHONE_VIDEO_LIST:
                handleResponse(info);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        Logger2.log(className, "onError --> " + requestId);
        switch (requestId) {
            case REQ_GET_PHONE_VIDEO_LIST:
                Logger2.log(className, "REQ_GET_PHONE_VIDEO_LIST -- > " + info);
                if (BeanUtils.isEmpty(dataList)) {
                    statusView.showError();
                }
                showHttpError(info);
                if (loadMode == LOAD_MODE_MORE) {
                    page--;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {
        Logger2.log(className, "onCancel --> " + requestId);
        switch (requestId) {
            case REQ_GET_PHONE_VIDEO_LIST:
                Logger2.log(className, "onCancel --> REQ_GET_PHONE_VIDEO_LIST");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        switch (requestId) {
            case REQ_GET_PHONE_VIDEO_LIST:
                Logger2.log(className, "onNetworkUnreachable --> REQ_GET_PHONE_VIDEO_LIST");
                if (BeanUtils.isEmpty(dataList)) {
                    statusView.showError();
                }
                showToastById(R.string.network_unreachable);
                if (loadMode == LOAD_MODE_MORE) {
                    page--;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_phone;
    }
}
