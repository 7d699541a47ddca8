/*
 * Holds the remote API's server addresses and relative endpoint paths as static string fields,
 * grouped by business area: login, payment, insurance, social security, recruiting, resumes,
 * headhunting and the store. The class has no methods and no instance state, so its fields act as
 * one process-wide table that callers read by name. Three fields are absolute bases ending in a
 * slash, and every other value is a path with no leading slash. Appending a path to a base by
 * plain concatenation therefore puts exactly one slash between them. Fields marked final are
 * compile-time constants, while the rest are ordinary static variables that any code may reassign,
 * and every later read sees the new value.
 */
package com.selnoto.myapi.contact;

/**
 * Description: 所有接口管理类
 * <p>
 */
public class HttpContact {

    /**
     * This field is not final, so assigning another host at runtime affects every concatenation
     * done after the assignment. Strings built earlier keep the old host, because Java strings are
     * immutable. Keep the trailing slash when changing it: joined with "banner/list" it yields the
     * host root, then "banner/list", with one slash between them.
     */
    public static String BASE_URL = "https://www.api-host.example/";
    /**
     * The outside host of the position name, school and major suggestions (JobSearchApi,
     * QuerySchoolApi, QueryMajorApi), apart from BASE_URL; it ends with "/" as BASE_URL does.
     */
    public static String SUGGESTION_URL = "https://fe.zhaopin.com/";
    /**
     * The ws scheme makes this a WebSocket address, so it is kept apart from the HTTP bases. It
     * ends in a slash, like BASE_URL and SUGGESTION_URL.
     */
    public static String SOCKET_URL = "ws://192.168.0.39:8980/js/webSocket/";

    /**
     * A static final String initialised from a literal is a compile-time constant. Java copies its
     * value into each class that reads it, so a change here only reaches those classes once they
     * are recompiled. The non-final fields are read at runtime instead.
     */
    public static final String buyDetails = "storeOrder/buyDetails";//大宗物品（订单列表）--买驱详情

    /**
     * This path shares the orderPayment prefix with MARK_UP_LIST further down. Only this one is
     * final, so only this value is inlined into callers when they are compiled.
     */
    public static final String orderPaymentDetails = "orderPayment/details";//大宗物品（退款管理）--详情

    //////////登录接口//////////
    public static String BANNER = "banner/list"; // banner
    public static String SEND_MSG = "login/LoginSms";
    public static String CODE_LOGIN = "login/user";
    public static String USER_INFO = "login/userInfo";//个人信息
    public static String MODIFY_NICK_NAME = "login/updateNickName";//修改昵称
    public static String MODIFY_SEX = "login/updateSex";//修改性别
    public static String MODIFY_USER_HEAD = "login/updateUserHead";//修改头像
    public static String ACCOUNT_STATUS = "login/selectStatus";
    public static String LOGIN_OUT = "login/logout";
    public static String FEED_TYPE = "opinion/type"; // 意见类型选择
    public static String COMMIT_FEED_BACK = "opinion/add"; // 意见反馈提交
    public static String CHECK_UPDATE = "edition/version";
    /**
     * The three status paths for QQ, WeChat and Alipay each pair with a delete path a few lines
     * below (deleteQq, deleteWechat, deleteAlipay), giving one status/delete pair per provider
     * under the login prefix.
     */
    public static String QQ_EMPOWER = "login/qqStatus";
    public static String EMPOWER_WE_CHAT = "login/wechatStatus";
    public static String ALI_PAY_EMPOWER = "login/alipayStatus";
    public static String ESC_QQ_EMPOWER = "login/deleteQq";
    public static String ESC_WECHAT_EMPOWER = "login/deleteWechat";
    public static String ESC_ALIPAY_EMPOWER = "login/deleteAlipay";
    public static String ALI_PAY_CODE = "login/alipayCode";
    /**
     * The value "login/AlipayLogin" differs from GET_ALIPAY_SIGN's "login/alipayLogin" only in the
     * case of one letter. URL paths compare case-sensitively, so these are two separate endpoints
     * and neither may be retyped or merged into the other.
     */
    public static String ALI_PAY_COMMIT_USER_INFO = "login/AlipayLogin";
    public static String QR_CODE_POLL = "login/qrCodePoll";
    /**
     * The four userNameLogin paths here form a family separate from the login prefix above. A new
     * entry for the same account flow belongs under userNameLogin, not login.
     */
    public static String PWd_LOGIN = "userNameLogin/login";//用户邮箱密码登录
    public static String userNameLoginIsPasswordInitialize = "userNameLogin/isPasswordInitialize";//是否已初始化密码
    public static String userNameLoginRetrievePassword = "userNameLogin/retrievePassword";//找回密码
    public static String userNameLoginRevise = "userNameLogin/revise";//修改密码
    public static String QQ_LOGIN = "login/QQLogin";
    public static String WE_CHAT_LOGIN = "login/WechatLogin";
    /**
     * Each payment channel has an apply path and a callback path under the order prefix. The
     * Alipay callback is the bare "Callback", while WeChat's is "WechatCallback", so one name
     * cannot be derived from the other.
     */
    public static String ALI_PAY_PAY = "order/apyAlipay";//支付宝支付申请
    public static String ALI_PAY_CALL_BACK = "order/Callback";//支付宝支付成功后回调
    public static String WE_CHAT_PAY = "order/apyWechat";//微信支付申请
    public static String WE_CHAT_CALL_BACK = "order/WechatCallback";//微信支付成功后回调
    /**
     * See ALI_PAY_COMMIT_USER_INFO: the two values differ only in letter case and point at
     * different endpoints.
     */
    public static String GET_ALIPAY_SIGN = "login/alipayLogin";//支付宝授权登录return_url
    public static String CUSTOMER_SERVICE_PHONE = "dictionary/Customerservice";//客服电话
    public static String CUSTOMER_USER_HEAD = "dictionary/characterImage";//客服头像
    public static String BIND_PHONE = "login/BindPhonenumber";//绑定手机号

