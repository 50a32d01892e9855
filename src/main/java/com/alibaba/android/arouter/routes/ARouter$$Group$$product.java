package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.bargain.BargainirgProductDetailActivity;

import java.util.Map;

/**
 * Route table for the "product" group: the bargain product detail, which the shop link 134 opens.
 */
public class ARouter$$Group$$product implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/product/bargain", RouteMeta.build(RouteType.ACTIVITY, BargainirgProductDetailActivity.class, "/product/bargain", "product", null, -1, Integer.MIN_VALUE));
  }
}
