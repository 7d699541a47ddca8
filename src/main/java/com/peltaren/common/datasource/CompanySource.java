/*
 * Stores, reads and deletes the company id under HawkUtil's COMPANY_ID key. The getter is static
 * and works without getInstance, while saving and removing go through the singleton; both paths
 * use the same HawkUtil store.
 */
package com.peltaren.common.datasource;

import static com.peltaren.common.datasource.HawkUtil.COMPANY_ID;

public class CompanySource {
    private static CompanySource instance=null;
    public static CompanySource getInstance(){
        if (instance==null){
            synchronized (CompanySource.class){
                if (instance==null){
                    instance = new CompanySource();
                }
            }
        }
        return instance;
    }

    public static String getCompanyId(){
        return HawkUtil.getInstance().getSaveData(COMPANY_ID);
    }

    /**
     * HawkUtil.saveData ignores a null id, so passing null does not clear an earlier value; call
     * remove for that.
     */
    public void addCompanyId(String companyId){
        HawkUtil.getInstance().saveData(COMPANY_ID,companyId);
    }

    public void remove(){
        HawkUtil.getInstance().remove(COMPANY_ID);
    }
}
