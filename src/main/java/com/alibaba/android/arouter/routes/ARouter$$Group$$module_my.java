/*
 * Registers nineteen navigation targets of the module_my group into the map the caller passes in,
 * each keyed by a path and described by a RouteMeta. ARouter$$Root$$module_my records this class
 * under the key "module_my", which is also the group string given in every entry here. loadInto
 * keeps no state of its own and only writes into the passed map. Calling it again rewrites the
 * same nineteen keys with fresh RouteMeta objects.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.peltaren.my.activity.jobwanted.PersonInviteInActivity;
import com.peltaren.my.activity.order.MakeUpTheRefundDetailsActivity;
import com.peltaren.my.activity.order.NumberDetailsActivity;
import com.peltaren.my.activity.order.accumulation.AccumulationOrderDetailsActivity;
import com.peltaren.my.activity.order.accumulation.AccumulationOrderListActivity;
import com.peltaren.my.activity.order.insured.InsuredOrderDetailsActivity;
import com.peltaren.my.activity.order.insured.InsuredOrderListActivity;
import com.peltaren.my.activity.order.onegold.OneGoldOrderDetailsActivity;
import com.peltaren.my.activity.order.onegold.OneGoldOrderListActivity;
import com.peltaren.my.activity.order.socialsecurity.SocialSecurityOrderDetailsActivity;
import com.peltaren.my.activity.order.socialsecurity.SocialSecurityOrderListActivity;
import com.peltaren.my.activity.recruit.EntryManagerActivity;
import com.peltaren.my.activity.recruit.LeavingCertificateActivity;
import com.peltaren.my.activity.recruit.MyFeedbackActivity;
import com.peltaren.my.activity.recruit.QRCodeShowActivity;
import com.peltaren.my.activity.recruit.SendEntryDataActivity;
import com.peltaren.my.activity.setup.RealNameNewActivity;
import com.peltaren.my.activity.withdrawal.WithdrawalActivity;
import com.peltaren.my.fragment.MineNewFragment;

import java.util.Map;

/**
 * The map keys keep their mixed case, as in "/module_my/LeavingCertificate", while the path handed
 * to RouteMeta.build is the lowercased form "/module_my/leavingcertificate". A renamed key needs
 * its lowercase path changed to match if the two are to keep that pairing.
 */
