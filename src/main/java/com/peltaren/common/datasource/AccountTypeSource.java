/*
 * Reads and clears the login type stored under HawkUtil's LOGIN_TYPE key, through a lazily created
 * singleton; no method here writes that key.
 */
package com.peltaren.common.datasource;

import static com.peltaren.common.datasource.HawkUtil.LOGIN_TYPE;

public class AccountTypeSource {
    private static AccountTypeSource instance=null;
    public static AccountTypeSource getInstance(){
        if (instance==null){
            synchronized (AccountTypeSource.class){
                if (instance==null){
                    instance = new AccountTypeSource();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when nothing has been stored under the key.
     */
    public String getAccountType(){
        return HawkUtil.getInstance().getSaveData(LOGIN_TYPE);
    }

    public void removeAccountType(){
        HawkUtil.getInstance().remove(LOGIN_TYPE);
    }
}
