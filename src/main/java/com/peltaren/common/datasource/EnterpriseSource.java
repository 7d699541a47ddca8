/*
 * Stores, reads and deletes the enterprise id under HawkUtil's ENTERPRISE_ID key. The getter is
 * static and needs no instance, while saving and removing go through the lazily created singleton.
 */
package com.peltaren.common.datasource;

import static com.peltaren.common.datasource.HawkUtil.ENTERPRISE_ID;

public class EnterpriseSource {
    private static EnterpriseSource instance=null;
    public static EnterpriseSource getInstance(){
        if (instance==null){
            synchronized (EnterpriseSource.class){
                if (instance==null){
                    instance = new EnterpriseSource();
                }
            }
        }
        return instance;
    }

    public static String getEnterpriseId(){
        return HawkUtil.getInstance().getSaveData(ENTERPRISE_ID);
    }

    /**
     * A null id is skipped by HawkUtil.saveData, so it leaves any earlier id in place.
     */
    public void addEnterpriseId(String enterpriseId){
        HawkUtil.getInstance().saveData(ENTERPRISE_ID,enterpriseId);
    }

    public void remove(){
        HawkUtil.getInstance().remove(ENTERPRISE_ID);
    }
}
