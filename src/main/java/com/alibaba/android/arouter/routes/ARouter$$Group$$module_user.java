/*
 * Registers six account and login activity routes of the module_user group into the caller's map.
 * Each is keyed by a mixed-case path, and its RouteMeta carries the lowercased path and the group
 * string "module_user".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.peltaren.user.activity.ChangePasswordActivity;
import com.peltaren.user.activity.CodeCompanyLoginActivity;
import com.peltaren.user.activity.CodeLoginActivity;
import com.peltaren.user.activity.CompanyLoginActivity;
import com.peltaren.user.activity.ForgetPassActivity;
import com.peltaren.user.activity.LoginActivity;

import java.util.Map;

public class ARouter$$Group$$module_user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ChangePassword and ForgetPass pass null, so they declare no parameter names.
    atlas.put("/module_user/ChangePassword", RouteMeta.build(RouteType.ACTIVITY, ChangePasswordActivity.class, "/module_user/changepassword", "module_user", null, -1, -2147483648));
    // CodeCompanyLogin declares both names that the other login routes split between them.
    // "loginType" matches CodeLogin, and "accountType" matches CompanyLogin and Login, each with
    // code 3.
    atlas.put("/module_user/CodeCompanyLogin", RouteMeta.build(RouteType.ACTIVITY, CodeCompanyLoginActivity.class, "/module_user/codecompanylogin", "module_user", new java.util.HashMap<String, Integer>(){{put("loginType", 3); put("accountType", 3); }}, -1, -2147483648));
    atlas.put("/module_user/CodeLogin", RouteMeta.build(RouteType.ACTIVITY, CodeLoginActivity.class, "/module_user/codelogin", "module_user", new java.util.HashMap<String, Integer>(){{put("loginType", 3); }}, -1, -2147483648));
    atlas.put("/module_user/CompanyLogin", RouteMeta.build(RouteType.ACTIVITY, CompanyLoginActivity.class, "/module_user/companylogin", "module_user", new java.util.HashMap<String, Integer>(){{put("accountType", 3); }}, -1, -2147483648));
    atlas.put("/module_user/ForgetPass", RouteMeta.build(RouteType.ACTIVITY, ForgetPassActivity.class, "/module_user/forgetpass", "module_user", null, -1, -2147483648));
    // Login declares only "accountType", with the same code 3 used by every name in this group.
    atlas.put("/module_user/Login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/module_user/login", "module_user", new java.util.HashMap<String, Integer>(){{put("accountType", 3); }}, -1, -2147483648));
  }
}
