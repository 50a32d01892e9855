package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ralbenor.hdphone.provider.BaseServiceProvider;

import java.util.Map;

/**
 * The app's services, by the interface that callers ask the router for
 * (navigation(IBaseServiceProvider.class)); the route is the main group's "/main/services".
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.ralbenor.platformsdk.components.IBaseServiceProvider", RouteMeta.build(RouteType.PROVIDER, BaseServiceProvider.class, "/main/services", "main", null, -1, Integer.MIN_VALUE));
  }
}
