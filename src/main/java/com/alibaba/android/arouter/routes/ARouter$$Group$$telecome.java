package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.order.TelecomAgreementBrowserActivity;

import java.util.Map;

/**
 * Registers the routes of the "telecome" group that are in the build, as the screens' @Route
 * annotations name them.
 */
public class ARouter$$Group$$telecome implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/telecome/agreement", RouteMeta.build(RouteType.ACTIVITY, TelecomAgreementBrowserActivity.class, "/telecome/agreement", "telecome", null, -1, Integer.MIN_VALUE));
  }
}
