package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.module_recycle.dialog.RecShibbolethDialog;
import com.ralbenor.module_recycle.dialog.RecCouponCenterPayDialogFragment;
import com.ralbenor.module_recycle.dialog.RecOnDoorRenewPayDialogFragment;
import com.ralbenor.module_recycle.dialog.RecCreditSubmitDialogFragment;
import com.ralbenor.module_recycle.view.renew.OnDoorRenewOrderDetailActivity;
import com.ralbenor.module_recycle.view.RecycleCommitOrderActivity;
import com.ralbenor.module_recycle.view.RecycleCommentActivity;
import com.ralbenor.module_recycle.view.RecycleCouponUseActivity;
import com.ralbenor.module_recycle.view.RecycleAllCouponActivity;
import com.ralbenor.module_recycle.view.RecycleScanActivity;

import com.ralbenor.module_recycle.dialog.RecSubmitCheckPhoneDialogFragment;
import com.ralbenor.module_recycle.view.RecycleConfirmReceiptDialogActivity;
import com.ralbenor.module_recycle.view.RecycleExchangeOrderListActivity;
import com.ralbenor.module_recycle.view.RecycleGatheringWayActivityNew;
import com.ralbenor.module_recycle.view.RecycleLogisticsAddActivity;
import com.ralbenor.module_recycle.view.RecycleMaxPricePhoneActivity;
import com.ralbenor.module_recycle.view.RecycleOrderDetailActivity;
import com.ralbenor.module_recycle.view.RecycleOrderListActivity;
import com.ralbenor.module_recycle.view.RecycleSearchActivity;
import com.ralbenor.module_recycle.view.RecycleSelfSendActivity;
import com.ralbenor.module_recycle.view.RecycleSkuDialogFragment;
import com.ralbenor.module_recycle.view.RecycleSkuDialogOnlySmReNewFragment;
import com.ralbenor.module_recycle.view.RecycleSubmitOrderActivity;
import com.ralbenor.module_recycle.view.RecycleSubmitOrderActivityV2;
import com.ralbenor.module_recycle.view.assessment.RecycleAssessmentActivity;
import com.ralbenor.module_recycle.view.classify2.RecClassifyActivity;
import com.ralbenor.module_recycle.view.classify2.RecClassifyDialogActivity;
import com.ralbenor.module_recycle.view.evaluation.RecExactlEvaluationPopFragment;
import com.ralbenor.module_recycle.view.home.RecHisotryEvaListActivity;
import com.ralbenor.module_recycle.view.home.RecycleHomeActivityV2;
import java.util.Map;

/**
 * Registers the routes of the "recycle" group that are in the build, as the screens' @Route
 * annotations name them.
 */
public class ARouter$$Group$$recycle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/recycle/comment", RouteMeta.build(RouteType.ACTIVITY, RecycleCommentActivity.class, "/recycle/comment", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/couponUse", RouteMeta.build(RouteType.ACTIVITY, RecycleCouponUseActivity.class, "/recycle/couponuse", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/shibbolethDialog", RouteMeta.build(RouteType.FRAGMENT, RecShibbolethDialog.class, "/recycle/shibbolethdialog", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/scanQrCode", RouteMeta.build(RouteType.ACTIVITY, RecycleScanActivity.class, "/recycle/scanqrcode", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/confirmReceiveDialog", RouteMeta.build(RouteType.ACTIVITY, RecycleConfirmReceiptDialogActivity.class, "/recycle/confirmreceivedialog", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/exchangeOrderList", RouteMeta.build(RouteType.ACTIVITY, RecycleExchangeOrderListActivity.class, "/recycle/exchangeorderlist", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/SFInfo", RouteMeta.build(RouteType.ACTIVITY, RecycleLogisticsAddActivity.class, "/recycle/sfinfo", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/maxPrice", RouteMeta.build(RouteType.ACTIVITY, RecycleMaxPricePhoneActivity.class, "/recycle/maxprice", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/orderDetail", RouteMeta.build(RouteType.ACTIVITY, RecycleOrderDetailActivity.class, "/recycle/orderdetail", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/orderList", RouteMeta.build(RouteType.ACTIVITY, RecycleOrderListActivity.class, "/recycle/orderlist", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/search", RouteMeta.build(RouteType.ACTIVITY, RecycleSearchActivity.class, "/recycle/search", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/selfSend", RouteMeta.build(RouteType.ACTIVITY, RecycleSelfSendActivity.class, "/recycle/selfsend", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/commit2", RouteMeta.build(RouteType.ACTIVITY, RecycleSubmitOrderActivity.class, "/recycle/commit2", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/commit3", RouteMeta.build(RouteType.ACTIVITY, RecycleSubmitOrderActivityV2.class, "/recycle/commit3", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/assessment", RouteMeta.build(RouteType.ACTIVITY, RecycleAssessmentActivity.class, "/recycle/assessment", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/classify", RouteMeta.build(RouteType.ACTIVITY, RecClassifyActivity.class, "/recycle/classify", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/classify_v2", RouteMeta.build(RouteType.ACTIVITY, RecClassifyDialogActivity.class, "/recycle/classify_v2", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/PayType", RouteMeta.build(RouteType.ACTIVITY, RecycleGatheringWayActivityNew.class, "/recycle/paytype", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/checkPhone", RouteMeta.build(RouteType.FRAGMENT, RecSubmitCheckPhoneDialogFragment.class, "/recycle/checkphone", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/assessmentDialog", RouteMeta.build(RouteType.FRAGMENT, RecycleSkuDialogFragment.class, "/recycle/assessmentdialog", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/assessmentDialogOnlySmRenew", RouteMeta.build(RouteType.FRAGMENT, RecycleSkuDialogOnlySmReNewFragment.class, "/recycle/assessmentdialogonlysmrenew", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/couponCenterDialog", RouteMeta.build(RouteType.FRAGMENT, RecCouponCenterPayDialogFragment.class, "/recycle/couponcenterdialog", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/creditSubmitDialog", RouteMeta.build(RouteType.FRAGMENT, RecCreditSubmitDialogFragment.class, "/recycle/creditsubmitdialog", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/onDoorRenewPayDialog", RouteMeta.build(RouteType.FRAGMENT, RecOnDoorRenewPayDialogFragment.class, "/recycle/ondoorrenewpaydialog", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/onDoorRenewOrderDetail", RouteMeta.build(RouteType.ACTIVITY, OnDoorRenewOrderDetailActivity.class, "/recycle/ondoorreneworderdetail", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/commit", RouteMeta.build(RouteType.ACTIVITY, RecycleCommitOrderActivity.class, "/recycle/commit", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/couponList", RouteMeta.build(RouteType.ACTIVITY, RecycleAllCouponActivity.class, "/recycle/couponlist", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/home", RouteMeta.build(RouteType.ACTIVITY, RecycleHomeActivityV2.class, "/recycle/home", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/eva_history", RouteMeta.build(RouteType.ACTIVITY, RecHisotryEvaListActivity.class, "/recycle/eva_history", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/updateEvaInfoDialog", RouteMeta.build(RouteType.FRAGMENT, RecExactlEvaluationPopFragment.class, "/recycle/updateevainfodialog", "recycle", null, -1, Integer.MIN_VALUE));
  }
}
