/*
 * Puts the nine routes of the common group into the caller's map: seven activities and two
 * fragments covering image viewing, web browsing, video playback and a personal page. Each put
 * uses a distinct key, so no entry in this group replaces another, but a key already in the map
 * from elsewhere would be replaced, as Map.put does. Where the key has capitals, as in
 * browserFragment, the path stored in the RouteMeta is its lower-case form.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.activity.PersonageActivity;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowserActivity;
import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowserFragment;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.hdphone.mvp.view.webview.BusinessWebViewActivity;
import com.ralbenor.hdphone.mvp.view.webview.BusinessWebViewActivityM2;
import com.ralbenor.hdphone.mvp.view.webview.TranslateWebViewActivity;
import com.ralbenor.hdphone.mvp.view.webview.ZljWebViewFragment;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/image/view", RouteMeta.build(RouteType.ACTIVITY, ShowImageActivity.class, "/common/image/view", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/newweb/browser", RouteMeta.build(RouteType.ACTIVITY, BusinessWebViewActivity.class, "/common/newweb/browser", "common", null, -1, Integer.MIN_VALUE));
    // This key extends the one above it with /m2. Because the map matches whole keys, the two
    // routes stay separate and go to different activity classes.
    atlas.put("/common/newweb/browser/m2", RouteMeta.build(RouteType.ACTIVITY, BusinessWebViewActivityM2.class, "/common/newweb/browser/m2", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/newweb/browserFragment", RouteMeta.build(RouteType.FRAGMENT, ZljWebViewFragment.class, "/common/newweb/browserfragment", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/newweb/translate/browser", RouteMeta.build(RouteType.ACTIVITY, TranslateWebViewActivity.class, "/common/newweb/translate/browser", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/user/personage", RouteMeta.build(RouteType.ACTIVITY, PersonageActivity.class, "/common/user/personage", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/video/player", RouteMeta.build(RouteType.ACTIVITY, FullScreenVideoActivity.class, "/common/video/player", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/web/browser", RouteMeta.build(RouteType.ACTIVITY, BaseBrowserActivity.class, "/common/web/browser", "common", null, -1, Integer.MIN_VALUE));
    // A second browser fragment route sits under /common/web rather than /common/newweb and is
    // mapped to a different fragment class.
    atlas.put("/common/web/browserFragment", RouteMeta.build(RouteType.FRAGMENT, BaseBrowserFragment.class, "/common/web/browserfragment", "common", null, -1, Integer.MIN_VALUE));
  }
}
