/*
 * Stores, checks, reads and removes the resume id under HawkUtil's RESUME_ID key, through a lazily
 * created singleton.
 */
package com.peltaren.common.datasource;

import static com.peltaren.common.datasource.HawkUtil.RESUME_ID;

public class ResumeSource {
    private static ResumeSource instance=null;
    public static ResumeSource getInstance(){
        if (instance==null){
            synchronized (ResumeSource.class){
                if (instance==null){
                    instance = new ResumeSource();
                }
            }
        }
        return instance;
    }

    /**
     * Checks that the key exists, not what it holds. A null id is never saved, but a stored empty
     * string still counts as present.
     */
    public boolean isResumeId(){
        return HawkUtil.getInstance().isContains(RESUME_ID);
    }

    public void addResumeId(String resumeId){
        HawkUtil.getInstance().saveData(RESUME_ID,resumeId);
    }

    public String getResumeId(){
        return HawkUtil.getInstance().getSaveData(RESUME_ID);
    }

    public void remove(){
        HawkUtil.getInstance().remove(RESUME_ID);
    }

}
