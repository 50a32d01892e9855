package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;

import java.util.Map;

/**
 * The services of the login module, by the interface that callers ask the router for
 * (navigation(ILoginServiceProvider.class)).
 */
public class ARouter$$Providers$$module_login implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider", RouteMeta.build(RouteType.PROVIDER, LoginServiceProviderImpl.class, "/user/services", "user", null, -1, Integer.MIN_VALUE));
  }
}