    //////////线下接口///////////
    public static String ODDER_HF = "orderHf/add"; // 订单
    /**
     * The orderHf prefix is distinct from the order prefix used by ORDER_SEARCH and ORDER_CANCEL
     * below, so orders from the two families go to different server paths.
     */
    public static String GET_PAGE_ORDER_HF = "orderHf/getPageOrderHf";  //获取状态不为0，1的订单
    public static String GET_PAGE_ORDER_HF_DETAILS = "orderHf/getOrderHfByUuid";   //查询详情
    public static String PAYMENT_TYPE = "paymentType/type"; // 支付类型
    public static String SERVICE_CHARGE = "order/servicecharge";//电子代办手续费
    public static String CITY_SELECT = "City/select_sj";//选择城市(北京市、上海市、广州市、深圳市)
    public static String CITY_DETAILS = "City/detailsOnCity";//城市详情(北京市、上海市、广州市、深圳市)
    public static String ORDER_SEARCH = "order/search";//订单查询
    public static String ORDER_CANCEL = "order/cancel";//取消订单并退款
    public static String DOWN_LOAD_ORDER = "order/orderToDownload";//订单下载
    public static String MARK_UP_LIST = "orderPayment/list";//是否加价列表
    /**
     * This value shares the programEli prefix with INSURED_AMOUNT_DETAILS and PROGRAM_ELI_PROGRAM
     * in the insurance block, although it sits in this group.
     */
    public static String GET_UNIT_PRICE = "programEli/price";//电子代办单价


    //////////保险订单/////////////
    public static String INSURED_ORDER_LIST = "orderEli/List"; // 电子保险订单列表
    public static String INSURED_ORDER_DETAILS = "orderEli/EliDetails"; // 电子保险订单详情
    /**
     * INSURED_AMOUNT_DETAILS and PROGRAM_ELI_PROGRAM carry the same comment but point at different
     * paths, "ProgramName" and "Program". Only the value tells them apart.
     */
    public static String INSURED_AMOUNT_DETAILS = "programEli/ProgramName"; // 电子商保险方案详情
    public static String PROGRAM_ELI_PROGRAM = "programEli/Program"; // 电子商保险方案详情
    public static String INSURED_PLACE_ORDER = "orderEli/pay"; // 电子商保险方案下单
    /**
     * This is final and so inlined at compile time, unlike the non-final insurance paths around
     * it. Its field name repeats the last segment of its path word for word.
     */
    public static final String findOrderNumberIsEmptyDocumentUrl = "orderEliDocument/findOrderNumberIsEmptyDocumentUrl"; // 下载文档：封装下载地址

    //////////保险订单结束/////////////

    //////////投保企业///////////////
    public static String ADD_BUSINESS_DATA = "eliEnterpriseinform/add"; // 添加企业信息
    public static String BUSINESS_LIST = "eliEnterpriseinform/list"; // 企业信息列表
    public static String BUSINESS_DETAILS = "eliEnterpriseinform/details"; // 企业信息详情
    public static String MODIFY_BUSINESS_DETAILS = "eliEnterpriseinform/revise"; // 修改企业信息
    /**
     * The five eliEnterpriseinform paths cover add, list, details, revise and delete. The update
     * operation is "revise" here, whereas the insured block below uses "update".
     */
    public static String DEL_BUSINESS = "eliEnterpriseinform/delete"; // 删除企业信息

