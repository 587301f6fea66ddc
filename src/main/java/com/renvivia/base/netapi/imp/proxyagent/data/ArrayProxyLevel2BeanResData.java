/*
 * Holds a paged invite-list reply: Gson fills the nested data object with the first- and
 * second-level invite counts, the page state and the records. The count getters return 0 and
 * getResults an empty list when data is missing, while getPageInfo reads data with no such guard.
 */
package com.renvivia.base.netapi.imp.proxyagent.data;

import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.model.proxyagent.ProxyLevel2Bean;
import com.renvivia.base.netapi.imp.ArrayData;
import com.renvivia.base.netapi.imp.ArrayResData;

import java.util.ArrayList;

public class ArrayProxyLevel2BeanResData extends ArrayResData {

    private ArrayProxyLevel2Data data;

    public int getLevel1Count(){
        try {
            return data.getInviteCount();
        } catch (Exception e){
            return 0;
        }
    }

    public int getLevel2Count(){
        try {
            return data.getSecondInviteCount();
        } catch (Exception e){
            return 0;
        }
    }

    @Override
    public PageInfo getPageInfo() {
        return data.getPageInfo();
    }

    @Override
    public ArrayList<ProxyLevel2Bean> getResults() {
        try {
            // Only a missing data object is caught here; if data exists but has no records, null
            // is returned.
            return data.getRecords();
        } catch (Exception e){
            return new ArrayList<>();
        }
    }

    private class ArrayProxyLevel2Data extends ArrayData {
        private int inviteCount;
        @Deprecated
        private int secondInviteCount;
        private ArrayList<ProxyLevel2Bean> records;

        public int getInviteCount(){
            return inviteCount;
        }

        public int getSecondInviteCount(){
            return secondInviteCount;
        }

        public ArrayList<ProxyLevel2Bean> getRecords(){
            return records;
        }
    }
}
