/*
 * Puts two coupon dialog routes into the caller's map, one for a single coupon and one for many.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.touching.dialog.NewPeopleCouponManyDialog;
import com.ralbenor.hdphone.touching.dialog.NewPeopleCouponSingleDialog;

import java.util.Map;

public class ARouter$$Group$$dialog implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both dialog classes are entered with RouteType.ACTIVITY, not with the FRAGMENT type that the
    // dialog routes in the content and pay groups use.
    atlas.put("/dialog/new/people/many/coupon", RouteMeta.build(RouteType.ACTIVITY, NewPeopleCouponManyDialog.class, "/dialog/new/people/many/coupon", "dialog", null, -1, Integer.MIN_VALUE));
    atlas.put("/dialog/new/people/single/coupon", RouteMeta.build(RouteType.ACTIVITY, NewPeopleCouponSingleDialog.class, "/dialog/new/people/single/coupon", "dialog", null, -1, Integer.MIN_VALUE));
  }
}
