/*
 * Fills the caller's map with the sixteen routes of the content group, one put per key. Fourteen
 * entries target activities and two are typed FRAGMENT, one of them a dialog class. Each key is
 * the lookup string, while the path argument inside RouteMeta is the key in lower case, for
 * example /content/detail/MineContentPageActivity stored as
 * /content/detail/minecontentpageactivity. No two keys here are equal, so the order of the puts
 * does not change the resulting map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.module_content.mvp.dialog.OpenMessageNoifyDialog;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.activity.ContentVideoActivity;
import com.ralbenor.module_content.mvp.view.detail.ContentDetailArticleActivity;
import com.ralbenor.module_content.mvp.view.detail.ContentDetailWHeadlinesActivity;
import com.ralbenor.module_content.mvp.view.detail.TopicDetailActivity;
import com.ralbenor.module_content.mvp.view.home.activity.CameraActivity;
import com.ralbenor.module_content.mvp.view.home.activity.ContentAggregationActivity;
import com.ralbenor.module_content.mvp.view.home.activity.MainContentActivity;
import com.ralbenor.module_content.mvp.view.home.fragment.HomeContentFragment;
import com.ralbenor.module_content.mvp.view.minepage.AttentionActivity;
import com.ralbenor.module_content.mvp.view.minepage.MineContentPageActivity;
import com.ralbenor.module_content.mvp.view.publish.activity.PublishActivity;
import com.ralbenor.module_content.mvp.view.search.view.SearchContentActivity;
import com.ralbenor.module_content.mvp.view.search.view.SearchContentResultActivity;
import com.ralbenor.module_content.mvp.view.topicpage.ContentVoteActivity;
import com.ralbenor.module_content.mvp.view.topicpage.TopicpageActivity;

import java.util.Map;

public class ARouter$$Group$$content implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/content/aggregation", RouteMeta.build(RouteType.ACTIVITY, ContentAggregationActivity.class, "/content/aggregation", "content", null, -1, Integer.MIN_VALUE));
    atlas.put("/content/attention", RouteMeta.build(RouteType.ACTIVITY, AttentionActivity.class, "/content/attention", "content", null, -1, Integer.MIN_VALUE));
    atlas.put("/content/camera", RouteMeta.build(RouteType.ACTIVITY, CameraActivity.class, "/content/camera", "content", null, -1, Integer.MIN_VALUE));
    // The key keeps the class-like capital letters, so a lookup must use this exact casing; only
    // the stored path is lower case.
    atlas.put("/content/detail/MineContentPageActivity", RouteMeta.build(RouteType.ACTIVITY, MineContentPageActivity.class, "/content/detail/minecontentpageactivity", "content", null, -1, Integer.MIN_VALUE));
    atlas.put("/content/detail/TopicpageActivity", RouteMeta.build(RouteType.ACTIVITY, TopicpageActivity.class, "/content/detail/topicpageactivity", "content", null, -1, Integer.MIN_VALUE));
    atlas.put("/content/detail/articleActivity", RouteMeta.build(RouteType.ACTIVITY, ContentDetailArticleActivity.class, "/content/detail/articleactivity", "content", null, -1, Integer.MIN_VALUE));
    atlas.put("/content/detail/shortVideoActivity", RouteMeta.build(RouteType.ACTIVITY, ContentVideoActivity.class, "/content/detail/shortvideoactivity", "content", null, -1, Integer.MIN_VALUE));
    // This key and its stored path both end with a space, so only a requested path that includes
    // the trailing space equals this key.
    atlas.put("/content/detail/wHeadlinesActivity ", RouteMeta.build(RouteType.ACTIVITY, ContentDetailWHeadlinesActivity.class, "/content/detail/wheadlinesactivity ", "content", null, -1, Integer.MIN_VALUE));
    atlas.put("/content/home/activity", RouteMeta.build(RouteType.ACTIVITY, MainContentActivity.class, "/content/home/activity", "content", null, -1, Integer.MIN_VALUE));
    // This fragment route sits beside the activity route /content/home/activity; the two differ
    // only in their last segment.
    atlas.put("/content/home/fragment", RouteMeta.build(RouteType.FRAGMENT, HomeContentFragment.class, "/content/home/fragment", "content", null, -1, Integer.MIN_VALUE));
    // A dialog class is entered with RouteType.FRAGMENT, the same type used for the fragment route
    // above.
    atlas.put("/content/opensettingdialog", RouteMeta.build(RouteType.FRAGMENT, OpenMessageNoifyDialog.class, "/content/opensettingdialog", "content", null, -1, Integer.MIN_VALUE));
    atlas.put("/content/publish", RouteMeta.build(RouteType.ACTIVITY, PublishActivity.class, "/content/publish", "content", null, -1, Integer.MIN_VALUE));
    atlas.put("/content/search", RouteMeta.build(RouteType.ACTIVITY, SearchContentActivity.class, "/content/search", "content", null, -1, Integer.MIN_VALUE));
    atlas.put("/content/searchresult", RouteMeta.build(RouteType.ACTIVITY, SearchContentResultActivity.class, "/content/searchresult", "content", null, -1, Integer.MIN_VALUE));
    atlas.put("/content/topic/detail", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/content/topic/detail", "content", null, -1, Integer.MIN_VALUE));
    // Nothing in loadInto reads the map before writing. Calling it twice puts the same sixteen
    // keys again, and the second call replaces each value with the result of another
    // RouteMeta.build call.
    atlas.put("/content/votelist", RouteMeta.build(RouteType.ACTIVITY, ContentVoteActivity.class, "/content/votelist", "content", null, -1, Integer.MIN_VALUE));
  }
}