public class ARouter$$Group$$module_my implements IRouteGroup {
  /**
   * Each build call takes, in order, the route type, the target class, the lowercase path, the
   * group, a parameter map or null, then -1 and Integer.MIN_VALUE, which are the same for every
   * entry. Map.put replaces any earlier entry with an equal key, and all nineteen keys here
   * differ.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A parameter map pairs an extra's name with an integer code; this route declares four names,
    // three with code 8 and "type" with 3. Each map is a double-brace anonymous HashMap subclass,
    // and because it is created in an instance method it also holds a reference to this group
    // object.
    atlas.put("/module_my/LeavingCertificate", RouteMeta.build(RouteType.ACTIVITY, LeavingCertificateActivity.class, "/module_my/leavingcertificate", "module_my", new java.util.HashMap<String, Integer>(){{put("cuuid", 8); put("cvuuid", 8); put("type", 3); put("rid", 8); }}, -1, -2147483648));
    atlas.put("/module_my/MakeUpDetails", RouteMeta.build(RouteType.ACTIVITY, MakeUpTheRefundDetailsActivity.class, "/module_my/makeupdetails", "module_my", new java.util.HashMap<String, Integer>(){{put("orderNumber", 8); put("state", 8); put("uuid", 8); }}, -1, -2147483648));
    // This is the only fragment route in the group, and its null parameter map declares no names.
    atlas.put("/module_my/My", RouteMeta.build(RouteType.FRAGMENT, MineNewFragment.class, "/module_my/my", "module_my", null, -1, -2147483648));
    atlas.put("/module_my/MyFeedBack", RouteMeta.build(RouteType.ACTIVITY, MyFeedbackActivity.class, "/module_my/myfeedback", "module_my", null, -1, -2147483648));
    // The detail routes (OneGold, accumulation, insured, social security) each declare the single
    // name "uuid" with code 8. Their matching list routes pass null.
    atlas.put("/module_my/OneGoldOrderDetails", RouteMeta.build(RouteType.ACTIVITY, OneGoldOrderDetailsActivity.class, "/module_my/onegoldorderdetails", "module_my", new java.util.HashMap<String, Integer>(){{put("uuid", 8); }}, -1, -2147483648));
    atlas.put("/module_my/OneGoldOrderList", RouteMeta.build(RouteType.ACTIVITY, OneGoldOrderListActivity.class, "/module_my/onegoldorderlist", "module_my", null, -1, -2147483648));
    atlas.put("/module_my/PersonInviteIn", RouteMeta.build(RouteType.ACTIVITY, PersonInviteInActivity.class, "/module_my/personinvitein", "module_my", new java.util.HashMap<String, Integer>(){{put("uuid", 8); put("status", 8); }}, -1, -2147483648));
    atlas.put("/module_my/RealName", RouteMeta.build(RouteType.ACTIVITY, RealNameNewActivity.class, "/module_my/realname", "module_my", null, -1, -2147483648));
    // Names are case-sensitive map keys, so "cvUUid" here and "cvuuid" on the LeavingCertificate
    // route are two distinct names.
    atlas.put("/module_my/SendEntryData", RouteMeta.build(RouteType.ACTIVITY, SendEntryDataActivity.class, "/module_my/sendentrydata", "module_my", new java.util.HashMap<String, Integer>(){{put("jobName", 8); put("jobId", 8); put("cvUUid", 8); put("entryId", 8); }}, -1, -2147483648));
    // This is the only entry in the group using code 9, for "interview", next to "classify" with
    // code 3.
    atlas.put("/module_my/ShowQrCode", RouteMeta.build(RouteType.ACTIVITY, QRCodeShowActivity.class, "/module_my/showqrcode", "module_my", new java.util.HashMap<String, Integer>(){{put("classify", 3); put("interview", 9); }}, -1, -2147483648));
    atlas.put("/module_my/Withdrawal", RouteMeta.build(RouteType.ACTIVITY, WithdrawalActivity.class, "/module_my/withdrawal", "module_my", null, -1, -2147483648));
    atlas.put("/module_my/accumulationOrderDetails", RouteMeta.build(RouteType.ACTIVITY, AccumulationOrderDetailsActivity.class, "/module_my/accumulationorderdetails", "module_my", new java.util.HashMap<String, Integer>(){{put("uuid", 8); }}, -1, -2147483648));
    atlas.put("/module_my/accumulationOrderList", RouteMeta.build(RouteType.ACTIVITY, AccumulationOrderListActivity.class, "/module_my/accumulationorderlist", "module_my", null, -1, -2147483648));
    atlas.put("/module_my/entryManager", RouteMeta.build(RouteType.ACTIVITY, EntryManagerActivity.class, "/module_my/entrymanager", "module_my", null, -1, -2147483648));
    atlas.put("/module_my/insuredOrderDetails", RouteMeta.build(RouteType.ACTIVITY, InsuredOrderDetailsActivity.class, "/module_my/insuredorderdetails", "module_my", new java.util.HashMap<String, Integer>(){{put("uuid", 8); }}, -1, -2147483648));
    atlas.put("/module_my/insuredOrderList", RouteMeta.build(RouteType.ACTIVITY, InsuredOrderListActivity.class, "/module_my/insuredorderlist", "module_my", null, -1, -2147483648));
    // The names are stored exactly as written, so "insured_people" keeps its underscore while
    // "localOrNetWork" stays camel case.
    atlas.put("/module_my/numberDetails", RouteMeta.build(RouteType.ACTIVITY, NumberDetailsActivity.class, "/module_my/numberdetails", "module_my", new java.util.HashMap<String, Integer>(){{put("localOrNetWork", 8); put("insured_people", 8); }}, -1, -2147483648));
    atlas.put("/module_my/socialSecurityOrderDetails", RouteMeta.build(RouteType.ACTIVITY, SocialSecurityOrderDetailsActivity.class, "/module_my/socialsecurityorderdetails", "module_my", new java.util.HashMap<String, Integer>(){{put("uuid", 8); }}, -1, -2147483648));
    atlas.put("/module_my/socialSecurityOrderList", RouteMeta.build(RouteType.ACTIVITY, SocialSecurityOrderListActivity.class, "/module_my/socialsecurityorderlist", "module_my", null, -1, -2147483648));
  }
}
