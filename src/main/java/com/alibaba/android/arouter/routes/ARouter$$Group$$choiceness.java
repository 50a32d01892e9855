package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.choiceness.action.view.ChoicenessHotActionActivity;
import com.ralbenor.hdphone.choiceness.action.view.ChoicenessRushActionActivity;
import com.ralbenor.hdphone.choiceness.action.view.NewDailyActivity;
import com.ralbenor.hdphone.choiceness.home.view.ChoicenessHomeActivity;
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.NewAccessoryDetailActivity;

import java.util.Map;

/**
 * Registers the routes of the "choiceness" group that are in the build, as the screens' @Route
 * annotations name them.
 */
public class ARouter$$Group$$choiceness implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/choiceness/home", RouteMeta.build(RouteType.ACTIVITY, ChoicenessHomeActivity.class, "/choiceness/home", "choiceness", null, -1, Integer.MIN_VALUE));
    atlas.put("/choiceness/hot_action", RouteMeta.build(RouteType.ACTIVITY, ChoicenessHotActionActivity.class, "/choiceness/hot_action", "choiceness", null, -1, Integer.MIN_VALUE));
    atlas.put("/choiceness/rush_action", RouteMeta.build(RouteType.ACTIVITY, ChoicenessRushActionActivity.class, "/choiceness/rush_action", "choiceness", null, -1, Integer.MIN_VALUE));
    atlas.put("/choiceness/new_daily", RouteMeta.build(RouteType.ACTIVITY, NewDailyActivity.class, "/choiceness/new_daily", "choiceness", null, -1, Integer.MIN_VALUE));
    atlas.put("/choiceness/product_detail", RouteMeta.build(RouteType.ACTIVITY, NewAccessoryDetailActivity.class, "/choiceness/product_detail", "choiceness", null, -1, Integer.MIN_VALUE));
  }
}
