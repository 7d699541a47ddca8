/*
 * Wraps the Hawk key-value storage behind a lazily created singleton and defines the key strings
 * that the other data-source classes pass in. Save, read and remove first reject an empty or null
 * key with TextUtils.isEmpty, returning false or null without touching Hawk. Count, contains and
 * deleteAll go straight to Hawk.
 */
package com.peltaren.common.datasource;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

public class HawkUtil {
    private static HawkUtil instances = null;
    public static final String USER_INFO = "userInfo";
    public static final String LOGIN_INFO = "loginInfo";
    public static final String LOGIN_TYPE = "loginType";
    public static final String IM_BASIC = "imBase";
    public static final String LOGIN_CLASS = "loginClass";
    public static final String GUIDE_INFO = "guideInfo";
    public static final String AGREEMENT_INFO = "agreementInfo";
    public static final String headhunting_id = "headhuntingId";
    public static final String reset_password = "resetPassword";
    public static final String isUpload = "isUpload";
    public static final String COMPANY_ID = "companyId";

    public static final String ACCOUNT_TYPE = "accountType";

    public static final String ENTERPRISE_ID = "enterpriseId";
    public static final String RESUME_ID = "resumeId";

    public static final String LOCATION_INFO = "locationInfo";

    public static final String search_history = "search_history";

    public static final String HEAD_HUNTING_TYPE = "headhuntingType";

    public static final String search_headhunt_history = "search_headhunt_history";

    public static final String JOB_WANTED_USER_INFO = "jobWantedUserInfo";

    public static HawkUtil getInstance(){
        if (instances==null){
            synchronized (HawkUtil.class){
                if (instances==null){
                    instances = new HawkUtil();
                }
            }
        }
        return instances;
    }

    /**
     * Returns false without writing when the key is empty or the value is null, so a null never
     * overwrites an existing entry. Otherwise it returns the result of Hawk.put.
     */
    public <T> boolean saveData(String key,T value){
        return !TextUtils.isEmpty(key) && value!=null && Hawk.put(key, value);
    }

    public <T> T getSaveData(String key){
        return TextUtils.isEmpty(key) ? null : Hawk.get(key);
    }

    /**
     * The condition uses ||, so with a non-null default Hawk.get is called even for an empty key.
     * Null is returned directly only when the key is empty and the default is null.
     */
    public <T> T getSaveData(String key,T defaultValue){
        return !TextUtils.isEmpty(key) || defaultValue!=null ? Hawk.get(key, defaultValue) : null;
    }

    public boolean remove(String key){
        return !TextUtils.isEmpty(key) && Hawk.delete(key);
    }

    /**
     * Clears every entry in Hawk's storage, including login, user and search-history data.
     */
    public boolean deleteAll(){
        return Hawk.deleteAll();
    }

    public long countAll(){
        return Hawk.count();
    }

    /**
     * Unlike save, read and remove, this passes the key to Hawk without an empty check.
     * LoginSource uses it to test whether a login exists.
     */
    public boolean isContains(String key){
        return Hawk.contains(key);
    }
}