    //////////参保人///////////////
    public static String ADD_INSURED = "insured/add"; // 添加参保人
    public static String UPDATE_INSURED = "insured/update"; // 修改参保人
    public static String DELETE_INSURED = "insured/delete"; // 删除参保人
    public static String SELECT_INSURED = "insured/select"; // 查询参保人列表(分页模糊)
    public static String SELECT_INSURED_DETAILS = "insured/selectDetails"; // 查询参保人详情


    //////////实名认证///////////
    public static String REAL_NAME = "certification/message"; // 实名信息
    public static String REAL_NAME_INFO = "certification/news";

    //////////社保///////////////
    public static String CAL = "socialsecurity/cal"; // 社保计算
    public static String GET_INS_ORG = "socialsecurity/getInsOrg"; // 社保计算
    /**
     * The orderSs family handles social-security orders. orderSbgjj, near the end of the class, is
     * a separate prefix with its own pay, list and details paths.
     */
    public static String PAY_SOCIAL_SECURITY = "orderSs/Pay"; // 社保确定支付
    public static String SOCIAL_SECURITY_ORDER_LIST = "orderSs/list"; // 社保订单列表
    public static String SOCIAL_SECURITY_ORDER_LIST_DETAILS = "orderSs/listDetails"; // 社保订单详情

    //////////福利购///////////////
    public static String CHANGE_MOBILE = "UpdateUser/modifyCellPhoneNumber"; //修改手机号
    public static String updateUser_wealthGoldInfo = "UpdateUser/wealthGoldInfo";//更新用户实名认证信息
    public static String UpdateUser_setPayPassword = "UpdateUser/setPayPassword";//设置支付密码
    public static String UpdateUser_isPayPassword = "UpdateUser/isPayPassword";//是否设置支付密码
    public static String fortune_gold_place_order = "orderWealthGold/pay"; //豆下单接口
    /**
     * The prefixes wealthgold, wealth, orderWealthGold and wealthWithdrawalAudit in this block are
     * distinct path segments. Because paths compare case-sensitively, "wealthgold" here does not
     * match the "WealthGold" spelling inside other segments.
     */
    public static String SELECT_WATER = "wealthgold/selectWater"; //查询福利购记录
    public static String SELECT_WEALTH = "wealth/selectWealthGold"; //(后台基础,基础)获取平台抽佣比例
    public static String delete_withdrawal = "wealth/deleteWithdrawal";//删除提现
    public static String select_record = "wealth/selectRecord";//提现记录
    public static String select_footprint = "jobFootprint/list";//关注我的
    public static String wealth_recharge_record = "orderWealthGold/list";//充值记录
    public static String wealth_recharge_record_details = "orderWealthGold/details";//充值记录详情
    public static String wealthWithdrawalAudit_details = "wealthWithdrawalAudit/details";//提现详情；
    public static String wealthWithdrawalAuditList = "wealthWithdrawalAudit/list";//提现申请记录
    public static String wealthGoldTaskList = "wealthGoldTask/list";//福利列表

    //////////登录注册结束///////////

    //////////职位信息///////////
    public static String 
            
            
            PROFESSION = "Excel/Profession"; // 获取 一级专业列表
    /**
     * PROFESSION above spans several source lines, which Java reads as one declaration. This value
     * differs from it only by the "One" suffix on the path.
     */
    public static String PROFESSION_ONE = "Excel/ProfessionOne"; // 获取 一级专业列表
    /**
     * query_school and query_major carry no host of their own, so the server they reach depends
     * entirely on which base string they are concatenated with.
     */
    public static String query_school = "school/suggestion";//查询学校
    public static String jobDescription = "HeadhuntingCertification/jobDescription";//职位列表
    public static String query_major = "major/suggestion";//查询专业
    public static String select_occupation = "jobClassifications/selectlevel3";//职业
    public static String select_industry = "jobIndustry/selectsecondary";//行业
    /**
     * select_occupation and select_citys end in "selectlevel3" under different prefixes. The
     * search variant jobClassificationsSelectlevel3Search further down extends the occupation path
     * with "_search".
     */
    public static String select_citys = "regionalPlann/selectlevel3";//地区选择
    public static String select_in_s = "intention/selectInS";//是否存在求职信息
    public static String select_in = "intention/selectIn"; // 查询求职意向详情
    public static String delete_in = "intention/deleteIn";//删除求职意向
    public static String update_in = "intention/updateIt";
    public static String update_it = "intention/updateIn";
    public static String selectLikeCompany = "jobCompany/selectLikeCompany";//招聘简章

