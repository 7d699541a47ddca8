/*
 * Registers eight activity routes of the module_shopping_mall group into the caller's map, each
 * keyed by path. ARouter$$Root$$module_shopping_mall records this class under
 * "module_shopping_mall", the same string passed as the group in every entry. The method writes
 * only to the passed map and keeps no state.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.peltaren.module_shopping_mall.activity.FileDetailsActivity;
import com.peltaren.module_shopping_mall.activity.MoreShopActivity;
import com.peltaren.module_shopping_mall.activity.OtherShopActivity;
import com.peltaren.module_shopping_mall.activity.ShoppingMallActivity;
import com.peltaren.module_shopping_mall.activity.order.ApplyOpenShopActivity;
import com.peltaren.module_shopping_mall.activity.order.MyOrderActivity;
import com.peltaren.module_shopping_mall.activity.shop.MyShopActivity;
import com.peltaren.module_shopping_mall.activity.shop.MyShopOrFileCollectActivity;

import java.util.Map;

public class ARouter$$Group$$module_shopping_mall implements IRouteGroup {
  /**
   * Every build call ends with -1 and Integer.MIN_VALUE, the same pair used in the other group
   * classes here, and the eight keys are all distinct, so no put overwrites another.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only FileDetails and other_shop declare parameters, a single name each ("id" and "sid") with
    // code 8. The other six routes pass null.
    atlas.put("/module_shopping_mall/FileDetails", RouteMeta.build(RouteType.ACTIVITY, FileDetailsActivity.class, "/module_shopping_mall/filedetails", "module_shopping_mall", new java.util.HashMap<String, Integer>(){{put("id", 8); }}, -1, -2147483648));
    atlas.put("/module_shopping_mall/MoreShop", RouteMeta.build(RouteType.ACTIVITY, MoreShopActivity.class, "/module_shopping_mall/moreshop", "module_shopping_mall", null, -1, -2147483648));
    // Snake-case keys such as "/module_shopping_mall/my_shop" are already lowercase, so key and
    // path argument are identical. FileDetails and MoreShop use mixed-case keys and are stored
    // with lowercased paths.
    atlas.put("/module_shopping_mall/my_shop", RouteMeta.build(RouteType.ACTIVITY, MyShopActivity.class, "/module_shopping_mall/my_shop", "module_shopping_mall", null, -1, -2147483648));
    atlas.put("/module_shopping_mall/my_shop_collect_list", RouteMeta.build(RouteType.ACTIVITY, MyShopOrFileCollectActivity.class, "/module_shopping_mall/my_shop_collect_list", "module_shopping_mall", null, -1, -2147483648));
    atlas.put("/module_shopping_mall/my_shop_order_list", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/module_shopping_mall/my_shop_order_list", "module_shopping_mall", null, -1, -2147483648));
    atlas.put("/module_shopping_mall/open_shop", RouteMeta.build(RouteType.ACTIVITY, ApplyOpenShopActivity.class, "/module_shopping_mall/open_shop", "module_shopping_mall", null, -1, -2147483648));
    atlas.put("/module_shopping_mall/other_shop", RouteMeta.build(RouteType.ACTIVITY, OtherShopActivity.class, "/module_shopping_mall/other_shop", "module_shopping_mall", new java.util.HashMap<String, Integer>(){{put("sid", 8); }}, -1, -2147483648));
    atlas.put("/module_shopping_mall/shopping_mall_home", RouteMeta.build(RouteType.ACTIVITY, ShoppingMallActivity.class, "/module_shopping_mall/shopping_mall_home", "module_shopping_mall", null, -1, -2147483648));
  }
}
