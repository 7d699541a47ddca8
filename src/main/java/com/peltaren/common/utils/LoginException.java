/*
 * Removes the account-bound keys from HawkUtil one by one. In the logout case it also closes every
 * activity and routes to the code-login page through ARouter.
 */
package com.peltaren.common.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.manager.ActivityStackManager;

/**
 * Clears what a login left on the device, for logging out and for being forced offline.
 */
public class LoginException {

    /**
     * 退出登录：清除本地登录数据，关闭所有页面并打开验证码登录页
     */
    public static void clearLocalData() {
        clearLocalData(0);
    }

    /**
     * 清除本地登录数据（登录信息、用户信息、账号类型、IM、公司、企业、简历、猎头和求职者信息）。
     * 搜索记录、引导和协议等与账号无关的数据保留。
     *
     * @param type 0 表示随后关闭所有页面并打开验证码登录页；其他值（例如 1 被挤下线）只清除数据，
     *             由调用方自己跳转
     */
    public static void clearLocalData(int type) {
        HawkUtil hawk = HawkUtil.getInstance();
        hawk.remove(HawkUtil.LOGIN_INFO);
        hawk.remove(HawkUtil.USER_INFO);
        hawk.remove(HawkUtil.LOGIN_TYPE);
        hawk.remove(HawkUtil.ACCOUNT_TYPE);
        hawk.remove(HawkUtil.IM_BASIC);
        hawk.remove(HawkUtil.COMPANY_ID);
        hawk.remove(HawkUtil.ENTERPRISE_ID);
        hawk.remove(HawkUtil.RESUME_ID);
        hawk.remove(HawkUtil.headhunting_id);
        hawk.remove(HawkUtil.JOB_WANTED_USER_INFO);
        // The data is removed before navigating, so the login page starts with no stored login
        // info.
        if (type == 0) {
            // Finishing comes first, so the newly opened login page is not among the pages closed.
            ActivityStackManager.getInstance().finishAllActivities();
            ARouter.getInstance().build("/module_user/CodeLogin").navigation();
        }
    }
}
