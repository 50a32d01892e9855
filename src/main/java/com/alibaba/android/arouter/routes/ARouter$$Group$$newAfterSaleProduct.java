package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.afterSales.NewAfterSalesDetailActivity;

import java.util.Map;

/**
 * Route table for the "newAfterSaleProduct" group: the after-sales detail page.
 */
public class ARouter$$Group$$newAfterSaleProduct implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/newAfterSaleProduct/newAfterSaleAdress", RouteMeta.build(RouteType.ACTIVITY, NewAfterSalesDetailActivity.class, "/newAfterSaleProduct/newAfterSaleAdress", "newAfterSaleProduct", null, -1, Integer.MIN_VALUE));
  }
}
