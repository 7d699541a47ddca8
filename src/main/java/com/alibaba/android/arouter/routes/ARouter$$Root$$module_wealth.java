/*
 * Adds one entry pairing "module_wealth" with ARouter$$Group$$module_wealth, whose loadInto
 * registers the recharge and wealth routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_wealth implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_wealth", ARouter$$Group$$module_wealth.class);
  }
}