    //////////求职信息///////////
    public static String SELECT_S = "skill/selectS"; // 查询技能
    public static String UPDATE_S = "skill/updateS"; // 修改技能
    public static String skill_del = "skill/deleteCS";//删除技能
    public static String ADD_CR = "resume/addCR"; //添加工作简历
    public static String SELECT_CR = "resume/selectCR"; // 查询工作简历方法
    public static String resume_del = "resume/deleteCR";//删除工作简历
    public static String shieldCompany = "resume/shieldCompany";//解除屏蔽企业
    public static String ADD_CP = "project/addCP"; // 添加项目
    public static String SELECT_CP = "project/selectCP"; // 查询项目方法
    public static String project_del = "project/deleteCP";//删除项目
    public static String ADD_CI = "introduce/addCI"; // 添加自我介绍
    public static String SELECT_I = "introduce/selectI"; // 查询自我介绍
    /**
     * This query lives under jobCv, not under a resume prefix. It shares that prefix with ADD_CV,
     * SELECT_CV and SELECT_JOB below.
     */
    public static String SELECT_H = "jobCv/selectH"; // 求职信息
    public static String CERT_SELECT_C = "certificate/selectC"; //查询所有证书
    public static String CERT_ADD_CC = "certificate/addCC"; //增加个人证书
    public static String certificate_del = "certificate/deleteCC"; //删除个人证书
    public static String EDCATION_SELECTE = "educational/selectE"; //查询学历
    /**
     * This path ends in "addCC", as CERT_ADD_CC does. Only the educational versus certificate
     * prefix tells the two apart, so copy the whole value when adding a similar entry.
     */
    public static String EDCATION_ADD_CC = "educational/addCC"; //增加个人学历
    public static String educational_del = "educational/deleteCE"; //删除学历




    //////////招聘信息///////////
    public static String ADD_CV = "jobCv/addCv";
    public static String SELECT_CV = "jobCv/selectCv";
    public static String SELECT_JOB = "jobCv/selectJob";
    public static String jobCvProduct = "jobCv/product";

    //////////收藏///////////
    public static String company_collect = "collection/saveCollection";//添加到我的收藏
    public static String company_esc_collect = "collection/deleteCollection";//取消收藏
    public static String is_company_collect = "collection/whetherCollection";//是否收藏
    public static String search_collection = "collection/searchCollection";//培训收藏
    public static String select_collect_job = "jobCvRecruit/select";//查询招聘收藏信息
    /**
     * The path segment "select_one" contains an underscore. It must be kept exactly as written,
     * because the server matches the path literally.
     */
    public static String select_job_collect = "jobCvRecruit/select_one";//查询是否已经收藏过
    public static String collect_or_esc_job = "jobCvRecruit/add";//招聘收藏/取消收藏

    //////////人力外包///////////
    public static String agreeToAnInterview = "jobCompanyCv/agreeToAnInterview";//同意约面
    public static String select_enterprise = "jobCompanyCv/select_enterprise";//查询企业投递简历
    public static String notSuitable = "jobCompanyCv/NotSuitable";//不合适
    public static String isItSuitable = "jobCompanyCv/isItSuitable";//是否上班


    //////////简历投递///////////
    public static String submit_evaluation = "highInterviewPersonal/add";//返回对人评价
    public static String select_position = "jobCompanyCv/select_position";//职业标记
    /**
     * This holds the same value as jobCompanyCv_select_personal further down. Each is a separate
     * static variable.
     */
    public static String select_personal = "jobCompanyCv/select_personal";//人员甄选
    public static String personalStatistics= "jobCompanyCv/personalStatistics";//统计
    public static String transverseList= "intention/transverseList";//集合列表横向
    public static String careerManagementList= "careerManagement/list";//招聘列表
    public static String resignList= "Resign/list";//离职管理列表
    /**
     * resignDetails and resign_details hold the same path. The final one is inlined into callers
     * at compile time, while the other is read at runtime and can be reassigned, so the two can
     * diverge if only one is changed.
     */
    public static final String resignDetails = "Resign/details";//离职详情
    public static String resign_details = "Resign/details";//离职详情
    public static String resign_messages = "Resign/messages";
    public static String resign_update = "Resign/update";

    //////////面试评价///////////
    public static String business_to_people = "highInterviewAsqCsr/select";
    public static String people_to_business = "highInterviewAsqNom/select";
    public static String highInterviewPersonalAdd = "highInterviewPersonal/add";
    public static String highInterviewPersonalAddEnterprise = "highInterviewPersonal/add_enterprise";
    public static String highInterviewPersonalDetails = "highInterviewPersonal/details";
    public static String highInterviewPersonalInitialization = "highInterviewPersonal/initialization";
    public static String highInterviewPersonalSelect = "highInterviewPersonal/select";
    public static String highInterviewPersonalSelectEnterprise = "highInterviewPersonal/selectEnterprise";
    /**
     * isEvaluation and storeEvaluationIsEvaluation end in the same segment but use different
     * prefixes. They are different endpoints.
     */
    public static final String isEvaluation = "highInterviewPersonal/isEvaluation";//是否已评价
    public static String evaluationAdd = "Evaluation/add";//添加评价

