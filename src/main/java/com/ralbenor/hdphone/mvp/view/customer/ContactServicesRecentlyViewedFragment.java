/*
 * Shows the recently viewed products in a status view that switches between loading, content,
 * empty and error states. bindData builds the status holder, then the recycler view and adapter,
 * then calls loadData. loadData asks the presenter for the list under the fixed code 335876 and
 * stores the returned request id. The presenter answers through the request callbacks, and each
 * callback acts only when it receives that code. A successful response either fills the adapter or
 * shows the empty state, and the retry button shows loading again and reruns loadData.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.customer.ContactServicesRecentlyViewedContract;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesRecentlyViewedBean;
import com.ralbenor.hdphone.mvp.presenter.customer.ContactServicesRecentlyViewedPresenterImpl;
import com.ralbenor.hdphone.mvp.view.customer.adapter.ContactServicesRecentlyViewedAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;

/**
 * 最近浏览
 */
public class ContactServicesRecentlyViewedFragment extends BaseMvpFragment<ContactServicesRecentlyViewedContract.IContactServicesRecentlyViewedPresenter> implements ContactServicesRecentlyViewedContract.IContactServicesRecentlyViewedView {
    private StatusView statusView;
    private RecyclerView recyclerView;

    /**
     * Id returned by the presenter for the latest list request; loadData checks it to cancel a
     * request that is still running before it sends a new one.
     */
    private int requestId;
    private ContactServicesRecentlyViewedAdapter adapter;

    /**
     * @fun 实例化对象
     */
    public static ContactServicesRecentlyViewedFragment newInstance() {
        return new ContactServicesRecentlyViewedFragment();
    }

    @Override
    public void onRequestStart(int requestId) {

    }


    @Override
    public void bindData() {
        // Both the status holder and the adapter must exist before loadData runs, because the
        // response callbacks write to statusView and adapter.
        initEmptyView();
        initRecyclerView();
        loadData();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public int getLayoutId() {
        // 加载视图
        return R.layout.fragment_contact_services_recently_viewed;
    }

    @Override
    public void initView3(View rootView) {
        statusView = (StatusView) rootView.findViewById(R.id.statusView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_content);
    }

    @Override
    public void initView4() {
        // The presenter is created once, and only when a context is available; while it stays
        // null, loadData sends nothing and the loading state remains.
        if (null == presenter) {
            if (null != context) {
                presenter = new ContactServicesRecentlyViewedPresenterImpl(context);
            }
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        // A failed request shows the error state, whose retry button calls onRetry, and then shows
        // the default error message for the response.
        if (requestId == 335876) {
            statusView.showError();
            showDefaultError(respInfo);
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        // A merged success for this request is handled as a failure, with the empty state plus an
        // error message built from the response.
        if (requestId == 335876) {
            statusView.showEmpty();
            showResponseError(respInfo, "data is failed");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 335876) {
            handleRecentlyViewedResponse(respInfo);
        }
    }

    @Override
    public void onCancelled(int requestId) {
        if (requestId == 335876) {
            statusView.showError();
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        // The observer reports here only when the network can't be reached, so the error state and
        // the unreachable-network notice show instead of the list.
        if (requestId == 335876) {
            statusView.showError();
            showNetworkUnreachable();
        }
    }

    /**
     * @fun 初始化默认为空异常显示
     **/
    private void initEmptyView() {
        // The holder treats recyclerView as the content it shows or hides, and it carries the
        // empty image, the empty hint and the retry action; loading stays visible until a callback
        // changes it.
        StatusViewHolder statusViewHolder = new StatusViewHolder(context, recyclerView);
        statusViewHolder.setEmptyImageResource(R.drawable.contact_service_recently_empty);
        statusViewHolder.setEmptyTextResource(R.string.contact_service_recently_empty_hint);
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setRetryBtnListener(this::onRetry);
        statusView.showLoading();
    }

    /**
     * @fun recyclerView 初始化
     **/
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ContactServicesRecentlyViewedAdapter(R.layout.adapter_contact_services_recently_viewed);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click handler names the outer field in full because its parameter, also
                // called adapter, hides it; the position is checked against the data before get,
                // so an out-of-range position does nothing.
                if (BeanUtils.containIndex(ContactServicesRecentlyViewedFragment.this.adapter.getData(), position)) {
                    ServicesRecentlyViewedBean.ProductInfo item = ContactServicesRecentlyViewedFragment.this.adapter.getData().get(position);
                    openProductDetail(item);
                }
            }
        });

    }

    /**
     * @fun 重试刷新
     **/
    private void onRetry() {
        statusView.showLoading();
        loadData();
    }

    /**
     * @param respInfo 服务器返回数据
     * @fun 处理最近浏览商品当Response为SUCCESS时的逻辑
     **/
    private void handleRecentlyViewedResponse(RespInfo respInfo) {
        // A null entity or a null data block gives the empty state without a toast, and a null or
        // empty product list gives the empty state with a toast. Only a non-empty list shows
        // content and replaces the adapter's data.
        ServicesRecentlyViewedBean entity = (ServicesRecentlyViewedBean) getResponseData(respInfo);

        if (null != entity && null != entity.getData()) {
            List<ServicesRecentlyViewedBean.ProductInfo> data = entity.getData().getProduct_list();
            if (data != null && !data.isEmpty()) {
                statusView.showContent();
                adapter.setNewData(data);
            } else {
                statusView.showEmpty();
                showToast("product is empty");
            }
        } else {
            statusView.showEmpty();
        }
    }

    /*******************************************数据请求**********************************************/

    /**
     * @fun 加载入口界面的数据源
     **/
    public void loadData() {
        if (null != presenter) {
            // Cancelling the earlier request first means a retry does not leave two responses
            // arriving under the same code.
            if (isRequestRunning(requestId)) {
                cancelRequest(requestId);
            }
            // The new id replaces the stored one, while the constant passed in is the code that
            // every callback compares against.
            requestId = presenter.requestRecentlyViewed(335876);
        }
    }

    /**
     * @param product 最近浏览商品
     **/
    private void openProductDetail(ServicesRecentlyViewedBean.ProductInfo product) {

    }
}
