/*
 * Loads the article recommendation module for an order page and shows it. Clicks open an article
 * or the more-articles link, and click and exposure events go to the tracker. The constructor
 * turns the Bundle into request parameters; getData sends them and, on success, stores jumpUrl and
 * recommend, which loadRecommend and loadMore then read. loadMore reports the list at most once
 * per presenter, guarded by exposed, and refresh reloads only when the product string changes.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.bean.ContentPortal;
import com.ralbenor.hdphone.bean.ContentRecommend;
import com.ralbenor.hdphone.mvp.contract.order.ContentPortalContract;
import com.ralbenor.hdphone.mvp.model.order.ContentPortalModel;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BaseResponseUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章推荐模块
 */

public class ContentPortalPresenter
        extends PresenterHelper<ContentPortalContract.IContentPortalView, ContentPortalContract.IContentPortalModel>
        implements ContentPortalContract.IContentPortalPresenter {
    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Target of the more-articles click, set from the last response that had a recommend; null
     * until then.
     */
    String jumpUrl;
    /**
     * Last recommend block received, kept even when the module is then hidden for lacking a title
     * or a list.
     */
    ContentRecommend recommend;
    /**
     * Request parameters built once in the constructor and reused by each getData; refresh changes
     * only product_str.
     */
    private ParamsMap params = new ParamsMap();
    private String productInfos, area, orderId;
    private int pageId;
    /**
     * Set after the first exposure report and never cleared in this class, not even by refresh.
     */
    private boolean exposed;


    /**
     * 构造方法
     */
    public ContentPortalPresenter(Context context, Bundle bundle) {
        super(context);
        // With a null bundle, params stays empty, pageId is 0, and area, orderId and productInfos
        // stay null.
        if (bundle != null) {
            productInfos = bundle.getString("productInfos");
            // getInt gives 0 when the key is missing, so from_page is then sent as "0".
            int fromPage = bundle.getInt("fromPage");
            String reviewId = bundle.getString("reviewId");
            pageId = bundle.getInt("pageId");
            area = bundle.getString("area");
            orderId = bundle.getString("orderId");
            String order_status = bundle.getString("order_status");
            Logger2.log(tag, "productInfos " + productInfos + " reviewId " + reviewId);
            params.putOpt("product_str", productInfos);
            params.putOpt("from_page", "" + fromPage);
            params.putOpt("review_id", reviewId);
            params.putOpt("order_no", orderId);
            params.putOpt("order_status", order_status);
        }

    }


    /**
     * 查看更多运营位
     */
    @Override
    public void loadRecommend() {
        //点击加载更多,直接跳转
        ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);

        // The jump above runs even while jumpUrl is still null; the click is tracked afterwards
        // under the fixed module label 更多文章.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageIdValue(pageId + "")
                .withString("event_type", "click")//事件类型
                .withString("operation_area", area)
                .withString("operation_module", "更多文章")//点击位置
                .track();
    }

    @Override
    public void initialize() {
        model = new ContentPortalModel();
    }


    @Override
    public void getData() {
        // 299019 is the request id of the portal's load.
        ProgressObserver<NewBaseResponse<ContentPortal>> observer = new ProgressObserver<NewBaseResponse<ContentPortal>>(context, 299019) {

            @Override
            public void onResponseSuccess(RespInfo<NewBaseResponse<ContentPortal>> respInfo, int requestId) {
                // A missing data or a missing recommend ends here without changing the earlier
                // jumpUrl and recommend.
                ContentPortal data = BaseResponseUtil.getResponseData(respInfo);
                if (data == null || data.getRecommend() == null) {
                    return;
                }
                // Both are stored before the title and list check, so they hold this response even
                // when the module is then skipped.
                jumpUrl = data.getJump_url();
                recommend = data.getRecommend();
                //沒有標題,不展示這個模塊
                if (TextUtils.isEmpty(data.getRecommend().getTitle())
                        || !BeanUtils.isNotEmpty(data.getRecommend().getList())) {
                    return;
                }

                // Both branches make the same call, so whether the tail button shows is left to
                // the view, which receives the whole recommend with its tail_button value.
                if (TextUtils.isEmpty(data.getRecommend().getTail_button())) {
                    //隐藏尾巴
                    view.showRecommend(data.getRecommend());

                } else {
                    //显示加载更多
                    view.showRecommend(data.getRecommend());
                }
                // Tries the exposure report right after the module is shown; it only reports if
                // the content view is already visible on screen.
                loadMore();
            }
        };
        observer.setShowProgress(false);
        // Progress is hidden, and the model's stream goes through wrapObservable before this
        // observer, with its fixed id, receives it.
        wrapObservable(model.fetchPortal(params)).subscribe(observer);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // i is the adapter position; a null item leads to no jump and no tracking.
        ContentRecommend.ListBean child = (ContentRecommend.ListBean) adapter.getItem(i);
        if (child == null) {
            return;
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(child.getJump_url(), context);


        // operation_index is one-based, so the first item (i = 0) is reported as "1".
        SensorDataTracker.getInstance().newSensorData("click_enter_article_details")
                .withPageIdValue(String.valueOf(pageId))
                .withString("operation_area", area)//区域
                .withString("operation_index", "" + (i + 1))//位置
                .withString("article_type", child.getType())  //文章类型
                .withString("article_id", child.getArticle_id()) //文章id
                .track();
    }


    /**
     * 曝光埋点
     */
    @Override
    public void loadMore() {
        // Reports only when nothing has been reported yet, the content view exists, part of it is
        // visible on screen and the list is not empty.
        if (exposed) {
            return;
        }
        if (view.getContentView() == null) {
            return;
        }
        if (!view.getContentView().getLocalVisibleRect(new Rect())) {
            return;
        }

        if (recommend == null || !BeanUtils.isNotAllEmpty(recommend.getList())) {
            return;
        }
        List<String> ids = new ArrayList<>();
        List<String> types = new ArrayList<>();
        List<String> index = new ArrayList<>();
        // Null entries are skipped but keep their place in the numbering, so a list of a, null, c
        // yields indexes "1" and "3" with two ids and two types.
        for (int i = 0; i < recommend.getList().size(); i++) {
            ContentRecommend.ListBean listBean = recommend.getList().get(i);
            if (listBean == null) {
                continue;
            }
            ids.add(listBean.getArticle_id());
            types.add(listBean.getType());
            index.add(String.valueOf(i + 1));
        }
        SensorDataTracker.getInstance().newSensorData("explosure_article_list")
                .withPageIdValue(pageId + "")
                .withList("article_ids", ids)//文章id
                .withList("article_types", types)//文章类型
                .withList("operation_indexes", index)//运营位顺序
                .withString("operation_area", area)//运营位
                .trackExposure();

        // Set only after trackExposure, so a call that returned early at any guard can be retried
        // later.
        exposed = true;
    }

    /**
     * 刷新内容详情
     */
    @Override
    public void refresh(String productInfos) {
        Logger2.log(tag, "refresh");
        // this.productInfos follows the latest string, so only a refresh with a different
        // string reloads data.
        if (!TextUtils.equals(productInfos, this.productInfos)) {
            this.productInfos = productInfos;
            params.putOpt("product_str", productInfos);
            getData();
        }
    }
}