    //////////积分中心///////////
    public static String is_sign_in = "SignIn/todaySignMsg"; // 今日签到信息
    public static String sign_in_record = "SignIn/signMsg"; // 签到记录
    public static String integralTaskList= "integralTask/list"; // 积分任务列表

    //////////企业数据/////////////////
    public static String enterprise_data_add = "jobCompany/add"; // 提交资料
    public static String enterprise_data_modify = "jobCompany/update"; // 更新资料
    public static String enterprise_data_query = "jobCompany/select"; // 查询  资料
    public static String get_company_details = "jobCompany/details"; // 企业详情
    /**
     * jobCompany holds the company profile paths, while jobCompanyProve (below) holds the
     * certification paths and jobCompanyCv holds the resume workflow paths. The prefix decides the
     * area.
     */
    public static String jobCompanySelectAmount = "jobCompany/selectAmount"; // 企业端：查询企业账户余额
    //////////////渠道扫描码/////////////////
    public static String scanCodeCode = "scanCode/Code"; // 查询二维码的二维码编码

    //////////////简历库/////////////////
    public static String headhuntingResumeSearch = "headhuntingResume/search"; // 天眼系统:简历库搜索
    public static String jobClassificationsSelectlevel3Search = "jobClassifications/selectlevel3_search"; // 进行模糊查询第三级职业分类
    public static String headhuntingResumeAdd = "headhuntingResume/add"; // 添加营销简历
    public static String headhuntingResumeList = "headhuntingResume/List"; // 企业端分页查询营销简历
    public static String headhuntingResumeDetails = "headhuntingResume/details"; // 顾问端分页查询营销简历详情;猎才端分页查询营销简历详情;企业端分页查询营销简历详情;客户端分页查询营销简历详情
    /**
     * headhuntingorderReceiv is written all lowercase after "headhunting". It differs from the
     * HeadhuntingOrder and HeadhuntingCertification prefixes, which start with a capital.
     */
    public static String headhuntingorderReceivList = "headhuntingorderReceiv/list"; // 猎才端：分页查询与企业渠道有关系的企业列表

    // 保证金
    public static String MarginIsProsperity = "Margin/isProsperity";//企业端：重新认证提交之前查询是否缴纳过保证金
    public static String MarginPay = "Margin/pay";//自投：筛选缴纳举报保证金

    /**
     * This shares the jobCompanyProve prefix with enterprise_xx, enterprise_ez and
     * enterprise_modify further down.
     */
    public static String jobCompanyProveCertification = "jobCompanyProve/certification";//手机号认证
    
    
    // 企业死信文件
    public static String jobCompanyFileAdd = "jobCompanyFile/add";//企业死信文件；添加
    /**
     * The four jobCompanyFile paths cover add, check, select and update. No delete path is listed
     * under this prefix.
     */
    public static String jobCompanyFileIsUpload = "jobCompanyFile/isUpload";//企业死信文件；是否上传过死信协议
    public static String jobCompanyFileSelect = "jobCompanyFile/select";//企业死信文件；查询
    public static String jobCompanyFileUpdate = "jobCompanyFile/update";//企业死信文件；修改
    
    
    //////////////个人：积分/////////////////
    public static String signIn_SignMonthList = "SignIn/SignMonthList";//本月签到情况列表
    public static String sign_in = "SignIn/sign";//签到

    // 销售冠军榜单
    public static final String indexSgslist = "index/Sgslist";
    public static final String indexLeaderboard = "index/Leaderboard";

    //////////////分粉端/////////////////
    public static String orderPlaceOrder = "storeOrder/PlaceOrder";//火币下单接口
    public static String storeCollectIsCollect = "storeCollect/isCollect";//是否收藏为true
    public static String storeCollectAdd = "storeCollect/add";//加入收藏
    public static String storeGoodsDetails = "storeGoods/Details";//商品详情获取
    public static final String storeCollectList = "storeCollect/list";//收藏列表获取
    public static String storeCollectCancelCollect = "storeCollect/CancelCollect";//取消收藏
    public static final String storeGoodsSearch = "storeGoods/search";//搜索
    public static final String storeSgsOthersShop = "storeSgs/OthersShop";//他人店铺信息
    public static String storeOrderDetails = "storeOrder/Details";//订单详情
    public static final String storeGoodsDelect = "storeGoods/delect";//分页获取星散
    public static final String storeEvaluationMaxEvaluation = "storeEvaluation/MaxEvaluation"; //评论
    public static String storeGoodsAdd = "storeGoods/add";//添加商品
    public static String storeGoodsUpdateDetails = "storeGoods/UpdateDetails";
    public static String storeGoodsList = "storeGoods/list";
    public static String storeCategoryListBigCategory = "storeCategory/listBigCategory";//列举大类目
    public static String storeOrderList = "storeOrder/list";//查询订单集合
    public static String storeCategoryListSubcategory = "storeCategory/listSubcategory";//列举次类目
    public static String storeEvaluationIsEvaluation = "storeEvaluation/isEvaluation";

