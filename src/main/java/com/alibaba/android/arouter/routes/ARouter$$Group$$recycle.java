package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.module_recycle.dialog.RecShibbolethDialog;
import com.ralbenor.module_recycle.view.RecycleCommentActivity;
import com.ralbenor.module_recycle.view.RecycleCouponUseActivity;
import com.ralbenor.module_recycle.view.RecycleScanActivity;

import java.util.Map;

/**
 * Registers the routes of the "recycle" group that are in the build, as the screens' @Route
 * annotations name them.
 */
public class ARouter$$Group$$recycle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/recycle/comment", RouteMeta.build(RouteType.ACTIVITY, RecycleCommentActivity.class, "/recycle/comment", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/couponUse", RouteMeta.build(RouteType.ACTIVITY, RecycleCouponUseActivity.class, "/recycle/couponuse", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/shibbolethDialog", RouteMeta.build(RouteType.FRAGMENT, RecShibbolethDialog.class, "/recycle/shibbolethdialog", "recycle", null, -1, Integer.MIN_VALUE));
    atlas.put("/recycle/scanQrCode", RouteMeta.build(RouteType.ACTIVITY, RecycleScanActivity.class, "/recycle/scanqrcode", "recycle", null, -1, Integer.MIN_VALUE));
  }
}
