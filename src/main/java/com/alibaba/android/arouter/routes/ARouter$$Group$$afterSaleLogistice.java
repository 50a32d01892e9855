package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.customer.CheckAfterSaleLogisticsActivity;

import java.util.Map;

/**
 * Registers the routes of the "afterSaleLogistice" group that are in the build, as the screens' @Route
 * annotations name them.
 */
public class ARouter$$Group$$afterSaleLogistice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/afterSaleLogistice/afterSaleLogisticeAdress", RouteMeta.build(RouteType.ACTIVITY, CheckAfterSaleLogisticsActivity.class, "/aftersalelogistice/aftersalelogisticeadress", "afterSaleLogistice", null, -1, Integer.MIN_VALUE));
  }
}
