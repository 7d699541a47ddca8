/*
 * Registers the module_wealth group's two routes, a recharge activity and a fragment, into the
 * caller's map. ARouter$$Root$$module_wealth maps "module_wealth" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.peltaren.wealth.activity.RechargeActivity;
import com.peltaren.wealth.fragment.WealthFragment;

import java.util.Map;

public class ARouter$$Group$$module_wealth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_wealth/Recharge", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/module_wealth/recharge", "module_wealth", null, -1, -2147483648));
    // This route is typed FRAGMENT rather than ACTIVITY and declares no parameters.
    atlas.put("/module_wealth/Wealth", RouteMeta.build(RouteType.FRAGMENT, WealthFragment.class, "/module_wealth/wealth", "module_wealth", null, -1, -2147483648));
  }
}
