package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ralbenor.module_share.provider.ShareServiceProviderImpl;

import java.util.Map;

/**
 * The services of the share module, by the interface that callers ask the router for
 * (navigation(IShareServiceProvider.class)).
 */
public class ARouter$$Providers$$module_share implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.ralbenor.platformsdk.components.module_share.provider.IShareServiceProvider", RouteMeta.build(RouteType.PROVIDER, ShareServiceProviderImpl.class, "/share/services", "share", null, -1, Integer.MIN_VALUE));
  }
}
