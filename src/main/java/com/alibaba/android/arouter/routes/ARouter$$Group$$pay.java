package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.activity.PaySucceedActivity;
import com.ralbenor.hdphone.mvp.view.order.OrderCashierDeskActivity;
import com.ralbenor.hdphone.mvp.view.order.OrderCombinationPayActivity;
import com.ralbenor.hdphone.mvp.view.order.OrderPayDialogFragment;

import java.util.Map;

/**
 * Route table for the "pay" group. It contains three activities and one fragment.
 */
public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay/combination", RouteMeta.build(RouteType.ACTIVITY, OrderCombinationPayActivity.class, "/pay/combination", "pay", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT route. The key "payTypeDialog" keeps its capitals, and the stored path is lower
    // case; navigation must use the key.
    atlas.put("/pay/payTypeDialog", RouteMeta.build(RouteType.FRAGMENT, OrderPayDialogFragment.class, "/pay/paytypedialog", "pay", null, -1, Integer.MIN_VALUE));
    // Entries are put into the map independently, so the order of these lines does not change how
    // lookups resolve.
    // The cashier desk's path has two slashes, as its page and its caller name it.
    atlas.put("/pay//orderCashierDesk", RouteMeta.build(RouteType.ACTIVITY, OrderCashierDeskActivity.class, "/pay//ordercashierdesk", "pay", null, -1, Integer.MIN_VALUE));
    atlas.put("/pay/success", RouteMeta.build(RouteType.ACTIVITY, PaySucceedActivity.class, "/pay/success", "pay", null, -1, Integer.MIN_VALUE));
  }
}
