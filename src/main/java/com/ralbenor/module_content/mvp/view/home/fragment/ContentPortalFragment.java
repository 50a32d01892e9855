/*
 * Fragment that shows a titled, non-scrolling list of portal items, with all loading handed to a
 * presenter. The two factory methods pack their arguments into a Bundle, and initView4 passes that
 * Bundle to the presenter. After initView3 wires the title and list views, bindData asks the
 * presenter for data. The presenter then calls showPortal, which fills the views and posts a
 * follow-up reload through scrollCalculate. The "more" button and the public refresh method also
 * go through the presenter. The request callbacks are left empty.
 */
package com.ralbenor.module_content.mvp.view.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.ContentPortalBean;
import com.ralbenor.module_content.mvp.adapter.ContentPortalAdapter;
import com.ralbenor.module_content.mvp.contract.ContentPortalContract;
import com.ralbenor.module_content.mvp.presenter.ContentPortalPresenter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;

import io.reactivex.functions.Consumer;

/**
 * 模块描述 内容模块-内容门户
 */
public class ContentPortalFragment
        extends BaseMvpFragment2<ContentPortalContract.IContentPortalPresenter>
        implements ContentPortalContract.IContentPortalView {

    private TextView titleView;

    private RecyclerView recyclerView;

    /**
     * Created when the fragment is constructed, so the adapter already exists when initView3
     * attaches it to the list and when bindEvent sets its click listener.
     */
    private ContentPortalAdapter adapter = new ContentPortalAdapter();

    /**
     * Order variant: it stores product info, order id and order status instead of a review id. The
     * status goes under "order_status", not the camelCase style of the other keys, so anything
     * reading it must use that exact key.
     */
    public static ContentPortalFragment newInstanceFromOrder(String productInfos, int fromPage, int pageId, String area,String orderId,String orderStatus) {
        ContentPortalFragment fragment = new ContentPortalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productInfos", productInfos);
        bundle.putInt("fromPage", fromPage);
        bundle.putInt("pageId", pageId);
        bundle.putString("area", area);
        bundle.putString("orderId", orderId);
        bundle.putString("order_status", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Review variant: the same fromPage, pageId and area keys as the order variant, plus
     * "reviewId".
     */
    public static ContentPortalFragment newInstance(String reviewId, int fromPage, int pageId, String area) {
        ContentPortalFragment fragment = new ContentPortalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("reviewId", reviewId);
        bundle.putInt("fromPage", fromPage);
        bundle.putInt("pageId", pageId);
        bundle.putString("area", area);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Tapping tvMore asks the presenter to load the portal again. The null check ignores taps
        // before initView4 has created the presenter.
        bindClickById(R.id.tvMore, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (presenter != null) {
                    presenter.loadPortal();
                }
            }
        });
        // The presenter itself is the item click listener, so it must already be created when this
        // runs; otherwise the adapter gets a null listener.
        adapter.setOnItemClickListener(presenter);
    }

    @Override
    public View getContentView() {
        // Returns the RecyclerView, which is null until initView3 has run.
        return recyclerView;
    }

    @Override
    public void showPortal(@NonNull ContentPortalBean portalBean) {
        // Nothing in this class hides the group again, so once one result arrives the section
        // stays visible.
        findViewById2(R.id.group).setVisibility(View.VISIBLE);
        titleView.setText(portalBean.getTitle());
        // setNewData replaces the whole adapter list rather than appending, so each result shows
        // only the latest items.
        adapter.setNewData(portalBean.getList());
        // Posting defers scrollCalculate to a later main-thread message, after the list has
        // received its new data, instead of running it inside this callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                scrollCalculate();
            }
        });
    }


    @Override
    public void initView3(View view) {
        super.initView3(view);
        titleView = findViewById2(R.id.tvTitle);
        recyclerView = findViewById2(R.id.ry);
        // Vertical list using the fragment's context.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off, so drags and flings on the list are not passed on as nested
        // scrolls to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initView4() {
        // The presenter gets the Bundle built by a factory method. If the fragment was created
        // without one, getArguments() returns null.
        presenter = new ContentPortalPresenter(context, getArguments());
    }

    @Override
    public void bindData() {
        super.bindData();
        if (presenter != null) {
            // Starts the first load. The presenter later answers through showPortal.
            presenter.getData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_content_portal;
    }

    /**
     * Entry point for a host that wants a reload for the given title. It does nothing if the
     * presenter is not yet created.
     */
    public void refresh(String title) {
        if (presenter != null) {
            presenter.refresh(title);
        }
    }


    /** The portal's one request is handled by its presenter's own observer: no view callbacks. */
    @Override
    public void onRequestStart(int reqTag) {
    }

    @Override
    public void onResponseError(RespInfo resp, int reqTag) {
    }

    @Override
    public void onResponseSuccess(RespInfo resp, int reqTag) {
    }

    @Override
    public void onMergedSuccess(RespInfo resp, int reqTag) {
    }

    @Override
    public void onCancelled(int reqTag) {
    }

    @Override
    public void onRequestEnd(int reqTag) {
    }

    /**
     * Called from the runnable posted in showPortal, and hands straight to the presenter's
     * reloadPortal.
     */
    public void scrollCalculate(){
        if (presenter != null) {
            presenter.reloadPortal();
        }
    }
}
