/*
 * Shows a paged list of the user's coupon records for one coupon type, filtered by a status picked
 * in a radio group. The type arrives in the CouponStatus argument. bindData builds the adapter and
 * calls resetAndLoad, which requests page 1 through the presenter with request code 12336, and
 * each scroll to the end calls loadNextPage for the following page. Replies come back through
 * onResponseSuccess and onResponseError, which pass rows to renderCoupons and then switch the
 * status view among loading, empty, error and content. The page, isRefresh and requestId fields
 * are the shared state that ties each request to how its reply is shown.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.DiscountCouponAdapter;
import com.ralbenor.hdphone.bean.jsonbean.CouponBean;
import com.ralbenor.hdphone.entity.DiscountCouponAdapterModel;
import com.ralbenor.hdphone.mvp.contract.personal.PersonalContract;
import com.ralbenor.hdphone.mvp.presenter.personal.PersonalPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponHistoryFragment extends BaseMvpFragment<PersonalPresenterImpl> implements PersonalContract.PersonalView, DiscountCouponAdapter.OnCallBack{
    /**
     * Hot-patch hook read by the PatchProxy guards below; when a patch reports a method as
     * supported, that method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RadioGroup radioGroup;
    private RecyclerView recyclerView;
    private DiscountCouponAdapter adapter;
    private List<CouponBean.DataBean.ListBean> coupons = new ArrayList<>();
    /**
     * One-based page number sent with each coupon request; resetAndLoad sets it back to 1 and
     * loadNextPage raises it before requesting.
     */
    private int page = 1;
    /**
     * True while the pending request is for page 1, so its rows replace the list; false for a
     * load-more reply, whose rows are appended.
     */
    private boolean isRefresh = true;
    private StatusView statusView;
    /**
     * Id the presenter returns for the latest coupon request, kept so that request can be
     * cancelled when a newer one starts.
     */
    private int requestId;
    /**
     * Status filter sent as the status parameter; the default 4 matches the rb_all_status choice.
     */
    private String status = "4";
    /**
     * Coupon type from the arguments; it is sent as the type parameter, copied onto each returned
     * row when not empty, and passed to the adapter and its model.
     */
    private String couponStatus;

    @Override
    public void initArguments(@NonNull Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 15701, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // When the key is absent this is null, and the TextUtils.isEmpty check in
        // onResponseSuccess then leaves each row's own coupon_status unchanged.
        couponStatus = arguments.getString("CouponStatus");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_history;
    }

    @Override
    public void bindEvent() {
        // Uses adapter, which setupAdapter creates inside bindData, so bindData must have run
        // before this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (PatchProxy.proxy(new Object[]{group, checkedId}, this, changeQuickRedirect, false, 15715, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(tag, "checkedId:" + checkedId);
                // Each choice sets the status filter and reloads from page 1; any other id changes
                // nothing.
                switch (checkedId) {
                    case R.id.rb_all_status:
                        status = "4";
                        resetAndLoad();
                        break;

                    case R.id.rb_used_status:
                        status = "2";
                        resetAndLoad();
                        break;

                    case R.id.rb_disable_status:
                        status = "3";
                        resetAndLoad();
                        break;
                }
            }
        });
        // The adapter fires this when the list reaches its end while paging is still open, that
        // is, after loadMoreComplete rather than loadMoreEnd.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15716, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadNextPage();
            }
        }, recyclerView);
    }

    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15705, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // These views are found here because setupAdapter, resetAndLoad and updateEmptyState later
        // use recyclerView and statusView.
        radioGroup = (RadioGroup) findViewById2(R.id.radioGroup);
        recyclerView = (RecyclerView) findViewById2(R.id.recyclerView);
        statusView = view.findViewById(R.id.status_view);
        // The holder is built around the recycler view and sets how the empty state looks: a
        // picture, grey text, a 56 dp top margin, and horizontal centring at the top.
        StatusViewHolder holder = new StatusViewHolder(context, findViewById2(R.id.recyclerView));
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.img_coupon_none);
        holder.setEmptyText("没有优惠券");
        holder.setEmptyTextColor(Color.parseColor("#999999"));
        holder.setEmptyIconTopMargin(Dimen2Utils.dipToPx(context,56));
        holder.setEmptyGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15717, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The retry button on the error view restarts from page 1 with the current status
                // filter.
                resetAndLoad();
            }
        });
    }

    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter must exist before requestCoupons runs, since that method sends nothing
        // while presenter is null.
        presenter = new PersonalPresenterImpl(getContext());
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter is built before the first load so that the reply has somewhere to render.
        setupAdapter();
        resetAndLoad();
    }

    @Override
    public void onResponseSuccess(RespInfo data, int requestCode) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(requestCode)}, this, changeQuickRedirect, false, 15708, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode){
            case 12336:
                // Reply to the coupon request. When the bean, its data or its list is null, paging
                // is closed and the empty or content view is chosen from the rows already held.
                CouponBean couponBean = (CouponBean) data.getData();
                if (couponBean != null) {
                    CouponBean.DataBean couponData = couponBean.getData();
                    if (couponData != null) {
                        List<CouponBean.DataBean.ListBean> serverList = couponData.getList();
                        if (serverList != null) {
                            // Stamps the fragment's coupon type on every row, when one was passed
                            // in, before the rows are rendered.
                            for (CouponBean.DataBean.ListBean listBean:serverList){
                                if (!TextUtils.isEmpty(couponStatus)) {
                                    listBean.setCoupon_status(couponStatus);
                                }
                            }
                            renderCoupons(isRefresh, serverList);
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
                break;
            // This other request code reloads the first page so the list picks up the change, and
            // then shows a toast.
            case 12296:
                // 刷新数据
                resetAndLoad();
                showToast("兑换成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo data, int requestCode) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(requestCode)}, this, changeQuickRedirect, false, 15711, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode){
            // A failed coupon request marks a load-more as failed and shows the error view with
            // its retry button when no rows are loaded.
            case 12336:
                // Only a load-more request has a footer to mark as failed; a page-1 failure is
                // shown by the status view alone.
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }
                if (adapter.getData().size() == 0) {
                    statusView.showError();
                } else {
                    statusView.showContent();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo data, int requestCode) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(requestCode)}, this, changeQuickRedirect, false, 15712, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode){
            case 12336:

                // For the coupon request code this callback shows the error view, whatever rows
                // are already loaded.
                statusView.showError();
                break;

            default:
                break;
        }
    }


    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onCouponClick(DiscountCouponAdapterModel.ItemBean model, int position) {

    }


    // 渲染优惠券数据
    private void renderCoupons(boolean isRefresh, List<CouponBean.DataBean.ListBean> newCoupons) {
        if (PatchProxy.proxy(new Object[]{(byte) (isRefresh ? 1 : 0), newCoupons}, this, changeQuickRedirect, false, 15710, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list counts as zero rows.
        int size = newCoupons==null ? 0 : newCoupons.size();
        DiscountCouponAdapterModel model = new DiscountCouponAdapterModel();
        model.setData(newCoupons,couponStatus, "历史记录");
        // A refresh replaces the adapter rows even when the list is empty, which clears the
        // results of the previous filter; a later page is appended only when it has rows.
        if (isRefresh){
            adapter.setNewData(model.getList());
        }else if (size > 0){
            adapter.addData(model.getList());
        }
        // Fewer than five rows ends paging. Example: page 1 with 3 rows calls loadMoreEnd(true),
        // which hides the footer; page 2 with 7 rows calls loadMoreComplete, so the next scroll to
        // the end requests page 3.
        if (size < 5) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    // 重置并加载第一页
    private void resetAndLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Setting page and isRefresh before the request makes its reply replace the list instead
        // of appending to it. The loading view covers the list until the reply arrives.
        page = 1;
        isRefresh = true;
        statusView.showLoading();
        requestCoupons();
    }

    // 更新空视图状态
    private void updateEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs after a reply is rendered, so the count already includes the new rows. Zero rows
        // shows the empty picture and text set up in initView3.
        if (adapter.getData().size() == 0){
            statusView.showEmpty();
        }else {
            statusView.showContent();
        }

    }

    private void requestCoupons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            // Each request carries the user id, token, status filter, coupon type and page number.
            HashMap<String, String> params = new ParamsMap();
            params.put("user_id", getUserId());
            params.put("status", status);
            params.put("type", couponStatus);
            params.put("page", String.valueOf(page));
            params.put("token", getUserToken());
            // cancel a previous page request that is still running
            if (isRequestRunning(requestId)) {
                cancelRequest(requestId);
            }
            // Sends the list request with code 12336, the code that the response callbacks match
            // on.
            requestId = presenter.getAddressInfo(params, 12336);
        }
    }

    // 初始化或更新适配器
    private void setupAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The model is built from the coupons field with the history label. The first call creates
        // the adapter and sets up the recycler view; later calls only replace the rows.
        DiscountCouponAdapterModel model = new DiscountCouponAdapterModel();
        model.setData(coupons, couponStatus,"历史记录");
        if (adapter == null) {
            adapter = new DiscountCouponAdapter(model, couponStatus);
            // Change animations are turned off twice, by a zero change duration and by
            // setSupportsChangeAnimations(false), so rows updated in place redraw without an
            // animation.
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
            // Registers this fragment as the adapter's OnCallBack.
            adapter.setCallBack(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(model.getList());
        }
    }

    // 加载下一页
    private void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Raises the page and clears isRefresh before the request, so its reply is appended to the
        // rows already shown.
        page++;
        isRefresh = false;
        requestCoupons();
    }

    /**
     * Cancel, start and end notices need no handling here, because the list state is driven by the
     * response callbacks alone.
     */
    @Override
    public void onCancelled(int requestCode) {

    }



    @Override
    public void onRequestEnd(int requestCode) {

    }
}
