package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.module_lease.mvp.view.activity.LeaseAddressModifyActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseAfterSalePayActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBlackCardDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBlackDropBoxActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBlackPayCompensateActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBlackPayLiquidatedActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBlackPhoneConfirmOrderActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBuyoutConfirmActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseCategoryActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseCommodityDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseConfirmOrderActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseConfirmOrderV2Activity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseGiveBackSureActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseHomeActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseMyActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseOrderDetailActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseRenewNotarizeActivity;

import java.util.Map;

/**
 * Route table for the "lease" group, from the lease screens' @Route paths (the screens in the
 * build).
 */
public class ARouter$$Group$$lease implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lease/address/modify", RouteMeta.build(RouteType.ACTIVITY, LeaseAddressModifyActivity.class, "/lease/address/modify", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/after/sale/pay", RouteMeta.build(RouteType.ACTIVITY, LeaseAfterSalePayActivity.class, "/lease/after/sale/pay", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/black/detail", RouteMeta.build(RouteType.ACTIVITY, LeaseBlackCardDetailActivity.class, "/lease/black/detail", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/black/drop/box", RouteMeta.build(RouteType.ACTIVITY, LeaseBlackDropBoxActivity.class, "/lease/black/drop/box", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/black/pay/compensate", RouteMeta.build(RouteType.ACTIVITY, LeaseBlackPayCompensateActivity.class, "/lease/black/pay/compensate", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/black/pay/liquidated", RouteMeta.build(RouteType.ACTIVITY, LeaseBlackPayLiquidatedActivity.class, "/lease/black/pay/liquidated", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/black/phone/confirm", RouteMeta.build(RouteType.ACTIVITY, LeaseBlackPhoneConfirmOrderActivity.class, "/lease/black/phone/confirm", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/buy/out/confirm", RouteMeta.build(RouteType.ACTIVITY, LeaseBuyoutConfirmActivity.class, "/lease/buy/out/confirm", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/category", RouteMeta.build(RouteType.ACTIVITY, LeaseCategoryActivity.class, "/lease/category", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/commodity/detail", RouteMeta.build(RouteType.ACTIVITY, LeaseCommodityDetailActivity.class, "/lease/commodity/detail", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/confirm/order", RouteMeta.build(RouteType.ACTIVITY, LeaseConfirmOrderActivity.class, "/lease/confirm/order", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/confirm/order/v2", RouteMeta.build(RouteType.ACTIVITY, LeaseConfirmOrderV2Activity.class, "/lease/confirm/order/v2", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/give/back/sure", RouteMeta.build(RouteType.ACTIVITY, LeaseGiveBackSureActivity.class, "/lease/give/back/sure", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/home", RouteMeta.build(RouteType.ACTIVITY, LeaseHomeActivity.class, "/lease/home", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/my", RouteMeta.build(RouteType.ACTIVITY, LeaseMyActivity.class, "/lease/my", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/order_detail", RouteMeta.build(RouteType.ACTIVITY, LeaseOrderDetailActivity.class, "/lease/order_detail", "lease", null, -1, Integer.MIN_VALUE));
    atlas.put("/lease/renew/notarize", RouteMeta.build(RouteType.ACTIVITY, LeaseRenewNotarizeActivity.class, "/lease/renew/notarize", "lease", null, -1, Integer.MIN_VALUE));
  }
}