    // 新商铺业务-粉末商铺
    public static final String storeSgsCollectList = "storeSgsCollect/list";
    /**
     * The storeSgsCollect paths mirror the storeCollect goods paths above (list, add, isCollect,
     * CancelCollect) but apply to shops. Their segments keep the same mixed capitalisation.
     */
    public static final String storeSgsCollectAdd = "storeSgsCollect/add";//商铺加入收藏
    public static final String storeSgsCollectIsCollect = "storeSgsCollect/isCollect";//商铺是否收藏
    public static final String storeSgsCollectCancelCollect = "storeSgsCollect/CancelCollect";//商铺取消收藏
    public static final String moreShops = "storeSgs/MoreShops";
    public static String storeSgsDetails = "storeSgs/details";//个人详情
    public static String storeOrderMaxOrder = "storeOrder/MaxOrder";
    public static String storeSgsRegister = "storeSgs/register";//分粉注册
    public static String storeSgsTodayData = "storeSgs/todayData";//分粉今日数据
    public static String storeSgsIsRegister = "storeSgs/isRegister"; // 是否注册为分粉
    public static String storeCollectMaxCollect = "storeCollect/MaxCollect";//分粉记录，粉末商铺的收藏量和销售量
    public static String storeGoodsIndexList = "storeGoods/IndexList";

    //////////////其他服务/////////////////
    public static String selectOneIntention = "intention/selectOneIntention";//自投：查询对应意向招聘信息
    /**
     * This lives under the wealth prefix with the withdrawal paths in the welfare block, even
     * though it sits here.
     */
    public static String selectProcedures = "wealth/selectProcedures";//提现手续费比例

    /**
     * findInitialize and findPerfect share the jobCv prefix with ADD_CV and the other job-seeker
     * paths.
     */
    public static String findInitialize = "jobCv/findInitialize";
    public static String findPerfect = "jobCv/findPerfect";
    
    //////////////猎才账号/////////////////
    public static String isCertification = "HeadhuntingCertification/count";//猎才端：三个角色分别能添加多少个
    /**
     * The HeadhuntingCertification prefix starts with a capital letter. jobDescription in the
     * position block also uses this prefix.
     */
    public static String certificationAdd = "HeadhuntingCertification/add";//猎才端：猎才认证添加
    public static String certificationDetails = "HeadhuntingCertification/details";//猎才端：猎才认证详情
    public static String headhuntingCertificationList = "HeadhuntingCertification/list";//猎才认证列表
    public static String HeadhuntingCertificationIsOpen = "HeadhuntingCertification/isOpen";//猎才认证显示隐藏


    //////////////订单流程领取/////////////////
    public static String headhuntingCollectionList = "headhuntingCollection/list";//猎才端：查询关联的公司：id和公司名称
    /**
     * headhuntingCollection paths are separate from the headhuntingorderReceiv paths below, though
     * both belong to the same headhunter flow.
     */
    public static String headhuntingCollectionAdd = "headhuntingCollection/add";//猎才端：只写id的时候为领取，写全的时候为更新
    public static String headhuntingCollectionIsCollection = "headhuntingCollection/isCollection";//猎才端：是否领取（企业领取只记录中间表，不需要升级为猎才）

    //////////////同步/////////////////
    public static final String endThe = "headhuntingorderReceiv/endThe";






