/*
 * Adds one activity route to the caller's map under a key whose group segment is exchangeProduct
 * in mixed case, while the group name and stored path passed to RouteMeta.build are fully lower
 * case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.order.ExchangeProductListActivity;

import java.util.Map;

public class ARouter$$Group$$exchangeProduct implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/exchangeProduct/exchangeProductAdress", RouteMeta.build(RouteType.ACTIVITY, ExchangeProductListActivity.class, "/exchangeproduct/exchangeproductadress", "exchangeproduct", null, -1, Integer.MIN_VALUE));
  }
}
