/*
 * Adds a single route, /bargain/detail, to the caller's map, pointing at an activity; its key and
 * stored path are identical because the path is already lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.order.NewBargainOrderDetailActivity;

import java.util.Map;

public class ARouter$$Group$$bargain implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bargain/detail", RouteMeta.build(RouteType.ACTIVITY, NewBargainOrderDetailActivity.class, "/bargain/detail", "bargain", null, -1, Integer.MIN_VALUE));
  }
}
