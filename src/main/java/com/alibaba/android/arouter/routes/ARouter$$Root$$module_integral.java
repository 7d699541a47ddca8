/*
 * Adds one entry to the caller's map, keying the class object ARouter$$Group$$module_integral by
 * the group name "module_integral".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_integral implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_integral", ARouter$$Group$$module_integral.class);
  }
}
