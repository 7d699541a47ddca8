/*
 * Uses the same newest-first scheme as SearchHeadhuntHistorySource, but under the separate
 * search_history key, so the two lists never mix.
 */
package com.peltaren.common.datasource;

import static com.peltaren.common.datasource.HawkUtil.search_history;

import java.util.ArrayList;
import java.util.List;

public class SearchHistorySource {

    public static List<String> getData(){
        List<String> historyData = HawkUtil.getInstance().getSaveData(search_history);
        return historyData == null ? new ArrayList<>() : historyData;
    }

    /**
     * On a missing or empty list, the first save writes a one-item list. Later saves move a
     * repeated term to the front; for example, [x, y, z] plus y gives [y, x, z].
     */
    public static void saveData(String s){
        List<String> historyData = HawkUtil.getInstance().getSaveData(search_history);
        if(historyData == null || historyData.size()==0){
            List<String> history = new ArrayList<>();
            history.add(s);
            HawkUtil.getInstance().saveData(search_history,history);
        } else{
            // s.equals is called here, so a null term throws once the list has entries.
            for (int i=0;i<historyData.size();i++){
                if (s.equals(historyData.get(i))){
                    historyData.remove(i);
                }
            }
            historyData.add(0,s);
            HawkUtil.getInstance().saveData(search_history,historyData);
        }
    }

    public static void removeInfo() {
        HawkUtil.getInstance().remove(search_history);
    }

}
