/*
 * Adds the two activity routes of the evaluate group to the caller's map, both built with the same
 * group, priority -1 and a null parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateMachineFriendActivity;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateRelevantActivity;

import java.util.Map;

public class ARouter$$Group$$evaluate implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key uses machineFriend in mixed case while the RouteMeta stores /evaluate/machinefriend;
    // lookups are matched against the key.
    atlas.put("/evaluate/machineFriend", RouteMeta.build(RouteType.ACTIVITY, EvaluateMachineFriendActivity.class, "/evaluate/machinefriend", "evaluate", null, -1, Integer.MIN_VALUE));
    atlas.put("/evaluate/relevant", RouteMeta.build(RouteType.ACTIVITY, EvaluateRelevantActivity.class, "/evaluate/relevant", "evaluate", null, -1, Integer.MIN_VALUE));
  }
}
