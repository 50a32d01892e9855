/*
 * Issues the lease module's network requests and reshapes two kinds of response for display. Each
 * request method takes an observer from getProgressObserver for the caller's tag, sets whether a
 * progress dialog shows, whether it can be dismissed and what it says, subscribes it to a
 * wrapObservable-wrapped model call, and returns the observer's request id. initialize must run
 * first, because it creates the LeaseModelImpl held in the shared model field that every request
 * reads. Order-list and order-detail responses pass through processOrderList and
 * processOrderDetail in a map step, which rewrite order status codes and build the detail page's
 * tabs. uploadImages zips several image uploads into one UploadBean.
 */
package com.ralbenor.module_lease.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.module_lease.entity.OrderListBean;
import com.ralbenor.module_lease.entity.RefundUploadImageBean;
import com.ralbenor.module_lease.entity.UploadBean;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.model.LeaseModelImpl;
import com.ralbenor.module_lease.mvp.view.fragment.OrderDetailCompensateInfoFragment;
import com.ralbenor.module_lease.mvp.view.fragment.OrderDetailLeaseInfoFragment;
import com.ralbenor.module_lease.mvp.view.fragment.OrderDetailProductBuyOutFragment;
import com.ralbenor.module_lease.mvp.view.fragment.OrderDetailProductInfoFragment;
import com.ralbenor.module_lease.mvp.view.fragment.OrderDetailProductReturnFragment;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Presenter for lease screens. Each request method wires a model call to a progress observer and
 * returns the observer's request tag, which callers use to tell responses apart. Each request is
 * bound to the lifecycle of the page the presenter serves (an activity's or a fragment's).
 */