    public static String headhuntingorderReceivInterrupt = "headhuntingorderReceiv/interrupt";//猎才端：合作失败
    public static String headhuntingorderReceivAdd = "headhuntingorderReceiv/add";//猎才端：领取企业后添加进集合
    /**
     * The values 0, 5 and 10 listed in this comment reappear as sign values in the comments on
     * recruitList, forward, forwardList and cooperationRecords below. Those entries name which of
     * the three states each list reads.
     */
    public static String headhuntingorderReceivRecord = "headhuntingorderReceiv/record";//猎才端：领取企业时存储哪个位置对应的哪个企业在myRecruit（猎聘主页），0——untreated（暂未处理的猎聘），5—noLongerIntroduced（不再引荐的猎聘）,10—willRecommend（仍要引荐的猎聘）
    public static String headhuntingorderReceivCooperate = "headhuntingorderReceiv/cooperate";//猎才端：合作成功
    public static String headhuntingorderReceivRecruitList = "headhuntingorderReceiv/recruitList";//猎才端：正在撮合的招聘列表：table：myRecruit的sign=0
    public static String headhuntingorderReceivForward = "headhuntingorderReceiv/forward";//猎才端：正在撮合：转发   table:myRecruit的sign=10
    public static String headhuntingorderReceivForwardList = "headhuntingorderReceiv/forwardList";//猎才端：仍要引荐的猎聘：table：myRecruit的sign=10&&tenantUuid=uuid 租主对应的猎才， 用户端授信的那家企业是在本表里tenantUuid=uuid的失败的那条中，厂商  是centre对应中介  对应 checkEIdStatus.messageTwo            经济人  对应 checkEIdStatus.messageOne,求职者 对应 checkEIdStatus.messageThree                            求职者 对应 checkEIdStatus.messageThree
    public static String headhuntingorderReceivCooperationRecords = "headhuntingorderReceiv/cooperationRecords";//猎才端：合作记录   table：myRecruit的sign=5

    public static String isWorkTime = "jobCv/isWorkTime";//求职信息：是否含有求职时长

    /**
     * The jobCompanyCv paths from here down to jobCompanyCvPrsonalDetails extend the interview
     * workflow begun by agreeToAnInterview and notSuitable earlier in the class.
     */
    public static String jobCompanyCvChangeInterviewTimeList = "jobCompanyCv/changeInterviewTimeList";//企业端：查询修改面试时间列表
    public static String jobCompanyCvIsinterview = "jobCompanyCv/isinterview";//企业端：改变面试状态不需要时间
    public static String jobCompanyCvInterviewInvitation = "jobCompanyCv/interviewInvitation";//企业端：面试邀约：改变面试状态为待面试，需要时间类
    public static String jobCompanyCvAgreeinduction = "jobCompanyCv/agreeinduction";//企业端：同意入职：改变状态
    public static String jobCompanyCvModifyTime = "jobCompanyCv/modifyTime";//企业端：修改时间
    public static String jobCompanyCvHistoricalRecord = "jobCompanyCv/historicalRecord";//企业端：查询历史邀约记录
    public static String jobCompanyBasicData = "jobCompany/basicData";//查询企业基础数据
    public static String jobCompanyIsOpen = "jobCompany/isOpen";//查询显示隐藏

    public static String jobCompanyCv_add = "jobCompanyCv/add";//提交评价
    public static String jobCompanyCv_update = "jobCompanyCv/update";
    public static String jobCompanyCv_select_personal = "jobCompanyCv/select_personal";//摘要
    public static String jobCompanyCvPrsonalDetails = "jobCompanyCv/PrsonalDetails";//修改面试时间列表中详情
    public static String jobInvitationSaveEntry = "jobInvitation/saveEntry";//意向企业：不想入职：答复
    public static String jobInvitationRefuseAgree = "jobInvitation/refuseAgree";//意向企业：不想入职：不同意
    public static String jobInvitationAddData = "jobInvitation/addData";//意见企业：意向入职
    public static String jobInvitationAddEntryInvitation = "jobInvitation/addEntryInvitation";//录取企业：录取通知时间入口
    /**
     * This value differs from jobRecruitSelectCompanyS only by a trailing "S". The two are
     * separate endpoints, since paths match exactly.
     */
    public static String jobRecruitSelectCompany = "jobRecruit/selectCompany";//搜索已领取企业
    public static String jobInvitationSelectData = "jobInvitation/selectData";//意向企业列表
    public static String jobInvitationSelectEntry = "jobInvitation/selectEntry";//录取企业列表
    public static String jobInvitationSelectInvitation = "jobInvitation/selectInvitation";//入职列表
    public static String jobRecruitChangeStatus = "jobRecruit/changeStatus";//变更是否为定向招聘的状态
    /**
     * The jobToken paths in this run share one prefix with isChat further down. tokenInit and
     * tokenUpdate use the generic add and update segments.
     */
    public static String jobTokenSelectUuid = "jobToken/selectUuid";//聊天：根据id获取自己或他人的token
    public static String jobTokenSelectByType = "jobToken/selectByType";//通讯录：获取（顾问端）：与顾问聊天过的所有人
    public static String jobTokenSelectUserUuid = "jobToken/selectUserUuid";//通讯录：联系人：（顾问端）：我和别人/别人和我 聊天的所有联系人
    public static String tokenInit = "jobToken/add";//增加
    public static String tokenUpdate = "jobToken/update";//修改
    public static String jobRecruit_retrieve = "jobRecruit/retrieve";//经纪人再次进行招聘认领
    public static String jobInvitationSelectCompany = "jobInvitation/selectCompany";//查询所有企业列表
    /**
     * This holds the same value as job_recruit_remove below. The two fields are separate variables
     * holding equal strings.
     */
    public static String jobRecruitDelete = "jobRecruit/delete";//删除招聘信息(中介：撤销)
    public static String jobRecruitSelectCompanyS = "jobRecruit/selectCompanyS";//查询所有企业列表


