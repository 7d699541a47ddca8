/*
 * Adds one entry to the passed map, pairing the group name "module_headhunt" with the class
 * ARouter$$Group$$module_headhunt rather than an instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_headhunt implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_headhunt", ARouter$$Group$$module_headhunt.class);
  }
}
