/*
 * Shows one ranking tab: a header image, a flipper that cycles short order messages over it, and a
 * list of ranked goods, all filled from one presenter request under id 36929 keyed by the tab's
 * type. The type and its display name arrive as arguments from newInstance and are read in
 * bindData, which also builds the status holder and adapter that bindEvent wires to
 * handleItemAction. onLazyLoad sends the request. The success callback sizes and places the
 * header, flipper and list from the server's image proportion, and the flipper runs only while the
 * fragment is visible. Tapping a row's lease action reports the click, then lets a URL intercept
 * service handle the row's jump path or opens the commodity detail screen.
 */
package com.ralbenor.module_lease.mvp.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.RankingListResponse;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.activity.LeaseCommodityDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseRankingListActivity;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseRankingListAdapter;
import com.ralbenor.platformsdk.logic.core.communication.BaseUrlInterceptModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaseRankingListFragment extends BaseMvpFragment<LeaseContract.ILeasePresenter> implements LeaseContract.ILeaseView {
    /**
     * Ranking type id read from the arguments. It is sent as the request's type and tracked as
     * tab_index.
     */
    private String type;
    private StatusView stateView;
    private RecyclerView recyclerView;
    private LeaseRankingListAdapter adapter;
    /**
     * The adapter's list, cleared and refilled in place on each successful load.
     */
    private List<RankingListResponse.DataList> dataList = new ArrayList<>();
    private ImageView headerImage;
    private ViewFlipper viewFlipper;
    private FrameLayout parentLayout;
    /**
     * Display name of the tab, used only as tab_name in click tracking.
     */
    private String typeName;

    @Override
    public int getLayoutId() {
        return R.layout.lease_fragment_ranking_list;
    }

    @Override
    public void initView4() {
        this.presenter = new LeasePresenterImpl(this.context);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Starts cycling messages when the tab becomes visible. The check keeps a flipper that is
        // already running from being started twice.
        if (!viewFlipper.isFlipping()) {
            viewFlipper.startFlipping();
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Cycling stops while the tab is hidden.
        viewFlipper.stopFlipping();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        loadRankingList();
    }


    @Override
    public void bindData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            typeName = bundle.getString("typeName");
        }
        // Each message stays on screen for 2000 ms before the next one appears.
        viewFlipper.setFlipInterval(2000);
        // The holder is built over parentLayout, the frame that holds the header, flipper and
        // list, so the status states cover the whole tab.
        StatusViewHolder statusViewHolder = new StatusViewHolder(this.context, this.parentLayout);
        stateView.attachHolder(statusViewHolder, false);
        statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        statusViewHolder.setEmptyImageResource(R.drawable.lease_img_category_empty);
        statusViewHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(this.context, 132));
        statusViewHolder.setEmptyText("抱歉，暂时没有符合的机器~");
        // Retry repeats the same request with the loading state.
        statusViewHolder.setRetryBtnListener(this::loadRankingList);

        adapter = new LeaseRankingListAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void bindEvent() {
        // Row actions are routed to handleItemAction, which acts only on the lease action.
        adapter.setCallBackListener(this::handleItemAction);
    }

    @Override
    public void initView3(View rootView) {
        recyclerView = (RecyclerView) findViewById2(R.id.recyclerView);
        stateView = (StatusView) findViewById2(R.id.stateView);
        headerImage = (ImageView) findViewById2(R.id.iv_header);
        viewFlipper = (ViewFlipper) findViewById2(R.id.viewFlipper);
        parentLayout = (FrameLayout) findViewById2(R.id.fl_parent);
    }

    private void loadRankingList() {
        // Nothing is requested before initView4 has created the presenter.
        if (presenter == null) return;
        stateView.showLoading();
        HashMap<String, String> maps = new ParamsMap();
        maps.put("type", type);
        // Request id 36929 is the id that every callback below matches; other ids are ignored.
        presenter.requestDeliveryInfo(maps, 36929);
    }

    @Override
    public void onCancelled(int iRequestId) {
        if (iRequestId == 36929) {
            // A cancelled ranking request shows the error view, even if rows are already listed.
            stateView.showError();
        }
    }

    @Override
    public void onRequestStart(int iRequestId) {

    }

    @Override
    public void onResponseError(RespInfo mData, int requestId) {
        if (requestId == 36929) {
            // A failed response also shows the error view.
            stateView.showError();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo mData, int requestId) {
        if (requestId == 36929) {
            RankingListResponse rankingListResponse = getResponseData(mData);
            // A null response, or one that fails check(), shows the error view. A valid response
            // with an empty list shows the empty view and leaves the earlier rows in dataList.
            if (rankingListResponse != null && rankingListResponse.check()) {
                if (BeanUtils.isEmpty(rankingListResponse.getData().getList())) {
                    stateView.showEmpty();
                } else {
                    // dataList is cleared before the rows are added, so each successful call
                    // replaces what is already shown.
                    dataList.clear();
                    dataList.addAll(rankingListResponse.getData().getList());
                    adapter.setNewData(dataList);
                    // The header's height is the screen width divided by the server's
                    // width-to-height proportion, with 2.04 passed as the default. Example: a
                    // width of 1080 and a proportion of 2.04 give 1080 / 2.04 = 529.4, which the
                    // int cast truncates to 529.
                    float proportion = StringUtils.toFloat(rankingListResponse.getData().getMain_url_proportion(), 2.04f);
                    int screenWidth = ScreenUtils.getScreenWidth();
                    int screenHeight = (int) (screenWidth / proportion);
                    ImageUtils.setViewSize(headerImage, screenWidth, screenHeight);

                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) viewFlipper.getLayoutParams();
                    // The flipper sits 58.15% of the way down the header. With a header height of
                    // 529, 529 × 0.5815 = 307.6, truncated to a top margin of 307 px.
                    int topMargin = (int) (screenHeight * 0.5815f);
                    layoutParams1.setMargins(0, topMargin, 0, 0);
                    viewFlipper.setLayoutParams(layoutParams1);

                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
                    // The list starts 81.5% of the way down the header. With a header height of
                    // 529, 529 × 0.815 = 431.1, truncated to a top margin of 431 px.
                    int topMargin2 = (int) (screenHeight * 0.815);
                    layoutParams2.setMargins(0, topMargin2, 0, 0);
                    recyclerView.setLayoutParams(layoutParams2);
                    ImageLoaderV4.getInstance().displayImage(this, rankingListResponse.getData().getMain_url(), headerImage);
                    // The flipper is cleared even when the response carries no messages, so
                    // messages from an earlier load do not stay.
                    viewFlipper.removeAllViews();
                    if (!BeanUtils.isEmpty(rankingListResponse.getData().getOrder_info())) {
                        // One single-line white centred TextView is added per order message; the
                        // flipper cycles them every 2 seconds. Views from earlier calls are
                        // removed before this.
                        for (int i = 0; i < rankingListResponse.getData().getOrder_info().size(); i++) {
                            String orderInfo = rankingListResponse.getData().getOrder_info().get(i);
                            TextView text = new TextView(context);
                            text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            text.setGravity(Gravity.CENTER);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            text.setTextColor(Color.WHITE);
                            text.setText(orderInfo);
                            text.setMaxLines(1);
                            text.setEllipsize(TextUtils.TruncateAt.END);
                            viewFlipper.addView(text);
                        }
                    }
                    // Content is shown only after the rows, sizes and messages have all been set.
                    stateView.showContent();
                }
            } else {
                stateView.showError();
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo mData, int requestId) {
        if (requestId == 36929) {
            stateView.showError();
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (requestId == 36929) {
            stateView.showError();
        }
    }

    private void handleItemAction(int position, String action, Object obj, View view, int areaID) {
        // Only CLICK_TYPE_GO_LEASE is handled. For this action obj must be the row's DataList,
        // because it is cast without a check.
        if ("CLICK_TYPE_GO_LEASE".equals(action)) {
            RankingListResponse.DataList dataList = (RankingListResponse.DataList) obj;
            // The page info comes from the ranking activity's PageInfo annotation rather than from
            // this fragment. areaID + 1 is tracked as a one-based index, so an areaID of 0 is sent
            // as 1.
            ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_goods_details")
                    .putPageInfo("page_id", LeaseRankingListActivity.class.getAnnotation(PageInfo.class))
                    .putInt("operation_index", areaID + 1)
                    .putString("business_type", "18")
                    .putString("goods_id", dataList.getProduct_id())
                    .putString("goods_name", dataList.getProduct_name())
                    .putString("tab_name", typeName)
                    .putString("tab_index", type)
                    .send();
            // The same event and fields go to the second tracker, with product_type 4 added.
            SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                    .withPageInfoId("page_id", LeaseRankingListActivity.class.getAnnotation(PageInfo.class))
                    .withInt("operation_index", areaID + 1)
                    .withString("business_type", "18")
                    .withString("goods_id", dataList.getProduct_id())
                    .withString("goods_name", dataList.getProduct_name())
                    .withString("tab_name", typeName)
                    .withString("tab_index", type)
                    .withString("product_type", "4")
                    .track();
            // The URL intercept service is optional. When it is registered and reports that it
            // handled the row's jump path, the detail screen is not opened.
            BaseUrlInterceptModuleServices baseUrlInterceptModuleServices = (BaseUrlInterceptModuleServices) ModuleServicesFactory.getInstance().getService(BaseUrlInterceptModuleServices.TAG);
            boolean fastBack = false;
            if (null != baseUrlInterceptModuleServices) {
                fastBack = baseUrlInterceptModuleServices.shouldInterceptUrl(dataList.getJump_path(), context, null);
            }
            if (!fastBack) {
                Bundle bundle = new Bundle();
                bundle.putString("product_id", dataList.getProduct_id());
                bundle.putString("product_name", dataList.getProduct_name());
                navigateWithBundle(LeaseCommodityDetailActivity.class, bundle);
            }
        }
    }

    /**
     * id is stored under the "type" key that bindData reads, and it is then sent as the request's
     * type.
     */
    public static LeaseRankingListFragment newInstance(String id, String typeName) {
        Bundle bundle = new Bundle();
        bundle.putString("type", id);
        bundle.putString("typeName", typeName);
        LeaseRankingListFragment leaseRankingListFragment = new LeaseRankingListFragment();
        leaseRankingListFragment.setArguments(bundle);
        return leaseRankingListFragment;
    }
}
