/*
 * Holds the route path strings for the app's pages, grouped by module in nested static classes.
 * Each path joins its group's private prefix to a page segment, giving the same two-level
 * "/module_x/Page" shape that LoginSource passes to ARouter's build. Every field is a static final
 * String built only from string literals, so it is a compile-time constant. Callers can use it in
 * annotation values and switch labels. The text is inlined into the code that reads it, so a
 * changed value only reaches callers once they are recompiled.
 */
package com.peltaren.common.constant;

public class RouterFragmentPath {

    /**
     * 首页
     */
    public static class Home {
        /**
         * Prefix shared by every Home path. It is private, so outside code only sees the full
         * strings. Changing it moves every path below at once; for example, PAGER_HOME would no
         * longer be "/module_home/Home".
         */
        private static final String HOME = "/module_home";
        /**
         * Page segments do not always match the constant names. MY_ONLINE resolves to
         * "/module_home/MyOnlineResume" and JOB_CLASSIFY to "/module_home/jobClassIfy", so search
         * by value when tracing where a route is used.
         */
        public static final String PAGER_HOME = HOME + "/Home";                                                 // 首页
        public static final String MY_JOB_WANTED = HOME + "/MyJobWanted";                                                  // 我发布的求职
        public static final String SELECT_POSITION = HOME + "/SelectPosition";                                          // 选择职位
        public static final String MY_ONLINE = HOME + "/MyOnlineResume";                                               // 我的在线简历

        public static final String JOB_DESCRIPTION = HOME + "/Description";                                             // 个性化求职简历描述
        public static final String JOB_CLASSIFY = HOME + "/jobClassIfy";                                                // 职位分类、求职者期望
        public static final String WORK_ADDRESS = HOME + "/workAddress";                                                // 工作地点
        public static final String WEL_FARE = HOME + "/welFare";                                                        // 福利标签
        public static final String INDUSTRY_CLASSIFY = HOME + "/IndustryClassify";                                      // 选择行业分类


        /**
         * The Home prefix also covers the enterprise-side pages, such as "/module_home/Enterprise"
         * and "/module_home/UnderReview", so the group does not separate job-seeker pages from
         * employer pages.
         */
        public static final String PAGER_Enterprise = HOME + "/Enterprise";                                             // 企业页面
        public static final String UNDER_REVIEW = HOME + "/UnderReview";                                             // 认证审核中
        public static final String SEND_POSITION = HOME + "/SendPosition";                                              // 职位发布
        public static final String INPUT_JOB_NAME = HOME + "/InputJobName";                                             // 输入职位名称
        public static final String ENTERPRISE_ATTESTATION = HOME + "/EnterpriseAttestation";                            // 企业认证
        public static final String ACCUMULATION = HOME + "/Accumulation";                                               // 人才库
        public static final String JOB_WANT_PERSON = HOME + "/JobWantedPerson";                                         // 求职者列表
        public static final String JOB_WANT_NEW_PERSON = HOME + "/JobWantedNewPerson";                                   // 新接收求职者
        public static final String COMPANY_TO_ME = HOME + "/CompanyToMe";                                               //所有企业对我求职意向
        public static final String ONE_GOLD_DETAILS = HOME + "/OneGoldDetails";                                         //一金详情
        public static final String ONE_GOLD_FORM = HOME + "/OneGoldForm";                                               //当前已下单一金信息

