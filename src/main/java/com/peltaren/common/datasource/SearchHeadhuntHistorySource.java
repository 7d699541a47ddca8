/*
 * Keeps the headhunter search history under HawkUtil's search_headhunt_history key as a list of
 * strings, newest first. saveData reads the stored list, removes an earlier copy of the term, puts
 * the term at index 0 and writes the whole list back. removeInfo deletes the key.
 */
package com.peltaren.common.datasource;

import static com.peltaren.common.datasource.HawkUtil.search_headhunt_history;

import java.util.ArrayList;
import java.util.List;

public class SearchHeadhuntHistorySource {

    /**
     * Returns a new empty list when nothing is stored, so callers never get null.
     */
    public static List<String> getData(){
        List<String> historyData = HawkUtil.getInstance().getSaveData(search_headhunt_history);
        return historyData == null ? new ArrayList<>() : historyData;
    }

    /**
     * For example, if the stored list is [b, a], saving a gives [a, b]. The list has no size
     * limit, so it grows with each new term.
     */
    public static void saveData(String s){
        List<String> historyData = HawkUtil.getInstance().getSaveData(search_headhunt_history);
        if(historyData == null || historyData.size()==0){
            List<String> history = new ArrayList<>();
            history.add(s);
            HawkUtil.getInstance().saveData(search_headhunt_history,history);
        } else{
            for (int i=0;i<historyData.size();i++){
                if (s.equals(historyData.get(i))){
                    historyData.remove(i);
                }
            }
            historyData.add(0,s);
            HawkUtil.getInstance().saveData(search_headhunt_history,historyData);
        }
    }

    public static void removeInfo() {
        HawkUtil.getInstance().remove(search_headhunt_history);
    }

}
