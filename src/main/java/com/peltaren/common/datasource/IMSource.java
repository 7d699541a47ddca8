/*
 * Static helpers that keep one ImResp object under HawkUtil's IM_BASIC key; Hawk serializes it on
 * save and restores it on read.
 */
package com.peltaren.common.datasource;

import static com.peltaren.common.datasource.HawkUtil.IM_BASIC;

import com.selnoto.entry.response.ImResp;

public class IMSource {
    //存储对象信息
    public static void addIM(ImResp imResp){
        HawkUtil.getInstance().saveData(IM_BASIC,imResp);
    }

    /**
     * Returns null when nothing has been saved.
     */
    public static ImResp getImInfo(){
        return HawkUtil.getInstance().getSaveData(IM_BASIC);
    }

    public static void removeAll(){
        HawkUtil.getInstance().remove(IM_BASIC);
    }

}
