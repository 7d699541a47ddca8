/*
 * Holds one row of a ranking list, describing a headhunter and the company behind it: counts,
 * scores, contact details and company profile. Field names are snake_case, and the accessors keep
 * them verbatim, as in getUser_actualname. A mapper that matches on field names therefore reads
 * keys with exactly these spellings. Every setter returns this, so a row can be built in one
 * chained expression. The numeric totals are boxed Integer and stay null when absent, while
 * user_creditscore is a primitive int that falls back to 0.
 */
package com.selnoto.entry.response;

/**
 * @ClassName：排行榜实体类
 */
public class RankingEntry {
    /**
     * real_name and user_actualname both hold a real name but are set independently. Nothing here
     * copies one into the other or keeps them in step.
     */
    private String real_name;//真实姓名
    /**
     * outside_name and company_name are separate fields. Neither is derived from the other, so
     * each must be set or read on its own.
     */
    private String outside_name;//猎头公司名称
    private String user_actualname; /** 真实姓名 */
    private String logo; /** 猎头公司logo */
    private String user_avatar; /** 猎头个人头像 */
    /**
     * Integer rather than int, so a missing value stays null. Unboxing it, as in int s =
     * entry.getTatal_star(), then throws NullPointerException. The same applies to every Integer
     * field in this class.
     */
    private Integer tatal_star; /** 猎头总星数 */
    private String user_phonenumber; /** 猎头电话 */
    private Integer total_order;/** 猎头总共接单数 */
    private Integer total_collect; /** 猎头总共收藏数  */
    private String uid;/** 猎头Uid  */
    private Integer score;/** 猎头得分  */
    private Integer integral;/** 得分  */
    /**
     * Comparing with identity == 3 unboxes the Integer and throws when identity is null.
     * Integer.valueOf(3).equals(identity) returns false instead.
     */
    private Integer identity;/** 猎头身份2个人 3公司 */
    private String good_job_code;/** 部门Code */
    private String good_industry_code;/** 行业Code  */
    /**
     * Kept as a String, so whatever flag value the server sends is stored unchanged and must be
     * compared as text.
     */
    private String ismargin;//是否缴纳保证金
    private String user_uuid;

    private Integer type;/** 长处工种  */
    private String good_industry;/** 长处行业  */
    private String update_time;
    private String goodjob;
    private String address;/** 地址 */
    private String welfare_label;
    /**
     * Stored as a single string. Nothing in this class splits it into parts or checks its format.
     */
    private String coordinate;/** 坐标 */
    private String file_status;/** 是否是猎头 */
    private String create_time; /** 猎头创建时间 */
    private String city;/** 城市 */
    private String photo; /** 企业logo(圆头像)*/
    private String company_nature;/** 公司性质 */
    private String uuid;/** 猎头公司uuid */
    private String company_introduce;//公司简介
    private String conpany_industry; /** 公司行业 */
    /**
     * upString_time is a separate field from update_time above. Its accessors, getUpString_time
     * and setUpString_time, keep the same spelling.
     */
    private String upString_time;/** 保证金 有效期*/
    private String user_id;/** 用户id */
    private String company_name; /** 公司名字 */
    /**
     * A primitive int, unlike the Integer counters above. Absent data gives 0, so a real score of
     * 0 and a missing one look the same.
     */
    private int user_creditscore; /** 个人评分 */
    private String id;/** 主键 */
    /**
     * A String, so any push flag is compared as text. It is null when never set.
     */
    private String state; /** 是否推送 */
    private String company_scale;/** 公司规模*/

    public String getUser_actualname() {
        return user_actualname;
    }

    /**
     * Returns this for chaining, for example new RankingEntry().setUser_actualname(n).setUid(u).
     * Every setter in the class follows this pattern.
     */
    public RankingEntry setUser_actualname(String user_actualname) {
        this.user_actualname = user_actualname;
        return this;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public RankingEntry setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
        return this;
    }

    public String getUser_phonenumber() {
        return user_phonenumber;
    }

    public RankingEntry setUser_phonenumber(String user_phonenumber) {
        this.user_phonenumber = user_phonenumber;
        return this;
    }

    /**
     * May return null. Check before unboxing to a primitive.
     */
    public Integer getTatal_star() {
        return tatal_star;
    }

    public RankingEntry setTatal_star(Integer tatal_star) {
        this.tatal_star = tatal_star;
        return this;
    }

    public Integer getTotal_order() {
        return total_order;
    }

    public RankingEntry setTotal_order(Integer total_order) {
        this.total_order = total_order;
        return this;
    }

    public Integer getTotal_collect() {
        return total_collect;
    }

