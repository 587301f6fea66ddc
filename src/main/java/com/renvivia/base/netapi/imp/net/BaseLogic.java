/*
 * Base for request classes that keeps a context and supplies a shared paged-list post.
 */
package com.renvivia.base.netapi.imp.net;

import android.content.Context;

import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetHttpClient;

import java.util.HashMap;
import java.util.Map;

public class BaseLogic{

    public Context context;

    public BaseLogic(Context context){
        this.context=context;
    }

    /**
     * Sends pageInfo's page number and size as decimal text with false as post's second argument;
     * pageInfo must be non-null because both getters are called on it.
     */
    protected void pageList(String url , PageInfo pageInfo , NetCallBack netCallBack){
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNum", pageInfo.getPageNum() + "");
        paramMap.put("pageSize", pageInfo.getPageSize() + "");
        NetHttpClient.getInstance().post(context, false, url, paramMap, netCallBack);
    }

}
