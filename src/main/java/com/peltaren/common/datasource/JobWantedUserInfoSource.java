/*
 * Keeps one JobWantedUserInfoReq under HawkUtil's JOB_WANTED_USER_INFO key through a lazily
 * created singleton. Because Hawk persists to storage, the object can be read back even after the
 * process restarts.
 */
package com.peltaren.common.datasource;

import static com.peltaren.common.datasource.HawkUtil.JOB_WANTED_USER_INFO;

import com.selnoto.entry.request.JobWantedUserInfoReq;

public class JobWantedUserInfoSource {
    /**
     * The instance field is public, so code can read or replace it directly instead of calling
     * getInstance.
     */
    public static JobWantedUserInfoSource instance = null;

    public static JobWantedUserInfoSource getInstance(){
        if (instance==null){
            synchronized (JobWantedUserInfoSource.class){
                if (instance==null){
                    instance = new JobWantedUserInfoSource();
                }
            }
        }
        return instance;
    }

    public void saveJobWantedUserInfo(JobWantedUserInfoReq req){
        HawkUtil.getInstance().saveData(JOB_WANTED_USER_INFO, req);
    }

    /**
     * Returns null if nothing is stored.
     */
    public JobWantedUserInfoReq getJobWantedUserInfo(){
        return HawkUtil.getInstance().getSaveData(JOB_WANTED_USER_INFO);
    }

    public void removeJobWantedUserInfo(){
        HawkUtil.getInstance().remove(JOB_WANTED_USER_INFO);
    }

}