    public RankingEntry setTotal_collect(Integer total_collect) {
        this.total_collect = total_collect;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public RankingEntry setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public Integer getScore() {
        return score;
    }

    public RankingEntry setScore(Integer score) {
        this.score = score;
        return this;
    }

    public Integer getIntegral() {
        return integral;
    }

    public RankingEntry setIntegral(Integer integral) {
        this.integral = integral;
        return this;
    }

    /**
     * Returns the boxed value as stored. A null result means identity was never set, not that it
     * is 0.
     */
    public Integer getIdentity() {
        return identity;
    }

    public RankingEntry setIdentity(Integer identity) {
        this.identity = identity;
        return this;
    }

    public String getGood_job_code() {
        return good_job_code;
    }

    public RankingEntry setGood_job_code(String good_job_code) {
        this.good_job_code = good_job_code;
        return this;
    }

    public String getGood_industry_code() {
        return good_industry_code;
    }

    public RankingEntry setGood_industry_code(String good_industry_code) {
        this.good_industry_code = good_industry_code;
        return this;
    }

    public String getReal_name() {
        return real_name;
    }

    public RankingEntry setReal_name(String real_name) {
        this.real_name = real_name;
        return this;
    }

    public String getIsmargin() {
        return ismargin;
    }

    public RankingEntry setIsmargin(String ismargin) {
        this.ismargin = ismargin;
        return this;
    }

    public Integer getType() {
        return type;
    }

    public RankingEntry setType(Integer type) {
        this.type = type;
        return this;
    }

    public String getGood_industry() {
        return good_industry;
    }

    public RankingEntry setGood_industry(String good_industry) {
        this.good_industry = good_industry;
        return this;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public RankingEntry setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
        return this;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public RankingEntry setUpdate_time(String update_time) {
        this.update_time = update_time;
        return this;
    }

    public String getGoodjob() {
        return goodjob;
    }

    public RankingEntry setGoodjob(String goodjob) {
        this.goodjob = goodjob;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public RankingEntry setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getWelfare_label() {
        return welfare_label;
    }

    public RankingEntry setWelfare_label(String welfare_label) {
        this.welfare_label = welfare_label;
        return this;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public RankingEntry setCoordinate(String coordinate) {
        this.coordinate = coordinate;
        return this;
    }

    public String getFile_status() {
        return file_status;
    }

    public RankingEntry setFile_status(String file_status) {
        this.file_status = file_status;
        return this;
    }

    public String getCreate_time() {
        return create_time;
    }

    public RankingEntry setCreate_time(String create_time) {
        this.create_time = create_time;
        return this;
    }

    public String getCity() {
        return city;
    }

    public RankingEntry setCity(String city) {
        this.city = city;
        return this;
    }

    public String getOutside_name() {
        return outside_name;
    }

    public RankingEntry setOutside_name(String outside_name) {
        this.outside_name = outside_name;
        return this;
    }

    public String getPhoto() {
        return photo;
    }

    public RankingEntry setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public String getCompany_nature() {
        return company_nature;
    }

    public RankingEntry setCompany_nature(String company_nature) {
        this.company_nature = company_nature;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public RankingEntry setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getCompany_introduce() {
        return company_introduce;
    }

    public RankingEntry setCompany_introduce(String company_introduce) {
        this.company_introduce = company_introduce;
        return this;
    }

    public String getConpany_industry() {
        return conpany_industry;
    }

    public RankingEntry setConpany_industry(String conpany_industry) {
        this.conpany_industry = conpany_industry;
        return this;
    }

    public String getUpString_time() {
        return upString_time;
    }

    public RankingEntry setUpString_time(String upString_time) {
        this.upString_time = upString_time;
        return this;
    }

    public String getUser_id() {
        return user_id;
    }

    public RankingEntry setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    public String getCompany_name() {
        return company_name;
    }

    public RankingEntry setCompany_name(String company_name) {
        this.company_name = company_name;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public RankingEntry setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    /**
     * Never null, since the field is a primitive int. It returns 0 when the value was never set.
     */
    public int getUser_creditscore() {
        return user_creditscore;
    }

    public RankingEntry setUser_creditscore(int user_creditscore) {
        this.user_creditscore = user_creditscore;
        return this;
    }

    public String getId() {
        return id;
    }

    public RankingEntry setId(String id) {
        this.id = id;
        return this;
    }

    public String getState() {
        return state;
    }

    public RankingEntry setState(String state) {
        this.state = state;
        return this;
    }

    public String getCompany_scale() {
        return company_scale;
    }

    public RankingEntry setCompany_scale(String company_scale) {
        this.company_scale = company_scale;
        return this;
    }
}
