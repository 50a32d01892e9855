/*
 * Adds one activity route for a lease browsing page to the caller's map; the key, stored path and
 * group all keep the underscore in home_lease.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.lease.web.LeaseBrowseActivity;

import java.util.Map;

public class ARouter$$Group$$home_lease implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home_lease/browseractivity", RouteMeta.build(RouteType.ACTIVITY, LeaseBrowseActivity.class, "/home_lease/browseractivity", "home_lease", null, -1, Integer.MIN_VALUE));
  }
}