        /**
         * Names and values drift here as well: SET_PASS is "/module_home/SetUpPayPass" and
         * BIND_PHONE is "/module_home/BindingAccount".
         */
        public static final String INTERVIEW_INVITATION = HOME + "/InterviewInvitation";                                    // 面试邀约
        public static final String INTERVIEW_INVITATION_NEW = HOME + "/InterviewNewInvitation";                          // 面试邀约（新加入简历）
        public static final String INTERVIEW_ACCEPTED = HOME + "/InterviewAcceptedDetails";                             //面试邀约（被接受邀请）
        public static final String INVITE_IN = HOME + "/InviteIn";                                                      // 邀请加入
        public static final String PRELIMINARY_SCREEN = HOME + "/PreliminaryScreen";                                     // 初试筛选
        public static final String PAYMENT_ORDER = HOME + "/PaymentOrder";                                             //下单支付
        public static final String SOCIAL_SECURITY = HOME + "/SocialSecurity";                                             //社保
        public static final String SOCIAL_SECURITY_ORDER_PAYMENT = HOME + "/SocialSecurityOrderPayment";                             //社保下单支付
        public static final String INSURED = HOME + "/Insured";                                                         //参保投保
        public static final String FEED_BACK = HOME + "/feedBack";                                                         //意见反馈
        public static final String ACCOUNT_OR_SECURITY = HOME + "/AccountOrSecurity";                                              //账号与安全
        public static final String SET_PASS = HOME + "/SetUpPayPass";                                                  //设置支付密码
        public static final String BIND_PHONE = HOME + "/BindingAccount";                                               //绑定手机 邮箱 账号
        public static final String INSURED_ORDER_PAYMENT = HOME + "/InsuredOrderPayment";                                 //参保投保下单

        /**
         * Unlike its neighbours, this field uses a mixed-case name, but it is still a Home
         * constant with the value "/module_home/UserEvaluation".
         */
        public static final String UserEvaluation = HOME + "/UserEvaluation";                                 //用户评论

        public static final String ALL_SCREEN = HOME + "/AllScreen";                                 //全部筛选
    }


    /**
     * 我的
     */
    public static class Me {
        /**
         * Prefix for the My group. PAGER_MY becomes "/module_my/My", and ENTRY_MANAGER keeps its
         * lower-case segment as "/module_my/entryManager".
         */
        private static final String MY = "/module_my";
        public static final String PAGER_MY = MY + "/My";                       // 我的
        public static final String SEND_ENTRY_DATA = MY + "/SendEntryData";         // 填写入职资料
        public static final String PERSON_INVITE = MY + "/PersonInviteIn";   // 邀请
        public static final String ENTRY_MANAGER = MY + "/entryManager";     // 入职邀请管理
        public static final String LEAVING_CERT = MY + "/LeavingCertificate";      // 离职证明
        public static final String WITHDRAWAL = MY + "/Withdrawal";                //提现
        public static final String SHOW_QR_CODE = MY + "/ShowQrCode";                //生成二维码
        public static final String MY_FEED_BACK = MY + "/MyFeedBack";                //我的反馈
    }

    public static class Integral {
        /**
         * The Integral group has a single page, "/module_integral/Integral".
         */
        private static final String INTEGRAL = "/module_integral";
        public static final String PAGER_INTEGRAL = INTEGRAL + "/Integral";                       // 主界面
    }


    /**
     * 消息
     */
    public static class Message {
        private static final String MESSAGE = "/module_message";
        public static final String PAGER_MESSAGE = MESSAGE + "/Message";                       // 消息
        /**
         * This is a separate route from PAGER_MESSAGE despite the same trailing comment:
         * "/module_message/MessageActivity" versus "/module_message/Message".
         */
        public static final String ACTIVITY_MESSAGE = MESSAGE + "/MessageActivity";                       // 消息
        /**
         * Interview details sit under the message prefix rather than Home, so the full path is
         * "/module_message/InterviewDetails".
         */
        public static final String INTERVIEW_DETAILS = MESSAGE + "/InterviewDetails";
        public static final String AGREE_TO_JOIN = MESSAGE + "/AgreeToJoin";                       // 同意加入
    }

    /**
     * 财富
     */
    public static class Wealth {
        /**
         * PAGER_WEALTH resolves to "/module_wealth/Wealth" and RECHARGE to
         * "/module_wealth/Recharge".
         */
        private static final String WEALTH = "/module_wealth";
        public static final String PAGER_WEALTH = WEALTH + "/Wealth";                       // 财富
        public static final String RECHARGE = WEALTH + "/Recharge";                       // 充值
    }
}
