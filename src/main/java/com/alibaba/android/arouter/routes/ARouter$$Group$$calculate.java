package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welbelix.module_calculate.view.CalculateActivityLife;

import java.util.Map;

/**
 * Route table for the "calculate" group, as ARouter's annotation processor writes it for the
 * calculator's @Route.
 */
public class ARouter$$Group$$calculate implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/calculate/main", RouteMeta.build(RouteType.ACTIVITY, CalculateActivityLife.class, "/calculate/main", "calculate", null, -1, Integer.MIN_VALUE));
  }
}
