/*
 * Adds three after-sales activity routes to the caller's map under the order group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.afterSales.NewAfterSalesActivity;
import com.ralbenor.hdphone.mvp.view.afterSales.NewAfterSalesProgressActivity;
import com.ralbenor.hdphone.mvp.view.afterSales.NewServiceActivity;

import java.util.Map;

/**
 * Route table for the "order" group.
 */
public class ARouter$$Group$$order implements IRouteGroup {
  /**
   * Each put uses a distinct key, so all three entries remain in the map after the call.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/order/aftersale/progress", RouteMeta.build(RouteType.ACTIVITY, NewAfterSalesProgressActivity.class, "/order/aftersale/progress", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/aftersale/services", RouteMeta.build(RouteType.ACTIVITY, NewServiceActivity.class, "/order/aftersale/services", "order", null, -1, Integer.MIN_VALUE));
    // Unlike the two entries above and the lower-case pattern elsewhere, the stored path here
    // keeps newAfterSales in mixed case, identical to the key.
    atlas.put("/order/aftersale/newAfterSales", RouteMeta.build(RouteType.ACTIVITY, NewAfterSalesActivity.class, "/order/aftersale/newAfterSales", "order", null, -1, Integer.MIN_VALUE));
  }
}
