/*
 * Adds one entry pairing "module_my" with ARouter$$Group$$module_my, the class whose loadInto
 * registers that group's nineteen routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_my implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_my", ARouter$$Group$$module_my.class);
  }
}
