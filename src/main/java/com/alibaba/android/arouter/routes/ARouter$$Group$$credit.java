/*
 * Adds the five routes of the credit group to the caller's map: three steps of a credit procedure
 * named first, second and third, an identification upload page, and one provider entry. The order
 * of the procedure steps is carried only by their path names. loadInto puts the entries
 * independently and imposes no sequence between them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditProcedureFirstActivity;
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditProcedureSecondActivity;
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditProcedureThirdActivity;
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditUpIdentificationActivity;
import com.ralbenor.module_credit.provider.CreditServiceProviderImpl;

import java.util.Map;

public class ARouter$$Group$$credit implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/credit/procedure/first", RouteMeta.build(RouteType.ACTIVITY, CreditProcedureFirstActivity.class, "/credit/procedure/first", "credit", null, -1, Integer.MIN_VALUE));
    atlas.put("/credit/procedure/second", RouteMeta.build(RouteType.ACTIVITY, CreditProcedureSecondActivity.class, "/credit/procedure/second", "credit", null, -1, Integer.MIN_VALUE));
    atlas.put("/credit/procedure/third", RouteMeta.build(RouteType.ACTIVITY, CreditProcedureThirdActivity.class, "/credit/procedure/third", "credit", null, -1, Integer.MIN_VALUE));
    // This is the only PROVIDER entry in this group, and it points at a service implementation
    // class rather than an activity.
    atlas.put("/credit/provider/services", RouteMeta.build(RouteType.PROVIDER, CreditServiceProviderImpl.class, "/credit/provider/services", "credit", null, -1, Integer.MIN_VALUE));
    atlas.put("/credit/up/identification", RouteMeta.build(RouteType.ACTIVITY, CreditUpIdentificationActivity.class, "/credit/up/identification", "credit", null, -1, Integer.MIN_VALUE));
  }
}
