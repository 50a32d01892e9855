/*
 * Registers the five routes of the address group by putting one RouteMeta per path into the map
 * the caller passes to loadInto. Three entries point to activities, one to a fragment and one to a
 * provider implementation. Each entry is keyed by its mixed-case path, while the path stored
 * inside the RouteMeta is the same string in lower case, for example /address/addAddress stored as
 * /address/addaddress.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.module_user.services.IUserServiceProviderImpl;
import com.ralbenor.module_user.view.UserAddressDialogFragment;
import com.ralbenor.module_user.view.UserAddressManagementActivity;
import com.ralbenor.module_user.view.UserNewAddAddressActivity;
import com.ralbenor.module_user.view.UserNewEditAddressActivity;

import java.util.Map;

public class ARouter$$Group$$address implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/address/addAddress", RouteMeta.build(RouteType.ACTIVITY, UserNewAddAddressActivity.class, "/address/addaddress", "address", null, -1, Integer.MIN_VALUE));
    atlas.put("/address/addressManager", RouteMeta.build(RouteType.ACTIVITY, UserAddressManagementActivity.class, "/address/addressmanager", "address", null, -1, Integer.MIN_VALUE));
    atlas.put("/address/editAddress", RouteMeta.build(RouteType.ACTIVITY, UserNewEditAddressActivity.class, "/address/editaddress", "address", null, -1, Integer.MIN_VALUE));
    // A PROVIDER entry, unlike the activity and fragment entries, names a service implementation
    // class rather than a screen.
    atlas.put("/address/locationService", RouteMeta.build(RouteType.PROVIDER, IUserServiceProviderImpl.class, "/address/locationservice", "address", null, -1, Integer.MIN_VALUE));
    atlas.put("/address/selAddressDialog", RouteMeta.build(RouteType.FRAGMENT, UserAddressDialogFragment.class, "/address/seladdressdialog", "address", null, -1, Integer.MIN_VALUE));
  }
}
