/*
 * Adds the five routes of the main group to the caller's map: a customer services fragment, three
 * activities for machine comparison, the message centre and phone verification, and a provider
 * entry for base services. Every key here is lower case and equals its stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.contrast.MachineContrastListActivity;
import com.ralbenor.hdphone.mvp.view.customer.ActMsgCenterActivity;
import com.ralbenor.hdphone.mvp.view.customer.CustomerServicesFragment;
import com.ralbenor.hdphone.mvp.view.setting.VerifyPhoneActivity;
import com.ralbenor.hdphone.provider.BaseServiceProvider;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/customer", RouteMeta.build(RouteType.FRAGMENT, CustomerServicesFragment.class, "/main/customer", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/machine_constrast", RouteMeta.build(RouteType.ACTIVITY, MachineContrastListActivity.class, "/main/machine_constrast", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/messagecenter", RouteMeta.build(RouteType.ACTIVITY, ActMsgCenterActivity.class, "/main/messagecenter", "main", null, -1, Integer.MIN_VALUE));
    // The provider under /main/services is the one PROVIDER entry in this group.
    atlas.put("/main/services", RouteMeta.build(RouteType.PROVIDER, BaseServiceProvider.class, "/main/services", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/verify/phone", RouteMeta.build(RouteType.ACTIVITY, VerifyPhoneActivity.class, "/main/verify/phone", "main", null, -1, Integer.MIN_VALUE));
  }
}
