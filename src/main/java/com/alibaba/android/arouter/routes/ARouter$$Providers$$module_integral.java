/*
 * Adds nothing for module_integral, because the empty loadInto leaves the caller's providers map
 * unchanged on every call.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$module_integral implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
  }
}
