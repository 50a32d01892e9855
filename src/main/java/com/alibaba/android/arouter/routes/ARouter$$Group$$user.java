package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.module_login.services.LoginServiceProviderImpl;
import com.ralbenor.module_login.view.AuthStrongLoginBindActivity;
import com.ralbenor.module_login.view.AuthWeakLoginBindActivity;
import com.ralbenor.module_login.view.LoginBindSwitchDialogFragment;
import com.ralbenor.module_login.view.LoginChangePasswordActivity;
import com.ralbenor.module_login.view.LoginDialogActivity;
import com.ralbenor.module_login.view.LoginWxBindPhoneActivity;
import com.ralbenor.module_login.view.ThirdLoginMobileVerifyActivity;
import com.ralbenor.module_login.view.UserActivity;

import java.util.Map;

/**
 * Registers every route in the "user" group: the login screens, the bind-failure dialog and the
 * login service, as their @Route annotations name them.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/login/authStrong", RouteMeta.build(RouteType.ACTIVITY, AuthStrongLoginBindActivity.class, "/user/login/authstrong", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/login/authWeak", RouteMeta.build(RouteType.ACTIVITY, AuthWeakLoginBindActivity.class, "/user/login/authweak", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/login/bindFailDialog", RouteMeta.build(RouteType.FRAGMENT, LoginBindSwitchDialogFragment.class, "/user/login/bindfaildialog", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/login/changePasswordActivity", RouteMeta.build(RouteType.ACTIVITY, LoginChangePasswordActivity.class, "/user/login/changepasswordactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/login/diaog", RouteMeta.build(RouteType.ACTIVITY, LoginDialogActivity.class, "/user/login/diaog", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/login/normalStrong", RouteMeta.build(RouteType.ACTIVITY, ThirdLoginMobileVerifyActivity.class, "/user/login/normalstrong", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/login/normalWeak", RouteMeta.build(RouteType.ACTIVITY, LoginWxBindPhoneActivity.class, "/user/login/normalweak", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/login/userActivity", RouteMeta.build(RouteType.ACTIVITY, UserActivity.class, "/user/login/useractivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/services", RouteMeta.build(RouteType.PROVIDER, LoginServiceProviderImpl.class, "/user/services", "user", null, -1, Integer.MIN_VALUE));
  }
}
