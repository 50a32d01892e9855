package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.personal.FeedbackListActivity;
import com.ralbenor.hdphone.mvp.view.setting.SettingPushActivity;

import java.util.Map;

/**
 * Registers the routes of the "setting" group that are in the build, as the screens' @Route
 * annotations name them (the settings page itself, "/setting/main", is opened by class).
 */
public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/feedback/list", RouteMeta.build(RouteType.ACTIVITY, FeedbackListActivity.class, "/setting/feedback/list", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/push/set", RouteMeta.build(RouteType.ACTIVITY, SettingPushActivity.class, "/setting/push/set", "setting", null, -1, Integer.MIN_VALUE));
  }
}
