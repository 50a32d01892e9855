/*
 * Drives a content portal block. The constructor turns the launch Bundle into request params.
 * getData fetches the portal through the model, caches a non-null result in contentBean and
 * jumpUrl, and hands it to the view. loadPortal and reloadPortal rely on that cache, which stays
 * empty until a getData request succeeds. Item clicks open each entry's own link and send a
 * tracking event. refresh swaps the product string in params and fetches again when it changes.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.entity.ContentPortalBean;
import com.ralbenor.module_content.mvp.contract.ContentPortalContract;
import com.ralbenor.module_content.mvp.model.ContentPortalModel;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BaseResponseUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class ContentPortalPresenter extends
        PresenterHelper<ContentPortalContract.IContentPortalView, ContentPortalContract.IContentPortalModel>
        implements ContentPortalContract.IContentPortalPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String logTag = getClass().getSimpleName();
    /**
     * Filled once in the constructor and reused by every getData call; refresh only overwrites
     * product_str. With a null Bundle it stays empty, pageId stays 0 and operationArea stays null,
     * and the tracking events carry those values.
     */
    private ParamsMap params = new ParamsMap();
    private int pageId;
    private String operationArea;
    private String orderId;
    private String productInfos;
    // 曝光只上报一次
    private boolean exposureReported;
    /**
     * Both fields are written only by a successful getData while a view is attached, and are null
     * before that.
     */
    ContentPortalBean contentBean;
    String jumpUrl;

    public ContentPortalPresenter(Context context, Bundle bundle) {
        super(context);
        if (bundle != null) {
            productInfos = bundle.getString("productInfos");
            // Bundle.getInt gives 0 when the key is missing, so from_page is then sent as "0"; a
            // stored 3 is sent as "3".
            int fromPage = bundle.getInt("fromPage");
            String reviewId = bundle.getString("reviewId");
            pageId = bundle.getInt("pageId");
            operationArea = bundle.getString("area");
            orderId = bundle.getString("orderId");
            String orderStatus = bundle.getString("order_status");
            Logger2.debug(logTag, "productInfos " + productInfos + " reviewId " + reviewId);
            params.putOpt("product_str", productInfos);
            params.putOpt("from_page", "" + fromPage);
            params.putOpt("review_id", reviewId);
            params.putOpt("order_no", orderId);
            params.putOpt("order_status", orderStatus);
        }
    }

    @Override
    public void loadPortal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24404, new Class[0], void.class).isSupported) {
            return;
        }
        // Opens the jumpUrl cached from the last portal response, which is still null if no
        // getData has succeeded, then records a click event. A pageId of 0 is sent as "0".
        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
        SensorDataTracker.getInstance().newSensorData(
                "click_app")
                .withPageIdValue(pageId + "")
                .withString("event_type", "click")
                .withString("operation_area", operationArea)
                .withString("operation_module", "更多文章")
                .track();
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24402, new Class[0], void.class).isSupported) {
            return;
        }
        model = new ContentPortalModel();
    }

    @Override
    public void getData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24403, new Class[0], void.class).isSupported) {
            return;
        }

        // The observer is built here rather than taken from getProgressObserver2, so this
        // presenter handles the response itself.
        ProgressObserver progressObserver = new ProgressObserver<NewBaseResponse<ContentPortalBean>>(context, 458779) {
            @Override
            public void onResponseSuccess(RespInfo<NewBaseResponse<ContentPortalBean>> respInfo, int requestId) {
                ContentPortalBean bean = BaseResponseUtil.getResponseData(respInfo);
                // A response without data leaves contentBean and jumpUrl at their previous values,
                // and nothing is passed to the view.
                if (bean == null) {
                    return;
                }
                // If the view is detached, the whole result is dropped, cache included, so later
                // loadPortal and reloadPortal calls still see the earlier state.
                if (view != null) {
                    contentBean = bean;
                    jumpUrl = bean.getJump_url();
                    view.showPortal(bean);
                }
            }

            @Override
            public void onResponseError(RespInfo<NewBaseResponse<ContentPortalBean>> respInfo, int requestId) {
                // 请求失败时不做处理
            }
        };

        progressObserver.setShowProgress(false);
        model.fetchPortal(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 24407,
                new Class[]{BaseQuickAdapter.class, View.class, int.class}, void.class).isSupported) {
            return;
        }
        ContentPortalBean.PortalListBean listBean = (ContentPortalBean.PortalListBean) adapter.getItem(position);
        if (listBean == null) return;
        String jumpUrl = listBean.getJump_url();
        // This local jumpUrl hides the field, so clicking an item does not change what loadPortal
        // opens.
        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
        // operation_index is 1-based. position + 1 is added as an int before the string join, so
        // position 0 gives "1", not "01".
        SensorDataTracker.getInstance().newSensorData(
                "click_enter_article_details")  // 进入文章详情页
                .withPageIdValue(pageId + "")
                .withString("operation_area", operationArea)
                .withString("operation_index", position + 1 + "")
                .withString("article_type", listBean.getType())// 文章类型
                .withString("article_id", listBean.getArticle_id())
                .track();
    }

    // 内容可见时上报一次文章曝光
    @Override
    public void reloadPortal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24405, new Class[0], void.class).isSupported) {
            return;
        }
        // Once an exposure has been sent, this returns at once. The flag is never cleared, so
        // content loaded later by refresh gets no second exposure event.
        if (exposureReported) return;
        View mView = view.getContentView();
        if (mView != null) {
            Rect localRect = new Rect();
            // getLocalVisibleRect returns false when no part of the content view is on screen. The
            // call then ends without setting the flag, so a later call can still report.
            boolean isVisible = mView.getLocalVisibleRect(localRect);
            if (!isVisible) return;
        } else return;

        // When contentBean is null or BeanUtils.isNotAllEmpty rejects the list, nothing is sent
        // and the flag stays false, so a call after data arrives can still report.
        if (contentBean != null && BeanUtils.isNotAllEmpty(contentBean.getList()))
        {
            List<String> articleIds = new ArrayList<>();
            List<String> articleTypes = new ArrayList<>();
            List<String> operationIndexs = new ArrayList<>();
            for (int i = 0; i < contentBean.getList().size(); i++) {
                ContentPortalBean.PortalListBean listBean = contentBean.getList().get(i);

                // Null entries are skipped, but i keeps counting, so indexes match list positions.
                // For a list of a, null, c, the ids of a and c are sent with indexes "1" and "3".
                if (listBean == null) continue;
                articleIds.add(listBean.getArticle_id());
                articleTypes.add(listBean.getType());
                operationIndexs.add(String.valueOf(i + 1));
            }

            SensorDataTracker.getInstance().newSensorData(
                    "explosure_article_list")
                    .withPageIdValue(pageId + "")
                    .withList("article_ids", articleIds)
                    .withList("article_types", articleTypes)
                    .withList("operation_indexes", operationIndexs)
                    .withString("operation_area", operationArea)
                    .trackExposure();

            exposureReported = true;
        }
    }

    @Override
    public void refresh(String productStr) {
        if (PatchProxy.proxy(new Object[]{productStr}, this, changeQuickRedirect, false, 24406, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        Logger2.debug(logTag, "refresh");
        // TextUtils.equals treats two nulls as equal, so null against null sends nothing, while
        // null against "x" triggers a new request.
        if (!TextUtils.equals(productStr, productInfos)) {
            // productInfos follows the latest string, so a later refresh with the original string
            // compares unequal and sends a request, and product_str keeps the newer value.
            productInfos = productStr;
            params.putOpt("product_str", productStr);
            // A request still running is not cancelled. Whichever response arrives last decides
            // contentBean and what the view shows.
            getData();
        }
    }
}
