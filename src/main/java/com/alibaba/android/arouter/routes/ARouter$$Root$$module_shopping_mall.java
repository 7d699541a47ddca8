/*
 * Adds one entry pairing "module_shopping_mall" with the class whose loadInto registers eight
 * routes, and that key matches each route's group string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_shopping_mall implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_shopping_mall", ARouter$$Group$$module_shopping_mall.class);
  }
}
