/*
 * Static helpers that save, read and delete the headhunting id under HawkUtil's headhunting_id
 * key; the class holds no instance.
 */
package com.peltaren.common.datasource;

import static com.peltaren.common.datasource.HawkUtil.headhunting_id;

public class HeadhuntingDataSource {
    //存储对象信息
    public static void addData(String headhuntingId){
        // saveData skips a null id rather than storing it.
        HawkUtil.getInstance().saveData(headhunting_id, headhuntingId);
    }
    public static String getHeadhuntingId(){
        return HawkUtil.getInstance().getSaveData(headhunting_id);
    }
    public static void removeHeadhuntingId(){
        HawkUtil.getInstance().remove(headhunting_id);
    }

}
