/*
 * Fills the caller's map with the six routes of the live group. Five of them are activities, for
 * the live home, the anchor home page, the player, playback and a transfer player; the sixth is a
 * provider entry for the live service. The keys are already lower case, so each key equals the
 * path stored in its RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.liveplayermodule.mvp.view.HostHomePageActivity;
import com.ralbenor.liveplayermodule.mvp.view.LiveHomeActivity;
import com.ralbenor.liveplayermodule.mvp.view.LivePlayBackActivity;
import com.ralbenor.liveplayermodule.mvp.view.LivePlayerActivity;
import com.ralbenor.liveplayermodule.mvp.view.TransferLiveLivePlayActivity;
import com.ralbenor.liveplayermodule.services.LiveServiceProviderImpl;

import java.util.Map;

public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/anchor/home", RouteMeta.build(RouteType.ACTIVITY, HostHomePageActivity.class, "/live/anchor/home", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/home", RouteMeta.build(RouteType.ACTIVITY, LiveHomeActivity.class, "/live/home", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/playback", RouteMeta.build(RouteType.ACTIVITY, LivePlayBackActivity.class, "/live/playback", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/player", RouteMeta.build(RouteType.ACTIVITY, LivePlayerActivity.class, "/live/player", "live", null, -1, Integer.MIN_VALUE));
    // The PROVIDER entry names a service implementation class, while the other five entries in
    // this method point to activities.
    atlas.put("/live/service", RouteMeta.build(RouteType.PROVIDER, LiveServiceProviderImpl.class, "/live/service", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/transferplay", RouteMeta.build(RouteType.ACTIVITY, TransferLiveLivePlayActivity.class, "/live/transferplay", "live", null, -1, Integer.MIN_VALUE));
  }
}
