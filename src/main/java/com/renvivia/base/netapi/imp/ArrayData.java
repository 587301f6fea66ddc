/*
 * Keeps four paging counters and returns a new PageInfo built from them on each call; the
 * constructor takes totalPage before totalCount.
 */
package com.renvivia.base.netapi.imp;

import com.renvivia.base.model.base.PageInfo;

public abstract class ArrayData {

    private Integer pageNum;
    private Integer pageSize;
    private Integer totalCount;
    private Integer totalPage;

    public PageInfo getPageInfo(){
        PageInfo pageInfo = new PageInfo(pageNum, pageSize, totalPage, totalCount);
        return pageInfo;
    }

}
