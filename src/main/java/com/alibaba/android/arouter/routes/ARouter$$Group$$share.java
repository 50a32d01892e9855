package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.module_share.provider.ShareServiceProviderImpl;

import java.util.Map;

/**
 * Registers every route in the "share" group: the share service, as its @Route annotation names it.
 */
public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/share/services", RouteMeta.build(RouteType.PROVIDER, ShareServiceProviderImpl.class, "/share/services", "share", null, -1, Integer.MIN_VALUE));
  }
}
