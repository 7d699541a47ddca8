/*
 * Adds one entry to the routes map it is given: the group name "module_home" mapped to the class
 * ARouter$$Group$$module_home. As with Map.put, an earlier entry under that key is replaced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the "module_home" group, in the form ARouter generates. */
public class ARouter$$Root$$module_home implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_home", ARouter$$Group$$module_home.class);
  }
}