    /**
     * orderSbgjj is lowercase after "Sb", while the field name orderSbGjjOrderList capitalises
     * "Gjj". The path value, not the field name, is what must match.
     */
    public static String orderSbGjjOrderList = "orderSbgjj/list";//社保公积金订单列表
    public static String mergePlaceOrder = "orderSbgjj/pay";//确定下单
    public static String orderSbgjjDetails = "orderSbgjj/details";




    public static String job_recruit_list = "jobRecruit/select";// 招聘信息集合查询并模糊
    public static String job_recruit_add = "jobRecruit/add";// 招聘信息添加
    public static String job_recruit_modify = "jobRecruit/update";// 招聘信息修改
    public static String job_recruit_remove = "jobRecruit/delete";// 招聘信息删除
    /**
     * This holds the same value as jobRecruitDetails further down. Either field gives the same
     * path unless one of them is reassigned.
     */
    public static String job_recruit_details = "jobRecruit/details";// 招聘信息查询详情

    public static String enterprise_xx = "jobCompanyProve/select";//认证主键查询认证信息
    public static String enterprise_ez = "jobCompanyProve/add";//添加企业认证信息
    public static String enterprise_modify = "jobCompanyProve/update";//修改企业认证信息

    /**
     * jobCompanyCvRefusedToInterview and jobCompanyCvCancelInterview carry the same comment but
     * point at different paths. Choose by value.
     */
    public static String jobCompanyCvRefusedToInterview = "jobCompanyCv/refusedToInterview"; // jobCompanyCv 企业端：修改评论信息；会员增加评论信息（操作人可以是个人、企业、负责人）
    public static String jobCompanyCvCancelInterview = "jobCompanyCv/cancelInterview"; // jobCompanyCv 企业端：修改评论信息；会员增加评论信息（操作人可以是个人、企业、负责人）

    public static String jobCompanyCvEnterpriseDetails = "jobCompanyCv/EnterpriseDetails"; // 企业端：工作流查询详情
    public static String jobCompanyCvDeliveryDetails = "jobCompanyCv/deliveryDetails";// 查询个人详情:详情

    public static String jobRecruitDetails = "jobRecruit/details";//个人端：已领取：详情；   中介端：招聘信息：详情；    tenantUuid 待领取：查询业务员招聘信息


    /**
     * headhuntingOrderAdd and HeadhuntingOrderSelect differ in the case of their field names, but
     * their values share the same capitalised HeadhuntingOrder prefix.
     */
    public static String headhuntingOrderAdd = "HeadhuntingOrder/add";//添加一条数据 uuid 猎才
    public static String HeadhuntingOrderSelect = "HeadhuntingOrder/select"; // 猎才端:查看订单详情
    public static String HeadhuntingOrderInvitation = "HeadhuntingOrder/invitation"; //  new_id 流程id ，reviseContent 要修改的内容（备注） ，sign     0---仅修改备注，  1---要求快速甄选，  2---要求精准甄选
    public static String headhuntingOrderReject = "HeadhuntingOrder/reject"; //  dgamIds  数据ID（多条用逗号衔接） ,rejectReason   拒绝理由

    /**
     * This is final and inlined at compile time, unlike the non-final jobToken paths declared
     * earlier in the class.
     */
    public static final String isChat = "jobToken/isChat"; //是否已有聊天记录
    public static String jobCvFindAll = "jobCv/findAll"; //获取所有求职信息，待处理

    /**
     * The four jobCvCompany paths cover adding, checking, searching and deleting transferred
     * resumes, and they share one prefix.
     */
    public static String jobCvCompanyAddResume = "jobCvCompany/addResume"; // 转移简历
    public static String jobCvCompanySelectOne = "jobCvCompany/selectOne"; // 检查是否过
    public static String jobCvCompanySearchResume = "jobCvCompany/searchResume"; // 查询已转简历
    public static String jobCvCompanyDeleteResume = "jobCvCompany/deleteResume"; // 删除已转简历
    /**
     * This uses the same headhuntingorderReceiv prefix as headhuntingorderReceivList earlier in
     * the class, but a different, capitalised final segment.
     */
    public static String headhuntingorderReceivEnterpriseList = "headhuntingorderReceiv/EnterpriseList"; //订单列表
}
