/*
 * Fills the caller's map with the four activity routes of the cash group, one Map.put per path.
 * Each RouteMeta carries the same group name, a null parameter-type map, priority -1 and
 * Integer.MIN_VALUE as its last argument. Only the class and path vary from entry to entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateCashAdvanceActivity;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateCashManageActivity;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateCashRemainActivity;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateMineReturnCashActivity;

import java.util.Map;

public class ARouter$$Group$$cash implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cash/advance", RouteMeta.build(RouteType.ACTIVITY, EvaluateCashAdvanceActivity.class, "/cash/advance", "cash", null, -1, Integer.MIN_VALUE));
    atlas.put("/cash/manage", RouteMeta.build(RouteType.ACTIVITY, EvaluateCashManageActivity.class, "/cash/manage", "cash", null, -1, Integer.MIN_VALUE));
    // This path is one segment deeper than the others, but it still belongs to the cash group
    // because the group argument is given explicitly.
    atlas.put("/cash/mine/return", RouteMeta.build(RouteType.ACTIVITY, EvaluateMineReturnCashActivity.class, "/cash/mine/return", "cash", null, -1, Integer.MIN_VALUE));
    atlas.put("/cash/remain", RouteMeta.build(RouteType.ACTIVITY, EvaluateCashRemainActivity.class, "/cash/remain", "cash", null, -1, Integer.MIN_VALUE));
  }
}