public class LeasePresenterImpl extends PresenterHelper<LeaseContract.ILeaseView,
        LeaseContract.ILeaseModel> implements LeaseContract.ILeasePresenter {

    /**
     * The model field stays unset here; initialize fills it, and the request methods depend on
     * that having happened.
     */
    public LeasePresenterImpl(Context context) {
        super(context);
    }

    /**
     * Builds the detail tabs (titles and fragments) from the returned sections
     * and maps the order status to the value used for display.
     */
    static LeaseOrderDetailInfoBean processOrderDetail(LeaseOrderDetailInfoBean bean) throws Exception {
        // A null bean or null data is returned unchanged, with no tab lists set. Tabs are appended
        // in a fixed order: goods, lease, return, compensate, buyout. A section is skipped when it
        // is null or its title is empty, so each tab's position depends on which sections came
        // back.
        if (bean != null && bean.getData() != null) {
            List<String> titleList = new ArrayList<>();
            List fragmentList = new ArrayList<>();
            LeaseOrderDetailInfoBean.DataBean data = bean.getData();
            LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean goodsInfo = data.getGoods_info();
            if (goodsInfo != null && !TextUtils.isEmpty(data.getGoods_info().getTitle())) {
                titleList.add(data.getGoods_info().getTitle());
                Fragment fragment = new OrderDetailProductInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_info", data.getGoods_info());
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
                // When the popup type equals this section's id, the popup index becomes this tab's
                // position. Every later section runs the same check, so the last matching section
                // wins. Example: goods has no title, lease and return both have titles, and the
                // popup type equals return's id; return is then the second tab and the index
                // becomes 1.
                if (data.getOrder_popup() != null
                        && TextUtils.equals(data.getOrder_popup().getType(), data.getGoods_info().getId())) {
                    data.getOrder_popup().setIndex(fragmentList.size() - 1);
                }
                // The first express entry is marked before the append, so after merging it sits
                // right after the last order_data item. If order_data is null or empty, the
                // express entries are still marked but are not merged anywhere.
                if (data.getGoods_info().getOrder_info() != null) {
                    List<LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean.OrderDataInfo> expressData = data.getGoods_info()
                            .getOrder_info().getExpress_data();
                    if (!BeanUtils.isEmpty(expressData)) {
                        expressData.get(0).setFirstExpressData(true);
                        if (!BeanUtils.isEmpty(data.getGoods_info().getOrder_info().getOrder_data())) {
                            data.getGoods_info().getOrder_info().getOrder_data().addAll(expressData);
                        }
                    }
                }
            }
            // The lease, return and buyout tabs follow the goods pattern. The section object
            // itself is put into the fragment's arguments under extra_info, and the popup index is
            // checked against the section's id.
            if (data.getLease_info() != null && !TextUtils.isEmpty(data.getLease_info().getTitle())) {
                titleList.add(data.getLease_info().getTitle());
                Fragment fragment = new OrderDetailLeaseInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_info", data.getLease_info());
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
                if (data.getOrder_popup() != null
                        && TextUtils.equals(data.getOrder_popup().getType(), data.getLease_info().getId())) {
                    data.getOrder_popup().setIndex(fragmentList.size() - 1);
                }
            }
            if (data.getReturn_info() != null && !TextUtils.isEmpty(data.getReturn_info().getTitle())) {
                titleList.add(data.getReturn_info().getTitle());
                Fragment fragment = new OrderDetailProductReturnFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_info", data.getReturn_info());
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
                if (data.getOrder_popup() != null
                        && TextUtils.equals(data.getOrder_popup().getType(), data.getReturn_info().getId())) {
                    data.getOrder_popup().setIndex(fragmentList.size() - 1);
                }
            }
            if (data.getCompensate_info() != null && !TextUtils.isEmpty(data.getCompensate_info().getTitle())) {
                // The compensate section receives the order status before the remapping further
                // down runs, so it carries the raw server code, not the display code. For example,
                // a raw "18" stays "18" here even when the order's own status later becomes "-2".
                data.getCompensate_info().setOrderStatus(data.getOrder_status());
                // The order number is copied only when both the goods section and its basic info
                // exist; otherwise the compensate section keeps whatever order number it already
                // had.
                if (data.getGoods_info() != null && data.getGoods_info().getBasic_info() != null) {
                    data.getCompensate_info().setOrderNo(data.getGoods_info().getBasic_info().getOrder_no());
                }
                titleList.add(data.getCompensate_info().getTitle());
                Fragment fragment = new OrderDetailCompensateInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_info", data.getCompensate_info());
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
                if (data.getOrder_popup() != null
                        && TextUtils.equals(data.getOrder_popup().getType(), data.getCompensate_info().getId())) {
                    data.getOrder_popup().setIndex(fragmentList.size() - 1);
                }
            }
            if (data.getBuyout_info() != null && !TextUtils.isEmpty(data.getBuyout_info().getTitle())) {
                titleList.add(data.getBuyout_info().getTitle());
                Fragment fragment = new OrderDetailProductBuyOutFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_info", data.getBuyout_info());
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
                if (data.getOrder_popup() != null
                        && TextUtils.equals(data.getOrder_popup().getType(), data.getBuyout_info().getId())) {
                    data.getOrder_popup().setIndex(fragmentList.size() - 1);
                }
            }
            // Both lists are set even when empty, so an order with no titled sections gets empty
            // tab lists rather than null.
            bean.getData().setTitleList(titleList);
            bean.getData().setFragmentList(fragmentList);
            // Status remapping runs in three ordered steps, and each step sees the previous
            // result. First, "18" with is_show_back "2" becomes "-2". Second, 3, 4 and 17 without
            // is_support_relet "1" become "-1". Third, orders tagged "1" are mapped again.
            // Example: status "4", relet "0", tag "1" goes 4 → -1 → -3; status "4", relet "1", tag
            // "1" goes 4 → -5.
            if (TextUtils.equals("18", bean.getData().getOrder_status())
                    && TextUtils.equals("2", bean.getData().getIs_show_back())) {
                bean.getData().setOrder_status("-2");
            }
            if ((TextUtils.equals("3", bean.getData().getOrder_status())
                    || TextUtils.equals("4", bean.getData().getOrder_status())
                    || TextUtils.equals("17", bean.getData().getOrder_status()))
                    && !TextUtils.equals(bean.getData().getIs_support_relet(), "1")) {
                bean.getData().setOrder_status("-1");
            }
            if (TextUtils.equals("1", bean.getData().getOrder_tag())) {
                // The switch needs a non-null status. Switching on a null String throws a
                // NullPointerException, which the map step delivers to the observer as an error.
                // "18" reaches "-6" only when the first step left it unchanged, that is, when
                // is_show_back was not "2".
                switch (bean.getData().getOrder_status()) {
                    case "3":
                    case "4":
                    case "17":
                        bean.getData().setOrder_status("-5");
                        break;
                    case "-1":
                        bean.getData().setOrder_status("-3");
                        break;
                    case "-2":
                        bean.getData().setOrder_status("-4");
                        break;
                    case "18":
                        bean.getData().setOrder_status("-6");
                        break;
                    default:
                        break;
                }
            }
        }
        return bean;
    }

    /**
     * Maps the status of every order in the list to the value used for display.
     */
    static OrderListBean processOrderList(OrderListBean bean) throws Exception {
        // Applies the same three-step status mapping as processOrderDetail to each list item, in
        // place. A null bean, null data or an empty list is returned untouched. A change to the
        // mapping has to be made in both methods for the list and detail pages to agree on an
        // order's status.
        if (bean != null && bean.getData() != null && !BeanUtils.isEmpty(bean.getData().getList())) {
            for (OrderListBean.DataBean.ListBean item : bean.getData().getList()) {
                if (TextUtils.equals("18", item.getOrder_status()) && TextUtils.equals("2", item.getIs_show_back())) {
                    item.setOrder_status("-2");
                }
                if ((TextUtils.equals("3", item.getOrder_status()) || TextUtils.equals("4", item.getOrder_status())
                        || TextUtils.equals("17", item.getOrder_status()))
                        && !TextUtils.equals(item.getIs_support_relet(), "1")) {
                    item.setOrder_status("-1");
                }
                if (TextUtils.equals("1", item.getOrder_tag())) {
                    // As in the detail mapping, one item with a null status and tag "1" throws
                    // here and fails the whole list response, not just that item.
                    switch (item.getOrder_status()) {
                        case "3":
                        case "4":
                        case "17":
                            item.setOrder_status("-5");
                            break;
                        case "-1":
                            item.setOrder_status("-3");
                            break;
                        case "-2":
                            item.setOrder_status("-4");
                            break;
                        case "18":
                            item.setOrder_status("-6");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return bean;
    }

    /**
     * Must run before any request method. Until then model is null, and every method except
     * uploadImages would throw on its model call; uploadImages checks for this and returns 0
     * instead.
     */
    @Override
    public void initialize() {
        model = new LeaseModelImpl();
    }

    /**
     * No progress dialog is shown. The single string goes to model.getPersonalCenter, and the raw
     * result reaches the observer for this tag.
     */
    @Override
    public int requestCancelReasons(String param, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getPersonalCenter(param)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Shows progress and turns off cancellation via setCancelable2(false). Both settings are
     * applied before subscribe, because subscribe is the point where the observer is handed to the
     * stream. The params go to model.submitRenewal.
     */
    @Override
    public int requestPaymentHistory(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        wrapObservable(model.submitRenewal(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Uses the same blocking setup, with the params going to model.confirmDelivery. The response
     * is not run through processOrderList; only fetchByThreeKeys applies that mapping.
     */
    @Override
    public int requestOrderList(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        wrapObservable(model.confirmDelivery(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Uses the blocking setup; the params go to model.submitEvaluation.
     */
    @Override
    public int requestBillDetail(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        wrapObservable(model.submitEvaluation(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the params go to model.getGiftBoxList.
     */
    @Override
    public int requestCouponList(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getGiftBoxList(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Uses the blocking setup; the params go to model.getSwitchControl.
     */
    @Override
    public int requestPersonalCenter(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        wrapObservable(model.getSwitchControl(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Uses the blocking setup; the params go to model.getRefundInfo.
     */
    @Override
    public int requestRefundInfo(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        wrapObservable(model.getRefundInfo(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * The after-sale reasons the refund page offers; the page shows its own loading view.
     */
    @Override
    public int getRefundReasons(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getRefundReasons(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the params go to model.getPayInfoDeposit.
     */
    @Override
    public int requestPayInfo(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getPayInfoDeposit(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the params go to model.getCouponList, the same call and setup as
     * fetchMapQuietly.
     */
    @Override
    public int requestBuyoutConfirm(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getCouponList(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Uses the blocking setup; the params go to model.getCouponPackList.
     */
    @Override
    public int requestRankingList(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        wrapObservable(model.getCouponPackList(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the params go to model.getCommodityList.
     */
    @Override
    public int requestCreditInfo(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getCommodityList(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * The observer is declared as BaseObserver, so no progress or cancel setting is touched and it
     * keeps whatever getProgressObserver gave it. Only getRequestId is needed from it.
     */
    @Override
    public int requestPayTypes(Map<String, String> params, int requestTag) {
        BaseObserver observer = getProgressObserver(requestTag);
        wrapObservable(model.getHuaCeCheckOrder(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the params go to model.getRankingList.
     */
    @Override
    public int requestDeliveryInfo(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getRankingList(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Takes no parameters and fetches model.getCustomerPhone with no dialog, the same call and
     * setup as loadDefaultFragment.
     */
    @Override
    public int refreshOrderState(int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getCustomerPhone()).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the three strings go to model.getExpressDetail in the order given.
     */
    public int fetchByThreeKeysQuietly(String param1, String param2, String param3, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getExpressDetail(param1, param2, param3)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Shows progress but leaves cancellation at the observer's default, unlike the methods that
     * call setCancelable2(false). The params go to model.getOrderConfirm.
     */
    public int submitMapWithProgress(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        wrapObservable(model.getOrderConfirm(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Only cancellation is changed. Whether the dialog shows is left at the default from
     * getProgressObserver. The params go to model.getPayTypes.
     */
    public int loadMapWithProgress(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setCancelable2(false);
        wrapObservable(model.getPayTypes(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Shows progress with the default cancellation; the params go to model.getPayInfo.
     */
    public int sendMapWithProgress(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        wrapObservable(model.getPayInfo(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Uses the blocking setup; the params go to model.getCreditInfo.
     */
    public int submitMapNoToast(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        wrapObservable(model.getCreditInfo(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the params go to model.getPaymentHistory.
     */
    public int postMapQuietly(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getPaymentHistory(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Shows progress with the default cancellation; the params go to model.getPayInfoByCoupon.
     */
    public int requestMapWithProgress(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        wrapObservable(model.getPayInfoByCoupon(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Shows progress with the default cancellation; the params go to model.submitFeedback.
     */
    public int saveMapWithProgress(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        wrapObservable(model.submitFeedback(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Calls model.confirmSign with the three strings, with the same observer setup as
     * loadThreeKeysWithProgress.
     */
    public int requestThreeKeysFragment(String param1, String param2, String param3, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        wrapObservable(model.confirmSign(param1, param2, param3)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Shows progress with the default cancellation; the params go to model.submitRefundApply.
     */
    public int submitMapNoPack(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        wrapObservable(model.submitRefundApply(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * This is the only method whose result passes through processOrderList, so observers of this
     * tag receive list items carrying display status codes. The map runs inside the wrapped chain,
     * so an exception thrown there reaches this observer as an error.
     */
    public int fetchByThreeKeys(String param1, String param2, String param3, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getOrderList(param1, param2, param3).map(LeasePresenterImpl::processOrderList)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Uses a BaseObserver with default settings; the params go to model.commitHuaCeOrder.
     */
    public int postMapBase(Map<String, String> params, int requestTag) {
        BaseObserver observer = getProgressObserver(requestTag);
        wrapObservable(model.commitHuaCeOrder(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Uses a BaseObserver with default settings; the three strings go to model.getPayInfoRenew.
     */
    public int fetchByThreeKeysBase(String param1, String param2, String param3, int requestTag) {
        BaseObserver observer = getProgressObserver(requestTag);
        wrapObservable(model.getPayInfoRenew(param1, param2, param3)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Explicitly allows the dialog to be cancelled. Whether it shows is left at the default. The
     * strings go to model.getPayInfoByOrder.
     */
    public int requestThreeKeys(String param1, String param2, String param3, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setCancelable2(true);
        wrapObservable(model.getPayInfoByOrder(param1, param2, param3)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Same model call and observer setup as requestThreeKeysFragment.
     */
    public int loadThreeKeysWithProgress(String param1, String param2, String param3, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        wrapObservable(model.confirmSign(param1, param2, param3)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * The caller decides whether the dialog shows; the payment-query message is set either way.
     * The response goes through processOrderDetail, so the observer receives the detail bean with
     * its tabs built and its status remapped.
     */
    public int queryPayResult(String param1, String param2, boolean showLoading, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(showLoading);
        observer.setMessage("正在查询支付结果...");
        wrapObservable(model.getOrderDetail(param1, param2).map(LeasePresenterImpl::processOrderDetail)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Shows progress with the default cancellation; the params go to model.confirmDelivery,
     * exactly as in sendMapProgress.
     */
    public int sendMapProgressFragment(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        wrapObservable(model.confirmDelivery(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Sets the payment-start message, shows the dialog and disables cancellation, then calls
     * model.getPayInfoBuyout.
     */
    public int startPayment(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setMessage("发起支付中...");
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        wrapObservable(model.getPayInfoBuyout(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the two strings go to model.getBuyoutConfirm.
     */
    public int fetchByTwoKeys(String param1, String param2, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getBuyoutConfirm(param1, param2)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the string goes to model.getAddressInfo.
     */
    public int fetchByKey(String param, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getAddressInfo(param)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the string goes to model.getPayTypeList.
     */
    public int fetchByKeyQuietly(String param, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getPayTypeList(param)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the params go to model.getCouponList, as in requestBuyoutConfirm.
     */
    public int fetchMapQuietly(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getCouponList(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Same call and setup as sendMapProgressFragment.
     */
    public int sendMapProgress(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        wrapObservable(model.confirmDelivery(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Same call and setup as requestCancelReasons.
     */
    public int loadKeyFragment(String param, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getPersonalCenter(param)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the string goes to model.getCancelReasons, as in loadByKey.
     */
    public int loadByKeyFragment(String param, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getCancelReasons(param)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Uses the same dialog choice and message as queryPayResult. The response from
     * model.getBillDetail, however, is delivered without any processOrderDetail step.
     */
    public int queryPayResultAlt(String param1, String param2, boolean showLoading, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(showLoading);
        observer.setMessage("正在查询支付结果...");
        wrapObservable(model.getBillDetail(param1, param2)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Same call and setup as refreshOrderState.
     */
    public int loadDefaultFragment(int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getCustomerPhone()).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Same call and setup as loadByKeyFragment.
     */
    public int loadByKey(String param, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getCancelReasons(param)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the params go to model.getCommitMessage.
     */
    public int submitMapQuietly(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getCommitMessage(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * No dialog is shown; the params go to model.getAllBillList.
     */
    public int queryMapQuietly(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(false);
        wrapObservable(model.getAllBillList(params)).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Shows progress with the default cancellation; the params go to model.getPayInfoInstallment.
     */
    public int queryMapWithProgress(Map<String, String> params, int requestTag) {
        ProgressObserver observer = getProgressObserver(requestTag);
        observer.setShowProgress(true);
        wrapObservable(model.getPayInfoInstallment(params)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int uploadImages(List<RequestBody> mImagesBodies, int requestTag) {
        // Returns 0 when model is null, meaning no request was started and nothing was subscribed.
        // Otherwise it creates one upload per body and zips them all into a single UploadBean for
        // the tag's observer. An empty body list makes the zip complete without emitting any
        // UploadBean.
        if (model != null) {
            // The upload message is set and cancellation is turned off. Whether the dialog shows
            // is left at the observer's default.
            ProgressObserver observer = getProgressObserver(requestTag);
            observer.setMessage("图片上传中...");
            observer.setCancelable2(false);

            List<Observable<RefundUploadImageBean>> requests = new ArrayList<>();
            for (RequestBody mRequestBody : mImagesBodies) {
                // Each upload is bound to the page's lifecycle one by one, so leaving the page
                // ends every pending upload.
                Observable<RefundUploadImageBean> request = wrapObservable(model.uploadRefundImage(mRequestBody));
                requests.add(request);
            }
            // The uploads are only built above. Nothing is sent until the zip below subscribes to
            // all of them together.
            uploadImagesAndCollect(requests, observer);
            return observer.getRequestId();
        }
        return 0;
    }

    /**
     * Zips the per-upload streams so that the observer is notified once, after every upload has
     * produced its result.
     */
    private void uploadImagesAndCollect(List<Observable<RefundUploadImageBean>> multipleRequest, ProgressObserver<UploadBean> observer) {
        // Combines all upload results into a single UploadBean carrying the uploaded images
        Function<Object[], UploadBean> bisZip = new Function<Object[], UploadBean>() {
            @Override
            public UploadBean apply(Object[] tArr) throws Exception {
                // tArr holds one entry per upload in the order of the request list, not in
                // completion order, so the images keep the order of the bodies passed in.
                UploadBean mResultBean = new UploadBean();
                // Entries that are not a RefundUploadImageBean, or whose data is null, are
                // dropped, so the image list can be shorter than the request list.
                if (!BeanUtils.isEmpty(tArr)) {
                    List mBean = new ArrayList<>();
                    for (Object t : tArr) {
                        if (t instanceof RefundUploadImageBean) {
                            RefundUploadImageBean bean = (RefundUploadImageBean) t;
                            Logger2.log("LeasePresenterImpl","上传后的文件结果 --> "+bean.toString());
                            if (null != bean.getData()) {
                                mBean.add(bean.getData());
                            }
                        }
                    }
                    Logger2.log("LeasePresenterImpl","上传图片结果集合 --> "+mBean.toString());
                    // Data and code "1" are set only when at least one image came back. If every
                    // upload returned null data, the observer gets an UploadBean with neither set.
                    // Example: three uploads, one of them with null data, give a two-image list
                    // and code "1".
                    if (!BeanUtils.isEmpty(mBean)) {
                        UploadBean.DataBean collectData = new UploadBean.DataBean();
                        collectData.setImage(mBean);
                        mResultBean.setData(collectData);
                        mResultBean.setCode("1");
                    }
                }

                return mResultBean;
            }
        };
        // zip waits for one result from each upload, and any single failure fails the whole zip,
        // so the observer gets one error and no partial image list. The combined stream goes
        // through RxObservableLoader.ioToMain rather than wrapObservable, because each upload
        // stream was already wrapped one by one.
        Observable.zip(multipleRequest, bisZip).compose(RxObservableLoader.ioToMain()).subscribe(observer);
    }
}
