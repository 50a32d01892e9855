package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ralbenor.module_user.services.IUserServiceProviderImpl;

import java.util.Map;

/**
 * The services of the address module, by the interface that callers ask the router for
 * (navigation(IUserServiceProvider.class)).
 */
public class ARouter$$Providers$$module_user implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.ralbenor.platformsdk.components.module_user.IUserServiceProvider", RouteMeta.build(RouteType.PROVIDER, IUserServiceProviderImpl.class, "/address/locationService", "address", null, -1, Integer.MIN_VALUE));
  }
}
